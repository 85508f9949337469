/*
 * Requests the goods type list when start() runs and hands the whole list bean to the view. The
 * type passed to the constructor is kept in a public field and is not part of the request.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.contract.GoodsTypeContract;
import xywg.garbage.user.contract.GoodsTypeView3;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.request.HomeMakingRequests;

public class GoodsTypePresenter extends BasePresenter implements GoodsTypeContract {

    private GoodsTypeView3 view;
    private HomeMakingRequests model;
    public int type;

    public GoodsTypePresenter(Context context, GoodsTypeView3 view, int type) {
        super(context);
        this.view = view;
        this.type = type;
        view.setPresenter(this);
        if (model == null) {
            model = new HomeMakingRequests(context);
        }
    }

    @Override
    public void start() {
        view.showDefaultTitle("");
        // The title is cleared before the request goes out. The same two fixed codes are sent on
        // every start().
        model.getHomeMakingServer(goodsTypeListener, "SPLX", "jz");
    }

    private HttpOnNextListener<BaseListBean<GoodsTypeBean>> goodsTypeListener
            = new HttpOnNextListener<BaseListBean<GoodsTypeBean>>() {

        @Override
        public void onNext(BaseListBean<GoodsTypeBean> baseListBean) {
            // A null response is dropped, which leaves the view as it was.
            if (baseListBean != null) {
                view.showGoodsTypes(baseListBean);
            }
        }
    };
}
