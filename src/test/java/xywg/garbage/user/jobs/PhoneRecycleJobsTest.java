/*
 * Drives phone-recycling jobs through the app's screens under Robolectric against a local server,
 * then checks what the server stored. Each test signs in with its own phone number, so the orders
 * and points of one test never show in another's checks. Helpers build on each other:
 * conditionOfP40 leads to orderScreen, which placeInStoreOrder finishes with a time and two
 * photos; phoneOrders opens the user's phone order list. The store's side is played by posting to
 * the server through store(), and orders(), order() and score() read back the signed-in user's
 * data to compare with the screens.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.fragment.MineFragment;
import xywg.garbage.user.fragment.PhoneRecycleOrderListFragment;
import xywg.garbage.user.view.activity.ActivityServicesOrderListActivity;
import xywg.garbage.user.view.activity.PhoneRecycleOrderDetailActivity;
import xywg.garbage.user.view.activity.PhoneRecyclePropertyActivity;
import xywg.garbage.user.view.activity.PhoneRecycleResultActivity;
import xywg.garbage.user.view.activity.PhoneRecycleStoreListActivity;
import xywg.garbage.user.view.activity.PhoneRecyclingCommitActivity;
import xywg.garbage.user.view.activity.PhoneRecyclingCommitSuccessActivity;
import xywg.garbage.user.view.activity.PhoneRecyclingSelectDetailActivity;
import xywg.garbage.user.view.activity.PhoneRecyclingSelectModelsActivity;
import xywg.garbage.user.view.activity.ReceiveAddressListActivity;

/**
 * Jobs of phone recycling: J93-J98. Seed: brands 苹果 (iPhone 13, iPhone 12) and 华为 (Mate 40,
 * P40); condition groups 内存, 成色, 维修情况; stores 回收宝旗舰店 and 绿洲手机回收站. The store's
 * side (taking an order, closing it after inspection) is played through the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRecycleJobsTest {

    /**
     * Runs once before all tests of the class, so every test talks to the same server.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    static View root(Activity a) {
        // The decor view is the top of the window, so text searches from it cover the whole
        // screen, not just the content area.
        return a.getWindow().getDecorView();
    }

    static Activity signIn(String phone) {
        Activity main = AppRunner.signIn(phone);
        // When AppRunner.signIn returns null, the main screen is taken as the next activity the
        // app starts, waited for with AppRunner.await.
        return main != null ? main : AppRunner.await(AppRunner::followNext);
    }

    static Activity next(Class<? extends Activity> expected) {
        // Fails the test at once if the app opened a different screen, so callers can rely on the
        // returned activity's type.
        Activity next = AppRunner.await(AppRunner::followNext);
        assertEquals(expected, next.getClass());
        return next;
    }

    static void awaitText(View root, String text) {
        // List.contains matches whole texts exactly, so "华为" does not match a view reading "华为
        // P40".
        AppRunner.await(() -> AppRunner.texts(root).contains(text));
    }

    /** Main › 服务 › 手机回收 › 华为 › P40: the condition screen. */
    static Activity conditionOfP40(Activity main) {
        // The service list loads after the tab is shown, hence the wait for its text before
        // tapping.
        main.findViewById(R.id.item_service).performClick();
        View services = main.findViewById(R.id.news_recycler_view_server);
        awaitText(services, "手机回收");
        AppRunner.tapText(services, "手机回收");
        Activity models = next(PhoneRecyclingSelectModelsActivity.class);
        awaitText(root(models), "华为");
        // The brand is tapped before the model because the model list only shows the chosen
        // brand's models (see pickBrandAndModel).
        AppRunner.tapText(root(models), "华为");
        AppRunner.tapText(root(models), "P40");
        Activity condition = next(PhoneRecyclingSelectDetailActivity.class);
        // A condition group's heading is waited for as the sign that the server's groups have been
        // drawn.
        awaitText(root(condition), "维修情况");
        return condition;
    }

    /** Chooses 256G, 轻微划痕, 无维修 and goes on to the order screen. */
    static Activity orderScreen(Activity main) {
        Activity condition = conditionOfP40(main);
        // One option per group, then 下一步; these give the properties string "256G，轻微划痕，无维修" that
        // the tests read back from the server.
        for (String option : new String[]{"256G", "轻微划痕", "无维修", "下一步"}) {
            AppRunner.tapText(root(condition), option);
        }
        return next(PhoneRecyclingCommitActivity.class);
    }

    /** Picks the first period of tomorrow in the time picker. */
    static void pickTime(Activity commit) {
        // The idle lets the picker dialog appear; 确定 then accepts whatever the picker starts on.
        commit.findViewById(R.id.deliveryTimeText).performClick();
        AppRunner.idle(300);
        AppRunner.tapText(root(commit), "确定");
    }

    /** Adds two photos through 上传图片 › 相册, the system picker answering with two files. */
    static void addPhotos(Activity commit) throws IOException {
        // Permissions are granted first so the tap goes straight to the choice dialog instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        commit.findViewById(R.id.add_img).performClick();
        AppRunner.idle(300);
        Dialog choose = AppRunner.latestDialog();
        choose.findViewById(R.id.galley_layout).performClick();
        AppRunner.idle(300);
        // The 相册 choice starts an activity for a result; its intent is captured here so the result
        // below can be delivered to that same request.
        ShadowActivity.IntentForResult picker = shadowOf(commit).getNextStartedActivityForResult();
        // A ClipData with two items is how a multi-select picker answers; the app counts both,
        // giving "上传图片(2/3)".
        ClipData picked = ClipData.newRawUri("photos", Uri.fromFile(photo("front.jpg")));
        picked.addItem(new ClipData.Item(Uri.fromFile(photo("back.jpg"))));
        Intent data = new Intent();
        data.setClipData(picked);
        shadowOf(commit).receiveResult(picker.intent, Activity.RESULT_OK, data);
        AppRunner.idle(300);
    }

    static File photo(String name) throws IOException {
        // The file lives in the app's cache directory and is overwritten on each call with the
        // same name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x20, 0x21});
        }
        return file;
    }

    /** An in-store order of a P40 with two photos, placed on the app; returns the success screen. */
    static Activity placeInStoreOrder(Activity main) throws IOException {
        // The same steps as submitInStoreOrderWithPhotos, without the remark or the check for a
        // missing time.
        Activity commit = orderScreen(main);
        AppRunner.tapText(root(commit), "门店回收");
        awaitText(root(commit), "回收宝旗舰店");
        pickTime(commit);
        addPhotos(commit);
        commit.findViewById(R.id.btnCommit).performClick();
        return next(PhoneRecyclingCommitSuccessActivity.class);
    }

    /** The signed-in user's phone orders on the server, the newest first. */
    static com.google.gson.JsonArray orders() {
        // Only the first page of at most ten orders is read, so order(index) can reach only the
        // ten newest.
        String json = AppRunner.postSignedIn("garbage/PhoneOrder/recyclePhoneOrder/getOrderList?pageIndex=1&pageSize=10", "{}");
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
    }

    static com.google.gson.JsonObject order(int index) {
        return orders().get(index).getAsJsonObject();
    }

    /** The store's side: takes the order (status 1), or closes it after inspection (status 2). */
    static void store(int id, String body) {
        // The body is pasted raw after the id, so it must be JSON members without braces: for id 5
        // and "\"status\":1" the posted text is {"id":5,"status":1}.
        AppRunner.post("garbage/PhoneOrder/recyclePhoneOrder/handleOrder", "{\"id\":" + id + "," + body + "}");
    }

    /** Main › 我的 › 我的订单 › 服务活动订单 › 手机回收: the phone order list. */
    static View phoneOrders(Activity main) {
        main.findViewById(R.id.item_mine).performClick();
        AppRunner.idle(300);
        // MineFragment is searched for through child managers as well, since it need not sit
        // directly in the activity's manager.
        find(((FragmentActivity) main).getSupportFragmentManager(), MineFragment.class).getView().findViewById(R.id.my_order_layout).performClick();
        // The screen that opens here is not checked by class, only followed.
        Activity sort = AppRunner.await(AppRunner::followNext);
        sort.findViewById(R.id.service_to_throw_order_layout).performClick();
        Activity orders = next(ActivityServicesOrderListActivity.class);
        AppRunner.tapText(root(orders), "手机回收");
        // The view is taken from the list fragment so later text searches and row lookups stay
        // inside that list.
        View list = find(((FragmentActivity) orders).getSupportFragmentManager(), PhoneRecycleOrderListFragment.class).getView();
        awaitText(list, "华为 P40");
        return list;
    }

    /**
     * Depth-first: each fragment is tested, then its children, and the first instance of type
     * wins; null comes back when none is found.
     */
    static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of row index of the list under root. */
    static View row(View root, int index) {
        // getChildAt counts the rows laid out on screen, so index 0 is the top row shown, not a
        // fixed adapter position.
        return ((RecyclerView) root.findViewById(R.id.common_recycler_view)).getChildAt(index);
    }

    @Test
    public void pickBrandAndModel() {
        Activity main = signIn("13917000001");
        main.findViewById(R.id.item_service).performClick();
        View services = main.findViewById(R.id.news_recycler_view_server);
        awaitText(services, "手机回收");
        AppRunner.tapText(services, "手机回收");
        Activity models = next(PhoneRecyclingSelectModelsActivity.class);
        awaitText(root(models), "iPhone 13");
        List<String> texts = AppRunner.texts(root(models));
        // Both brands show, and models of 苹果 show before any brand is tapped.
        assertTrue(texts.containsAll(List.of("苹果", "华为", "iPhone 13", "iPhone 12")));
        AppRunner.tapText(root(models), "华为");
        texts = AppRunner.texts(root(models));
        assertTrue(texts.containsAll(List.of("Mate 40", "P40")));
        // Tapping 华为 replaces the model list, so an 苹果 model is no longer on screen.
        assertTrue(!texts.contains("iPhone 13"));
        AppRunner.tapText(root(models), "Mate 40");
        Activity condition = next(PhoneRecyclingSelectDetailActivity.class);
        awaitText(root(condition), "Mate 40");
    }

    @Test
    public void describeConditionForTheOrder() {
        Activity condition = conditionOfP40(signIn("13917000002"));
        assertTrue(AppRunner.texts(root(condition)).containsAll(List.of("内存", "128G", "256G", "成色", "维修情况")));
        // Checks run group by group: with nothing chosen the memory prompt comes first, and once
        // 128G is picked the 成色 prompt follows.
        AppRunner.tapText(root(condition), "下一步");
        assertEquals("请选择内存", AppRunner.lastToastText());
        AppRunner.tapText(root(condition), "128G");
        AppRunner.tapText(root(condition), "下一步");
        assertEquals("请选择成色", AppRunner.lastToastText());
        // 256G is tapped after 128G, and the summary below shows 256G, so the later choice in a
        // group is the one kept.
        for (String option : new String[]{"256G", "明显磕碰", "有维修", "下一步"}) {
            AppRunner.tapText(root(condition), option);
        }
        Activity commit = next(PhoneRecyclingCommitActivity.class);
        List<String> texts = AppRunner.texts(root(commit));
        assertTrue(texts.contains("P40"));
        // The order screen joins the chosen options with full-width commas after "机况：".
        assertTrue(texts.contains("机况：256G，明显磕碰，有维修"));
    }

    @Test
    public void submitInStoreOrderWithPhotos() throws IOException {
        Activity main = signIn("13917000003");
        Activity commit = orderScreen(main);
        AppRunner.tapText(root(commit), "门店回收");
        awaitText(root(commit), "回收宝旗舰店");
        // Submitting before a visit time is picked only shows the toast; the screen stays.
        commit.findViewById(R.id.btnCommit).performClick();
        assertEquals("请选择到店时间", AppRunner.lastToastText());
        pickTime(commit);
        addPhotos(commit);
        assertTrue(AppRunner.texts(root(commit)).contains("上传图片(2/3)"));
        ((EditText) commit.findViewById(R.id.etRemark)).setText("屏幕完好");
        commit.findViewById(R.id.btnCommit).performClick();
        Activity success = next(PhoneRecyclingCommitSuccessActivity.class);
        assertTrue(AppRunner.texts(root(success)).contains("您已成功提交手机回收订单"));
        com.google.gson.JsonObject order = order(0);
        // An in-store order is stored with type 2; the door-pickup test below expects type 1.
        assertEquals(2, order.get("type").getAsInt());
        assertEquals("回收宝旗舰店", order.get("merchantName").getAsString());
        assertEquals("256G，轻微划痕，无维修", order.get("properties").getAsString());
        assertEquals("屏幕完好", order.get("remarks").getAsString());
        assertEquals(2, order.getAsJsonArray("photoList").size());
        // Photos keep the order they were picked in, so front.jpg comes first.
        assertTrue(order.getAsJsonArray("photoList").get(0).getAsString().endsWith("front.jpg"));
        AppRunner.tapText(root(success), "查看我的订单");
        Activity orders = next(ActivityServicesOrderListActivity.class);
        awaitText(root(orders), "华为 P40");
        assertTrue(AppRunner.texts(root(orders)).contains("待接单"));
    }

    @Test
    public void submitDoorPickupWithAddressStoreAndTime() {
        Activity main = signIn("13917000004");
        Activity commit = orderScreen(main);
        commit.findViewById(R.id.btnCommit).performClick();
        assertEquals("请完善上门地址", AppRunner.lastToastText());
        // The address is added straight through the server, so the address list has something to
        // offer.
        AppRunner.postSignedIn("garbage/app/ordinaryUserRecievingAddress/insertInfo", "{\"userName\":\"李四\",\"userTel\":\"13917000004\","
            + "\"province\":\"310104\",\"provinceName\":\"上海市徐汇区\",\"villageName\":\"阳光花园\",\"address\":\"5栋201\"}");
        commit.findViewById(R.id.layoutAddress1).performClick();
        Activity addresses = next(ReceiveAddressListActivity.class);
        // The list shows the name, two spaces and the masked phone.
        awaitText(root(addresses), "李四  139****0004");
        AppRunner.tapText(root(addresses), "李四  139****0004");
        awaitText(root(commit), "阳光花园5栋201");
        commit.findViewById(R.id.btnCommit).performClick();
        assertEquals("请选择上门时间", AppRunner.lastToastText());
        pickTime(commit);
        commit.findViewById(R.id.btnCommit).performClick();
        // Door pickup checks in order: address, then time, then store; each prompt appears only
        // after the earlier item is filled.
        assertEquals("请选择指定商家上门回收", AppRunner.lastToastText());
        commit.findViewById(R.id.layoutAddressShop1).performClick();
        Activity stores = next(PhoneRecycleStoreListActivity.class);
        awaitText(root(stores), "绿洲手机回收站");
        AppRunner.tapText(root(stores), "绿洲手机回收站");
        commit.findViewById(R.id.btnCommit).performClick();
        next(PhoneRecyclingCommitSuccessActivity.class);
        com.google.gson.JsonObject order = order(0);
        assertEquals(1, order.get("type").getAsInt());
        assertEquals("绿洲手机回收站", order.get("merchantName").getAsString());
        assertEquals("阳光花园5栋201", order.get("address").getAsString());
        assertEquals("李四", order.get("concatUser").getAsString());
        // No photos were added on this path, and the order is still accepted.
        assertEquals(0, order.getAsJsonArray("photoList").size());
    }

    @Test
    public void trackOrdersByStatusAndCancelOne() throws IOException {
        Activity main = signIn("13917000005");
        placeInStoreOrder(main);
        placeInStoreOrder(main);
        // order(0) is the newer of the two; the store takes it, so it shows as 待回收 while the older
        // one stays 待接单.
        store(order(0).get("id").getAsInt(), "\"status\":1");
        View list = phoneOrders(main);
        assertTrue(AppRunner.texts(list).containsAll(List.of("待回收", "待接单")));
        list.findViewById(R.id.tab_apply_ing).performClick();
        // Waiting for 待回收 to vanish makes sure the filtered tab has redrawn, so row 0 is the
        // untaken order.
        AppRunner.await(() -> !AppRunner.texts(list).contains("待回收"));
        row(list, 0).findViewById(R.id.order_btn).performClick();
        Dialog reason = AppRunner.latestDialog();
        reason.findViewById(R.id.right_layout).performClick();
        // An empty reason is refused with a toast and the dialog stays, so the same dialog is
        // reused below.
        assertEquals("请填写取消原因", AppRunner.lastToastText());
        ((EditText) reason.findViewById(R.id.edit)).setText("不卖了");
        // Time is measured from the confirming tap to the success toast; one second is the bound
        // allowed.
        long start = System.nanoTime();
        reason.findViewById(R.id.right_layout).performClick();
        AppRunner.await(() -> "取消成功".equals(AppRunner.lastToastText()));
        // the screen is not held up while the list is asked for again
        assertTrue(System.nanoTime() - start < 1_000_000_000L);
        list.findViewById(R.id.tab_cancel).performClick();
        // Waits until the cancel tab shows the cancelled order and nothing still waiting to be
        // taken.
        AppRunner.await(() -> AppRunner.texts(list).contains("已取消") && !AppRunner.texts(list).contains("待接单"));
        // The cancelled order is the older one, order(1), now status 3 with the reason stored; the
        // taken one keeps status 1.
        assertEquals(3, order(1).get("status").getAsInt());
        assertEquals("不卖了", order(1).get("cancelRemarks").getAsString());
        assertEquals(1, order(0).get("status").getAsInt());
    }

    @Test
    public void orderDetailCopiesCodeAndCancels() throws IOException {
        Activity main = signIn("13917000006");
        placeInStoreOrder(main);
        // The order is read before opening the screens so its code can be looked for on the detail
        // screen.
        com.google.gson.JsonObject order = order(0);
        View list = phoneOrders(main);
        AppRunner.tapText(list, "华为 P40");
        Activity detail = next(PhoneRecycleOrderDetailActivity.class);
        awaitText(root(detail), order.get("code").getAsString());
        List<String> texts = AppRunner.texts(root(detail));
        assertTrue(texts.containsAll(List.of("待接单", "门店回收", "回收宝旗舰店", "256G，轻微划痕，无维修")));
        detail.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the order code as the clipboard's first item.
        assertEquals(order.get("code").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.order_btn).performClick();
        Dialog reason = AppRunner.latestDialog();
        ((EditText) reason.findViewById(R.id.edit)).setText("价格太低");
        long start = System.nanoTime();
        reason.findViewById(R.id.right_layout).performClick();
        AppRunner.await(() -> "取消成功".equals(AppRunner.lastToastText()));
        assertTrue(System.nanoTime() - start < 1_000_000_000L);
        awaitText(root(detail), "已取消");
        // The detail screen redraws in place with the new status and the reason given in the
        // dialog.
        assertTrue(AppRunner.texts(root(detail)).contains("取消原因：价格太低"));
    }

    @Test
    public void inspectedConditionAndDealResult() throws IOException {
        Activity main = signIn("13917000007");
        placeInStoreOrder(main);
        placeInStoreOrder(main);
        // Newest first: the later order is settled in cash, the earlier in points.
        int cash = order(0).get("id").getAsInt();
        int points = order(1).get("id").getAsInt();
        // Each order is taken (status 1) before it is closed (status 2); the cash close also
        // reports an inspected condition.
        store(cash, "\"status\":1");
        store(cash, "\"status\":2,\"payType\":1,\"price\":880,\"properties\":\"2,5,7\"");
        store(points, "\"status\":1");
        // payType 2 with price 9000 settles in points, which score() checks at the end.
        store(points, "\"status\":2,\"payType\":2,\"price\":9000");
        View list = phoneOrders(main);
        awaitText(list, "已完成");
        // Row 0 is the cash order, the newest.
        row(list, 0).findViewById(R.id.property_btn).performClick();
        // on a device the system writes the list, put as Serializable, with Java serialization
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(shadowOf(RuntimeEnvironment.getApplication())
            .peekNextStartedActivity().getSerializableExtra("phonePropertyBeanList"));
        Activity property = next(PhoneRecyclePropertyActivity.class);
        // The property screen shows the store's inspected condition, not the 轻微划痕 and 无维修 chosen
        // on the app.
        awaitText(root(property), "有维修");
        assertTrue(AppRunner.texts(root(property)).containsAll(List.of("内存", "256G", "成色", "明显磕碰", "维修情况")));
        row(list, 0).findViewById(R.id.order_btn).performClick();
        Activity result = next(PhoneRecycleResultActivity.class);
        // The cash order's result shows its price in yuan.
        awaitText(root(result), "实际成功交易880元");
        // The points order is reached through its detail screen, whose button opens the same
        // result screen.
        row(list, 1).findViewById(R.id.apply_item_layout).performClick();
        Activity detail = next(PhoneRecycleOrderDetailActivity.class);
        awaitText(root(detail), "已完成");
        detail.findViewById(R.id.order_btn).performClick();
        Activity deal = next(PhoneRecycleResultActivity.class);
        awaitText(root(deal), "实际成功交易9000积分");
        // A new user starts with no points, so the 9000 of the points deal is the whole total.
        assertEquals("9000", score());
    }

    /** The signed-in user's points on the server. */
    static String score() {
        String json = AppRunner.postSignedIn("garbage/device/masterScoreDeduction/getTotalScoreAndDeuction", "{}");
        // totalScore is read as an int and turned to text so it can be compared with a string.
        return String.valueOf(com.google.gson.JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").get("totalScore").getAsInt());
    }
}
