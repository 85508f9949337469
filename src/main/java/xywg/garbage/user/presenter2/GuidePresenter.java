/*
 * Drives a guide gallery: start builds three indicator images and gives them to the view,
 * onPageSelected tracks the current page, and onPageScrollStateChanged decides when to leave the
 * gallery. Leaving happens only when a gesture starts and ends on the last page with no state 2
 * between, and the stored user name and password then choose login or the main screen. start must
 * run before any state 0 callback, since indicators is created there and its size marks the last
 * page.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ImageGalleryView;
import xywg.garbage.user.contract.PageChangeListener;
import xywg.garbage.user.request.GuideRequest;
import xywg.garbage.user.util.PriceFormatter2;

public class GuidePresenter extends BasePresenter implements PageChangeListener {
    private List<ImageView> indicators;
    /**
     * Last position passed to onPageSelected; each state change reads it.
     */
    private int currentPage;
    private int scrollStartPage;
    private int idlePage;
    private int settledPage;
    private ImageGalleryView view;
    private GuideRequest guideRequest;

    public GuidePresenter(Context context, ImageGalleryView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (guideRequest == null) {
            guideRequest = new GuideRequest(context);
        }
    }

    @Override
    public void start() {
        initIndicators();
    }


    private void initIndicators() {
        ImageView indicator1 = new ImageView(context);
        indicator1.setBackgroundResource(R.color.color_theme);
        ImageView indicator2 = new ImageView(context);
        indicator2.setBackgroundResource(R.color.color_theme);
        ImageView indicator3 = new ImageView(context);
        indicator3.setBackgroundResource(R.color.color_theme);

        indicators = new ArrayList<>();
        indicators.add(indicator1);
        indicators.add(indicator2);
        indicators.add(indicator3);

        view.showImages(indicators);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 1) {
            // State 1 records where the gesture began and clears the other two marks, so values
            // left from an earlier gesture cannot trigger navigation.
            scrollStartPage = currentPage;
            settledPage = -1;
            idlePage = -1;
        } else if (state == 2) {
            // A state 2 callback puts a page index in settledPage, which keeps the navigation
            // check below from matching.
            settledPage = currentPage;
        } else if (state == 0) {
            // Example with three indicators: on page 2, state 1 then state 0 leave scrollStartPage
            // 2, settledPage -1 and idlePage 2, so navigation runs.
            idlePage = currentPage;
            // the last page was dragged without moving to another page
            if (scrollStartPage == indicators.size() - 1 &&
                    idlePage == indicators.size() - 1 &&
                    settledPage == -1) {

                //判断本地是否有用户名和密码
                String username = spUtil.getString("userName", "");
                String password = spUtil.getString("passWord", "");
                // A blank or missing user name or password opens login. Both present open the main
                // screen.
                if (PriceFormatter2.isBlank(username) || PriceFormatter2.isBlank(password)) {
                    view.navigateToLogin();
                } else{
                    view.navigateToMain();
                }
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }
}
