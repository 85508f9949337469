/*
 * Robolectric tests of behaviour that spans screens, built on shared helpers. until polls the main
 * looper against the real-time server, started and nextStarted drain the application's queue of
 * started intents, mine walks the Mine tab, and js calls a page's registered JS bridge object by
 * reflection on its own thread. Tests call started() just before an action, so a later check sees
 * only what that action started, and several tests read the app's saved login state through
 * prefs(). WeChat is not installed here, so weChatAnswers delivers the SDK's answer message
 * itself. Screens started for a result are launched by hand from the captured intent, and their
 * result is handed back through the Robolectric shadow.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.example.zxing.activity.QrScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.today.step.lib.TodayStepService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import server.StandInServer;
import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.view.activity.AddFriendActivity;
import xywg.garbage.user.view.activity.ChangePhoneNumberActivity;
import xywg.garbage.user.view.activity.LoginActivity;
import xywg.garbage.user.view.activity.MainActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;
import xywg.garbage.user.view.activity.WebViewNoTitleActivity;
import xywg.garbage.user.view.activity.WebViewPreviewImageActivity;

/**
 * App-wide jobs: WeChat sign-in and binding, the token-error logout and activity tracking, web
 * pages and their JS bridge, image preview, sharing, scanning a friend's QR code, the step
 * counter and calling a phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWideJobsTest {

    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /** Runs the main looper until done holds: the server answers in real time, slower on a busy machine (10 s at most). */
    static void until(BooleanSupplier done) {
        // With the 10000 ms deadline and 100 ms of idling per round, the loop runs about a hundred
        // rounds at most; on timeout it returns without failing, and the caller's next assertion
        // reports the problem.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRunner.idle(100);
        }
    }

    /** AppRunner.signIn, waiting for the login answer as long as until does. */
    static Activity signIn(String phone) {
        // A one-element array lets the lambda store the activity; AppRunner.signIn can return
        // null, and each round then tries followNext until a screen appears.
        Activity[] main = {AppRunner.signIn(phone)};
        until(() -> main[0] != null || (main[0] = AppRunner.followNext()) != null);
        return main[0];
    }

    private static SPUtil prefs() {
        // The preferences file holding the app's login state; tests read the token, auto-login
        // flag, phone and user code from it.
        return SPUtil.getInstance("sp_file_name");
    }

    /** The classes (or actions) of the activities started since the last call, the list emptied. */
    static List<String> started() {
        // Loops until the queue is empty, so a second call right after returns an empty list.
        List<String> list = new ArrayList<>();
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            // Explicit intents are named by their component's class, and implicit ones such as a
            // phone call by their action.
            list.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        return list;
    }

    /** Whether any activity started since the last call belongs to WeChat (the SDK opens com.tencent.mm). */
    static boolean startedWeChat() {
        // The queue is drained through started(), so calling this also empties it.
        for (String name : started()) {
            // A null name, from an intent with neither component nor action, is skipped.
            if (name != null && name.startsWith("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    static List<String> screen(Activity activity) {
        // Reads the whole window's decor view rather than only the content layout.
        return AppRunner.texts(activity.getWindow().getDecorView());
    }

    /** Main › Mine › the item: the screen it opens. */
    static Activity mine(Activity main, int item) {
        main.findViewById(R.id.item_mine).performClick();
        main.findViewById(item).performClick();
        AppRunner.idle(300);
        // The screen the item started is taken through AppRunner.followNext after 300 ms of
        // idling.
        return AppRunner.followNext();
    }

    /**
     * Calls the page's JS bridge as the page's dsbridge.js does: _dsbridge.call(name, {"data": arg}),
     * with "_dscbstub" naming the page's callback for an asynchronous method; the bridge's answer.
     * The call comes on a thread of its own, as a WebView's bridge calls do.
     */
    static JSONObject js(Activity page, String method, Object arg, boolean async) throws Exception {
        // The shadow WebView hands out the object the app registered under _dsbridge; its class is
        // not known here, so call is looked up by reflection and made accessible.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.my_web_view)).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // A null argument becomes JSONObject.NULL, so the data key is still present in the
        // arguments.
        JSONObject args = new JSONObject().put("data", arg == null ? JSONObject.NULL : arg);
        if (async) {
            // With a callback name, the bridge answers by evaluating script that calls dscb0,
            // which j117 checks.
            args.put("_dscbstub", "dscb0");
        }
        FutureTask<Object> answer = new FutureTask<>(() -> call.invoke(bridge, method, args.toString()));
        new Thread(answer, "JavaBridge").start();
        // get waits at most 10 s and throws TimeoutException after that; the 300 ms idle that
        // follows runs whatever the method posted to the main thread, such as a dialog or a
        // started screen.
        String result = (String) answer.get(10, TimeUnit.SECONDS);
        AppRunner.idle(300);
        // The bridge's answer is a JSON string, parsed here; for getUserInfoFromNative, its data
        // field is itself JSON text.
        return new JSONObject(result);
    }

    static JSONObject js(Activity page, String method, Object arg) throws Exception {
        return js(page, method, arg, false);
    }

    private static String loadedUrl(Activity page) {
        // The last URL given to the WebView, which includes javascript: URLs the app loads to run
        // script.
        return shadowOf((WebView) page.findViewById(R.id.my_web_view)).getLastLoadedUrl();
    }

    private static Intent nextStarted() {
        // Pops one intent from the application's started-activity queue, and returns null once it
        // is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * WeChat's answer to the app's sign-in request, with code, handed to WXEntryActivity as the WeChat
     * app hands it (the SDK's message channel, sent from WeChat's package): WeChat is not installed here.
     */
    static void weChatAnswers(String state, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The response carries the code and a state; the tests pass one state for login and
        // another for binding, and the app reacts differently to each.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The token key is added to the bundle beside the serialized response.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Draining first leaves only the start that follows the message in the queue for
        // followNext.
        started();
        // The wrapper reports WeChat's package name, so the message reaches the app as sent from
        // WeChat.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        AppRunner.followNext();
    }

    @Test
    public void j05WeChatLoginSignsInANewUserWhoBindsAPhone() {
        prefs().put("is_show_bind_wx_remind", true); // as the splash keeps the server's reminder switch
        // With the reminder switched on and not yet shown, tapping WeChat login first shows the
        // bind reminder dialog.
        prefs().put("bind_wx_remind_had_show", false);
        Activity login = AppRunner.launch(LoginActivity.class);
        started();
        login.findViewById(R.id.wx_login).performClick();
        Dialog reminder = AppRunner.latestDialog();
        assertTrue(AppRunner.texts(reminder.getWindow().getDecorView()).contains("绑定微信后可接收订单消息并使用微信登录"));
        reminder.findViewById(R.id.i_know).performClick();
        AppRunner.idle(300);
        // Dismissing the reminder must not start any WeChat screen, so the answer is delivered by
        // weChatAnswers instead.
        assertFalse(startedWeChat());
        // a WeChat account that no user has signs in as a new user without a phone
        weChatAnswers("wechat_xywg_garbage_user_login", "j05-code");
        Activity main = AppRunner.mainOpens();
        Activity info = mine(main, R.id.user_info_layout);
        // AppRunner.await waits until the user info shows the new user's default nickname prefix.
        AppRunner.await(() -> ((TextView) info.findViewById(R.id.user_nick_name_text)).getText().toString().startsWith("微信用户"));
        assertEquals("已绑定", ((TextView) info.findViewById(R.id.bind_we_chart_text)).getText().toString());
        View phoneRow = info.findViewById(R.id.bind_phone_layout);
        assertTrue("an account without a phone may bind one", phoneRow.isClickable());

        phoneRow.performClick();
        // The bind-phone screen is started for a result, so it is launched by hand from the
        // captured intent, and its result is handed back to the info screen later.
        Intent request = nextStarted();
        Activity change = AppRunner.launch(ChangePhoneNumberActivity.class, request);
        ((EditText) change.findViewById(R.id.phone_edit)).setText("13917000005");
        change.findViewById(R.id.get_captcha_button).performClick();
        // Waits for the SMS code the server recorded for the new number, then types it in.
        String code = AppRunner.await(() -> StandInServer.lastSmsCode("13917000005"));
        ((EditText) change.findViewById(R.id.pwd_edit)).setText(code);
        change.findViewById(R.id.bind_txt).performClick();
        AppRunner.await(change::isFinishing);
        // Only after the phone screen finishes are its result code and intent given to the info
        // screen, which then shows the new number.
        shadowOf(info).receiveResult(request, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        AppRunner.idle(300);
        assertEquals("13917000005", ((TextView) info.findViewById(R.id.bind_phone_text)).getText().toString());
        // A signed-in request confirms on the server that the account now holds the new phone.
        assertTrue(AppRunner.postSignedIn("garbage/app/user/ordinaryUser/getInfoByCode", "{}").contains("\"tel\":\"13917000005\""));
    }

    @Test
    public void j104BindWeChatThenSignInWithIt() {
        Activity main = signIn("13917000104");
        Activity info = mine(main, R.id.user_info_layout);
        // Waiting for the phone text makes sure the user info has loaded before the WeChat row is
        // checked.
        until(() -> ((TextView) info.findViewById(R.id.bind_phone_text)).getText().length() > 0);
        View row = info.findViewById(R.id.bind_we_chart_layout);
        TextView state = info.findViewById(R.id.bind_we_chart_text);
        assertTrue(row.isClickable());
        // An empty WeChat label and a clickable row mean the account is not yet bound.
        assertEquals("", state.getText().toString());
        started();
        row.performClick();
        AppRunner.idle(300);
        assertFalse(startedWeChat());
        weChatAnswers("wechat_xywg_garbage_user_bind", "j104-code");
        AppRunner.await(() -> "已绑定".equals(state.getText().toString()));
        // Once bound, the row stops taking clicks.
        assertFalse(row.isClickable());

        // the bound WeChat account signs in as this user
        Activity login = AppRunner.launch(LoginActivity.class);
        login.findViewById(R.id.wx_login).performClick();
        AppRunner.idle(300);
        // Signing in with the same code used for binding must reach this user, which the saved
        // phone confirms.
        weChatAnswers("wechat_xywg_garbage_user_login", "j104-code");
        AppRunner.mainOpens();
        assertEquals("13917000104", prefs().getString("user_phone"));
    }

    @Test
    public void j115TokenErrorLogsOutEverywhere() {
        String phone = "13917000115";
        Activity main = signIn(phone);
        // the password is reset on another phone: the server ends this login
        AppRunner.post("garbage/app/user/registerLogin/sendSMS", "{\"tel\":\"" + phone + "\",\"flag\":2}");
        AppRunner.post("garbage/app/user/registerLogin/reRegister", "{\"tel\":\"" + phone + "\",\"password\":\"secret2\",\"smsCode\":\""
            + StandInServer.lastSmsCode(phone) + "\"}");
        started();
        // Opening user info makes a signed-in request that now fails with the token error.
        main.findViewById(R.id.item_mine).performClick();
        main.findViewById(R.id.user_info_layout).performClick();
        // Waits for the main screen to finish; then the login screen must have been started, the
        // token emptied, auto-login cleared and the token-error string toasted.
        until(main::isFinishing);
        assertTrue(started().contains(LoginActivity.class.getName()));
        assertTrue(main.isFinishing());
        assertEquals("", prefs().getString("request_header_token"));
        assertFalse(prefs().getBoolean("is_auto_login"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.token_error), AppRunner.lastToastText());
    }

    @Test
    public void j115BackgroundBringsThePromotionBack() {
        String phone = "13917001115";
        AppRunner.registerOnServer(phone, "secret1");
        // Built with controllers, so the test can drive pause, stop, restart and resume itself.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.name_edit)).setText(phone);
        ((EditText) login.get().findViewById(R.id.pwd_edit)).setText("secret1");
        login.get().findViewById(R.id.agree_button_view).performClick();
        login.get().findViewById(R.id.login_txt).performClick();
        until(login.get()::isFinishing);
        // Main is built from the intent the login screen started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        assertTrue(login.get().isFinishing());
        login.pause().stop().destroy(); // the system ends the finished login screen
        // The promotion dialog appears once main is set up; it is dismissed to see whether it
        // comes back.
        until(() -> AppRunner.latestDialog() != null);
        Dialog promotion = AppRunner.latestDialog();
        assertNotNull(promotion);
        promotion.dismiss();
        // shown once while the app stays in front
        main.pause().resume();
        AppRunner.idle(1000);
        // A pause and resume while the app stays in front must show no dialog.
        assertNull(AppRunner.latestDialog());
        // the user leaves the app and comes back: the promotion shows again
        main.pause().stop();
        main.restart().start().resume();
        // Returning from the background shows the same dialog object again, which is why the
        // earlier promotion reference is polled.
        until(promotion::isShowing);
        assertTrue(promotion.isShowing());
    }

    @Test
    public void j116WebPagesAnswerTheirBridgeCalls() throws Exception {
        String phone = "13917000116";
        Activity main = signIn(phone);
        Activity page = mine(main, R.id.my_integral);
        assertEquals(WebViewHaveTitleActivity.class, page.getClass());
        // The points item opens a titled web page at the points route.
        assertEquals("https://h5.garbage-recycling.example/garbage_h5/#/myScore", loadedUrl(page));
        // The user info holds the signed-in phone and the same token the preferences hold.
        JSONObject user = new JSONObject(js(page, "getUserInfoFromNative", null).getString("data"));
        assertEquals(phone, user.getString("userPhone"));
        assertEquals(prefs().getString("request_header_token"), user.getString("token"));
        // The page sets its title through the bridge, and the native screen must show it.
        js(page, "getH5Title", "{\"title\":\"我的积分\"}");
        assertTrue(screen(page).contains("我的积分"));

        // Type 0 with a relative url opens a page without title, resolved against another base
        // than the titled page, as the next assertions show.
        js(page, "pushToNewWebView", "{\"type\":\"0\",\"url\":\"recruit/list\"}");
        Activity noTitle = AppRunner.followNext();
        assertEquals(WebViewNoTitleActivity.class, noTitle.getClass());
        assertEquals("https://www.garbage-sorting.example/garbage_h5/#/recruit/list", loadedUrl(noTitle));
        // Asking for the mall screen starts the main activity.
        js(noTitle, "pushToNativeVC", "integralMallVC");
        Intent mall = nextStarted();
        assertEquals(MainActivity.class.getName(), mall.getComponent().getClassName());
        // the main screen is single-task: the system hands the intent to the one already open
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(mall.getComponent(), 0).launchMode);
        // The test hands the intent to the open main screen through onNewIntent, as the system
        // does for single-task; main then switches its pager to index 2.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, mall);
        AppRunner.idle(300);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        // a volume key leaves both pages open
        for (Activity open : new Activity[]{page, noTitle}) {
            open.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertFalse(open.isFinishing());
        }
        // backToNative finishes the page without title, and a back key finishes the titled one.
        js(noTitle, "backToNative", null);
        assertTrue(noTitle.isFinishing());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void j117ImageTappedInANewsPageOpensThePreview() throws Exception {
        Activity main = signIn("13917000117");
        main.findViewById(R.id.item_service).performClick();
        RecyclerView news = main.findViewById(R.id.news_recycler_view);
        // Waits for the news list on the service tab to fill, then taps the first item's first
        // text, its title.
        until(() -> news.getChildCount() > 0);
        View firstNews = news.getChildAt(0);
        String title = AppRunner.texts(firstNews).get(0);
        AppRunner.tapText(firstNews, title);
        Activity page = AppRunner.followNext();
        WebView web = page.findViewById(R.id.my_web_view);
        // the page asks for the news it shows, then the page finishes loading and its images get the tap script
        js(page, "getDetailData", null, true);
        // The async answer is evaluated as script that calls dscb0 with the news, whose title must
        // appear in it.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("try{dscb0("));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(title));
        // onPageFinished is called by hand; the app then loads a javascript: URL that hooks the
        // page's images to imageClickListener.openImage.
        shadowOf(web).getWebViewClient().onPageFinished(web, loadedUrl(page));
        assertTrue(loadedUrl(page).startsWith("javascript:") && loadedUrl(page).contains("imageClickListener.openImage"));
        Object images = shadowOf(web).getJavascriptInterface("imageClickListener");
        // openImage takes the image URLs and the tapped index; its object is found by name and
        // called by reflection, as a page script would call it.
        Method open = images.getClass().getMethod("openImage", String[].class, int.class);
        open.setAccessible(true);
        // startServer also returns the server's base address, used here so the image URLs point at
        // it.
        String base = AppRunner.startServer();
        open.invoke(images, new String[]{base + "img/a.png", base + "img/b.png"}, 1);
        Activity preview = AppRunner.followNext();
        assertEquals(WebViewPreviewImageActivity.class, preview.getClass());
        // The preview gets the URL list and index as extras, and index 1 must pick the second URL.
        assertEquals(base + "img/b.png", preview.getIntent().getStringArrayListExtra("imagePaths").get(preview.getIntent().getIntExtra("currentItem", -1)));
        preview.findViewById(R.id.photoView).performClick();
        // A tap on the photo closes the preview.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void j118ShareAnInvitationWithoutWeChat() {
        Activity main = signIn("13917000118");
        Activity invite = mine(main, R.id.my_invitation_code_layout);
        started();
        invite.findViewById(R.id.enjoy_txt).performClick();
        Dialog share = AppRunner.latestDialog();
        // The share sheet must offer both WeChat targets; button_2 picks one.
        assertTrue(AppRunner.texts(share.getWindow().getDecorView()).containsAll(Arrays.asList("微信好友", "朋友圈")));
        share.findViewById(R.id.button_2).performClick();
        AppRunner.idle(1000);
        // WeChat is not installed: the SDK refuses the share, the sheet closes, the screen stays
        assertFalse(startedWeChat());
        assertFalse(share.isShowing());
        assertFalse(invite.isFinishing());
    }

    @Test
    public void j119ScanAFriendsCodeSendsAFriendRequest() throws Exception {
        String friend = "13917001190";
        signIn(friend);
        // Read before the next sign-in, while the preferences still hold the friend's data.
        String friendCode = prefs().getString("user_code"); // what the friend's "my QR code" holds
        Activity add = addFriendScreen(signIn("13917000119"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the camera is a stand-in: the scanner reads a picture; first one without a code
        assertEquals(Activity.RESULT_CANCELED, scan(add, qrPicture(null)));
        // a row applied to from an earlier search; the scan's request marks no row of the next one
        AppRunner.registerOnServer("13917001191", "secret1");
        AppRunner.registerOnServer("13917001192", "secret1");
        ((EditText) add.findViewById(R.id.search_edit)).setText("13917001191");
        until(() -> screen(add).contains("加好友"));
        AppRunner.tapText(add.findViewById(R.id.search_friend_recycler_view), "加好友");
        until(() -> screen(add).contains("待通过"));
        ((EditText) add.findViewById(R.id.search_edit)).setText("13917001192");
        until(() -> screen(add).contains("加好友"));
        // Scanning the friend's code returns this result code, and the app then toasts that the
        // request was sent.
        assertEquals(161, scan(add, qrPicture(friendCode)));
        until(() -> AppRunner.lastToastText() != null);
        assertEquals("好友申请已发送，待对方验证同意", AppRunner.lastToastText());
        // the friend sees the request waiting on the same screen
        Activity theirs = addFriendScreen(signIn(friend));
        until(() -> screen(theirs).contains("用户0119"));
        assertTrue(screen(theirs).contains("用户0119"));
        // No row of the scanning user's list shows the pending label, so the scan's request did
        // not mark the second search result.
        assertFalse(screen(add).contains("待通过"));
    }

    /** Mine › my friends (H5) › the page opens the native add-friend screen. */
    private static Activity addFriendScreen(Activity main) throws Exception {
        // My friends is an H5 page, and its bridge call asks for the native add-friend screen.
        Activity friends = mine(main, R.id.my_friend);
        js(friends, "pushToNativeVC", "addFriendVC");
        Activity add = AppRunner.followNext();
        assertEquals(AddFriendActivity.class, add.getClass());
        return add;
    }

    /** Taps scan on the add-friend screen, lets the scanner read picture, hands its result back; the result code. */
    private static int scan(Activity add, Uri picture) {
        // The add screen starts the scanner for a result, and the scanner is launched by hand from
        // that intent.
        add.findViewById(R.id.scan_image_button).performClick();
        AppRunner.idle(300);
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity scanner = AppRunner.launch(QrScannerActivity.class, scan);
        // The scanner in turn asks for a picture for a result; answering with the picture's Uri
        // makes it decode the picture and finish.
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(scanner.isFinishing());
        // The scanner's result is handed back to the add screen, which acts on it; the code is
        // returned for the caller to check.
        shadowOf(add).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return shadowOf(scanner).getResultCode();
    }

    /** A picture file of a QR code holding text (null: a blank picture). */
    private static Uri qrPicture(String text) throws Exception {
        // BitMatrix(300) is an empty 300 by 300 matrix, which gives a white picture with no code.
        BitMatrix matrix = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set modules become black and the rest white.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // The same file in the cache directory is rewritten on each call.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        ImageIO.write(image, "png", picture);
        return Uri.fromFile(picture);
    }

    @Test
    public void j120StepsCountedByTheServiceShowOnTheExchangePage() {
        Activity main = signIn("13917000120");
        // Signing in started the step service, and its intent is taken to build the service.
        Intent counting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TodayStepService.class.getName(), counting.getComponent().getClassName());
        // the device: a step counter sensor, the service started by the system as asked
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The step counter sensor is added before the service is created, so the service can find
        // it when it starts.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        TodayStepService service = Robolectric.buildService(TodayStepService.class, counting).create().get();
        // Binding to the service's intent now returns this service's binder, so a screen that
        // binds gets the same counter.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(counting,
            counting.getComponent(), service.onBind(counting));
        // The readings count steps since boot, and the screen must show the last minus the first:
        // 6234 − 5000 = 1234.
        for (float sinceBoot : new float[]{5000, 5400, 6234}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{sinceBoot}).build());
        }
        Activity steps = mine(main, R.id.step_exchange_integral_layout);
        AppRunner.idle(500);
        assertEquals("1234", ((TextView) steps.findViewById(R.id.today_step_count)).getText().toString());
    }

    @Test
    public void j121CallAPhoneNumberAfterConfirming() throws Exception {
        Activity main = signIn("13917000121");
        Activity page = mine(main, R.id.my_integral);
        // Granted so that the confirmed call can be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        started();
        // the page asks to call the merchant; the user first thinks better of it
        js(page, "callPhone", "055512345678");
        Dialog confirm = AppRunner.latestDialog();
        assertTrue(AppRunner.texts(confirm.getWindow().getDecorView()).contains("拨打电话055512345678"));
        confirm.findViewById(R.id.left_layout).performClick();
        AppRunner.idle(300);
        assertTrue(started().isEmpty());
        js(page, "callPhone", "055512345678");
        // Asked again, the right choice starts an ACTION_CALL intent with a tel: URI of the
        // number.
        AppRunner.latestDialog().findViewById(R.id.right_layout).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:055512345678", call.getDataString());
    }
}
