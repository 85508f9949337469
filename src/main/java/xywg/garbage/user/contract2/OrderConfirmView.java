/*
 * Callbacks an order confirmation screen implements so its presenter can push data into it. This
 * covers shop and time lists, the address, pay options, prices, integral settings and navigation.
 * Through ResultCallback the view is parameterised on GroupOrderPresenter.
 */
package xywg.garbage.user.contract2;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;

public interface OrderConfirmView extends ResultCallback<GroupOrderPresenter> {
    
    /**
     * 设置时间选择列表
     */
    void showOrderInfo(List<SaveStoreBean> shopList, List<TimeBean> timeList, String orderType);
    
    void showAddress(AddressBean address);
    
    void setZfbPayChecked(boolean checked);
    
    /**
     * 设置选择index
     */
    void updatePayOptions(int payType);
    
    /**
     * 设置提交
     */
    void setWeChatPayChecked(boolean checked);
    
    /**
     * 显示错误信息
     */
    void showSubmitText(String text);
    
    /**
     * 设置订单商品列表
     */
    void postRefreshCart(List<SaveStoreBean> stores);
    
    void setPayTypesVisible(boolean visible);
    
    void navigateToAddressList(int itemId);
    
    /**
     * 设置是否显示
     */
    void setUseIntegralVisible(boolean visible);
    
    /**
     * The only query in this contract; every other method pushes state into the view.
     */
    boolean isUseIntegralChecked();
    
    /**
     * 设置标题
     */
    void showGoodsMoney(String goodsMoney);
    
    /**
     * 设置金额
     */
    void showDiscountMoney(String discountMoney);
    
    /**
     * 设置日期
     */
    void showIntegralRule(String integralRule);
    
    /**
     * Takes the total as two separate figures, a score amount and a money amount, rather than one
     * preformatted string like the goods and discount amounts.
     */
    void showTotalPrice(double score, double money);
    
    void showFreight(double freight);
    
    void openGroupPaySuccess(String groupCode);
    
    void hideDiscountLayout(int activityFlag);
    
}
