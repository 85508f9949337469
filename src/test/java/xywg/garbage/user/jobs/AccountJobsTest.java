/*
 * Drives the account screens under Robolectric against the server that AppRunner starts once for
 * the class. Each test signs in with its own phone number, opens screens the way a user would, and
 * checks both the views and what the app stores in the "sp_file_name" preferences. Most paths go
 * through mine, which opens the Mine tab, forces a refresh so the user data comes back from the
 * server, and taps an entry. Screens started for a result are run through forResult and then
 * result, and edits that the server must accept are wrapped in saved.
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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.common.FileUtils;
import xywg.garbage.user.fragment.HomeFragment;
import xywg.garbage.user.fragment.MineFragment;
import xywg.garbage.user.view.activity.AboutUsActivity;
import xywg.garbage.user.view.activity.BindPersonInfoActivity;
import xywg.garbage.user.view.activity.ChangeBindAddressActivity;
import xywg.garbage.user.view.activity.ChangeInformationActivity;
import xywg.garbage.user.view.activity.ChangePersonInfoActivity;
import xywg.garbage.user.view.activity.ChangePhoneNumberActivity;
import xywg.garbage.user.view.activity.LoginActivity;
import xywg.garbage.user.view.activity.MainActivity;
import xywg.garbage.user.view.activity.MessageDetailActivity;
import xywg.garbage.user.view.activity.MessageListActivity;
import xywg.garbage.user.view.activity.MyInvitationCodeActivity;
import xywg.garbage.user.view.activity.MySystemSettingActivity;
import xywg.garbage.user.view.activity.UnregisterActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

/**
 * Jobs of the account: binding the household after sign-up, the profile editor, the bound
 * community and phone, closing the account, the settings (push, cache, agreements, version, log
 * out), about us, the invitation code and the messages with their unread badge.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs once before any test in the class; every helper that waits for a server answer relies
     * on the server being up by then.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /**
     * These are the preferences the app writes at sign-in and after edits. Assertions read
     * user_id, user_village_name, push_status, is_auto_login and request_header_token from them to
     * see what the app kept, not only what it shows.
     */
    private static SPUtil prefs() {
        return SPUtil.getInstance("sp_file_name");
    }

    /**
     * The text is set directly with no key events. The id must name an EditText, or the cast
     * throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The 500 ms idle lets toasts, dialogs and started screens posted by the click run, so callers
     * can read lastToastText or latestDialog straight after.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRunner.idle(500);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Gathers every text under the decor view; callers use contains, so one line of a list or a
     * title is enough to match.
     */
    private static List<String> screen(Activity a) {
        return AppRunner.texts(a.getWindow().getDecorView());
    }

    /** The intent of the screen the app starts next, once the server's answer has come. */
    private static Intent next() {
        // Robolectric's getNextStartedActivity removes the intent it returns. Two calls in a row
        // therefore read two successive starts, which is how j107 checks the two agreement links
        // in order.
        StartJobsTest.nextIntent();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity nextScreen() {
        return StartJobsTest.nextScreen();
    }

    private static Activity signIn(String phone) {
        // AppRunner.signIn may hand back the main screen or null; on null, the screen the sign-in
        // started is taken with nextScreen instead.
        Activity main = AppRunner.signIn(phone);
        return main != null ? main : nextScreen();
    }

    /** Waits for the server's answer that shows text in the view id of a. */
    private static void shows(Activity a, int id, String text) {
        // The match is exact, so a partial or earlier text in the view keeps it waiting.
        AppRunner.await(() -> text.equals(text(a, id)));
    }

    /** Does what changes the profile and waits until the server has taken it ("修改成功"). */
    private static void saved(Runnable change) {
        // The toast count is taken before the change. Without it, the same success toast left by
        // an earlier save would pass the check at once. For example, after the nickname save, the
        // sex change must raise the count past the value taken here.
        int toasts = ShadowToast.shownToastCount();
        change.run();
        AppRunner.await(() -> ShadowToast.shownToastCount() > toasts && "修改成功".equals(AppRunner.lastToastText()));
    }

    /** Picks the row showing name in the list dialog the server's answer opens; a search dialog also needs its confirm. */
    private static void pick(String name) {
        // The lambda yields the dialog only once its texts contain name, so await waits for the
        // list the server's answer fills, not just for any dialog to appear.
        Dialog dialog = AppRunner.await(() -> {
            Dialog d = AppRunner.latestDialog();
            return d != null && AppRunner.texts(d.getWindow().getDecorView()).contains(name) ? d : null;
        });
        AppRunner.tapText(dialog.getWindow().getDecorView(), name);
        // A plain list dialog has no commit view and findViewById gives null. In that case the tap
        // on the row alone makes the choice.
        View commit = dialog.findViewById(R.id.commit);
        if (commit != null) {
            commit.performClick();
        }
        AppRunner.idle(500);
    }

    /** The view of the page fragment of type in the main screen. */
    private static View page(Activity main, Class<? extends Fragment> type) {
        // The first added fragment that is an instance of type wins. Its view may still be null if
        // the fragment has not created one yet.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Main › Mine, pulled down to load the user afresh, › the entry item. */
    private static Activity mine(Activity main, int item) {
        // The order matters. The tab tap creates MineFragment, and the 300 ms idle lets it attach
        // before autoRefresh, which returns false if the refresh could not start. The wait for
        // "刷新完成" makes sure the user data has come back before the entry is tapped.
        main.findViewById(R.id.item_mine).performClick();
        View mine = page(main, MineFragment.class);
        SmartRefreshLayout refresh = mine.findViewById(R.id.smart_refresh_layout);
        AppRunner.idle(300);
        assertTrue(refresh.autoRefresh());
        AppRunner.await(() -> AppRunner.texts(refresh).contains("刷新完成"));
        mine.findViewById(item).performClick();
        return nextScreen();
    }

    /** Taps id on screen, which starts a screen for a result; runs that screen and returns it with its request. */
    private static Object[] forResult(Activity screen, int id, Class<? extends Activity> type) {
        // The request intent is kept because result must pass the same intent to receiveResult.
        // The child is launched from it, so it sees the extras the parent put. The array holds
        // {request, child} in that order, and result casts them back by position.
        screen.findViewById(id).performClick();
        Intent request = next();
        assertEquals(type.getName(), request.getComponent().getClassName());
        return new Object[]{request, AppRunner.launch(type, request)};
    }

    /** Hands the finished child's result back to screen, as the system does. */
    private static void result(Activity screen, Object[] started) {
        Activity child = (Activity) started[1];
        // The child must already be finishing, meaning it set its result and called finish.
        // receiveResult then delivers its result code and data to the parent as the system does
        // when the child closes. The 500 ms idle lets the parent act on them.
        assertTrue(child.isFinishing());
        shadowOf(screen).receiveResult((Intent) started[0], shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRunner.idle(500);
    }

    /** Logs in again on the login screen, as after a restart; returns the screen it opens (null if refused). */
    private static Activity logInAgain(String phone, String password) {
        // Each call opens a fresh LoginActivity. The agreement checkbox is tapped before login,
        // and the returned screen is whatever nextScreen finds afterwards.
        Activity login = AppRunner.launch(LoginActivity.class);
        type(login, R.id.name_edit, phone);
        type(login, R.id.pwd_edit, password);
        ((CheckBox) login.findViewById(R.id.agree_button_view)).performClick();
        login.findViewById(R.id.login_txt).performClick();
        return nextScreen();
    }

    /** Logs in on the login screen with what the server refuses: nothing opens once the answer has come. */
    private static void refusedLogIn(String phone, String password) {
        Activity login = AppRunner.launch(LoginActivity.class);
        type(login, R.id.name_edit, phone);
        type(login, R.id.pwd_edit, password);
        ((CheckBox) login.findViewById(R.id.agree_button_view)).performClick();
        // Unlike logInAgain, this waits a further 2000 ms after the click before checking that
        // nothing opened. This gives a late answer time to start a screen and fail the test.
        click(login, R.id.login_txt);
        AppRunner.idle(2000);
        StartJobsTest.noScreenStarted();
    }

    private static Activity bindScreen(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPersonInfoActivity.class);
        // The user_id comes from the preferences, so signIn must have run first. Otherwise the
        // screen gets whatever id those preferences still hold.
        intent.putExtra("key_person_id", prefs().getInt("user_id"));
        intent.putExtra("key_phone_number", phone);
        return AppRunner.launch(BindPersonInfoActivity.class, intent);
    }

    @Test
    public void j08BindTheHouseholdAfterSignUp() {
        Activity main = signIn("13910010008");
        Activity bind = bindScreen("13910010008");
        assertEquals("13910010008", text(bind, R.id.person_phone_edit));
        // Submit stays disabled until type, community, building, room, sex and name are all set.
        // The test checks it both before and after filling them in.
        assertFalse(bind.findViewById(R.id.submit_txt).isEnabled());
        click(bind, R.id.village_type_layout);
        pick("住宅小区");
        click(bind, R.id.village_layout);
        pick("幸福小区");
        click(bind, R.id.building_layout);
        pick("2栋");
        type(bind, R.id.room_edit, "301");
        click(bind, R.id.sex_layout);
        pick("女");
        type(bind, R.id.person_name_edit, "王小红");
        assertTrue(bind.findViewById(R.id.submit_txt).isEnabled());
        click(bind, R.id.submit_txt);
        // Binding is done when the main screen opens, the bind screen finishes and the new
        // community name is stored in the preferences.
        assertEquals(MainActivity.class, nextScreen().getClass());
        assertTrue(bind.isFinishing());
        assertEquals("幸福小区", prefs().getString("user_village_name"));

        Activity profile = mine(main, R.id.user_info_layout); // read back from the server
        // The address is the community, building and room joined with no separator: "幸福小区" + "2栋"
        // + "301".
        assertEquals("幸福小区2栋301", text(profile, R.id.bind_address_text));
        assertEquals("女", text(profile, R.id.sex_text));
        assertEquals("王小红", text(profile, R.id.user_name_text));
    }

    @Test
    public void bindingAsksForTheTypeFirstAndAUnitNeedsNoRoom() {
        Activity main = signIn("13910010009");
        Activity bind = bindScreen("13910010009");
        // Each picker checks its prerequisite first: the community needs a type, and the building
        // needs a community. Both are shown as toasts.
        click(bind, R.id.village_layout);
        assertEquals("请先选择小区类型", AppRunner.lastToastText());
        click(bind, R.id.village_type_layout);
        pick("住宅小区");
        click(bind, R.id.building_layout);
        assertEquals("请先选择小区", AppRunner.lastToastText());

        click(bind, R.id.village_type_layout);
        // Picking this type hides the building row, so no building or room is asked for. A contact
        // name in name_edit takes their place, and the address shows the community alone.
        pick("事业单位");
        assertEquals(View.GONE, bind.findViewById(R.id.building_layout).getVisibility());
        click(bind, R.id.village_layout);
        pick("市环卫所");
        type(bind, R.id.name_edit, "李主任");
        assertTrue(bind.findViewById(R.id.submit_txt).isEnabled());
        click(bind, R.id.submit_txt);
        assertEquals(MainActivity.class, nextScreen().getClass());
        Activity profile = mine(main, R.id.user_info_layout);
        assertEquals("市环卫所", text(profile, R.id.bind_address_text));
        assertEquals("李主任", text(profile, R.id.user_name_text));
    }

    @Test
    public void j99j100MessagesWithTheUnreadBadge() {
        Activity main = signIn("13910010099");
        View home = page(main, HomeFragment.class);
        TextView badge = home.findViewById(R.id.un_read_message_count_txt);
        // The new account starts with two unread messages. Opening one detail should drop the
        // count that Home asks for afresh to one.
        AppRunner.await(() -> "2".equals(badge.getText().toString()));
        home.findViewById(R.id.message_layout).performClick();
        Activity list = nextScreen();
        assertEquals(MessageListActivity.class, list.getClass());
        // The list fills in only after the server's answer, so the test waits for one message text
        // before asserting anything else on the screen.
        AppRunner.await(() -> screen(list).contains("完成小区绑定后即可申请投递二维码。"));
        assertTrue(screen(list).contains("消息中心"));
        AppRunner.tapText(list.getWindow().getDecorView(), "欢迎使用垃圾分类回收，正确分类投递即可获得积分。");
        Activity detail = nextScreen();
        assertEquals(MessageDetailActivity.class, detail.getClass());
        shows(detail, R.id.title_text, "欢迎加入");

        main.findViewById(R.id.item_mine).performClick();
        main.findViewById(R.id.item_home).performClick(); // Home comes up again and asks the count afresh
        AppRunner.await(() -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void j101EditTheProfile() throws IOException {
        Activity main = signIn("13910010101");
        Activity profile = mine(main, R.id.user_info_layout);
        assertEquals(ChangePersonInfoActivity.class, profile.getClass());
        // The expected default nickname carries the last four digits of the phone, as "用户0110"
        // does for 13910010110 in j110.
        assertEquals("用户0101", text(profile, R.id.user_nick_name_text));
        assertEquals("13910010101", text(profile, R.id.bind_phone_text));
        assertFalse("a bound phone is locked", profile.findViewById(R.id.bind_phone_layout).isClickable());

        // The nickname is typed and saved on the child. result runs inside saved, so the wait
        // covers what the profile does once it gets the child's result.
        Object[] edit = forResult(profile, R.id.user_nick_name_layout, ChangeInformationActivity.class);
        Activity nick = (Activity) edit[1];
        assertEquals("用户0101", text(nick, R.id.name_edit));
        type(nick, R.id.name_edit, "小绿");
        click(nick, R.id.save_txt);
        saved(() -> result(profile, edit));
        assertEquals("小绿", text(profile, R.id.user_nick_name_text));

        // a new avatar picked from the gallery: the photo goes up and the profile keeps where it lies
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.head_image_layout);
        AppRunner.latestDialog().findViewById(R.id.galley_layout).performClick();
        // The profile may start more than one screen for a result. The loop drops each one until
        // the request with code 33, whose intent is answered next. If none has that code, the next
        // call returns null and the loop throws NullPointerException.
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        while (picker.requestCode != 33) {
            picker = shadowOf(profile).getNextStartedActivityForResult();
        }
        // Four bytes are written to me.jpg in the public Pictures directory. Its file Uri goes
        // back as the answer's data.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Intent picked = new Intent().setData(Uri.fromFile(photo)); // what the picker answers
        Intent pickerIntent = picker.intent;
        saved(() -> shadowOf(profile).receiveResult(pickerIntent, Activity.RESULT_OK, picked));
        // A fresh login's raw response is searched for a value ending in _me.jpg, so the stored
        // avatar name must keep the picked file name as its suffix.
        assertTrue(AppRunner.postSignedIn("garbage/app/user/registerLogin/loginName",
            "{\"loginUser\":\"13910010101\",\"password\":\"secret1\"}").contains("_me.jpg\""));

        // Sex is saved by the pick itself, so the tap and the pick are both inside saved. For
        // school, grade and class only the pick is awaited, and they go in that order because each
        // needs the one before.
        saved(() -> {
            click(profile, R.id.sex_layout);
            pick("男");
        });
        click(profile, R.id.school_layout);
        saved(() -> pick("实验小学"));
        click(profile, R.id.grade_layout);
        saved(() -> pick("一年级"));
        click(profile, R.id.class_layout);
        saved(() -> pick("二班"));

        // Opening the profile again through mine refreshes from the server, so the values come
        // from the server and not from the edited screen. The Mine page is checked for the new
        // nickname too.
        Activity again = mine(main, R.id.user_info_layout); // read back from the server
        assertTrue(AppRunner.texts(page(main, MineFragment.class)).contains("小绿"));
        assertEquals("小绿", text(again, R.id.user_nick_name_text));
        assertEquals("男", text(again, R.id.sex_text));
        assertEquals("实验小学", text(again, R.id.school_text));
        assertEquals("一年级", text(again, R.id.grade_text));
        assertEquals("二班", text(again, R.id.class_text));
    }

    @Test
    public void profileRefusesAnEmptyNameAndAsksForSchoolBeforeGradeAndGradeBeforeClass() {
        Activity profile = mine(signIn("13910010102"), R.id.user_info_layout);
        // The grade before a school, and the class before a grade, are each refused with a toast.
        click(profile, R.id.grade_layout);
        assertEquals("请先选择学校", AppRunner.lastToastText());
        click(profile, R.id.class_layout);
        assertEquals("请先选择年级", AppRunner.lastToastText());

        Activity nick = (Activity) forResult(profile, R.id.user_nick_name_layout, ChangeInformationActivity.class)[1];
        // An empty nickname is refused with a toast, and the editor stays open.
        type(nick, R.id.name_edit, "");
        click(nick, R.id.save_txt);
        assertEquals("请输入昵称", AppRunner.lastToastText());
        assertFalse(nick.isFinishing());
    }

    @Test
    public void j102ChangeTheBoundCommunity() {
        Activity main = signIn("13910010112");
        Activity profile = mine(main, R.id.user_info_layout);
        Object[] started = forResult(profile, R.id.bind_address_layout, ChangeBindAddressActivity.class);
        Activity change = (Activity) started[1];
        click(change, R.id.village_type_layout);
        pick("住宅小区");
        click(change, R.id.building_layout);
        // The building needs a community, and saving needs a room. Both are refused with a toast
        // before the full address is entered.
        assertEquals("请先选择小区", AppRunner.lastToastText());
        click(change, R.id.village_layout);
        pick("阳光花园");
        click(change, R.id.building_layout);
        pick("A座");
        click(change, R.id.save_txt);
        assertEquals("请输入门牌号", AppRunner.lastToastText());
        type(change, R.id.room_edit, "1202");
        click(change, R.id.save_txt);
        saved(() -> result(profile, started));
        // The address joins community, building and room: "阳光花园" + "A座" + "1202". The stored
        // community name follows the change.
        assertEquals("阳光花园A座1202", text(profile, R.id.bind_address_text));
        assertEquals("阳光花园", prefs().getString("user_village_name"));

        Activity again = mine(main, R.id.user_info_layout);
        assertEquals("阳光花园A座1202", text(again, R.id.bind_address_text));
    }

    @Test
    public void j103ChangeThePhoneNumberWithAnSmsCode() {
        // The sign-in comes first, so the screen acts for that account.
        signIn("13910010103");
        // the profile opens this screen for an account without a phone; it takes no extras
        Activity change = AppRunner.launch(ChangePhoneNumberActivity.class);
        click(change, R.id.get_captcha_button);
        assertEquals("请先输入手机号", AppRunner.lastToastText());
        // An empty number and a seven-digit one are each refused with their own toast before any
        // code is asked for.
        type(change, R.id.phone_edit, "1391001");
        click(change, R.id.get_captcha_button);
        assertEquals("请输入正确的手机号", AppRunner.lastToastText());

        type(change, R.id.phone_edit, "13910010113");
        click(change, R.id.get_captcha_button);
        // Waits until the server has recorded a code sent to the new number; that code is what the
        // test types back.
        String code = AppRunner.await(() -> StandInServer.lastSmsCode("13910010113"));
        // The wrong code always differs from the real one. If the real code is "000000" the test
        // types "111111", and otherwise it types "000000".
        type(change, R.id.pwd_edit, "000000".equals(code) ? "111111" : "000000");
        click(change, R.id.bind_txt);
        AppRunner.idle(1000);
        assertFalse("a wrong code binds nothing", change.isFinishing());
        type(change, R.id.pwd_edit, code);
        click(change, R.id.bind_txt);
        // The screen finishes only after a correct code, and its result carries the new number
        // under key_phone_number.
        AppRunner.await(change::isFinishing);
        assertEquals("13910010113", shadowOf(change).getResultIntent().getStringExtra("key_phone_number"));

        refusedLogIn("13910010103", "secret1"); // the old number is gone
        // The password stays "secret1"; only the login name moved to the new number.
        assertEquals(MainActivity.class, logInAgain("13910010113", "secret1").getClass());
    }

    @Test
    public void j105UnregisterAfterReadingTheNotice() {
        Activity profile = mine(signIn("13910010105"), R.id.user_info_layout);
        click(profile, R.id.user_unregister_layout);
        Activity notice = nextScreen();
        assertEquals(UnregisterActivity.class, notice.getClass());
        click(notice, R.id.prompt_agree);
        Dialog confirm = AppRunner.latestDialog();
        assertTrue(AppRunner.texts(confirm.getWindow().getDecorView()).contains("确认要注销账号吗，注销后将不可恢复？"));
        // Cancelling through left_layout must start no screen, so the account is still open when
        // the test confirms through right_layout.
        confirm.findViewById(R.id.left_layout).performClick(); // changes her mind first
        AppRunner.idle(1000);
        StartJobsTest.noScreenStarted();

        click(notice, R.id.prompt_agree);
        AppRunner.latestDialog().findViewById(R.id.right_layout).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // Closing the account sends the app to login and turns auto-login off. The later refused
        // login shows the server dropped the account.
        assertFalse(prefs().getBoolean("is_auto_login"));
        refusedLogIn("13910010105", "secret1"); // the account is closed
    }

    @Test
    public void j106TurnPushOff() {
        Activity settings = mine(signIn("13910010106"), R.id.system_setting_layout);
        assertEquals(MySystemSettingActivity.class, settings.getClass());
        CompoundButton push = settings.findViewById(R.id.switch_push);
        // Push starts on for a new account. The click turns it off and writes 0 to the preferences
        // at once, and the await then waits until a fresh login reports pushStatus 0.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(push.isChecked());
        assertEquals(0, prefs().getInt("push_status"));
        AppRunner.await(() -> AppRunner.postSignedIn("garbage/app/user/registerLogin/loginName",
            "{\"loginUser\":\"13910010106\",\"password\":\"secret1\"}").contains("\"pushStatus\":0"));

        logInAgain("13910010106", "secret1"); // the server keeps the choice
        assertEquals(0, prefs().getInt("push_status"));
        // The default true makes a missing key fail the check, so the login must have written
        // false.
        assertFalse(prefs().getBoolean("is_show_promotion", true));
    }

    @Test
    public void j107ClearTheCacheReadTheAgreementsAndSeeTheVersion() throws IOException {
        Activity main = signIn("13910010107");
        // Two 1024-byte files make 2048 bytes in the app's directory, which the screen is expected
        // to show as "2.00KB".
        File dir = new File(FileUtils.getGarbageDir());
        dir.mkdirs();
        Files.write(new File(dir, "a.jpg").toPath(), new byte[1024]);
        Files.write(new File(dir, "b.jpg").toPath(), new byte[1024]);
        Activity settings = mine(main, R.id.system_setting_layout);
        assertEquals("1.0.0", text(settings, R.id.version_txt));
        assertEquals("2.00KB", text(settings, R.id.cache_txt));

        click(settings, R.id.clear_cache_layout);
        Dialog confirm = AppRunner.latestDialog();
        assertTrue(AppRunner.texts(confirm.getWindow().getDecorView()).contains("确认清除缓存？"));
        // Confirming through right_layout empties the directory. The size then reads "0B" and
        // a.jpg is gone.
        confirm.findViewById(R.id.right_layout).performClick();
        AppRunner.idle(300);
        assertEquals("清除成功", AppRunner.lastToastText());
        assertEquals("0B", text(settings, R.id.cache_txt));
        assertFalse(new File(dir, "a.jpg").exists());

        click(settings, R.id.protocol_layout);
        Intent protocol = next();
        assertEquals(WebViewHaveTitleActivity.class.getName(), protocol.getComponent().getClassName());
        // Both agreements open the same web screen, told apart only by the end of web_view_url.
        assertTrue(protocol.getStringExtra("web_view_url").endsWith("#/userProtocol"));
        click(settings, R.id.policy_layout);
        assertTrue(next().getStringExtra("web_view_url").endsWith("#/privacyPolicy"));
    }

    @Test
    public void j108LogOut() {
        Activity settings = mine(signIn("13910010108"), R.id.system_setting_layout);
        click(settings, R.id.out_login_txt);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertFalse(prefs().getBoolean("is_auto_login"));
        // Logging out turns auto-login off and leaves an empty token in the preferences.
        assertEquals("", prefs().getString("request_header_token"));

        // A settings screen opened while logged out hides the logout button but keeps its space
        // (INVISIBLE), and removes the push row entirely (GONE).
        Activity loggedOut = AppRunner.launch(MySystemSettingActivity.class);
        assertEquals(View.INVISIBLE, loggedOut.findViewById(R.id.out_login_txt).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.switch_push_layout).getVisibility());
    }

    @Test
    public void j109AboutUs() {
        Activity about = mine(signIn("13910010109"), R.id.about_us_activity);
        assertEquals(AboutUsActivity.class, about.getClass());
        assertTrue(screen(about).contains("关于分多哆"));
        assertTrue(text(about, R.id.content_text).trim().startsWith("随着人民生活水平不断提高"));
    }

    @Test
    public void j110TheInvitationCodeCountsTheFriendsItBrought() {
        Activity main = signIn("13910010110");
        // The invitation code is read from the preferences the sign-in filled. A second number
        // then registers with it through raw posts: sendSMS first, so lastSmsCode has a code for
        // the register call.
        String code = prefs().getString("user_invitation_code");
        AppRunner.post("garbage/app/user/registerLogin/sendSMS", "{\"tel\":\"13910010120\",\"flag\":1}");
        AppRunner.post("garbage/app/user/registerLogin/register", "{\"tel\":\"13910010120\",\"password\":\"secret1\",\"useCode\":\""
            + code + "\",\"smsCode\":\"" + StandInServer.lastSmsCode("13910010120") + "\"}");

        Activity invite = mine(main, R.id.my_invitation_code_layout);
        assertEquals(MyInvitationCodeActivity.class, invite.getClass());
        assertEquals(code, text(invite, R.id.my_invitation_code));
        // The one friend registered above makes the count one. The nickname shown is the inviting
        // account's own.
        assertEquals("已邀请1人", text(invite, R.id.invite_person_count));
        assertEquals("用户0110", text(invite, R.id.person_nick_name));

        // Copying puts the code on the clipboard as the first item of its primary clip. Sharing
        // opens a dialog, checked only by its button_1 view.
        click(invite, R.id.copy_btn);
        assertEquals("复制成功", AppRunner.lastToastText());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(invite, R.id.enjoy_txt);
        assertNotNull("the share choices", AppRunner.latestDialog().findViewById(R.id.button_1));
    }
}
