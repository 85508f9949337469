/*
 * Drives the points-mall screens end to end under Robolectric, against a server that AppRunner
 * starts once for the class. Each test signs in with its own phone number and opens a screen,
 * either by clicking a view or by launching an intent. It then polls the main looper with until
 * until the server's answer appears in the view tree, and only then asserts on the texts shown.
 * The static helpers are also imported by OrderJobsTest. next only works after some click has
 * queued a started-activity intent. toast clears the recorded toasts, so each check sees only the
 * toast that came after it.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.OrderHandlers;
import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.fragment.MallFragment;
import xywg.garbage.user.fragment.MineFragment;
import xywg.garbage.user.view.activity.AllGoodsTypeActivity;
import xywg.garbage.user.view.activity.EvaluateListActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;
import xywg.garbage.user.view.activity.GoodsListActivity;
import xywg.garbage.user.view.activity.GuessMoreActivity;
import xywg.garbage.user.view.activity.MainActivity;
import xywg.garbage.user.view.activity.MallSearchActivity;
import xywg.garbage.user.view.activity.MyBrowseHistoryActivity;
import xywg.garbage.user.view.activity.MyCollectionActivity;
import xywg.garbage.user.view.activity.PersonalCenterActivity;

/**
 * Jobs of the points mall and its goods: J32-J40. Seed: 12 mall goods of merchant 1 in four
 * categories (生活用品, 粮油副食, 家居清洁, 数码配件); goods 2 (东北大米5kg) has three evaluations.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * Runs once before any test of the class, because every sign-in, registration and points grant
     * in the tests needs the server to be up already.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /** Signs in on the login screen; the main screen once the app has opened it. */
    static Activity signIn(String phone) {
        // When AppRunner.signIn gives null, the main screen is taken from the started-activity
        // queue through next, which also asserts that it is a MainActivity.
        Activity main = AppRunner.signIn(phone);
        return main != null ? main : next(MainActivity.class);
    }

    /** Opens the Mall tab of the signed-in main screen; returns the tab's view. */
    static View mallTab(Activity main) {
        // The idle gives the tab switch time to commit its fragment transaction; if it has not
        // committed, fragment below finds no MallFragment and throws.
        main.findViewById(R.id.item_mall).performClick();
        AppRunner.idle(1000);
        return fragment(main, MallFragment.class);
    }

    /**
     * Returns the root view of the first attached fragment of the given type. The cast requires a
     * FragmentActivity, and when no fragment matches, the AssertionError names the type that was
     * looked for.
     */
    static View fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The goods detail as the lists open it (key_item_id). */
    static Activity goodsDetail(int id) {
        // The intent is launched directly, so no list screen has to be open first; the id is a
        // seed goods id, for example 2 for the rice with three evaluations.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("key_item_id", id);
        return AppRunner.launch(GoodsDetailActivity.class, intent);
    }

    /** Runs the main looper until cond holds (the stand-in answers in real time); gives up after ~10 s. */
    static void until(BooleanSupplier cond) {
        // Each round idles the looper 50 ms and then sleeps 20 ms of wall time. On timeout the
        // method simply returns, so a failure is reported by the assert or the call that comes
        // after it, not here.
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
            AppRunner.idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored instead of being dropped. With the flag set, each
                // later sleep throws at once, so the remaining rounds only idle the looper.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The screen the app starts next, once it has started it; asserts its type. */
    static Activity next(Class<? extends Activity> expected) {
        until(() -> {
            Intent peek = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // An intent with no component cannot be followed to an activity. It is taken off the
            // queue with getNextStartedActivity and printed, and the wait goes on for the next
            // intent.
            if (peek != null && peek.getComponent() == null) {
                System.out.println("SKIPPED INTENT " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                return false;
            }
            return peek != null;
        });
        Activity next = AppRunner.followNext();
        // When nothing could be followed, next is null and the comparison is against null, so a
        // timeout fails here with the expected type in the message.
        assertEquals(expected, next == null ? null : next.getClass());
        return next;
    }

    /** Waits for the toast the app shows next, then checks its text. */
    static void toast(String expected) {
        until(() -> expected.equals(AppRunner.lastToastText()));
        // Repeats the check after the wait so that a timeout fails with the actual last toast text
        // in the message.
        assertEquals(expected, AppRunner.lastToastText());
        // Without the reset, a later toast check could match a toast that is already stale, for
        // example 收藏成功 still being recorded when the next click should show 取消收藏成功.
        ShadowToast.reset();
    }

    /** The view with id in the same row (nearest parent holding one) as the shown text. */
    static View inRowOf(View root, String text, int id) {
        // Starting from the first view whose whole text equals text, the loop climbs parents until
        // one contains a view with id; for a cart row, that is the row holding both the goods name
        // and its 删除 button.
        View view = find(root, text);
        while (view != null && view.findViewById(id) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            // The error lists every text under root, so a misspelt or not-yet-loaded row is easy
            // to spot.
            throw new AssertionError("no row of \"" + text + "\" in " + AppRunner.texts(root));
        }
        return view.findViewById(id);
    }

    private static View find(View view, String text) {
        // Only an exact match of the whole text counts; a TextView whose text merely contains the
        // string is passed over.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        // Only visible groups are searched, so rows inside hidden or gone containers are never
        // matched, even though their texts stay in the tree.
        if (view instanceof android.view.ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        // The membership test is contains on the list of texts, which again needs an exact,
        // whole-text match.
        return AppRunner.texts(root).contains(text);
    }

    static boolean shows(Activity a, String text) {
        // The decor view covers the whole window, so texts in the title bar count as shown too.
        return shows(a.getWindow().getDecorView(), text);
    }

    static String text(Activity a, int id) {
        // The cast needs the id to be a TextView on this activity; a missing id fails with a
        // NullPointerException rather than an assertion.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mallHomeShowsTypesGuessedGoodsAndMyPoints() {
        String phone = "13913000001";
        AppRunner.registerOnServer(phone, "secret1");
        // The grant is made before sign-in, so the mall tab's first load already shows it;
        // score_txt is then expected to read exactly 1200.
        OrderHandlers.grantScore(phone, 1200);
        View mall = mallTab(signIn(phone));
        // Waits for both the guessed goods and a category name, so both sections have been filled
        // before the texts are read.
        until(() -> shows(mall, "洗洁精1kg") && shows(mall, "生活用品"));
        List<String> texts = AppRunner.texts(mall);
        // guessed goods are the best sellers; the first tab lists the goods as the catalogue has them
        assertTrue(texts.indexOf("洗洁精1kg") < texts.indexOf("东北大米5kg"));
        // AppRunner.texts lists texts in view-tree order, so the element right after the 最新上架
        // heading is the first goods under it.
        assertEquals("环保购物袋", texts.get(texts.indexOf("最新上架") + 1));
        assertEquals("1200", ((TextView) mall.findViewById(R.id.score_txt)).getText().toString());
        mall.findViewById(R.id.personal_center_layout).performClick();
        Activity center = next(PersonalCenterActivity.class);
        assertTrue(shows(center, "收货地址"));
    }

    @Test
    public void categoryListsItsGoods() {
        View mall = mallTab(signIn("13913000002"));
        until(() -> shows(mall, "数码配件"));
        AppRunner.tapText(mall, "数码配件");
        Activity list = next(GoodsListActivity.class);
        until(() -> shows(list, "数据线"));
        List<String> texts = AppRunner.texts(list.getWindow().getDecorView());
        assertTrue(texts.contains("移动电源"));
        // 拖把 belongs to another category in the seed, so its absence shows the list is filtered;
        // no goods in the list may be marked 已售罄.
        assertFalse(texts.contains("拖把"));
        assertFalse(texts.contains("已售罄"));
    }

    @Test
    public void allGoodsTypesOpenOne() {
        signIn("13913000003");
        // The screen of all categories is launched directly instead of being reached through the
        // mall tab.
        Activity types = AppRunner.launch(AllGoodsTypeActivity.class);
        until(() -> shows(types, "家居清洁"));
        AppRunner.tapText(types.getWindow().getDecorView(), "家居清洁");
        Activity list = next(GoodsListActivity.class);
        until(() -> shows(list, "拖把"));
        assertTrue(shows(list, "洗洁精1kg"));
        assertFalse(shows(list, "数据线"));
    }

    @Test
    public void guessYouLikeMoreListsBestSellers() {
        View mall = mallTab(signIn("13913000004"));
        // The search is scoped to the guess section, so the 更多 of another section on the tab
        // cannot be tapped by mistake.
        View guess = mall.findViewById(R.id.all_activity_layout1);
        until(() -> shows(guess, "更多"));
        AppRunner.tapText(guess, "更多");
        Activity more = next(GuessMoreActivity.class);
        until(() -> shows(more, "洗洁精1kg"));
        List<String> texts = AppRunner.texts(more.getWindow().getDecorView());
        // The first goods after the 猜你喜欢 heading must be the best seller, the same one the mall
        // home puts first.
        assertEquals("洗洁精1kg", texts.get(texts.indexOf("猜你喜欢") + 1));
        // findViewById returns the first go_2_exchange in the tree, which is the button of the
        // first row, 洗洁精1kg.
        more.getWindow().getDecorView().findViewById(R.id.go_2_exchange).performClick();
        assertEquals("洗洁精1kg", ((TextView) next(GoodsDetailActivity.class).findViewById(R.id.goods_name)).getText().toString());
    }

    @Test
    public void searchFindsGoodsOrSaysNothing() {
        View mall = mallTab(signIn("13913000005"));
        mall.findViewById(R.id.search_layout).performClick();
        Activity search = next(MallSearchActivity.class);
        // Searching with an empty keyword must show a toast instead of running the search.
        search.findViewById(R.id.search_layout).performClick();
        toast("请输入搜索关键字");
        ((EditText) search.findViewById(R.id.search_edit)).setText("油");
        // 油 matches 花生油1.8L in the seed but not 拖把.
        search.findViewById(R.id.search_layout).performClick();
        until(() -> shows(search, "花生油1.8L"));
        assertFalse(shows(search, "拖把"));
        ((EditText) search.findViewById(R.id.search_edit)).setText("冰箱");
        search.findViewById(R.id.search_layout).performClick();
        // No seed goods match 冰箱, so the search screen must switch to its empty view.
        until(() -> search.findViewById(R.id.empty_view_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view_layout).getVisibility());
    }

    @Test
    public void goodsDetailCollectsAndUncollects() {
        signIn("13913000006");
        Activity detail = goodsDetail(2);
        // Waits for the evaluation count, 3 for goods 2, because it only appears once the detail
        // has loaded.
        until(() -> "评价(3)".equals(text(detail, R.id.evaluate_number)));
        assertEquals("东北大米5kg", text(detail, R.id.goods_name));
        assertTrue(shows(detail, "米很香，送货快"));
        // The same layout both collects and uncollects; collect_text follows the state, switching
        // between 已收藏 and 收藏.
        detail.findViewById(R.id.collect_layout).performClick();
        toast("收藏成功");
        assertEquals("已收藏", text(detail, R.id.collect_text));
        detail.findViewById(R.id.collect_layout).performClick();
        toast("取消收藏成功");
        assertEquals("收藏", text(detail, R.id.collect_text));
    }

    @Test
    public void evaluationsAllGoodMiddleBad() {
        signIn("13913000007");
        Activity detail = goodsDetail(2);
        until(() -> "评价(3)".equals(text(detail, R.id.evaluate_number)));
        detail.findViewById(R.id.look_over_all_evaluate_1).performClick();
        Activity list = next(EvaluateListActivity.class);
        until(() -> shows(list, "包装破了"));
        // Of the three evaluations, one is good and one is bad; the third is not checked.
        assertTrue(shows(list, "全部(3)"));
        assertTrue(shows(list, "好评(1)"));
        assertTrue(shows(list, "差评(1)"));
    }

    @Test
    public void collectedGoodsListedInMine() {
        Activity main = signIn("13913000008");
        // The detail is launched over the main screen, which stays alive and is used below to
        // switch to the Mine tab.
        Activity detail = goodsDetail(3);
        until(() -> "花生油1.8L".equals(text(detail, R.id.goods_name)));
        detail.findViewById(R.id.collect_layout).performClick();
        toast("收藏成功");
        main.findViewById(R.id.item_mine).performClick();
        AppRunner.idle(500);
        // The Mine tab opens the collection list through my_collection_layout.
        fragment(main, MineFragment.class).findViewById(R.id.my_collection_layout).performClick();
        Activity collection = next(MyCollectionActivity.class);
        until(() -> shows(collection, "花生油1.8L"));
        AppRunner.tapText(collection.getWindow().getDecorView(), "花生油1.8L");
        Activity again = next(GoodsDetailActivity.class);
        // Reopened from the collection list, the detail must show the goods as already collected.
        until(() -> "已收藏".equals(text(again, R.id.collect_text)));
    }

    @Test
    public void browsedGoodsListedLatestFirst() {
        Activity main = signIn("13913000009");
        // Goods 4 is viewed first and goods 5 second; each detail is waited for, so both views are
        // recorded.
        Activity first = goodsDetail(4);
        until(() -> "洗洁精1kg".equals(text(first, R.id.goods_name)));
        Activity second = goodsDetail(5);
        until(() -> "竹纤维抹布".equals(text(second, R.id.goods_name)));
        main.findViewById(R.id.item_mine).performClick();
        AppRunner.idle(500);
        fragment(main, MineFragment.class).findViewById(R.id.browse_history_layout).performClick();
        Activity history = next(MyBrowseHistoryActivity.class);
        until(() -> shows(history, "洗洁精1kg"));
        List<String> texts = AppRunner.texts(history.getWindow().getDecorView());
        // 竹纤维抹布 was viewed last, so it must come before 洗洁精1kg in the history.
        assertTrue(texts.indexOf("竹纤维抹布") < texts.indexOf("洗洁精1kg"));
        AppRunner.tapText(history.getWindow().getDecorView(), "洗洁精1kg");
        assertEquals(GoodsDetailActivity.class, next(GoodsDetailActivity.class).getClass());
    }
}
