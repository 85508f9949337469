/*
 * End-to-end Robolectric checks of the shopping activities: each test signs in with its own phone
 * number and drives the screens by clicks. After each click that opens a screen, it idles the main
 * looper, takes the started activity from CouponJobsTest.next, and asserts its class and the texts
 * it shows. Purchases and sign-ups made by one user are what later steps of the same test check
 * against per-person limits, so each test uses a different number. The item ids passed to detail
 * pick fixed goods or coupons of the two activities described below.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xywg.garbage.user.jobs.CouponJobsTest.click;
import static xywg.garbage.user.jobs.CouponJobsTest.fragment;
import static xywg.garbage.user.jobs.CouponJobsTest.row;
import static xywg.garbage.user.jobs.CouponJobsTest.toasted;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.fragment.CouponOrderListFragment3;
import xywg.garbage.user.fragment.HomeFragment;
import xywg.garbage.user.fragment.MineFragment;
import xywg.garbage.user.fragment.OrderListFragment2;
import xywg.garbage.user.view.activity.ActivityCouponDetailActivity;
import xywg.garbage.user.view.activity.ActivityCouponOrderDetailActivity;
import xywg.garbage.user.view.activity.ActivityCouponOrderListActivity;
import xywg.garbage.user.view.activity.ActivityGoodsDetailActivity;
import xywg.garbage.user.view.activity.ActivityGoodsOrderDetailActivity;
import xywg.garbage.user.view.activity.ActivityGoodsOrderListActivity;
import xywg.garbage.user.view.activity.ActivityRuleActivity;
import xywg.garbage.user.view.activity.AllActivityActivity;
import xywg.garbage.user.view.activity.AllActivityContentActivity;
import xywg.garbage.user.view.activity.ApplyLotteryActivity;
import xywg.garbage.user.view.activity.ApplyLotterySuccessActivity;
import xywg.garbage.user.view.activity.ConfirmCouponOrderActivity;
import xywg.garbage.user.view.activity.ConfirmOrderActivity;
import xywg.garbage.user.view.activity.MyActivityActivity;
import xywg.garbage.user.view.activity.MyMallOrderListActivity;
import xywg.garbage.user.view.activity.PlaceCouponOrderSuccessActivity;

/**
 * Jobs of the activities: J56-J63. Activity 1 is a 0-yuan lottery (goods 101, 102), activity 2 a
 * limited-time discount (goods 103, 104, the free 107 and the free coupon 106).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once for the whole class, before any test signs in; every test here talks to this
        // server.
        AppRunner.startServer();
    }

    /** A detail screen as the activity lists open it (key_item_id). */
    static Activity detail(Class<? extends Activity> type, int id) {
        // Launches the screen directly with the same extra the lists put on their intents, so the
        // detail loads its item by id without a tap through a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("key_item_id", id);
        // CouponJobsTest.loaded is applied before returning, so callers can read texts and the buy
        // label right away.
        return CouponJobsTest.loaded(AppRunner.launch(type, intent));
    }

    static List<String> texts(Activity a) {
        // Collects texts only under android.R.id.content, the activity's own layout, so the texts
        // of a dialog's window are not part of the result.
        return AppRunner.texts(a.findViewById(android.R.id.content));
    }

    static String buyText(Activity detail) {
        // The buy button's label carries the item's state (a price, an ended activity or a
        // completed sign-up), so tests compare it as a whole string.
        return ((TextView) detail.findViewById(R.id.buy_immediately)).getText().toString();
    }

    @Test
    public void homeActivityCardOpensTheGoodsOfItsActivity() {
        Activity main = CouponJobsTest.signIn("13960000001");
        // Takes the first activity card on the home tab; its goods list must contain both goods of
        // the lottery.
        ViewGroup cards = fragment(main, HomeFragment.class, 0).findViewById(R.id.all_activity_layout);
        cards.getChildAt(0).findViewById(R.id.more).performClick();
        // Idling 300 ms runs the work the click posted before the started screen is taken.
        AppRunner.idle(300);
        Activity goods = CouponJobsTest.next();
        assertEquals(AllActivityContentActivity.class, goods.getClass());
        List<String> texts = texts(goods);
        assertTrue(texts.toString(), texts.contains("0元抽奖") && texts.contains("环保购物袋") && texts.contains("分类垃圾桶"));
        assertTrue(texts.contains("我要报名"));
        // Row index 1 is the second row of the goods list, and the detail it opens must name that
        // goods.
        row(goods.findViewById(android.R.id.content), R.id.hot_active_recycler_view, 1).performClick();
        AppRunner.idle(300);
        Activity detail = CouponJobsTest.next();
        assertEquals(ActivityGoodsDetailActivity.class, detail.getClass());
        assertTrue(texts(detail).contains("分类垃圾桶"));
    }

    @Test
    public void allRunningActivitiesAreListed() {
        CouponJobsTest.signIn("13960000002");
        Activity all = AppRunner.launch(AllActivityActivity.class);
        AppRunner.idle(500);
        List<String> texts = texts(all);
        // Besides the two running activities, a third title must be absent, so only running
        // activities are listed.
        assertTrue(texts.toString(), texts.contains("0元抽奖") && texts.contains("限时折扣") && !texts.contains("新春特惠"));
        row(all.findViewById(android.R.id.content), R.id.hot_active_recycler_view, 1).performClick();
        AppRunner.idle(300);
        Activity goods = CouponJobsTest.next();
        assertEquals(AllActivityContentActivity.class, goods.getClass());
        // Row 1 here opens the discount activity, whose goods list must include one of its goods.
        assertTrue(texts(goods).toString(), texts(goods).contains("限时折扣") && texts(goods).contains("洗衣液2L"));
    }

    @Test
    public void activityGoodsShowsItsRulesAndIsBought() {
        CouponJobsTest.signIn("13960000003");
        // Item 103 is a discount goods: the buy label shows its price and the page shows the
        // countdown label.
        Activity detail = detail(ActivityGoodsDetailActivity.class, 103);
        assertEquals("19.9元购买", buyText(detail));
        assertTrue(texts(detail).contains("距离活动结束还有："));
        click(detail, R.id.activity_rule_layout);
        Activity rules = CouponJobsTest.next();
        assertEquals(ActivityRuleActivity.class, rules.getClass());
        List<String> ruleTexts = texts(rules);
        // The rules screen shows the activity period and each rule line as separate texts.
        assertTrue(ruleTexts.toString(), ruleTexts.contains("2024-01-01 00:00:00-2099-06-30 23:59:59")
            && ruleTexts.contains("1、活动期间每人限购2件") && ruleTexts.contains("活动商品不支持取消订单"));
        click(detail, R.id.buy_immediately);
        Dialog spec = AppRunner.latestDialog();
        // Closing the spec dialog instead of confirming must leave no screen started.
        spec.findViewById(R.id.close_image).performClick();
        AppRunner.idle(300);
        assertEquals(null, CouponJobsTest.next());
        click(detail, R.id.buy_immediately);
        // The second tap confirms the spec, which must open order confirmation.
        AppRunner.latestDialog().findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(300);
        assertEquals(ConfirmOrderActivity.class, CouponJobsTest.next().getClass());
        // Item 105 belongs to an ended activity: its label says so and tapping it starts nothing.
        Activity ended = detail(ActivityGoodsDetailActivity.class, 105);
        assertEquals("活动已结束", buyText(ended));
        click(ended, R.id.buy_immediately);
        assertEquals(null, CouponJobsTest.next());
    }

    @Test
    public void freeActivityCouponIsTakenAndListedWithActivityCoupons() {
        CouponJobsTest.signIn("13960000004");
        Activity detail = detail(ActivityCouponDetailActivity.class, 106);
        // The coupon's rule text is one string with a line break between its two rules.
        assertTrue(texts(detail).toString(), texts(detail).contains("满50减10代金券") && texts(detail).contains("1、每人最多购买1张\n2、满50元可用"));
        click(detail, R.id.buy_immediately);
        AppRunner.latestDialog().findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(300);
        Activity confirm = CouponJobsTest.next();
        assertEquals(ConfirmCouponOrderActivity.class, confirm.getClass());
        // Submitting needs no address step, unlike the goods order in the last test, and leads to
        // the success screen listing the coupon code.
        click(confirm, R.id.submit_button);
        Activity success = CouponJobsTest.next();
        assertEquals(PlaceCouponOrderSuccessActivity.class, success.getClass());
        assertTrue(AppRunner.texts(success.findViewById(R.id.code_recycler_view)).contains("券码1"));
        click(success, R.id.success_button);
        Activity orders = CouponJobsTest.next();
        assertEquals(MyMallOrderListActivity.class, orders.getClass());
        AppRunner.idle(500);
        // Fragment index 0 is the coupon order tab of the mall order list; its first row must be
        // the coupon just taken, shown with its unused status.
        View coupons = fragment(orders, CouponOrderListFragment3.class, 0);
        assertTrue(AppRunner.texts(coupons).toString(), AppRunner.texts(coupons).contains("待消费"));
        row(coupons, R.id.common_recycler_view, 0).findViewById(R.id.apply_item_layout).performClick();
        AppRunner.idle(300);
        Activity order = CouponJobsTest.next();
        assertEquals(ActivityCouponOrderDetailActivity.class, order.getClass());
        assertTrue(texts(order).toString(), texts(order).contains("满50减10代金券"));
        // Opening the coupon again and tapping buy must be refused with a toast, since the rule
        // allows one coupon per person.
        Activity again = detail(ActivityCouponDetailActivity.class, 106);
        click(again, R.id.buy_immediately);
        assertTrue(toasted("超过购买限制，无法购买"));
        // The separate activity coupon order list is checked too; waitText polls until the coupon
        // name appears and returns the texts searched for the status.
        Activity notStarted = AppRunner.launch(ActivityCouponOrderListActivity.class);
        assertTrue(CouponJobsTest.waitText(CouponJobsTest.content(notStarted), "满50减10代金券").contains("待消费"));
    }

    @Test
    public void lotteryIsAppliedForOnceAndShownInMyActivities() {
        Activity main = CouponJobsTest.signIn("13960000005");
        Activity detail = detail(ActivityGoodsDetailActivity.class, 101);
        // Item 101 is a lottery goods, so the button shows the sign-up label and opens the
        // application form instead of a spec dialog.
        assertEquals("我要报名", buyText(detail));
        click(detail, R.id.buy_immediately);
        Activity apply = CouponJobsTest.next();
        assertEquals(ApplyLotteryActivity.class, apply.getClass());
        EditText phone = apply.findViewById(R.id.phone_edit);
        // The form's phone field is prefilled with the signed-in number.
        assertEquals("13960000005", phone.getText().toString());
        // An emptied phone field is refused with a toast; the number is then restored and the form
        // is submitted.
        phone.setText("");
        click(apply, R.id.confirm_apply);
        assertTrue(toasted("请输入手机号"));
        phone.setText("13960000005");
        click(apply, R.id.confirm_apply);
        Activity done = CouponJobsTest.next();
        assertEquals(ApplyLotterySuccessActivity.class, done.getClass());
        // The success screen shows the draw time.
        assertTrue(texts(done).contains("开奖时间： 2099-12-31 23:59:59"));
        Activity again = detail(ActivityGoodsDetailActivity.class, 101);
        // After applying, the same goods shows the signed-up label and a count of one applicant.
        assertEquals("已报名，看看其它活动", buyText(again));
        assertTrue(texts(again).contains("1人报名"));
        // Mine tab, my activities: the lottery goods must be listed with its waiting-for-draw
        // status.
        fragment(main, MineFragment.class, 0).findViewById(R.id.my_activity_layout).performClick();
        AppRunner.idle(300);
        Activity mine = CouponJobsTest.next();
        assertEquals(MyActivityActivity.class, mine.getClass());
        AppRunner.idle(500);
        assertTrue(texts(mine).toString(), texts(mine).contains("环保购物袋") && texts(mine).contains("待开奖"));
    }

    @Test
    public void freeActivityGoodsOrderIsListedAndOpened() {
        String phone = "13960000006";
        Activity main = CouponJobsTest.signIn(phone);
        // Item 107 is the free goods of the discount activity; unlike the coupon, its order needs
        // an address before it can be submitted.
        Activity detail = detail(ActivityGoodsDetailActivity.class, 107);
        click(detail, R.id.buy_immediately);
        AppRunner.latestDialog().findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(300);
        Activity confirm = CouponJobsTest.next();
        OrderJobsTest.addAddress(confirm, "李四", phone);
        click(confirm, R.id.submit_button);
        Activity success = CouponJobsTest.next();
        click(success, R.id.success_button);
        Activity orders = CouponJobsTest.next();
        assertEquals(MyMallOrderListActivity.class, orders.getClass());
        View goods = fragment(orders, OrderListFragment2.class, 0);
        // Waits for the goods order list to load before reading it.
        CouponJobsTest.waitText(goods, "帆布环保袋");
        assertTrue(AppRunner.texts(goods).toString(), AppRunner.texts(goods).contains("帆布环保袋") && AppRunner.texts(goods).contains("待兑换"));
        // button_1 on the row is the cancel action, which is refused for activity goods.
        row(goods, R.id.common_recycler_view, 0).findViewById(R.id.button_1).performClick();
        assertTrue(toasted("活动商品不能取消订单"));
        row(goods, R.id.common_recycler_view, 0).findViewById(R.id.apply_item_layout).performClick();
        AppRunner.idle(300);
        Activity order = CouponJobsTest.next();
        assertEquals(ActivityGoodsOrderDetailActivity.class, order.getClass());
        AppRunner.idle(500);
        assertTrue(texts(order).toString(), texts(order).contains("帆布环保袋"));
        // The activity goods order list shows the same order with the same status.
        Activity notStarted = AppRunner.launch(ActivityGoodsOrderListActivity.class);
        assertTrue(CouponJobsTest.waitText(CouponJobsTest.content(notStarted), "帆布环保袋").contains("待兑换"));
        // A second order of the same goods passes the spec dialog but is refused by the quantity
        // limit.
        click(detail(ActivityGoodsDetailActivity.class, 107), R.id.buy_immediately);
        AppRunner.latestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(toasted("购买数量超过限制，无法购买"));
    }
}
