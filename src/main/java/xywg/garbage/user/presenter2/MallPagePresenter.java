/*
 * Drives the mall home page. start clears the activity cards and requests banners, goods
 * categories, group goods and the activity list in parallel. The activity reply shows the cards
 * and then requests the popular-goods list, so on start that list is fetched only after activities
 * reply. onRefresh repeats start and posts a refresh event on the default EventBus for other
 * subscribers. Item clicks, "more" links and the header shortcuts act only when isAutoLogin is
 * true; otherwise the view shows a login prompt.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.HomeView;
import xywg.garbage.user.contract.MallPresenter;
import xywg.garbage.user.factory.ActivityCardFactory;
import xywg.garbage.user.net.bean.ActivityTypeBean;
import xywg.garbage.user.net.bean.BannerBean;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.EventBusMallPageRefreshBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.net.bean.GroupGoodBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.request.DialogRequest;
import xywg.garbage.user.view.activity.ActivityGoodsDetailActivity;
import xywg.garbage.user.view.activity.AllActivityContentActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;

/**
 * 商城页面
 */
public class MallPagePresenter extends BasePresenter implements MallPresenter, OnRefreshListener, View.OnClickListener, ActivityCardFactory.OnGoodsClickListener {
    private HomeView view;
    private DialogRequest model;

    /**
     * 活动
     */
    private HttpOnNextListener<List<ActivityTypeBean>> activityTypeListener = new HttpOnNextListener<List<ActivityTypeBean>>() {
        @Override
        public void onNext(List<ActivityTypeBean> bean) {
            view.showActivities(bean);
            // The popular-goods request is chained here, so on start it is sent only once the
            // activity list has replied.
            model.getPopularCommodity(goodsListener, 2, 1);
        }
    };
    /**
     * 组建商品
     */
    private HttpOnNextListener<BaseListBean<GroupGoodBean>> groupGoodListener = new HttpOnNextListener<BaseListBean<GroupGoodBean>>() {
        @Override
        public void onNext(BaseListBean<GroupGoodBean> bean) {
            if (bean != null) {
                view.showGroupGoods(bean.getList());
            }
        }
    };
    /**
     * 获取积分信息监听
     */
    private HttpOnNextListener<UserInfoBean> userInfoListener = new HttpOnNextListener<UserInfoBean>() {
        @Override
        public void onNext(UserInfoBean bean) {
            if (bean != null) {
                view.showScore(bean.getScore());
            }
        }
    };
    /**
     * 轮播广告
     */
    private HttpOnNextListener<List<BannerBean>> bannerListener = new HttpOnNextListener<List<BannerBean>>() {
        @Override
        public void onNext(List<BannerBean> banners) {
            // A null or empty banner list leaves the current banners as they are.
            if (banners != null && banners.size() > 0) {
                view.showBanners(banners);
            }
        }
    };

    /**
     * 分类
     */
    private HttpOnNextListener<BaseListBean<GoodsTypeBean>> goodsTypeListener = new HttpOnNextListener<BaseListBean<GoodsTypeBean>>() {
        @Override
        public void onNext(BaseListBean<GoodsTypeBean> bean) {
            if (bean != null) {
                view.showGoodsTypes(bean.getList());
            }
        }
    };
    /**
     * 商品
     */
    private HttpOnNextListener<BaseListBean<GoodsBean>> goodsListener = new HttpOnNextListener<BaseListBean<GoodsBean>>() {
        @Override
        public void onNext(BaseListBean<GoodsBean> bean) {
            if (bean != null) {
                view.showGoodsList(bean.getList());
            }
        }
    };
    public MallPagePresenter(Context context, HomeView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new DialogRequest(context);
        }
    }

    @Override
    public void onItemClick(int type, int id) {
        // Item clicks need a logged-in user; otherwise only a message is shown.
        if (isAutoLogin()) {
            Intent intent = new Intent();
            // -110 opens the plain goods detail and -112 the activity goods detail; the item id
            // travels under key_item_id in both cases.
            if (type == -110) {
                intent.setClass(context, GoodsDetailActivity.class);
            } else if (type == -112) {
                intent.setClass(context, ActivityGoodsDetailActivity.class);
            }
            intent.putExtra("key_item_id", id);
            context.startActivity(intent);
        } else {
            view.onMessage("请先登录");
        }
    }

    public void loadGoods(List<Integer> intervalId) {
        // Sends the same popular-goods request, with the same fixed arguments, that follows the
        // activity reply.
        model.getPopularCommodity(goodsListener, 2, 1);
    }

    @Override
    public void onRefresh(RefreshLayout rl) {
        start();
        // The event is posted right after the requests are sent, without waiting for any reply.
        EventBus.getDefault().post(new EventBusMallPageRefreshBean("refresh news data"));
    }

    public void loadUserScore() {
        // The user id is read from spUtil and the presenter itself is passed along with the
        // listener; the reply updates only the score.
        model.getUserDetailInfo(userInfoListener, spUtil.getInt("user_id"), this);
    }

    public void loadGroupGoods() {
        // Same request and arguments as in start, so only the group goods section reloads.
        model.getGroupGoodList(groupGoodListener, 1, 2);
    }


    @Override
    public void onClick(View view) {
        if (isAutoLogin()) {
            switch (view.getId()) {
                case R.id.search_layout:
                    this.view.openMallSearch();
                    break;
                case R.id.shopping_cart_layout:
                    this.view.openShoppingCart();
                    break;
                case R.id.personal_center_layout:
                    this.view.openPersonalCenter();
                    break;
            }
        } else {
            this.view.onMessage("请先登录");
        }
    }

    @Override
    public void onMoreClick(int type) {
        if (isAutoLogin()) {
            // -110 goes to view.openGuessMore; every other type is passed as key_item_id to
            // AllActivityContentActivity.
            if (type == -110) {
                this.view.openGuessMore();
            } else {
                Intent intent = new Intent(context, AllActivityContentActivity.class);
                intent.putExtra("key_item_id", type);
                context.startActivity(intent);
            }
        } else {
            this.view.onMessage("请先登录");
        }
    }

    @Override
    public void start() {
        // The activity cards are cleared before any request replies.
        view.clearActivities();

        // The four requests are independent; each listener fills its own section as its reply
        // comes in.
        model.getBanners(bannerListener, 4);
        model.getGoodsType(goodsTypeListener);

        model.getGroupGoodList(groupGoodListener, 1, 2);
        model.getActivityList(activityTypeListener);
    }
}
