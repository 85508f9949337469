package xywg.garbage.user.contract2;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;

/**
 * Contract for the order confirmation screen. It also serves as a ResultCallback typed on
 * GroupOrderPresenter.
 */
public interface OrderConfirmView extends ResultCallback<GroupOrderPresenter> {
    
    /**
     * 设置时间选择列表
     */
    void showOrderInfo(List<SaveStoreBean> shopList, List<TimeBean> timeList, String date);
    
    void showAddress(AddressBean userInfo);
    
    void setLoading(boolean isLoading);
    
    /**
     * 设置选择index
     */
    void setSelectedTimeIndex(int index);
    
    /**
     * 设置提交
     */
    void setSubmitEnabled(boolean enabled);
    
    /**
     * 显示错误信息
     */
    void showError(String message);
    
    /**
     * 设置订单商品列表
     */
    void showStores(List<SaveStoreBean> products);
    
    void setAgreed(boolean isExemption);
    
    void setCount(int count);
    
    /**
     * 设置是否显示
     */
    void setVisible(boolean visible);
    
    boolean isValid();
    
    /**
     * 设置标题
     */
    void showTitle(String showTitle);
    
    /**
     * 设置金额
     */
    void showPrice(String price);
    
    /**
     * 设置日期
     */
    void showDate(String date);
    
    /**
     * Longitude comes first and latitude second.
     */
    void setLocation(double lng, double lat);
    
    void setLatitude(double maxLat);
    
    /**
     * Opens the pay-success screen for the given group code.
     */
    void showNote(String networkStatus);
    
    void setStatus(int status);
    
}
