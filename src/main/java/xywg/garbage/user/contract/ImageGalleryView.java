/*
 * View bound to GuidePresenter. It is handed a list of Android ImageView objects and told to go to
 * login or to main.
 */
package xywg.garbage.user.contract;

import android.widget.ImageView;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.GuidePresenter;

public interface ImageGalleryView extends ResultCallback<GuidePresenter> {
    void showImages(List<ImageView> imageViews);
    void navigateToLogin();
    void navigateToMain();
}
