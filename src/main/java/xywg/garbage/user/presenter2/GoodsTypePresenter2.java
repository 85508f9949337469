/*
 * Requests the goods categories when start() runs and passes them to the view only when the
 * returned list has at least one entry; a null or empty response leaves the view as it was.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.contract.GoodsTypeView;
import xywg.garbage.user.contract.GoodsTypeView2;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.request.ApiRequestManager;

public class GoodsTypePresenter2 extends BasePresenter implements GoodsTypeView {

    private GoodsTypeView2 view;
    private ApiRequestManager model;

    public GoodsTypePresenter2(Context context, GoodsTypeView2 view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new ApiRequestManager(context);
        }
    }

    @Override
    public void start() {
        // Each call to start() sends a new request; earlier results are not kept.
        model.getGoodsType(goodsTypeListener);
    }

    /**
     * 商品分类
     */
    private HttpOnNextListener<BaseListBean<GoodsTypeBean>> goodsTypeListener
            = new HttpOnNextListener<BaseListBean<GoodsTypeBean>>() {
        @Override
        public void onNext(BaseListBean<GoodsTypeBean> list) {
            if (list != null && list.getList().size() > 0) {
                view.showGoodsTypes(list.getList());
            }
        }
    };
}
