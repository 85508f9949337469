/*
 * Drives the cart, checkout, address, order-list, refund, waybill and evaluation flows of the mall
 * through the UI, using MallJobsTest's waiting and lookup helpers. The helpers chain into a
 * checkout path: specDialog opens a goods detail and its spec dialog, buyNow confirms a count into
 * the confirm-order screen, addAddress goes through the address list and its editor, and pickTime
 * chooses a delivery time. orderWithPoints combines these into a submitted order paid fully with
 * points. The merchant and platform steps are simulated with outside posts to server paths; the
 * order screens are then reopened to see the new state. Prices, freight and point balances are
 * asserted as exact numbers from the seed.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static xywg.garbage.user.jobs.MallJobsTest.next;
import static xywg.garbage.user.jobs.MallJobsTest.shows;
import static xywg.garbage.user.jobs.MallJobsTest.text;
import static xywg.garbage.user.jobs.MallJobsTest.toast;
import static xywg.garbage.user.jobs.MallJobsTest.until;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.OrderHandlers;
import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.fragment.MineFragment;
import xywg.garbage.user.view.activity.ApplyOrReserveSuccessActivity;
import xywg.garbage.user.view.activity.ConfirmOrderActivity;
import xywg.garbage.user.view.activity.EditReceiveAddressActivity;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.GoodsEvaluationDetailActivity;
import xywg.garbage.user.view.activity.MyMallOrderListActivity;
import xywg.garbage.user.view.activity.MyOrderDetailActivity;
import xywg.garbage.user.view.activity.MyOrderListActivity;
import xywg.garbage.user.view.activity.MyOrderSortActivity;
import xywg.garbage.user.view.activity.PersonalCenterActivity;
import xywg.garbage.user.view.activity.ReceiveAddressListActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;
import xywg.garbage.user.view.activity.ShoppingCartActivity;
import xywg.garbage.user.view.activity.WaybillNumberActivity;

/**
 * Jobs of the cart and the mall orders: J41-J49. Goods 9 (拖把, 35 yuan) and 8 (保温杯, 白色 45 /
 * 黑色 49 yuan) come to the door at a chosen time, 8 yuan freight below 99 yuan; goods 6 (数据线,
 * 15 yuan) and 7 (移动电源, 69 yuan) go by express. 100 points pay one yuan. Outside the app the
 * merchant ships or hands over an order and the platform decides refunds (server paths).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /**
     * The decor view of the window, the root used for text searches and taps.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The 300 ms idle lets work posted by the click run before the test continues; clicks
        // whose result comes from the server still need an until.
        AppRunner.idle(300);
    }

    /** The goods detail once loaded, with its spec dialog opened by button. */
    static Dialog specDialog(int goodsId, int button) {
        Activity detail = MallJobsTest.goodsDetail(goodsId);
        // The name only fills in once the goods have loaded, so the spec button is not clicked on
        // an empty screen.
        until(() -> !text(detail, R.id.goods_name).isEmpty());
        click(detail, button);
        // The latest dialog is returned straight away, with no wait; the spec dialog is expected
        // to be open by then.
        return AppRunner.latestDialog();
    }

    /** 立即兑换 on the goods detail, count pieces: the confirm-order screen once priced. */
    static Activity buyNow(int goodsId, int count) {
        Dialog dialog = specDialog(goodsId, R.id.buy_immediately);
        ((EditText) dialog.findViewById(R.id.goods_count)).setText(String.valueOf(count));
        // Confirming the spec dialog must start ConfirmOrderActivity; next asserts it.
        dialog.findViewById(R.id.confirm_button).performClick();
        Activity confirm = next(ConfirmOrderActivity.class);
        // The screen counts as priced only when the submit button starts with 提交订单 and the points
        // rule is filled in, for example 提交订单微信支付78元 and 可使用7800积分，抵扣78元.
        until(() -> text(confirm, R.id.submit_button).startsWith("提交订单") && !text(confirm, R.id.integral_rule).isEmpty());
        return confirm;
    }

    /** Fills the address editor (area 江苏省南京市玄武区) and saves it. */
    static void fillAddress(Activity editor, String name, String phone) {
        ((EditText) editor.findViewById(R.id.person_name_edit)).setText(name);
        ((EditText) editor.findViewById(R.id.person_phone_edit)).setText(phone);
        click(editor, R.id.person_area_layout);
        // The area picker opens as a dialog; the wait lasts until its first level lists 江苏省.
        until(() -> AppRunner.latestDialog() != null && shows(AppRunner.latestDialog().getWindow().getDecorView(), "江苏省"));
        View picker = AppRunner.latestDialog().getWindow().getDecorView();
        // Province, city and district are tapped in that order, each on the same picker view.
        AppRunner.tapText(picker, "江苏省");
        AppRunner.tapText(picker, "南京市");
        AppRunner.tapText(picker, "玄武区");
        ((EditText) editor.findViewById(R.id.village_edit)).setText("阳光花园");
        ((EditText) editor.findViewById(R.id.detail_address_edit)).setText("5栋101");
        // bar_setting_txt1 saves the address; when fields are empty or invalid it shows a toast
        // instead, as addressesAddedEditedAndDeleted checks.
        click(editor, R.id.bar_setting_txt1);
    }

    /** From the confirm screen: my address list, a new address added there and picked. */
    static void addAddress(Activity confirm, String name, String phone) {
        // address_layout on the confirm screen opens the user's address list.
        click(confirm, R.id.address_layout);
        Activity list = next(ReceiveAddressListActivity.class);
        click(list, R.id.add_address_button);
        fillAddress(next(EditReceiveAddressActivity.class), name, phone);
        // default_address_layout becomes visible once the list holds an address; clicking it picks
        // that address for the order.
        until(() -> list.findViewById(R.id.default_address_layout).getVisibility() == View.VISIBLE);
        click(list, R.id.default_address_layout);
    }

    /** Picks the first delivery day and period offered. */
    static void pickTime(Activity confirm) {
        // Opens the delivery-time picker; 确定 accepts the day and period it preselects.
        click(confirm, R.id.delivery_time_layout);
        AppRunner.tapText(root(confirm), "确定");
    }

    /** A new user with 10000 points buys one goodsId, all paid with points; returns the main screen. */
    static Activity orderWithPoints(String phone, int goodsId) {
        AppRunner.registerOnServer(phone, "secret1");
        // 10000 points cover any single seed goods with its freight, for example 3500 + 800 for
        // one 拖把.
        OrderHandlers.grantScore(phone, 10000);
        Activity main = MallJobsTest.signIn(phone);
        Activity confirm = buyNow(goodsId, 1);
        addAddress(confirm, "张三", phone);
        // The time row is shown only for goods delivered to the door, so for the express goods 6
        // and 7 the time step is skipped.
        if (confirm.findViewById(R.id.delivery_time_layout).getVisibility() == View.VISIBLE) {
            pickTime(confirm);
        }
        click(confirm, R.id.select_use_integral);
        // Once points cover the whole amount, the button reads just 提交订单, with no payment method
        // or sum after it.
        until(() -> "提交订单".equals(text(confirm, R.id.submit_button)));
        click(confirm, R.id.submit_button);
        next(ApplyOrReserveSuccessActivity.class);
        return main;
    }

    /** Mine › 我的订单 › 积分商城: the mall order list, once loaded. */
    static Activity myMallOrders(Activity main) {
        main.findViewById(R.id.item_mine).performClick();
        AppRunner.idle(300);
        MallJobsTest.fragment(main, MineFragment.class).findViewById(R.id.my_order_layout).performClick();
        // The order screen is split into kinds; mall_order_layout opens the list of mall orders.
        click(next(MyOrderSortActivity.class), R.id.mall_order_layout);
        Activity list = next(MyMallOrderListActivity.class);
        // The store name 绿色生活馆 appears on each order row, so waiting for it means the list has
        // loaded with at least one order.
        until(() -> shows(list, "绿色生活馆"));
        return list;
    }

    /** The first order of the mall order list, its detail once loaded. */
    static Activity firstOrder(Activity main) {
        // tapText hits the first 绿色生活馆 in view order, which opens the first order of the list.
        AppRunner.tapText(root(myMallOrders(main)), "绿色生活馆");
        Activity detail = next(MyOrderDetailActivity.class);
        // The order code fills in only after the detail has loaded; the refund and waybill tests
        // post that code to the server.
        until(() -> !text(detail, R.id.order_code).isEmpty());
        return detail;
    }

    /** 删除 on the cart row of the named goods, confirmed. */
    static void deleteFromCart(Activity cart, String name) {
        MallJobsTest.inRowOf(root(cart), name, R.id.delete_txt).performClick();
        // Deleting asks for confirmation in a dialog; 确定 is tapped in the latest one.
        AppRunner.tapText(AppRunner.latestDialog().getWindow().getDecorView(), "确定");
        // The wait lasts until the name disappears, so the list has reloaded before the next row
        // is read.
        until(() -> !shows(cart, name));
    }

    /** Posts to a server path outside the app (merchant, platform). */
    static void outside(String path, String json) {
        AppRunner.post(path, json);
    }

    @Test
    public void cartTakesGoodsWithSpecsAndChecksOutOneDeliveryKind() {
        Activity main = MallJobsTest.signIn("13914000001");
        // Points are granted after sign-in; they are only spent at checkout, further down.
        OrderHandlers.grantScore("13914000001", 10000);
        View mall = MallJobsTest.mallTab(main);
        mall.findViewById(R.id.shopping_cart_layout).performClick();
        Activity before = next(ShoppingCartActivity.class);
        // The cart has loaded, empty or not, once exactly one of the empty view and the recycler
        // view differs in visibility from the other.
        until(() -> before.findViewById(R.id.empty_view).getVisibility() != before.findViewById(R.id.shopping_cart_recycler_view).getVisibility());
        // Clears rows left over from an earlier run, at most 10; each round reads the goods_name
        // of the first row and deletes that row.
        for (int i = 0; i < 10 && shows(before, "删除"); i++) {
            String name = text(before, R.id.goods_name);
            deleteFromCart(before, name);
        }
        // Goods 9 has no spec to choose, so its dialog can be confirmed straight away.
        specDialog(9, R.id.add_in_shopping_cart).findViewById(R.id.confirm_button).performClick();
        toast("添加成功");
        Dialog dialog = specDialog(8, R.id.add_in_shopping_cart);
        dialog.findViewById(R.id.confirm_button).performClick();
        // Goods 8 needs a color, so confirming without one shows a toast and adds nothing.
        toast("请选择颜色");
        AppRunner.tapText(dialog.getWindow().getDecorView(), "黑色");
        dialog.findViewById(R.id.confirm_button).performClick();
        toast("添加成功");
        specDialog(6, R.id.add_in_shopping_cart).findViewById(R.id.confirm_button).performClick();
        toast("添加成功");
        Activity detail = MallJobsTest.goodsDetail(6);
        // Three rows were added (9, 8 in black, and 6), so the cart badge on any goods detail must
        // read 3.
        until(() -> "3".equals(text(detail, R.id.shopping_cart_goods_count)));
        click(detail, R.id.shopping_cart_layout);
        Activity cart = next(ShoppingCartActivity.class);
        until(() -> shows(cart, "数据线"));
        assertTrue(shows(cart, "黑色"));
        assertTrue(shows(cart, "拖把"));
        click(cart, R.id.buy_immediately);
        // Buying with nothing selected is refused with a toast.
        toast("请先选择商品");
        click(cart, R.id.select_all_goods);
        click(cart, R.id.buy_immediately);
        // 数据线 goes by express while the other two are delivered to the door, so a selection that
        // mixes both kinds cannot be checked out.
        toast("请选择相同配送方式的商品进行结算");
        deleteFromCart(cart, "数据线");
        assertFalse(shows(cart, "数据线"));
        // After the delete, the two door-delivered goods remain selected and can be checked out
        // together.
        click(cart, R.id.buy_immediately);
        Activity confirm = next(ConfirmOrderActivity.class);
        until(() -> shows(confirm, "保温杯"));
        assertTrue(shows(confirm, "拖把"));
        // 49 + 35 yuan is below 99: 8 yuan freight
        assertEquals("8元", text(confirm, R.id.freight_money_text));
        // paid with points, both goods leave the cart
        addAddress(confirm, "张三", "13914000001");
        // A time is required, because both goods are delivered to the door.
        pickTime(confirm);
        click(confirm, R.id.select_use_integral);
        until(() -> "提交订单".equals(text(confirm, R.id.submit_button)));
        click(confirm, R.id.submit_button);
        next(ApplyOrReserveSuccessActivity.class);
        // The mall tab view from the start of the test is still attached to the main screen and is
        // reused here.
        mall.findViewById(R.id.shopping_cart_layout).performClick();
        Activity after = next(ShoppingCartActivity.class);
        until(() -> after.findViewById(R.id.empty_view).getVisibility() != after.findViewById(R.id.shopping_cart_recycler_view).getVisibility());
        // Only the empty view is visible, so both checked-out goods have left the cart.
        assertEquals(View.VISIBLE, after.findViewById(R.id.empty_view).getVisibility());
        // the order bought again: one row a goods, the 拖把 in the cart taking one more
        specDialog(9, R.id.add_in_shopping_cart).findViewById(R.id.confirm_button).performClick();
        toast("添加成功");
        // button_2 on the order detail buys the order again and opens the cart.
        click(firstOrder(main), R.id.button_2);
        Activity again = next(ShoppingCartActivity.class);
        until(() -> shows(again, "保温杯"));
        assertEquals(1, Collections.frequency(AppRunner.texts(root(again)), "拖把"));
        // The merged row holds 1 piece from the cart plus 1 from the order, so its count reads 2.
        assertEquals("2", ((EditText) MallJobsTest.inRowOf(root(again), "拖把", R.id.goods_count)).getText().toString());
    }

    @Test
    public void selectAllLeavesTwoSoldOutGoodsOfAStoreBehind() {
        MallJobsTest.signIn("13914000012");
        for (int id = 10; id <= 12; id++) {
            // Goods 10, 11 and 12 are added to the cart one by one.
            specDialog(id, R.id.add_in_shopping_cart).findViewById(R.id.confirm_button).performClick();
            toast("添加成功");
        }
        OrderHandlers.shelve(10, 0);
        // The server takes goods 10 and 11 off sale after they are already in the cart.
        OrderHandlers.shelve(11, 0);
        // The cart is reached through the cart button of goods 12's detail.
        click(MallJobsTest.goodsDetail(12), R.id.shopping_cart_layout);
        Activity cart = next(ShoppingCartActivity.class);
        until(() -> shows(cart, "玻璃清洁剂"));
        click(cart, R.id.select_all_goods);
        // only the selection leaves them out: the cart still lists them
        assertTrue(shows(cart, "香皂3块") && shows(cart, "挂面1kg"));
        click(cart, R.id.buy_immediately);
        Activity confirm = next(ConfirmOrderActivity.class);
        until(() -> shows(confirm, "玻璃清洁剂"));
        // Only 玻璃清洁剂 reaches the confirm screen; the two goods taken off sale are left behind.
        assertFalse(shows(confirm, "香皂3块") || shows(confirm, "挂面1kg"));
    }

    @Test
    public void orderPaidWithPointsNeedsAddressAndTime() {
        String phone = "13914000002";
        AppRunner.registerOnServer(phone, "secret1");
        OrderHandlers.grantScore(phone, 10000);
        MallJobsTest.signIn(phone);
        Activity detail = MallJobsTest.goodsDetail(9);
        // exchange_pay fills in when the detail has loaded; goods 9 costs 35 yuan, shown as 3500
        // points.
        until(() -> !text(detail, R.id.exchange_pay).isEmpty());
        // the points price shown is what checkout takes: 2 x 3500 and 800 for the freight
        assertEquals("35元(3500积分)", text(detail, R.id.exchange_pay));
        Activity confirm = buyNow(9, 2);
        // For 2 pieces, 2 × 3500 + 800 freight = 7800 points, or 78 yuan at 100 points a yuan;
        // before points are chosen, the button asks for WeChat payment of the full 78.
        assertEquals("可使用7800积分，抵扣78元", text(confirm, R.id.integral_rule));
        assertEquals("提交订单微信支付78元", text(confirm, R.id.submit_button));
        click(confirm, R.id.submit_button);
        // Each missing piece of the order is reported in turn: first the address, then the
        // delivery time of the store.
        toast("请添加收货地址");
        addAddress(confirm, "张三", phone);
        // The address row joins the estate name and the detail, 阳光花园 and 5栋101, with no space.
        assertEquals("阳光花园5栋101", text(confirm, R.id.house_address_text));
        click(confirm, R.id.submit_button);
        toast("请选择绿色生活馆的配送时间");
        pickTime(confirm);
        click(confirm, R.id.select_use_integral);
        until(() -> "提交订单".equals(text(confirm, R.id.submit_button)));
        click(confirm, R.id.submit_button);
        Activity success = next(ApplyOrReserveSuccessActivity.class);
        assertTrue(shows(success, "您已成功支付"));
        // the points paid 2 x 35 yuan of goods and 8 yuan of freight
        Activity main = MallJobsTest.signIn(phone);
        main.findViewById(R.id.item_mall).performClick();
        // 10000 − 7800 = 2200 points left.
        until(() -> "2200".equals(((android.widget.TextView) main.findViewById(R.id.score_txt)).getText().toString()));
        assertEquals("2200", ((android.widget.TextView) main.findViewById(R.id.score_txt)).getText().toString());
    }

    @Test
    public void alipayPaymentEndsUnpaidAndNoOrderIsMade() {
        String phone = "13914000003";
        AppRunner.registerOnServer(phone, "secret1");
        // 1000 points are worth only 10 yuan of the 35 + 8 = 43 yuan due.
        OrderHandlers.grantScore(phone, 1000);
        Activity main = MallJobsTest.signIn(phone);
        Activity confirm = buyNow(9, 1);
        addAddress(confirm, "李四", phone);
        pickTime(confirm);
        click(confirm, R.id.select_use_integral);
        // With the points applied, 43 − 10 = 33 yuan is left to pay.
        until(() -> text(confirm, R.id.exchange_pay).equals("33元"));
        click(confirm, R.id.use_zfb_pay);
        assertEquals("提交订单支付宝支付33元", text(confirm, R.id.submit_button));
        click(confirm, R.id.submit_button);
        // The Alipay payment fails with a toast; the order list below must then be empty.
        toast("支付失败，请重试。");
        main.findViewById(R.id.item_mine).performClick();
        AppRunner.idle(300);
        MallJobsTest.fragment(main, MineFragment.class).findViewById(R.id.my_order_layout).performClick();
        click(next(MyOrderSortActivity.class), R.id.mall_order_layout);
        Activity list = next(MyMallOrderListActivity.class);
        until(() -> shows(list, "暂无数据"));
        assertFalse(shows(list, "绿色生活馆"));
    }

    @Test
    public void pickAnotherAddressFromMyList() {
        String phone = "13914000010";
        MallJobsTest.signIn(phone);
        Activity confirm = buyNow(9, 1);
        // The first address is added and picked, so the list already holds one address when it is
        // reopened.
        addAddress(confirm, "赵一", phone);
        click(confirm, R.id.address_layout);
        Activity list = next(ReceiveAddressListActivity.class);
        click(list, R.id.add_address_button);
        fillAddress(next(EditReceiveAddressActivity.class), "赵二", "13800000002");
        // List rows show the name, two spaces and the phone with its middle four digits masked.
        until(() -> shows(list, "赵二  138****0002"));
        AppRunner.tapText(root(list), "赵二  138****0002");
        until(() -> text(confirm, R.id.name_and_phone_text).startsWith("赵二"));
        // Tapping an address row picks it for the order and finishes the list screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void addressesAddedEditedAndDeleted() {
        View mall = MallJobsTest.mallTab(MallJobsTest.signIn("13914000004"));
        mall.findViewById(R.id.personal_center_layout).performClick();
        click(next(PersonalCenterActivity.class), R.id.harvest_address_layout);
        Activity list = next(ReceiveAddressListActivity.class);
        // A new user has no addresses, so the list shows no_address_layout.
        until(() -> list.findViewById(R.id.no_address_layout).getVisibility() == View.VISIBLE);
        click(list, R.id.add_address_button);
        Activity editor = next(EditReceiveAddressActivity.class);
        // Saving an empty form is refused with a toast asking for the receiver's name.
        click(editor, R.id.bar_setting_txt1);
        toast("请填写收货人");
        ((EditText) editor.findViewById(R.id.person_name_edit)).setText("王五");
        ((EditText) editor.findViewById(R.id.person_phone_edit)).setText("12345");
        click(editor, R.id.bar_setting_txt1);
        // 12345 is not a valid phone number, so saving is refused again.
        toast("请填写正确的手机号");
        // fillAddress sets the name and phone again and fills in the rest of the form before
        // saving.
        fillAddress(editor, "王五", "13914000004");
        until(() -> "阳光花园5栋101".equals(text(list, R.id.house_address_text)));
        click(list, R.id.edit_layout);
        Activity edit = next(EditReceiveAddressActivity.class);
        // Editing opens with the area chosen in the picker, joined into one text.
        assertEquals("江苏省南京市玄武区", text(edit, R.id.person_area_edit));
        ((EditText) edit.findViewById(R.id.person_name_edit)).setText("王六");
        click(edit, R.id.bar_setting_txt1);
        // Saving the edit must update the list row to the new name.
        until(() -> text(list, R.id.phone_and_name_text).startsWith("王六"));
        click(list, R.id.edit_layout);
        Activity delete = next(EditReceiveAddressActivity.class);
        click(delete, R.id.delete_button);
        AppRunner.tapText(AppRunner.latestDialog().getWindow().getDecorView(), "确定");
        // Deleting the only address brings the no-address layout back.
        until(() -> list.findViewById(R.id.no_address_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_address_layout).getVisibility());
    }

    @Test
    public void myOrdersByStatusAndCancelForRefund() {
        Activity main = orderWithPoints("13914000005", 9);
        Activity list = myMallOrders(main);
        // A newly paid order is listed as 待兑换.
        assertTrue(shows(list, "待兑换"));
        AppRunner.tapText(root(list), "已完成");
        // The 已完成 tab must filter the new order out; switching back to 全部 shows it again.
        until(() -> !shows(list, "待兑换"));
        AppRunner.tapText(root(list), "全部");
        until(() -> shows(list, "待兑换"));
        AppRunner.tapText(root(list), "取消订单");
        // The reason dialog is ready once its confirm view, right_layout, is present.
        until(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().findViewById(R.id.right_layout) != null);
        Dialog reason = AppRunner.latestDialog();
        reason.findViewById(R.id.right_layout).performClick();
        // Confirming without a reason is refused with a toast.
        toast("请填写取消原因");
        ((EditText) reason.findViewById(R.id.edit)).setText("不想要了");
        reason.findViewById(R.id.right_layout).performClick();
        Activity result = next(RefundResultActivity.class);
        // The cancellation opens the refund result screen while the platform reviews it.
        assertTrue(shows(result, "平台审核中..."));
        // the same orders under Mall › 个人中心 › 我的订单
        View mall = MallJobsTest.mallTab(main);
        mall.findViewById(R.id.personal_center_layout).performClick();
        click(next(PersonalCenterActivity.class), R.id.mall_order_layout);
        Activity orders = next(MyOrderListActivity.class);
        until(() -> shows(orders, "拖把"));
        assertTrue(shows(orders, "待兑换"));
    }

    @Test
    public void orderDetailAndBuyAgain() {
        // Goods 7 goes by express and costs 69 yuan, so its order has no delivery time.
        Activity detail = firstOrder(orderWithPoints("13914000006", 7));
        assertEquals("待兑换", text(detail, R.id.order_status));
        assertEquals("快递", text(detail, R.id.receive_goods_type));
        // The points used are shown with decimals: 69.0 yuan and 6900.0 points.
        assertEquals("69.0元(6900.0积分)", text(detail, R.id.used_integral));
        // button_2 on the detail buys the order again, putting the goods back in the cart.
        click(detail, R.id.button_2);
        Activity cart = next(ShoppingCartActivity.class);
        until(() -> shows(cart, "移动电源"));
    }

    @Test
    public void refundRefusedThenAskedAgainAndGranted() {
        Activity main = orderWithPoints("13914000011", 9);
        Activity detail = firstOrder(main);
        // The code is read while the detail is open; both audit posts below need it.
        String code = text(detail, R.id.order_code);
        // On a 待兑换 order, button_1 opens the dialog that asks for the reason of a refund.
        click(detail, R.id.button_1);
        until(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().findViewById(R.id.right_layout) != null);
        Dialog reason = AppRunner.latestDialog();
        ((EditText) reason.findViewById(R.id.edit)).setText("买错了");
        reason.findViewById(R.id.right_layout).performClick();
        next(RefundResultActivity.class);
        // Status 2 refuses the refund, with the reason that the result screen must show.
        outside("garbage/merchant/commodityRefundApply/audit", "{\"code\":\"" + code + "\",\"status\":2,\"reason\":\"商品已出库\"}");
        Activity list = myMallOrders(main);
        // After a refusal, 取消订单 on the order row opens the result screen, which says the refund
        // failed.
        AppRunner.tapText(root(list), "取消订单");
        Activity refused = next(RefundResultActivity.class);
        System.out.println("REFUSED " + AppRunner.texts(root(refused)));
        assertTrue(shows(refused, "退款失败"));
        assertTrue(shows(refused, "商品已出库"));
        // success_button on the refused result opens the reason dialog again, so a new refund can
        // be asked for.
        click(refused, R.id.success_button);
        Dialog again = AppRunner.latestDialog();
        ((EditText) again.findViewById(R.id.edit)).setText("还是不要了");
        again.findViewById(R.id.right_layout).performClick();
        assertTrue(shows(next(RefundResultActivity.class), "平台审核中..."));
        // Status 1 grants the refund, and the order becomes 已取消.
        outside("garbage/merchant/commodityRefundApply/audit", "{\"code\":\"" + code + "\",\"status\":1}");
        Activity cancelled = firstOrder(main);
        assertEquals("已取消", text(cancelled, R.id.order_status));
        // On a cancelled order, button_1 opens the refund result.
        click(cancelled, R.id.button_1);
        Activity granted = next(RefundResultActivity.class);
        System.out.println("GRANTED " + AppRunner.texts(root(granted)));
        // The success text starts with 退款成功 and has more text after it, so only the start is
        // compared.
        assertTrue(AppRunner.texts(root(granted)).stream().anyMatch(t -> t.startsWith("退款成功")));
    }

    @Test
    public void waybillOnceTheMerchantShips() {
        // Goods 6 goes by express, so its order gets a waybill once shipped.
        Activity main = orderWithPoints("13914000007", 6);
        Activity detail = firstOrder(main);
        click(detail, R.id.button_3);
        Activity waybill = next(WaybillNumberActivity.class);
        // Before shipping, the waybill screen shows no express information.
        until(() -> waybill.findViewById(R.id.no_express_info_layout).getVisibility() == View.VISIBLE);
        // handleOrder with an express company and number ships the order.
        outside("garbage/merchant/commodityExchangRecord/handleOrder",
            "{\"code\":\"" + text(detail, R.id.order_code) + "\",\"expressCompanyName\":\"顺丰速运\",\"expressNo\":\"SF1234567890\"}");
        // The detail screen opened earlier is reused; its button_3 opens a new waybill screen that
        // reads the shipped state.
        click(detail, R.id.button_3);
        Activity shipped = next(WaybillNumberActivity.class);
        until(() -> "SF1234567890".equals(text(shipped, R.id.express_code)));
        assertEquals("顺丰速运", text(shipped, R.id.express_name));
        // The address line joins area, estate, detail, name and masked phone, each separated by
        // one space.
        assertEquals("收货地址：江苏省南京市玄武区 阳光花园 5栋101 张三 139****0007", text(shipped, R.id.express_address));
    }

    @Test
    public void evaluateADoneOrderThenSeeIt() {
        Activity main = orderWithPoints("13914000008", 9);
        Activity detail = firstOrder(main);
        // For the door-delivered 拖把, handleOrder with only the code hands the order over, and the
        // list then shows it under 已完成.
        outside("garbage/merchant/commodityExchangRecord/handleOrder", "{\"code\":\"" + text(detail, R.id.order_code) + "\"}");
        Activity list = myMallOrders(main);
        AppRunner.tapText(root(list), "已完成");
        until(() -> shows(list, "发表评价"));
        AppRunner.tapText(root(list), "发表评价");
        Activity evaluate = next(EvaluateGoodsActivity.class);
        assertTrue(shows(evaluate, "拖把"));
        // star_4 sets the rating before the text is entered and published.
        click(evaluate, R.id.star_4);
        ((EditText) evaluate.findViewById(R.id.remark_edit)).setText("很好用");
        click(evaluate, R.id.publish_btn);
        toast("发表成功");
        // The list is opened again; the published order now offers 查看评价 instead of 发表评价.
        Activity again = myMallOrders(main);
        AppRunner.tapText(root(again), "已完成");
        until(() -> shows(again, "查看评价"));
        AppRunner.tapText(root(again), "查看评价");
        assertTrue(shows(next(GoodsEvaluationDetailActivity.class), "很好用"));
        Activity goods = MallJobsTest.goodsDetail(9);
        // The new evaluation must also appear on the goods detail.
        until(() -> shows(goods, "很好用"));
    }

    @Test
    public void deletingOneVariantOfAChosenPairKeepsTheOther() {
        MallJobsTest.signIn("13914000013");
        // Each color is added through its own spec dialog, so the cart gets two rows of goods 8.
        for (String color : new String[]{"白色", "黑色"}) {
            Dialog dialog = specDialog(8, R.id.add_in_shopping_cart);
            AppRunner.tapText(dialog.getWindow().getDecorView(), color);
            dialog.findViewById(R.id.confirm_button).performClick();
            toast("添加成功");
        }
        click(MallJobsTest.goodsDetail(8), R.id.shopping_cart_layout);
        Activity cart = next(ShoppingCartActivity.class);
        until(() -> shows(cart, "白色") && shows(cart, "黑色"));
        // Both rows are selected before the delete, so the test can check that the remaining one
        // stays selected.
        click(cart, R.id.select_all_goods);
        deleteFromCart(cart, "白色");
        assertTrue(shows(cart, "黑色"));
        click(cart, R.id.buy_immediately);
        Activity confirm = next(ConfirmOrderActivity.class);
        until(() -> shows(confirm, "保温杯"));
        // Only the black row reaches the confirm screen; the deleted white row does not come back.
        assertTrue(shows(confirm, "黑色"));
        assertFalse(shows(confirm, "白色"));
    }
}
