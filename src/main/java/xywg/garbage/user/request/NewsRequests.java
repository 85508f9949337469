/*
 * Publishes and forwards news posts. releaseNews sends text with a list of picture strings through
 * a ReleaseNewsApi. forwardNews sends a news id and an int forward type through a ForwardNewsApi.
 * Both dispatch through the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import xywg.garbage.user.net.api.ForwardNewsApi;
import xywg.garbage.user.net.api.ReleaseNewsApi;

/**
 * 新闻相关请求
 */
public class NewsRequests extends ApiRequestManager {

    public NewsRequests(Context context) {
        super(context);
    }

    /**
     * 创建新闻
     */
    public void releaseNews(HttpOnNextListener listener, String newsContent, List<String> newsPic) {
        ReleaseNewsApi api = new ReleaseNewsApi((RxAppCompatActivity) context, listener);
        // The newsPic list is handed over as is, and this method neither copies it nor checks it
        // for null or emptiness.
        api.setParameters(newsContent, newsPic);
        httpManager.doHttpDeal(api);
    }

    /**
     * 转发新闻
     */
    public void forwardNews(HttpOnNextListener listener, String newsId, int forwardType) {
        ForwardNewsApi api = new ForwardNewsApi((RxAppCompatActivity) context, listener);
        api.setParameters(newsId, forwardType);
        httpManager.doHttpDeal(api);
    }
}
