/*
 * Robolectric tests that drive the signed-in app against the server that AppRunner starts once for
 * the class, then check what appears: view texts, started intents, dialogs, popups and toasts.
 * Every test first sets the device location and permissions, either through at or through signIn,
 * which calls it, and then logs in; login also records phoneEnd, which myPosts uses to tell that
 * the user's own home page has loaded. await polls the app until a condition holds, because server
 * answers arrive only while AppRunner idles. started removes intents from one queue in order, so
 * each tap's intent must be read before the next tap. Tests that check what the server stored
 * reopen a page through myPosts or neighbour instead of trusting the list already on screen.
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
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.MapAppChooserDialog;
import xywg.garbage.user.common.dialog.MapMarkInfoDialog;
import xywg.garbage.user.common.dialog.PromotionDialog;
import xywg.garbage.user.common.dialog.ReportDialog;
import xywg.garbage.user.fragment.HomeFragment;
import xywg.garbage.user.fragment.ServiceFragment;
import xywg.garbage.user.group.activity.GroupGoodDetailActivity;
import xywg.garbage.user.property.activity.PropertyMainActivity;
import xywg.garbage.user.view.activity.ActivityGoodsDetailActivity;
import xywg.garbage.user.view.activity.ActivityHomeMakingActivity;
import xywg.garbage.user.view.activity.AddFriendActivity;
import xywg.garbage.user.view.activity.AllActivityContentActivity;
import xywg.garbage.user.view.activity.AllServiceModuleActivity;
import xywg.garbage.user.view.activity.ChangePersonInfoActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;
import xywg.garbage.user.view.activity.LocationMapActivity;
import xywg.garbage.user.view.activity.MyHomePageActivity;
import xywg.garbage.user.view.activity.MyQrCodeActivity;
import xywg.garbage.user.view.activity.NewsDetailActivity;
import xywg.garbage.user.view.activity.PersonHomePageActivity;
import xywg.garbage.user.view.activity.PhoneRecyclingSelectModelsActivity;
import xywg.garbage.user.view.activity.QuestionActivity;
import xywg.garbage.user.view.activity.ReleaseNewsActivity;
import xywg.garbage.user.view.activity.ServiceSearchActivity;
import xywg.garbage.user.view.activity.ToThrowServiceActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;
import xywg.garbage.user.view.activity.WebViewNoTitleActivity;

/**
 * Jobs of the Home and Service tabs and of the community: the dashboard, drop-off machines and
 * the map, news, services, the help centre, home pages, posts, comments, likes, reports,
 * follows and friends (J09-J22).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The seed's community user, who has two posts (2 newest). */
    private static final int NEIGHBOUR = 900;

    /**
     * Runs once before any test, so every test shares one server and its data; each test signs in
     * with its own phone number so that posts, likes and follows from one test do not change
     * another test's counts.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /** Grants the home tab's permissions and puts the device at lat/lng (the setting the map stand-ins read). */
    private static void at(String lat, String lng) {
        // Marks these permissions as granted on the shadow application, so the app's permission
        // checks pass and no request prompt blocks the home tab.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // The coordinates are stored as strings, and commit writes synchronously, so the values
        // are in place before the caller signs in and the app reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("amap_location", Context.MODE_PRIVATE).edit()
            .putString("latitude", lat).putString("longitude", lng).putString("city", "上海市").commit();
    }

    /**
     * Returns the root view of the first fragment of the given type in the activity's support
     * fragment manager, and fails the test when no such fragment has been added yet; the cast
     * requires main to be a FragmentActivity.
     */
    private static View tab(Activity main, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // An AssertionError makes a missing tab a test failure with the fragment's name, not a
        // NullPointerException later on.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Signs in where the seed's machines are, with the home tab's permissions granted. */
    private static Activity signIn(String phone) {
        // These coordinates are about 0.0004° of latitude and 0.0007° of longitude from the
        // machine at 31.2304, 121.4737 that j10 expects; that is roughly 44 m and 66 m, or about
        // 79 m in a straight line, which shows as the "距我0.08km" checked in j09.
        at("31.2300", "121.4730");
        return login(phone);
    }

    /** The last four digits of the signed-in phone: the end of the user's default nickname. */
    private static String phoneEnd;

    private static Activity login(String phone) {
        // For an 11-digit phone such as "13911000010", characters from index 7 give "0010", so the
        // default nickname is "用户0010". A phone shorter than 8 characters would throw. The field
        // is static, so the most recent login wins; j21 changes it when it signs in as the friend.
        phoneEnd = phone.substring(7);
        // A null result means the main screen had not been reached when AppRunner.signIn returned.
        Activity main = AppRunner.signIn(phone);
        // the first login of a run may answer after the helper stopped waiting
        for (int i = 0; main == null && i < 20; i++) {
            AppRunner.idle(500);
            main = AppRunner.followNext();
        }
        return main;
    }

    /** Lets the app run until done holds (the server's answers come in between), at most 5 s. */
    private static void await(BooleanSupplier done) {
        // Polls at most 50 times with 100 ms of idling each. When the condition never holds it
        // returns without failing, which is why every caller asserts the same condition afterwards
        // to get a readable failure.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            AppRunner.idle(100);
        }
    }

    private static boolean shows(View root, String text) {
        // Matches a whole text exactly, not a substring, so "1 条评论" does not match "11 条评论".
        return AppRunner.texts(root).contains(text);
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns and yields null when the queue is
        // empty; this is what the assertNull checks rely on to show that a tap opened nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertNotNull("nothing opened, " + type.getSimpleName() + " expected", intent);
        // Compares class names only; an intent without a component, such as the map app's
        // navigation intent, would throw here, so j10 checks that one by package instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // The 500 ms of idling lets posted UI work and any server reply triggered by the click run
        // before the caller looks at the screen.
        AppRunner.idle(500);
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** The newest shown dialog of the type, or null. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // Robolectric keeps dialogs in the order they were shown, and dismissed ones stay in the
        // list, so the search runs backwards and skips any that are no longer showing.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    private static List<String> screen(Activity a) {
        return AppRunner.texts(a.getWindow().getDecorView());
    }

    private static View row(View root, int list, int position) {
        RecyclerView recycler = root.findViewById(list);
        // Returns null for rows that are not laid out, for example rows scrolled off screen, so
        // the assertion names the position instead of failing later with a NullPointerException.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of the view id in a row of the list, "" while that row is not shown. */
    private static String rowText(View root, int list, int position, int id) {
        // Used after reopening a page whose rows may not yet be bound, so the result can be fed
        // straight into an equality check that await or assertEquals can retry or report.
        RecyclerView.ViewHolder holder = ((RecyclerView) root.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The posts list of my home page (Mine › 我的动态), once count posts are shown. */
    private static View myPosts(Activity main, int count) {
        // Each call opens a fresh home page from the Mine tab, so the count reflects what the
        // server holds now. Waiting for both the row count and the user's own nickname ensures
        // that the profile and the posts have both arrived.
        Activity my = mine(main, R.id.my_status_layout);
        assertEquals(MyHomePageActivity.class, my.getClass());
        View root = my.getWindow().getDecorView();
        await(() -> rows(root, R.id.news_recycler_view) == count && shows(root, "用户" + phoneEnd));
        return root;
    }

    private static int rows(View root, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(list)).getAdapter();
        // Counts adapter items, not visible rows, and gives 0 before an adapter is set, so it is
        // safe to call while a page is still loading.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Taps the shown text of the newest popup (the post menus). */
    private static void popup(String text) {
        // The post menus are PopupWindows rather than dialogs, so they are found through the
        // application shadow's latest popup instead of through shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        AppRunner.tapText(popup.getContentView(), text);
        // The longer 700 ms idle covers the server round trip that a menu action such as delete
        // starts.
        AppRunner.idle(700);
    }

    /** A finger drag on the view from (x, y) by dy, as the touch events of a user. */
    private static void drag(View view, float x, float y, float dy) {
        // Builds a real gesture: a down event at time 0, ten moves 10 ms apart that each cover a
        // tenth of dy, and an up event at 120 ms. With dy = -600 each move goes 60 px up, ending
        // 600 px above the start; negative dy is an upward drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // The second of idling lets the refresh layout's load callback and the server reply for
        // the next page run.
        AppRunner.idle(1000);
    }

    private static Activity mine(Activity main, int item) {
        // The Mine tab must be selected first so that the item's view is on screen before it is
        // clicked.
        main.findViewById(R.id.item_mine).performClick();
        AppRunner.idle(300);
        click(main, item);
        // Returns the activity that the item started, or whatever followNext yields when nothing
        // was started.
        return AppRunner.followNext();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Publishes a post on the screen the app has for it (ReleaseNewsActivity, type 1: a new post). */
    private static Activity publishScreen() {
        // key_type 1 opens the screen in new-post mode; j19 reaches the forward mode through a
        // post's share button instead.
        return AppRunner.launch(ReleaseNewsActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ReleaseNewsActivity.class).putExtra("key_type", 1));
    }

    private static void publish(String text) {
        Activity release = publishScreen();
        // Sets the text directly without focus or typing events, so only the text content reaches
        // the app.
        type(release.getWindow().getDecorView(), R.id.context_edit, text);
        // bar_setting_txt1 is the title bar's send action on this screen.
        click(release.getWindow().getDecorView(), R.id.bar_setting_txt1);
        // The screen finishing is taken as the post having been accepted. If it never finishes,
        // await gives up after 5 s and later row counts fail instead.
        await(release::isFinishing);
    }

    /** The neighbour's home page, as a post's author avatar opens it, once his two posts are shown. */
    private static View neighbour() {
        // Opens the page directly with the neighbour's id; waiting for the two rows and the
        // nickname "环保小达人" makes sure both the profile and the posts are loaded before rows are
        // tapped.
        Activity page = AppRunner.launch(PersonHomePageActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), PersonHomePageActivity.class).putExtra("key_person_id", NEIGHBOUR));
        View root = page.getWindow().getDecorView();
        await(() -> rows(root, R.id.news_recycler_view) == 2 && shows(root, "环保小达人"));
        return root;
    }

    private static File picture(String name) throws IOException {
        // The file lives in the app's cache directory and is overwritten on each call, so repeated
        // names do not pile up.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a few fixed bytes; the tests only need a file that the picker result can
            // point at.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        return file;
    }

    // ---------- J09-J11 home dashboard, machines, map ----------

    @Test
    public void j09HomeDashboardShowsAndOpensWhatIsTapped() {
        // signIn sets the same coordinates again, so this call repeats it with no further effect.
        at("31.2300", "121.4730");
        Activity main = signIn("13911000001");
        View home = tab(main, HomeFragment.class);
        // Each of the three texts comes from a different server answer (machines, discounts, group
        // goods), so all three are awaited before any assertion.
        await(() -> shows(home, "幸福小区1号机") && shows(home, "保温杯") && shows(home, "五常大米10kg"));
        List<String> texts = AppRunner.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("上海市", "幸福小区1号机", "服务中", "距我0.08km",
            "0元抽奖", "限时折扣", "五常大米10kg", "有机鸡蛋30枚", "推荐商品", "保温杯")));
        // Confirms that a discount the server lists as ended is left out of the dashboard.
        assertFalse(texts.contains("已结束的折扣"));
        // The unread badge must show the server's unread count as plain text.
        assertEquals("2", ((TextView) home.findViewById(R.id.un_read_message_count_txt)).getText().toString());
        // the promotion pop-up opens its goods
        PromotionDialog promotion = shown(PromotionDialog.class);
        assertNotNull(promotion);
        promotion.findViewById(R.id.image_2).performClick();
        Intent goods = started();
        assertOpens(GoodsDetailActivity.class, goods);
        // The default 0 in getIntExtra distinguishes a missing extra from goods id 1.
        assertEquals(1, goods.getIntExtra("key_item_id", 0));
        // the third banner is an activity goods
        Banner<?, ?> banner = home.findViewById(R.id.home_banner_view_1);
        // Stopping autoplay keeps the banner from moving on between setting the item and reading
        // its holder.
        banner.stop();
        // Jumps without smooth scrolling so the position is set at once; the holder is then found
        // from the pager's reported current item rather than from the number 3.
        banner.setCurrentItem(3, false);
        AppRunner.idle(100);
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        Intent fromBanner = started();
        assertOpens(ActivityGoodsDetailActivity.class, fromBanner);
        assertEquals(101, fromBanner.getIntExtra("key_item_id", 0));
        AppRunner.tapText(home, "更多");
        Intent activity = started();
        assertOpens(AllActivityContentActivity.class, activity);
        assertEquals(1, activity.getIntExtra("key_item_id", 0));
        AppRunner.tapText(home, "分类垃圾桶");
        // Only the item id is checked here; the target screen for this activity goods is not
        // asserted.
        assertEquals(102, started().getIntExtra("key_item_id", 0));
        AppRunner.tapText(home, "五常大米10kg");
        assertOpens(GroupGoodDetailActivity.class, started());
        AppRunner.tapText(home, "保温杯");
        Intent recommended = started();
        assertOpens(GoodsDetailActivity.class, recommended);
        assertEquals(8, recommended.getIntExtra("key_item_id", 0));
    }

    @Test
    public void j10NearestMachineOpensTheInstalledMapApp() {
        at("31.2300", "121.4730");
        // Installing a package with the map app's name is what makes the chooser treat that map
        // app as installed.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Activity main = signIn("13911000002");
        View home = tab(main, HomeFragment.class);
        await(() -> shows(home, "幸福小区1号机"));
        click(home, R.id.go_2_machine);
        MapAppChooserDialog chooser = shown(MapAppChooserDialog.class);
        assertNotNull(chooser);
        // daode_map_button is the chooser's button for the installed map app.
        chooser.findViewById(R.id.daode_map_button).performClick();
        Intent navigate = started();
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        // Decoding first makes the query readable, so the Chinese app name and machine name can be
        // matched directly.
        String uri = Uri.decode(navigate.getDataString());
        // dlat and dlon are the machine's coordinates, not the device's 31.2300/121.4730, so the
        // navigation targets the machine.
        assertTrue(uri, uri.contains("sourceApplication=垃圾分类") && uri.contains("dlat=31.2304")
            && uri.contains("dlon=121.4737") && uri.contains("dname=幸福小区1号机"));
        // Baidu Map is not installed: the app says so and opens nothing
        click(home, R.id.go_2_machine);
        shown(MapAppChooserDialog.class).findViewById(R.id.baidu_map_button).performClick();
        // The uninstalled map app produces a toast and no intent, which started confirms by
        // returning null.
        assertEquals("百度地图未安装", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void j10NoMachineNearbyHidesTheMachineCard() {
        // Far from every machine in the data, so the server returns no nearby machine. login is
        // used instead of signIn because signIn would reset the location to the machine area.
        at("39.9092", "116.3974");
        Activity main = login("13911000003");
        View home = tab(main, HomeFragment.class);
        await(() -> home.findViewById(R.id.dustbin_layout).getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.dustbin_layout).getVisibility());
        click(home, R.id.go_2_machine);
        // With the card hidden, tapping its go button must not show the chooser.
        assertNull(shown(MapAppChooserDialog.class));
    }

    @Test
    public void j11AllMachinesOnTheMapAndTheTappedOnesGuide() {
        // The device is placed exactly on machine 1, which is why the info dialog later shows
        // 0.00km.
        at("31.2304", "121.4737");
        Activity main = login("13911000004");
        View home = tab(main, HomeFragment.class);
        await(() -> shows(home, "幸福小区1号机"));
        click(home, R.id.all_machine);
        Activity map = AppRunner.followNext();
        assertEquals(LocationMapActivity.class, map.getClass());
        // The long idle lets the map lay out and add its markers before the tap.
        AppRunner.idle(1500);
        // the device stands on machine 1, so its marker is at the map's centre
        View mapView = map.findViewById(R.id.map_view);
        float x = mapView.getWidth() / 2f;
        // The tap lands 2 px above the centre, on the marker drawn at the device's position.
        float y = mapView.getHeight() / 2f - 2;
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.idle(300);
        MapMarkInfoDialog info = shown(MapMarkInfoDialog.class);
        assertNotNull(info);
        List<String> texts = AppRunner.texts(info.getWindow().getDecorView());
        // The expected texts include the app's exact spacing around the status and the separator.
        assertTrue(texts.toString(), texts.contains("幸福小区1号机   (服务中)") && texts.contains("距我 0.00km  |  幸福小区东门"));
        info.findViewById(R.id.location_navigation).performClick();
        AppRunner.idle(500);
        assertNotNull(shown(MapAppChooserDialog.class));
    }

    // ---------- J12-J15 news and services ----------

    @Test
    public void j12NewsListPagesAndOpensAnArticle() {
        Activity main = signIn("13911000005");
        click(main, R.id.item_service);
        View service = tab(main, ServiceFragment.class);
        // The first page of news holds 10 items.
        await(() -> rows(service, R.id.news_recycler_view) == 10);
        assertEquals(10, rows(service, R.id.news_recycler_view));
        List<String> texts = AppRunner.texts(service);
        // The newest article must be the first text after the "资讯动态" heading.
        assertTrue(texts.toString(), texts.get(texts.indexOf("资讯动态") + 1).equals("绿色生活从分类开始"));
        // the user pulls up at the end of the list for the next page
        ((View) service.findViewById(R.id.news_recycler_view).getParent().getParent()).scrollTo(0, 100000);
        View refresh = service.findViewById(R.id.service_refresh_layout);
        // Drags from 10 px above the bottom edge 600 px upwards, the gesture that triggers loading
        // the next page.
        drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() - 10, -600);
        // 12 rows means the second page added two items; the draft article must not be among them.
        await(() -> rows(service, R.id.news_recycler_view) == 12);
        assertEquals(12, rows(service, R.id.news_recycler_view));
        assertFalse(AppRunner.texts(service).contains("草稿：下月活动预告"));
        AppRunner.tapText(service, "绿色生活从分类开始");
        Intent article = started();
        assertOpens(WebViewHaveTitleActivity.class, article);
        String data = article.getStringExtra("service_item_data");
        // The article travels as a JSON string extra, so its title and newsId 12 are matched as
        // JSON fragments.
        assertTrue(data, data.contains("\"title\":\"绿色生活从分类开始\"") && data.contains("\"newsId\":12"));
    }

    @Test
    public void j13ServiceGridOpensEachService() {
        Activity main = signIn("13911000006");
        click(main, R.id.item_service);
        View service = tab(main, ServiceFragment.class);
        await(() -> shows(service, "代扔垃圾"));
        AppRunner.tapText(service, "代扔垃圾");
        Intent toThrow = started();
        assertOpens(ToThrowServiceActivity.class, toThrow);
        // isRe must arrive true when the service is opened from the grid.
        assertTrue(toThrow.getBooleanExtra("isRe", false));
        AppRunner.tapText(service, "家政保洁");
        assertOpens(ActivityHomeMakingActivity.class, started());
        AppRunner.tapText(service, "手机回收");
        assertOpens(PhoneRecyclingSelectModelsActivity.class, started());
        AppRunner.tapText(service, "物业缴费");
        assertOpens(PropertyMainActivity.class, started());
        // a module the grid does not route opens nothing
        AppRunner.tapText(service, "垃圾分类查询");
        assertNull(started());
    }

    @Test
    public void j14SearchServicesAndOpenOne() {
        Activity main = signIn("13911000007");
        click(main, R.id.item_service);
        click(tab(main, ServiceFragment.class), R.id.search_image);
        Activity search = AppRunner.followNext();
        assertEquals(ServiceSearchActivity.class, search.getClass());
        View root = search.getWindow().getDecorView();
        assertEquals("搜索服务", ((EditText) root.findViewById(R.id.search_edit)).getHint().toString());
        click(root, R.id.search_layout);
        // Searching with an empty field shows a toast and sends nothing.
        assertEquals("请输入搜索关键字", AppRunner.lastToastText());
        type(root, R.id.search_edit, "垃圾");
        click(root, R.id.search_layout);
        await(() -> shows(root, "垃圾分类查询"));
        // Two services match "垃圾", and the result list must not contain services whose name lacks
        // the keyword.
        assertEquals(2, rows(root, R.id.search_recycler_view));
        assertFalse(AppRunner.texts(root).contains("家政保洁"));
        AppRunner.tapText(root, "垃圾分类查询");
        Intent page = started();
        assertOpens(WebViewNoTitleActivity.class, page);
        // The search result opens the web screen without a title bar, loading the module's URL.
        assertEquals("https://www.recycle-app.example/garbage_h5/#/garbageQuery", page.getStringExtra("web_view_url"));
    }

    @Test
    public void j15AllServiceModulesOpenAsWebPages() {
        signIn("13911000008");
        // no screen of the app starts this one: it is opened as the system would
        Activity all = AppRunner.launch(AllServiceModuleActivity.class);
        View root = all.getWindow().getDecorView();
        // Five modules come from the server.
        await(() -> rows(root, R.id.common_recycler_view) == 5);
        assertEquals(5, rows(root, R.id.common_recycler_view));
        AppRunner.tapText(root, "垃圾分类查询");
        Intent page = started();
        assertOpens(WebViewHaveTitleActivity.class, page);
        // The same module opens the web screen with a title bar here, unlike the search result in
        // j14.
        assertEquals("https://www.recycle-app.example/garbage_h5/#/garbageQuery", page.getStringExtra("web_view_url"));
    }

    // ---------- J16 help centre ----------

    @Test
    public void j16HelpCentreAnswersAKnownQuestion() {
        Activity main = signIn("13911000009");
        click(tab(main, HomeFragment.class), R.id.help_center_image);
        Activity help = AppRunner.followNext();
        assertEquals(QuestionActivity.class, help.getClass());
        View root = help.getWindow().getDecorView();
        EditText question = root.findViewById(R.id.question_edit);
        // an empty question is refused by the server: nothing is asked
        question.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRunner.idle(500);
        // No "我:" label means no question row was added.
        assertFalse(AppRunner.texts(root).contains("我:"));
        question.setText("积分怎么兑换？");
        question.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> shows(root, "答:"));
        // The field is cleared after a question is sent.
        assertEquals("", question.getText().toString());
        // Two rows: the question and its answer.
        assertEquals(2, rows(root, R.id.common_recycler_view));
        List<String> texts = AppRunner.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("我:", "答:", "积分怎么兑换？", "正确分类投递后积分自动到账，可在积分商城兑换商品。")));
        // a question the help centre has no answer for waits for one
        question.setText("周末几点开门");
        question.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An unanswered question adds only its own row, so the count goes from 2 to 3.
        await(() -> rows(root, R.id.common_recycler_view) == 3);
        assertEquals(3, rows(root, R.id.common_recycler_view));
    }

    // ---------- J17-J20 home pages and posts ----------

    @Test
    public void j17MyHomePageShowsMyPostsToLikeDeleteAndOpen() {
        Activity main = signIn("13911000010");
        publish("第一次分类投递");
        // Posts are listed newest first, so this second post becomes row 0.
        publish("第二次分类投递");
        View root = myPosts(main, 2);
        assertEquals("用户0010", ((TextView) root.findViewById(R.id.person_name)).getText().toString());
        assertEquals(2, rows(root, R.id.news_recycler_view));
        assertEquals("第二次分类投递", ((TextView) row(root, R.id.news_recycler_view, 0).findViewById(R.id.item_content)).getText().toString());
        // own posts are not forwarded
        assertEquals(View.INVISIBLE, row(root, R.id.news_recycler_view, 0).findViewById(R.id.share_layout).getVisibility());
        row(root, R.id.news_recycler_view, 0).findViewById(R.id.praise_layout).performClick();
        AppRunner.idle(500);
        // Row 1 is the older post, the one that gets deleted.
        row(root, R.id.news_recycler_view, 1).findViewById(R.id.more_view).performClick();
        popup("删除");
        // The row count is checked only after the success toast, once the list has been updated.
        await(() -> "删除成功".equals(AppRunner.lastToastText()));
        assertEquals("删除成功", AppRunner.lastToastText());
        assertEquals(1, rows(root, R.id.news_recycler_view));
        // what the server holds: the next visit shows one post, liked once
        View again = myPosts(main, 1);
        View post = row(again, R.id.news_recycler_view, 0);
        assertEquals("第二次分类投递", ((TextView) post.findViewById(R.id.item_content)).getText().toString());
        assertEquals("1", ((TextView) post.findViewById(R.id.praise_count)).getText().toString());
        post.findViewById(R.id.item_layout).performClick();
        AppRunner.idle(300);
        Intent detail = started();
        assertOpens(NewsDetailActivity.class, detail);
        // key_position carries the row's index in the list, 0 for the first row.
        assertEquals(0, detail.getIntExtra("key_position", -1));
        click(again, R.id.change_person_info);
        assertOpens(ChangePersonInfoActivity.class, started());
        click(again, R.id.mine_qr_code_image);
        assertOpens(MyQrCodeActivity.class, started());
    }

    @Test
    public void j17ASecondLikeWhileTheFirstIsUnderwayIsRefused() {
        // Two clicks with no idle in between, so the second arrives while the first like request
        // is still pending.
        Activity main = signIn("13911000011");
        publish("旧电池投进有害垃圾桶");
        View praise = row(myPosts(main, 1), R.id.news_recycler_view, 0).findViewById(R.id.praise_layout);
        praise.performClick();
        praise.performClick();
        // The second click is refused at once with a toast, before any server reply.
        assertEquals("请不要连续操作", AppRunner.lastToastText());
        AppRunner.idle(1000);
        // the first like went through alone
        View again = myPosts(main, 1);
        // The stored count of 1 shows that only one like request reached the server.
        assertEquals("1", rowText(again, R.id.news_recycler_view, 0, R.id.praise_count));
    }

    @Test
    public void j18ReadAPostCommentLikeAndDeleteIt() {
        Activity main = signIn("13911000012");
        publish("今天的垃圾分好类了");
        row(myPosts(main, 1), R.id.news_recycler_view, 0).findViewById(R.id.item_layout).performClick();
        AppRunner.idle(300);
        Activity detail = AppRunner.followNext();
        View root = detail.getWindow().getDecorView();
        assertTrue(AppRunner.texts(root).contains("今天的垃圾分好类了"));
        EditText comment = root.findViewById(R.id.comment_content_edit);
        comment.setText("点赞自己");
        // The Send action on the keyboard submits the comment; no button is tapped.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> shows(root, "1 条评论"));
        assertEquals("评论成功", AppRunner.lastToastText());
        assertEquals("1 条评论", ((TextView) root.findViewById(R.id.comment_count_1)).getText().toString());
        // The comment field is emptied after a successful comment.
        assertEquals("", comment.getText().toString());
        assertTrue(shows(root.findViewById(R.id.evaluate_recycler_view), "点赞自己"));
        TextView praises = root.findViewById(R.id.praise_count);
        // The first tap likes the post (count 1) and the second unlikes it (count 0), each awaited
        // because the count only changes after the server answers.
        click(root, R.id.praise_layout);
        await(() -> "1".equals(praises.getText().toString()));
        assertEquals("1", praises.getText().toString());
        click(root, R.id.praise_layout);
        await(() -> "0".equals(praises.getText().toString()));
        assertEquals("0", praises.getText().toString());
        // the author's menu deletes
        click(root.findViewById(R.id.news_detail_tool_bar), R.id.layout_1);
        popup("删除");
        await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // The detail screen finishes with RESULT_OK after deleting.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Reopening the home page shows no posts.
        assertEquals(0, rows(myPosts(main, 0), R.id.news_recycler_view));
    }

    @Test
    public void j18ReportAnotherUsersPostOnce() {
        signIn("13911000013");
        // Row 1 is the neighbour's second listed post, the one that has a comment.
        row(neighbour(), R.id.news_recycler_view, 1).findViewById(R.id.item_layout).performClick();
        AppRunner.idle(300);
        Activity detail = AppRunner.followNext();
        View root = detail.getWindow().getDecorView();
        await(() -> shows(root, "1 条评论"));
        assertTrue(AppRunner.texts(root).containsAll(List.of("今天把旧衣物投进了回收机，分类其实很简单！", "大家一起来试试", "1 条评论")));
        click(root.findViewById(R.id.news_detail_tool_bar), R.id.layout_1);
        popup("举报");
        ReportDialog report = shown(ReportDialog.class);
        assertNotNull(report);
        AppRunner.tapText(report.getWindow().getDecorView(), "广告营销");
        await(() -> "举报成功".equals(AppRunner.lastToastText()));
        assertEquals("举报成功", AppRunner.lastToastText());
        // a second report of the same post is refused with the server's message
        org.robolectric.shadows.ShadowToast.reset();
        click(root.findViewById(R.id.news_detail_tool_bar), R.id.layout_1);
        popup("举报");
        AppRunner.tapText(shown(ReportDialog.class).getWindow().getDecorView(), "其他");
        // Any toast will do here, because the expected text is the server's refusal message.
        await(() -> AppRunner.lastToastText() != null);
        assertEquals("您已举报过该动态", AppRunner.lastToastText());
    }

    @Test
    public void j19PublishAPostWithPhotos() throws Exception {
        Activity main = signIn("13911000014");
        Activity release = publishScreen();
        View root = release.getWindow().getDecorView();
        assertEquals("发布动态", ((TextView) root.findViewById(R.id.bar_title_txt)).getText().toString());
        // no text: the app asks for it
        click(root, R.id.bar_setting_txt1);
        assertEquals("请输入心得或经验", AppRunner.lastToastText());
        click(root, R.id.add_img);
        // The newest dialog is the photo-source chooser that add_img opens; galley_layout chooses
        // the gallery.
        click(shown(Dialog.class).getWindow().getDecorView(), R.id.galley_layout);
        // The same intent is handed back to receiveResult so the result is matched to the
        // activity's request.
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // ClipData holds two URIs, the form a multi-select picker returns.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(picture("bottles.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(picture("paper.png"))));
        picked.setClipData(clip);
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, picked);
        AppRunner.idle(300);
        // two photos and the add button
        assertEquals(3, rows(root.findViewById(R.id.select_image_layout), R.id.common_recycler_view));
        type(root, R.id.context_edit, "瓶子和纸箱分开投");
        click(root, R.id.bar_setting_txt1);
        await(release::isFinishing);
        assertEquals("发布成功", AppRunner.lastToastText());
        View post = row(myPosts(main, 1), R.id.news_recycler_view, 0);
        assertEquals("瓶子和纸箱分开投", ((TextView) post.findViewById(R.id.item_content)).getText().toString());
        // Both photos are attached to the stored post.
        assertEquals(2, rows(post, R.id.news_image_recycler_view));
    }

    @Test
    public void j19ForwardAnotherUsersPost() {
        Activity main = signIn("13911000015");
        // Row 0 is the neighbour's newest post, the one being forwarded.
        row(neighbour(), R.id.news_recycler_view, 0).findViewById(R.id.share_layout).performClick();
        AppRunner.idle(300);
        Activity release = AppRunner.followNext();
        assertEquals(ReleaseNewsActivity.class, release.getClass());
        View root = release.getWindow().getDecorView();
        assertTrue(AppRunner.texts(root).containsAll(List.of("转发动态", "环保小达人 的 动态")));
        // a forward needs no text of its own
        click(root, R.id.bar_setting_txt1);
        await(release::isFinishing);
        assertEquals("转发成功", AppRunner.lastToastText());
        View post = row(myPosts(main, 1), R.id.news_recycler_view, 0);
        assertEquals("@环保小达人", ((TextView) post.findViewById(R.id.forward_person_name)).getText().toString());
        assertEquals("厨余垃圾记得先沥干水分再投放。", ((TextView) post.findViewById(R.id.item_content_forward)).getText().toString());
        // The reopened neighbour page shows a share count of 1 on the forwarded post.
        assertEquals("1", rowText(neighbour(), R.id.news_recycler_view, 0, R.id.share_count));
    }

    @Test
    public void j20AnotherUsersHomePageFollowLikeAndReport() {
        signIn("13911000016");
        View root = neighbour();
        TextView follow = root.findViewById(R.id.attention_button);
        assertEquals("关注", follow.getText().toString());
        // Following is awaited on the button text, and the fan count then rises to 1.
        click(root, R.id.attention_button);
        await(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("已关注", follow.getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.fans_count)).getText().toString());
        // Likes the newest post, then reports the older one from its row menu.
        row(root, R.id.news_recycler_view, 0).findViewById(R.id.praise_layout).performClick();
        AppRunner.idle(500);
        row(root, R.id.news_recycler_view, 1).findViewById(R.id.more_view).performClick();
        popup("举报");
        AppRunner.tapText(shown(ReportDialog.class).getWindow().getDecorView(), "其他");
        await(() -> "举报成功".equals(AppRunner.lastToastText()));
        assertEquals("举报成功", AppRunner.lastToastText());
        // what the server holds: followed, and the post liked once
        View root2 = neighbour();
        TextView follow2 = root2.findViewById(R.id.attention_button);
        await(() -> "已关注".equals(follow2.getText().toString()));
        assertEquals("1", rowText(root2, R.id.news_recycler_view, 0, R.id.praise_count));
        // Tapping again unfollows, and the fan count goes back to 0.
        click(root2, R.id.attention_button);
        await(() -> "关注".equals(follow2.getText().toString()));
        assertEquals("关注", follow2.getText().toString());
        assertEquals("0", ((TextView) root2.findViewById(R.id.fans_count)).getText().toString());
    }

    // ---------- J21-J22 friends and the social pages ----------

    @Test
    public void j21SearchAUserSendAFriendRequestAndAgree() {
        String friend = "13911000018";
        // Registers the second user first so that the search can find them.
        AppRunner.registerOnServer(friend, "secret1");
        signIn("13911000017");
        // the friends page (H5) starts this screen through the JS bridge
        Activity add = AppRunner.launch(AddFriendActivity.class);
        View root = add.getWindow().getDecorView();
        click(root, R.id.search_layout);
        // Searching with an empty field shows a toast and sends nothing.
        assertEquals("请输入昵称或手机号", AppRunner.lastToastText());
        // No search tap follows; the await relies on results appearing after typing alone.
        type(root, R.id.search_edit, friend);
        await(() -> shows(root, "加好友"));
        assertEquals(1, rows(root, R.id.search_friend_recycler_view));
        AppRunner.tapText(root.findViewById(R.id.search_friend_recycler_view), "加好友");
        // After the request the row's status becomes "待通过".
        await(() -> shows(root, "待通过"));
        assertEquals("好友申请已发送，待对方验证同意", AppRunner.lastToastText());
        assertTrue(AppRunner.texts(root).contains("待通过"));
        // the friend sees the request and agrees
        signIn(friend);
        Activity theirs = AppRunner.launch(AddFriendActivity.class);
        View their = theirs.getWindow().getDecorView();
        // The request is listed under the sender's nickname "用户0017".
        await(() -> shows(their, "用户0017"));
        row(their, R.id.apply_friend_recycler_view, 0).findViewById(R.id.agree_button_view).performClick();
        // After the friend agrees, the request disappears from the list.
        await(() -> !shows(their, "用户0017"));
        assertFalse(shows(their.findViewById(R.id.apply_friend_recycler_view), "用户0017"));
        type(their, R.id.search_edit, "13911000017");
        // Searching the sender from the friend's side now shows "已通过".
        await(() -> shows(their, "已通过"));
        assertTrue(AppRunner.texts(their.findViewById(R.id.search_friend_recycler_view)).contains("已通过"));
    }

    @Test
    public void j22SocialPagesOpenAsWebPages() {
        Activity main = signIn("13911000019");
        // Each Mine item opens a web screen whose URL ends in that page's route.
        Activity follows = mine(main, R.id.my_attention);
        assertEquals(WebViewHaveTitleActivity.class, follows.getClass());
        assertTrue(follows.getIntent().getStringExtra("web_view_url").endsWith("#/myAttention"));
        assertTrue(mine(main, R.id.my_fans).getIntent().getStringExtra("web_view_url").endsWith("#/myFans"));
        Activity friends = mine(main, R.id.my_friend);
        // The friends page uses the web screen without a title bar, unlike follows and fans.
        assertEquals(WebViewNoTitleActivity.class, friends.getClass());
        assertTrue(friends.getIntent().getStringExtra("web_view_url").endsWith("#/myFriends"));
        assertTrue(mine(main, R.id.userCenter_invite).getIntent().getStringExtra("web_view_url").endsWith("#/volunteerRecorder"));
    }
}
