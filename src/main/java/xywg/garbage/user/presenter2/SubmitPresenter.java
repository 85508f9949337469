/*
 * Holds values given at construction and shows title, status and pageNum in the view on start().
 * submit() sends the user's text with targetId and pageSize to the cancel-order request. The
 * success callback toasts the server message and then resets the view with fixed values.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.contract.DateSelectView;
import xywg.garbage.user.contract.SubmitContract;
import xywg.garbage.user.request.GuideRequest;
import xywg.garbage.user.util.ToastUtil;

public class SubmitPresenter extends BasePresenter implements SubmitContract {

    private GuideRequest dataManager;
    private DateSelectView view;
    public int type;
    private String title;
    private int status;
    private int pageNum, pageSize;
    private String targetId;

    private HttpOnNextListener<BaseResultEntity<Object>> resultListener = new HttpOnNextListener<BaseResultEntity<Object>>() {
        @Override
        public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
            if (objectBaseResultEntity != null) {
                ToastUtil.showShortToast(objectBaseResultEntity.getMessage());
            }
            // After success the view always gets an empty title, status 1 and -1, whatever the
            // response says.
            view.showRefundResult("", 1, -1);
        }
    };

    public SubmitPresenter(Context context, DateSelectView view, int type, String title, int status, int pageSize, int pageNum, String targetId) {
        super(context);
        this.view = view;
        this.type = type;
        this.title = title;
        this.status = status;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.targetId = targetId;
        view.setPresenter(this);
        if (dataManager == null) {
            dataManager = new GuideRequest(context);
        }
    }

    public void submit(String content) {
        // pageSize is passed as the second argument of the cancel request, between the target id
        // and the content.
        dataManager.cancelToThrowOrder(resultListener, targetId, pageSize, content);
    }

    @Override
    public void start() {
        view.showRefundResult(title, status, pageNum);
    }
}
