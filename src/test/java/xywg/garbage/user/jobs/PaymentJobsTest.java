package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.OrderHandlers;
import server.PayHandlers;
import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.view.activity.ApplyOrReserveSuccessActivity;
import xywg.garbage.user.view.activity.ConfirmOrderActivity;

/**
 * Paying: WeChat Pay and Alipay end unpaid here (WeChat is not installed; Alipay's stand-in
 * answers as a user who cancels), an unpaid order is given up and released, and points pay part
 * or all of an order. The order: two of goods 9 (拖把, 35 yuan), offered by an H5 page of the app
 * (Mine › 我的积分) through its bridge call activityToOrder; 100 points pay one yuan.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /** Mine › 我的积分 (H5) › the page's offer of two 拖把: the confirm-order screen, loaded. */
    private static Activity checkout(Activity main) throws Exception {
        Activity page = AppWideJobsTest.mine(main, R.id.my_integral);
        JSONObject product = new JSONObject().put("commodityId", "9").put("commodityName", "拖把").put("unitPrice", "35")
            .put("exchangeMoney", "35").put("discountedExchangePrice", "35").put("discount", "100").put("score", "350")
            .put("stock", "100").put("propertyId", "0").put("propertyName", "").put("picUrl", "").put("quantity", "2");
        JSONObject offer = new JSONObject().put("merchantId", "1").put("merchantName", "绿色生活馆").put("method", "1")
            .put("postage", "0").put("freePostage", "0").put("merchantAddress", "幸福路1号").put("product", product);
        AppWideJobsTest.js(page, "activityToOrder", offer.toString());
        Activity confirm = MallJobsTest.next(ConfirmOrderActivity.class);
        AppWideJobsTest.until(() -> text(confirm, R.id.submit_button).startsWith("提交订单"));
        return confirm;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the server's answer to show expected in the view id, then checks it. */
    private static void shows(Activity a, int id, String expected) {
        AppWideJobsTest.until(() -> expected.equals(text(a, id)));
        assertEquals(expected, text(a, id));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRunner.idle(1000);
    }

    @Test
    public void j111WeChatPayIsRefusedWithoutWeChatAndTheOrderStaysUnpaid() throws Exception {
        String phone = "13917100111";
        Activity confirm = checkout(AppWideJobsTest.signIn(phone));
        OrderJobsTest.addAddress(confirm, "王五", phone);
        shows(confirm, R.id.submit_button, "提交订单微信支付70元");
        AppWideJobsTest.started();
        click(confirm, R.id.submit_button);
        AppWideJobsTest.until(() -> !PayHandlers.orderStatuses(phone).isEmpty());
        // the server placed the order and gave the prepay; the SDK finds no WeChat and sends nothing
        assertFalse(AppWideJobsTest.startedWeChat());
        assertFalse(confirm.isFinishing());
        assertEquals(Collections.singletonList(-1), PayHandlers.orderStatuses(phone));
    }

    @Test
    public void j112j114AlipayEndsUnpaidAndTheOrderIsReleased() throws Exception {
        String phone = "13917100112";
        Activity confirm = checkout(AppWideJobsTest.signIn(phone));
        OrderJobsTest.addAddress(confirm, "赵六", phone);
        click(confirm, R.id.use_zfb_pay);
        shows(confirm, R.id.submit_button, "提交订单支付宝支付70元");
        click(confirm, R.id.submit_button);
        AppWideJobsTest.until(() -> PayHandlers.orderStatuses(phone).contains(-2));
        assertEquals("支付失败，请重试。", AppRunner.lastToastText());
        assertFalse(confirm.isFinishing());
        // the unpaid order was given up; trying again places a new one, given up the same way
        assertEquals(Collections.singletonList(-2), PayHandlers.orderStatuses(phone));
        click(confirm, R.id.submit_button);
        AppWideJobsTest.until(() -> !PayHandlers.orderStatuses(phone).contains(-1) && PayHandlers.orderStatuses(phone).size() == 2);
        assertEquals(Arrays.asList(-2, -2), PayHandlers.orderStatuses(phone));
    }

    @Test
    public void j113PointsPayAllOfAnOrderThenPartOfTheNext() throws Exception {
        String phone = "13917100113";
        Activity main = AppWideJobsTest.signIn(phone);
        OrderHandlers.grantScore(phone, 10000);
        Activity confirm = checkout(main);
        OrderJobsTest.addAddress(confirm, "孙七", phone);
        shows(confirm, R.id.integral_rule, "可使用7000积分，抵扣70元");
        shows(confirm, R.id.submit_button, "提交订单微信支付70元");
        click(confirm, R.id.select_use_integral);
        shows(confirm, R.id.submit_button, "提交订单");
        assertEquals(View.GONE, confirm.findViewById(R.id.use_we_chat_pay_layout).getVisibility());
        click(confirm, R.id.submit_button);
        AppWideJobsTest.until(confirm::isFinishing);
        MallJobsTest.next(ApplyOrReserveSuccessActivity.class);
        assertEquals(Collections.singletonList(0), PayHandlers.orderStatuses(phone));
        // 3000 points are left: they pay 30 of the next 70 yuan
        confirm = checkout(main);
        shows(confirm, R.id.integral_rule, "可使用3000积分，抵扣30元");
        click(confirm, R.id.select_use_integral);
        shows(confirm, R.id.submit_button, "提交订单微信支付40元");
    }
}
