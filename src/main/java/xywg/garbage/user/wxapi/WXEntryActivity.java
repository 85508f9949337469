/*
 * Receives WeChat SDK callbacks and, for an auth response, turns the returned code into an app
 * login or account binding. onResp stores the response state in action and starts a chain of
 * requests. fetchAccessToken runs first, then fetchUserInfo, which builds a WXLoginBean and calls
 * loginWithWeChat or bindWeChat depending on action. Most failures along the way post a failure
 * bean through EventBus, and a successful login or bind posts its result. The activity stays open
 * while the chain runs and finishes itself once login or binding succeeds.
 */
package xywg.garbage.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import app.net.callback.CallbackObserver;
import app.net.retrofit.HttpClient;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.util.Logger;
import xywg.garbage.user.net.bean.BindWXSuccessBean;
import xywg.garbage.user.net.bean.EventBusBindWXFailureBean;
import xywg.garbage.user.net.bean.EventBusLoginWXFailureBean;
import xywg.garbage.user.net.bean.LoginBean;
import xywg.garbage.user.net.bean.WXAccessTokenBean;
import xywg.garbage.user.net.bean.WXLoginBean;
import xywg.garbage.user.net.bean.WXUserInfoBean;
import xywg.garbage.user.net.service.WXHttpService;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent to route later intents to this handler.
     */
    private IWXAPI wxApi;

    /**
     * Holds the state string from the last auth response. Every callback in the request chain
     * compares it with the login and bind values to decide which failure bean to post or which
     * request to send, and posts nothing when it matches neither.
     */
    private String action;

    /**
     * Second request of the chain: asks WeChat for the profile of the user identified by the token
     * and open id.
     */
    public void fetchUserInfo(String accessToken, String openId) {
        HttpClient httpClient = HttpClient.getInstance();
        httpClient.execute(httpClient.create(WXHttpService.class).getUserInfo(accessToken, openId),
                new CallbackObserver(new app.net.callback.ObserverCallback<WXUserInfoBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(app.net.error.ApiError apiError) {
                        if (action.equals("wechat_xywg_garbage_user_login")) {
                            EventBus.getDefault().post(new EventBusLoginWXFailureBean("wx login default"));
                        } else if (action.equals("wechat_xywg_garbage_user_bind")) {
                            EventBus.getDefault().post(new EventBusBindWXFailureBean("wx bind default"));
                        }
                    }

                    @Override
                    public void onNext(WXUserInfoBean wxUserInfoBean) {
                        // A non-null reply is mapped field by field into the body sent to the app
                        // server (avatar, nickname, open id and union id), with isApp fixed at 1.
                        if (wxUserInfoBean != null) {
                            WXLoginBean wxLoginBean = new WXLoginBean();
                            wxLoginBean.setHeadImage(wxUserInfoBean.getHeadimgurl());
                            wxLoginBean.setIsApp(1);
                            wxLoginBean.setName(wxUserInfoBean.getNickname());
                            wxLoginBean.setOpenIdApp(wxUserInfoBean.getOpenid());
                            wxLoginBean.setUnionId(wxUserInfoBean.getUnionid());

                            if (action.equals("wechat_xywg_garbage_user_login")) {
                                loginWithWeChat(wxLoginBean);
                            } else if (action.equals("wechat_xywg_garbage_user_bind")) {
                                bindWeChat(wxLoginBean);
                            }
                        } else {
                            if (action.equals("wechat_xywg_garbage_user_login")) {
                                EventBus.getDefault().post(new EventBusLoginWXFailureBean("wx login default"));
                            } else if (action.equals("wechat_xywg_garbage_user_bind")) {
                                EventBus.getDefault().post(new EventBusBindWXFailureBean("wx bind default"));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * First request of the chain, started from onResp with the auth code; a non-null reply passes
     * its access token and open id on to fetchUserInfo.
     */
    public void fetchAccessToken(String appId, String secret, String code, String grantType) {
        HttpClient httpClient = HttpClient.getInstance();
        httpClient.execute(httpClient.create(WXHttpService.class).getAccessToken(appId, secret, code, grantType),
                new CallbackObserver(new app.net.callback.ObserverCallback<WXAccessTokenBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(app.net.error.ApiError apiError) {
                        if (action.equals("wechat_xywg_garbage_user_login")) {
                            EventBus.getDefault().post(new EventBusLoginWXFailureBean("wx login default"));
                        } else if (action.equals("wechat_xywg_garbage_user_bind")) {
                            EventBus.getDefault().post(new EventBusBindWXFailureBean("wx bind default"));
                        }
                    }

                    @Override
                    public void onNext(WXAccessTokenBean accessTokenBean) {
                        if (accessTokenBean != null) {
                            fetchUserInfo(accessTokenBean.getAccess_token(), accessTokenBean.getOpenid());
                        } else {
                            if (action.equals("wechat_xywg_garbage_user_login")) {
                                EventBus.getDefault().post(new EventBusLoginWXFailureBean("wx login default"));
                            } else if (action.equals("wechat_xywg_garbage_user_bind")) {
                                EventBus.getDefault().post(new EventBusBindWXFailureBean("wx bind default"));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Final step of the bind path: posts the WXLoginBean to the server, and any request error
     * becomes a fixed failure message in an EventBusBindWXFailureBean.
     */
    public void bindWeChat(WXLoginBean wxLoginBean) {
        HttpClient httpClient = HttpClient.getInstance();
        httpClient.execute(httpClient.create(WXHttpService.class).bindWX(wxLoginBean),
                new CallbackObserver(new app.net.callback.ObserverCallback<BaseResultEntity<Object>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(app.net.error.ApiError apiError) {
                        EventBus.getDefault().post(new EventBusBindWXFailureBean("绑定失败，请重试"));
                    }

                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        // A null entity posts nothing. A successful one finishes the activity and
                        // posts the server message as a BindWXSuccessBean, while a failed one
                        // posts the server message as the failure text.
                        if (objectBaseResultEntity != null) {
                            if (objectBaseResultEntity.isSuccess()) {
                                WXEntryActivity.this.finish();
                                EventBus.getDefault().post(new BindWXSuccessBean(objectBaseResultEntity.getMessage()));
                            } else {
                                EventBus.getDefault().post(new EventBusBindWXFailureBean(objectBaseResultEntity.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void loginWithWeChat(WXLoginBean wxLoginBean) {
        HttpClient httpClient = HttpClient.getInstance();
        // Final step of the login path, called from fetchUserInfo when action matches the login
        // value.
        httpClient.execute(httpClient.create(WXHttpService.class).loginWithWX(wxLoginBean),
                new CallbackObserver(new app.net.callback.ObserverCallback<BaseResultEntity<LoginBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseResultEntity<LoginBean> loginBeanBaseResultEntity) {
                        if (loginBeanBaseResultEntity != null) {
                            // Success needs both the success flag and non-null data. The return
                            // stops the failure post below from running after a successful login,
                            // and any other outcome, including a null entity, falls through to it.
                            if (loginBeanBaseResultEntity.isSuccess() && loginBeanBaseResultEntity.getData() != null) {
                                WXEntryActivity.this.finish();
                                // The LoginBean itself is posted as the event, not wrapped in a
                                // result bean.
                                EventBus.getDefault().post(loginBeanBaseResultEntity.getData());
                                return;
                            }
                        }
                        EventBus.getDefault().post(new EventBusLoginWXFailureBean("wx login default"));
                    }

                    @Override
                    public void onError(app.net.error.ApiError apiError) {
                        EventBus.getDefault().post(new EventBusLoginWXFailureBean("wx login default"));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // handleIntent parses the intent WeChat started this activity with and calls back onReq or
        // onResp on this object.
        wxApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is handled directly without setIntent, so later getIntent() calls, such
        // as the code fallback in onResp, still return the intent that first started the activity.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only logged; nothing is sent back.
        if (baseReq instanceof SendAuth.Req) {
            SendAuth.Req req = (SendAuth.Req) baseReq;
            Logger.logError("-----------codeaaaaa111111111------>" + req.extData);
            Logger.logError("-----------codeaaaaa111111111------>" + req.scope);
            Logger.logError("-----------codeaaaaa111111111------>" + req.state);
            Logger.logError("-----------codeaaaaa111111111------>" + req.transaction);
        }
        Logger.logError("-----------codeaaaaa111111111------>" + baseReq.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.logError("-----------codeaaaaa11------>" + baseResp.errCode);
        Logger.logError("-----------codeaaaaa11------>" + baseResp.getType());
        // 19 小程序
        if (baseResp.getType() == 19) {
            //可以通过 WXLaunchMiniProgram.Resp 的extMsg 字段获取App请求打开小程序时所传过来的信息。
            WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
            String extra = resp.extMsg; //对应小程序组件  传过来的数据
        } else {
            String code = null;
            if (baseResp instanceof SendAuth.Resp) {
                SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                code = authResp.code;
                // The state sent with the auth request comes back here and decides, in the later
                // callbacks, whether the flow logs in or binds.
                action = authResp.state;
            }
            // When the response carries no code, including every non-auth response, the token is
            // read from the intent extra instead.
            code = code == null ? getIntent().getStringExtra("_wxapi_sendauth_resp_token") : code;
            Logger.logError("-----------codeaaaaa22------>");
            // Cancel and denied break out to finish(). ERR_OK with type 1 starts the token request
            // and returns, so the activity stays open for the chain. ERR_OK with type 2 finishes.
            // Any other type or error code returns without finishing.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL//-2
                        :
                    Logger.logError("-----------code----CANCEL-->");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED://-4
                    Logger.logError("-----------code----DENIED-->");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Logger.logError("-----------codeaaaaa33------>");
                    switch (baseResp.getType()) {
                        case 1: // auth response: exchange the code for an access token
                            fetchAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code");
                            return;
                        case 2:
                            break;
                        default:
                            return;
                    }
                    break;
                default:
                    return;
            }
        }
        // Reached for mini-program responses, cancel, denied and ERR_OK type 2.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }
}
