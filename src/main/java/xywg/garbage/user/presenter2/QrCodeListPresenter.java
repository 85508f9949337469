/*
 * Loads a user's QR code applications in pages of ten and lets the view update one by its state id
 * and serial. start, onRefresh and onLoadMore all send the list request through the one
 * listListener, which reads pageIndex when the answer arrives: page 1 replaces the shown list and
 * later pages append to it. A successful status update asks the view to refresh its list.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.QrCodeListPresenterContract;
import xywg.garbage.user.contract.QrCodeListView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.request.ApplyQrCodeListRequester;

public class QrCodeListPresenter extends BasePresenter implements QrCodeListPresenterContract, OnRefreshListener, OnLoadMoreListener {
    private int type;
    private int userId;
    private List<QrCodeDetailBean> qrCodeList;
    private ApplyQrCodeListRequester qrCodeRequest;
    /**
     * Next page to request, starting at 1; onLoadMore increments it before sending.
     */
    private int pageIndex = 1;
    private QrCodeListView view;

    private HttpOnNextListener<BaseListBean<QrCodeDetailBean>> listListener
            = new HttpOnNextListener<BaseListBean<QrCodeDetailBean>>() {
        @Override
        public void onNext(BaseListBean<QrCodeDetailBean> beans) {
            if (pageIndex == 1) {
                qrCodeList.clear();
            }
            qrCodeList.addAll(beans.getList());
            view.showQrCodes(qrCodeList);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed later page is not kept, so the next load asks for the same page again.
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    };
    private HttpOnNextListener<Object> submitListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            // Only onNext is overridden here, so the list is refreshed only after a successful
            // update.
            view.refreshList();
        }
    };

    public QrCodeListPresenter(Context context, int type, QrCodeListView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        // map the page type to the state code used by the request
        switch (type) {
            // Example: type 1 sends state 0, type 3 sends 1, and any value other than 1, 2 or 3,
            // such as 0, sends 2.
            case 1:
                this.type = 0;
                break;
            case 2:
                this.type = 3;
                break;
            case 3:
                this.type = 1;
                break;
            default:
                this.type = 2;
                break;
        }
        // The user id is read once here, so every later request uses the id stored at
        // construction.
        userId = spUtil.getInt("user_id");
        if (qrCodeRequest == null) {
            qrCodeRequest = new ApplyQrCodeListRequester(context);
        }
        qrCodeList = new ArrayList<>();
    }

    @Override
    public void start() {
        pageIndex = 1;
        qrCodeRequest.requestApplyQrCodeList(listListener, 10, pageIndex, userId, type);
    }


    public void submitQrCode(int stateInfoId, String sn) {
        qrCodeRequest.updateApplyQrCodeStatus(submitListener, stateInfoId, sn);
    }

    @Override
    public void onLoadMore(RefreshLayout jVar) {
        pageIndex++;
        qrCodeRequest.requestApplyQrCodeList(listListener, 10, pageIndex, userId, type);
    }

    @Override
    public void onRefresh(RefreshLayout jVar) {
        // Resetting to 1 makes listListener clear the old rows before adding the first page.
        pageIndex = 1;
        qrCodeRequest.requestApplyQrCodeList(listListener, 10, pageIndex, userId, type);
    }
}
