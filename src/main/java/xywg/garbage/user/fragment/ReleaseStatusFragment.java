/*
 * Composes a post from text and images, or a forward of an existing post, for a presenter that
 * decides which mode applies and pushes the title and forwarded content back. Picked gallery
 * images arrive through addPickedImages and camera shots through addCameraImage, and both are
 * appended to the image selector. Tapping the setting text hands the current text and image list
 * to the presenter, which calls finishWithSuccess when publishing works. The views come from the
 * rootView set in createView, so createView and initViews must run before any presenter callback.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.Matisse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.IntentNewsView;
import xywg.garbage.user.presenter2.NewsPublishPresenter;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.UriUtil;
import xywg.garbage.user.net.bean.EventBusReleaseNewsSuccessBean;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.net.bean.UploadImageBean;
import xywg.garbage.user.util.view.UploadImageView;

/**
 * 发布动态页面
 */
public class ReleaseStatusFragment extends BaseFragment implements IntentNewsView {

    private View rootView;
    private LinearLayout forwardLayout;
    private UploadImageView imageSelector;
    private ImageView forwardImage, backArrow;
    private TextView forwardName, settingText, titleText;
    private EditText contentEdit;

    private NewsPublishPresenter presenter;

    public static ReleaseStatusFragment newInstance() {
        return new ReleaseStatusFragment();
    }

    @Override
    public void finishWithSuccess(String message) {
        // This closes the screen with RESULT_OK and posts the release-success event, so
        // listeners react the same way whatever message is shown.
        onMessage(message);
        Intent intent = new Intent();
        // The result carries an empty intent, so callers learn only that the result was RESULT_OK.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        // finish does not stop this method, so the event is still posted after the activity is
        // told to close.
        EventBus.getDefault().post(new EventBusReleaseNewsSuccessBean("release news success"));

    }

    @Override
    public void hideForwardedNews() {
        // Undoes showForwardedNews by hiding the forwarded preview and showing the image picker
        // again.
        forwardLayout.setVisibility(View.GONE);
        imageSelector.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initViews() {
        forwardLayout = rootView.findViewById(R.id.forward_layout);
        imageSelector = rootView.findViewById(R.id.select_image_layout);
        forwardImage = rootView.findViewById(R.id.forward_image);
        forwardName = rootView.findViewById(R.id.forward_name);
        backArrow = rootView.findViewById(R.id.bar_arrow_img);
        settingText = rootView.findViewById(R.id.bar_setting_txt1);
        contentEdit = rootView.findViewById(R.id.context_edit);
        titleText = rootView.findViewById(R.id.bar_title_txt);
    }

    @Override
    protected void initData() {
        backArrow.setOnClickListener(v -> {
            // Leaves without setting a result, so the caller receives Activity's default
            // RESULT_CANCELED.
            activity.finish();
        });
        settingText.setOnClickListener(v -> {
            // The text and images are read at tap time and passed unchanged, so an empty text or
            // empty image list reaches the presenter as is.
            presenter.publish(contentEdit.getText().toString(), imageSelector.getImageList());
        });
    }

    @Override
    public void loadData() {
        if (null != presenter)
            presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        this.rootView = inflater.inflate(R.layout.fragment_release_status, container, false);
        return rootView;
    }


    @Override
    public void addPickedImages(Intent intent) {
        // Matisse returns the picked content URIs in order, and each one is wrapped with its URI
        // and a file path resolved by UriUtil before being appended.
        List<Uri> uris = Matisse.obtainResult(intent);
        for (Uri uri : uris) {
            UploadImageBean imageBean = new UploadImageBean();
            imageBean.setUri(uri);
            imageBean.setPath(UriUtil.getPathFromUri(uri));
            imageSelector.addImage(imageBean);
        }
    }

    @Override
    public void setPresenter(NewsPublishPresenter presenter) {
        if (null != presenter)
            this.presenter = presenter;
    }

    @Override
    public void addCameraImage(Intent intent) {
        // The image comes from the selector's camera file rather than from the intent, so this is
        // only meaningful after a capture was written to that file.
        Uri uri = Uri.fromFile(imageSelector.getCameraImgFile());
        UploadImageBean imageBean = new UploadImageBean();
        imageBean.setUri(uri);
        imageBean.setPath(imageSelector.getCameraImgFile().getAbsolutePath());
        imageSelector.addImage(imageBean);
    }

    @Override
    public void showTitle(String title) {
        titleText.setText(title);
    }
    @Override
    public void showForwardedNews(NewsBean bean) {
        forwardLayout.setVisibility(View.VISIBLE);
        imageSelector.setVisibility(View.GONE);
        List<String> photos = bean.getPhotos();
        // Only the first photo is shown; a null or empty list leaves the forward image unchanged.
        if (null != photos && photos.size() > 0)
            GlideImageLoader.loadWithPlaceholderNoCache(activity, bean.getPhotos().get(0), forwardImage, R.drawable.load_error_default_image, R.drawable.load_error_default_image);

        String name = bean.getUserName();
        // A null user name yields only the suffix, while a name such as "abc" yields "abc 的 动态".
        if (null == name)
            name = " 的 动态";
        else
            name = name + " 的 动态";
        forwardName.setText(name);
    }

}
