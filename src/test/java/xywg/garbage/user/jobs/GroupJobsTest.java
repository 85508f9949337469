/*
 * Drives the app's group-buying screens under Robolectric against a local server. It covers the
 * mall card and goods list, starting and joining groups, paying with points, refusals, order
 * lists, and the merchant's handling of goods and home-making orders. goodsDetail launches a
 * detail and waits for its name. spec picks a spec in the GroupSpecDialog and confirms it.
 * confirmation and submit handle the order screen, and startGroup chains these with points up to
 * the group page. Most waiting goes through until, which polls a condition and fails after about
 * 10 s. Addresses, points and merchant steps are posted straight to the server between UI steps.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonParser;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.OrderHandlers;
import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.common.dialog.ShareDialog;
import xywg.garbage.user.fragment.MallFragment;
import xywg.garbage.user.fragment.MineFragment;
import xywg.garbage.user.group.activity.GroupConfirmOrderActivity;
import xywg.garbage.user.group.activity.GroupDetailActivity;
import xywg.garbage.user.group.activity.GroupGoodDetailActivity;
import xywg.garbage.user.group.activity.GroupGoodListActivity;
import xywg.garbage.user.group.activity.GroupHomeMakingOrderDetailActivity;
import xywg.garbage.user.group.activity.GroupOrderDetailActivity;
import xywg.garbage.user.group.activity.GroupOrderListActivity;
import xywg.garbage.user.group.activity.GroupPaySuccessActivity;
import xywg.garbage.user.group.fragment.GroupHomeMakingOrderListFragment;
import xywg.garbage.user.group.fragment.GroupOrderListFragment;
import xywg.garbage.user.groupselect.GroupSpecDialog;
import xywg.garbage.user.view.activity.ChangeVisitTimeActivity;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.MainActivity;
import xywg.garbage.user.view.activity.MyOrderSortActivity;
import xywg.garbage.user.view.activity.WaybillNumberActivity;

/**
 * Jobs of group buying: J75-J81. Seed: group goods 201 五常大米10kg (3 people, picked up at the
 * store; specs 10kg 59.90 and 5kg 32.00), 202 有机鸡蛋30枚 (2 people, by express, 25.00), 203
 * 橄榄油1L, 204 a group that has ended, 205 家庭保洁3小时 (home-making, 2 people, 88.00); at most 2
 * of each per person. 100 points pay 1 yuan.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /**
     * Runs once before the class's tests, so the server answers the first screen's requests.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /**
     * Texts are read from the whole window's decor view rather than only the content view.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        // Fails with an exception if the view is missing or is not a TextView.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /**
     * Only top-level fragments are searched, and the first of the type wins; a missing one fails
     * the test.
     */
    static View fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Takes whichever activity was started next, without waiting, and fails unless it is exactly
     * of class expected; a missing start counts as null.
     */
    static Activity next(Class<? extends Activity> expected) {
        Activity next = AppRunner.followNext();
        assertEquals(expected, next == null ? null : next.getClass());
        return next;
    }

    /** Signs in on the login screen; returns the Main screen once the login's answer is stored. */
    static Activity signIn(String phone) {
        // Waits until the phone saved in shared preferences equals phone, so the login's answer is
        // stored before later requests use it. If MainActivity started only after AppRunner.signIn
        // returned, that later screen is returned.
        Activity main = AppRunner.signIn(phone);
        until(() -> phone.equals(SPUtil.getInstance("sp_file_name").getString("user_phone")));
        Activity late = AppRunner.followNext();
        return late instanceof MainActivity ? late : main;
    }

    /** A signed-in user with a default delivery address and points (set up outside these jobs). */
    static Activity buyer(String phone, int points) {
        Activity main = signIn(phone);
        // Posts a default delivery address as the signed-in user. confirmation waits for the
        // address text, and the refusal test shows that a user set up without buyer is refused for
        // lacking an address.
        AppRunner.postSignedIn("garbage/app/ordinaryUserRecievingAddress/insertInfo", "{\"userName\":\"张三\",\"userTel\":\""
            + phone + "\",\"province\":\"31,3101,310101\",\"provinceName\":\"上海市上海市黄浦区\",\"villageName\":\"幸福小区\","
            + "\"address\":\"1栋101\",\"defaultAddress\":\"1\"}");
        if (points > 0) {
            OrderHandlers.grantScore(phone, points);
        }
        // Drops the activities queued during setup, so the next followNext sees only screens the
        // test itself opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** The caller's points as the server holds them. */
    static int points() {
        // Reads data.totalScore from the server's JSON answer. Tests compare it with what they
        // paid, for example 3000 − 2500 = 500.
        String answer = AppRunner.postSignedIn("garbage/device/masterScoreDeduction/getTotalScoreAndDeuction", "{}");
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("totalScore").getAsInt();
    }

    /** The group goods detail as the list and the card open it. */
    static Activity goodsDetail(int id, boolean goods) {
        // groupTypeIsGood is true for goods and false for the home-making goods 205. The wait ends
        // once the name arrives or fails after 10 s.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupGoodDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("groupTypeIsGood", goods);
        Activity detail = AppRunner.launch(GroupGoodDetailActivity.class, intent);
        until(() -> text(root(detail), R.id.tvGoodName).length() > 0);
        return detail;
    }

    /**
     * Collects every WheelView under view depth-first in child order, so index 1 is the second
     * wheel in that order.
     */
    static List<WheelView> wheels(View view) {
        List<WheelView> found = new java.util.ArrayList<>();
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The last dialog of type shown and still showing (requests show loading dialogs meanwhile). */
    static Dialog showing(Class<? extends Dialog> type) {
        // Searches from the newest dialog backwards and skips dismissed ones, because loading
        // dialogs shown by requests may be newer than the one wanted.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /** Opens the spec dialog with button, taps spec (when given) and confirm; returns the dialog. */
    static Dialog spec(Activity screen, int button, String spec) {
        // With spec null only confirm is tapped, which lets a test see the refusal for a missing
        // spec. The dialog is returned so that a test can dismiss a dialog that stays open.
        screen.findViewById(button).performClick();
        AppRunner.idle(500);
        Dialog dialog = showing(GroupSpecDialog.class);
        if (spec != null) {
            AppRunner.tapText(dialog.getWindow().getDecorView(), spec);
        }
        dialog.findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(500);
        return dialog;
    }

    /** Lets the app run until condition holds (the server's answers come in meanwhile), at most 10 s. */
    static void until(java.util.function.BooleanSupplier condition) {
        // 50 tries of 200 ms give the 10 s bound. The condition is checked once more at the end,
        // so one that turns true during the last idle still passes.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppRunner.idle(200);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The group's page the app opened, once the group is in. */
    static Activity groupPage() {
        Activity group = next(GroupDetailActivity.class);
        // The group's name comes from the server, so the page is only used once that text is in.
        until(() -> text(root(group), R.id.tvGoodName).length() > 0);
        return group;
    }

    /** The order confirmation the app opened, once its address, goods and amounts are in. */
    static Activity confirmation() {
        Activity confirm = next(GroupConfirmOrderActivity.class);
        // Waits for three separate answers: the points rule, the address text and at least one
        // goods row in the confirm list.
        until(() -> text(root(confirm), R.id.integral_rule).length() > 0 && text(root(confirm), R.id.house_address_text).length() > 0
            && ((ViewGroup) confirm.findViewById(R.id.confirm_recycler_view)).getChildCount() > 0);
        return confirm;
    }

    /** On the order confirmation: points on (when asked), submit; returns the screen after it. */
    static Activity submit(Activity confirm, boolean usePoints) {
        // Without usePoints the full price goes to the chosen payment. With points, the button's
        // text is kept before the toggle and the loop waits for it to change. Afterwards it idles
        // 1 s and returns the started activity, or null if none started;
        // j78PayingByWeChatOrAlipayLeavesTheOrderUnpaid asserts on that null.
        if (usePoints) {
            // the amount left to pay comes back from the server
            String before = text(root(confirm), R.id.submit_button);
            confirm.findViewById(R.id.select_use_integral).performClick();
            until(() -> !text(root(confirm), R.id.submit_button).equals(before));
        }
        confirm.findViewById(R.id.submit_button).performClick();
        AppRunner.idle(1000);
        return AppRunner.followNext();
    }

    /** Buys goods id (spec) into a new group with points and comes to the group's page. */
    static Activity startGroup(int id, String spec) {
        // Pays with points, so the buyer needs enough of them, for example 2500 for goods 202. The
        // success page's complete button then leads to the group page.
        spec(goodsDetail(id, true), R.id.tvBuyImmediately, spec);
        Activity success = submit(confirmation(), true);
        assertEquals(GroupPaySuccessActivity.class, success.getClass());
        success.findViewById(R.id.btnComplete).performClick();
        Activity group = groupPage();
        return group;
    }

    /** Mine › 我的订单 › 拼团订单: the group order list. */
    static Activity groupOrders(Activity main) {
        // Switches to the Mine tab and idles 800 ms before looking up its fragment. The path then
        // goes through the order sort screen to the group order list.
        main.findViewById(R.id.item_mine).performClick();
        AppRunner.idle(800);
        fragment(main, MineFragment.class).findViewById(R.id.my_order_layout).performClick();
        next(MyOrderSortActivity.class).findViewById(R.id.layoutGroupOrder).performClick();
        Activity orders = next(GroupOrderListActivity.class);
        AppRunner.idle(800);
        return orders;
    }

    @Test
    public void j75GroupGoodsFromTheMallCardToTheirList() {
        Activity main = signIn("13915000001");
        main.findViewById(R.id.item_mall).performClick();
        AppRunner.idle(1000);
        // The card is found by climbing from the first group goods name to the nearest ancestor
        // that holds the more button.
        View name = fragment(main, MallFragment.class).findViewById(R.id.tvGoodName1);
        View card = (View) name.getParent();
        while (card.findViewById(R.id.more) == null) {
            card = (View) card.getParent();
        }
        List<String> shown = AppRunner.texts(card);
        assertTrue(shown.toString(), shown.contains("五常大米10kg") && shown.contains("有机鸡蛋30枚"));
        card.findViewById(R.id.more).performClick();
        Activity list = next(GroupGoodListActivity.class);
        AppRunner.idle(500);
        List<String> goods = AppRunner.texts(root(list));
        // The list shows the four goods on sale, with 201 at 59.9 yuan. Neither an ended nor a
        // sold-out label appears, so the ended goods 204 is not listed as on sale.
        assertTrue(goods.toString(), goods.containsAll(List.of("五常大米10kg", "59.9元", "有机鸡蛋30枚", "橄榄油1L", "家庭保洁3小时")));
        assertFalse("an ended group is not on sale", goods.contains("已结束团购"));
        assertFalse("all are in stock", goods.contains("已售罄"));
        AppRunner.tapText(root(list), "家庭保洁3小时");
        Activity detail = next(GroupGoodDetailActivity.class);
        AppRunner.idle(500);
        List<String> texts = AppRunner.texts(root(detail));
        // The home-making goods 205 opens a detail that shows a two-person group, the purchase
        // notes, the provider and the start button.
        assertTrue(texts.toString(), texts.containsAll(List.of("家庭保洁3小时", "2人团", "购买须知", "洁净家政", "立即开团")));
    }

    @Test
    public void j76j78StartAGroupPaidWithPoints() {
        buyer("13915000002", 3000);
        Activity detail = goodsDetail(202, true);
        List<String> texts = AppRunner.texts(root(detail));
        // The detail of 202 shows the group price of 25 yuan next to a 32-yuan price, free
        // delivery and the start button.
        assertTrue(texts.toString(), texts.containsAll(List.of("有机鸡蛋30枚", "2人团", "25元", "32元", "包邮", "立即开团")));
        spec(detail, R.id.tvBuyImmediately, "30枚");
        Activity confirm = confirmation();
        texts = AppRunner.texts(root(confirm));
        // The confirm screen shows the posted address with a masked phone and express delivery.
        // The 3000 granted points cover the whole 25 yuan as 2500 points.
        assertTrue(texts.toString(), texts.containsAll(List.of("幸福小区1栋101", "张三  139****0002", "快递配送",
            "可使用2500积分，抵扣25元", "提交订单微信支付25元")));
        Activity success = submit(confirm, true);
        assertEquals(GroupPaySuccessActivity.class, success.getClass());
        // After paying with points, 3000 − 2500 = 500 remain on the server.
        assertEquals(500, points());
        success.findViewById(R.id.btnComplete).performClick();
        Activity group = groupPage();
        texts = AppRunner.texts(root(group));
        // A new two-person group lacks one more member and offers to invite friends.
        assertTrue(texts.toString(), texts.containsAll(List.of("有机鸡蛋30枚", "再邀请1位好友，立即成团", "邀请好友参团")));
        // the goods now show the user's own group
        detail = goodsDetail(202, true);
        // Once the user is in a group of 202, the start button reads as viewing that group, and
        // the sales count is 1.
        assertEquals("查看我的团", text(root(detail), R.id.tvBuyImmediately));
        assertTrue(AppRunner.texts(root(detail)).contains("销售量 1"));
    }

    @Test
    public void j77InviteFriendsThenOneJoinsTheGroup() {
        buyer("13915000003", 3000);
        Activity group = startGroup(202, "30枚");
        group.findViewById(R.id.tvBtnShare).performClick();
        AppRunner.idle(300);
        // to a WeChat chat: the card waits for its picture, and WeChat is not installed here
        Dialog share = showing(ShareDialog.class);
        // button_1 of the share dialog shares to a chat; the group page must still be open
        // afterwards.
        share.findViewById(R.id.button_1).performClick();
        AppRunner.idle(800);
        assertFalse(group.isFinishing());
        // a friend opens the goods: the open group is listed with the one still missing
        buyer("13915000004", 3000);
        // The second buyer opens the same goods. The first buyer's group is listed with a masked
        // name and one member missing, and tvBtnGroup1 opens it.
        Activity detail = goodsDetail(202, true);
        List<String> texts = AppRunner.texts(root(detail));
        assertTrue(texts.toString(), texts.contains("用**") && texts.stream().anyMatch(t -> t.startsWith("还差1人成团")));
        detail.findViewById(R.id.tvBtnGroup1).performClick();
        Activity join = groupPage();
        // On someone else's group the share button becomes a join button and opens the spec dialog
        // itself.
        assertEquals("参加 用**发起的拼团", text(root(join), R.id.tvBtnShare));
        spec(join, R.id.tvBtnShare, "30枚");
        Activity success = submit(confirmation(), true);
        assertEquals(GroupPaySuccessActivity.class, success.getClass());
        success.findViewById(R.id.btnComplete).performClick();
        Activity full = groupPage();
        texts = AppRunner.texts(root(full));
        // With two of two members the group reads as successful, and the invite button is gone.
        assertTrue(texts.toString(), texts.contains("拼团成功") && !texts.contains("邀请好友参团"));
    }

    @Test
    public void j78PayingByWeChatOrAlipayLeavesTheOrderUnpaid() {
        Activity main = buyer("13915000005", 0);
        // With no points granted, spec 5kg of goods 201 costs the full 32 yuan.
        spec(goodsDetail(201, true), R.id.tvBuyImmediately, "5kg");
        Activity confirm = confirmation();
        assertTrue(AppRunner.texts(root(confirm)).contains("提交订单微信支付32元"));
        // WeChat is not installed: nothing comes back, the order stays unpaid
        assertNull(submit(confirm, false));
        // Alipay fails with a toast and starts no screen.
        confirm.findViewById(R.id.use_zfb_pay).performClick();
        AppRunner.idle(300);
        assertEquals("提交订单支付宝支付32元", text(root(confirm), R.id.submit_button));
        confirm.findViewById(R.id.submit_button).performClick();
        AppRunner.idle(1500);
        assertEquals("支付失败，请重试。", AppRunner.lastToastText());
        assertNull(AppRunner.followNext());
        // neither order became one of mine
        Activity orders = groupOrders(main);
        assertTrue(AppRunner.texts(fragment(orders, GroupOrderListFragment.class)).toString(),
            !AppRunner.texts(fragment(orders, GroupOrderListFragment.class)).contains("五常大米10kg"));
    }

    @Test
    public void j78GroupOrderRefusals() {
        // without a delivery address
        signIn("13915000006");
        // This user was signed in without buyer, so no address was posted and submitting is
        // refused with a toast.
        spec(goodsDetail(202, true), R.id.tvBuyImmediately, "30枚");
        Activity confirm = confirmation();
        assertTrue(AppRunner.texts(root(confirm)).contains("添加收货地址"));
        confirm.findViewById(R.id.submit_button).performClick();
        AppRunner.idle(300);
        assertEquals("请添加收货地址", AppRunner.lastToastText());
        // no spec chosen of two
        buyer("13915000007", 20000);
        Activity detail = goodsDetail(201, true);
        // Goods 201 has two specs, so confirming without picking one is refused, and the dialog
        // stays open to be dismissed.
        Dialog dialog = spec(detail, R.id.tvBuyImmediately, null);
        assertEquals("请选择规格", AppRunner.lastToastText());
        dialog.dismiss();
        // two bought at once fill the limit of two per person
        detail.findViewById(R.id.tvBuyImmediately).performClick();
        AppRunner.idle(500);
        dialog = showing(GroupSpecDialog.class);
        AppRunner.tapText(dialog.getWindow().getDecorView(), "5kg");
        // add_goods raises the count from 1 to 2, the per-person limit stated for each goods.
        dialog.findViewById(R.id.add_goods).performClick();
        assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.goods_count));
        dialog.findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(500);
        Activity confirmTwo = confirmation();
        assertTrue(AppRunner.texts(root(confirmTwo)).contains("x2"));
        assertEquals(GroupPaySuccessActivity.class, submit(confirmTwo, true).getClass());
        // Two 5kg at 32 yuan make 64 yuan, taken as 6400 points from the 20000 granted.
        assertEquals(20000 - 6400, points());
        // in a group of these goods already: the button opens it instead of another one
        detail = goodsDetail(201, true);
        assertEquals("查看我的团", text(root(detail), R.id.tvBuyImmediately));
        // The user already has a group of 201, so the button opens it instead of the spec dialog.
        detail.findViewById(R.id.tvBuyImmediately).performClick();
        next(GroupDetailActivity.class);
        // someone else's group of them cannot be joined past the limit either
        buyer("13915000010", 3200);
        // 3200 points pay exactly one 5kg at 32 yuan, starting another group of 201 for a second
        // buyer.
        spec(goodsDetail(201, true), R.id.tvBuyImmediately, "5kg");
        assertEquals(GroupPaySuccessActivity.class, submit(confirmation(), true).getClass());
        signIn("13915000007");
        detail = goodsDetail(201, true);
        // Back as the first user, tvBtnGroup2 opens the second listed group. Joining it is refused
        // because the user already holds two of these goods.
        detail.findViewById(R.id.tvBtnGroup2).performClick();
        Activity other = groupPage();
        dialog = spec(other, R.id.tvBtnShare, "5kg");
        assertEquals("购买数量超过限制，无法购买", AppRunner.lastToastText());
        dialog.dismiss();
        // a home-making group needs the visit time
        spec(goodsDetail(205, false), R.id.tvBuyImmediately, "3小时");
        Activity visit = confirmation();
        visit.findViewById(R.id.submit_button).performClick();
        AppRunner.idle(300);
        assertEquals("请选择上门时间", AppRunner.lastToastText());
    }

    @Test
    public void j79j80MyGroupOrdersAndAGoodsOrderDetail() {
        Activity main = buyer("13915000008", 3000);
        startGroup(202, "30枚");
        Activity orders = groupOrders(main);
        View goodsTab = fragment(orders, GroupOrderListFragment.class);
        // The goods tab waits for the new order, which shows as awaiting redemption with a link to
        // the group's details.
        until(() -> AppRunner.texts(goodsTab).contains("有机鸡蛋30枚"));
        List<String> texts = AppRunner.texts(goodsTab);
        assertTrue(texts.toString(), texts.containsAll(List.of("绿色生活馆", "待兑换", "有机鸡蛋30枚", "拼团详情")));
        // The completed tab does not list the order, and the all tab lists it again.
        goodsTab.findViewById(R.id.tabComplete).performClick();
        AppRunner.idle(800);
        assertFalse(AppRunner.texts(goodsTab).contains("有机鸡蛋30枚"));
        goodsTab.findViewById(R.id.tabAll).performClick();
        AppRunner.idle(800);
        AppRunner.tapText(goodsTab, "有机鸡蛋30枚");
        Activity detail = next(GroupOrderDetailActivity.class);
        until(() -> text(root(detail), R.id.tvStatusText).length() > 0);
        texts = AppRunner.texts(root(detail));
        assertTrue(texts.toString(), texts.containsAll(List.of("待兑换", "您已完成付款，请等待快递配送", "快递", "查看物流", "拼团详情", "订单编号：", "付款时间：")));
        // the merchant ships the goods: the waybill shows its company and number
        String code = text(root(detail), R.id.order_code);
        AppRunner.post("garbage/merchant/commodityExchangRecord/handleOrder",
            "{\"code\":\"" + code + "\",\"expressCompanyName\":\"顺丰速运\",\"expressNo\":\"SF2000000001\"}");
        detail.findViewById(R.id.tvBtnGroupLookWaybillNumber).performClick();
        Activity waybill = next(WaybillNumberActivity.class);
        until(() -> "SF2000000001".equals(text(root(waybill), R.id.express_code)));
        assertEquals("顺丰速运", text(root(waybill), R.id.express_name));
        // the merchant hands the goods over: done, to be evaluated
        AppRunner.post("garbage/merchant/commodityExchangRecord/handleOrder", "{\"code\":\"" + code + "\"}");
        // A fresh detail is launched with the same orderId extra (-1 if absent) so the completed
        // state is loaded.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), GroupOrderDetailActivity.class);
        again.putExtra("orderId", detail.getIntent().getIntExtra("orderId", -1));
        again.putExtra("groupTypeIsGood", true);
        Activity done = AppRunner.launch(GroupOrderDetailActivity.class, again);
        until(() -> text(root(done), R.id.tvStatusText).equals("已完成"));
        done.findViewById(R.id.tvBtnGroupEvaluate).performClick();
        Activity evaluate = next(EvaluateGoodsActivity.class);
        AppRunner.idle(300);
        evaluate.findViewById(R.id.star_5).performClick();
        evaluate.findViewById(R.id.publish_btn).performClick();
        // A five-star evaluation makes the view-evaluation button visible on the completed detail,
        // and the goods detail then counts one good review.
        until(() -> done.findViewById(R.id.tvBtnGroupLookEvaluation).getVisibility() == View.VISIBLE);
        assertTrue(AppRunner.texts(root(goodsDetail(202, true))).contains("好评(1)"));
    }

    @Test
    public void j79j81AHomeMakingGroupOrderFromBookingToAcceptance() {
        // 9000 points cover the 88-yuan cleaning as 8800 points.
        Activity main = buyer("13915000009", 9000);
        spec(goodsDetail(205, false), R.id.tvBuyImmediately, "3小时");
        Activity confirm = confirmation();
        // The visit-time picker is opened and its confirm tapped, which accepts the time it shows;
        // without a time, submit is refused, as the refusal test shows.
        confirm.findViewById(R.id.delivery_time_layout).performClick();
        AppRunner.idle(300);
        AppRunner.tapText(root(confirm), "确定");
        assertEquals(GroupPaySuccessActivity.class, submit(confirm, true).getClass());
        Activity orders = groupOrders(main);
        // Home-making orders sit under their own tab and fragment, awaiting the merchant's
        // acceptance.
        AppRunner.tapText(root(orders), "家政拼团");
        AppRunner.idle(800);
        View homeMaking = fragment(orders, GroupHomeMakingOrderListFragment.class);
        until(() -> AppRunner.texts(homeMaking).contains("家庭保洁3小时"));
        List<String> texts = AppRunner.texts(homeMaking);
        assertTrue(texts.toString(), texts.containsAll(List.of("洁净家政", "待接单", "家庭保洁3小时")));
        AppRunner.tapText(homeMaking, "家庭保洁3小时");
        Activity detail = next(GroupHomeMakingOrderDetailActivity.class);
        until(() -> text(root(detail), R.id.tvStatusText).length() > 0);
        texts = AppRunner.texts(root(detail));
        assertTrue(texts.toString(), texts.containsAll(List.of("待接单", "您已成功预约，请等待商家接单！", "拼团详情", "修改时间")));
        // the visit moves to the afternoon period
        detail.findViewById(R.id.tvBtnGroupChangeTime).performClick();
        Activity change = next(ChangeVisitTimeActivity.class);
        AppRunner.idle(500);
        change.findViewById(R.id.delivery_time_layout).performClick();
        AppRunner.idle(300);
        ViewGroup content = change.findViewById(android.R.id.content);
        // The picker is taken as the last child of the content view. Setting its second wheel to
        // item 1 picks the second period, which the served order later shows as 14:00-18:00.
        View picker = content.getChildAt(content.getChildCount() - 1);
        wheels(picker).get(1).setCurrentItem(1);
        AppRunner.tapText(picker, "确定");
        change.findViewById(R.id.submit_button).performClick();
        AppRunner.idle(300);
        // Submitting asks for confirmation in a dialog. The wait is for that dialog to carry
        // right_layout, the accept button, and then for the change screen to finish.
        until(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().findViewById(R.id.right_layout) != null);
        AppRunner.latestDialog().findViewById(R.id.right_layout).performClick();
        until(change::isFinishing);
        assertEquals("修改成功", AppRunner.lastToastText());
        // the merchant sends its staff: in service, to be accepted
        AppRunner.post("garbage/merchant/commodityExchangRecord/handleOrder", "{\"code\":\"" + text(root(detail), R.id.order_code) + "\"}");
        Activity serving = AppRunner.launch(GroupHomeMakingOrderDetailActivity.class, detail.getIntent());
        until(() -> text(root(serving), R.id.tvStatusText).equals("服务中"));
        texts = AppRunner.texts(root(serving));
        assertTrue(texts.toString(), texts.containsAll(List.of("服务中", "王阿姨 为您提供本次服务", "确认服务")));
        assertTrue(text(root(serving), R.id.receiveGoodsTime).endsWith(" 14:00-18:00"));
        serving.findViewById(R.id.tvBtnGroupMakeSureService).performClick();
        AppRunner.idle(300);
        // Confirming the service in the CommonDialog completes the order and shows the evaluate
        // button.
        AppRunner.tapText(showing(CommonDialog.class).getWindow().getDecorView(), "确认");
        until(() -> text(root(serving), R.id.tvStatusText).equals("已完成"));
        assertEquals("确认成功", AppRunner.lastToastText());
        assertEquals(View.VISIBLE, serving.findViewById(R.id.tvBtnGroupEvaluate).getVisibility());
    }
}
