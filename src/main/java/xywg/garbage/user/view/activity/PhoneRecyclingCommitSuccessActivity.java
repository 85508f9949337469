/*
 * Shows a fixed success message after a phone recycling order is submitted, with one button that
 * opens the service order list on its phone recycling tab and closes this page.
 */
package xywg.garbage.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;

/**
 * 手机回收 提交成功：按钮打开服务订单的“手机回收”页
 */
public class PhoneRecyclingCommitSuccessActivity extends BaseActivity {

    /**
     * Takes no extras; all texts are set in onCreate.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PhoneRecyclingCommitSuccessActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same "提交成功" page the booking results use.
        setContentView(R.layout.fragment_apply_or_reserve_success);
        TextView contentText = findViewById(R.id.success_content);
        TextView button = findViewById(R.id.success_button);
        contentText.setText("您已成功提交手机回收订单");
        button.setText("查看我的订单");
        button.setOnClickListener(v -> {
            // Tab 2 of the service orders is 手机回收.
            Intent intent = new Intent(this, ActivityServicesOrderListActivity.class);
            intent.putExtra("tab_select", 2);
            startActivity(intent);
            // Finishing here means pressing back on the order list does not return to this success
            // page.
            finish();
        });
    }
}
