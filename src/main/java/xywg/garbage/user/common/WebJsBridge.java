/*
 * Methods marked for page scripts to call into the app through DSBridge. Synchronous methods
 * return a string, and asynchronous ones report through a CompletionHandler. Navigation requests
 * (confirm order, native page, new web view, phone call, close) go to whichever of the two host
 * activities is assigned in the public fields, and to both if both are set. Page data is served
 * from public fields that the host fills in, and user details are read through SPUtil and returned
 * as JSON.
 */
package xywg.garbage.user.common;

import android.webkit.JavascriptInterface;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;
import xywg.garbage.user.view.activity.WebViewNoTitleActivity;

public class WebJsBridge {

    /**
     * Created on the first getUserInfoFromNative call and reused afterwards.
     */
    private SPUtil spUtil;

    /**
     * Null unless a host assigns it; each forwarding method checks both host fields for null, so
     * with neither set a call only returns an empty string.
     */
    public WebViewHaveTitleActivity haveTitleActivity;

    public WebViewNoTitleActivity noTitleActivity;

    /**
     * js 方法   当前详情的详情数据
     */
    public String detailData = "";

    /**
     * js 方法   点击私信的人员id（活动）
     */
    public String otherUserId = "";

    /**
     * js 方法   当前活动id
     */
    public int activityId = -1;

    //证明DSBridge 的存在性 是否可以进行 asyn混合调取方式调取js

    @JavascriptInterface
    public String testSyn(Object msg) {
        // Appends a marker to msg so a page can confirm that a synchronous call reached native
        // code; a null msg yields the text null followed by the marker.
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public void testAsyn(Object arg, wendu.dsbridge.CompletionHandler<String> handler) {
        // Completes the handler at once, inside this call, with the argument plus an asynchronous
        // marker.
        handler.complete(arg + " [ asyn call]");
    }

    @JavascriptInterface
    public String testNoArgSyn(Object arg) throws JSONException {
        // Ignores its argument and returns the same fixed text every time; nothing here throws the
        // declared JSONException.
        return "testNoArgSyn called" + " [ syn call]";
    }

    //跳转到订单界面
    @JavascriptInterface
    public String activityToOrder(Object data) {
        if (haveTitleActivity != null) {
            // data is cast to String, so a non-string argument from the page throws
            // ClassCastException; with both hosts set, both receive the request.
            haveTitleActivity.openConfirmOrder((String) data);
        }
        if (noTitleActivity != null) {
            noTitleActivity.openConfirmOrderPage((String) data);
        }
        return "";
    }

    //返回至原生界面
    @JavascriptInterface
    public String backToNative(Object data) {
        if (noTitleActivity != null) {
            // Closes every assigned host; data is not used.
            noTitleActivity.finish();
        }
        if (haveTitleActivity != null) {
            haveTitleActivity.finish();
        }
        return "";
    }

    //拨打电话
    @JavascriptInterface
    public String callPhone(Object data) {
        if (haveTitleActivity != null) {
            haveTitleActivity.callPhone((String) data);
        }
        if (noTitleActivity != null) {
            noTitleActivity.callPhone((String) data);
        }
        return "";
    }

    //获取当前活动详情ID
    @JavascriptInterface
    public void getActivityId(Object data, wendu.dsbridge.CompletionHandler<Integer> handler) {
        // -1 means the id is not set, and then the handler is completed with no argument.
        if (activityId != -1) {
            handler.complete(activityId);
        } else {
            handler.complete();
        }
    }

    //获取当前活动详情数据
    @JavascriptInterface
    public void getDetailData(Object data, wendu.dsbridge.CompletionHandler<String> handler) {
        // An empty detailData is treated as absent and completes with no argument.
        if (!"".equals(detailData)) {
            handler.complete(detailData);
        } else {
            handler.complete();
        }
    }

    //获取H5界面的title
    @JavascriptInterface
    public String getH5Title(Object data) {
        // Only the titled host receives the title; with only noTitleActivity set, the call does
        // nothing but return.
        if (haveTitleActivity != null) {
            haveTitleActivity.showWebTitle((String) data);
        }
        return "";
    }

    //点击私信的人员的ID
    @JavascriptInterface
    public void getOtherUserId(Object data, wendu.dsbridge.CompletionHandler<String> handler) {
        if ("".equals(otherUserId)) {
            handler.complete();
        } else {
            handler.complete(otherUserId);
        }
    }

    //获取用户信息
    @JavascriptInterface
    public String getUserInfoFromNative(Object data) throws JSONException {
        // Values are read under fixed keys from the sp_file_name store and renamed for the page,
        // for example user_name becomes nickName and request_header_token becomes token.
        if (spUtil == null) {
            spUtil = SPUtil.getInstance("sp_file_name");
        }
        int id = spUtil.getInt("user_id");
        String token = spUtil.getString("request_header_token");
        String userCode = spUtil.getString("user_code");
        String nickName = spUtil.getString("user_name");
        String userPhone = spUtil.getString("user_phone");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", id);
        jsonObject.put("token", token);
        jsonObject.put("userCode", userCode);
        jsonObject.put("nickName", nickName);
        jsonObject.put("userPhone", userPhone);

        // Returns a JSON object string with five fields: userId, token, userCode, nickName and
        // userPhone.
        return jsonObject.toString();
    }

    //跳转至原生界面
    @JavascriptInterface
    public String pushToNativeVC(Object data) {
        // data is passed on as a raw string; interpreting it is left to each host's
        // openNativePage.
        if (haveTitleActivity != null) {
            haveTitleActivity.openNativePage((String) data);
        }
        if (noTitleActivity != null) {
            noTitleActivity.openNativePage((String) data);
        }
        return "";
    }

    //打开新的webview界面
    @JavascriptInterface
    public String pushToNewWebView(Object data) {
        // The two hosts handle the same request through differently named methods, openWebPage and
        // openWebViewPage.
        if (haveTitleActivity != null) {
            haveTitleActivity.openWebPage((String) data);
        }
        if (noTitleActivity != null) {
            noTitleActivity.openWebViewPage((String) data);
        }
        return "";
    }
}
