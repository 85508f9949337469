/*
 * Shows the signed-in user's profile card, level progress, follow, fan, recycle and points
 * counters, plus a grid of entries to other screens, and hands every click and pull-to-refresh to
 * one UserCenterPresenter2. The presenter is stored by setPresenter and then registered as the
 * listener for all clickable views in initData, so it must be set before initData runs. It is
 * answered through the open methods that start activities, showUserInfo to fill the card,
 * setUserLevelVisible to hide the level parts, and finishRefresh to stop the spinner. createView
 * must run before initViews, because every widget is looked up in the rootView it inflates, and
 * data is requested through presenter.start() from loadData and again on every onResume.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.UserInfoView2;
import xywg.garbage.user.presenter2.UserCenterPresenter2;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.net.bean.UserLevelBean;
import xywg.garbage.user.view.activity.AboutUsActivity;
import xywg.garbage.user.view.activity.ChangePersonInfoActivity;
import xywg.garbage.user.view.activity.LoginActivity;
import xywg.garbage.user.view.activity.MyActivityActivity;
import xywg.garbage.user.view.activity.MyBrowseHistoryActivity;
import xywg.garbage.user.view.activity.MyCollectionActivity;
import xywg.garbage.user.view.activity.MyCouponOrderListActivity;
import xywg.garbage.user.view.activity.MyHomePageActivity;
import xywg.garbage.user.view.activity.MyInvitationCodeActivity;
import xywg.garbage.user.view.activity.MyOrderSortActivity;
import xywg.garbage.user.view.activity.MyQrCodeActivity;
import xywg.garbage.user.view.activity.MySystemSettingActivity;
import xywg.garbage.user.view.activity.StepCountExchangeIntegralActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;
import xywg.garbage.user.view.activity.WebViewNoTitleActivity;

/**
 * 我的fragment
 */

public class MineFragment extends BaseFragment implements UserInfoView2 {
    /**
     * Inflated layout kept by createView; initViews resolves every widget from it, so it is null
     * until createView has run.
     */
    private View rootView;
    /**
     * Single listener for all clicks and for pull-to-refresh, so its type serves both as a view
     * click listener and as a refresh listener; it is assigned only through setPresenter.
     */
    private UserCenterPresenter2 presenter;

    //登录用户等级布局
    private LinearLayout userLevelLayout;
    private TextView goToUpgradeText;
    private ImageView checkInImage;
    /**
     * 头像
     */
    private ImageView headImage;
    /**
     * 昵称
     */
    private TextView personName;
    //等级图标 --等级信息
    private ImageView levelImage1;
    //等级名--等级信息
    private TextView levelName1;
    //等级图标 --可升级
    private ImageView levelImage2;
    //等级名--可升级
    private TextView levelName2;
    //升级提示
    private TextView upgradeNeedExperienceText;
    //等级进度条
    private ProgressBar upgradeProgress;
    //关注人数
    private TextView attentionCountText;
    //粉丝人数
    private TextView fansCountText;
    //回收次数
    private TextView recycleTimesCountText;
    //积分
    private TextView integralCountText;
    //等级信息布局
    private RelativeLayout levelInfoLayout;
    //个人信息布局
    private RelativeLayout userInfoLayout;
    //我的二维码
    private LinearLayout mineQrCodeImageLayout;
    //我的状态
    private LinearLayout myStatusLayout;
    //我的关注
    private LinearLayout myAttentionLayout;
    //我的粉丝
    private LinearLayout myFansLayout;
    //我的回收
    private LinearLayout myRecycleTimesLayout;
    //我的积分
    private LinearLayout myIntegralLayout;
    //我的收藏
    private LinearLayout myCollectionLayout;
    //我的邀请码
    private RelativeLayout myInvitationCodeLayout;
    //步数兑换积分
    private LinearLayout stepExchangeIntegralLayout;
    //浏览历史
    private LinearLayout browseHistoryLayout;
    //系统设置
    private LinearLayout systemSettingLayout;
    //关于我们
    private LinearLayout aboutUsLayout;

    //我的优惠券（卡券包）
    private LinearLayout myCouponLayout;
    //我的预约
    private LinearLayout myOrderLayout;
    //我的成就
    private LinearLayout myAchievementLayout;
    //用户邀请
    private LinearLayout userCenterInviteLayout;
    //帮助中心
    private LinearLayout helpCenterLayout;
    //我的朋友
    private LinearLayout myFriendLayout;
    //我的活动
    private LinearLayout myActivityLayout;


    /**
     * Pull-to-refresh container around the page; its spinner keeps running until finishRefresh is
     * called.
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * Turns pull-to-refresh on and routes it to the presenter; it is called from initData, so
     * presenter must already be set, or the listener passed here is null.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(presenter);
    }

    /**
     * Creates the fragment with no arguments; the presenter is attached separately through
     * setPresenter.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void openWebViewNoTitle(String url) {
        // The untitled web screen reads the URL from "web_view_url". openWebViewHaveTitle uses the
        // same key for the titled variant.
        Intent errorIntent = new Intent(activity, WebViewNoTitleActivity.class);
        errorIntent.putExtra("web_view_url", url);
        startActivity(errorIntent);
    }

    /**
     * Like the other no-argument open methods here, starts its screen from the host activity
     * without any extras.
     */
    @Override
    public void openMyOrderSort() {
        startActivity(new Intent(activity, MyOrderSortActivity.class));
    }

    @Override
    public void openAboutUs() {
        // AboutUsActivity gets fixed extras under key_info and key_type; the same two keys carry
        // real values when PhoneRecycleOrderListFragment opens the recycle result screen.
        Intent dialogIntent = new Intent(activity, AboutUsActivity.class);
        dialogIntent.putExtra("key_info", "");
        dialogIntent.putExtra("key_type", 0);
        startActivity(dialogIntent);
    }

    @Override
    public void openStepCountExchangeIntegral() {
        startActivity(new Intent(activity, StepCountExchangeIntegralActivity.class));
    }

    /**
     * Resolves every widget from rootView, so createView must have run first; an id missing from
     * fragment_mine yields null, and the matching listener call in initData would then throw.
     */
    @Override
    protected void initViews() {

        userLevelLayout = rootView.findViewById(R.id.ll_user_level);
        headImage = rootView.findViewById(R.id.head_image);
        personName = rootView.findViewById(R.id.person_name);
        levelImage1 = rootView.findViewById(R.id.level_image_1);
        levelImage2 = rootView.findViewById(R.id.level_image_2);
        levelName1 = rootView.findViewById(R.id.level_name_1);
        levelName2 = rootView.findViewById(R.id.level_name_2);
        upgradeNeedExperienceText = rootView.findViewById(R.id.upgrade_need_experience);
        upgradeProgress = rootView.findViewById(R.id.upgrade_progress);
        attentionCountText = rootView.findViewById(R.id.attention_count);
        fansCountText = rootView.findViewById(R.id.fans_count);
        recycleTimesCountText = rootView.findViewById(R.id.recycle_times_count);
        integralCountText = rootView.findViewById(R.id.integral_count);
        userInfoLayout = rootView.findViewById(R.id.user_info_layout);
        mineQrCodeImageLayout = rootView.findViewById(R.id.mine_qr_code_image_layout);
        myStatusLayout = rootView.findViewById(R.id.my_status_layout);
        myCollectionLayout = rootView.findViewById(R.id.my_collection_layout);
        myInvitationCodeLayout = rootView.findViewById(R.id.my_invitation_code_layout);
        browseHistoryLayout = rootView.findViewById(R.id.browse_history_layout);
        systemSettingLayout = rootView.findViewById(R.id.system_setting_layout);
        aboutUsLayout = rootView.findViewById(R.id.about_us_activity);
        myCouponLayout = rootView.findViewById(R.id.my_coupon_layout);
        myOrderLayout = rootView.findViewById(R.id.my_order_layout);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        myAttentionLayout = rootView.findViewById(R.id.my_attention);
        myFansLayout = rootView.findViewById(R.id.my_fans);
        myRecycleTimesLayout = rootView.findViewById(R.id.my_recycle_times);
        myIntegralLayout = rootView.findViewById(R.id.my_integral);
        goToUpgradeText = rootView.findViewById(R.id.go_to_upgrade);
        checkInImage = rootView.findViewById(R.id.check_in_get_integral);
        myAchievementLayout = rootView.findViewById(R.id.my_achievement);
        userCenterInviteLayout = rootView.findViewById(R.id.userCenter_invite);
        helpCenterLayout = rootView.findViewById(R.id.helpCenter);
        myFriendLayout = rootView.findViewById(R.id.my_friend);
        stepExchangeIntegralLayout = rootView.findViewById(R.id.step_exchange_integral_layout);
        levelInfoLayout = rootView.findViewById(R.id.level_info_layout);
        myActivityLayout = rootView.findViewById(R.id.my_activity_layout);
    }



    /**
     * Registers the presenter as the OnClickListener of every clickable area and enables refresh;
     * one listener serves all of them, so it receives the clicked View and has to tell the targets
     * apart itself. Runs after initViews, whose fields it dereferences.
     */
    @Override
    protected void initData() {
        //跳转到个人信息页面
        userInfoLayout.setOnClickListener(presenter);
        //跳转我的二维码
        mineQrCodeImageLayout.setOnClickListener(presenter);
        //跳转我的状态
        myStatusLayout.setOnClickListener(presenter);
        //跳转我的收藏
        myCollectionLayout.setOnClickListener(presenter);
        //跳转我的邀请码
        myInvitationCodeLayout.setOnClickListener(presenter);
        //跳转浏览记录
        browseHistoryLayout.setOnClickListener(presenter);
        //跳转系统设置
        systemSettingLayout.setOnClickListener(presenter);
        //跳转关于我们
        aboutUsLayout.setOnClickListener(presenter);
        //跳转我的卡卷包
        myCouponLayout.setOnClickListener(presenter);
        //跳转我的预约
        myOrderLayout.setOnClickListener(presenter);

        //刷新的
        initRefresh();
        //我的关注
        myAttentionLayout.setOnClickListener(presenter);
        //我的粉丝
        myFansLayout.setOnClickListener(presenter);
        //我的回收
        myRecycleTimesLayout.setOnClickListener(presenter);
        //我的积分
        myIntegralLayout.setOnClickListener(presenter);
        //跳去升级
        goToUpgradeText.setOnClickListener(presenter);
        //打卡领积分
        checkInImage.setOnClickListener(presenter);
        //我的成就
        myAchievementLayout.setOnClickListener(presenter);
        //用户邀请
        userCenterInviteLayout.setOnClickListener(presenter);
        //帮助中心
        helpCenterLayout.setOnClickListener(presenter);
        //我的朋友
        myFriendLayout.setOnClickListener(presenter);
        //步数兑换积分
        stepExchangeIntegralLayout.setOnClickListener(presenter);
        //跳转到我的活动
        myActivityLayout.setOnClickListener(presenter);
    }

    /**
     * Starts the presenter's load only if one has been set; onResume calls start as well, so a
     * load can be triggered twice when both run.
     */
    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public void openMyBrowseHistory() {
        startActivity(new Intent(activity, MyBrowseHistoryActivity.class));
    }

    /**
     * Inflates without attaching to the container, since the fragment framework adds the returned
     * view itself, and keeps it in rootView for initViews.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return rootView = inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * 设置P层
     *
     * @param presenter
     */
    @Override
    public void setPresenter(UserCenterPresenter2 presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }


    /**
     * The bean goes along under key_bean, the key shared with the profile-edit and invitation-code
     * screens below.
     */
    @Override
    public void openMyQrCode(UserInfoBean userInfoBean) {
        Intent qrCodeIntent = new Intent(activity, MyQrCodeActivity.class);
        qrCodeIntent.putExtra("key_bean", userInfoBean);
        startActivity(qrCodeIntent);
    }

    @Override
    public void openChangePersonInfo(UserInfoBean userInfoBean) {
        Intent changePersonIntent = new Intent(activity, ChangePersonInfoActivity.class);
        changePersonIntent.putExtra("key_bean", userInfoBean);
        startActivity(changePersonIntent);
    }

    @Override
    public void openMyInvitationCode(UserInfoBean userInfoBean) {
        Intent codeIntent = new Intent(activity, MyInvitationCodeActivity.class);
        codeIntent.putExtra("key_bean", userInfoBean);
        startActivity(codeIntent);
    }

    @Override
    public void navigateToLogin() {
        startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public void openMyHomePage(UserInfoBean userInfoBean) {
        startActivity(new Intent(activity, MyHomePageActivity.class));
    }

    /**
     * Fills the card from one UserInfoBean; default_head_image is passed for both image slots of
     * the loader, so whichever one it uses shows the same default avatar.
     */
    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        //头像
        GlideImageLoader.loadWithPlaceholder(
                activity,
                userInfoBean.getHeadImage(),
                headImage,
                R.drawable.default_head_image,
                R.drawable.default_head_image);
        //姓名
        personName.setText(userInfoBean.getName());
        //用户等级详情
        UserLevelBean userLevelBean = userInfoBean.getUserLevelVO();
        // Without level data the level icons, names, hint and bar keep whatever they showed
        // before, while the counters below are still updated. Both the info card and the upgrade
        // row get the same icon and name.
        if (null != userLevelBean) {
            //图标
            GlideImageLoader.loadSimple(activity, userLevelBean.getIcon(), levelImage1);
            GlideImageLoader.loadSimple(activity, userLevelBean.getIcon(), levelImage2);
            //等级名称
            levelName1.setText(userLevelBean.getLevelName());
            levelName2.setText(userLevelBean.getLevelName());
            //需要经验值
            if (Double.parseDouble(userLevelBean.getScoreNeedToNext()) == 0) {
                // Reached when the remaining count parses to zero, for example "0" or "0.0"; a
                // null or non-numeric value makes Double.parseDouble throw before this point. At
                // the top level the bar is filled to 100 and the button reads member centre
                // instead of upgrade.
                upgradeNeedExperienceText.setText("恭喜您已达到最高等级");
                //升级进度
                upgradeProgress.setProgress(100);
                goToUpgradeText.setText("会员中心");
            } else {
                // Otherwise the hint reads like "needs 5 more deliveries to reach the next level",
                // using the raw string, and the bar gets the progress fraction times 100,
                // truncated by the int cast: 0.456 gives 45.
                upgradeNeedExperienceText.setText(
                        "还需投递" + userLevelBean.getScoreNeedToNext() + "次" + "升级为" + userLevelBean.getNextLevelName()
                );
                //升级进度
                upgradeProgress.setProgress((int) (userLevelBean.getProgress() * 100d));
                goToUpgradeText.setText("去升级");
            }
        }
        //1,关注人数
        attentionCountText.setText(userInfoBean.getFollowerCount() + "");
        //2,粉丝人数
        fansCountText.setText(userInfoBean.getFansCount() + "");
        //3,回收次数
        recycleTimesCountText.setText(userInfoBean.getDeliveryTimes() + "");
        //4,积分数
        double score = Double.parseDouble(userInfoBean.getScore());
        // Score arrives as a string parsed to double: "120.0" equals its int cast, so it shows as
        // "120", while "12.5" does not and goes through PriceFormatter2.formatDecimal; a null or
        // non-numeric score throws.
        integralCountText.setText(
                score == (int) score ? String.valueOf((int) score) : PriceFormatter2.formatDecimal(score)
        );
    }

    @Override
    public void openWebViewHaveTitle(String url) {
        Intent messageIntent = new Intent(activity, WebViewHaveTitleActivity.class);
        messageIntent.putExtra("web_view_url", url);
        startActivity(messageIntent);
    }

    /**
     * Stops the pull-to-refresh spinner; refreshLayout must already be resolved by initViews.
     */
    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Hides both the level row and the level info card when isLogin is false; GONE also frees
     * their space in the layout.
     */
    @Override
    public void setUserLevelVisible(boolean isLogin) {
        userLevelLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        levelInfoLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    /**
     * Calls presenter.start() each time the fragment resumes, including after returning from any
     * screen opened here; unlike loadData it has no null check, so setPresenter must have been
     * called before the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void openMySystemSetting() {
        startActivity(new Intent(activity, MySystemSettingActivity.class));
    }

    @Override
    public void openMyActivity() {
        startActivity(new Intent(activity, MyActivityActivity.class));
    }

    @Override
    public void openMyCouponOrderList() {
        startActivity(new Intent(activity, MyCouponOrderListActivity.class));
    }

    @Override
    public void openMyCollection() {
        startActivity(new Intent(activity, MyCollectionActivity.class));
    }
}
