/*
 * Runs an activity goods detail page. start() fetches the detail, and its listener fills the
 * shared GoodsAttributeBean, works out the activity state from the begin and end times, styles the
 * buy button and starts a one-second countdown. It then requests the evaluation summary and, for
 * type 1 goods, the count of usable stores. Click handling and the buy flow read the cached
 * goodsDetail, so they have nothing to act on until the first response arrives. CountdownTask
 * re-runs updateActivityState on each tick and calls start() again once the end time has passed.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.GoodsDetailPresenter;
import xywg.garbage.user.contract.GoodsView2;
import xywg.garbage.user.request.FundRequest;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.StoreBean;
import xywg.garbage.user.util.TimeUtils;

public class GoodsDetailPresenterImpl extends BasePresenter implements GoodsDetailPresenter,
        View.OnClickListener, OnRefreshListener {
    /**
     * Runnable posted on handler; each run reposts itself after 1000 ms until the activity reaches
     * state 3.
     */
    private CountdownTask countdownTask = new CountdownTask();
    private GoodsView2 view;
    private int goodsId;
    private FundRequest api;
    /**
     * Cached result of the last detail request, null until the first response. submitOrder and
     * updatePhotoCount read it without a null check, so they need a loaded detail.
     */
    private GoodsDetailBean goodsDetail;
    private EvaluateListBean evaluateList;
    /**
     * Seeded from the detail response with a count of 1, then replaced whenever setGoodsAttribute
     * or checkAndSubmit receives the user's chosen spec.
     */
    private GoodsAttributeBean goodsAttribute;
    private Handler handler;
    /**
     * Deadline the countdown counts toward: the begin time before the activity starts and the end
     * time while it runs. Only updateActivityState sets it.
     */
    private String activityTime;
    // 1: not started yet, 2: running, 3: ended
    private int activityState = 0;

    /**
     * The presenter registers itself on the view before any request is made. Handler() binds to
     * the calling thread's Looper, so construct this on a Looper thread such as the main thread.
     */
    public GoodsDetailPresenterImpl(Context context, int goodsId, GoodsView2 view) {
        super(context);
        this.view = view;
        this.goodsId = goodsId;
        view.setPresenter(this);
        if (api == null) {
            api = new FundRequest(context);
        }
        goodsAttribute = new GoodsAttributeBean();
        handler = new Handler();
    }

    private HttpOnNextListener<GoodsDetailBean> goodsDetailListener = new HttpOnNextListener<GoodsDetailBean>() {
        @Override
        public void onNext(GoodsDetailBean result) {
            if (result == null) {
                return;
            }
            goodsDetail = result;
            view.showGoods(result);
            goodsAttribute.setMerchantCommodityId(result.getId());
            goodsAttribute.setExchangePrice(result.getExchangePrice());
            goodsAttribute.setExchangeScore(result.getScore());
            goodsAttribute.setUnitPrice(result.getUnitPrice());
            goodsAttribute.setPicUrl(result.getPicUrl());
            goodsAttribute.setQuantity(result.getQuantity());
            // Defaults the purchase count to one unit; the spec dialog may later replace the whole
            // attribute bean.
            goodsAttribute.setCount(1);

            String type = result.getActivityType();
            String status = result.getJoinStatus();
            // Resetting the state to 0 defeats the early returns in updateActivityState, which
            // only skip restyling when the state is unchanged. A reload therefore always restyles
            // the button from the new join status.
            activityState = 0;
            activityState = updateActivityState();

            // Lottery activities (type "1") with join status "2" or "3" hide the countdown. Every
            // other case shows it only while the activity has not ended and a deadline is known.
            // The first value is shown at once, and the task takes over after one second.
            if ("1".equals(type) && ("2".equals(status) || "3".equals(status))) {
                view.setTimeLayoutVisible(false);
            } else {
                if (activityState != 3 && activityTime !=null) {
                    String hms = TimeUtils.getRemainingTime(activityTime,4);
                    view.showLeftoverTime(hms);
                    handler.postDelayed(countdownTask, 1000);
                }
            }
            if ("1".equals(type)) {
                view.setEvaluateLayoutVisible(false);
            } else {
                view.setEvaluateLayoutVisible(true);
            }
            // The evaluation summary is requested for every loaded detail, even when its layout
            // was just hidden for type "1".
            api.getActivityEvaluateList(evaluateListener, goodsId,
                    result.getActivityId() + "", result.getActivityType(),
                    3, 1, "0", "");
            // Type 1 goods ask for the store range with flag "1"; mutiListListener makes the same
            // request with flag "0".
            if (result.getType() == 1) {
                api.getCouponUseRange(storeListListener, result.getMerchantId(), "1",
                        goodsId, "", 10, 1);
            }
        }
    };

    /**
     * Stores the detail without updating any view, then requests the store range with flag "0".
     */
    private HttpOnNextListener<GoodsDetailBean> mutiListListener = new HttpOnNextListener<GoodsDetailBean>() {

        @Override
        public void onNext(GoodsDetailBean bean) {
            if (bean == null) {
                return;
            }
            goodsDetail = bean;
            api.getCouponUseRange(storeListListener, bean.getMerchantId(), "0",
                    goodsId, "", 10, 1);
        }
    };

    private HttpOnNextListener<BaseListBean<StoreBean>> storeListListener = new HttpOnNextListener<BaseListBean<StoreBean>>() {
        @Override
        public void onNext(BaseListBean<StoreBean> result) {
            if (result == null) {
                return;
            }
            // Only the total count is shown; the store entries themselves are not used here.
            view.showCanUseStoreCount(result.getTotal());
        }
    };

    /**
     * Caches the summary so the "look over all" clicks can reuse it; until this arrives, those
     * clicks do nothing.
     */
    private HttpOnNextListener<EvaluateListBean> evaluateListener = new HttpOnNextListener<EvaluateListBean>() {
        @Override
        public void onNext(EvaluateListBean result) {
            if (result == null) {
                return;
            }
            evaluateList = result;
            view.showEvaluateSummary(result);
        }
    };

    public void setGoodsAttribute(GoodsAttributeBean attribute) {
        goodsAttribute = attribute;
    }

    /**
     * Only buyNow == 2 goes on to submit; any other value just stores the attribute. For example,
     * with quantity 5, a count of 5 submits, while a count of 6 shows the out-of-stock message.
     */
    public void checkAndSubmit(GoodsAttributeBean attribute, int buyNow) {
        goodsAttribute = attribute;
        if (buyNow == 2) {
            if (attribute.getQuantity() >= attribute.getCount()) {
                submitOrder(attribute);
            } else {
                view.onMessage("商品库存不足");
            }
        }
    }

    /**
     * 发起订单
     */
    public void submitOrder(GoodsAttributeBean attribute) {
        // Builds a list holding one store with one product and hands it to the confirm page. The
        // merchant id is copied only when non-null. The discount is fixed at 100, and the
        // discounted price equals the exchange price.
        ArrayList<SaveStoreBean> list = new ArrayList<>();
        SaveStoreBean storeBean = new SaveStoreBean();
        if (goodsDetail.getMerchantId() != null) {
            storeBean.setMerchantId(goodsDetail.getMerchantId());
        }
        storeBean.setMerchantName(goodsDetail.getMerchantName());
        storeBean.setMerchantAddress(goodsDetail.getAddress());
        storeBean.setMoneyFree(goodsDetail.getMoneyFree());
        storeBean.setExpressMoney(goodsDetail.getExpressMoney());
        storeBean.setType("1");
        storeBean.setActivityId(goodsDetail.getActivityId()+"");
        storeBean.setActivityMrId(goodsDetail.getInfoId()+"");

        List<SaveGoodsBean> goodsList = new ArrayList<>();
        SaveGoodsBean goodsBean = new SaveGoodsBean();
        goodsBean.setQuantity(attribute.getCount());
        goodsBean.setExchangeScore(attribute.getExchangeScore());
        goodsBean.setExchangePrice(attribute.getExchangePrice());
        goodsBean.setPropertyId(attribute.getId());
        goodsBean.setCommodityId(attribute.getMerchantCommodityId());
        goodsBean.setCommodityName(goodsDetail.getName());
        goodsBean.setPicUrl(attribute.getPicUrl());
        goodsBean.setUnitPrice(attribute.getUnitPrice());
        goodsBean.setDeliveryMethod(goodsDetail.getDeliveryMethod());
        goodsBean.setDiscount(100);
        goodsBean.setDiscountedExchangePrice(attribute.getExchangePrice());
        goodsList.add(goodsBean);

        storeBean.setProductList(goodsList);
        list.add(storeBean);
        view.openConfirmOrder(list);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        start();
    }

    /**
     * Maps a tab index to the first photo of that section. With 4 detail photos and 3 parameter
     * photos, tab 0 scrolls to 0, tab 1 to 4 and tab 2 to 7. Any other type does nothing.
     */
    public void updatePhotoCount(int type) {
        switch (type) {
            case 0:
                view.scrollToPosition(0);
                break;
            case 1:
                view.scrollToPosition(goodsDetail.getDetailPhotoList().size());
                break;
            case 2:
                int count = goodsDetail.getDetailPhotoList().size() + goodsDetail.getParameterPhotoList().size();
                view.scrollToPosition(count);
                break;
        }
    }

    /**
     * Inverse of updatePhotoCount. With 4 detail and 3 parameter photos, positions 0 to 3 select
     * tab 0, 4 to 6 select tab 1, and 7 or more select tab 2. Without a parameter list, any
     * position from the detail count upward selects tab 1.
     */
    public void updatePhotoPosition(int position) {
        if (goodsDetail.getDetailPhotoList() == null) {
            return;
        }
        int detail = goodsDetail.getDetailPhotoList().size();
        if (goodsDetail.getParameterPhotoList() == null) {
            if (position < detail) {
                view.scrollTabTo(0);
            } else {
                view.scrollTabTo(1);
            }
        } else {
            int params = detail + goodsDetail.getParameterPhotoList().size();
            if (position < detail) {
                view.scrollTabTo(0);
            } else if (position >= params) {
                view.scrollTabTo(2);
            } else {
                view.scrollTabTo(1);
            }
        }
    }

    /**
     * With handler null, a CountdownTask run still pending executes once more but does not repost
     * itself.
     */
    public void release() {
        handler = null;
        countdownTask = null;
    }

    @Override
    public void onClick(View v) {
        // Taps before the detail has loaded are ignored.
        if (goodsDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_rule_layout:
                String time1 = goodsDetail.getActivityTimeBegin();
                String time2 = goodsDetail.getActivityTimeEnd();
                String activityRule = goodsDetail.getActivityRule();
                String rank = goodsDetail.getTip();
                // Packs the period, rule and tip into one string, using "-" between the two times
                // and "#" between fields; the receiver has to split on these separators.
                view.openActivityRule(time1 + "-" + time2 + "#" + activityRule + "#" + rank);
                break;
            case R.id.can_use_store_layout:
                view.openCouponUseRange(goodsDetail.getMerchantId(), goodsId, "");
                break;
            case R.id.look_over_all_evaluate_1:
            case R.id.look_over_all_evaluate_2:
                if (evaluateList == null) {
                    break;
                }
                // Mutates the cached summary bean so that it carries the query parameters the
                // evaluation list page needs.
                evaluateList.setGoodsId(goodsId);
                evaluateList.setTypeId("0");
                evaluateList.setGoodsType("1");
                evaluateList.setActivityId(goodsDetail.getActivityId() + "");
                evaluateList.setActivityType(goodsDetail.getActivityType());
                view.openEvaluateList(evaluateList);
                break;
            case R.id.buy_immediately:
                String type = goodsDetail.getActivityType();
                String status = goodsDetail.getJoinStatus();
                // While the activity is running, a lottery with status "0" opens the application
                // and status "1" closes the page. Other activity types open the spec dialog with
                // 2, the same buyNow value checkAndSubmit needs before it submits.
                if (activityState == 2) {
                    if ("1".equals(type)) {
                        if ("0".equals(status)) {
                            view.openApplyLottery(goodsDetail.getActivityId(), goodsDetail.getId(), goodsDetail.getMerchantId());
                        } else if ("1".equals(status)) {
                            view.closePage();
                        }
                    } else {
                        view.showSpecDialog(goodsAttribute, goodsDetail, 2);
                    }
                } else if (activityState == 3) {
                    if ("1".equals(type)) {
                        if ("1".equals(status)) {
                            view.closePage();
                        } else if ("3".equals(status)) {
                            String url = "https://www.garbage-app.example/garbage_h5/#/activity/activityTicket?commodityId=" + goodsId;
                            view.openWebView(url);
                        }
                    }
                }
                break;
            case R.id.call_phone_layout:
                view.callPhone(goodsDetail.getTel());
                break;
        }
    }

    /**
     * Compares the current time with the begin and end times. For example, with a begin of 10:00,
     * an end of 12:00 and a current time of 11:00, it returns 2. Each branch returns early when
     * the state already equals its value, so the view is restyled only on a transition, and
     * activityTime keeps the deadline set by that transition.
     */
    private int updateActivityState() {
        String type = goodsDetail.getActivityType();
        String status = goodsDetail.getJoinStatus();
        long currentTime = System.currentTimeMillis();
        long time1 = TimeUtils.parseTime(goodsDetail.getActivityTimeBegin());
        long time2 = TimeUtils.parseTime(goodsDetail.getActivityTimeEnd());
        if (currentTime < time1) {
            if (activityState == 1) {
                return 1;
            }
            view.setTimeLayoutVisible(true);
            if ("1".equals(type)) {
                view.setLeftoverTimeType("距离报名开始还有：");
            } else {
                view.setLeftoverTimeType("距离活动开始还有：");
            }
            view.setBuyButtonText("活动还未开始");
            view.setBuyButtonTextColor(Color.parseColor("#737584"));
            view.setBuyButtonBackground(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
            activityTime = goodsDetail.getActivityTimeBegin();
            return 1;
        } else if (currentTime < time2) {
            if (activityState == 2) {
                return 2;
            }
            view.setTimeLayoutVisible(true);
            if ("1".equals(type)) {
                view.setLeftoverTimeType("距离报名结束还有：");
            } else {
                view.setLeftoverTimeType("距离活动结束还有：");
            }
            if ("1".equals(type)) {
                if ("0".equals(status)) {
                    view.setBuyButtonText("我要报名");
                    view.setBuyButtonTextColor(Color.parseColor("#FFFFFF"));
                    view.setBuyButtonBackground(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
                } else if ("1".equals(status)) {
                    view.setBuyButtonText("已报名，看看其它活动");
                    view.setBuyButtonTextColor(Color.parseColor("#FFFFFF"));
                    view.setBuyButtonBackground(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
                } else if ("2".equals(status)) {
                    view.setBuyButtonText("很遗憾，您未中奖");
                    view.setBuyButtonTextColor(Color.parseColor("#737584"));
                    view.setBuyButtonBackground(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
                } else if ("3".equals(status)) {
                    view.setBuyButtonText("已中奖，查看券码");
                    view.setBuyButtonTextColor(Color.parseColor("#FFFFFF"));
                    view.setBuyButtonBackground(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
                }
            } else {
                StringBuilder builder = new StringBuilder();
                Double price = goodsDetail.getExchangePrice();
                // A whole price drops its decimals: 15.0 gives "15元购买", 15.5 gives "15.5元购买", and
                // zero gives "0元购买". This branch sets only the text, not the colour or background.
                if (price.compareTo(0d) != 0) {
                    // whole prices are shown without decimals
                    if (price.doubleValue() == price.intValue()) {
                        builder.append(price.intValue());
                    } else {
                        builder.append(price);
                    }
                } else {
                    builder.append("0");
                }
                builder.append("元购买");
                view.setBuyButtonText(builder.toString());
            }
            // From here on the countdown targets the end time. Once that passes, the next tick
            // moves to state 3.
            activityTime = goodsDetail.getActivityTimeEnd();
            return 2;
        } else {
            if (activityState == 3) {
                return 3;
            }
            // Type "2" always shows the gray ended button. Other types choose text and style by
            // join status, and an unknown status leaves the button as it was.
            view.setTimeLayoutVisible(false);
            if ("2".equals(type)) {
                view.setBuyButtonText("活动已结束");
                view.setBuyButtonTextColor(Color.parseColor("#737584"));
                view.setBuyButtonBackground(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
            } else {
                if ("0".equals(status)) {
                    view.setBuyButtonText("活动已结束");
                    view.setBuyButtonTextColor(Color.parseColor("#737584"));
                    view.setBuyButtonBackground(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
                } else if ("1".equals(status)) {
                    view.setBuyButtonText("已报名，看看其它活动");
                    view.setBuyButtonTextColor(Color.parseColor("#FFFFFF"));
                    view.setBuyButtonBackground(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
                } else if ("2".equals(status)) {
                    view.setBuyButtonText("很遗憾，您未中奖");
                    view.setBuyButtonTextColor(Color.parseColor("#737584"));
                    view.setBuyButtonBackground(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
                } else if ("3".equals(status)) {
                    view.setBuyButtonText("已中奖，查看券码");
                    view.setBuyButtonTextColor(Color.parseColor("#FFFFFF"));
                    view.setBuyButtonBackground(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
                }
            }
            return 3;
        }
    }

    @Override
    public void start() {
        // Also called by pull-to-refresh and by the countdown once the activity ends, so each call
        // re-runs the full chain in goodsDetailListener.
        api.getActivityGoodsDetail(goodsDetailListener, goodsId);
    }


    /**
     * Updates the countdown every second until the activity has ended, then reloads the goods.
     */
    private class CountdownTask implements Runnable {

        @Override
        public void run() {
            // With no deadline set, the task stops and does not reschedule.
            if (activityTime == null) {
                return;
            }
            view.showLeftoverTime(TimeUtils.getRemainingTime(activityTime, 4));
            activityState = updateActivityState();
            // Keeps ticking while the activity has not ended. On the tick that reaches state 3, it
            // reloads the detail instead of reposting, so the page picks up the final status.
            if (activityState != 3) {
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
            } else {
                start();
            }
        }
    }
}
