/*
 * Main screen. It starts TodayStepManager with the Application, puts a MainFragment into
 * common_fragment and keeps the MainPresenter in a field so later intents can switch pages through
 * it. The back key is intercepted so that the app exits only on a second press within two seconds.
 * A static flag holds the pending state and a delayed Handler message clears it.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.today.step.lib.TodayStepManager;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.MainPresenter;
import xywg.garbage.user.fragment.MainFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MainActivity extends BaseActivity {

    /**
     * presenter
     */
    private MainPresenter presenter;

    /**
     * Static, so it is shared by every MainActivity instance and outlives any one of them. It is
     * set by the first back press and cleared by ExitHandler.
     */
    private static boolean exitPending;
    private ExitHandler exitHandler = new ExitHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        Intent intent = getIntent();

        TodayStepManager.init(getApplication());


        // set fragment
        MainFragment mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), mainFragment, R.id.common_fragment);
        }
        // set presenter
        MainPresenter presenter = new MainPresenter(MainActivity.this, mainFragment);
        this.presenter = presenter;
    }//end method

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no key_position extra, page 0 is selected. setIntent is not called, so getIntent()
        // still returns the launching intent.
        int position = intent.getIntExtra("key_position", 0);
        presenter.selectPage(position);
    }//end method

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown; it goes to hideKeyboard and false is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * First back press shows a hint, a second one within two seconds exits.
     */
    private void hideKeyboard() {
        // Trace: a press at 0 ms sets the flag and posts a message due at 2000 ms. A press at 1500
        // ms finds the flag set and exits. A press at 2500 ms comes after the flag was cleared, so
        // the hint shows again.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * As a static nested class it holds no reference to the activity; it only resets exitPending
     * when the delayed message arrives.
     */
    private static class ExitHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending = false;
        }
    }


}
