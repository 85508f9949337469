/*
 * Wraps each backend call of the app in one method that builds the matching Api object, fills it
 * with the caller's arguments and hands it to the shared HttpManager for dispatch. Each Api is
 * given the stored context cast to RxAppCompatActivity and the caller's HttpOnNextListener, so
 * results go to that listener rather than being returned. No method returns a value or keeps
 * per-request state; the only shared state is the context and the HttpManager fetched in the
 * constructor. Two methods first check the presenter's auto-login flag and quietly skip the
 * request. reportPayFailure alone goes through HttpClient and a Retrofit service instead.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import app.net.callback.CallbackObserver;
import app.net.callback.ObserverCallback;
import app.net.error.ApiError;
import app.net.retrofit.HttpClient;
import xywg.garbage.user.net.api.ActivityEvaluateListApi;
import xywg.garbage.user.net.api.ActivityGoodsDetailApi;
import xywg.garbage.user.net.api.BannerListApi;
import xywg.garbage.user.net.api.BuildingApi;
import xywg.garbage.user.net.api.CalculateAfterDeductApi;
import xywg.garbage.user.net.api.CancelHomeMakingOrderApi;
import xywg.garbage.user.net.api.CancelOrderApi;
import xywg.garbage.user.net.api.CancelPhoneRecycleOrderApi;
import xywg.garbage.user.net.api.CancelToThrowOrderApi;
import xywg.garbage.user.net.api.ChangeVisitTimeApi;
import xywg.garbage.user.net.api.CityApi;
import xywg.garbage.user.net.api.CouponOrderDetailApi;
import xywg.garbage.user.net.api.CouponOrderListApi;
import xywg.garbage.user.net.api.CouponUseRangeApi;
import xywg.garbage.user.net.api.DeleteNewsApi;
import xywg.garbage.user.net.api.DustbinListApi;
import xywg.garbage.user.net.api.EvaluateHomeMakingOrderApi;
import xywg.garbage.user.net.api.EvaluateListApi;
import xywg.garbage.user.net.api.EvaluateOrderApi;
import xywg.garbage.user.net.api.GetCaptchaApi;
import xywg.garbage.user.net.api.GoodsDetailApi;
import xywg.garbage.user.net.api.GoodsTypeApi;
import xywg.garbage.user.net.api.GradeApi;
import xywg.garbage.user.net.api.GroupGoodListGetApi;
import xywg.garbage.user.net.api.HomeMakingOrderDetailApi;
import xywg.garbage.user.net.api.HomeMakingOrderListApi;
import xywg.garbage.user.net.api.HotActivityListApi;
import xywg.garbage.user.net.api.IntegralRuleApi;
import xywg.garbage.user.net.api.IsHaveServiceApi;
import xywg.garbage.user.net.api.LikeApi;
import xywg.garbage.user.net.api.MakeSureHomeMakingOrderApi;
import xywg.garbage.user.net.api.MallSearchApi;
import xywg.garbage.user.net.api.MerchantServeApi;
import xywg.garbage.user.net.api.NewActivityListApi;
import xywg.garbage.user.net.api.NewsListApi;
import xywg.garbage.user.net.api.OrderDetailApi;
import xywg.garbage.user.net.api.OrderListApi;
import xywg.garbage.user.net.api.PersonPostListApi;
import xywg.garbage.user.net.api.PhoneRecycleCommitApi;
import xywg.garbage.user.net.api.PhoneRecycleOrderDetailApi;
import xywg.garbage.user.net.api.PhoneRecyclePropertyApi;
import xywg.garbage.user.net.api.PhoneRecycleStoreListApi;
import xywg.garbage.user.net.api.PhoneRecycleTypeApi;
import xywg.garbage.user.net.api.PopularCommodityApi;
import xywg.garbage.user.net.api.PromotionInfoApi;
import xywg.garbage.user.net.api.PunchClockApi;
import xywg.garbage.user.net.api.RecommendGoodsApi;
import xywg.garbage.user.net.api.RefundStatusApi;
import xywg.garbage.user.net.api.ReportNewsApi;
import xywg.garbage.user.net.api.RequestTimeApi;
import xywg.garbage.user.net.api.ReturnMoneyToThrowOrderApi;
import xywg.garbage.user.net.api.SchoolApi;
import xywg.garbage.user.net.api.ServiceModuleApi;
import xywg.garbage.user.net.api.ShoppingCartGoodsApi;
import xywg.garbage.user.net.api.SubmitPersonInfoApi;
import xywg.garbage.user.net.api.ToThrowOrderDetailApi;
import xywg.garbage.user.net.api.ToThrowServiceApi;
import xywg.garbage.user.net.api.ToThrowStatusApi;
import xywg.garbage.user.net.api.ToThrowTimeApi;
import xywg.garbage.user.net.api.UnLikeApi;
import xywg.garbage.user.net.api.UpdateApplyQrCodeStatusApi;
import xywg.garbage.user.net.api.UpdateDoorRecyclerStatusApi;
import xywg.garbage.user.net.api.UploadImageApi;
import xywg.garbage.user.net.api.UseScoreApi;
import xywg.garbage.user.net.api.UserDetailInfoApi;
import xywg.garbage.user.net.api.VersionApi;
import xywg.garbage.user.net.api.VillageApi;
import xywg.garbage.user.net.api.VillageTypeApi;
import xywg.garbage.user.net.api.WXPayApi;
import xywg.garbage.user.net.api.ZFBPayApi;
import xywg.garbage.user.net.bean.MerchantServiceOrderRequestBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.net.bean.SubmitStoreBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.net.service.WXHttpService;
import xywg.garbage.user.presenter2.BasePresenter;

/**
 * Description: 请求管理 将需要请求的接口和对应的回调执行传到rxjava
 */

public class ApiRequestManager {

    /**
     * Kept for the manager's lifetime and cast to RxAppCompatActivity in every request method
     * except reportPayFailure, so it must be such an activity; any other Context compiles but
     * throws ClassCastException at the first request, not at construction.
     */
    Context context;
    /**
     * Fetched once in the constructor; every request except reportPayFailure is dispatched through
     * this same instance.
     */
    HttpManager httpManager;

    /**
     * No request is sent here, and the context is not cast yet, so a wrong Context type only shows
     * up when a method is first called.
     */
    public ApiRequestManager(Context context) {
        this.context = context;
        httpManager = HttpManager.getInstance();
    }

    //删除帖子
    public void deleteNews(HttpOnNextListener listener, int id) {
        // Parameters are set on the Api before doHttpDeal hands it over, and the same order holds
        // in every method below: build, fill, dispatch.
        DeleteNewsApi newsApi = new DeleteNewsApi((RxAppCompatActivity) context, listener);
        newsApi.setParameters(id);//设置参数
        httpManager.doHttpDeal(newsApi);//请求
    }

    public void getBuilding(HttpOnNextListener listener, int villageId, int houseType) {
        // villageId and houseType go straight through; zero or negative values are not rejected
        // here and reach the Api as given.
        BuildingApi buildingApi = new BuildingApi((RxAppCompatActivity) context, listener);
        buildingApi.setParameters(villageId, houseType);
        httpManager.doHttpDeal(buildingApi);
    }

    //首页资讯
    public void getNewsList(HttpOnNextListener listener, int pageIndex, int pageSize, int type) {
        NewsListApi newsListApi = new NewsListApi((RxAppCompatActivity) context, listener);
        // Paging values are forwarded without bounds checks, so the caller owns page counting and
        // page size limits.
        newsListApi.setParameters(pageIndex, pageSize, type);//设置参数
        httpManager.doHttpDeal(newsListApi);//请求
    }

    //家政点评
    public void evaluateHomeMakingOrder(HttpOnNextListener listener, int orderId, int total, int effect, int manner, String content) {
        EvaluateHomeMakingOrderApi api = new EvaluateHomeMakingOrderApi((RxAppCompatActivity) context, listener);
        // The three ratings and the text are forwarded unvalidated; a null content is passed on as
        // null.
        api.setParameters(orderId, total, effect, manner, content);
        httpManager.doHttpDeal(api);
    }

    //根据类型获取推荐商品
    public void getRecommendGoods(HttpOnNextListener listener, int page, int pageSize, int type, String keywords) {
        RecommendGoodsApi api = new RecommendGoodsApi((RxAppCompatActivity) context, listener);
        // Argument order is page, pageSize, type, keywords; keywords may be empty or null and is
        // not trimmed here.
        api.setParameters(page, pageSize, type, keywords);
        httpManager.doHttpDeal(api);
    }

    public void getEvaluateList(HttpOnNextListener listener, int pageIndex, int pageSize, int orderId, String date, String villageName) {
        // Mixes paging with filters: the order id plus date and villageName strings; no filtering
        // or defaulting happens in this method.
        EvaluateListApi evaluateListApi = new EvaluateListApi((RxAppCompatActivity) context, listener);
        evaluateListApi.setParameters(pageIndex, pageSize, orderId, date, villageName);
        httpManager.doHttpDeal(evaluateListApi);
    }

    //更新商品评价
    public void evaluateOrder(HttpOnNextListener listener, int iD, int score, String evaluate) {
        EvaluateOrderApi api = new EvaluateOrderApi(((RxAppCompatActivity) context), listener);
        // The score is not clamped to any range here, so whatever int the caller supplies is sent
        // with the review text.
        api.setParameters(iD, score, evaluate);
        httpManager.doHttpDeal(api);
    }

    //提交回收手机信息
    public void commitPhoneRecycle(HttpOnNextListener nextListener, int orderId, int type, String name, String contact, String source,
                                   String rule, String native_area, int property, String garantee, String faultType, String sale_date, String model) {
        PhoneRecycleCommitApi recycleCommitApi = new PhoneRecycleCommitApi((RxAppCompatActivity) context, nextListener);
        // Twelve values are forwarded positionally, including a run of five adjacent String
        // parameters and another of four, so swapping two String arguments at a call site compiles
        // silently and sends them in the wrong fields.
        recycleCommitApi.setParameters(orderId, type, name, contact, source, rule, native_area, property,
                garantee, faultType, sale_date, model);
        httpManager.doHttpDeal(recycleCommitApi);
    }

    //取消家政订单
    public void cancelHomeMakingOrder(HttpOnNextListener listener, int id, String content) {
        CancelHomeMakingOrderApi api = new CancelHomeMakingOrderApi((RxAppCompatActivity) context, listener);
        // No local order state is checked before sending; the cancellation text travels together
        // with the order id.
        api.setParameters(id, content);
        httpManager.doHttpDeal(api);
    }

    //取消订单
    public void cancelOrder(HttpOnNextListener listener, int orderId, String reason, int type) {
        CancelOrderApi api = new CancelOrderApi((RxAppCompatActivity) context, listener);
        // Unlike cancelHomeMakingOrder, a caller-supplied type is sent after the reason.
        api.setParameters(orderId, reason, type);
        httpManager.doHttpDeal(api);
    }

    //优惠劵使用范围
    public void getCouponUseRange(HttpOnNextListener listener, int couponType, String couponNo, int type, String keywords, int page, int pageSize) {
        CouponUseRangeApi api = new CouponUseRangeApi((RxAppCompatActivity) context, listener);
        // Coupon identity comes first, then the type and keyword filter, and paging last, which is
        // the reverse of getNewsList, where paging leads.
        api.setParameters(couponType, couponNo, type, keywords, page, pageSize);
        httpManager.doHttpDeal(api);
    }

    //更改上门时间
    public void changeVisitTime(HttpOnNextListener listener, int id, String time, String reason) {
        ChangeVisitTimeApi api = new ChangeVisitTimeApi((RxAppCompatActivity) context, listener);
        // time is a String in whatever format the caller built; it is neither parsed nor checked
        // here.
        api.setParameters(id, time, reason);
        httpManager.doHttpDeal(api);
    }

    //商家点评列表
    public void getActivityEvaluateList(HttpOnNextListener listener, int iD, String date, String villageName, int iType, int status, String startTime, String endTime) {
        ActivityEvaluateListApi api = new ActivityEvaluateListApi(((RxAppCompatActivity) context), listener);
        // date and the startTime/endTime range are separate strings, and this method does not
        // check that they agree or that start precedes end.
        api.setParameters(iD, date, villageName, iType, status, startTime, endTime);
        httpManager.doHttpDeal(api);
    }

    //获取用户详细信息
    public void getUserDetailInfo(HttpOnNextListener listener, int userId, BasePresenter basePresenter) {
        // basePresenter must not be null, since isAutoLogin is called on it first; when auto-login
        // is off the method returns before any Api exists, so the listener is never called and the
        // caller cannot tell this apart from a request still pending.
        if (!basePresenter.isAutoLogin()) {
            return;
        }
        UserDetailInfoApi userDetailInfoApi = new UserDetailInfoApi((RxAppCompatActivity) context, listener);
        userDetailInfoApi.setParameters(userId);
        httpManager.doHttpDeal(userDetailInfoApi);
    }

    public void getRefundStatus(HttpOnNextListener listener, String id) {
        // The id is a String here, whereas most order lookups in this class take an int id.
        RefundStatusApi api = new RefundStatusApi((RxAppCompatActivity) context, listener);
        api.setParameters(id);
        httpManager.doHttpDeal(api);
    }

    //获取验证码
    public void getCaptcha(HttpOnNextListener listener, String phoneNo, int type) {
        GetCaptchaApi api = new GetCaptchaApi((RxAppCompatActivity) context, listener);
        // The phone number is sent exactly as given, without format checks, along with the
        // caller's type code.
        api.setParameters(phoneNo, type);
        httpManager.doHttpDeal(api);
    }

    //使用积分
    public void useScore(HttpOnNextListener listener, String id, int integral, double totalAmount) {
        UseScoreApi api = new UseScoreApi((RxAppCompatActivity) context, listener);
        // totalAmount is a double, while calculateAfterDeduct takes a BigDecimal; values passed
        // here carry binary floating-point rounding, for example 0.1 + 0.2 arrives as
        // 0.30000000000000004.
        api.setParameters(id, integral, totalAmount);
        httpManager.doHttpDeal(api);
    }

    //获取楼盘信息
    public void getVillage(HttpOnNextListener listener, String villageName, int page, int pageSize) {
        VillageApi villageApi = new VillageApi((RxAppCompatActivity) context, listener);
        // Search name first, then paging; an empty or null name is forwarded unchanged.
        villageApi.setParameters(villageName, page, pageSize);
        httpManager.doHttpDeal(villageApi);
    }

    public void cancelToThrowOrder(HttpOnNextListener listener, String orderNo, int amountStatus, String cancellReason) {
        // Identified by the String orderNo rather than an int id; its argument shape matches
        // returnMoneyToThrowOrder, so the two are easy to confuse at a call site.
        CancelToThrowOrderApi api = new CancelToThrowOrderApi((RxAppCompatActivity) context, listener);
        api.setParameters(orderNo, amountStatus, cancellReason);
        httpManager.doHttpDeal(api);
    }

    //学分等级
    public void getGrade(HttpOnNextListener listener, String highestScore, String gradeName) {
        GradeApi gradeApi = new GradeApi((RxAppCompatActivity) context, listener);
        // Both arguments are Strings, including highestScore, so no numeric conversion happens on
        // this side.
        gradeApi.setParameters(highestScore, gradeName);
        httpManager.doHttpDeal(gradeApi);
    }

    //优惠劵订单列表
    public void getCouponOrderList(HttpOnNextListener listener, String orderNo, String type, int orderStatus, int listType) {
        CouponOrderListApi api = new CouponOrderListApi((RxAppCompatActivity) context, listener);
        // No paging arguments; orderNo and type are Strings while orderStatus and listType are
        // ints, all forwarded as they are.
        api.setParameters(orderNo, type, orderStatus, listType);
        httpManager.doHttpDeal(api);
    }

    //家政订单列表
    public void getHomeMakingOrderList(HttpOnNextListener listener, String searchTime, String searchKey, int iType, int state, int storeId) {
        HomeMakingOrderListApi api = new HomeMakingOrderListApi((RxAppCompatActivity) context, listener);
        // storeId comes last; none of the filters is defaulted here, so empty strings are sent as
        // empty strings.
        api.setParameters(searchTime, searchKey, iType, state, storeId);
        httpManager.doHttpDeal(api);
    }

    //商城搜索
    public void searchMall(HttpOnNextListener listener, String date, String villageName, String orderBy, int pageIndex, int pageSize) {
        MallSearchApi api = new MallSearchApi((RxAppCompatActivity) context, listener);
        // The fourth argument is fixed to "sc"; searchMallAlternate is identical except that it
        // fixes "jz", so callers pick the method instead of passing the code.
        api.setParameters(date, villageName, orderBy, "sc", pageIndex, pageSize);//"sc"
        httpManager.doHttpDeal(api);
    }

    //订单列表
    public void getOrderList(HttpOnNextListener listener, String searchTime, String searchKey, String startTime, String endTime, int iType, int pageIndex, int pageSize) {
        OrderListApi api = new OrderListApi((RxAppCompatActivity) context, listener);
        // searchTime and the startTime/endTime range are all forwarded; this method does not
        // choose between them or check them.
        api.setParameters(searchTime, searchKey, startTime, endTime, iType, pageIndex, pageSize);
        httpManager.doHttpDeal(api);
    }

    //扣减积分后金额
    public void calculateAfterDeduct(HttpOnNextListener listener, BigDecimal amount, int need_score, String couponNo) {
        CalculateAfterDeductApi api = new CalculateAfterDeductApi((RxAppCompatActivity) context, listener);
        // amount stays a BigDecimal through this call, so no rounding happens here; the score and
        // coupon number are sent beside it.
        api.setParameters(amount, need_score, couponNo);
        httpManager.doHttpDeal(api);
    }

    //获取购物车商品
    public void getShoppingCartGoods(HttpOnNextListener listener, List<SubmitStoreBean> storeBeans) {
        ShoppingCartGoodsApi api = new ShoppingCartGoodsApi((RxAppCompatActivity) context, listener);
        // The whole store list goes out in one request; an empty list is forwarded rather than
        // skipped.
        api.setParameters(storeBeans);
        httpManager.doHttpDeal(api);
    }

    //获取服务模块
    public void getServiceModule(HttpOnNextListener listener, BasePresenter basePresenter) {
        // Same auto-login gate as getUserDetailInfo: when it fails, nothing is sent and the
        // listener hears nothing.
        if (!basePresenter.isAutoLogin()) {
            return;
        }
        // No parameters are set, so the Api is dispatched exactly as constructed.
        ServiceModuleApi api = new ServiceModuleApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(api);
    }

    //商家服务下单
    public void serveMerchant(HttpOnNextListener nextListener, MerchantServiceOrderRequestBean requestBean) {
        MerchantServeApi serveApi = new MerchantServeApi((RxAppCompatActivity) context, nextListener);
        // The whole order bean is forwarded as one unit, so the caller must fill its fields before
        // calling.
        serveApi.setParameters(requestBean);
        httpManager.doHttpDeal(serveApi);
    }

    //提交个人信息
    public void submitPersonInfo(HttpOnNextListener nextListener, UserInfoBean userInfoBean) {
        SubmitPersonInfoApi infoApi = new SubmitPersonInfoApi((RxAppCompatActivity) context, nextListener);
        // As with serveMerchant, the bean is sent as one unit and is not checked here.
        infoApi.setParameters(userInfoBean);
        httpManager.doHttpDeal(infoApi);
    }

    //支付失败
    public void reportPayFailure(String orderNo) {
        // Skips HttpManager and never touches the stored context, so this method works whatever
        // Context the manager holds.
        HttpClient httpClient = HttpClient.getInstance();
        // The request body is a one-entry map keyed "orderNo"; HashMap accepts a null value, so a
        // null orderNo is still sent.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // The method takes no listener and every callback body is empty, so the caller never
        // learns whether the report succeeded or failed.
        httpClient.execute(httpClient.create(WXHttpService.class).payFailure(map), new CallbackObserver(new ObserverCallback<Object>() {
            @Override
            public void onStart() {

            }

            // Errors end here: nothing is retried, logged or passed on.
            @Override
            public void onError(ApiError error) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    //活动商品详情
    public void getActivityGoodsDetail(HttpOnNextListener listener, int iD) {
        // A single-id lookup like getGoodsDetail, but without a partnerId.
        ActivityGoodsDetailApi api = new ActivityGoodsDetailApi(((RxAppCompatActivity) context), listener);
        api.setParameters(iD);
        httpManager.doHttpDeal(api);
    }

    public void getGroupGoodList(HttpOnNextListener listener, int pageIndex, int pageSize) {
        // This Api's constructor takes the listener first and the activity second, the reverse of
        // every other Api here, and paging is set through two setters instead of setParameters;
        // both setters run before doHttpDeal.
        GroupGoodListGetApi api = new GroupGoodListGetApi(listener, (RxAppCompatActivity) context);
        api.setPageIndex(pageIndex);
        api.setPageSize(pageSize);
        httpManager.doHttpDeal(api);
    }

    public void getPersonPostList(HttpOnNextListener listener, int pageIndex, int pageSize, int type) {
        // Same argument order as getNewsList (pageIndex, pageSize, type), but a different Api.
        PersonPostListApi api = new PersonPostListApi((RxAppCompatActivity) context, listener);
        api.setParameters(pageIndex, pageSize, type);
        httpManager.doHttpDeal(api);
    }

    public void cancelPhoneRecycleOrder(HttpOnNextListener listener, int id, String cancelReason) {
        // Takes an int id, unlike the String orderNo used by cancelToThrowOrder.
        CancelPhoneRecycleOrderApi api = new CancelPhoneRecycleOrderApi((RxAppCompatActivity) context, listener);
        api.setParameters(id, cancelReason);
        httpManager.doHttpDeal(api);
    }

    //到厅时间
    public void getToThrowTime(HttpOnNextListener listener, String date) {
        ToThrowTimeApi api = new ToThrowTimeApi((RxAppCompatActivity) context, listener);
        // date is a caller-formatted String; each call asks for a single date.
        api.setParameters(date);
        httpManager.doHttpDeal(api);
    }

    //人员签到签退
    public void punchClock(HttpOnNextListener listener, String id, int type) {
        PunchClockApi api = new PunchClockApi((RxAppCompatActivity) context, listener);
        // One method serves both actions in the existing comment; the int type alone tells them
        // apart, and the id is a String.
        api.setParameters(id, type);
        httpManager.doHttpDeal(api);
    }

    public void returnMoneyToThrowOrder(HttpOnNextListener listener, String orderNo, int amountStatus, String applyReason) {
        ReturnMoneyToThrowOrderApi api = new ReturnMoneyToThrowOrderApi((RxAppCompatActivity) context, listener);
        // Same argument shape as cancelToThrowOrder (orderNo, amountStatus, reason) but a
        // different Api, so mixing up the two methods compiles and sends the other request.
        api.setParameters(orderNo, amountStatus, applyReason);
        httpManager.doHttpDeal(api);
    }

    public void getDustbinList(HttpOnNextListener listener, String time, String keyword) {
        // time and keyword are forwarded unchecked; there is no paging.
        DustbinListApi api = new DustbinListApi((RxAppCompatActivity) context, listener);
        api.setParameters(time, keyword);
        httpManager.doHttpDeal(api);
    }

    public void searchMallAlternate(HttpOnNextListener listener, String date, String villageName, String orderBy, int pageIndex, int pageSize) {
        MallSearchApi api = new MallSearchApi((RxAppCompatActivity) context, listener);
        // Identical to searchMall apart from the fixed "jz" code in the fourth position.
        api.setParameters(date, villageName, orderBy, "jz", pageIndex, pageSize);
        httpManager.doHttpDeal(api);
    }

    public void uploadImages(HttpOnNextListener listener, List<MultipartBody.Part> parts) {
        // The parts are built by the caller, for example with MultipartBody.Part.createFormData,
        // and all of them go in one request.
        UploadImageApi api = new UploadImageApi((RxAppCompatActivity) context, listener);
        api.setParameters(parts);
        httpManager.doHttpDeal(api);
    }

    public void getBanners(HttpOnNextListener listener, int type) {
        // type is the only selector; no paging is sent.
        BannerListApi api = new BannerListApi((RxAppCompatActivity) context, listener);
        api.setParameters(type);
        httpManager.doHttpDeal(api);
    }

    public void getHotActivityList(HttpOnNextListener listener, int pageIndex, int pageSize) {
        // Paging only, with no filter arguments.
        HotActivityListApi api = new HotActivityListApi((RxAppCompatActivity) context, listener);
        api.setParameters(pageIndex, pageSize);
        httpManager.doHttpDeal(api);
    }

    public void getToThrowService(HttpOnNextListener listener, int pageIndex, int pageSize, int type) {
        // Paging values come first and type last, in the same order as getNewsList.
        ToThrowServiceApi api = new ToThrowServiceApi((RxAppCompatActivity) context, listener);
        api.setParameters(pageIndex, pageSize, type);
        httpManager.doHttpDeal(api);
    }

    public void getGoodsDetail(HttpOnNextListener listener, int id, String partnerId) {
        // partnerId is a String and is sent beside the int id.
        GoodsDetailApi api = new GoodsDetailApi((RxAppCompatActivity) context, listener);
        api.setParameters(id, partnerId);
        httpManager.doHttpDeal(api);
    }

    //还在请求的时间
    public void getRequestTime(HttpOnNextListener listener, String typeIds) {
        // typeIds is a single String, so when there are several ids the caller must join them in
        // the format the Api expects.
        RequestTimeApi api = new RequestTimeApi((RxAppCompatActivity) context, listener);
        api.setParameters(typeIds);
        httpManager.doHttpDeal(api);
    }

    //微信支付
    public void payWechat(HttpOnNextListener listener, String orderNo, String appNO) {
        // This method only sends the request; any use of the returned payment data belongs to the
        // listener.
        WXPayApi api = new WXPayApi((RxAppCompatActivity) context, listener);
        api.setParameters(orderNo, appNO);
        httpManager.doHttpDeal(api);
    }

    //优惠券详情
    public void getCouponOrderDetail(HttpOnNextListener<MyCouponOrderDetailBean> listener, int orderId) {
        // The only method whose listener is typed with a result class,
        // HttpOnNextListener<MyCouponOrderDetailBean>, so the compiler checks the listener here
        // while the others take the raw type.
        CouponOrderDetailApi api = new CouponOrderDetailApi((RxAppCompatActivity) context, listener);
        api.setParameters(orderId);
        httpManager.doHttpDeal(api);
    }

    public void getPopularCommodity(HttpOnNextListener listener, int pageIndex, int pageSize) {
        // Paging only, like getHotActivityList.
        PopularCommodityApi api = new PopularCommodityApi((RxAppCompatActivity) context, listener);
        api.setParameters(pageIndex, pageSize);
        httpManager.doHttpDeal(api);
    }

    public void reportNews(HttpOnNextListener listener, int id, String reason) {
        // The report reason is sent as given with the post id.
        ReportNewsApi api = new ReportNewsApi((RxAppCompatActivity) context, listener);
        api.setParameters(id, reason);
        httpManager.doHttpDeal(api);
    }

    public void payAlipay(HttpOnNextListener listener, String orderId, String phone) {
        // Takes a String orderId and a phone number, unlike payWechat, which takes orderNo and
        // appNO.
        ZFBPayApi api = new ZFBPayApi((RxAppCompatActivity) context, listener);
        api.setParameters(orderId, phone);
        httpManager.doHttpDeal(api);
    }

    public void getHomeMakingOrderDetail(HttpOnNextListener listener, int orderId) {
        // An int order id is the only parameter.
        HomeMakingOrderDetailApi api = new HomeMakingOrderDetailApi((RxAppCompatActivity) context, listener);
        api.setParameters(orderId);
        httpManager.doHttpDeal(api);
    }

    //回收师 申请
    public void updateApplyQrCodeStatus(HttpOnNextListener listener, int orderId, String remark) {
        UpdateApplyQrCodeStatusApi api = new UpdateApplyQrCodeStatusApi((RxAppCompatActivity) context, listener);
        // The status value 2 is fixed here and updateDoorRecyclerStatus fixes 3, so callers pick
        // the step by choosing the method rather than by passing a number.
        api.setParameters(orderId, 2, remark);
        httpManager.doHttpDeal(api);

    }

    //订单详情
    public void getOrderDetail(HttpOnNextListener listener, int orderId) {
        // Order lookup by int id; the home-making and coupon orders have their own detail methods.
        OrderDetailApi api = new OrderDetailApi((RxAppCompatActivity) context, listener);
        api.setParameters(orderId);
        httpManager.doHttpDeal(api);
    }

    //回收师 上门
    public void updateDoorRecyclerStatus(HttpOnNextListener listener, int orderId, String remark) {
        UpdateDoorRecyclerStatusApi api = new UpdateDoorRecyclerStatusApi((RxAppCompatActivity) context, listener);
        // Identical in shape to updateApplyQrCodeStatus apart from the fixed status value 3 and
        // the Api class.
        api.setParameters(orderId, 3, remark);
        httpManager.doHttpDeal(api);
    }

    public void getToThrowStatus(HttpOnNextListener listener, int id) {
        // An int id is the only parameter.
        ToThrowStatusApi api = new ToThrowStatusApi((RxAppCompatActivity) context, listener);
        api.setParameters(id);
        httpManager.doHttpDeal(api);
    }

    public void getActivityList(HttpOnNextListener listener) {
        // No parameters, so the Api is sent as constructed; the listener-only methods that follow
        // work the same way.
        NewActivityListApi api = new NewActivityListApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(api);
    }

    //城市
    public void getCityList(HttpOnNextListener listener) {
        CityApi api = new CityApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(api);
    }

    public void getGoodsType(HttpOnNextListener listener) {
        GoodsTypeApi typeApi = new GoodsTypeApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(typeApi);
    }

    public void getIntegralRule(HttpOnNextListener listener) {
        IntegralRuleApi api = new IntegralRuleApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(api);
    }

    public void getPhonePropertyList(HttpOnNextListener listener) {
        PhoneRecyclePropertyApi api = new PhoneRecyclePropertyApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(api);
    }

    public void getPhoneStoreList(HttpOnNextListener listener) {
        PhoneRecycleStoreListApi api = new PhoneRecycleStoreListApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(api);
    }

    public void getPhoneTypeList(HttpOnNextListener listener) {
        PhoneRecycleTypeApi typeApi = new PhoneRecycleTypeApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(typeApi);
    }

    public void getSchoolList(HttpOnNextListener listener) {
        SchoolApi api = new SchoolApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(api);
    }

    public void getVersion(HttpOnNextListener listener) {
        VersionApi api = new VersionApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(api);

    }

    public void getVillageTypeList(HttpOnNextListener listener) {
        VillageTypeApi typeApi = new VillageTypeApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(typeApi);
    }

    public void getPhoneRecycleOrderDetail(HttpOnNextListener listener, int orderId) {
        PhoneRecycleOrderDetailApi api = new PhoneRecycleOrderDetailApi((RxAppCompatActivity) context, listener);
        api.setParameters(orderId);
        httpManager.doHttpDeal(api);
    }

    public void getPromotionInfo(HttpOnNextListener listener, int id) {
        PromotionInfoApi promotionInfoApi = new PromotionInfoApi((RxAppCompatActivity) context, listener);
        promotionInfoApi.setParameters(id);
        httpManager.doHttpDeal(promotionInfoApi);
    }

    public void isHaveService(HttpOnNextListener listener) {
        IsHaveServiceApi api = new IsHaveServiceApi((RxAppCompatActivity) context, listener);
        // setParameters is called with no arguments, while the other parameterless methods skip
        // the call entirely.
        api.setParameters();
        httpManager.doHttpDeal(api);
    }

    public void getToThrowOrderDetail(
            HttpOnNextListener listener,
            int parcelId
    ) {
        // The lookup is keyed by parcelId, the only value sent.
        ToThrowOrderDetailApi api = new ToThrowOrderDetailApi((RxAppCompatActivity) context, listener);
        api.setParameters(parcelId);
        httpManager.doHttpDeal(api);
    }

    //点赞
    public void likeItem(HttpOnNextListener listener, int id) {
        // likeItem and unlikeItem take the same id and differ only in the Api class; nothing here
        // stops two likes in a row, since each call sends its own request.
        LikeApi likeApi = new LikeApi((RxAppCompatActivity) context, listener);
        likeApi.setParameters(id);
        httpManager.doHttpDeal(likeApi);
    }

    public void confirmHomeMakingOrder(HttpOnNextListener listener, int orderId) {
        // An int order id is the only parameter; the order state is not checked before sending.
        MakeSureHomeMakingOrderApi api = new MakeSureHomeMakingOrderApi((RxAppCompatActivity) context, listener);
        api.setParameters(orderId);
        httpManager.doHttpDeal(api);
    }

    //取消赞
    public void unlikeItem(HttpOnNextListener listener, int id) {
        // Mirror of likeItem with UnLikeApi; the id must be the same one that was liked.
        UnLikeApi likeApi = new UnLikeApi((RxAppCompatActivity) context, listener);
        likeApi.setParameters(id);
        httpManager.doHttpDeal(likeApi);
    }
}
