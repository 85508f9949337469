/*
 * Runs the app's start-up and account screens under Robolectric against a local server that
 * AppRunner starts once per class. Each test starts from cleared preferences and launches a
 * screen. It then types into views, clicks them and waits through AppRunner. It follows the
 * screens the app starts by reading the shadow application's queue of started intents. Helpers
 * share that queue, so nextIntent, nextScreen and noScreenStarted all consume or inspect the same
 * sequence, and their order in a test matters.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.PrivacyPromptDialog;
import xywg.garbage.user.view.activity.FindBackPasswordActivity;
import xywg.garbage.user.view.activity.GuidePageActivity;
import xywg.garbage.user.view.activity.LoginActivity;
import xywg.garbage.user.view.activity.MainActivity;
import xywg.garbage.user.view.activity.RegisterActivity;
import xywg.garbage.user.view.activity.SplashActivity;

/**
 * Jobs of the start: the launcher with its privacy prompt and version check, the guide, logging
 * in by password and by SMS code, registering, finding back a password, the five main tabs and the
 * later start that logs in by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test, so every test talks to the same server and shares its
        // registered accounts and sent codes; that is why each test uses its own phone number.
        AppRunner.startServer();
    }

    /** A first start: the stored preferences outlive a test within the JVM. */
    @Before
    public void firstStart() {
        // The same preference file name is read back in the assertions below, so the keys cleared
        // here are the ones the tests check.
        SPUtil prefs = SPUtil.getInstance("sp_file_name");
        prefs.remove("isAgreePrivacy");
        prefs.remove("isFirstComeMainApp");
        prefs.remove("is_auto_login");
        // Clearing all four keys matters because j01LaterStartGoesStraightToMain leaves agreement
        // and login state behind, which would make later tests skip the privacy prompt and land on
        // Main.
        prefs.remove("request_header_token");
    }

    /**
     * The intent of the next screen the app starts, once the server's answer has come; the
     * system's permission requests on the way are passed over.
     */
    static Intent nextIntent() {
        // Waits until the queue of started activities has a head that names a component, or until
        // AppRunner.await gives up.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        return AppRunner.await(() -> {
            Intent next = app.peekNextStartedActivity();
            // An intent with no component names no screen of the app, so it is dropped. The loop
            // stops at the first explicit intent, which peek leaves in the queue.
            while (next != null && next.getComponent() == null) {
                app.getNextStartedActivity();
                next = app.peekNextStartedActivity();
            }
            return next;
        });
    }

    /** The screen the app starts next, created as the system would. */
    static Activity nextScreen() {
        // The returned intent is discarded; the call only waits until an explicit intent heads the
        // queue, so followNext has a screen to create.
        nextIntent();
        return AppRunner.followNext();
    }

    /** No screen of the app was started (the system's permission requests aside). */
    static void noScreenStarted() {
        Intent next;
        // Drains the whole queue; any entry with a component fails the test, and component-less
        // entries pass.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull("started " + next, next.getComponent());
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Ticks the agreement box (a user ticks it only when it is not ticked yet). */
    private static void agree(Activity a) {
        CheckBox box = a.findViewById(R.id.agree_button_view);
        // performClick toggles the box, so clicking an already ticked box would untick it and make
        // the next submit fail the agreement check.
        if (!box.isChecked()) {
            box.performClick();
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The pause after each click lets the click's work and any server answer settle before the
        // caller types or asserts further.
        AppRunner.idle(500);
    }

    /** The launcher's path on a first start: the privacy prompt, agree, the version check, then Login. */
    private static Activity startAndAgree() {
        Activity splash = AppRunner.launch(SplashActivity.class);
        Dialog prompt = AppRunner.latestDialog();
        assertNotNull("the privacy prompt", prompt);
        // Agreeing is what lets the splash go on to the version check; without this click no next
        // screen is started.
        prompt.findViewById(R.id.prompt_agree).performClick();
        Activity next = nextScreen(); // after the version answer and the splash's 2 s wait
        assertTrue(splash.isFinishing());
        return next;
    }

    /** On the login screen's SMS tab: asks a code for phone and types it in. */
    private static void captchaTab(Activity login, String phone, boolean typeTheCode) {
        ((XTabLayout) login.findViewById(R.id.login_tab_layout)).getTabAt(1).getTabView().performClick();
        // On the SMS tab the same two fields are reused: name_edit holds the phone and pwd_edit
        // holds the code.
        type(login, R.id.name_edit, phone);
        click(login, R.id.get_captcha_button);
        if (typeTheCode) {
            type(login, R.id.pwd_edit, code(phone));
        }
        // Ticking comes last, after any typing, so every call of this helper submits with the
        // agreement ticked.
        agree(login);
    }

    /** Logs in by password on the login screen (a refusal shows nothing: see the refusal tests). */
    private static void logIn(Activity login, String phone, String password) {
        type(login, R.id.name_edit, phone);
        type(login, R.id.pwd_edit, password);
        // Ticking before the click means a refused login here fails on the password, not on the
        // agreement.
        agree(login);
        click(login, R.id.login_txt);
    }

    /** The SMS code the server sent to phone, once it has. */
    private static String code(String phone) {
        return AppRunner.await(() -> StandInServer.lastSmsCode(phone));
    }

    /** Nothing more was started, now that every answer has come. */
    private static void nothingElseStarted() {
        // Waiting first means a screen started late by a slow answer is still caught by the drain.
        AppRunner.idle(1000);
        noScreenStarted();
    }

    @Test
    public void j01FirstStartAgreesToPrivacyAndOpensLogin() {
        Activity login = startAndAgree();
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(SPUtil.getInstance("sp_file_name").getBoolean("isAgreePrivacy"));
    }

    @Test
    public void j01DisagreeingEndsTheApp() {
        Activity splash = AppRunner.launch(SplashActivity.class);
        AppRunner.latestDialog().findViewById(R.id.prompt_not_agree).performClick();
        AppRunner.idle(2500);
        assertTrue(splash.isFinishing());
        noScreenStarted();
    }

    @Test
    public void j01LaterStartGoesStraightToMain() {
        AppRunner.registerOnServer("13909010001", "secret1");
        // This first run stores agreement and login state; the second launch below relies on both
        // being present.
        logIn(startAndAgree(), "13909010001", "secret1");
        assertEquals(MainActivity.class, nextScreen().getClass());

        Activity splash = AppRunner.launch(SplashActivity.class);
        // latestDialog may be null or another dialog; the test only rules out a privacy prompt.
        assertFalse("no prompt once agreed", AppRunner.latestDialog() instanceof PrivacyPromptDialog);
        assertEquals(MainActivity.class, nextScreen().getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j02GuidePagesEndInLogin() {
        Activity guide = AppRunner.launch(GuidePageActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps straight to the last of the three pages, index 2, without animation, so the drag
        // below starts there.
        pager.setCurrentItem(2, false);
        AppRunner.idle(300);
        // a drag on the last page that goes nowhere ends the guide
        assertTrue(pager.beginFakeDrag());
        // A negative drag pulls toward a page after the last one, which does not exist, so the
        // pager cannot move.
        pager.fakeDragBy(-100);
        pager.endFakeDrag();
        AppRunner.idle(500);
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class, nextScreen().getClass());
    }

    @Test
    public void loginByPasswordLandsOnMain() {
        Activity main = AppRunner.signIn("13900000001");
        // signIn may hand back the created Main screen or null; with null, the screen is taken
        // from the queue instead.
        assertEquals(MainActivity.class, main != null ? main.getClass() : nextScreen().getClass());
    }

    @Test
    public void j04LoginBySmsCodeLandsOnMain() {
        AppRunner.registerOnServer("13909010004", "secret1");
        Activity login = AppRunner.launch(LoginActivity.class);
        captchaTab(login, "13909010004", true);
        // Waits until the joined texts of the captcha button end with the expected suffix, so the
        // login click comes only after the button has changed to that text.
        AppRunner.await(() -> String.join("", AppRunner.texts(login.findViewById(R.id.get_captcha_button))).endsWith("秒后重新获取"));
        click(login, R.id.login_txt);
        assertEquals(MainActivity.class, nextScreen().getClass());
        // A login by code must store the phone under user_phone in the same preference file.
        assertEquals("13909010004", SPUtil.getInstance("sp_file_name").getString("user_phone"));
    }

    @Test
    public void j06RegisterWithSmsCodeThenLogIn() {
        Activity login = AppRunner.launch(LoginActivity.class);
        click(login, R.id.register_button);
        Activity register = nextScreen();
        assertEquals(RegisterActivity.class, register.getClass());
        type(register, R.id.phone_edit, "13909010006");
        click(register, R.id.get_captcha_button);
        type(register, R.id.captcha_edit, code("13909010006"));
        type(register, R.id.password_edit, "green66");
        type(register, R.id.password_edit_again, "green66");
        agree(register);
        click(register, R.id.register_txt);
        // nextScreen waits for the registration answer, so the toast is read only after it could
        // have been shown.
        Activity again = nextScreen();
        assertEquals("注册成功，请登录", AppRunner.lastToastText());
        assertTrue(register.isFinishing());
        assertEquals(LoginActivity.class, again.getClass());
        logIn(again, "13909010006", "green66");
        assertEquals(MainActivity.class, nextScreen().getClass());
    }

    @Test
    public void j07FindBackPasswordThenLogInWithTheNewOne() {
        AppRunner.registerOnServer("13909010007", "oldpass1");
        Activity login = AppRunner.launch(LoginActivity.class);
        click(login, R.id.find_back_password_button);
        Activity find = nextScreen();
        assertEquals(FindBackPasswordActivity.class, find.getClass());
        type(find, R.id.phone_edit, "13909010007");
        click(find, R.id.get_captcha_button);
        type(find, R.id.captcha_edit, code("13909010007"));
        type(find, R.id.password_edit, "newpass2");
        type(find, R.id.password_edit_again, "newpass2");
        click(find, R.id.find_back_txt);
        Activity again = nextScreen();
        assertEquals("找回成功，请登录", AppRunner.lastToastText());
        assertEquals(LoginActivity.class, again.getClass());
        // The old password must be refused; logIn asserts nothing, so the refusal is proven by
        // nextScreen below yielding only one Main and nothing else started after it.
        logIn(again, "13909010007", "oldpass1"); // refused
        logIn(again, "13909010007", "newpass2");
        assertEquals(MainActivity.class, nextScreen().getClass());
        nothingElseStarted();
    }

    @Test
    public void j122SwitchTheFiveTabsAndBackOnceWarns() {
        Activity main = AppRunner.signIn("13909010122");
        main = main != null ? main : nextScreen();
        ViewPager pager = main.findViewById(R.id.viewpager);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // The order visits each item once and ends on home. For example, the first click on
        // item_service must show page 1, and the last click on item_home returns to page 0. Each
        // click therefore moves to a different page from the one before.
        int[] items = {R.id.item_service, R.id.item_mall, R.id.item_supermarket, R.id.item_mine, R.id.item_home};
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            AppRunner.idle(300);
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(nav.getMenu().getItem(pages[i]).isChecked());
        }
        main.findViewById(R.id.item_mine).performClick();
        // Waits until the texts shown in the pager contain the name the server gives this account,
        // proving the mine page loaded the user's data.
        AppRunner.await(() -> AppRunner.texts(pager).contains("用户0122"));

        // A single back press must only warn; the screen stays open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        AppRunner.idle(2100); // the warning lapses, so a later back press warns again
    }

    @Test
    public void loginRefusesAWrongPasswordAnEmptyPhoneAndAWrongCode() {
        AppRunner.registerOnServer("13909010010", "secret1");
        Activity login = AppRunner.launch(LoginActivity.class);
        logIn(login, "13909010010", "secret2"); // a wrong password

        // An empty phone with the code request must produce the expected toast before any code is
        // sent.
        captchaTab(login, "", false);
        assertEquals("请先输入手机号", AppRunner.lastToastText());

        captchaTab(login, "13909010010", false);
        // Picks a code that surely differs from the real one. If the server sent "000000",
        // "111111" is typed; otherwise "000000" is typed.
        type(login, R.id.pwd_edit, "000000".equals(code("13909010010")) ? "111111" : "000000");
        click(login, R.id.login_txt); // a wrong code
        nothingElseStarted();
        assertFalse(login.isFinishing());
        // No login succeeded in any of the three attempts, so the token key, cleared in
        // firstStart, still reads as empty.
        assertEquals("", SPUtil.getInstance("sp_file_name").getString("request_header_token"));
    }

    @Test
    public void registerRefusesUnmatchedPasswordsAndAnUncheckedAgreement() {
        Activity register = AppRunner.launch(RegisterActivity.class);
        type(register, R.id.phone_edit, "13909010011");
        click(register, R.id.get_captcha_button);
        type(register, R.id.captcha_edit, code("13909010011"));
        type(register, R.id.password_edit, "green66");
        type(register, R.id.password_edit_again, "green77");
        // The agreement is not ticked yet. The expected toast shows the agreement check fires
        // before the password comparison.
        click(register, R.id.register_txt);
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", AppRunner.lastToastText());
        agree(register);
        click(register, R.id.register_txt);
        // Once the box is ticked, the mismatch between "green66" and "green77" is what blocks the
        // submit.
        assertEquals("两次密码不一致，请确认", AppRunner.lastToastText());
        assertFalse(register.isFinishing());
        noScreenStarted();
    }
}
