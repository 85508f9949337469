/*
 * Drives the app's coupon screens under Robolectric against a local server, covering search,
 * buying, paying with points or Alipay, order lists by status, redemption codes, refunds and
 * evaluations of coupons 401 and 402. Static helpers wrap the shared AppRunner. couponDetail
 * launches a detail and loaded waits for its server data. buy and buyFree walk detail, quantity
 * dialog, confirm and success page in that order. next, waitText and toasted poll, because the
 * server's answers arrive asynchronously. Each test signs in with a phone number no other test
 * uses. Merchant steps such as verifying a code are posted straight to the server between UI
 * steps.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.OrderHandlers;
import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.fragment.CouponOrderListFragment;
import xywg.garbage.user.fragment.MineFragment;
import xywg.garbage.user.view.activity.ConfirmCouponOrderActivity;
import xywg.garbage.user.view.activity.CouponDetailActivity;
import xywg.garbage.user.view.activity.CouponEvaluationDetailActivity;
import xywg.garbage.user.view.activity.CouponUseRangeActivity;
import xywg.garbage.user.view.activity.EvaluateCouponActivity;
import xywg.garbage.user.view.activity.EvaluateListActivity;
import xywg.garbage.user.view.activity.LookOverCouponCodeActivity;
import xywg.garbage.user.view.activity.MyCouponOrderDetailActivity;
import xywg.garbage.user.view.activity.MyCouponOrderListActivity;
import xywg.garbage.user.view.activity.PlaceCouponOrderSuccessActivity;
import xywg.garbage.user.view.activity.RefundDetailActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;

/**
 * Jobs of the coupons: J50-J55. Coupon 401 (10元代金券) costs 8 yuan, coupon 402 (5元体验券) is free;
 * both are taken at the three stores of merchant 1.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    /**
     * Runs once before any test in the class, so the server is up before the first screen loads
     * its data.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /** The coupon's detail as a goods list opens it for a coupon item (comdType other than 1). */
    static Activity couponDetail(int id) {
        // Builds the intent a goods list sends for a coupon item, with the id under key_item_id,
        // and launches the detail directly instead of navigating to it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class);
        intent.putExtra("key_item_id", id);
        return loaded(AppRunner.launch(CouponDetailActivity.class, intent));
    }

    /** The activity the app started last, waiting for it on a busy machine; null if none comes. */
    static Activity next() {
        // Calls followNext up to 12 more times, 250 ms apart, so it gives up with null after about
        // 3 s; confirmRefusesAWrongPhoneNumber relies on that null.
        Activity a = AppRunner.followNext();
        for (int i = 0; a == null && i < 12; i++) {
            AppRunner.idle(250);
            a = AppRunner.followNext();
        }
        return a;
    }

    /** The texts under root once they hold text (answers from the server take a while). */
    static List<String> waitText(View root, String text) {
        // Re-reads every text under root up to 20 times, 250 ms apart, which is about 5 s. It
        // returns the last read whether or not text appeared, so callers make their own asserts on
        // the result.
        List<String> texts = AppRunner.texts(root);
        for (int i = 0; i < 20 && !texts.contains(text); i++) {
            AppRunner.idle(250);
            texts = AppRunner.texts(root);
        }
        return texts;
    }

    /** The detail screen a, once its goods name has come from the server (a busy machine is slow). */
    static Activity loaded(Activity a) {
        // Polls until goods_name is non-empty, at most 20 × 250 ms. On timeout it returns the
        // screen anyway and leaves failing to the caller's asserts.
        TextView name = a.findViewById(R.id.goods_name);
        for (int i = 0; i < 20 && name.getText().length() == 0; i++) {
            AppRunner.idle(250);
        }
        return a;
    }

    /** 购买 on the detail, the quantity dialog confirmed with count; returns the confirm screen. */
    static Activity buy(Activity detail, int count) {
        click(detail, R.id.buy_immediately);
        // The quantity dialog is taken as the latest dialog shown, so no other dialog may open
        // between the click and this lookup. The dialog may change the typed count, as
        // theLimitStopsBuyingAndAUsedCodeStopsTheRefund shows with 3 read back as 2.
        Dialog dialog = AppRunner.latestDialog();
        ((EditText) dialog.findViewById(R.id.goods_count)).setText(String.valueOf(count));
        dialog.findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(300);
        return next();
    }

    /** Buys one free coupon 402 from its detail to the success page; returns the success page. */
    static Activity buyFree() {
        // Coupon 402 is free, so submitting the confirm screen asks for no payment and goes
        // straight to the success page.
        Activity confirm = buy(couponDetail(402), 1);
        click(confirm, R.id.submit_button);
        return next();
    }

    /** AppRunner.signIn, waiting longer for MainActivity on a busy machine. */
    static Activity signIn(String phone) {
        // AppRunner.signIn can return null while MainActivity has not started. This keeps polling
        // followNext up to 20 times, 500 ms apart, which is about 10 s.
        Activity main = AppRunner.signIn(phone);
        for (int i = 0; main == null && i < 20; i++) {
            AppRunner.idle(500);
            main = AppRunner.followNext();
        }
        return main;
    }

    /**
     * Idles 500 ms after the click so that its handlers, and any request it starts, run before the
     * caller inspects the result.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRunner.idle(500);
    }

    /** Whether a toast with text was shown (answers for screens of earlier tests may toast after it). */
    static boolean toasted(String text) {
        // Walks every toast shown since the application started, not only the latest, and compares
        // the text of each toast view's R.id.txt. Toasts with no view, or with no such text view,
        // are skipped.
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView txt = t.getView() == null ? null : t.getView().findViewById(R.id.txt);
            if (txt != null && text.contentEquals(txt.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches are counted across each top-level fragment's children first and then the fragment
     * itself, in fragment-manager order. index picks the index-th match: tab 4 is the fifth
     * CouponOrderListFragment found. If fewer fragments match, an AssertionError fails the test.
     */
    static View fragment(Activity a, Class<? extends Fragment> type, int index) {
        int i = 0;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && i++ == index) {
                    return child.getView();
                }
            }
            if (type.isInstance(f) && i++ == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + index);
    }

    /** Row `row` of the list under root, for clicking its parts. */
    static View row(View root, int list, int row) {
        // findViewByPosition only returns rows that are laid out, so row must be on screen;
        // otherwise this gives null.
        RecyclerView rv = root.findViewById(list);
        return rv.getLayoutManager().findViewByPosition(row);
    }

    /** The coupon codes the success page shows (券码1, code, 券码2, code...). */
    static String firstCode(Activity success) {
        // The list alternates labels and codes, so the first code is the text right after the 券码1
        // label.
        List<String> texts = waitText(success.findViewById(R.id.code_recycler_view), "券码1");
        return texts.get(texts.indexOf("券码1") + 1);
    }

    static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Mine › 我的卡券包 → my coupon orders. */
    static Activity myCoupons(Activity main) {
        // Uses the first MineFragment found; its coupon entry starts the order list that next
        // returns.
        fragment(main, MineFragment.class, 0).findViewById(R.id.my_coupon_layout).performClick();
        AppRunner.idle(300);
        return next();
    }

    /** The list of tab `tab` (0 全部 ... 4 已退款) of my coupon orders, once it shows text. */
    static View tab(Activity list, int tab, String text) {
        // The tab index counts CouponOrderListFragment instances in the order fragment() finds
        // them. waitText waits for text but does not fail if it never appears.
        View view = fragment(list, CouponOrderListFragment.class, tab);
        waitText(view, text);
        return view;
    }

    /** Taps part `id` of row `row` of a coupon order list; returns the screen it opens. */
    static Activity tapRow(View list, int row, int id) {
        // Positions count laid-out rows of common_recycler_view, so 0 is the top order.
        row(list, R.id.common_recycler_view, row).findViewById(id).performClick();
        AppRunner.idle(300);
        return next();
    }

    @Test
    public void couponDetailShowsItsRulesAndStores() {
        // Reaches the coupon through the mall's search rather than couponDetail, so it takes the
        // path a user takes: the keyword, the result row, then the detail.
        View mall = MallJobsTest.mallTab(signIn("13950000001"));
        mall.findViewById(R.id.search_layout).performClick();
        AppRunner.idle(300);
        Activity search = next();
        ((EditText) search.findViewById(R.id.search_edit)).setText("代金券");
        search.findViewById(R.id.search_layout).performClick();
        waitText(content(search), "10元代金券");
        AppRunner.tapText(content(search), "10元代金券");
        Activity detail = loaded(next());
        assertEquals(CouponDetailActivity.class, detail.getClass());
        List<String> texts = waitText(content(detail), "适用门店 (3)");
        // The price is shown with its points equivalent, 8 yuan or 800 points, next to the count
        // of the three stores.
        assertTrue(texts.toString(), texts.contains("10元代金券") && texts.contains("适用门店 (3)") && texts.contains("8元(800积分)"));
        assertTrue(texts.contains("1、每人最多购买3张\n2、全场通用\n3、不与其他优惠同享"));
        // The store list opens from the detail, and two of the three store names are checked.
        click(detail, R.id.can_use_store_layout);
        Activity stores = next();
        assertEquals(CouponUseRangeActivity.class, stores.getClass());
        List<String> storeTexts = waitText(content(stores), "绿色生活馆(绿洲店)");
        assertTrue(storeTexts.toString(), storeTexts.contains("绿色生活馆(阳光店)") && storeTexts.contains("绿色生活馆(绿洲店)"));
    }

    @Test
    public void buyingAFreeCouponGivesItsCodes() {
        signIn("13950000002");
        // Two free coupons give two codes, labelled 券码1 and 券码2 on the success page. At a zero
        // price the submit button names no payment.
        Activity confirm = buy(couponDetail(402), 2);
        assertEquals(ConfirmCouponOrderActivity.class, confirm.getClass());
        waitText(content(confirm), "提交订单");
        assertEquals("提交订单", text(confirm, R.id.submit_button));
        // The phone field is prefilled with the signed-in user's number.
        assertEquals("13950000002", text(confirm, R.id.phone_number_text));
        click(confirm, R.id.submit_button);
        Activity success = next();
        assertEquals(PlaceCouponOrderSuccessActivity.class, success.getClass());
        List<String> codes = waitText(success.findViewById(R.id.code_recycler_view), "券码2");
        assertTrue(codes.toString(), codes.contains("券码1") && codes.contains("券码2"));
        // The success button leads to the coupon order list.
        click(success, R.id.success_button);
        assertEquals(MyCouponOrderListActivity.class, next().getClass());
    }

    @Test
    public void aCouponPaidAllWithPointsGivesItsCodes() {
        String phone = "13950000009";
        signIn(phone);
        // 1000 points are granted. Coupon 401 costs 8 yuan, and the confirm offers 800 points for
        // it, so points alone pay the whole price.
        OrderHandlers.grantScore(phone, 1000);
        Activity confirm = buy(couponDetail(401), 1);
        waitText(content(confirm), "可使用800积分，抵扣8元");
        assertEquals("提交订单微信支付8元", text(confirm, R.id.submit_button));
        // Turning points on removes the payment part from the submit button's text.
        click(confirm, R.id.select_use_integral);
        waitText(content(confirm), "提交订单");
        assertEquals("提交订单", text(confirm, R.id.submit_button));
        click(confirm, R.id.submit_button);
        Activity success = next();
        assertEquals(PlaceCouponOrderSuccessActivity.class, success.getClass());
        assertTrue(waitText(success.findViewById(R.id.code_recycler_view), "券码1").contains("券码1"));
        // A second purchase sees what is left, 1000 − 800 = 200 points, offered as a 2-yuan
        // deduction.
        Activity again = buy(couponDetail(401), 1);
        assertTrue(waitText(content(again), "可使用200积分，抵扣2元").contains("可使用200积分，抵扣2元"));
    }

    @Test
    public void aPricedCouponPaidByAlipayStaysUnpaid() {
        Activity main = signIn("13950000003");
        Activity confirm = buy(couponDetail(401), 1);
        waitText(content(confirm), "提交订单微信支付8元");
        assertEquals("提交订单微信支付8元", text(confirm, R.id.submit_button));
        // Choosing Alipay changes the button's wording. After submit, the failure toast is polled
        // for up to 5 s.
        click(confirm, R.id.use_zfb_pay);
        assertEquals("提交订单支付宝支付8元", text(confirm, R.id.submit_button));
        click(confirm, R.id.submit_button);
        for (int i = 0; i < 20 && !toasted("支付失败，请重试。"); i++) {
            AppRunner.idle(250);
        }
        assertTrue(toasted("支付失败，请重试。"));
        // The failed payment leaves no order in tab 0 (all orders), which shows its empty-list
        // text.
        assertTrue(AppRunner.texts(tab(myCoupons(main), 0, "暂无数据")).contains("暂无数据"));
    }

    @Test
    public void confirmRefusesAWrongPhoneNumber() {
        signIn("13950000004");
        Activity confirm = buy(couponDetail(402), 1);
        waitText(content(confirm), "提交订单");
        ((EditText) confirm.findViewById(R.id.phone_number_text)).setText("");
        // An empty phone and a five-digit phone each get their own toast. toasted searches every
        // toast shown, so each message is checked right after its own submit.
        click(confirm, R.id.submit_button);
        assertTrue(toasted("请输入手机号"));
        ((EditText) confirm.findViewById(R.id.phone_number_text)).setText("12345");
        click(confirm, R.id.submit_button);
        assertTrue(toasted("请输入正确的手机号"));
        // No screen may start after the refused submits; next waits about 3 s before returning
        // null.
        assertEquals(null, next());
    }

    @Test
    public void myCouponOrdersAreListedByStatus() {
        Activity main = signIn("13950000005");
        // Two free orders are made, then the first one's code is verified on the merchant side,
        // giving one used order and one unused.
        String code = firstCode(buyFree());
        buyFree();
        AppRunner.post("garbage/merchant/merchantCoupon/verify", "{\"couponCode\":\"" + code + "\"}");
        Activity list = myCoupons(main);
        // Tab 0 lists both orders, tab 1 only unused, tab 2 only used together with the evaluate
        // button, and tab 4 refunded, which is empty here.
        List<String> all = AppRunner.texts(tab(list, 0, "已消费"));
        assertTrue(all.toString(), all.contains("待消费") && all.contains("已消费"));
        List<String> unused = AppRunner.texts(tab(list, 1, "待消费"));
        assertTrue(unused.toString(), unused.contains("待消费") && !unused.contains("已消费"));
        List<String> used = AppRunner.texts(tab(list, 2, "已消费"));
        assertTrue(used.toString(), used.contains("已消费") && used.contains("发表评价") && !used.contains("待消费"));
        assertTrue(AppRunner.texts(tab(list, 4, "暂无数据")).contains("暂无数据"));
        // button_2 on a row of tab 0 buys the coupon again and opens a new confirm screen with its
        // store.
        Activity again = tapRow(tab(list, 0, "已消费"), 0, R.id.button_2);
        assertEquals(ConfirmCouponOrderActivity.class, again.getClass());
        assertTrue(waitText(content(again), "5元体验券").contains("绿色生活馆"));
    }

    @Test
    public void theLimitStopsBuyingAndAUsedCodeStopsTheRefund() {
        Activity main = signIn("13950000010");
        Activity detail = couponDetail(402);
        click(detail, R.id.buy_immediately);
        EditText count = AppRunner.latestDialog().findViewById(R.id.goods_count);
        count.setText("3");
        // The dialog does not keep 3 for coupon 402: the field reads 2 afterwards, and the confirm
        // screen shows x2.
        assertEquals("2", count.getText().toString());
        AppRunner.latestDialog().findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(300);
        Activity confirm = next();
        assertTrue(waitText(content(confirm), "提交订单").contains("x2"));
        click(confirm, R.id.submit_button);
        String code = firstCode(next());
        // With two already bought, another try is refused with a toast before any confirm screen
        // opens.
        click(couponDetail(402), R.id.buy_immediately);
        AppRunner.latestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(toasted("购买数量超过限制，无法购买"));
        // One of the order's two codes is verified. The order still reads unused because of its
        // other code, but button_1, which on this detail opens the refund request, is hidden.
        AppRunner.post("garbage/merchant/merchantCoupon/verify", "{\"couponCode\":\"" + code + "\"}");
        Activity order = tapRow(tab(myCoupons(main), 0, "待消费"), 0, R.id.apply_item_layout);
        assertTrue(waitText(content(order), code).contains("待消费"));
        assertEquals(View.GONE, order.findViewById(R.id.button_1).getVisibility());
    }

    @Test
    public void anOrderShowsItsRedemptionCodes() {
        Activity main = signIn("13950000006");
        String code = firstCode(buyFree());
        View all = tab(myCoupons(main), 0, "待消费");
        // On a list row, button_1 opens the list of codes and the row body opens the order detail,
        // which offers the refund.
        Activity codes = tapRow(all, 0, R.id.button_1);
        assertEquals(LookOverCouponCodeActivity.class, codes.getClass());
        assertTrue(AppRunner.texts(content(codes)).contains(code));
        Activity detail = tapRow(all, 0, R.id.apply_item_layout);
        assertEquals(MyCouponOrderDetailActivity.class, detail.getClass());
        List<String> texts = waitText(content(detail), "申请退款");
        assertTrue(texts.toString(), texts.contains("待消费") && texts.contains(code) && texts.contains("申请退款"));
    }

    @Test
    public void aRefundIsGrantedAndItsProgressShown() {
        Activity main = signIn("13950000007");
        buyFree();
        Activity detail = tapRow(tab(myCoupons(main), 0, "待消费"), 0, R.id.apply_item_layout);
        waitText(content(detail), "申请退款");
        // button_1 on an unused order's detail opens the refund request. The confirm dialog's
        // right_layout accepts it and starts the pending page.
        click(detail, R.id.button_1);
        Activity apply = next();
        assertEquals(RefundDetailActivity.class, apply.getClass());
        click(apply, R.id.apply_refund);
        Dialog confirm = AppRunner.latestDialog();
        assertTrue(AppRunner.texts(confirm.getWindow().getDecorView()).contains("确认退款？"));
        confirm.findViewById(R.id.right_layout).performClick();
        Activity pending = next();
        assertEquals(RefundResultActivity.class, pending.getClass());
        assertTrue(AppRunner.texts(content(pending)).contains("平台审核中..."));
        // The detail screen from before is still open and comes to show the refund as done. Its
        // button_1 then opens the refund result.
        List<String> texts = waitText(content(detail), "退款详情");
        assertTrue(texts.toString(), texts.contains("已退款") && texts.contains("退款详情"));
        click(detail, R.id.button_1);
        Activity done = next();
        assertTrue(AppRunner.texts(content(done)).toString().contains("退款成功"));
        assertTrue(AppRunner.texts(tab(myCoupons(main), 4, "已退款")).contains("已退款"));
    }

    @Test
    public void aUsedCouponIsEvaluatedAndTheEvaluationShown() {
        Activity main = signIn("13950000008");
        String code = firstCode(buyFree());
        // Verifying the code makes the order used, so its row's button_1 opens the evaluation.
        AppRunner.post("garbage/merchant/merchantCoupon/verify", "{\"couponCode\":\"" + code + "\"}");
        Activity evaluate = tapRow(tab(myCoupons(main), 0, "发表评价"), 0, R.id.button_1);
        assertEquals(EvaluateCouponActivity.class, evaluate.getClass());
        click(evaluate, R.id.star_4);
        ((EditText) evaluate.findViewById(R.id.remark_edit)).setText("店员很热情");
        click(evaluate, R.id.publish_btn);
        // Publishing finishes the screen once the server accepts; this waits up to 5 s for that
        // before checking the toast.
        for (int i = 0; i < 20 && !evaluate.isFinishing(); i++) {
            AppRunner.idle(250);
        }
        assertTrue(toasted("评价成功"));
        Activity shown = tapRow(tab(myCoupons(main), 0, "查看评价"), 0, R.id.button_1);
        assertEquals(CouponEvaluationDetailActivity.class, shown.getClass());
        assertTrue(AppRunner.texts(content(shown)).contains("店员很热情"));
        // The evaluation then appears on the coupon's own detail with a good-review count of 1,
        // and in the full list opened from look_over_all_evaluate_1.
        Activity coupon = couponDetail(402);
        List<String> detail = waitText(content(coupon), "店员很热情");
        assertTrue(detail.toString(), detail.contains("店员很热情") && detail.contains("好评(1)"));
        click(coupon, R.id.look_over_all_evaluate_1);
        Activity all = next();
        assertEquals(EvaluateListActivity.class, all.getClass());
        assertTrue(waitText(content(all), "店员很热情").contains("店员很热情"));
    }
}
