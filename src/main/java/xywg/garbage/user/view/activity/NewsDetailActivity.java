/*
 * Shows one news article. A NewsDetailFragment fills common_fragment, and a NewsDetailPresenter is
 * built from the NewsBean and list position in the intent. The presenter is kept in a field
 * because a later intent delivered to this same instance swaps the article in place through
 * updateNews and then start, instead of building a new screen.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.presenter2.NewsDetailPresenter;
import xywg.garbage.user.fragment.NewsDetailFragment;
import xywg.garbage.user.util.NavigationUtil;

public class NewsDetailActivity extends BaseActivity {

    /**
     * Set in onCreate and used by onNewIntent; onNewIntent depends on onCreate having run first
     * for this instance.
     */
    private NewsDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        NewsDetailFragment fragment = (NewsDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // The restored fragment is reused after recreation; only a missing one is created and
        // inserted.
        if (fragment == null) {
            fragment = NewsDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        NewsBean newsBean = getIntent().getParcelableExtra("key_bean");
        // The position is -1 when the starter gave no key_position, and the bean is null when no
        // key_bean was given.
        int position = getIntent().getIntExtra("key_position", -1);
        // set presenter
        presenter = new NewsDetailPresenter(NewsDetailActivity.this, newsBean, position, fragment);
    }//end method

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before the extras are read, so this intent also becomes the one
        // getIntent() returns from now on.
        setIntent(intent);
        // These extras fall back to null and -1 in the same way as in onCreate.
        NewsBean newsBean = intent.getParcelableExtra("key_bean");
        int position = intent.getIntExtra("key_position", -1);
        // Update before start so start works on the new article; setIntent is called, so
        // getIntent() returns this intent on recreation.
        presenter.updateNews(newsBean, position);
        presenter.start();
    }//end method


}
