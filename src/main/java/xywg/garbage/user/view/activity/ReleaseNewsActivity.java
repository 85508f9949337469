/*
 * Hosts the publish-news screen (ReleaseStatusFragment) with a NewsPublishPresenter built from the
 * intent's type and news. Photos picked from the album or taken with the camera come back through
 * this activity and are passed on to that presenter. For that reason the presenter is kept in a
 * field, unlike the other screens that share this layout.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ReleaseStatusFragment;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.presenter2.NewsPublishPresenter;
import xywg.garbage.user.util.NavigationUtil;

//发布动态
public class ReleaseNewsActivity extends BaseActivity {

    /**
     * Set in onCreate and null before it; onActivityResult relies on it being set.
     */
    private NewsPublishPresenter presenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo grid starts the album picker (33) and the camera (17) from this activity.
        if (resultCode == RESULT_OK && requestCode == 33) {
            presenter.showIntent(data);
        } else if (resultCode == RESULT_OK && requestCode == 17) {
            presenter.handleIntent(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ReleaseStatusFragment fragment = (ReleaseStatusFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // A fragment restored after recreation is reused, so only a first start adds one and the
        // container never holds two.
        if (fragment == null) {
            fragment = ReleaseStatusFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // key_type 0 forwards the news in key_bean; the type is -1 and the bean null when absent.
        int type = getIntent().getIntExtra("key_type", -1);
        NewsBean bean = getIntent().getParcelableExtra("key_bean");
        presenter = new NewsPublishPresenter(this, type, bean, fragment);
    }
}
