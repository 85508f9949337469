/*
 * Drives a goods or activity detail screen: start() loads the detail, and the detail callback
 * chains requests for usable-store count and evaluations, then sets up the countdown. The activity
 * state (1 not started, 2 running, 3 ended) is worked out from the current time against the begin
 * and end times and shared by the countdown task and the buy-button click handler. CountdownTask
 * repeats once a second on the Handler, updating the remaining time and state; when the state
 * reaches ended it reloads the detail. release() stops rescheduling by clearing the handler.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.GoodsDetailView;
import xywg.garbage.user.contract.Startable;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.StoreBean;
import xywg.garbage.user.request.AccountRequest;
import xywg.garbage.user.util.TimeUtils;

public class GoodsDetailPresenter2 extends BasePresenter implements Startable, View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    private GoodsDetailView view;

    /**
     * Created in the constructor on the constructing thread's Looper; set to null by release(),
     * which is how CountdownTask knows to stop reposting itself.
     */
    private Handler handler;
    // 倒计时的目标时间
    private String countdownText;

    /**
     * Null until the first detail response arrives; onClick checks it, but createConfirmOrder and
     * showPhotoCount dereference it directly and need it loaded.
     */
    private GoodsDetailBean goodsDetail;
    /**
     * Null until the evaluation request returns; the see-all-evaluations click is ignored while it
     * is null.
     */
    private EvaluateListBean evaluateList;

    private int goodsId;
    private CountdownTask countdownTask = new CountdownTask();
    private AccountRequest goodsRepository;
    // 活动状态：1 未开始，2 进行中，3 已结束
    private int activityState = 0;

    private HttpOnNextListener<BaseListBean<StoreBean>> storeListListener = new HttpOnNextListener<BaseListBean<StoreBean>>() {
        @Override
        public void onNext(BaseListBean<StoreBean> storeListBean) {
            if (storeListBean != null) {
                // Only the total count of stores is shown; the list items are not used here.
                view.showCanUseStoreCount(storeListBean.getTotal());
            }
        }
    };
    private HttpOnNextListener<GoodsDetailBean> goodsDetailListener = new HttpOnNextListener<GoodsDetailBean>() {
        @Override
        public void onNext(GoodsDetailBean goodsDetailBean) {
            if (goodsDetailBean != null) {
                // Kept for the click handler, order creation and the countdown, which all read the
                // latest loaded detail.
                goodsDetail = goodsDetailBean;
                view.showGoodsDetail(goodsDetail);
                // Needs a non-null merchant id, since intValue() is called on it.
                goodsRepository.getCouponUseRange(storeListListener, goodsDetail.getMerchantId().intValue(), "1", goodsId, "", 10, 1);
                String activityType = goodsDetail.getActivityType();
                String joinStatus = goodsDetail.getJoinStatus();
                activityState = 0;
                // Resetting to 0 first forces updateActivityState past its same-state early
                // returns, so the time label and buy button are set again on every load or
                // refresh.
                activityState = updateActivityState();
                // For a sign-up activity whose join status is 2 or 3 the countdown is hidden and
                // not started.
                if ("1".equals(activityType) && ("2".equals(joinStatus) || "3".equals(joinStatus))) {
                    view.setTimeLayoutVisible(false);
                } else {
                    if (activityState != 3) {
                        // countdownText stays null only if the activity ended before any earlier
                        // state set it, so no countdown is shown in that case.
                        if (countdownText != null) {
                            String period4 = TimeUtils.formatCountdown(countdownText, 4);
                            view.showLeftoverTime(period4);
                            // The first tick runs one second later; CountdownTask then reposts
                            // itself until the state becomes 3.
                            handler.postDelayed(countdownTask, 1000);
                        }
                    }
                }
                // Evaluations are hidden for activity type "1" and shown for all other types, but
                // the evaluation list is requested either way.
                if ("1".equals(activityType)) {
                    view.setEvaluateLayoutVisible(false);
                } else {
                    view.setEvaluateLayoutVisible(true);
                }

                goodsRepository.getActivityEvaluateList(evaluateListener, goodsId, goodsDetail.getActivityId() + "",
                        goodsDetail.getActivityType(), 3, 1, "1", "");
            }
        }
    };
    private HttpOnNextListener<EvaluateListBean> evaluateListener = new HttpOnNextListener<EvaluateListBean>() {
        @Override
        public void onNext(EvaluateListBean evaluateListBean) {
            if (evaluateListBean != null) {
                evaluateList = evaluateListBean;
                view.showEvaluateSummary(evaluateList);
            }
        }
    };

    public GoodsDetailPresenter2(Context context, int goodsId, GoodsDetailView view) {
        super(context);
        this.view = view;
        this.goodsId = goodsId;
        view.setPresenter(this);
        if (goodsRepository == null) {
            goodsRepository = new AccountRequest(context);
        }
        handler = new Handler();
    }

    /**
     * Picks the state by time: before begin is 1, before end is 2, otherwise 3. It updates the
     * time label, button text, colour and background only when the state differs from
     * activityState, so each one-second tick stays cheap. For example, with begin at 10:00, end at
     * 12:00 and now 11:00, it returns 2 and sets countdownText to the end time. Type "1" uses
     * sign-up wording and join-status-based buttons; other types use activity wording.
     */
    private int updateActivityState() {
        String activityType = goodsDetail.getActivityType();
        String joinStatus = goodsDetail.getJoinStatus();
        long currentTime = System.currentTimeMillis();
        long activityTimeBegin = TimeUtils.toMillis(goodsDetail.getActivityTimeBegin());
        long activityTimeEnd = TimeUtils.toMillis(goodsDetail.getActivityTimeEnd());
        if (currentTime < activityTimeBegin) {
            if (activityState == 1) {
                return 1;
            } else {
                view.setTimeLayoutVisible(true);
                if ("1".equals(activityType)) {
                    view.setLeftoverTimeType("距离报名开始还有：");
                } else {
                    view.setLeftoverTimeType("距离活动开始还有：");
                }
                view.setBuyButtonText("活动还未开始");
                view.setBuyButtonTextColor(Color.parseColor("#737584"));
                view.setBuyButtonBackground(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
                // The countdown while not started counts toward the begin time.
                countdownText = goodsDetail.getActivityTimeBegin();
                return 1;
            }
        } else if (currentTime < activityTimeEnd) {
            if (activityState == 2) {
                return 2;
            } else {
                view.setTimeLayoutVisible(true);
                if ("1".equals(activityType)) {
                    view.setLeftoverTimeType("距离报名截止还有：");
                } else {
                    view.setLeftoverTimeType("距离活动截止还有：");
                }
                if ("1".equals(activityType)) {
                    if ("0".equals(joinStatus)) {
                        view.setBuyButtonText("我要报名");
                        view.setBuyButtonTextColor(Color.parseColor("#FFFFFF"));
                        view.setBuyButtonBackground(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
                    } else if ("1".equals(joinStatus)) {
                        view.setBuyButtonText("已报名，看看其它活动");
                        view.setBuyButtonTextColor(Color.parseColor("#FFFFFF"));
                        view.setBuyButtonBackground(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
                    } else if ("2".equals(joinStatus)) {
                        view.setBuyButtonText("很遗憾，您未中奖");
                        view.setBuyButtonTextColor(Color.parseColor("#737584"));
                        view.setBuyButtonBackground(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
                    } else if ("3".equals(joinStatus)) {
                        view.setBuyButtonText("已中奖，查看券码");
                        view.setBuyButtonTextColor(Color.parseColor("#FFFFFF"));
                        view.setBuyButtonBackground(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
                    }
                } else {
                    // For purchasable goods only the text changes to the price; colour and
                    // background are not touched here.
                    view.setBuyButtonText(goodsDetail.getExchangePrice() + "元购买");
                }

                // Once running, the countdown switches to counting toward the end time.
                countdownText = goodsDetail.getActivityTimeEnd();
                return 2;
            }
        } else {
            if (activityState == 3) {
                return 3;
            } else {
                // No countdown is shown after the end, and countdownText keeps its previous value.
                view.setTimeLayoutVisible(false);
                // Type "2" always shows the ended label; any other type still reflects its join
                // status after the end.
                if ("2".equals(activityType)) {
                    view.setBuyButtonText("活动已结束");
                    view.setBuyButtonTextColor(Color.parseColor("#737584"));
                    view.setBuyButtonBackground(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
                } else {
                    if ("0".equals(joinStatus)) {
                        view.setBuyButtonText("活动已结束");
                        view.setBuyButtonTextColor(Color.parseColor("#737584"));
                        view.setBuyButtonBackground(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
                    } else if ("1".equals(joinStatus)) {
                        view.setBuyButtonText("已报名，看看其它活动");
                        view.setBuyButtonTextColor(Color.parseColor("#FFFFFF"));
                        view.setBuyButtonBackground(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
                    } else if ("2".equals(joinStatus)) {
                        view.setBuyButtonText("很遗憾，您未中奖");
                        view.setBuyButtonTextColor(Color.parseColor("#737584"));
                        view.setBuyButtonBackground(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
                    } else if ("3".equals(joinStatus)) {
                        view.setBuyButtonText("已中奖，查看券码");
                        view.setBuyButtonTextColor(Color.parseColor("#FFFFFF"));
                        view.setBuyButtonBackground(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
                    }
                }
                return 3;
            }
        }
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads the detail, which runs the whole callback chain again.
        start();
    }

    /**
     * Builds the confirm-order data from the loaded detail and the chosen quantity. The discount
     * price and score are the same as the plain exchange price and score, and the source and type
     * are fixed to "1". Merchant and commodity ids are set only when they are not null.
     */
    public void createConfirmOrder(int goodsQuantity) {
        ConfirmCouponOrderBean couponOrder = new ConfirmCouponOrderBean();
        couponOrder.setEndTime(goodsDetail.getEndValidityPeriod());
        couponOrder.setExchangePrice(goodsDetail.getExchangePrice());
        couponOrder.setExchangeScore(goodsDetail.getScore());
        couponOrder.setFaceValue(goodsDetail.getFaceValue());
        couponOrder.setMerchantName(goodsDetail.getMerchantName());
        couponOrder.setName(goodsDetail.getName());
        couponOrder.setPicUrl(goodsDetail.getPicUrl());
        couponOrder.setSource("1");
        couponOrder.setTel(spUtil.getString("user_phone"));

        if (goodsDetail.getMerchantId() != null) {
            couponOrder.setMerchantId(goodsDetail.getMerchantId());
        }
        if (goodsDetail.getId() != null) {
            couponOrder.setCommodityId(goodsDetail.getId());
        }
        couponOrder.setUnitPrice(goodsDetail.getUnitPrice());
        couponOrder.setMerchantAddress(goodsDetail.getAddress());
        couponOrder.setQuantity(goodsQuantity);
        couponOrder.setDiscountExchangePrice(goodsDetail.getExchangePrice());
        couponOrder.setDiscountExchangeScore(goodsDetail.getScore());
        couponOrder.setType("1");
        couponOrder.setActivityId(goodsDetail.getActivityId() + "");
        couponOrder.setActivityMrId(goodsDetail.getInfoId() + "");
        view.openConfirmCouponOrder(couponOrder);
    }

    /**
     * Scrolls to the start of a photo section, treating the list as detail photos followed by
     * parameter photos. With 4 detail photos and 3 parameter photos, which=1 scrolls to position 4
     * and which=2 to position 7. Any other value does nothing.
     */
    public void showPhotoCount(int which) {
        if (which == 0) {
            view.scrollToPosition(0);
        } else if (which == 1) {
            view.scrollToPosition(goodsDetail.getDetailPhotoList().size());
        } else if (which == 2) {
            int size = goodsDetail.getDetailPhotoList().size() + goodsDetail.getParameterPhotoList().size();
            view.scrollToPosition(size);
        }
    }

    @Override
    public void start() {
        // The result arrives in goodsDetailListener, which starts the rest of the loading.
        goodsRepository.getActivityGoodsDetail(goodsDetailListener, goodsId);
    }

    public void release() {
        // Once the handler is null, CountdownTask still runs a pending tick but does not post
        // another.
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
            case R.id.activity_rule_layout: {// 活动规则
                String activityTimeBegin = goodsDetail.getActivityTimeBegin();// 获取活动开始时间
                String activityTimeEnd = goodsDetail.getActivityTimeEnd();// 获取活动结束时间
                String activityRule = goodsDetail.getActivityRule();// 获取活动规则
                String tip = goodsDetail.getTip();
                // Packs the rule data into one string in the form "begin-end#rule#tip" for the
                // view to split.
                view.openActivityRule(activityTimeBegin + "-" + activityTimeEnd + "#" + activityRule + "#" + tip);
                break;
            }
            case R.id.call_phone_layout: {// 联系电话
                view.callPhone(goodsDetail.getTel());
                break;
            }
            case R.id.can_use_store_layout: {// 可用店铺
                // Needs a non-null merchant id because of intValue().
                view.openCouponUseRange(goodsDetail.getMerchantId().intValue(), goodsId, "");
                break;
            }
            case R.id.look_over_all_evaluate_1:
            case R.id.look_over_all_evaluate_2: {// 查看全部评论
                // Evaluations load after the detail, so a tap before they arrive does nothing.
                if (evaluateList == null) {
                    break;
                }
                // Adds the goods and activity identifiers to the loaded evaluation bean before
                // handing it to the full-list page.
                evaluateList.setGoodsId(goodsId);
                evaluateList.setTypeId("1");
                evaluateList.setGoodsType("1");
                evaluateList.setActivityId(goodsDetail.getActivityId() + "");
                evaluateList.setActivityType(goodsDetail.getActivityType());
                view.openEvaluateList(evaluateList);
                break;
            }
            case R.id.buy_immediately: {
                String activityType = goodsDetail.getActivityType();
                String joinStatus = goodsDetail.getJoinStatus();
                // While running, non-sign-up goods go through the purchase-limit check. For
                // sign-up activities, status "0" opens sign-up, "1" closes the page, and any other
                // status does nothing.
                if (activityState == 2) {
                    if (!"1".equals(activityType)) {
                        int eachLimit = goodsDetail.getPerLimitPurchaseCount();
                        // A per-user limit of 0 is treated as no limit and replaced by the stock
                        // quantity. For example, with limit 0, quantity 5 and 2 already bought,
                        // 5-2=3>0 and the dialog opens; with limit 2 and 2 bought, 2-2=0 and the
                        // limit message is shown instead.
                        if (eachLimit == 0) {
                            eachLimit = goodsDetail.getQuantity();
                        }
                        if (goodsDetail.getQuantity() > 0 && (eachLimit - goodsDetail.getBuyNumber() > 0)) {
                            view.showQuantityDialog(goodsDetail);
                        } else {
                            view.onMessage("超过购买限制，无法购买");
                        }
                        break;
                    }
                    if ("0".equals(joinStatus)) {// 报名
                        view.openApplyLottery(goodsDetail.getActivityId(), goodsDetail.getId().intValue(), goodsDetail.getMerchantId().intValue());
                        break;
                    }
                    if (!"1".equals(joinStatus)) {
                        break;
                    }
                } else {
                    // When not running, only an ended sign-up activity reacts: status "3" opens
                    // the ticket page for this goodsId and status "1" closes the page.
                    if (activityState != 3 || !"1".equals(activityType)) {
                        break;
                    }
                    if ("3".equals(joinStatus)) {// 已中奖
                        view.openWebView("https://h5.recycle.example/garbage_h5/#/activity/activityTicket?commodityId=" + goodsId);
                        break;
                    }
                    if (!"1".equals(joinStatus)) {
                        break;
                    }
                }
                // 已报名
                view.closePage();
                break;
            }
        }
    }


    /**
     * Runs once a second: it shows the remaining time to countdownText, recomputes the state and
     * reposts itself while the activity has not ended.
     */
    private class CountdownTask implements Runnable {

        @Override
        public void run() {
            // Nothing is scheduled again when no boundary time has been set.
            if (countdownText == null) {
                return;
            }
            view.showLeftoverTime(TimeUtils.formatCountdown(countdownText, 4));
            activityState = updateActivityState();
            if (activityState != 3) {
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
            } else {
                // When the state reaches ended, it is reset to 0 and the detail is reloaded, so
                // the ended view is built from fresh server data.
                activityState = 0;
                start();
            }
        }

    }

}
