/*
 * Drives the home-making and garbage-throwing screens under Robolectric against the shared test
 * server, and each test signs in its own phone number. Most screen moves reuse static helpers of
 * PointsJobsTest. This class adds setup that goes straight to the server: customer, booked,
 * dispatch and paidThrowOrder, plus merchant and staff posts. That way each test starts from the
 * order state it needs, then taps through one job and checks toasts, shown texts and the orders,
 * points and statuses the server reports back. Some tests build the confirm screen through an
 * ActivityController so they can pause, stop and resume it by hand.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xywg.garbage.user.jobs.PointsJobsTest.ask;
import static xywg.garbage.user.jobs.PointsJobsTest.open;
import static xywg.garbage.user.jobs.PointsJobsTest.page;
import static xywg.garbage.user.jobs.PointsJobsTest.pickTime;
import static xywg.garbage.user.jobs.PointsJobsTest.reason;
import static xywg.garbage.user.jobs.PointsJobsTest.root;
import static xywg.garbage.user.jobs.PointsJobsTest.screen;
import static xywg.garbage.user.jobs.PointsJobsTest.signIn;
import static xywg.garbage.user.jobs.PointsJobsTest.shows;
import static xywg.garbage.user.jobs.PointsJobsTest.tap;
import static xywg.garbage.user.jobs.PointsJobsTest.toast;
import static xywg.garbage.user.jobs.PointsJobsTest.until;
import static xywg.garbage.user.jobs.PointsJobsTest.tapText;
import static xywg.garbage.user.jobs.PointsJobsTest.tapping;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haibin.calendarview.CalendarView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.OrderHandlers;
import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.fragment.MineFragment;
import xywg.garbage.user.fragment.ServiceFragment;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.view.activity.ActivityHomeMakingActivity;
import xywg.garbage.user.view.activity.ActivityServicesOrderListActivity;
import xywg.garbage.user.view.activity.ChangeVisitTimeActivity;
import xywg.garbage.user.view.activity.ConfirmHomeMakingOrderActivity;
import xywg.garbage.user.view.activity.HomeMakingDetailActivity;
import xywg.garbage.user.view.activity.HomeMakingEvaluateGoodsActivity;
import xywg.garbage.user.view.activity.HomeMakingOrderDetailActivity;
import xywg.garbage.user.view.activity.PunchClockActivity;
import xywg.garbage.user.view.activity.ReceiveAddressListActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;
import xywg.garbage.user.view.activity.ToThrowCodeActivity;
import xywg.garbage.user.view.activity.ToThrowMyOrderDetailActivity;
import xywg.garbage.user.view.activity.ToThrowServiceActivity;
import xywg.garbage.user.view.activity.ToThrowSuccessActivity;

/**
 * Jobs of the door services: home-making services (browse, detail, book and pay, my orders, order
 * detail, visit time, evaluation) and the garbage-throwing service (buy, pay, my orders, the
 * attendance calendar) (J64-J74).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * Path prefixes: RECORD for the user's home-making orders, THROW for the user's throwing
     * orders, and STAFF for staff actions, which are posted with AppRunner.post instead of as the
     * signed-in user.
     */
    private static final String RECORD = "garbage/app/commodityExchangRecord/";
    private static final String THROW = "garbage/merchantServe/merchantServiceOrder/";
    private static final String STAFF = "garbage/staff/merchantServiceOrder/";

    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /** A signed-in user with points and a default address (the address and points jobs have their own tests). */
    private static Activity customer(String phone, int points) {
        // The points and the address are added after sign-in because both go to the signed-in
        // user. defaultAddress "1" makes this the address the confirm screen shows first.
        Activity main = signIn(phone);
        OrderHandlers.grantScore(phone, points);
        ask("garbage/app/ordinaryUserRecievingAddress/insertInfo", "{\"userName\":\"张三\",\"userTel\":\"13800001111\",\"province\":\"31\","
            + "\"provinceName\":\"上海市\",\"villageName\":\"幸福小区\",\"address\":\"1栋301\",\"defaultAddress\":\"1\"}");
        return main;
    }

    /** A home-making order of goods 501 paid with points (the booking job has its own test); returns it as the list has it. */
    private static JsonObject booked(int property) {
        // Orders one unit of goods 501 from merchant 3, paid with points (isDeduction "1");
        // property is the spec id, such as 5011 or 5012. get(0) must be the order just made, so
        // the list has to put the newest order first, and j67 relies on this to tell its two
        // orders apart.
        ask("garbage/app/CommodityExchangeWithSpecifications/insertInfo", "{\"userName\":\"张三\",\"userTel\":\"13800001111\","
            + "\"provinceName\":\"上海市\",\"villageName\":\"幸福小区\",\"address\":\"1栋301\",\"isDeduction\":\"1\",\"type\":\"0\","
            + "\"list\":[{\"merchantId\":3,\"method\":3,\"timePlan\":\"2030-01-02\",\"timePlanPeriod\":\"09:00-12:00\","
            + "\"productList\":[{\"commodityId\":501,\"propertyId\":" + property + ",\"quantity\":1}]}]}");
        return homeMakingOrders().get(0).getAsJsonObject();
    }

    private static JsonArray homeMakingOrders() {
        // orderType "1" asks for the home-making orders only; their order list is read under the
        // list key of the answer.
        return ask(RECORD + "getOrderList", "{\"orderType\":\"1\"}").getAsJsonArray("list");
    }

    /** The merchant sends the staff of a waiting order (outside the app). */
    private static void dispatch(JsonObject order) {
        // Posted without the user's sign-in, as the merchant. Afterwards the tests expect the
        // order to be in service, shown as 服务中 with an accept button.
        AppRunner.post("garbage/merchant/commodityExchangRecord/handleOrder", "{\"code\":\"" + order.get("code").getAsString() + "\"}");
    }

    private static Activity homeMakingOrderList(Activity main) {
        // Both kinds of service order share this list screen, which opens from the Mine tab
        // through my orders; throwOrderList then turns it to the throwing page.
        Activity sort = open(main, R.id.item_mine, MineFragment.class, R.id.my_order_layout);
        Activity list = tap(sort, R.id.service_to_throw_order_layout);
        assertEquals(ActivityServicesOrderListActivity.class, list.getClass());
        return list;
    }

    private static void confirmDialog() {
        // Waits until the newest dialog has a right_layout, clicks it as the confirming button,
        // and gives the request 800 ms.
        until(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().findViewById(R.id.right_layout) != null);
        Dialog dialog = AppRunner.latestDialog();
        assertNotNull("a dialog to confirm", dialog);
        dialog.findViewById(R.id.right_layout).performClick();
        AppRunner.idle(800);
    }

    private static Intent started() {
        // Takes the next intent from the shadow application's queue of started activities. Older
        // entries come out first, so j73 clears the queue before it wants one particular intent.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void j64BrowseHomeMakingServicesByCategory() {
        Activity main = signIn("13912100064");
        // The Service tab's entries load asynchronously, so the test waits for the entry text
        // before tapping it.
        main.findViewById(R.id.item_service).performClick();
        until(() -> AppRunner.texts(page(main, ServiceFragment.class)).contains("家政保洁"));
        Activity services = tapping(() -> AppRunner.tapText(page(main, ServiceFragment.class), "家政保洁"));
        assertEquals(ActivityHomeMakingActivity.class, services.getClass());
        shows(services, "空调清洗");
        List<String> texts = screen(services);
        assertTrue(texts.toString(), texts.contains("日常保洁") && texts.contains("深度清洁"));
        assertTrue(texts.toString(), texts.contains("厨房深度清洁") && texts.contains("空调清洗"));
        // Prices show yuan together with points at 100 per yuan: 80 yuan is 8000 points. Goods of
        // the mall must not be listed.
        assertTrue(texts.toString(), texts.contains("80元(8000积分)") && texts.contains("60元(6000积分)"));
        assertFalse("mall goods are not home-making services", texts.contains("环保购物袋"));
        Activity detail = tapText(services, "空调清洗");
        assertEquals(HomeMakingDetailActivity.class, detail.getClass());
        // The tapped service reaches the detail screen as the goods id 503 in key_item_id.
        assertEquals(503, detail.getIntent().getIntExtra("key_item_id", -1));
    }

    private static Activity detail(int id) {
        // Opens the detail screen directly with the goods id, skipping the browse path, and waits
        // for the seller line so callers can tap at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMakingDetailActivity.class);
        intent.putExtra("key_item_id", id);
        Activity detail = AppRunner.launch(HomeMakingDetailActivity.class, intent);
        until(() -> screen(detail).contains("洁家家政"));
        return detail;
    }

    /** Books on the detail screen: the spec named spec, count times +, confirmed; returns the confirm screen. */
    private static Activity book(Activity detail, String spec, int more) {
        // An empty spec keeps the dialog's default choice, and more extra + taps give a quantity
        // of 1 + more. Tapping confirm starts the confirm screen, which is returned.
        detail.findViewById(R.id.buy_immediately).performClick();
        until(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().findViewById(R.id.confirm_button) != null);
        Dialog dialog = AppRunner.latestDialog();
        if (!spec.isEmpty()) {
            AppRunner.tapText(dialog.getWindow().getDecorView(), spec);
        }
        for (int i = 0; i < more; i++) {
            dialog.findViewById(R.id.add_goods).performClick();
        }
        return tapping(() -> dialog.findViewById(R.id.confirm_button).performClick());
    }

    @Test
    public void j65ServiceDetailChooseSpecAndQuantityAndCollect() {
        signIn("13912100065");
        Activity detail = detail(501);
        assertTrue(screen(detail).contains("日常保洁"));
        // Collecting switches the label to 已收藏 and adds one entry to the server's collection list.
        detail.findViewById(R.id.collect_layout).performClick();
        toast("收藏成功");
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.collect_text)).getText().toString());
        assertEquals(1, ask("garbage/app/commodityCollection/getPageList", "{}").getAsJsonArray("list").size());
        Activity confirm = book(detail, "4小时", 1);
        assertEquals(ConfirmHomeMakingOrderActivity.class, confirm.getClass());
        ArrayList<SaveStoreBean> stores = confirm.getIntent().getParcelableArrayListExtra("key_list_bean");
        // The spec 4小时 is property 5012, and one + tap from 1 gives quantity 2; both travel in the
        // parcelled store list of the intent.
        assertEquals(5012, stores.get(0).getProductList().get(0).getPropertyId());
        assertEquals(2, stores.get(0).getProductList().get(0).getQuantity());
        shows(confirm, "80 元");
    }

    @Test
    public void j66BookAHomeMakingServicePaidWithPoints() {
        customer("13912100066", 2500);
        Activity confirm = book(detail(501), "2小时", 0);
        shows(confirm, "幸福小区1栋301");
        // Before points are turned on, the button offers WeChat for the full 20 yuan. Submitting
        // without a visit time is refused.
        shows(confirm, "提交订单微信支付20元");
        confirm.findViewById(R.id.submit_button).performClick();
        toast("请选择上门时间");
        confirm.findViewById(R.id.delivery_time_layout).performClick();
        pickTime(confirm);
        confirm.findViewById(R.id.select_use_integral).performClick();
        shows(confirm, "提交订单");
        // With points on, 2000 points cover the 20 yuan, so the button drops the amount. On the
        // server, 2500 − 2000 leaves 500 points.
        assertTrue(screen(confirm).contains("可使用2000积分，抵扣20元"));
        Activity done = tap(confirm, R.id.submit_button);
        assertEquals(ToThrowSuccessActivity.class, done.getClass());
        shows(done, "下单成功");
        JsonObject order = homeMakingOrders().get(0).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        // The order is stored with status 0 and the 09:00-12:00 period that pickTime chooses.
        assertEquals("09:00-12:00", order.get("timePlanPeriod").getAsString());
        assertEquals("500", ask("garbage/app/user/ordinaryUser/getInfoByCode", "{}").get("score").getAsString());
    }

    /** Books 2小时 of goods 501; the confirm screen pauses while another screen is over it and resumes after, as on a phone. */
    private static ActivityController<ConfirmHomeMakingOrderActivity> confirmScreen() {
        // Instead of following the launched screen, this builds ConfirmHomeMakingOrderActivity
        // from the intent that started() takes, so the test owns its lifecycle through the
        // controller.
        Activity detail = detail(501);
        detail.findViewById(R.id.buy_immediately).performClick();
        until(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().findViewById(R.id.confirm_button) != null);
        AppRunner.tapText(AppRunner.latestDialog().getWindow().getDecorView(), "2小时");
        AppRunner.latestDialog().findViewById(R.id.confirm_button).performClick();
        ActivityController<ConfirmHomeMakingOrderActivity> screen = Robolectric.buildActivity(ConfirmHomeMakingOrderActivity.class, started()).setup();
        shows(screen.get(), "幸福小区1栋301");
        return screen;
    }

    /** Opens the address list over the confirm screen. */
    private static Activity addressList(ActivityController<ConfirmHomeMakingOrderActivity> screen) {
        // The confirm screen is paused and stopped by hand after the list opens over it; callers
        // later restart, start and resume it to mimic coming back.
        Activity list = tap(screen.get(), R.id.address_layout);
        screen.pause().stop();
        assertEquals(ReceiveAddressListActivity.class, list.getClass());
        return list;
    }

    @Test
    public void j66TheOrderGoesToThePickedAddressAndNeverToADeletedOne() {
        customer("13912100266", 5000);
        // A second, non-default address is added so that picking it differs from what the confirm
        // screen shows first.
        ask("garbage/app/ordinaryUserRecievingAddress/insertInfo", "{\"userName\":\"李四\",\"userTel\":\"13800002222\",\"province\":\"31\","
            + "\"provinceName\":\"上海市\",\"villageName\":\"阳光花园\",\"address\":\"5栋201\",\"defaultAddress\":\"0\"}");
        ActivityController<ConfirmHomeMakingOrderActivity> screen = confirmScreen();
        Activity list = addressList(screen);
        shows(list, "李四  138****2222");
        AppRunner.tapText(root(list), "李四  138****2222");
        // After the address is picked, the held screen is brought back; the stored villageName
        // proves the order used the picked address.
        screen.restart().start().resume();
        AppRunner.idle(1000);
        Activity confirm = screen.get();
        confirm.findViewById(R.id.delivery_time_layout).performClick();
        pickTime(confirm);
        confirm.findViewById(R.id.select_use_integral).performClick();
        shows(confirm, "提交订单");
        tap(confirm, R.id.submit_button);
        assertEquals("阳光花园", homeMakingOrders().get(0).getAsJsonObject().get("villageName").getAsString());
        // her only address is deleted while it is the one chosen: the order asks for an address
        customer("13912100267", 5000);
        // The second customer has only the default address, which is deleted through its edit
        // screen while the confirm screen waits below.
        ActivityController<ConfirmHomeMakingOrderActivity> again = confirmScreen();
        Activity edit = tap(addressList(again), R.id.edit_layout);
        edit.findViewById(R.id.delete_button).performClick();
        confirmDialog();
        // Back on the confirm screen, submitting asks for an address and no order reaches the
        // server.
        again.restart().start().resume();
        AppRunner.idle(1000);
        again.get().findViewById(R.id.delivery_time_layout).performClick();
        pickTime(again.get());
        again.get().findViewById(R.id.select_use_integral).performClick();
        again.get().findViewById(R.id.submit_button).performClick();
        toast("请添加收货地址");
        assertEquals(0, homeMakingOrders().size());
    }

    @Test
    public void j66WithoutPointsAlipayEndsUnpaidAndTheOrderIsGivenUp() {
        customer("13912100166", 0);
        // Goods 502 has no spec to pick, so the empty spec keeps the default. With 0 points the
        // full 80 yuan is due.
        Activity confirm = book(detail(502), "", 0);
        shows(confirm, "提交订单微信支付80元");
        confirm.findViewById(R.id.delivery_time_layout).performClick();
        pickTime(confirm);
        confirm.findViewById(R.id.use_zfb_pay).performClick();
        // Switching to Alipay changes the button label to name it.
        assertEquals("提交订单支付宝支付80元", ((TextView) confirm.findViewById(R.id.submit_button)).getText().toString());
        // The unpaid answer shows a toast, the server ends up with no order, and the confirm
        // screen stays open for another try.
        confirm.findViewById(R.id.submit_button).performClick();
        toast("支付失败，请重试。");
        AppRunner.idle(500);
        assertEquals(0, homeMakingOrders().size());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void j67MyHomeMakingOrdersCancelAndAccept() {
        Activity main = customer("13912100067", 7000);
        // The first order stays waiting and the second is dispatched into service.
        JsonObject waiting = booked(5011);
        JsonObject serving = booked(5012);
        dispatch(serving);
        Activity list = homeMakingOrderList(main);
        // Only the dispatched order offers 确认验收; accepting it leaves it with status 1 on the
        // server.
        shows(list, "确认验收");
        AppRunner.tapText(root(list), "确认验收");
        confirmDialog();
        toast("确认成功");
        // On the waiting tab, cancelling asks for a reason and then opens the refund result
        // screen; the reason is stored as cancelRemarks.
        list.findViewById(R.id.tab_wait).performClick();
        shows(list, "取消订单");
        AppRunner.tapText(root(list), "取消订单");
        assertEquals(RefundResultActivity.class, tapping(() -> reason("时间不合适")).getClass());
        // Each order is told apart by id: the accepted one is checked by status, and any other
        // must be the waiting order carrying the reason.
        for (com.google.gson.JsonElement e : homeMakingOrders()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").equals(serving.get("id"))) {
                assertEquals(1, o.get("status").getAsInt());
            } else {
                assertEquals(waiting.get("id"), o.get("id"));
                assertEquals("时间不合适", o.get("cancelRemarks").getAsString());
            }
        }
    }

    @Test
    public void j68OrderDetailAcceptTheFinishedService() {
        Activity main = customer("13912100068", 3000);
        JsonObject order = booked(5011);
        // Dispatching moves the order into service, so the detail shows 服务中 and the line naming
        // the staff member.
        dispatch(order);
        Activity list = homeMakingOrderList(main);
        shows(list, "日常保洁");
        Activity detail = tapText(list, "日常保洁");
        assertEquals(HomeMakingOrderDetailActivity.class, detail.getClass());
        shows(detail, "服务中");
        assertEquals("服务中", ((TextView) detail.findViewById(R.id.order_status)).getText().toString());
        assertTrue(screen(detail).contains("李师傅 为您提供本次服务"));
        // button_2 accepts the service. The status then reads 已完成 and button_1 turns into the
        // evaluation button.
        detail.findViewById(R.id.button_2).performClick();
        confirmDialog();
        toast("确认成功");
        shows(detail, "已完成");
        assertEquals("已完成", ((TextView) detail.findViewById(R.id.order_status)).getText().toString());
        assertEquals("发表评价", ((TextView) detail.findViewById(R.id.button_1)).getText().toString());
    }

    @Test
    public void j69ChangeTheVisitTime() {
        Activity main = customer("13912100069", 3000);
        booked(5011);
        Activity list = homeMakingOrderList(main);
        // A waiting order offers a change of visit time. The screen opens on the stored plan, and
        // submitting without a new time is refused.
        shows(list, "修改上门时间");
        Activity change = tapText(list, "修改上门时间");
        assertEquals(ChangeVisitTimeActivity.class, change.getClass());
        shows(change, "2030-01-02 09:00-12:00");
        change.findViewById(R.id.submit_button).performClick();
        toast("请选择上门时间");
        AppRunner.idle(500);
        change.findViewById(R.id.delivery_time_layout).performClick();
        pickTime(change);
        change.findViewById(R.id.submit_button).performClick();
        confirmDialog();
        toast("修改成功");
        assertTrue(change.isFinishing());
        // pickTime is expected to pick tomorrow: now plus 86,400,000 ms (24 h), formatted
        // yyyy-MM-dd, must equal the stored timePlan.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow, homeMakingOrders().get(0).getAsJsonObject().get("timePlan").getAsString());
    }

    @Test
    public void j70EvaluateTheFinishedService() {
        Activity main = customer("13912100070", 3000);
        JsonObject order = booked(5011);
        dispatch(order);
        // The order is dispatched and then accepted over the API, so it is finished and offers
        // 发表评价.
        ask("garbage/app/CommodityExchangeWithSpecifications/confirm", "{\"id\":" + order.get("id") + "}");
        Activity list = homeMakingOrderList(main);
        shows(list, "发表评价");
        Activity evaluate = tapText(list, "发表评价");
        assertEquals(HomeMakingEvaluateGoodsActivity.class, evaluate.getClass());
        evaluate.findViewById(R.id.star_4).performClick();
        evaluate.findViewById(R.id.tab_normall).performClick();
        ((EditText) evaluate.findViewById(R.id.remark_edit)).setText("打扫得很干净");
        // The comment is read back among goods 501's evaluations, and the good count there is 1.
        evaluate.findViewById(R.id.publish_btn).performClick();
        toast("发表成功");
        assertTrue(evaluate.isFinishing());
        JsonObject evaluations = ask("garbage/merchant/merchantCommodity/getEvaluate", "{\"id\":501}");
        assertEquals("打扫得很干净", evaluations.getAsJsonArray("list").get(0).getAsJsonObject().get("evaluateComments").getAsString());
        assertEquals(1, evaluations.get("goodEvaluate").getAsInt());
    }

    /** Main › Service › 代扔垃圾 › a package › 立即购买: the pay screen. */
    private static Activity buyThrow(Activity main, String pack) {
        // pack is the package label to pick. The returned screen is whatever the buy button opens,
        // which the callers treat as the pay screen.
        main.findViewById(R.id.item_service).performClick();
        until(() -> AppRunner.texts(page(main, ServiceFragment.class)).contains("代扔垃圾"));
        Activity packages = tapping(() -> AppRunner.tapText(page(main, ServiceFragment.class), "代扔垃圾"));
        assertEquals(ToThrowServiceActivity.class, packages.getClass());
        shows(packages, pack);
        AppRunner.tapText(root(packages), pack);
        return tap(packages, R.id.buy_immediately);
    }

    @Test
    public void j71BuyAGarbageThrowingPackage() {
        Activity main = signIn("13912100071");
        main.findViewById(R.id.item_service).performClick();
        until(() -> AppRunner.texts(page(main, ServiceFragment.class)).contains("代扔垃圾"));
        Activity packages = tapping(() -> AppRunner.tapText(page(main, ServiceFragment.class), "代扔垃圾"));
        // The packages load asynchronously; buying with none picked is refused with a toast.
        shows(packages, "包季");
        assertTrue(screen(packages).containsAll(java.util.Arrays.asList("包周", "包月", "80")));
        packages.findViewById(R.id.buy_immediately).performClick();
        toast("请选择一项服务");
        AppRunner.tapText(root(packages), "包月");
        Activity pay = tap(packages, R.id.buy_immediately);
        assertEquals(ToThrowCodeActivity.class, pay.getClass());
        // The pay screen gets the new order code in key_to_throw_code, and that code starts with
        // DR.
        assertTrue(pay.getIntent().getStringExtra("key_to_throw_code").startsWith("DR"));
        shows(pay, "包月");
    }

    /** Fills the pay screen (time) and submits it. */
    private static void payThrow(Activity pay) {
        // On this screen goods_money_text opens the time picker. The 1500 ms idle after submit
        // lets the payment answer arrive before callers read the server.
        pay.findViewById(R.id.goods_money_text).performClick();
        pickTime(pay);
        pay.findViewById(R.id.submit_button).performClick();
        AppRunner.idle(1500);
    }

    private static JsonArray throwOrders() {
        // An empty status asks for the orders of every status.
        return ask(THROW + "pageList", "{\"status\":\"\"}").getAsJsonArray("list");
    }

    @Test
    public void j72PayTheThrowingServiceWithPoints() {
        Activity main = customer("13912100072", 1000);
        Activity pay = buyThrow(main, "包周");
        // 1000 points at 100 per yuan cover the 10-yuan weekly package, so WeChat is offered for 0
        // yuan. Submitting without a time is refused.
        shows(pay, "可使用1000积分抵扣10元");
        assertTrue(screen(pay).contains("提交订单微信支付0元"));
        pay.findViewById(R.id.submit_button).performClick();
        toast("请选择代扔时间");
        payThrow(pay);
        JsonObject order = throwOrders().get(0).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("08:00-10:00", order.get("appointDuration").getAsString());
        // The stored slot is the 08:00-10:00 that pickTime chooses, and 1000 − 1000 leaves 0
        // points.
        assertEquals("0", ask("garbage/app/user/ordinaryUser/getInfoByCode", "{}").get("score").getAsString());
    }

    @Test
    public void j72WithoutPointsAlipayEndsUnpaid() {
        Activity main = customer("13912100172", 0);
        Activity pay = buyThrow(main, "包周");
        // With no points the full 10 yuan is due. Unlike the home-making confirm screen, an unpaid
        // Alipay answer closes this pay screen, and no order is kept.
        shows(pay, "提交订单微信支付10元");
        pay.findViewById(R.id.use_zfb_pay).performClick();
        payThrow(pay);
        until(pay::isFinishing);
        assertTrue("the pay screen closes unpaid", pay.isFinishing());
        assertEquals(0, throwOrders().size());
    }

    /** A throwing order of package 1 paid with points (the pay job has its own test); returns its id. */
    private static int paidThrowOrder() {
        // createInfo returns the order code for package 1. The payment sends money 0 and 1000
        // points, so the user needs at least 1000 points and each call spends them. The id
        // returned is the first in the list, which must be the newest order.
        String code = ask(THROW + "createInfo", "{\"serviceId\":1}").get("code").getAsString();
        ask("garbage/app/appOrder/payMerchantService", "{\"orderNo\":\"" + code + "\",\"money\":0,\"score\":1000,"
            + "\"address\":\"上海市;幸福小区;1栋301\",\"appointDuration\":\"08:00-10:00\",\"concatUser\":\"张三\",\"concatTel\":\"13800001111\"}");
        return throwOrders().get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static Activity throwOrderList(Activity main) {
        // Page 1 of the shared pager holds the throwing orders. Passing false skips the animation,
        // so the page is current at once.
        Activity list = homeMakingOrderList(main);
        ((ViewPager) list.findViewById(R.id.apply_qr_code_view_pager)).setCurrentItem(1, false);
        return list;
    }

    @Test
    public void j73CancelRefundAndRenewThrowingOrders() {
        Activity main = customer("13912100073", 2000);
        // Two paid orders are made, and the second is taken into service by the staff.
        int waiting = paidThrowOrder();
        int serving = paidThrowOrder();
        AppRunner.post(STAFF + "handle", "{\"id\":" + serving + "}");
        Activity list = throwOrderList(main);
        shows(list, "申请退款");
        // A waiting order offers 取消订单, while an order in service offers 申请退款.
        assertTrue(screen(list).containsAll(java.util.Arrays.asList("待接单", "服务中", "取消订单")));
        AppRunner.tapText(root(list), "取消订单");
        // Cancelling a waiting order refunds it at once, giving back money 0 plus the 1000 points
        // it cost.
        Activity refunded = tapping(() -> reason("出差了"));
        toast("取消成功，已原路退款");
        assertEquals(ToThrowSuccessActivity.class, refunded.getClass());
        shows(refunded, "退款成功 0.0元+1000.0积分");
        // A refund request on an order in service only goes to review. Worked: 2000 − 2 × 1000 +
        // 1000 = 1000 points, and the order keeps status 1.
        AppRunner.tapText(root(list), "申请退款");
        reason("不需要了");
        toast("退款申请已提交，请等待审核");
        assertEquals("1000", ask("garbage/app/user/ordinaryUser/getInfoByCode", "{}").get("score").getAsString());
        assertEquals(1, ask(THROW + "getStatus", "{\"id\":" + serving + "}").get("status").getAsInt());
        shows(list, "再次下单");
        // The queue of started intents is cleared so that started() returns the renew intent,
        // which reopens the packages with the isRe flag.
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRunner.tapText(root(list), "再次下单");
        Intent renew = started();
        assertEquals(ToThrowServiceActivity.class.getName(), renew.getComponent().getClassName());
        assertTrue(renew.getBooleanExtra("isRe", false));
        // The cancelled order is status 3 and keeps its reason as backComments.
        JsonObject cancelled = ask(THROW + "selectOne", "{\"id\":" + waiting + "}");
        assertEquals(3, cancelled.get("status").getAsInt());
        assertEquals("出差了", cancelled.get("backComments").getAsString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void j74TheDaysTheGarbageWasTaken() throws Exception {
        Activity main = customer("13912100074", 1000);
        int id = paidThrowOrder();
        // The first staff post takes the order into service. The two later posts record service
        // days: one for the first of this month, and one with no date, which the checks below
        // expect to be today.
        AppRunner.post(STAFF + "handle", "{\"id\":" + id + "}");
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        AppRunner.post(STAFF + "handle", "{\"id\":" + id + ",\"date\":\"" + month + "-01\"}");
        AppRunner.post(STAFF + "handle", "{\"id\":" + id + "}");
        Activity list = throwOrderList(main);
        shows(list, "查看代扔记录");
        Activity detail = tapText(list, "包周");
        assertEquals(ToThrowMyOrderDetailActivity.class, detail.getClass());
        shows(detail, "代扔人员上门服务中...");
        assertTrue(screen(detail).contains("08:00-10:00"));
        Activity calendar = tap(detail, R.id.button_2);
        assertEquals(PunchClockActivity.class, calendar.getClass());
        AppRunner.idle(800);
        // The calendar's marked days sit in its private field schemes, keyed by yyyyMMdd strings,
        // and are read by reflection.
        Field schemes = CalendarView.class.getDeclaredField("schemes");
        schemes.setAccessible(true);
        Map<String, ?> marked = (Map<String, ?>) schemes.get(calendar.findViewById(R.id.calendarView));
        String prefix = new SimpleDateFormat("yyyyMM").format(new Date());
        // Both the first of the month and today must be marked; on the first of a month these are
        // the same key.
        assertTrue(marked.keySet().toString(), marked.containsKey(prefix + "01"));
        assertTrue(marked.keySet().toString(), marked.containsKey(new SimpleDateFormat("yyyyMMdd").format(new Date())));
    }

    @Test
    public void throwingOrdersFollowTheirRules() {
        customer("13912100075", 0);
        String code = ask(THROW + "createInfo", "{\"serviceId\":1}").get("code").getAsString();
        // A payment with neither money nor points is rejected with a message, and afterwards no
        // active throwing order exists.
        JsonObject cheat = JsonParser.parseString(AppRunner.postSignedIn("garbage/app/appOrder/payMerchantService", "{\"orderNo\":\"" + code
            + "\",\"money\":0,\"score\":0,\"address\":\"上海市;幸福小区;1栋301\",\"appointDuration\":\"08:00-10:00\"}")).getAsJsonObject();
        assertEquals("支付金额有误，请重新下单", cheat.get("message").getAsString());
        assertFalse(ask(THROW + "exist", "{}").get("ifExist").getAsBoolean());
        OrderHandlers.grantScore("13912100075", 1000);
        int id = paidThrowOrder();
        // Once the 1000 points are granted, the paid order counts as an active one.
        assertTrue(ask(THROW + "exist", "{}").get("ifExist").getAsBoolean());
        // A refund request on an order still waiting for the staff is refused. The next test files
        // the same request only after the staff have taken the order.
        JsonObject early = JsonParser.parseString(AppRunner.postSignedIn(THROW + "applyRefundOrder", "{\"code\":\""
            + ask(THROW + "selectOne", "{\"id\":" + id + "}").get("code").getAsString() + "\",\"comments\":\"不要了\"}")).getAsJsonObject();
        assertEquals("当前状态不能退款", early.get("message").getAsString());
    }

    @Test
    public void aRefundedThrowingOrderShowsWhatWasPaidBack() {
        Activity main = customer("13912100076", 1000);
        int id = paidThrowOrder();
        // The staff take the order, the user asks for a refund, and the staff approve it with
        // status 1.
        AppRunner.post(STAFF + "handle", "{\"id\":" + id + "}");
        String code = ask(THROW + "selectOne", "{\"id\":" + id + "}").get("code").getAsString();
        ask(THROW + "applyRefundOrder", "{\"code\":\"" + code + "\",\"comments\":\"不需要了\"}");
        AppRunner.post(STAFF + "auditRefund", "{\"id\":" + id + ",\"status\":1}");
        Activity list = throwOrderList(main);
        shows(list, "包周");
        Activity detail = tapText(list, "包周");
        assertEquals(ToThrowMyOrderDetailActivity.class, detail.getClass());
        shows(detail, "已退款");
        // The detail shows the refunded state and both refund rows: 0.0 yuan of money and the 1000
        // points that were paid.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.refund_money_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.refund_integral_layout).getVisibility());
        assertTrue(screen(detail).toString(), screen(detail).containsAll(java.util.Arrays.asList("0.0元", "1000.0积分")));
    }
}
