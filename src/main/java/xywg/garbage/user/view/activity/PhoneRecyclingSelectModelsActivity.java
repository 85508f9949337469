package xywg.garbage.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.PhoneRecycleModelFragment;
import xywg.garbage.user.util.NavigationUtil;

//手机回收 选择机型
public class PhoneRecyclingSelectModelsActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, PhoneRecyclingSelectModelsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A restored fragment is reused instead of adding another. The fragment loads the models
        // itself, so no presenter is built and no extras are read.
        PhoneRecycleModelFragment fragment = (PhoneRecycleModelFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = PhoneRecycleModelFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
    }
}
