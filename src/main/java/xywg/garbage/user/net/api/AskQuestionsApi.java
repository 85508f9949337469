/*
 * Posts a question whose body is a one-entry map under the key content, taken from the string
 * passed to setParameters.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpPostService;

/**
 * @Description : 提交问题
 */
public class AskQuestionsApi extends BaseApi {
    private String content;

    public AskQuestionsApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> params = new HashMap<>();
        // A null content is still stored in the map, as a null value.
        params.put("content", content);
        return service.askQuestions(params);
    }

    public void setParameters(String content){
        this.content = content;
    }
}
