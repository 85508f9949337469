/*
 * Drives the app through its points and recycling screens under Robolectric and checks each result
 * both on screen and in the server's stored records. Each test signs in a user with its own phone
 * number, so the records one test creates don't show up in another. Helpers such as tapping,
 * until, shows and toast run the main looper in 100 ms steps until the expected screen, text,
 * dialog or toast appears, and then assert on it. Setup records are created by posting straight to
 * the server: applied() for a QR sticker application and booked() for a pickup. Staff progress is
 * simulated by posting to the staff handle paths.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.today.step.lib.TodayStepService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.fragment.HomeFragment;
import xywg.garbage.user.fragment.MineFragment;
import xywg.garbage.user.view.activity.ApplyOrReserveSuccessActivity;
import xywg.garbage.user.view.activity.ApplyQrCodeActivity;
import xywg.garbage.user.view.activity.ApplyQrCodeDetailActivity;
import xywg.garbage.user.view.activity.ApplyQrCodeListActivity;
import xywg.garbage.user.view.activity.ChangeDeliveryAddressActivity;
import xywg.garbage.user.view.activity.EvaluatePersonActivity;
import xywg.garbage.user.view.activity.MainActivity;
import xywg.garbage.user.view.activity.MyOrderSortActivity;
import xywg.garbage.user.view.activity.MyQrCodeActivity;
import xywg.garbage.user.view.activity.MyServiceOrderListActivity;
import xywg.garbage.user.view.activity.PersonEvaluationDetailActivity;
import xywg.garbage.user.view.activity.ReserveVisitActivity;
import xywg.garbage.user.view.activity.ReserveVisitDetailActivity;
import xywg.garbage.user.view.activity.ReserveVisitListActivity;
import xywg.garbage.user.view.activity.StepCountExchangeIntegralActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

/**
 * Jobs of points and recycling: my QR code, QR sticker applications, door-to-door pickups, rating
 * the staff, the recycling order hub, steps for points, sign-in and points (J23-J31).
 */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    /**
     * Path prefix for the QR sticker application endpoints; insertInfo, getPageList and the staff
     * handle calls are built from the same segment.
     */
    private static final String QR = "garbage/app/garbageQrcodeApplyRecord/";
    /**
     * Path prefix for the door-to-door pickup endpoints (insertInfo, getUserWaitList,
     * userUpdateInfo, evaluate).
     */
    private static final String DOOR = "garbage/app/garbageDoorRecycle/";

    /**
     * Runs once for the whole class, before any test, so every test below talks to the same
     * server.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /** AppRunner.signIn, waiting longer for the main screen when the first login of the run is slow. */
    static Activity signIn(String phone) {
        // A null result means the main screen wasn't reached in time. The fallback idles 3 s and
        // then takes whatever activity was started next.
        Activity main = AppRunner.signIn(phone);
        if (main == null) {
            AppRunner.idle(3000);
            main = AppRunner.followNext();
        }
        return main;
    }

    /** A user bound to 幸福小区 1栋 301 (the profile job's own path), signed in on the app. */
    static Activity villager(String phone) {
        // The first sign-in only gives the user a session for postSignedIn. Its screen is dropped.
        signIn(phone);
        // The profile binds the user to village id 1, building id 101 and house 301. The later
        // address assertions ("幸福小区1栋301") are built from these values.
        AppRunner.postSignedIn("garbage/app/user/registerLogin/updateUser", "{\"villageId\":1,\"villageName\":\"幸福小区\","
            + "\"villageType\":23,\"houseParentId\":101,\"houseParentName\":\"1栋\",\"houseName\":\"301\"}");
        // Signs in again so the returned main screen is one started after the profile was updated.
        return signIn(phone);
    }

    /**
     * Returns the view of the first attached fragment of the given type. Fails the test with an
     * AssertionError when none is attached, for instance when the tab was never selected.
     */
    static View page(Activity main, Class<? extends Fragment> type) {
        // Only fragments from the support fragment manager are searched, so main must be a
        // FragmentActivity or the cast fails.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The decor view takes in the whole window, so text searches also see toolbars and views added
     * on top of the content.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static List<String> screen(Activity a) {
        return AppRunner.texts(root(a));
    }

    /** Main › tab item › the entry entry; returns the screen it opens. */
    static Activity open(Activity main, int item, Class<? extends Fragment> tab, int entry) {
        // Home is tapped before the wanted tab on every call, so each call starts from the same
        // tab even when main was left elsewhere.
        main.findViewById(R.id.item_home).performClick();
        main.findViewById(item).performClick();
        // Gives the tab's fragment time to attach, so page() can find it.
        AppRunner.idle(500);
        // The entry is looked up only after the tab switch, because page() reads the fragment that
        // is attached at that point.
        return tapping(() -> page(main, tab).findViewById(entry).performClick());
    }

    /** Runs the main looper until done holds (at most 6 s, the machine may be busy). */
    static void until(BooleanSupplier done) {
        // At most 60 rounds of 100 ms, so about 6 s. Stops early as soon as done holds. It never
        // fails by itself, so each caller asserts afterwards.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            AppRunner.idle(100);
        }
    }

    /** The screen the app starts after action (a tap), once it has started one. */
    static Activity tapping(Runnable action) {
        // Clears any activity queued by an earlier step, so the wait below reacts only to a start
        // caused by this action.
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        action.run();
        // Waits for a start request to be queued. The request is then turned into a running
        // activity by followNext.
        until(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppRunner.followNext();
    }

    static Activity tap(Activity a, int id) {
        return tapping(() -> a.findViewById(id).performClick());
    }

    static Activity tapText(Activity a, String text) {
        return tapping(() -> AppRunner.tapText(root(a), text));
    }

    /** The dialog shown last once it shows text. */
    static Dialog dialogWith(String text) {
        // Polls until the newest dialog contains text. A dialog that opened earlier but doesn't
        // show text yet keeps the loop going.
        until(() -> AppRunner.latestDialog() != null && AppRunner.texts(AppRunner.latestDialog().getWindow().getDecorView()).contains(text));
        Dialog dialog = AppRunner.latestDialog();
        // The check is repeated as an assertion because until() gives up silently after about 6 s.
        assertTrue(text + " not shown", dialog != null && AppRunner.texts(dialog.getWindow().getDecorView()).contains(text));
        return dialog;
    }

    /** Asserts that a shows text, once the answers it waits for are in. */
    static void shows(Activity a, String text) {
        until(() -> screen(a).contains(text));
        // screen(a) is read again for the message, so a failure lists every text visible at that
        // moment.
        assertTrue(text + " not in " + screen(a), screen(a).contains(text));
    }

    static void toast(String text) {
        // Only the most recent toast is compared, so an earlier toast with the same text followed
        // by another one would not count.
        until(() -> text.equals(AppRunner.lastToastText()));
        assertEquals(text, AppRunner.lastToastText());
    }

    /** Confirms the time picker shown last in a with its first choice. */
    static void pickTime(Activity a) {
        // Waits for the picker title before looking for its confirm button.
        until(() -> screen(a).contains("选择时间段"));
        ViewGroup content = a.findViewById(android.R.id.content);
        // The picker is taken as the last child added to the content view, and its confirm text is
        // tapped there. Any other view added later would be searched instead.
        AppRunner.tapText(content.getChildAt(content.getChildCount() - 1), "确定");
    }

    /** Types reason into the reason dialog shown last and confirms it. */
    static void reason(String reason) {
        // The wait ends only once the newest dialog holds an R.id.edit field, so a dialog without
        // a text field is skipped.
        until(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().findViewById(R.id.edit) != null);
        Dialog dialog = AppRunner.latestDialog();
        assertNotNull("a reason dialog", dialog);
        ((EditText) dialog.findViewById(R.id.edit)).setText(reason);
        // right_layout serves as the confirm button. The 800 ms idle lets the cancel request
        // return before the caller checks the screen.
        dialog.findViewById(R.id.right_layout).performClick();
        AppRunner.idle(800);
    }

    /** The data of the server's answer to path for the signed-in user. */
    static JsonObject ask(String path, String json) {
        // The answer is read as an envelope holding code and data. Any code other than 200 fails
        // the test, and the whole envelope is shown in the message.
        JsonObject envelope = JsonParser.parseString(AppRunner.postSignedIn(path, json)).getAsJsonObject();
        assertEquals(envelope.toString(), 200, envelope.get("code").getAsInt());
        // Gives null when data is missing or is not an object, for example an array or a
        // primitive.
        return envelope.has("data") && envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : null;
    }

    static JsonObject firstOf(String path, String json) {
        // Takes element 0 of data.list, so the caller's filter must leave the wanted record first.
        // An empty list or a null data makes this call throw.
        return ask(path, json).getAsJsonArray("list").get(0).getAsJsonObject();
    }

    static File photo(String name) throws IOException {
        // Writes to the app's cache directory, so the file gets a file Uri that the picker result
        // in j26 can point to.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Six fixed bytes, enough for a file that exists and is not empty.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        return f;
    }

    /** A QR application of the signed-in villager (the apply job has its own test). */
    static JsonObject applied() {
        // The application is stored with village 1 and house "1栋301". Later tests tap the list row
        // by the text "幸福小区1栋301".
        ask(QR + "insertInfo", "{\"userName\":\"张三\",\"tel\":\"13800001111\",\"villageId\":1,\"villageName\":\"幸福小区\","
            + "\"houseNameAll\":\"1栋301\",\"deliveryTime\":\"2030-01-02\",\"deliveryTimePeriod\":\"08:00-10:00\"}");
        // Status "0" lists applications still in progress. This user has only just applied, so the
        // first one is the one created here.
        return firstOf(QR + "getPageList", "{\"status\":\"0\"}");
    }

    /** A pickup booking of the signed-in villager (the booking job has its own test). */
    static JsonObject booked() {
        // Booked with the weight "12" and the two categories "纸类,金属类". j27 and j29 find the row on
        // screen by these texts.
        ask(DOOR + "insertInfo", "{\"userName\":\"张三\",\"tel\":\"13800001111\",\"villageName\":\"幸福小区\",\"houseParentName\":\"1栋\","
            + "\"houseName\":\"301\",\"name\":\"纸类,金属类\",\"weight\":\"12\",\"deliveryTime\":\"2030-01-02\","
            + "\"deliveryTimePeriod\":\"08:00-10:00\",\"picUrl\":\"photo/1.jpg\"}");
        // Flag "0,1" asks for the pickups that are still open. The first entry is this booking.
        return firstOf(DOOR + "getUserWaitList", "{\"flag\":\"0,1\"}");
    }

    @Test
    public void j23MyQrCodeCarriesMyUserCode() throws Exception {
        Activity main = signIn("13912000023");
        Activity qr = open(main, R.id.item_mine, MineFragment.class, R.id.mine_qr_code_image_layout);
        assertEquals(MyQrCodeActivity.class, qr.getClass());
        shows(qr, "用户0023");
        // The QR image is expected to be a BitmapDrawable. Any other drawable makes the cast fail.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.my_qr_code)).getDrawable()).getBitmap();
        // One int per pixel: width × height entries in row-major order, the layout that
        // RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it.
        // An unreadable code throws and fails the test.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
            new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text must equal the user_code stored in the preferences file after sign-in.
        assertEquals(SPUtil.getInstance("sp_file_name").getString("user_code"), decoded);
    }

    @Test
    public void j24ApplyForQrCodeStickers() {
        Activity main = villager("13912000024");
        Activity list = open(main, R.id.item_home, HomeFragment.class, R.id.apply_qr_code_layout);
        assertEquals(ApplyQrCodeListActivity.class, list.getClass());
        Activity form = tap(list, R.id.apply_button);
        assertEquals(ApplyQrCodeActivity.class, form.getClass());
        shows(form, "幸福小区");
        ((EditText) form.findViewById(R.id.person_name_edit)).setText("");
        form.findViewById(R.id.submit_button).performClick();
        toast("请输入收货人姓名");
        ((EditText) form.findViewById(R.id.person_name_edit)).setText("张三");
        form.findViewById(R.id.submit_button).performClick();
        // With a name present, the next missing field is the time period. The order of these
        // toasts is the order in which the form validates.
        toast("请选择配送时间段");
        form.findViewById(R.id.select_time_layout).performClick();
        pickTime(form);
        ((EditText) form.findViewById(R.id.remark_edit)).setText("放门口");
        form.findViewById(R.id.select_village_layout).performClick();
        // Waits until the village list shows the second village, since the list arrives from the
        // server.
        Dialog villages = dialogWith("阳光花园");
        AppRunner.tapText(villages.getWindow().getDecorView(), "阳光花园");
        villages.findViewById(R.id.commit).performClick();
        Activity done = tap(form, R.id.submit_button);
        assertEquals(ApplyOrReserveSuccessActivity.class, done.getClass());
        JsonObject saved = firstOf(QR + "getPageList", "{\"status\":\"0\"}");
        // The new village name is combined with the building and house from the profile. villageId
        // 2 shows that the id changed together with the name.
        assertEquals("阳光花园1栋301", saved.get("address").getAsString());
        assertEquals(2, saved.get("villageId").getAsInt());
        assertEquals("放门口", saved.get("remarks").getAsString());
        // Only the end of the stored time is checked. The test expects the picker's first choice
        // to be the 08:00-10:00 slot.
        assertTrue(saved.get("userDeliveryTime").getAsString().endsWith("08:00-10:00"));
    }

    @Test
    public void j25TrackAndCancelAnApplication() {
        Activity main = villager("13912000025");
        applied();
        Activity list = open(main, R.id.item_home, HomeFragment.class, R.id.apply_qr_code_layout);
        // The cancel label appears only once the list has loaded the application created by
        // applied().
        shows(list, "取消申请");
        Activity detail = tapText(list, "幸福小区1栋301");
        assertEquals(ApplyQrCodeDetailActivity.class, detail.getClass());
        shows(detail, "申请中");
        // In this state release_evaluation is the cancel button. In rateTheDelivery the same id
        // later opens the rating screen.
        detail.findViewById(R.id.release_evaluation).performClick();
        reason("地址填错了");
        shows(detail, "取消原因：地址填错了");
        assertEquals("已取消", ((TextView) detail.findViewById(R.id.order_status)).getText().toString());
        // Status "2" lists the cancelled applications. The stored reason must match what was
        // typed.
        JsonObject cancelled = firstOf(QR + "getPageList", "{\"status\":\"2\"}");
        assertEquals("地址填错了", cancelled.get("cancelReason").getAsString());
    }

    @Test
    public void j26BookADoorToDoorPickup() throws Exception {
        Activity main = villager("13912000026");
        Activity list = open(main, R.id.item_home, HomeFragment.class, R.id.reserve_visit_layout);
        assertEquals(ReserveVisitListActivity.class, list.getClass());
        Activity form = tap(list, R.id.reserve_button);
        assertEquals(ReserveVisitActivity.class, form.getClass());
        AppRunner.tapText(root(form), "纸类");
        AppRunner.tapText(root(form), "金属类");
        ((EditText) form.findViewById(R.id.garbage_weight_edit)).setText("8");
        form.findViewById(R.id.submit_button).performClick();
        toast("垃圾重量不能少于10kg");
        ((EditText) form.findViewById(R.id.garbage_weight_edit)).setText("12");
        form.findViewById(R.id.select_time_layout).performClick();
        pickTime(form);
        // Weight and time are valid now, so the only check left is for a photo.
        form.findViewById(R.id.submit_button).performClick();
        toast("请选择图片");
        // Grants the permissions before add_img is tapped, so the photo source dialog is shown
        // without a permission prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.add_img).performClick();
        until(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().findViewById(R.id.galley_layout) != null);
        AppRunner.latestDialog().findViewById(R.id.galley_layout).performClick();
        AppRunner.idle(300);
        // The gallery request is only recorded by the shadow. The test answers it itself with
        // receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        Intent picked = new Intent();
        // Two Uris go in one ClipData, as a multi-select gallery would return them. The counter
        // then reads 2 of at most 3.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(photo("paper.jpg")));
        clip.addItem(new ClipData.Item(Uri.fromFile(photo("cans.jpg"))));
        picked.setClipData(clip);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        shows(form, "上传图片(2/3)");
        Activity address = tap(form, R.id.address_layout);
        assertEquals(ChangeDeliveryAddressActivity.class, address.getClass());
        ((EditText) address.findViewById(R.id.detail_address_edit)).setText("");
        address.findViewById(R.id.save_button).performClick();
        toast("请填写详细地址");
        ((EditText) address.findViewById(R.id.detail_address_edit)).setText("302");
        address.findViewById(R.id.save_button).performClick();
        assertTrue(address.isFinishing());
        // The new house 302 replaces 301 from the profile in the form's address.
        shows(form, "幸福小区1栋302");
        Activity done = tap(form, R.id.submit_button);
        assertEquals(ApplyOrReserveSuccessActivity.class, done.getClass());
        JsonObject saved = firstOf(DOOR + "getUserWaitList", "{\"flag\":\"0,1\"}");
        assertEquals("纸类,金属类", saved.get("name").getAsString());
        assertEquals("12", saved.get("weight").getAsString());
        assertEquals("幸福小区1栋302", saved.get("address").getAsString());
        // Two uploaded photos are saved as one comma-joined picUrl, so the split gives 2 parts.
        assertEquals(2, saved.get("picUrl").getAsString().split(",").length);
    }

    @Test
    public void j27TrackAndCancelAPickup() {
        Activity main = villager("13912000027");
        booked();
        Activity list = open(main, R.id.item_home, HomeFragment.class, R.id.reserve_visit_layout);
        // The list row shows the weight followed by kg. Before anyone has taken the order it is
        // labelled 待接单.
        shows(list, "12kg");
        assertTrue(screen(list).contains("待接单"));
        Activity detail = tapText(list, "纸类,金属类");
        assertEquals(ReserveVisitDetailActivity.class, detail.getClass());
        shows(detail, "您已成功预约上门回收，请等待回收员接单！");
        detail.findViewById(R.id.release_evaluation).performClick();
        reason("改天再约");
        shows(detail, "取消原因：改天再约");
        // Flag "3" lists the cancelled pickups. The reason entered in the app is stored as
        // handleRemarks.
        JsonObject cancelled = firstOf(DOOR + "getUserWaitList", "{\"flag\":\"3\"}");
        assertEquals("改天再约", cancelled.get("handleRemarks").getAsString());
    }

    @Test
    public void j28RateTheDeliveryPersonAndSeeTheRating() {
        // Picks general service, a middling on-time rating, four stars and a remark. The rating
        // page must then show the remark and both chosen labels.
        Activity rating = rateTheDelivery("13912000028", rate -> {
            rate.findViewById(R.id.service_general).performClick();
            rate.findViewById(R.id.on_time_rate_center).performClick();
            rate.findViewById(R.id.star_4).performClick();
            ((EditText) rate.findViewById(R.id.remark_edit)).setText("送得很快");
        });
        shows(rating, "送得很快");
        assertTrue(screen(rating).contains("一般") && screen(rating).contains("中"));
    }

    /** Signs in, has the stickers delivered, rates the delivery person as choose says and opens the rating. */
    private static Activity rateTheDelivery(String phone, Consumer<Activity> choose) {
        Activity main = villager(phone);
        // The id of the newly created application is needed for the staff calls.
        int id = applied().get("id").getAsInt();
        // The staff handle path is called twice for the same id. After these two steps the test
        // expects the application on the list's third page with the rating button.
        AppRunner.post("garbage/staff/garbageQrcodeApplyRecord/handle", "{\"id\":" + id + "}");
        AppRunner.post("garbage/staff/garbageQrcodeApplyRecord/handle", "{\"id\":" + id + "}");
        Activity list = open(main, R.id.item_home, HomeFragment.class, R.id.apply_qr_code_layout);
        ((ViewPager) list.findViewById(R.id.apply_qr_code_view_pager)).setCurrentItem(2, false);
        shows(list, "发表评价");
        Activity detail = tapText(list, "幸福小区1栋301");
        // The detail text names the staff member who completed the delivery, which only shows once
        // the two handle calls have taken effect.
        shows(detail, "李师傅 完成本次二维码打印配送");
        detail.findViewById(R.id.release_evaluation).performClick();
        // The rating screen is asked for with a result, and the shadow only records that request.
        // The test checks its target and then launches it with the same intent.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(EvaluatePersonActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity rate = AppRunner.launch(EvaluatePersonActivity.class, request.intent);
        shows(rate, "配送员");
        choose.accept(rate);
        rate.findViewById(R.id.publish_btn).performClick();
        // The screen is expected to finish on its own once the publish request succeeds.
        until(rate::isFinishing);
        assertTrue(rate.isFinishing());
        // Hands the rating screen's result code and intent back to the detail screen, as the
        // system would on return. The button text then changes to 查看评价.
        shadowOf(detail).receiveResult(request.intent, shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        assertEquals("查看评价", ((TextView) detail.findViewById(R.id.release_evaluation)).getText().toString());
        Activity rating = tap(detail, R.id.release_evaluation);
        assertEquals(PersonEvaluationDetailActivity.class, rating.getClass());
        return rating;
    }

    @Test
    public void j29MyRecyclingOrdersInOnePlace() {
        Activity main = villager("13912000029");
        // Both kinds of record exist before the hub opens. Page 0 of its pager shows the
        // application and page 1 shows the pickup.
        applied();
        booked();
        Activity sort = open(main, R.id.item_mine, MineFragment.class, R.id.my_order_layout);
        assertEquals(MyOrderSortActivity.class, sort.getClass());
        Activity hub = tap(sort, R.id.service_order_layout);
        assertEquals(MyServiceOrderListActivity.class, hub.getClass());
        shows(hub, "幸福小区1栋301");
        ((ViewPager) hub.findViewById(R.id.apply_qr_code_view_pager)).setCurrentItem(1, false);
        shows(hub, "纸类,金属类");
    }

    /** A step counter whose readings TodayStepService counts, bound as the system would bind it. */
    private static Sensor stepCounter() {
        // Each call adds a new step-counter sensor and creates a new service. Tests that walk use
        // the sensor returned here.
        Application app = RuntimeEnvironment.getApplication();
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // Registering the sensor with the shadow SensorManager lets listeners find it and receive
        // the events sent by walk().
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(counter);
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        // Binding to TodayStepService now returns this service's binder, so the app reads the same
        // service that counts the readings.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), service.onBind(new Intent()));
        return counter;
    }

    /**
     * Each reading becomes one step-counter event, sent in the given order to every registered
     * listener.
     */
    private static void walk(Sensor counter, float... readings) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (float reading : readings) {
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{reading}).build());
        }
    }

    @Test
    public void j30ExchangeTodaysStepsForPoints() {
        Sensor counter = stepCounter();
        // The readings 5000 and then 17000 differ by 12000. The page is expected to show 12000
        // steps today and 1200 points, which is 100 points per 1000 steps.
        walk(counter, 5000, 17000);
        Activity main = signIn("13912000030");
        Activity steps = open(main, R.id.item_mine, MineFragment.class, R.id.step_exchange_integral_layout);
        assertEquals(StepCountExchangeIntegralActivity.class, steps.getClass());
        shows(steps, "可兑换1200积分，每日可兑换一次");
        assertTrue(screen(steps).contains("12000"));
        steps.findViewById(R.id.exchange_button).performClick();
        Dialog dialog = dialogWith("恭喜你获得1200积分");
        // After one exchange the button reads 今日已兑换 at once. The server score for this new user is
        // 1200.
        assertEquals("今日已兑换", ((TextView) steps.findViewById(R.id.exchange_button)).getText().toString());
        assertEquals("1200", ask("garbage/app/user/ordinaryUser/getInfoByCode", "{}").get("score").getAsString());
        dialog.findViewById(R.id.go_to_mall).performClick();
        Intent mall = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mall.getComponent().getClassName());
        // The mall button opens the main screen at tab position 2.
        assertEquals(2, mall.getIntExtra("key_position", -1));
        // a closed step page reads the counter no more
        ActivityController<StepCountExchangeIntegralActivity> closed =
            Robolectric.buildActivity(StepCountExchangeIntegralActivity.class, steps.getIntent()).setup();
        AppRunner.idle(300);
        TextView count = closed.get().findViewById(R.id.today_step_count);
        closed.pause().stop().destroy();
        walk(counter, 20000);
        // Waits 3.5 s, so a polling or delayed update would have had time to run. The count must
        // stay 12000 even after the reading 20000.
        AppRunner.idle(3500);
        assertEquals("12000", count.getText().toString());
    }

    @Test
    public void j31SignInAndSeeMyPointsAndRecycling() {
        Activity main = villager("13912000031");
        int id = booked().get("id").getAsInt();
        // Two staff handle calls take the pickup to the state where it adds to the user's points
        // and recycling count. The test then expects 120 points and 1 recycling.
        AppRunner.post("garbage/staff/garbageDoorRecycle/handle", "{\"id\":" + id + "}");
        AppRunner.post("garbage/staff/garbageDoorRecycle/handle", "{\"id\":" + id + "}");
        Activity checkIn = open(main, R.id.item_mine, MineFragment.class, R.id.check_in_get_integral);
        assertEquals(WebViewHaveTitleActivity.class, checkIn.getClass());
        // Check-in opens a web page whose URL ends with the signIn route.
        assertTrue(checkIn.getIntent().getStringExtra("web_view_url").endsWith("#/signIn"));
        View mine = page(main, MineFragment.class);
        // The points count is refreshed from the server, so the test waits for 120 before checking
        // the recycling count next to it.
        until(() -> "120".contentEquals(((TextView) mine.findViewById(R.id.integral_count)).getText()));
        assertEquals("120", ((TextView) mine.findViewById(R.id.integral_count)).getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.recycle_times_count)).getText().toString());
        mine.findViewById(R.id.my_integral).performClick();
        Intent points = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(points.getStringExtra("web_view_url").endsWith("#/myScore"));
    }

    @Test
    public void applicationsAndPickupsFollowTheirRules() {
        villager("13912000032");
        applied();
        // A second application is posted while the first one is still in progress. The call is not
        // made through ask(), so its refusal message can be read.
        JsonObject second = JsonParser.parseString(AppRunner.postSignedIn(QR + "insertInfo", "{\"userName\":\"张三\",\"tel\":\"13800001111\","
            + "\"villageName\":\"幸福小区\",\"houseNameAll\":\"1栋301\",\"deliveryTime\":\"2030-01-03\"}")).getAsJsonObject();
        assertEquals("您已有一个正在处理的申请", second.get("message").getAsString());
        int pickup = booked().get("id").getAsInt();
        // Only one handle call is made here, so the pickup has moved past the state where the user
        // may still cancel but has not yet reached the state for rating.
        AppRunner.post("garbage/staff/garbageDoorRecycle/handle", "{\"id\":" + pickup + "}");
        JsonObject late = JsonParser.parseString(AppRunner.postSignedIn(DOOR + "userUpdateInfo",
            "{\"id\":" + pickup + ",\"status\":3,\"cancelReason\":\"不要了\"}")).getAsJsonObject();
        // Status 3 is the cancel request. The server refuses it in this state.
        assertEquals("当前状态不能取消", late.get("message").getAsString());
        JsonObject early = JsonParser.parseString(AppRunner.postSignedIn(DOOR + "evaluate", "{\"id\":" + pickup + ",\"star\":5}")).getAsJsonObject();
        assertEquals("当前状态不能评价", early.get("message").getAsString());
    }

    @Test
    public void stepsBelowTheRuleAreRefusedAndOnlyOneExchangeADay() {
        Sensor counter = stepCounter();
        // The readings 100 and then 600 give 500 steps, which is below the minimum shown as the
        // rule on the page.
        walk(counter, 100, 600);
        Activity main = signIn("13912000033");
        Activity steps = open(main, R.id.item_mine, MineFragment.class, R.id.step_exchange_integral_layout);
        shows(steps, "每1000步可换100积分");
        steps.findViewById(R.id.exchange_button).performClick();
        toast("未达到最低步数");
        // The first exchange of 3000 steps goes through ask(), which asserts code 200. The
        // identical second call is refused with 今日已兑换.
        ask("garbage/app/user/ordinaryUser/exchangeStepNumbers", "{\"stepNumbers\":3000}");
        JsonObject again = JsonParser.parseString(AppRunner.postSignedIn("garbage/app/user/ordinaryUser/exchangeStepNumbers",
            "{\"stepNumbers\":3000}")).getAsJsonObject();
        assertEquals("今日已兑换", again.get("message").getAsString());
        Activity reopened = open(main, R.id.item_mine, MineFragment.class, R.id.step_exchange_integral_layout);
        shows(reopened, "今日已兑换");
        // A page reopened after that shows the exchanged state, and its button no longer takes
        // taps.
        assertFalse(reopened.findViewById(R.id.exchange_button).isClickable());
        // out of the network's reach the rule never comes, and a tap on the button does nothing
        AppRunner.offline(() -> {
            // Without the network the rule is never loaded, and a tap on the button must leave the
            // page open.
            Activity offline = open(main, R.id.item_mine, MineFragment.class, R.id.step_exchange_integral_layout);
            offline.findViewById(R.id.exchange_button).performClick();
            AppRunner.idle(300);
            assertFalse(offline.isFinishing());
        });
    }

    @Test
    public void ratingOnlyTheStarsLeavesTheServiceSatisfied() {
        // Only the stars are tapped. The rating page then shows the service label 满意 and does not
        // show the lowest label 非常差.
        Activity rating = rateTheDelivery("13912000034", rate -> rate.findViewById(R.id.star_4).performClick());
        shows(rating, "满意");
        assertFalse(screen(rating).contains("非常差"));
    }
}
