/*
 * View bound to NewsPublishPresenter. It receives picked or camera images as raw Intents, a
 * forwarded NewsBean to show or hide, and a success message to finish with.
 */
package xywg.garbage.user.contract;

import android.content.Intent;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.presenter2.NewsPublishPresenter;

public interface IntentNewsView extends ResultCallback<NewsPublishPresenter> {
    void finishWithSuccess(String message);

    void hideForwardedNews();

    void addPickedImages(Intent intent);

    void addCameraImage(Intent intent);

    void showTitle(String title);

    void showForwardedNews(NewsBean newsBean);

}
