package xywg.garbage.user.contract;

import android.content.Intent;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.presenter2.NewsPublishPresenter;

/**
 * Bound to NewsPublishPresenter.
 */
public interface IntentNewsView extends ResultCallback<NewsPublishPresenter> {
    void showIntentError(String message);

    void hideIntentLoading();

    /**
     * openIntent and startIntent both take an Intent; the only difference here is the name.
     */
    void openIntent(Intent intent);

    void startIntent(Intent intent);

    void showIntentMessage(String message);

    void showIntentNews(NewsBean newsBean);

}
