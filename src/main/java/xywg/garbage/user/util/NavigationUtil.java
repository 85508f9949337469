/*
 * Screen-navigation helpers: swapping a fragment into a container, placing a phone call after a
 * permission check and a confirmation dialog, and opening the page a banner points to.
 * navigateFromBanner maps the banner's commodity type code to a target screen. It starts that
 * screen only when a target was chosen.
 */
package xywg.garbage.user.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.net.bean.BannerBean;
import xywg.garbage.user.supermarket.activity.SupermarketGoodDetailActivity;
import xywg.garbage.user.view.activity.ActivityCouponDetailActivity;
import xywg.garbage.user.view.activity.ActivityGoodsDetailActivity;
import xywg.garbage.user.view.activity.CouponDetailActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

/**
 * 导航工具类
 */
public class NavigationUtil {
    public static void replaceFragment(androidx.fragment.app.FragmentManager manager, Fragment fragment, int id) {
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragments are in container id before adding this one. commit is
        // asynchronous, so the new fragment is not yet attached when this method returns.
        transaction.replace(id, fragment);
        transaction.commit();
    }

    public static void callPhone(Activity context, final String phone) {
        // The observable emits true only when CALL_PHONE is granted, and even then the call still
        // waits for the user's confirmation in the dialog.
        new com.tbruyelle.rxpermissions2.RxPermissions(context).request(new String[]{Manifest.permission.CALL_PHONE}).subscribe(granted -> {
            if (granted) {
                Logger.log("已经获得全部权限");
                CommonDialog.Builder builder = new CommonDialog.Builder(context);
                builder.setContent("拨打电话" + phone);
                builder.setListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onMiddleClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // ACTION_CALL dials immediately without the dialer screen, which is why
                        // the CALL_PHONE grant and the dialog come first.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                    }
                });
                builder.build().show();
            } else {
                Logger.log("拒绝一个或一个以上权限");
                ToastUtil.showShortToast("请开启相关权限");
            }
        });
    }

    /**
     * banner的跳转
     */
    public static void navigateFromBanner(Context context, BannerBean bean) {
        if (bean == null) return;
        String commodityType = bean.getCommodityType();
        // A null or empty type leaves the banner inert.
        if (commodityType != null && !"".equals(commodityType)) {
            Intent intent = new Intent();
            if ("0".equals(commodityType)) {
                if (bean.getUrl() != null && !"".equals(bean.getUrl())) {
                    // Type "0" opens the web page only when url is non-empty; otherwise the intent
                    // gets no component and nothing starts.
                    intent.setClass(context, WebViewHaveTitleActivity.class);
                    intent.putExtra("web_view_url", bean.getUrl());
                }
            } else {
                if ("1".equals(commodityType)) {
                    intent.setClass(context, GoodsDetailActivity.class);
                } else if ("2".equals(commodityType)) {
                    intent.setClass(context, CouponDetailActivity.class);
                } else if ("3".equals(commodityType)) {
                    intent.setClass(context, xywg.garbage.user.view.activity.ActivityGoodsDetailActivity.class);
                } else if ("4".equals(commodityType)) {
                    intent.setClass(context, ActivityCouponDetailActivity.class);
                } else if ("6".equals(commodityType)) {
                    intent.setClass(context, SupermarketGoodDetailActivity.class);
                }
                // Every non-web type gets key_item_id, even an unmatched one. Worked example: type
                // "5" sets no class, so the component stays null and the check below skips the
                // start.
                intent.putExtra("key_item_id", bean.getCommodityId());
            }
            // 没有匹配到目标页面时不跳转
            if (intent.getComponent() != null) {
                context.startActivity(intent);
            }
        }
    }
}
