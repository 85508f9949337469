/*
 * Receives the share thumbnail that Glide loads, shrinks it, attaches it to the pending
 * mini-program message and sends the request through the activity's WeChat API. Sending happens
 * only in onResourceReady, so a load that never succeeds shares nothing.
 */
package xywg.garbage.user.group.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.util.BitmapUtils;

public final class ShareThumbTarget extends CustomTarget<Bitmap> {
    final WXMediaMessage message;
    final GroupDetailActivity activity;
    final int scene;

    ShareThumbTarget(WXMediaMessage wXMediaMessage, GroupDetailActivity groupDetailActivity, int scene) {
        super();
        this.message = wXMediaMessage;
        this.activity = groupDetailActivity;
        this.scene = scene;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        // Scales to at most 200 px wide, and mask 4 selects recycle=false, so the loaded bitmap is
        // not recycled here; an 800 px wide image, for example, becomes 200 px, while a 150 px one
        // keeps its size.
        this.message.thumbData = BitmapUtils.toByteArray(GroupDetailActivity.scaleBitmap$default(this.activity, bitmap, 200.0f, false, 4, null));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram";
        req.message = this.message;
        req.scene = this.scene;
        GroupDetailActivity.wxApiOf(this.activity).sendReq(req);
    }
}
