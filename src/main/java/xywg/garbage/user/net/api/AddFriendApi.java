/*
 * Posts a friend request whose body is a map with the keys friendId and friendCode, filled from
 * the two strings given to setParameters.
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

public class AddFriendApi extends BaseApi {

    private String friendId;
    private String friendCode;
    public AddFriendApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // A new map is built on every call, so the latest setParameters values are the ones sent.
        Map<String, Object> params = new HashMap<>();
        params.put("friendId", friendId);
        params.put("friendCode", friendCode);
        return service.addFriend(params);
    }

    public void setParameters(String friendId, String friendCode){
        this.friendId = friendId;
        this.friendCode = friendCode;
    }
}
