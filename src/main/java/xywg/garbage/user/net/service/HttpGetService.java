/*
 * Declares the app's read-side HTTP API as a Retrofit interface. Every method is a GET whose
 * annotation gives a path relative to the configured base URL, and whose parameters become
 * query-string entries. Each call returns an RxJava 1 Observable of BaseResultEntity, so the
 * request only runs once something subscribes, and the caller picks threads and unwraps the
 * result. Several methods share one server path and differ only in the bean the body is parsed
 * into or in which parameters they send, so one response shape can be read as different models. No
 * state is held here: base URL, converters and call adapter all come from the Retrofit instance
 * that creates the implementation.
 */
package xywg.garbage.user.net.service;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import xywg.garbage.user.net.bean.ActivityBean;
import xywg.garbage.user.net.bean.ActivityGoodsBean;
import xywg.garbage.user.net.bean.ActivityTypeBean;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.BannerBean;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.BuildingBean;
import xywg.garbage.user.net.bean.CityBean;
import xywg.garbage.user.net.bean.CommentBean;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.net.bean.DustbinListBean;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.ExpressInfoBean;
import xywg.garbage.user.net.bean.FriendBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.net.bean.GradeBean;
import xywg.garbage.user.net.bean.GroupDetailBean;
import xywg.garbage.user.net.bean.GroupGoodBean;
import xywg.garbage.user.net.bean.GroupGoodDetailBean;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.bean.HomeMakingServerBean;
import xywg.garbage.user.net.bean.HouseNumberBean;
import xywg.garbage.user.net.bean.InformationBean;
import xywg.garbage.user.net.bean.IntegralRuleBean;
import xywg.garbage.user.net.bean.IsHaveServiceBean;
import xywg.garbage.user.net.bean.MessageBean;
import xywg.garbage.user.net.bean.MessageCountBean;
import xywg.garbage.user.net.bean.MyActivityGoodsBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.MyToThrowOrderList;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.PhoneRecycleOrderListBean;
import xywg.garbage.user.net.bean.PhoneRecyclePropertysBean;
import xywg.garbage.user.net.bean.PhoneRecycleStoreBean;
import xywg.garbage.user.net.bean.PromotionInfoBean;
import xywg.garbage.user.net.bean.PropertyHouseBean;
import xywg.garbage.user.net.bean.PropertyHouseDetailBean;
import xywg.garbage.user.net.bean.PropertyPayStatusBean;
import xywg.garbage.user.net.bean.PropertyPaymentDetailBean;
import xywg.garbage.user.net.bean.PropertyQuestionListBean;
import xywg.garbage.user.net.bean.PropertyVillageBean;
import xywg.garbage.user.net.bean.PropertyVillageUnitBean;
import xywg.garbage.user.net.bean.PunchnClockDataBean;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.net.bean.QuestionBean;
import xywg.garbage.user.net.bean.SchoolBean;
import xywg.garbage.user.net.bean.ScoreRankBean;
import xywg.garbage.user.net.bean.ServerListBean;
import xywg.garbage.user.net.bean.ServiceModelBean;
import xywg.garbage.user.net.bean.StepExchangeRuleBean;
import xywg.garbage.user.net.bean.StoreBean;
import xywg.garbage.user.net.bean.SupermarketListBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.net.bean.ToThrowListBean;
import xywg.garbage.user.net.bean.ToThrowOrderDetailBean;
import xywg.garbage.user.net.bean.ToThrowOrderStatusBean;
import xywg.garbage.user.net.bean.ToThrowTimeBean;
import xywg.garbage.user.net.bean.UseScoreBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.net.bean.VersionBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.net.bean.VillageTypeBean;

public interface HttpGetService {
    /**
     * Paged by pageSize and pageIndex, with isPublish sent as a number. For example,
     * getNewsList(1, 10, 2) requests the path with isPublish=1&pageSize=10&pageIndex=2.
     * getKnowledgeList and getActiveList take the same three ints against sibling paths. Since all
     * three arguments are int, a swapped pair compiles without complaint.
     */
    @GET("garbage/app/disseminationNews/newPageList")
    Observable<BaseResultEntity<BaseListBean<InformationBean>>> getNewsList(@Query("isPublish") int isPublish,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("pageIndex") int pageIndex);

    /**
     * Same parameter shape and InformationBean list result as getNewsList; only the path segment
     * differs, so the same list model serves both.
     */
    @GET("garbage/app/disseminationKnowledge/newPageList")
    Observable<BaseResultEntity<BaseListBean<InformationBean>>> getKnowledgeList(@Query("isPublish") int isPublish,
                                                                        @Query("pageSize") int pageSize,
                                                                        @Query("pageIndex") int pageIndex);

    /**
     * The body is a bare List rather than a BaseListBean, so no paging wrapper is parsed; flag is
     * the only filter sent.
     */
    @GET("garbage/sys/sysMedia/getHeadBanner")
    Observable<BaseResultEntity<List<BannerBean>>> getBannerList(@Query("flag") int flag);

    /**
     * Parses into the same GoodsDetailBean as getGoodsDetail but reads from the activity commodity
     * path, and sends only the id with no typeId.
     */
    @GET("garbage/activity/operationActivityMerchantCommodity/getDetailInfo")
    Observable<BaseResultEntity<GoodsDetailBean>> getActivityGoodsDetail(@Query("id") int id);

    /**
     * Shares its path with getPhoneParamList and getPhoneBrandList. This one sends flag and
     * parentCode, and passing null for both drops them, which makes the request identical to those
     * two parameterless methods.
     */
    @GET("garbage/dictionary/getList")
    Observable<BaseResultEntity<BaseListBean<GoodsTypeBean>>> getGoodsTypeList(@Query("flag") String flag,
                                                                      @Query("parentCode") String parentCode);

    /**
     * Fetches one message by numeric id; getMessageList gives the paged list form of the same
     * MessageBean type.
     */
    @GET("garbage/sysMessage/selectInfo")
    Observable<BaseResultEntity<MessageBean>> getMessageDetail(@Query("id") int id);

    /**
     * typeId is a String and is omitted from the query when null, while id, being an int, is
     * always sent.
     */
    @GET("garbage/merchant/merchantCommodity/detailInfo")
    Observable<BaseResultEntity<GoodsDetailBean>> getGoodsDetail(@Query("id") int id, @Query("typeId") String typeId);

    /**
     * Single group-buying item by id, parsed into GroupGoodDetailBean; getGroupGoodList supplies
     * the paged list of the lighter GroupGoodBean.
     */
    @GET("garbage/merchant/merchantCommodity/getGroupGoodDetailInfo")
    Observable<BaseResultEntity<GroupGoodDetailBean>> getGroupGoodDetail(@Query("id") int id);

    /**
     * Paged only; no filter values are sent with this list request.
     */
    @GET("garbage/merchant/merchantCommodity/getGroupBuyingGoodList")
    Observable<BaseResultEntity<BaseListBean<GroupGoodBean>>> getGroupGoodList(@Query("pageSize") int pageSize,
                                                                      @Query("pageIndex") int pageIndex);

    /**
     * Commodity search with four String filters and two int paging values. Each null among name,
     * flag, typeId and parentCode is dropped from the URL, so a caller that wants only some
     * filters passes null for the rest. The two trailing ints are positional, so pageSize must
     * come before pageIndex.
     */
    @GET("garbage/merchant/merchantCommodity/query")
    Observable<BaseResultEntity<BaseListBean<GoodsBean>>> queryGoodsBySearch(@Query("name") String name,
                                                                    @Query("flag") String flag,
                                                                    @Query("typeId") String typeId,
                                                                    @Query("parentCode") String parentCode,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("pageIndex") int pageIndex);

    /**
     * Takes pageSize and pageIndex first and name last, unlike superMarketSearch, which puts name
     * first. Swapping the two int arguments still compiles but swaps the paging values.
     */
    @GET("garbage/user/ordinaryUser/findList")
    Observable<BaseResultEntity<BaseListBean<FriendBean>>> searchFindList(@Query("pageSize") int pageSize,
                                                                 @Query("pageIndex") int pageIndex,
                                                                 @Query("name") String name);

    /**
     * userId is sent as a number, and the result is a single UserInfoBean rather than a list.
     */
    @GET("garbage/app/user/ordinaryUser/getInfoByCode")
    Observable<BaseResultEntity<UserInfoBean>> getUserDetailInfo(@Query("userId") int userId);

    /**
     * type is a String and is left out when null; userId, pageSize and pageIndex are ints and
     * always sent.
     */
    @GET("garbage/app/user/getMessageList")
    Observable<BaseResultEntity<BaseListBean<MessageBean>>> getMessageList(@Query("userId") int userId,
                                                                  @Query("type") String type,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("pageIndex") int pageIndex);

    /**
     * Returns a BaseListBean yet sends no paging values; code is the only parameter, and a null
     * code leaves the query empty.
     */
    @GET("garbage/merchant/merchantUser/getMerchantUserList")
    Observable<BaseResultEntity<BaseListBean<PhoneRecycleStoreBean>>> getMerchantUserList(@Query("code") String code);

    /**
     * Carries no query parameters of its own and parses the reply into a MessageCountBean.
     */
    @GET("garbage/app/user/getMessageCount")
    Observable<BaseResultEntity<MessageCountBean>> getUnReadMessageCount();

    /**
     * All filters come from the map. Retrofit writes each entry as key=value using the value's
     * string form. It throws IllegalArgumentException when a key or value is null, so callers must
     * leave unwanted filters out of the map instead of putting null.
     */
    @GET("garbage/merchant/merchantCommodity/getSuperMarketList")
    Observable<BaseResultEntity<BaseListBean<SupermarketListBean>>> getSuperMarketList(@QueryMap Map<String,Object> map);

    /**
     * Search results parse into GoodsDetailBean, not the SupermarketListBean that
     * getSuperMarketList uses. name is dropped when null.
     */
    @GET("garbage/merchant/merchantCommodity/getSuperMarketQueryList")
    Observable<BaseResultEntity<BaseListBean<GoodsDetailBean>>> superMarketSearch(@Query("name") String name,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("pageIndex") int pageIndex);

    /**
     * 获取学校list
     *
     * @return
     */
    @GET("garbage/master/masterSchool/getList")
    Observable<BaseResultEntity<BaseListBean<SchoolBean>>> getSchoolList();

    /**
     * 获取年级或班级list
     *
     * @param id   school id
     * @param name grade name
     * @return
     */
    @GET("garbage/master/masterClasses/getGradeClassList")
    Observable<BaseResultEntity<BaseListBean<GradeBean>>> getGradeList(@Query("id") String id,
                                                              @Query("name") String name);

    /**
     * villageId goes out as village and doorId as parentId. getHouseNumberList hits the same path
     * but parses into HouseNumberBean, so which bean is produced depends only on which method the
     * caller picks.
     */
    @GET("garbage/master/masterHouse/getList")
    Observable<BaseResultEntity<BaseListBean<BuildingBean>>> getBuildingList(@Query("village") int villageId,
                                                                    @Query("parentId") int doorId);

    /**
     * Argument order is parentId first, then village, the reverse of getBuildingList. Both are
     * int, so a swap compiles silently. name is dropped when null, leaving the request equal in
     * shape to getBuildingList's.
     */
    @GET("garbage/master/masterHouse/getList")
    Observable<BaseResultEntity<BaseListBean<HouseNumberBean>>> getHouseNumberList(@Query("parentId") int id,
                                                                          @Query("village") int villageId,
                                                                          @Query("name") String name);

    /**
     * Returns one CityBean rather than a list and sends no parameters.
     */
    @GET("garbage/master/garbageArea/areaTree")
    Observable<BaseResultEntity<CityBean>> getCityList();

    /**
     * flag is a String and omitted when null; the two paging ints come first and are always sent.
     */
    @GET("garbage/app/garbageDoorRecycle/getUserWaitList")
    Observable<BaseResultEntity<BaseListBean<DoorRecyclerBean>>> getDropInRecyclerList(@Query("pageSize") int pageSize,
                                                                              @Query("pageIndex") int pageIndex,
                                                                              @Query("flag") String flag);

    /**
     * Mixes a QueryMap with named parameters, so map entries and status, userType, pageSize and
     * pageIndex all land in one query string. A map key equal to one of those names would send
     * that parameter twice. The map follows the same null rule as getSuperMarketList. The same
     * path also backs getHomeMakingOrderList and getGroupHomeMakingOrderList, each parsing into
     * its own bean.
     */
    @GET("garbage/app/commodityExchangRecord/getOrderList")
    Observable<BaseResultEntity<BaseListBean<MyOrderDetailBean>>> getOrderList(@QueryMap Map<String, Object> map,
                                                                      @Query("status") String status,
                                                                      @Query("userType") int userType,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("pageIndex") int pageIndex);

    /**
     * The getOrderInfo path is shared with getHomeMakingOrderDetail, getGroupOrderDetail and
     * getGroupHomeMakingOrderDetail. This method and getGroupOrderDetail both parse into
     * MyOrderDetailBean.
     */
    @GET("garbage/app/commodityExchangRecord/getOrderInfo")
    Observable<BaseResultEntity<MyOrderDetailBean>> getOrderDetail(@Query("id") int id);

    /**
     * Single AddressBean with no parameters; getReceiveAddressList returns the unpaged list from a
     * sibling path.
     */
    @GET("garbage/app/ordinaryUserRecievingAddress/getAddressDefault")
    Observable<BaseResultEntity<AddressBean>> getDefaultAddress();

    /**
     * Unpaged list of AddressBean, requested without parameters.
     */
    @GET("garbage/app//ordinaryUserRecievingAddress/getList")
    Observable<BaseResultEntity<BaseListBean<AddressBean>>> getReceiveAddressList();

    /**
     * status is a primitive int and is always sent, so this method cannot issue the request
     * without a status value. userId is likewise always present.
     */
    @GET("garbage/app/garbageQrcodeApplyRecord/getPageList")
    Observable<BaseResultEntity<BaseListBean<QrCodeDetailBean>>> getQrCodeList(@Query("pageSize") int pageSize,
                                                                      @Query("pageIndex") int pageIndex,
                                                                      @Query("userId") int userId,
                                                                      @Query("status") int status);

    /**
     * Bare List of ServiceModelBean with no paging wrapper and no parameters; queryServiceBySearch
     * returns the same element type filtered by name.
     */
    @GET("garbage/device/settingServiceUser/selectServiceList")
    Observable<BaseResultEntity<List<ServiceModelBean>>> getServiceModuleList();

    /**
     * Paged only, parsed into the same GoodsBean list type as the search and recommendation
     * methods.
     */
    @GET("garbage/merchant/merchantCommodity/getPopularCommodity")
    Observable<BaseResultEntity<BaseListBean<GoodsBean>>> getPopularCommodity(@Query("pageSize") int pageSize,
                                                                     @Query("pageIndex") int pageIndex);

    /**
     * Paged only; shares the GoodsBean list type with getPopularCommodity, so one list model
     * handles both.
     */
    @GET("garbage/merchant/merchantCommodity/getHistory")
    Observable<BaseResultEntity<BaseListBean<GoodsBean>>> getBrowseHistoryList(@Query("pageSize") int pageSize,
                                                                      @Query("pageIndex") int pageIndex);

    /**
     * Paged only, into a BaseListBean of QuestionBean.
     */
    @GET("garbage/app/questionAnswer/userQuestionList")
    Observable<BaseResultEntity<BaseListBean<QuestionBean>>> getQuestionList(@Query("pageSize") int pageSize,
                                                                    @Query("pageIndex") int pageIndex);

    /**
     * Looks up refund status by a String code, not by numeric id; a null code leaves the query
     * empty.
     */
    @GET("garbage/merchant/commodityRefundApply/getStatus")
    Observable<BaseResultEntity<OrderStatusBean>> getOrderRefundStatus(@Query("code") String code);

    /**
     * 获取小区类型
     *
     * @return
     */
    @GET("garbage/master/masterVillage/getTypeList")
    Observable<BaseResultEntity<BaseListBean<VillageTypeBean>>> getVillageTypeList();

    /**
     * 获取小区列表
     *
     * @return
     */
    @GET("garbage/master/masterVillage/getList")
    Observable<BaseResultEntity<BaseListBean<VillageBean>>> getVillageList(@Query("type") String type,
                                                                  @Query("userType") int userType,
                                                                  @Query("flag") int flag);


    /**
     * Tracking data is read by the order's numeric id into a single ExpressInfoBean.
     */
    @GET("garbage/app/commodityExchangRecord/getExpress")
    Observable<BaseResultEntity<ExpressInfoBean>> getExpressInfo(@Query("id") int id);

    /**
     * getApplyEvaluateDetail and getReserveEvaluateDetail both parse into EvaluateBean. One reads
     * from the QR-code apply record path and the other from the door-recycle path, so the right
     * one must be picked by record origin.
     */
    @GET("garbage/app/garbageQrcodeApplyRecord/getInfo")
    Observable<BaseResultEntity<EvaluateBean>> getApplyEvaluateDetail(@Query("id") int id);

    /**
     * Reads the door-recycle evaluation by numeric id into the same EvaluateBean as
     * getApplyEvaluateDetail.
     */
    @GET("garbage/app/garbageDoorRecycle/getEvaluateInfo")
    Observable<BaseResultEntity<EvaluateBean>> getReserveEvaluateDetail(@Query("id") int id);

    /**
     * merchantId and couponId are int and always sent, while type and orderId are Strings dropped
     * when null. With six positional arguments of mixed kinds, the two trailing int paging values
     * are the easiest to misorder.
     */
    @GET("garbage/merchant/merchantUser/getBranchList")
    Observable<BaseResultEntity<BaseListBean<StoreBean>>> getStoreList(@Query("merchantId") int merchantId,
                                                              @Query("type") String type,
                                                              @Query("couponId") int couponId,
                                                              @Query("orderId") String orderId,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("pageIndex") int pageIndex);

    /**
     * type and status are both Strings and each is omitted when null; the two paging ints are
     * always sent.
     */
    @GET("garbage/app/coupon/getCouponList")
    Observable<BaseResultEntity<BaseListBean<MyCouponOrderDetailBean>>> getCouponOrderList(@Query("type") String type,
                                                                                  @Query("status") String status,
                                                                                  @Query("pageSize") int pageSize,
                                                                                  @Query("pageIndex") int pageIndex);

    /**
     * Single coupon order by numeric id, parsed into the same MyCouponOrderDetailBean as the list
     * entries.
     */
    @GET("garbage/app/coupon/getDetail")
    Observable<BaseResultEntity<MyCouponOrderDetailBean>> getCouponOrderDetail(@Query("id") int id);

    /**
     * Sends orderType as a named parameter where getOrderList and getGroupHomeMakingOrderList take
     * a QueryMap. Otherwise it uses the same path, status, userType and paging.
     */
    @GET("garbage/app/commodityExchangRecord/getOrderList")
    Observable<BaseResultEntity<BaseListBean<HomeMakingOrderDetailBean>>> getHomeMakingOrderList(@Query("orderType") String orderType,
                                                                                        @Query("status") String status,
                                                                                        @Query("userType") int userType,
                                                                                        @Query("pageSize") int pageSize,
                                                                                        @Query("pageIndex") int pageIndex);

    /**
     * Same flag and parentCode pair as getGoodsTypeList but on a different dictionary path, parsed
     * into HomeMakingServerBean.
     */
    @GET("garbage/dictionary/getCommodityTypeNoCoupon")
    Observable<BaseResultEntity<BaseListBean<HomeMakingServerBean>>> getHomeMakingServer(@Query("flag") String flag,
                                                                                @Query("parentCode") String parentCode);

    /**
     * Paged list of ActivityBean; getActivityList returns activity types unpaged from a sibling
     * path.
     */
    @GET("garbage/device/operationActivity/getAllActivityForApp")
    Observable<BaseResultEntity<BaseListBean<ActivityBean>>> getHotActiveList(@Query("pageSize") int pageSize,
                                                                     @Query("pageIndex") int pageIndex);

    /**
     * Same getOrderInfo path as getOrderDetail, but the body is parsed into
     * HomeMakingOrderDetailBean.
     */
    @GET("garbage/app/commodityExchangRecord/getOrderInfo")
    Observable<BaseResultEntity<HomeMakingOrderDetailBean>> getHomeMakingOrderDetail(@Query("id") int id);

    /**
     * Bare List of ActivityTypeBean, unpaged and without parameters.
     */
    @GET("garbage/device/operationActivity/getAllActivityList")
    Observable<BaseResultEntity<List<ActivityTypeBean>>> getActivityList();

    /**
     * Pages with a query name of pageNum rather than the pageIndex used elsewhere. The body is a
     * single ActivityGoodsBean rather than a BaseListBean.
     */
    @GET("garbage/activity/operationActivityMerchantCommodity/getMerchantCommodityList")
    Observable<BaseResultEntity<ActivityGoodsBean>> getGoodsListOfOneActivity(@Query("activityId") int activityId,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("pageNum") int pageNum);

    /**
     * userId and both paging values are int, so all three are always sent.
     */
    @GET("garbage/activity/operationActivityOrdinaryUserApplyRecord/getUserRecord")
    Observable<BaseResultEntity<BaseListBean<MyActivityGoodsBean>>> getMyActivityList(@Query("userId") int userId,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("pageIndex") int pageIndex);

    /**
     * 活动评论
     * @param type 类型
     * @param pageSize 每页显示数量
     * @param pageIndex 分页下标
     *
     * @return
     */
    @GET("garbage/activity/operationActivityMerchantCommodity/getEvaluate")
    Observable<BaseResultEntity<EvaluateListBean>> getEvaluateList_activity(@Query("id") int activityId,
                                                                   @Query("activityId") String userId,
                                                                   @Query("type") String type,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("pageIndex") int pageIndex,
                                                                   @Query("typeId") String status,
                                                                   @Query("flag") String flag);

    /**
     * 普通商品评论
     * @param pageSize 每页显示数量
     * @param pageIndex 分页下标
     *
     * @return
     */
    @GET("garbage/merchant/merchantCommodity/getEvaluate")
    Observable<BaseResultEntity<EvaluateListBean>> getEvaluateList_common(@Query("id") int postId,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("pageIndex") int pageIndex,
                                                                 @Query("typeId") String typeId,
                                                                 @Query("flag") String flag);
    /**
     * Same path as getServerList. This one parses the list as ServiceModelBean, that one as
     * ServerListBean, and a null name drops the filter in both.
     */
    @GET("garbage/app/sysSettingService/queryServiceBySearch")
    Observable<BaseResultEntity<List<ServiceModelBean>>> queryServiceBySearch(@Query("name") String name);

    /**
     * No parameters; the reply is parsed into an IsHaveServiceBean.
     */
    @GET("garbage/merchantServe/merchantServiceOrder/exist")
    Observable<BaseResultEntity<IsHaveServiceBean>> isHaveService();

    /**
     * Same request as queryServiceBySearch, read into ServerListBean elements instead.
     */
    @GET("garbage/app/sysSettingService/queryServiceBySearch")
    Observable<BaseResultEntity<List<ServerListBean>>> getServerList(@Query("name") String name);

    /**
     * Same ints and InformationBean list as getNewsList, against the data path.
     */
    @GET("garbage/app/disseminationData/newPageList")
    Observable<BaseResultEntity<BaseListBean<InformationBean>>> getActiveList(@Query("isPublish") int isPublish,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("pageIndex") int pageIndex);

    /**
     * areaId and name are Strings and omitted when null, so passing null for both requests
     * unfiltered pages; the paging ints are always sent.
     */
    @GET("garbage/property/propertyVillage/getVillageList")
    Observable<BaseResultEntity<BaseListBean<PropertyVillageBean>>> getPropertyVillageList(@Query("areaId") String areaId,
                                                                                  @Query("name") String name,
                                                                                  @Query("pageSize") int pageSize,
                                                                                  @Query("pageIndex") int pageIndex);

    /**
     * 获得楼栋单元号
     *
     * @param villageId
     * @param type
     * @param blockNo
     * @return
     */
    @GET("garbage/property/propertyVillageHouse/getVillageHouseInfo")
    Observable<BaseResultEntity<List<PropertyVillageUnitBean>>> getPropertyVillageUnitList(@Query("villageId") int villageId,
                                                                                  @Query("type") int type,
                                                                                  @Query("blockNo") String blockNo);

    /**
     * 获得用户的物业房屋list
     *
     * @param userId 用户id
     * @return
     */
    @GET("garbage/property/userPropertyVillageHouse/getUserAndHouseInfo")
    Observable<BaseResultEntity<List<PropertyHouseBean>>> getPropertyHouseList(@Query("userId") int userId);


    /**
     * 获取房屋的支付信息
     *
     * @param houseId 房屋id
     * @return
     */
    @GET("garbage/property/propertyVillagePaymentRecord/selectPaymentInfo")
    Observable<BaseResultEntity<PropertyPayStatusBean>> getPropertyHousePaymentInfo(@Query("houseId") int houseId);

    /**
     * The payload is typed as Object, so the registered converter decides its runtime shape and
     * callers must cast. No parameters are sent.
     */
    @GET("garbage/property/propertyVillagePaymentRecord/selectRecordList")
    Observable<BaseResultEntity<Object>> getPropertyPaymentRecord();

    @GET("garbage/property/propertyVillagePaymentRecord/selectQuestionListByPage?pageIndex=1&pageSize=1")
    Observable<BaseResultEntity<PropertyQuestionListBean>> getPropertyQuestion();

    /**
     * @param yearMonth 年月
     * @param orderId   订单id
     * @return
     */
    @GET("garbage/merchantServe/merchantServiceOrderRecord/getRecordByDate")
    Observable<BaseResultEntity<PunchnClockDataBean>> merchantServiceOrderRecord(@Query("yearMonth") String yearMonth, @Query("orderId") int orderId);

    /**
     * 物业支付积分 抵扣接口
     *
     * @param order      订单信息
     * @param ifDiscount 是否使用积分抵扣
     * @param price      金额
     * @return
     */
    @GET("garbage/property/propertyVillagePaymentRecord/completePayMoney")
    Observable<BaseResultEntity<UseScoreBean>> propertyUseCore(@Query("order") String order,
                                                      @Query("ifDiscount") int ifDiscount, @Query("price") double price);

    /**
     * 抵扣积分 接口
     *
     * @return
     */
    @GET("garbage/device/masterScoreDeduction/getTotalScoreAndDeuction")
    Observable<BaseResultEntity<IntegralRuleBean>> getIntegralRule();

    /**
     * 积分完成支付 接口
     *
     * @param order      订单信息
     * @param ifDiscount 是否使用积分抵扣
     * @param price      金额
     * @return
     */
    @GET("garbage/merchantServe/merchantServiceOrder/completePayMoney")
    Observable<BaseResultEntity<UseScoreBean>> useCore(@Query("order") String order,
                                              @Query("ifDiscount") int ifDiscount,
                                              @Query("price") double price);


    /**
     * 判断是否关注
     *
     * @param userId 用户id
     * @return
     */
    @GET("garbage/app/feed/isFollow")
    Observable<BaseResultEntity<Integer>> isFollow(@Query("userId") int userId);


    //信用分排行榜
    @GET("garbage/friend/scoreRank")
    Observable<BaseResultEntity<BaseListBean<ScoreRankBean>>> getScoreRank(@Query("pageSize") int pageSize,
                                                                  @Query("pageIndex") int pageIndex);

    //上门回收支付成功积分抵扣
    @GET("garbage/app/exchange/calculateAfterDeduct")
    Observable<BaseResultEntity<Map<String, BigDecimal>>> calculateAfterDeduct(@Query("resultTotalMoney") BigDecimal resultTotalMoney,
                                                                      @Query("userId") int userId,
                                                                      @Query("orderTypeCode") String orderTypeCode);

    //步数与积分
    @GET("garbage/master/sysScoreRule/getInfoByStepNumber")
    Observable<BaseResultEntity<StepExchangeRuleBean>> getInfoByStepNumber();

    //推广中心
    @GET("garbage/activity/operationActivityPromotion/getPromotionInfo")
    Observable<BaseResultEntity<PromotionInfoBean>> getPromotionInfo(@Query("userId")int userId);

    //分页获取商品列表
    @GET("garbage/merchant/merchantCommodity/recommend")
    Observable<BaseResultEntity<BaseListBean<GoodsBean>>> getRecommendGoods(@Query("pageSize") int pageSize,
                                                                   @Query("pageIndex") int pageIndex,
                                                                   @Query("flag") int flag,
                                                                   @Query("parentCode") String parentCode);

    //发现动态
    @GET("garbage/app/feed/getDiscoverPostList")
    Observable<BaseResultEntity<BaseListBean<NewsBean>>> getDiscoverPostList(@Query("pageSize") int pageSize,
                                                                    @Query("pageIndex") int pageIndex);

    //关注动态
    @GET("garbage/app/feed/getFollowPostList")
    Observable<BaseResultEntity<BaseListBean<NewsBean>>> getFollowPostList(@Query("pageSize") int pageSize,
                                                                  @Query("pageIndex") int pageIndex);

    //好友动态
    @GET("garbage/app/feed/getPersonPostList")
    Observable<BaseResultEntity<BaseListBean<NewsBean>>> getPersonPostList(@Query("userId") int userId,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("pageIndex") int pageIndex);
    //评论列表
    @GET("garbage/app/feed/getComments")
    Observable<BaseResultEntity<BaseListBean<CommentBean>>> getCommentList(@Query("postId") int postId,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("pageIndex") int pageIndex);
    /**
     * groupCode is a String and omitted when null; the result is one GroupDetailBean.
     */
    @GET("garbage/groupBuying/commodityGroupRecord/getGroupSituationInfo")
    Observable<BaseResultEntity<GroupDetailBean>> getGroupSituationInfo(@Query("groupCode")String groupCode);

    /**
     * Same getOrderInfo path and MyOrderDetailBean as getOrderDetail, so both produce identical
     * requests for the same id.
     */
    @GET("garbage/app/commodityExchangRecord/getOrderInfo")
    Observable<BaseResultEntity<MyOrderDetailBean>> getGroupOrderDetail(@Query("id")int id);


    /**
     * Same shape as getOrderList but parsed into HomeMakingOrderDetailBean. The map follows the
     * same null rule, and a key matching a named parameter is sent twice.
     */
    @GET("garbage/app/commodityExchangRecord/getOrderList")
    Observable<BaseResultEntity<BaseListBean<HomeMakingOrderDetailBean>>> getGroupHomeMakingOrderList(@QueryMap Map<String,Object> map, @Query("status") String status, @Query("userType") int userType, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * Same getOrderInfo request as getHomeMakingOrderDetail, with the same bean type.
     */
    @GET("garbage/app/commodityExchangRecord/getOrderInfo")
    Observable<BaseResultEntity<HomeMakingOrderDetailBean>> getGroupHomeMakingOrderDetail(@Query("id") int id);


    /**
     * Reads status by numeric id into ToThrowOrderStatusBean; getOrderRefundStatus is a separate
     * path keyed by a String code.
     */
    @GET("garbage/merchantServe/merchantServiceOrder/getStatus")
    Observable<BaseResultEntity<ToThrowOrderStatusBean>> getOrderStatus(@Query("id") int id);

    /**
     * ifUser is an int and always sent; status is a String and dropped when null.
     */
    @GET("garbage/merchantServe/merchantServiceOrder/pageList")
    Observable<BaseResultEntity<BaseListBean<MyToThrowOrderList>>> getToThrowOrderList(@Query("pageSize") int pageSize,
                                                                              @Query("pageIndex") int pageIndex,
                                                                              @Query("ifUser") int ifUser,
                                                                              @Query("status") String status);

    /**
     * Here status is an int and always sent, unlike getToThrowOrderList's String status. The body
     * is a single ToThrowListBean rather than a BaseListBean.
     */
    @GET("garbage/merchant/service/pageList")
    Observable<BaseResultEntity<ToThrowListBean>> getToThrowService(@Query("status") int status,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("pageIndex") int pageIndex);

    /**
     * Same path and flag as requestTime. This method parses the body as one ToThrowTimeBean, while
     * requestTime reads it as a BaseListBean of TimeBean.
     */
    @GET("garbage/app/merchantExpressPeriod/getList")
    Observable<BaseResultEntity<ToThrowTimeBean>> getToThrowTime(@Query("flag") String flag);

    /**
     * Second reading of the getToThrowTime request; a null flag drops the only parameter.
     */
    @GET("garbage/app/merchantExpressPeriod/getList")
    Observable<BaseResultEntity<BaseListBean<TimeBean>>> requestTime(@Query("flag") String flag);

    /**
     * Single order by numeric id, parsed into ToThrowOrderDetailBean.
     */
    @GET("garbage/merchantServe/merchantServiceOrder/selectOne")
    Observable<BaseResultEntity<ToThrowOrderDetailBean>> toThrowOrderDetail(@Query("id") int id);

    /**
     * Sent as GET, so code, id and comments all travel in the URL, with comments percent-encoded
     * by Retrofit. The result is a String.
     */
    @GET("garbage/merchantServe/merchantServiceOrder/applyRefundOrder")
    Observable<BaseResultEntity<String>> returnMoneyToThrowOrder(@Query("code") String code,
                                                        @Query("id") int id,
                                                        @Query("comments") String comments);


    /**
     * Same code, id and comments trio as returnMoneyToThrowOrder, but the result is left untyped
     * as Object.
     */
    @GET("garbage/merchantServe/merchantServiceOrder/cancelOrder")
    Observable<BaseResultEntity<Object>> cancelToThrowOrder(@Query("code") String code,
                                                   @Query("id") int id,
                                                   @Query("comments") String comments);
    /**
     * Single payment record by numeric id, parsed into PropertyPaymentDetailBean.
     */
    @GET("garbage/property/propertyVillagePaymentRecord/selectDetail")
    Observable<BaseResultEntity<PropertyPaymentDetailBean>> getPropertyPaymentRecordDetail(@Query("id") int id);

    /**
     * Coordinates are passed as Strings, so their text is sent exactly as given. Null for either
     * drops that parameter from the query.
     */
    @GET("garbage/app/device/deviceInfo/getNearbyDustbinList")
    Observable<BaseResultEntity<DustbinListBean>> getNearbyDustbinList(@Query("lat")String lat,
                                                              @Query("lng")String lng);

    /**
     * houseId is an int and always sent; the result is a single PropertyHouseDetailBean.
     */
    @GET("garbage/property/propertyVillagePaymentRecord/villageHouseDetail")
    Observable<BaseResultEntity<PropertyHouseDetailBean>> getPropertyHouseDetail(@Query("houseId")int houseId);

    /**
     * No parameters. Returns a bare List of FriendBean, while searchFindList returns a paged
     * BaseListBean of the same type.
     */
    @GET("garbage/friend/applyList")
    Observable<BaseResultEntity<List<FriendBean>>> friendApplyList();

    /**
     * Sends no parameters to the shared dictionary path, so this request is the same as
     * getPhoneBrandList's and as getGoodsTypeList called with two nulls.
     */
    @GET("garbage/dictionary/getList")
    Observable<BaseResultEntity<BaseListBean<GoodsTypeBean>>> getPhoneParamList();

    /**
     * getPhoneTypeList and getPhonePropertyList both parse into PhoneRecyclePropertysBean lists,
     * each read from its own path.
     */
    @GET("garbage/phoneOrder/masterPhoneBrand/phoneTypeList")
    Observable<BaseResultEntity<BaseListBean<PhoneRecyclePropertysBean>>> getPhoneTypeList();

    /**
     * No parameters; parsed into the same list type as getPhoneTypeList.
     */
    @GET("garbage/phoneOrder/masterPhoneProperty/propertyList")
    Observable<BaseResultEntity<BaseListBean<PhoneRecyclePropertysBean>>> getPhonePropertyList();

    /**
     * Identical request to getPhoneParamList, parsed into the same GoodsTypeBean list.
     */
    @GET("garbage/dictionary/getList")
    Observable<BaseResultEntity<BaseListBean<GoodsTypeBean>>> getPhoneBrandList();

    /**
     * Single order by numeric id; getPhoneRecycleOrderList returns the same bean type inside a
     * paged list.
     */
    @GET("/garbage/PhoneOrder/recyclePhoneOrder/getOrderInfo")
    Observable<BaseResultEntity<PhoneRecycleOrderListBean>> getPhoneRecycleOrderInfo(@Query("id") int id);

    /**
     * status is a boxed Integer, so null leaves it out of the URL, while any number, 0 included,
     * is sent.
     */
    @GET("garbage/PhoneOrder/recyclePhoneOrder/getOrderList")
    Observable<BaseResultEntity<BaseListBean<PhoneRecycleOrderListBean>>> getPhoneRecycleOrderList(@Query("status")Integer status,
                                                                                          @Query("pageSize")int pageSize,
                                                                                          @Query("pageIndex")int pageIndex);

    /**
     * Paged only, into the shared GoodsBean list type used by the other commodity lists.
     */
    @GET("garbage/app/commodityCollection/getPageList")
    Observable<BaseResultEntity<BaseListBean<GoodsBean>>> getMyCollectionList(@Query("pageSize")int pageSize,
                                                                     @Query("pageIndex")int pageIndex);

    //versionBean
    @GET("garbage/sys/sysVersion/getLastVersion")
    Observable<BaseResultEntity<VersionBean>> getVersion(@Query("system")String system);
}
