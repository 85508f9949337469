/*
 * Robolectric tests that drive the app's supermarket screens against the server started by
 * AppRunner.startServer: categories and banners, the spec dialog with its stock limits, search,
 * goods detail, the cart's selection and delivery checks, checkout by Alipay and by points, and
 * the refund, evaluation and buy-again actions of the order pages. Each test signs in with a phone
 * number that no other test uses, while the cart kept on the device is emptied by emptyCart before
 * every test. The static helpers search view trees by visible text or click listener and wrap
 * AppRunner's waits, so a test can follow a tap to the next activity or wait for a text to appear.
 * Results are checked both on screen and by direct server calls through orders and data.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.OrderHandlers;
import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.fragment.MineFragment;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.supermarket.ShoppingCartCache;
import xywg.garbage.user.supermarket.activity.SupermarketCartActivity;
import xywg.garbage.user.supermarket.activity.SupermarketConfirmOrderActivity;
import xywg.garbage.user.supermarket.activity.SupermarketGoodDetailActivity;
import xywg.garbage.user.supermarket.activity.SupermarketOrderDetailActivity;
import xywg.garbage.user.supermarket.activity.SupermarketOrderListActivity;
import xywg.garbage.user.supermarket.activity.SupermarketPaySuccessActivity;
import xywg.garbage.user.supermarket.activity.SupermarketSearchActivity;
import xywg.garbage.user.supermarket.order.SupermarketFragment;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.MyOrderSortActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;

/**
 * Jobs of the supermarket: J87-J92. Seed: categories 生鲜果蔬 (新鲜水果, 时令蔬菜), 休闲零食
 * (饼干糕点, 坚果炒货), 酒水饮料 (饮用水) of 社区超市 (merchant 2: freight 5 below 49);
 * 红富士苹果 comes in 1kg / 2.5kg, 每日坚果 has 3 in stock, 矿泉水24瓶 is for pick-up only.
 * The supermarket cart is kept on the device (one cart file for the JVM's run), so each test
 * empties it first.
 */
@RunWith(RobolectricTestRunner.class)
public class SupermarketJobsTest {
    /**
     * Receiving address sent as the JSON body of insertInfo. Its single closing brace is also
     * where myOrdersCancelForRefundAndEvaluateDone appends order fields, and the confirm page
     * shows villageName and address joined.
     */
    private static final String ADDRESS = "{\"userName\":\"张三\",\"userTel\":\"13916000099\",\"province\":\"310104\","
        + "\"provinceName\":\"上海市徐汇区\",\"villageName\":\"幸福小区\",\"address\":\"1栋101\"}";

    /**
     * Runs once for the whole class, ahead of every emptyCart and every test.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    @Before
    public void emptyCart() {
        // A null store list is treated as an empty cart.
        List<SaveStoreBean> stores = ShoppingCartCache.INSTANCE.getStoreList();
        for (SaveStoreBean store : stores == null ? List.<SaveStoreBean>of() : stores) {
            for (SaveGoodsBean goods : store.getProductList()) {
                // Each goods is removed on its own, wrapped in a new SaveStoreBean that has the
                // store's merchant id and a one-item mutable list.
                SaveStoreBean one = new SaveStoreBean();
                one.setMerchantId(store.getMerchantId());
                one.setProductList(new java.util.ArrayList<>(List.of(goods)));
                ShoppingCartCache.INSTANCE.removeGoods(one);
            }
        }
    }

    /**
     * The activity's whole window tree, which the text helpers search.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Takes whatever activity AppRunner.followNext yields and fails unless its class equals
     * expected exactly, so a subclass does not pass.
     */
    static Activity next(Class<? extends Activity> expected) {
        Activity next = AppRunner.await(AppRunner::followNext);
        assertEquals(expected, next.getClass());
        return next;
    }

    /**
     * List.contains needs one text under root equal to text in full, so a text that only contains
     * it does not end the wait.
     */
    static void awaitText(View root, String text) {
        AppRunner.await(() -> AppRunner.texts(root).contains(text));
    }

    /**
     * Needs a FragmentActivity, since the cast throws otherwise. Gives the view of the first
     * fragment of the type held by the support fragment manager, which is null if that view is not
     * created yet.
     */
    static View fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Signs in and opens the Supermarket tab; returns the tab's view. */
    static View market(String phone) {
        // When signIn gives no activity, the main screen is taken as the next activity started
        // instead.
        Activity main = AppRunner.signIn(phone);
        if (main == null) {
            main = AppRunner.await(AppRunner::followNext);
        }
        main.findViewById(R.id.item_supermarket).performClick();
        View market = fragment(main, SupermarketFragment.class);
        // Waiting for a goods of the first category makes sure the tab has loaded its list before
        // the caller reads it.
        awaitText(market, "红富士苹果");
        return market;
    }

    /**
     * Pass null as child to stay on the sub-category that the tab opens with. The wait on goods
     * makes sure the list has reloaded before the caller taps in it.
     */
    static void openCategory(View market, String tab, String child, String goods) {
        AppRunner.tapText(market, tab);
        if (child != null) {
            AppRunner.tapText(market, child);
        }
        awaitText(market, goods);
    }

    /** The spec dialog of the goods row named name (its + button). */
    static Dialog specOf(View list, String name) {
        // Climbs from the name's text view to the nearest ancestor holding an add button, taken as
        // the goods row. A name that is not shown gives null here and a NullPointerException on
        // the next line.
        View row = find(list, name);
        while (row.findViewById(R.id.ivAddToCart) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ivAddToCart).performClick();
        // Lets the UI settle before the newest dialog is taken as the spec dialog.
        AppRunner.idle(300);
        return AppRunner.latestDialog();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * (any subclass, such as EditText) whose text equals text in full. Returns null when nothing
     * matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Adds count (typed) of goods name, choosing spec when given, through its spec dialog. */
    static void add(View list, String name, String spec, int count) {
        Dialog dialog = specOf(list, name);
        if (spec != null) {
            // The spec is tapped before the count is typed, so the typed count is what the dialog
            // holds when confirm is pressed.
            AppRunner.tapText(dialog.getWindow().getDecorView(), spec);
        }
        ((EditText) dialog.findViewById(R.id.goods_count)).setText(String.valueOf(count));
        // Confirms whatever the dialog now holds. The dialog can change a typed value:
        // addToCartWithSpecQuantityAndStock shows a typed 5 held at 3.
        dialog.findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(300);
    }

    /**
     * Reads tvCartCount from whatever view is given, so it serves any screen with that id.
     */
    static String badge(View market) {
        return ((TextView) market.findViewById(R.id.tvCartCount)).getText().toString();
    }

    /**
     * Unwraps the server's response envelope to its data object. getAsJsonObject throws if the
     * body or data is not a JSON object.
     */
    static JsonObject data(String envelope) {
        return JsonParser.parseString(envelope).getAsJsonObject().getAsJsonObject("data");
    }

    /** The signed-in user's supermarket orders on the server (paid ones), the newest first. */
    static JsonArray orders() {
        // Only the first page of up to 10 orders is read, which is enough for the one or two
        // orders these tests place.
        return data(AppRunner.postSignedIn("garbage/app/commodityExchangRecord/getOrderList?orderType=2&type=0&status="
            + "&userType=3&pageSize=10&pageIndex=1", "{}")).getAsJsonArray("list");
    }

    @Test
    public void browseByCategory() {
        // The market opens on its first category and sub-category, so fruit shows and vegetables
        // only show after 时令蔬菜 is tapped.
        View market = market("13916000001");
        List<String> texts = AppRunner.texts(market);
        assertTrue(texts.containsAll(List.of("生鲜果蔬", "休闲零食", "酒水饮料", "新鲜水果", "时令蔬菜", "红富士苹果", "香蕉1kg")));
        assertFalse(texts.contains("西红柿500g"));
        // Switching the sub-category replaces the list, so the fruit must be gone once the
        // tomatoes show.
        AppRunner.tapText(market, "时令蔬菜");
        awaitText(market, "西红柿500g");
        assertFalse(AppRunner.texts(market).contains("红富士苹果"));
        openCategory(market, "休闲零食", null, "苏打饼干");
        assertTrue(AppRunner.texts(market).containsAll(List.of("饼干糕点", "坚果炒货")));
        AppRunner.tapText(market, "坚果炒货");
        awaitText(market, "每日坚果");
        // The nut sub-category's goods and prices show once 坚果炒货 is tapped.
        assertTrue(AppRunner.texts(market).containsAll(List.of("39元", "瓜子500g", "15元")));
        // a supermarket banner opens the goods it shows (301 or 305)
        clickable(market.findViewById(R.id.banner)).performClick();
        // clickable took the first view under the banner that has a click listener, and gives a
        // NullPointerException if none has one. The banner can show either of two goods, so either
        // name ends the wait.
        Activity detail = next(SupermarketGoodDetailActivity.class);
        AppRunner.await(() -> AppRunner.texts(root(detail)).contains("红富士苹果") || AppRunner.texts(root(detail)).contains("苏打饼干"));
    }

    /**
     * Depth-first search, the view itself first, for a view with a click listener set. Returns
     * null when no view in the subtree has one.
     */
    static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void addToCartWithSpecQuantityAndStock() {
        View market = market("13916000002");
        // emptyCart ran first, so the badge starts at 0.
        assertEquals("0", badge(market));
        Dialog apple = specOf(market, "红富士苹果");
        // Confirming before a spec is picked is refused with a toast and adds nothing.
        apple.findViewById(R.id.confirm_button).performClick();
        assertEquals("请选择规格", AppRunner.lastToastText());
        AppRunner.tapText(apple.getWindow().getDecorView(), "2.5kg");
        // Once 2.5kg is picked, the dialog shows that spec's stock of 10.
        assertTrue(AppRunner.texts(apple.getWindow().getDecorView()).contains("库存： 10 件"));
        // The + button raises the count from its starting 1 to 2, hence the badge of 2.
        apple.findViewById(R.id.add_goods).performClick();
        apple.findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(300);
        assertEquals("加入成功", AppRunner.lastToastText());
        assertEquals("2", badge(market));
        openCategory(market, "休闲零食", "坚果炒货", "每日坚果");
        add(market, "每日坚果", null, 2);
        // Two nuts on top of two apples: 2 + 2 = 4, so the badge counts pieces, not goods lines.
        assertEquals("4", badge(market));
        // 3 in stock: a typed 5 is held at 3, and 2 in the cart plus 3 is too many
        Dialog nuts = specOf(market, "每日坚果");
        ((EditText) nuts.findViewById(R.id.goods_count)).setText("5");
        assertEquals("3", ((EditText) nuts.findViewById(R.id.goods_count)).getText().toString());
        nuts.findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(300);
        assertEquals("购物车中该商品的数量和新增的数量超过最大库存数", AppRunner.lastToastText());
        // 2 in the cart + 1 = 3 fits the stock of 3, and the badge becomes 2 apples + 3 nuts = 5.
        add(market, "每日坚果", null, 1);
        assertEquals("5", badge(market));
    }

    @Test
    public void searchGoodsByName() {
        View market = market("13916000003");
        market.findViewById(R.id.layoutSearch).performClick();
        Activity search = next(SupermarketSearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("瓜");
        // No search button is pressed; the typed 瓜 matches 瓜子500g and 黄瓜500g as a substring, and
        // not 香蕉1kg.
        awaitText(root(search), "瓜子500g");
        assertTrue(AppRunner.texts(root(search)).contains("黄瓜500g"));
        assertFalse(AppRunner.texts(root(search)).contains("香蕉1kg"));
        ((EditText) search.findViewById(R.id.etSearch)).setText("冰箱");
        // 冰箱 matches no seeded goods, so the wait is for the old results to leave.
        AppRunner.await(() -> !AppRunner.texts(root(search)).contains("瓜子500g"));
        ((EditText) search.findViewById(R.id.etSearch)).setText("饼干");
        awaitText(root(search), "苏打饼干");
        add(root(search), "苏打饼干", null, 2);
        // The search screen's own cart count shows the 2 just added.
        assertEquals("2", ((TextView) search.findViewById(R.id.tvCartCount)).getText().toString());
        AppRunner.tapText(root(search), "苏打饼干");
        Activity detail = next(SupermarketGoodDetailActivity.class);
        awaitText(root(detail), "9.9元");
    }

    @Test
    public void goodsDetailShowsStoreAndAddsToCart() {
        View market = market("13916000004");
        // 香蕉1kg is in the first sub-category, so it can be tapped without opening a category.
        AppRunner.tapText(market, "香蕉1kg");
        Activity detail = next(SupermarketGoodDetailActivity.class);
        awaitText(root(detail), "香蕉1kg");
        // 运费:5元 is the store's freight from the seed.
        assertTrue(AppRunner.texts(root(detail)).containsAll(List.of("7.5元", "运费:5元", "销售量 56", "社区超市", "幸福小区东门", "评价(0)")));
        detail.findViewById(R.id.tvAddToCart).performClick();
        AppRunner.idle(300);
        Dialog dialog = AppRunner.latestDialog();
        // + from the starting 1 makes 2, the count then read on the detail page's cart icon.
        dialog.findViewById(R.id.add_goods).performClick();
        dialog.findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(300);
        assertEquals("加入成功", AppRunner.lastToastText());
        assertEquals("2", ((TextView) detail.findViewById(R.id.shopping_cart_goods_count)).getText().toString());
        detail.findViewById(R.id.layoutCart).performClick();
        Activity cart = next(SupermarketCartActivity.class);
        awaitText(root(cart), "香蕉1kg");
    }

    @Test
    public void cartChecksSelectionDeliveryAndAddress() {
        View market = market("13916000005");
        // 香蕉1kg needs no category opened; 矿泉水24瓶 is pick-up only, so the cart holds goods with two
        // delivery methods.
        add(market, "香蕉1kg", null, 1);
        openCategory(market, "酒水饮料", null, "矿泉水24瓶");
        add(market, "矿泉水24瓶", null, 1);
        market.findViewById(R.id.layoutCart).performClick();
        Activity cart = next(SupermarketCartActivity.class);
        awaitText(root(cart), "矿泉水24瓶");
        // Nothing is ticked yet, so checkout is refused.
        cart.findViewById(R.id.buy_immediately).performClick();
        assertEquals("请先选择商品", AppRunner.lastToastText());
        cart.findViewById(R.id.select_all_goods).performClick();
        AppRunner.idle(300);
        // With all ticked, 香蕉1kg at 7.5 plus 矿泉水24瓶 at 29 gives 36.5.
        assertTrue(AppRunner.texts(root(cart)).contains("36.5元"));
        cart.findViewById(R.id.buy_immediately).performClick();
        // A pick-up-only goods mixed with a delivered one is refused.
        assertEquals("请选择相同配送方式的商品进行结算", AppRunner.lastToastText());
        View water = find(root(cart), "矿泉水24瓶");
        // Climbs to the water's row, as specOf does for the add button.
        while (water.findViewById(R.id.select_goods) == null) {
            water = (View) water.getParent();
        }
        water.findViewById(R.id.select_goods).performClick();
        AppRunner.idle(300);
        // Unticking the water leaves the banana alone: 36.5 − 29 = 7.5.
        assertTrue(AppRunner.texts(root(cart)).contains("7.5元"));
        cart.findViewById(R.id.buy_immediately).performClick();
        Activity confirm = next(SupermarketConfirmOrderActivity.class);
        // This user has no address on the server, so the confirm page asks for one and submit is
        // refused.
        awaitText(root(confirm), "添加收货地址");
        confirm.findViewById(R.id.submit_button).performClick();
        assertEquals("请添加收货地址", AppRunner.lastToastText());
        // out of the network's reach no price comes, and a tap on 支付宝 still picks it
        AppRunner.offline(() -> {
            cart.findViewById(R.id.buy_immediately).performClick();
            Activity unpriced = next(SupermarketConfirmOrderActivity.class);
            unpriced.findViewById(R.id.use_zfb_pay).performClick();
            assertTrue(((CheckBox) unpriced.findViewById(R.id.use_zfb_pay)).isChecked());
        });
    }

    @Test
    public void aTickedGoodsStaysTickedWhenAnotherIsDeleted() {
        View market = market("13916000009");
        add(market, "香蕉1kg", null, 1);
        openCategory(market, "酒水饮料", null, "矿泉水24瓶");
        add(market, "矿泉水24瓶", null, 1);
        market.findViewById(R.id.layoutCart).performClick();
        Activity cart = next(SupermarketCartActivity.class);
        awaitText(root(cart), "矿泉水24瓶");
        // Only the banana is ticked before the water is deleted from its own row.
        MallJobsTest.inRowOf(root(cart), "香蕉1kg", R.id.select_goods).performClick();
        MallJobsTest.inRowOf(root(cart), "矿泉水24瓶", R.id.delete_txt).performClick();
        // Deleting asks for confirmation in a dialog.
        AppRunner.tapText(AppRunner.latestDialog().getWindow().getDecorView(), "确定");
        // Waits until the water's row has left the list.
        AppRunner.await(() -> find(root(cart), "矿泉水24瓶") == null);
        assertTrue(((CheckBox) MallJobsTest.inRowOf(root(cart), "香蕉1kg", R.id.select_goods)).isChecked());
        // The total is the banana's 7.5 alone.
        assertTrue(AppRunner.texts(root(cart)).contains("7.5元"));
    }

    @Test
    public void checkoutEndsUnpaidByAlipayAndPaysWithPoints() {
        View market = market("13916000006");
        // The address is stored before checkout, so the confirm page fills it in.
        AppRunner.postSignedIn("garbage/app/ordinaryUserRecievingAddress/insertInfo", ADDRESS);
        // 5000 points, enough for the 4400 used below and leaving 600.
        OrderHandlers.grantScore("13916000006", 5000);
        AppRunner.tapText(market, "时令蔬菜");
        awaitText(market, "西红柿500g");
        // 2 × 瓜子500g at 15 make 30 and the two tomatoes 9, so the goods total is 39.
        add(market, "西红柿500g", null, 2);
        openCategory(market, "休闲零食", "坚果炒货", "瓜子500g");
        add(market, "瓜子500g", null, 2);
        market.findViewById(R.id.layoutCart).performClick();
        Activity cart = next(SupermarketCartActivity.class);
        awaitText(root(cart), "瓜子500g");
        cart.findViewById(R.id.select_all_goods).performClick();
        AppRunner.idle(300);
        assertTrue(AppRunner.texts(root(cart)).contains("39元"));
        cart.findViewById(R.id.buy_immediately).performClick();
        Activity confirm = next(SupermarketConfirmOrderActivity.class);
        awaitText(root(confirm), "幸福小区1栋101");
        // 39 of goods, under the free limit of 49: 5 of freight
        awaitText(root(confirm), "提交订单微信支付44元");
        // 39 元 of goods and 5元 of freight make the 44元 on the submit button.
        assertTrue(AppRunner.texts(root(confirm)).containsAll(List.of("39 元", "5元")));
        confirm.findViewById(R.id.submit_button).performClick();
        // Submitting before a delivery time is chosen is refused.
        assertEquals("请选择社区超市的配送时间", AppRunner.lastToastText());
        confirm.findViewById(R.id.delivery_time_layout).performClick();
        AppRunner.idle(300);
        // The time picker is confirmed as it opens, without choosing.
        AppRunner.tapText(root(confirm), "确定");
        confirm.findViewById(R.id.use_zfb_pay).performClick();
        confirm.findViewById(R.id.submit_button).performClick();
        AppRunner.await(() -> "支付失败，请重试。".equals(AppRunner.lastToastText()));
        // The Alipay payment fails, and the server holds no order for this user.
        assertEquals(0, orders().size());
        ((CheckBox) confirm.findViewById(R.id.select_use_integral)).setChecked(true);
        // Ticking points re-prices the order: 44元 at 100 points a yuan needs 4400 of the 5000
        // points.
        awaitText(root(confirm), "提交订单");
        assertTrue(AppRunner.texts(root(confirm)).contains("可使用4400积分，抵扣44元"));
        confirm.findViewById(R.id.submit_button).performClick();
        // Points cover the whole 44元, so submit reaches the pay-success page.
        Activity paid = next(SupermarketPaySuccessActivity.class);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(4400, order.get("score").getAsInt());
        // 5000 − 4400 = 600 points left.
        assertEquals("600", String.valueOf(data(AppRunner.postSignedIn("garbage/device/masterScoreDeduction/getTotalScoreAndDeuction", "{}"))
            .get("totalScore").getAsInt()));
        paid.findViewById(R.id.btnComplete).performClick();
        Activity list = next(SupermarketOrderListActivity.class);
        awaitText(root(list), "待兑换");
        assertTrue(AppRunner.texts(root(list)).containsAll(List.of("社区超市", "西红柿500g", "瓜子500g")));
        // both goods paid have left the cart
        market.findViewById(R.id.layoutCart).performClick();
        // The market view still belongs to the main activity. Both paid goods have left the cart,
        // so it shows its empty view.
        assertEquals(View.VISIBLE, next(SupermarketCartActivity.class).findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void myOrdersCancelForRefundAndEvaluateDone() {
        // Same fallback as market when signIn gives no activity.
        Activity main = AppRunner.signIn("13916000007");
        if (main == null) {
            main = AppRunner.await(AppRunner::followNext);
        }
        AppRunner.postSignedIn("garbage/app/ordinaryUserRecievingAddress/insertInfo", ADDRESS);
        OrderHandlers.grantScore("13916000007", 10000);
        // The address's closing brace is swapped for order fields, leaving %d for the commodity id
        // that String.format fills in below.
        String order = ADDRESS.replace("}", ",\"isDeduction\":\"1\",\"type\":\"0\",\"list\":[{\"merchantId\":2,\"method\":1,"
            + "\"productList\":[{\"commodityId\":%d,\"propertyId\":0,\"quantity\":1}]}]}");
        // 308 is placed first and 307 second, so newest first makes placed.get(0) the 307 order
        // and placed.get(1) the 308 one.
        AppRunner.postSignedIn("garbage/app/CommodityExchangeWithSpecifications/insertInfo", String.format(order, 308));
        AppRunner.postSignedIn("garbage/app/CommodityExchangeWithSpecifications/insertInfo", String.format(order, 307));
        JsonArray placed = orders();
        // The merchant handles the older order, with no user sign-in, so the list shows it as 已完成
        // while the newer one stays 待兑换.
        AppRunner.post("garbage/merchant/commodityExchangRecord/handleOrder",
            "{\"code\":\"" + placed.get(1).getAsJsonObject().get("code").getAsString() + "\"}");
        main.findViewById(R.id.item_mine).performClick();
        AppRunner.idle(300);
        fragment(main, MineFragment.class).findViewById(R.id.my_order_layout).performClick();
        Activity sort = next(MyOrderSortActivity.class);
        sort.findViewById(R.id.layoutSupermarketOrder).performClick();
        Activity list = next(SupermarketOrderListActivity.class);
        awaitText(root(list), "瓜子500g");
        assertTrue(AppRunner.texts(root(list)).containsAll(List.of("待兑换", "已完成", "矿泉水24瓶")));
        // the waiting order: cancelling asks for a refund
        AppRunner.tapText(root(list), "瓜子500g");
        Activity detail = next(SupermarketOrderDetailActivity.class);
        awaitText(root(detail), "取消订单");
        // The waiting order is the 瓜子500g one: its detail shows the code of placed.get(0), the
        // newest order.
        assertTrue(AppRunner.texts(root(detail)).containsAll(List.of("待兑换", "自提", placed.get(0).getAsJsonObject().get("code").getAsString())));
        detail.findViewById(R.id.button_1).performClick();
        // The lambda yields null until the latest dialog has a text field, so an earlier dialog is
        // not taken for the reason dialog.
        Dialog reason = AppRunner.await(() -> {
            Dialog d = AppRunner.latestDialog();
            return d != null && d.findViewById(R.id.edit) != null ? d : null;
        });
        ((EditText) reason.findViewById(R.id.edit)).setText("买错了");
        reason.findViewById(R.id.right_layout).performClick();
        next(RefundResultActivity.class);
        // After the refund request, the newest order, the cancelled one, carries refundStatus 0.
        assertEquals(0, orders().get(0).getAsJsonObject().get("refundStatus").getAsInt());
        // the done order: evaluated once, then shown on the goods
        AppRunner.tapText(root(list), "矿泉水24瓶");
        // The order list is still under the refund result page, so its rows can be tapped again.
        Activity done = next(SupermarketOrderDetailActivity.class);
        awaitText(root(done), "发表评价");
        // On a done order, button_1 opens the evaluation page.
        done.findViewById(R.id.button_1).performClick();
        Activity evaluate = next(EvaluateGoodsActivity.class);
        evaluate.findViewById(R.id.star_4).performClick();
        ((EditText) evaluate.findViewById(R.id.remark_edit)).setText("很脆");
        evaluate.findViewById(R.id.publish_btn).performClick();
        // Publishing returns to the done order's page, whose button now reads 查看评价.
        awaitText(root(done), "查看评价");
        AppRunner.tapText(root(done), "矿泉水24瓶");
        Activity goods = next(SupermarketGoodDetailActivity.class);
        // The goods page counts the one evaluation and shows its remark.
        awaitText(root(goods), "评价(1)");
        assertTrue(AppRunner.texts(root(goods)).contains("很脆"));
        // buying again puts the order's goods back in the cart
        done.findViewById(R.id.button_2).performClick();
        // button_2 on the done order is the buy-again action.
        Activity cart = next(SupermarketCartActivity.class);
        awaitText(root(cart), "矿泉水24瓶");
    }

    @Test
    public void aClearedCountThenAnotherSpecKeepsTheDialogWorking() {
        View market = market("13916000008");
        Dialog apple = specOf(market, "红富士苹果");
        ((EditText) apple.findViewById(R.id.goods_count)).setText("");
        // The count is cleared before any spec is picked.
        AppRunner.tapText(apple.getWindow().getDecorView(), "2.5kg");
        // the blank count is read as none, which the dialog shows as 1
        assertEquals("1", ((EditText) apple.findViewById(R.id.goods_count)).getText().toString());
        assertTrue(AppRunner.texts(apple.getWindow().getDecorView()).contains("库存： 10 件"));
        apple.findViewById(R.id.confirm_button).performClick();
        AppRunner.idle(300);
        assertEquals("加入成功", AppRunner.lastToastText());
        // The count of 1 goes in, so the badge is 1.
        assertEquals("1", badge(market));
    }
}
