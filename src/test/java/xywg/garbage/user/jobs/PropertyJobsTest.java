/*
 * Drives the property-fee screens under Robolectric against the test server, which is started once
 * for the class. Each test signs in its own phone number so that the server-side houses, points
 * and records of one test stay apart from the others. Static helpers do the shared moves: signIn
 * waits until the login answer is stored, propertyHome walks from Main to the property home, next
 * follows and checks each launched screen, and bound and ask set up or read server state directly
 * without the forms. Each test then taps through one job and checks the toasts, the shown texts
 * and what the server reports afterwards.
 */
package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.OrderHandlers;
import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.fragment.ServiceFragment;
import xywg.garbage.user.view.activity.MainActivity;
import xywg.garbage.user.property.activity.PropertyHouseBindActivity;
import xywg.garbage.user.property.activity.PropertyHouseManageActivity;
import xywg.garbage.user.property.activity.PropertyMainActivity;
import xywg.garbage.user.property.activity.PropertyPaymentActivity;
import xywg.garbage.user.property.activity.PropertyPaymentDetailActivity;
import xywg.garbage.user.property.activity.PropertyPaymentRecordActivity;
import xywg.garbage.user.property.activity.PropertyVillageActivity;
import xywg.garbage.user.property.activity.PropertyVillageUnitActivity;

/**
 * Jobs of the property fees: J82-J86. Seed: in 上海市上海市黄浦区 the communities 幸福小区 (1栋-101
 * 张三, door A0101, 120 a month, paid for the three months up to this one; 1栋-102 李四, no door
 * code, 101.50 a month; 2栋-201) and 阳光花园 (5栋-501 王五, C0501); 绿洲苑 is in 徐汇区. 100 points
 * pay 1 yuan.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyJobsTest {
    /**
     * Path of the bind request that bound posts, so a test can own a house without filling in the
     * bind form.
     */
    private static final String BIND = "garbage/property/userPropertyVillageHouse/bindHouse";

    /**
     * Runs once before any test, because every sign-in and signed-in post below goes to this
     * server.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /**
     * The decor view covers the whole window, so text searches from it also see toolbars and
     * lists, not only the content layout.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /**
     * A null screen is compared as a null class, so the failure message still names the expected
     * screen. The 500 ms idle lets the new screen load its data before the caller reads it.
     */
    static Activity next(Class<? extends Activity> expected) {
        Activity next = AppRunner.followNext();
        assertEquals(expected, next == null ? null : next.getClass());
        AppRunner.idle(500);
        return next;
    }

    /**
     * Idles 500 ms after the click so that toasts, server answers and newly started screens are in
     * place for the next assertion.
     */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRunner.idle(500);
    }

    /** Signs in on the login screen; returns the Main screen once the login's answer is stored. */
    static Activity signIn(String phone) {
        // Returns the Main screen that AppRunner.signIn gives back unless a newer one shows up
        // below.
        Activity main = AppRunner.signIn(phone);
        // The phone may be stored after AppRunner.signIn returns, so the loop polls the stored
        // user_phone up to 50 times, 200 ms apart (about 10 s). A MainActivity started after that
        // store then replaces the one first returned.
        for (int i = 0; i < 50 && !phone.equals(SPUtil.getInstance("sp_file_name").getString("user_phone")); i++) {
            AppRunner.idle(200);
        }
        Activity late = AppRunner.followNext();
        return late instanceof MainActivity ? late : main;
    }

    /** Main › Service › 物业缴费. */
    static Activity propertyHome(Activity main) {
        // Gives the Service tab 800 ms to attach its fragment. If no ServiceFragment is attached,
        // nothing is tapped and next fails on the class check.
        main.findViewById(R.id.item_service).performClick();
        AppRunner.idle(800);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) {
                AppRunner.tapText(f.getView(), "物业缴费");
            }
        }
        return next(PropertyMainActivity.class);
    }

    /** Binds a seed house for the signed-in user (the bind job has its own test). */
    static void bound(int villageId, int houseId, String houseName, String householdName, String code) {
        // Community id 1 gets the first seed community's name and any other id gets the second.
        // Values are spliced into the JSON unescaped, so they must not hold quotes or backslashes.
        // The areaId lists the province, city and district codes of the seed area.
        String answer = AppRunner.postSignedIn(BIND, "{\"merchantId\":11,\"address\":\"上海市上海市黄浦区\",\"areaId\":\"31,3101,310101\","
            + "\"villageId\":" + villageId + ",\"villageName\":\"" + (villageId == 1 ? "幸福小区" : "阳光花园") + "\",\"houseId\":" + houseId
            + ",\"houseName\":\"" + houseName + "\",\"householdName\":\"" + householdName + "\",\"code\":\"" + code + "\"}");
        // Any answer code other than 200 fails the test here, at the setup step, instead of later
        // on a screen.
        assertEquals(200, JsonParser.parseString(answer).getAsJsonObject().get("code").getAsInt());
    }

    /**
     * Precondition: a DialogFragment with this tag is attached to the activity's support fragment
     * manager and its dialog has already been created.
     */
    static View dialogView(Activity a, String tag) {
        return ((DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
            .getWindow().getDecorView();
    }

    /**
     * Parses the whole answer as one JSON object; callers then pick fields such as data out of it.
     */
    static JsonObject ask(String path, String json) {
        return JsonParser.parseString(AppRunner.postSignedIn(path, json)).getAsJsonObject();
    }

    /**
     * With no house bound, the home shows the empty state and the fee entry is refused with a
     * toast.
     */
    @Test
    public void j82j84BindAHouseByAreaCommunityAndRoom() {
        Activity home = propertyHome(signIn("13915500001"));
        assertTrue(AppRunner.texts(root(home)).contains("您还没有绑定房屋"));
        tap(home, R.id.layoutProperty);
        assertEquals("请先绑定房屋", AppRunner.lastToastText());
        tap(home, R.id.tvBtnGoBind);
        Activity manage = next(PropertyHouseManageActivity.class);
        tap(manage, R.id.tvBtnBindHouse);
        Activity bind = next(PropertyHouseBindActivity.class);
        // An empty form is refused before an area is chosen, and the community picker also needs
        // the area first.
        tap(bind, R.id.tvBtnBindHouse);
        assertEquals("请选择所在地区", AppRunner.lastToastText());
        tap(bind, R.id.layoutCommunity);
        assertEquals("请先选择所在地区", AppRunner.lastToastText());
        // the area: province, city, district
        tap(bind, R.id.layoutPrince);
        // The area picker is the fragment tagged "tag"; the test relies on its child fragments at
        // index 0, 1 and 2 being province, city and district.
        Fragment picker = ((FragmentActivity) bind).getSupportFragmentManager().findFragmentByTag("tag");
        List<Fragment> levels = picker.getChildFragmentManager().getFragments();
        AppRunner.tapText(levels.get(0).getView(), "上海市");
        AppRunner.tapText(levels.get(1).getView(), "上海市");
        AppRunner.tapText(levels.get(2).getView(), "黄浦区");
        assertEquals("上海市上海市黄浦区", text(bind, R.id.tvPrince));
        // the community, found by name among those of the area
        tap(bind, R.id.layoutCommunity);
        Activity villages = next(PropertyVillageActivity.class);
        List<String> shown = AppRunner.texts(root(villages));
        // Only the communities of the picked district are listed; the one in another district is
        // absent.
        assertTrue(shown.toString(), shown.contains("幸福小区") && shown.contains("阳光花园") && !shown.contains("绿洲苑"));
        ((EditText) villages.findViewById(R.id.etSearch)).setText("幸福");
        // Typing part of a name filters the list, which the test checks after a 500 ms idle.
        AppRunner.idle(500);
        assertFalse(AppRunner.texts(root(villages)).contains("阳光花园"));
        AppRunner.tapText(root(villages), "幸福小区");
        // Picking a community closes the list and writes the name back into the form.
        assertTrue(villages.isFinishing());
        assertEquals("幸福小区", text(bind, R.id.tvCommunity));
        // the block, then the room
        tap(bind, R.id.layoutBlock);
        // Blocks are listed first; tapping one loads its rooms, hence the idle before tapping the
        // room.
        Activity rooms = next(PropertyVillageUnitActivity.class);
        assertTrue(AppRunner.texts(root(rooms)).containsAll(List.of("1栋", "2栋")));
        AppRunner.tapText(root(rooms), "1栋");
        AppRunner.idle(500);
        AppRunner.tapText(root(rooms), "101");
        assertEquals("1栋-101", text(bind, R.id.tvBlock));
        // The form shows the stored household name without its first character, and the user must
        // type that character.
        assertEquals("三", text(bind, R.id.tvName));
        // the household name's first character and the door code are checked
        tap(bind, R.id.tvBtnBindHouse);
        // An empty name and a wrong first character are refused with different toasts; the right
        // character passes this check.
        assertEquals("请补齐户主姓名", AppRunner.lastToastText());
        ((EditText) bind.findViewById(R.id.etName)).setText("李");
        tap(bind, R.id.tvBtnBindHouse);
        assertEquals("请输入正确的户主姓名", AppRunner.lastToastText());
        ((EditText) bind.findViewById(R.id.etName)).setText("张");
        ((EditText) bind.findViewById(R.id.etDoorNo)).setText("A0102");
        // A door code that belongs to another room is refused; the room's own code completes the
        // bind.
        tap(bind, R.id.tvBtnBindHouse);
        assertEquals("请输入正确的户号", AppRunner.lastToastText());
        ((EditText) bind.findViewById(R.id.etDoorNo)).setText("A0101");
        tap(bind, R.id.tvBtnBindHouse);
        assertEquals("绑定成功", AppRunner.lastToastText());
        assertTrue(bind.isFinishing());
        // After a bind, the manage list and the home both show the community name joined to the
        // block-room label, and the home switches to its bound layout.
        assertTrue(AppRunner.texts(root(manage)).contains("幸福小区1栋-101"));
        assertEquals("幸福小区1栋-101", text(home, R.id.tvVillageName));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutBindAny).getVisibility());
    }

    /**
     * Two houses are bound over the API; the home shows the one bound first.
     */
    @Test
    public void j83SwitchEditAndDeleteBoundHouses() {
        Activity main = signIn("13915500002");
        bound(1, 1101, "1栋-101", "张三", "A0101");
        bound(2, 2101, "5栋-501", "王五", "C0501");
        Activity home = propertyHome(main);
        assertEquals("幸福小区1栋-101", text(home, R.id.tvVillageName));
        // switch to the other house
        tap(home, R.id.layoutBindAny);
        // Tapping a row in the manage list makes that house the current one and closes the list.
        Activity manage = next(PropertyHouseManageActivity.class);
        assertTrue(AppRunner.texts(root(manage)).containsAll(List.of("幸福小区1栋-101", "阳光花园5栋-501")));
        AppRunner.tapText(root(manage), "阳光花园5栋-501");
        assertTrue(manage.isFinishing());
        assertEquals("阳光花园5栋-501", text(home, R.id.tvVillageName));
        // edit it: the form comes filled, the household name checked again
        tap(home, R.id.layoutBindAny);
        manage = next(PropertyHouseManageActivity.class);
        rowOf(manage, "阳光花园5栋-501").findViewById(R.id.ivEdit).performClick();
        // In edit mode the form comes filled, with the name field holding only the first
        // character, and submitting it unchanged succeeds.
        Activity edit = next(PropertyHouseBindActivity.class);
        assertEquals("更新绑定", text(edit, R.id.tvBtnBindHouse));
        assertEquals("王", String.valueOf(((EditText) edit.findViewById(R.id.etName)).getText()));
        tap(edit, R.id.tvBtnBindHouse);
        assertEquals("更新成功", AppRunner.lastToastText());
        // delete it: the home falls back to no house until one is chosen
        rowOf(manage, "阳光花园5栋-501").findViewById(R.id.tvBtnDelete).performClick();
        // The manage screen is still open under the finished edit screen, so the delete is tapped
        // on its row.
        AppRunner.idle(300);
        Dialog confirm = showing(CommonDialog.class);
        assertTrue(AppRunner.texts(confirm.getWindow().getDecorView()).contains("确认删除此项吗？"));
        AppRunner.tapText(confirm.getWindow().getDecorView(), "确认");
        AppRunner.idle(800);
        assertFalse(AppRunner.texts(root(manage)).contains("阳光花园5栋-501"));
        // Deleting the current house leaves the home on its no-house layout. Leaving the manage
        // screen picks the remaining house again, and the server then lists only one.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutBindNone).getVisibility());
        manage.onBackPressed();
        assertEquals("幸福小区1栋-101", text(home, R.id.tvVillageName));
        assertEquals(1, ask("garbage/property/userPropertyVillageHouse/getUserAndHouseInfo", "{}").getAsJsonArray("data").size());
    }

    /**
     * Climbs from the label to the first ancestor that holds a delete button, which is the list
     * row. The text must be shown: otherwise findText returns null and the climb throws.
     */
    static View rowOf(Activity manage, String name) {
        View view = findText(root(manage), name);
        while (view.findViewById(R.id.tvBtnDelete) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Searches depth-first with children in order, and returns the first TextView whose whole text
     * equals the given text, or null.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Scans from the newest shown dialog backwards, so the most recent open dialog of the type
     * wins; dialogs that were shown and then dismissed are skipped.
     */
    static Dialog showing(Class<? extends Dialog> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    @Test
    public void j85PayTheFeeForThreeMonthsPartlyWithPoints() {
        Activity main = signIn("13915500003");
        // The house with no door code is bound with an empty code, and 5000 points are granted so
        // the points line can be checked.
        bound(1, 1102, "1栋-102", "李四", "");
        OrderHandlers.grantScore("13915500003", 5000);
        Activity home = propertyHome(main);
        tap(home, R.id.layoutProperty);
        Activity pay = next(PropertyPaymentActivity.class);
        List<String> texts = AppRunner.texts(root(pay));
        assertTrue(texts.toString(), texts.containsAll(List.of("幸福小区1栋-102", "李四", "幸福物业", "101.5元/月", "76㎡",
            "一个月", "三个月", "六个月", "一年", "物业费按月缴纳还是按年缴纳？")));
        tap(pay, R.id.tvBtnPay);
        assertEquals("请选择缴费方式", AppRunner.lastToastText());
        // three months in a row
        AppRunner.tapText(root(pay), "三个月");
        // The month dialog is a DialogFragment tagged with its own class name; it limits picks to
        // three and demands consecutive months.
        View months = dialogView(pay, "PropertySelectMonthDialog");
        assertTrue(AppRunner.texts(months).contains("选择缴费期限（三个月）"));
        for (String m : new String[]{"1月", "2月", "4月"}) {
            AppRunner.tapText(months, m);
        }
        AppRunner.tapText(months, "5月");
        assertEquals("只能选三个月", AppRunner.lastToastText());
        months.findViewById(R.id.tvBtnConfirm).performClick();
        assertEquals("请选择连续的三个月", AppRunner.lastToastText());
        // Tapping 4月 again unselects it, so adding 3月 leaves 1月 to 3月, which is consecutive.
        AppRunner.tapText(months, "4月");
        AppRunner.tapText(months, "3月");
        months.findViewById(R.id.tvBtnConfirm).performClick();
        AppRunner.idle(800);
        // Worked: 101.5 × 3 = 304.5; 5000 points at 100 per yuan are worth 50, so 304.5 − 50 =
        // 254.5 is left to pay.
        assertEquals("304.5", text(pay, R.id.tvPropertyFeeTotal));
        assertEquals("可使用5000积分抵扣50元", text(pay, R.id.tvScore));
        assertEquals("254.5元", text(pay, R.id.tvNeedPayFee));
        // Alipay answers unpaid: the payment is given up, points and months stay as they were
        tap(pay, R.id.layoutZFBPay);
        // The point balance and the payment status are read back from the server, not from the
        // screen: the first month of the current year must still be status 0.
        tap(pay, R.id.tvBtnPay);
        AppRunner.idle(1500);
        assertEquals("支付失败，请重试。", AppRunner.lastToastText());
        assertEquals(5000, ask("garbage/device/masterScoreDeduction/getTotalScoreAndDeuction", "{}")
            .getAsJsonObject("data").get("totalScore").getAsInt());
        JsonObject status = ask("garbage/property/propertyVillagePaymentRecord/selectPaymentInfo?houseId=1102", "{}").getAsJsonObject("data");
        assertEquals(0, status.getAsJsonArray("currentYear").get(0).getAsJsonObject().get("status").getAsInt());
        // WeChat is not installed: nothing happens
        tap(pay, R.id.layoutWechatPay);
        // Only the screen's state is checked: the same activity stays in front and is not
        // finishing.
        tap(pay, R.id.tvBtnPay);
        assertEquals(PropertyPaymentActivity.class, pay.getClass());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void j85PaidMonthsAndFullyCoveredFeesAreRefused() {
        Activity main = signIn("13915500004");
        bound(1, 1101, "1栋-101", "张三", "A0101");
        // 100000 points are more than one month's fee, so the points alone cover it.
        OrderHandlers.grantScore("13915500004", 100000);
        Activity home = propertyHome(main);
        tap(home, R.id.layoutProperty);
        Activity pay = next(PropertyPaymentActivity.class);
        AppRunner.tapText(root(pay), "一个月");
        View months = dialogView(pay, "PropertySelectMonthDialog");
        // Calendar.MONTH counts from zero, so adding 1 gives the label of the current month, which
        // the seed marks as paid.
        AppRunner.tapText(months, (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        assertEquals("该月已缴纳", AppRunner.lastToastText());
        // a month not paid yet (the three up to this one are); the points cover its whole fee
        AppRunner.tapText(months, Calendar.getInstance().get(Calendar.MONTH) >= 3 ? "1月" : "12月");
        // The month tapped above avoids the three paid ones. From April on (index 3 or more) they
        // all lie after 1月. Earlier in the year they may reach back into last year, so 12月 of this
        // year is used instead. Example: in June the index is 5, so 1月 is tapped.
        months.findViewById(R.id.tvBtnConfirm).performClick();
        AppRunner.idle(800);
        // Worked: one month is 120 yuan, worth 12000 points, and all of it is covered by the
        // grant, so 0 remains.
        assertEquals("0元", text(pay, R.id.tvNeedPayFee));
        // nothing is left to pay, so no payment is started
        tap(pay, R.id.tvBtnPay);
        // With 0 left, the pay button only shows the toast and does not start a payment.
        assertEquals("价格不足0.01元，无法支付", AppRunner.lastToastText());
        // without points the whole fee is to pay
        tap(pay, R.id.layoutPayScore);
        // Turning the points off brings back the full monthly fee of 120.
        AppRunner.idle(500);
        assertEquals("120元", text(pay, R.id.tvNeedPayFee));
    }

    @Test
    public void j86PaymentRecordsOfMyHousesAndOneRecordsDetail() {
        Activity home = propertyHome(signIn("13915500005"));
        // Before any house is bound, the record list is empty.
        tap(home, R.id.layoutPaymentRecord);
        Activity records = next(PropertyPaymentRecordActivity.class);
        assertTrue(AppRunner.texts(root(records)).contains("暂无数据"));
        bound(1, 1101, "1栋-101", "张三", "A0101");
        // The records screen is reopened after the bind so that its list loads again.
        records.finish();
        tap(home, R.id.layoutPaymentRecord);
        records = next(PropertyPaymentRecordActivity.class);
        // The seed payment covers the current month and the two before it. start goes back two
        // months, so in February it falls in December of the previous year. end is the current
        // month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -2);
        String start = String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        String end = String.format("%d-%02d", Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        List<String> texts = AppRunner.texts(root(records));
        // The list heads the record with start as YYYY年MM月 and shows the household name with its
        // first character masked. The amount is 3 × 120 = 360.
        assertTrue(texts.toString(), texts.containsAll(List.of(start.replace("-", "年") + "月", "*三", "360元")));
        AppRunner.tapText(root(records), "*三");
        Activity detail = next(PropertyPaymentDetailActivity.class);
        texts = AppRunner.texts(root(detail));
        // The detail shows the period from start to end, 360 paid, 0 points used, and the payment
        // time at 09:00 on the first day of the start month.
        assertTrue(texts.toString(), texts.containsAll(List.of("360", "幸福小区1栋-101", "*三", "幸福物业", "三个月(" + start + "至" + end + ")",
            "360元", "0元", start + "-01 09:00:00")));
    }
}
