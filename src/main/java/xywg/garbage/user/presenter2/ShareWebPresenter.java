/*
 * Hosts a titled web page that can be shared through the WeChat SDK. The constructor registers the
 * SDK client. start builds a script bridge with the hosting activity, the title and the id as
 * text, loads the url and sets up the share toolbar, adding a sign toolbar on the sign-in page.
 * Several methods compare the url with fixed page addresses to decide back handling and closing,
 * and others forward page requests to the view. The two dialog buttons share a fixed promotion
 * page either to a chat or to the timeline.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import xywg.garbage.user.R;
import xywg.garbage.user.common.WebJsBridge;
import xywg.garbage.user.common.dialog.ShareDialog;
import xywg.garbage.user.contract.ShareWebPresenterApi;
import xywg.garbage.user.contract.ShareWebView;
import xywg.garbage.user.request.IdleRequest;
import xywg.garbage.user.util.BitmapUtils;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

public class ShareWebPresenter extends BasePresenter implements ShareWebPresenterApi,
        ShareDialog.ShareDialogListener{

    private ShareWebView view;

    private IWXAPI wxApi;//微信分享器

    private String title;
    private String url;
    private int id;

    private IdleRequest webModel;

    public ShareWebPresenter(Context context, String url,String title,int id, ShareWebView view) {
        super(context);
        this.view = view;
        this.url = url;
        this.title = title;
        this.id = id;
        view.setPresenter(this);
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        if (webModel == null) {
            webModel = new IdleRequest(context);
        }
    }

    @Override
    public void start() {
        WebJsBridge bridge = new WebJsBridge();
        // context must be a WebViewHaveTitleActivity; otherwise this cast throws.
        bridge.haveTitleActivity = (WebViewHaveTitleActivity) context;
        bridge.detailData = title;
        bridge.otherUserId = id + "";

        view.configureWebView(bridge);
        view.loadUrl(url);
        view.setupShareToolBar(getShareLabel());

        if ("https://www.recycle-app.example/garbage_h5/#/signIn".equals(url)) {
            view.setupSignToolBar();
        }
    }

    /**
     * url must be non-null; the flag passed to handleBack depends only on whether the url equals
     * the fixed volunteer recorder address.
     */
    public void updateRecorderState() {
        if (url.equals("https://www.recycle-app.example/garbage_h5/#/volunteerRecorder")) {
            view.handleBack(false);
        } else {
            view.handleBack(true);
        }
    }

    public void finishIfNotRecruit() {
        if (!url.equals("https://www.recycle-app.example/garbage_h5/#/recruit")) {
            view.close();
        }
    }

    public void openWebPage(String pageJson) {
        view.openWebPage(pageJson);
    }

    public void showWebTitle(String titleJson) {
        view.showWebTitle(titleJson);
    }

    public void openNativePage(String pageName) {
        view.openNativePage(pageName);
    }

    public void openConfirmOrder(String orderJson) {
        view.openConfirmOrder(orderJson);
    }

    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        return view.onKeyDown(keyCode, event);
    }

    /**
     * Only urls containing activityDownload get a share label; all others get an empty string.
     */
    private String getShareLabel() {
        if (url.contains("activityDownload")) {
            return "分享";
        }
        return "";
    }

    @Override
    public void onFirstButtonClick() {
        shareToWeChat(0);
    }

    @Override
    public void onSecondButtonClick() {
        shareToWeChat(1);
    }

    /**
     * The shared page, title, description and thumbnail are fixed, so the url of the current page
     * does not affect what is shared. Type 0 sends to a chat session and any other value sends to
     * the timeline.
     */
    private void shareToWeChat(final int type) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = "https://www.recycle-app.example/garbage_h5/#/activityDownload";
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "新用户1元换购进口食用油";
        msg.description = "国庆期间新老用户享好礼\n立即下载环保小助手APP";

        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.yiyuangou);
        // The thumbnail is decoded from a bundled image and converted to bytes, because the
        // message carries image data rather than a bitmap.
        msg.thumbData = BitmapUtils.bitmapToBytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf("webpage");
        req.message = msg;
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }
}
