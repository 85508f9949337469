/*
 * Shows a user's invitation code and profile. It lets them copy the code or share a download page
 * through the WeChat SDK client created in the constructor. start reads the code from spUtil into
 * invitationCode, which the copy button later puts on the clipboard, so start must run before any
 * copy. The share dialog's two buttons both call sendWebpage: the first targets the chat session
 * scene and the second the timeline.
 */
package xywg.garbage.user.presenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.ShareDialog.ShareDialogListener;
import xywg.garbage.user.contract.InviteShareContract;
import xywg.garbage.user.contract.UserProfileView;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.request.IdleRequest;
import xywg.garbage.user.util.BitmapUtils;

/**
 * 邀请好友
 *
 */

public class InviteSharePresenter extends BasePresenter implements InviteShareContract,
        View.OnClickListener, ShareDialogListener {

    private UserProfileView view;
    private IWXAPI wxApi;
    private IdleRequest inviteApi;
    private String invitationCode;
    private UserInfoBean userInfo;

    public InviteSharePresenter(Context context, UserInfoBean userInfo, UserProfileView view) {
        super(context);
        this.view = view;
        this.userInfo = userInfo;
        view.setPresenter(this);
        // The client is created and registered under the same app id before any share request is
        // sent.
        wxApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        if (inviteApi == null) inviteApi = new IdleRequest(context);
    }

    @Override
    public void start() {
        // A missing key gives "", so the view shows an empty code instead of null.
        invitationCode = spUtil.getString("user_invitation_code", "");
        view.showInvitationCode(invitationCode);
        view.showProfile(userInfo);
    }

    private void sendWebpage(int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://app.example/garbage_h5/#/download";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "下载示例APP ";
        msg.description = "注册填写邀请码，您将获得相应的积分奖励";
        // The app icon is decoded and turned into bytes on every share, to serve as the thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        msg.thumbData = BitmapUtils.bitmapToBytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // scene is the constant passed in by whichever dialog callback ran.
        req.scene = type;
        wxApi.sendReq(req);
    }

    @Override
    public void onSecondButtonClick() {
        sendWebpage(SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    public void onFirstButtonClick() {
        sendWebpage(SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.enjoy_txt) {
            view.showShareDialog();
        } else if (v.getId() == R.id.copy_btn) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("CodeCopy", invitationCode);
            cm.setPrimaryClip(mClipData);
            view.onMessage("复制成功");
        }
    }
}
