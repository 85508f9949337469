/*
 * Handles writing a new post or forwarding an existing one, chosen by type. start shows the
 * forwarded post (its root post when it has one) for type 0, and the publish screen otherwise.
 * publish checks the title, then either builds multipart parts from the image paths on an io
 * thread and uploads them, or calls releaseNews or forwardNews directly. The upload result, a
 * comma-separated string, is split and passed to releaseNews with the stored title. A successful
 * release or forward closes the view and posts a page-refresh event through EventBus.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.content.Intent;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.contract.IntentNewsView;
import xywg.garbage.user.contract.NewsPublishContract;
import xywg.garbage.user.net.bean.EventBusFindPageRefreshBean;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.net.bean.UploadImageBean;
import xywg.garbage.user.request.NewsRequests;
import xywg.garbage.user.util.FileUploadUtils;

/**
 * 发布动态的Presenter
 */

public class NewsPublishPresenter extends BasePresenter implements NewsPublishContract {

    private IntentNewsView view;
    private NewsRequests newsModel;
    /**
     * 0 selects forwarding in start and in the empty-title check. In publish's no-image branch,
     * only 1 selects a new post.
     */
    private int type;
    /**
     * The post being forwarded; it is read by start and by forwardNews.
     */
    private NewsBean news;
    /**
     * Kept as a field because uploadListener runs later and needs the title, including the forward
     * default.
     */
    private String title;

    public NewsPublishPresenter(Context context, int type, NewsBean bean, IntentNewsView view) {
        super(context);
        this.view = view;
        this.type = type;
        this.news = bean;
        view.setPresenter(this);
        if (newsModel == null) {
            newsModel = new NewsRequests(context);
        }
    }

    public void handleIntent(Intent intent) {
        // Hands the camera result to the view, which adds the image.
        view.addCameraImage(intent);
    }

    public void publish(String title, final List<UploadImageBean> images) {
        this.title = title;

        // With an empty title, a forward gets a default title; any other type shows a prompt and
        // sends nothing.
        if (title == null || "".equals(title)) {
            /*当发表的是转发的内容但不输入任何标题的话就不用提示用户输入标题了*/
            if (type == 0) {
                this.title = "转发";
            } else {
                view.onMessage("请输入心得或经验");
                return;
            }
        }
        // images must not be null. Any image at all sends the post through upload and then
        // releaseNews.
        if (images.size() != 0) {
            // Building the file parts runs on the io scheduler, and the upload call is made back
            // on the main thread.
            io.reactivex.Observable.create(emitter -> {
                if (emitter != null) {
                    List<String> postImages = new ArrayList<>();
                    for (UploadImageBean bean : images) {
                        postImages.add(bean.getPath());
                    }
                    emitter.onNext(FileUploadUtils.buildFileParts("file", postImages));
                    emitter.onComplete();
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fileParts -> {
                if (fileParts != null) {
                    // Observable.create is untyped here, so the emitted value is cast back to the
                    // part list.
                    newsModel.uploadImages(uploadListener, (List<okhttp3.MultipartBody.Part>) fileParts);
                }
            });
        } else {
            if (type == 1) {
                newsModel.releaseNews(publishListener, this.title, (List<String>) null);
            } else {
                newsModel.forwardNews(forwardListener, this.title, news.getPostId());
            }
        }
    }

    private HttpOnNextListener<String> uploadListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            // The upload reply is comma-separated, so "a.jpg,b.jpg" becomes two entries for
            // releaseNews.
            String[] list = s.split(",");
            ArrayList<String> imageList = new ArrayList<>(Arrays.asList(list));
            newsModel.releaseNews(publishListener, title, imageList);
        }
    };

    private HttpOnNextListener<Object> publishListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object data) {
            view.finishWithSuccess("发布成功");
            // Tells listening pages to refresh so the new post appears.
            EventBus.getDefault().post(new EventBusFindPageRefreshBean("发布成功"));
        }
    };

    private HttpOnNextListener<Object> forwardListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object data) {
            view.finishWithSuccess("转发成功");
            EventBus.getDefault().post(new EventBusFindPageRefreshBean("转发成功"));
        }
    };

    public void showIntent(Intent intent) {
        // Hands images picked from the gallery to the view.
        view.addPickedImages(intent);
    }

    @Override
    public void start() {
        if (type == 0) {
            // When the forwarded post is itself a forward, its root post is shown instead, so
            // chains always show the original.
            view.showForwardedNews(this.news.getRootPost() == null ? this.news : this.news.getRootPost());
            view.showTitle("转发动态");
        } else {
            view.hideForwardedNews();
            view.showTitle("发布动态");
        }
    }
}
