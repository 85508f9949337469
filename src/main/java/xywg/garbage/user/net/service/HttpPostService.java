/*
 * Declares the app's POST calls to the backend as a Retrofit service, each returning an RxJava 1
 * `rx.Observable` whose payload is wrapped in `BaseResultEntity`. Most methods send a loosely
 * typed `Map<String, Object>` body that the configured converter serializes. Others send a typed
 * bean. Paths without a leading slash resolve against the Retrofit base URL, while paths starting
 * with "/" replace the base URL's whole path. `evaluateOrder` and `evaluateHomeMakingOrder` post
 * to the same path, so only the body's contents tell them apart. As with any Retrofit Rx call,
 * nothing is sent until the returned observable is subscribed.
 */
package xywg.garbage.user.net.service;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.ApplyActivityBean;
import xywg.garbage.user.net.bean.ApplyActivitySuccessBean;
import xywg.garbage.user.net.bean.ApplyQrCodeBean;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.ConfirmGroupOrderBean;
import xywg.garbage.user.net.bean.ConfirmOrderBean;
import xywg.garbage.user.net.bean.ConfirmOrderSuccessBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GroupConfirmOrderSuccessBean;
import xywg.garbage.user.net.bean.LoginBean;
import xywg.garbage.user.net.bean.MerchantServiceOrderBean;
import xywg.garbage.user.net.bean.MerchantServiceOrderRequestBean;
import xywg.garbage.user.net.bean.RegisterBean;
import xywg.garbage.user.net.bean.ReserveVisitBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.StepExchangeBean;
import xywg.garbage.user.net.bean.SubmitCouponOrderBean;
import xywg.garbage.user.net.bean.SubmitCouponOrderSuccessBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.net.bean.WXPaySuccessBean;
import xywg.garbage.user.net.bean.ZFBPaySuccessBean;

/**
 * Retrofit builds the implementation through `create`, so the Retrofit instance needs an RxJava 1
 * call adapter for these return types. The map bodies have no compile-time check on their keys, so
 * each caller must supply the keys the server expects for that endpoint. `uploadManyImages` is the
 * only multipart call: each `MultipartBody.Part` in the list becomes one part of the request, and
 * the query `type=photo` is fixed in its path.
 */
public interface HttpPostService {

    /**
     * 登录-密码
     * @param login
     * @return
     */
    @POST("garbage/app/user/registerLogin/loginName")
    rx.Observable<BaseResultEntity<LoginBean>> loginWithPassword(@Body Map<String, Object> login);

    /**
     * 登录-验证码
     * @param loginWithCaptcha
     * @return
     */
    @POST("garbage/app/user/registerLogin/loginTel")
    rx.Observable<BaseResultEntity<LoginBean>> loginWithCaptcha(@Body Map<String, Object> loginWithCaptcha);

    /**
     * 找回密码
     * @param body
     * @return
     */
    @POST("garbage/app/user/registerLogin/reRegister")
    rx.Observable<BaseResultEntity<RegisterBean>> findBackPassword(@Body Map<String, Object> body);

    /**
     * 注册-验证码
     * @param registerWithCaptcha
     * @return
     */
    @POST("garbage/app/user/registerLogin/register")
    rx.Observable<BaseResultEntity<RegisterBean>> registerWithCaptcha(@Body Map<String, Object> registerWithCaptcha);

    /**
     * 获取验证码
     * @param getCaptcha
     * @return
     */
    @POST("garbage/app/user/registerLogin/sendSMS")
    rx.Observable<BaseResultEntity<String>> getCaptcha(@Body Map<String, Object> getCaptcha);

    /**
     * 绑定手机号
     * @param loginWithWXBody
     * @return
     */
    @POST("garbage/app/user/registerLogin/bindTel")
    rx.Observable<BaseResultEntity<Object>> bindPhoneNumber(@Body Map<String, Object> loginWithWXBody);

    /**
     * 新增地址
     * @param insertBody
     * @return
     */
    @POST("garbage/app/ordinaryUserRecievingAddress/insertInfo")
    rx.Observable<BaseResultEntity<BaseListBean<SaveStoreBean>>> addAddress(@Body AddressBean insertBody);

    /**
     * 更新地址
     * @param updateBody
     * @return
     */
    @POST("garbage/app/ordinaryUserRecievingAddress/updateInfo")
    rx.Observable<BaseResultEntity<BaseListBean<SaveStoreBean>>> editAddress(@Body AddressBean updateBody);

    /**
     * 删除地址
     * @param updateBody
     * @return
     */
    @POST("garbage/app/ordinaryUserRecievingAddress/deleteInfo")
    rx.Observable<BaseResultEntity<BaseListBean<SaveStoreBean>>> deleteAddress(@Body Map<String, Object> updateBody);

    /**
     * 取消订单
     * @param cancelOrderBody
     * @return
     */
    @POST("garbage/app/commodityExchangRecord/cancelOrder")
    rx.Observable<BaseResultEntity<Object>> cancelOrder(@Body Map<String, Object> cancelOrderBody);

    /**
     * 评价订单
     * @return
     */
    @POST("garbage/app/commodityExchangRecord/evaluateOrder")
    rx.Observable<BaseResultEntity<Object>> evaluateOrder(@Body Map<String, Object> confirmGoodsBody);

    /**
     * 评价家政订单
     * @return
     */
    @POST("garbage/app/commodityExchangRecord/evaluateOrder")
    rx.Observable<BaseResultEntity<Object>> evaluateHomeMakingOrder(@Body Map<String, Object> confirmGoodsBody);

    /**
     * 预约提交
     * @param reserveVisitBody
     * @return
     */
    @POST("garbage/app/garbageDoorRecycle/insertInfo")
    rx.Observable<BaseResultEntity<Object>> reserveVisit(@Body ReserveVisitBean reserveVisitBody);

    /**
     * 申请二维码
     * @param applyQrCodeBody
     * @return
     */
    @POST("garbage/app/garbageQrcodeApplyRecord/insertInfo")
    rx.Observable<BaseResultEntity<Object>> applyQrCode(@Body ApplyQrCodeBean applyQrCodeBody);

    /**
     * 更改预约状态
     * @param updateDoorRecyclerBody
     * @return
     */
    @POST("garbage/app/garbageDoorRecycle/userUpdateInfo")
    rx.Observable<BaseResultEntity<Object>> updateDoorRecyclerStatus(@Body Map<String, Object> updateDoorRecyclerBody);

    /**
     * 更改二维码申请状态
     * @param updateQrCodeBody
     * @return
     */
    @POST("garbage/app/garbageQrcodeApplyRecord/userUpdateInfo")
    rx.Observable<BaseResultEntity<Object>> updateQrCodeStatus(@Body Map<String, Object> updateQrCodeBody);

    /**
     * 获取购物车里的商品
     * @param getStoreCartBody
     * @return
     */
    @POST("garbage/app/merchantCommodity/shoppingCartCheckList")
    rx.Observable<BaseResultEntity<BaseListBean<SaveStoreBean>>> getShoppingCartGoodsList(@Body Map<String, Object> getStoreCartBody);

    /**
     * 提交购买券
     * @param couponOrderBody
     * @return
     */
    @POST("garbage/app/coupon/buyCoupon")
    rx.Observable<BaseResultEntity<SubmitCouponOrderSuccessBean>> submitCouponOrder(@Body SubmitCouponOrderBean couponOrderBody);

    /**
     * 提交团购订单
     * @param confirmGroupOrderBody
     * @return
     */
    @POST("garbage/groupBuying/commodityGroupRecord/buyGroupCommodity")
    rx.Observable<BaseResultEntity<GroupConfirmOrderSuccessBean>> submitGroupOrder(@Body ConfirmGroupOrderBean confirmGroupOrderBody);

    /**
     * 提交订单
     * @param confirmOrderBody
     * @return
     */
    @POST("garbage/app/CommodityExchangeWithSpecifications/insertInfo")
    rx.Observable<BaseResultEntity<ConfirmOrderSuccessBean>> submitOrder(@Body ConfirmOrderBean confirmOrderBody);

    /**
     * 确认订单
     * @param makeSureOrderBody
     * @return
     */
    @POST("garbage/app/CommodityExchangeWithSpecifications/confirm")
    rx.Observable<BaseResultEntity<Object>> makeSureOrder(@Body Map<String, Object> makeSureOrderBody);

    /**
     * 添加收藏
     * @param collectionGoodsBody
     * @return
     */
    @POST("garbage/app/commodityCollection/addCollection")
    rx.Observable<BaseResultEntity<Object>> collectionGoods(@Body Map<String, Object> collectionGoodsBody);


    /**
     * 修改上门时间
     * @param changeVisitTime
     * @return
     */
    @POST("garbage/app/CommodityExchangeWithSpecifications/updateInfo")
    rx.Observable<BaseResultEntity<Object>> changeVisitTime(@Body Map<String, Object> changeVisitTime);

    /**
     * 取消收藏
     * @param cancelCollectionGoodsBody
     * @return
     */
    @POST("garbage/app/commodityCollection/cancelCollection")
    rx.Observable<BaseResultEntity<Object>> cancelCollectionGoods(@Body Map<String, Object> cancelCollectionGoodsBody);

    /**
     * 取消订单
     * @param cancelBody
     * @return
     */
    @POST("/garbage/PhoneOrder/recyclePhoneOrder/cancelOrder")
    rx.Observable<BaseResultEntity<Object>> cancelOrderPhoneRecycle(@Body Map<String, Object> cancelBody);

    /**
     * 绑定用户信息
     * @param bindBody
     * @return
     */
    @POST("garbage/app/user/registerLogin/updateUser")
    rx.Observable<BaseResultEntity<Object>> bindUserInfo(@Body UserInfoBean bindBody);

    /**
     * 评价投递员
     * @param evaluateDeliveryPersonBody
     * @return
     */
    @POST("garbage/app/garbageQrcodeApplyRecord/evaluate")
    rx.Observable<BaseResultEntity<Object>> evaluateDeliveryPerson(@Body Map<String, Object> evaluateDeliveryPersonBody);

    /**
     * 评价上门人员
     * @param evaluateDeliveryPersonBody
     * @return
     */
    @POST("garbage/app/garbageDoorRecycle/evaluate")
    rx.Observable<BaseResultEntity<Object>> evaluateVisitPerson(@Body Map<String, Object> evaluateDeliveryPersonBody);

    /**
     * 提交预约订单
     * @param body
     * @return
     */
    @POST("garbage/PhoneOrder/recyclePhoneOrder/insertInfo")
    rx.Observable<BaseResultEntity<Object>> phoneRecycleCommit(@Body Map<String, Object> body);

    /**
     * 上传多个图片
     * @param file
     * @return
     */
    @Multipart
    @POST("garbage/fileUpload/fileBatchUploadFtp?type=photo")
    rx.Observable<BaseResultEntity<String>> uploadManyImages(@Part List<MultipartBody.Part> file);

    /**
     * 设置推送开关
     * @param body
     * @return
     */
    @POST("/garbage/user/ordinaryUser/updatePushStatus")
    rx.Observable<BaseResultEntity<Object>> updatePushStatus(@Body Map<String, Object> body);

    /**
     * 取消账户注册
     * @param body
     * @return
     */
    @POST("/garbage/user/ordinaryUser/start")
    rx.Observable<BaseResultEntity<Object>> unregisterUser(@Body Map<String, Object> body);

    /**
     * 活动申请
     * @param applyActivityBody
     * @return
     */
    @POST("garbage/activity/operationActivityOrdinaryUserApplyRecord/addUserActivity")
    rx.Observable<BaseResultEntity<ApplyActivitySuccessBean>> userApplyActivity(@Body ApplyActivityBean applyActivityBody);

    /**
     * 提交多规格商品列表
     * @param request
     * @return
     */
    @POST("garbage/merchantServe/merchantServiceOrder/createInfo")
    rx.Observable<BaseResultEntity<MerchantServiceOrderBean>> merchantServe(@Body MerchantServiceOrderRequestBean request);

    /**
     * 检测商家和商品的状态
     * @param body
     */
    @POST("garbage/merchant/merchantCommodity/getPropertyId")
    rx.Observable<BaseResultEntity<GoodsAttributeBean>> getGoodsDetailAttribute(@Body Map<String, Object> body);

    /**
     * 兑换步数
     * @param body
     */
    @POST("garbage/app/user/ordinaryUser/exchangeStepNumbers")
    rx.Observable<BaseResultEntity<StepExchangeBean>> exchangeStepNumbers(@Body Map<String, Object> body);

    /**
     * 发布资讯
     * @param body
     * @return
     */
    @POST("garbage/app/feed/addPost")
    rx.Observable<BaseResultEntity<Object>> releaseNews(@Body Map<String, Object> body);

    /**
     * 点赞
     * @param body
     * @return
     */
    @POST("garbage/app/feed/like")
    rx.Observable<BaseResultEntity<Object>> like(@Body Map<String, Object> body);

    /**
     * 取消点赞
     * @param body
     * @return
     */
    @POST("garbage/app/feed/unLike")
    rx.Observable<BaseResultEntity<Object>> unLike(@Body Map<String, Object> body);

    /**
     * 关注
     * @param body
     * @return
     */
    @POST("garbage/app/feed/follow")
    rx.Observable<BaseResultEntity<Object>> follow(@Body Map<String, Object> body);

    /**
     * 取消关注
     * @param body
     * @return
     */
    @POST("garbage/app/feed/cancelFollow")
    rx.Observable<BaseResultEntity<Object>> cancelFollow(@Body Map<String, Object> body);

    /**
     * 评论
     * @param body
     * @return
     */
    @POST("garbage/app/feed/comment")
    rx.Observable<BaseResultEntity<Object>> comment(@Body Map<String, Object> body);

    /**
     * 添加好友
     * @param body
     * @return
     */
    @POST("garbage/friend/addFriend")
    rx.Observable<BaseResultEntity<Object>> addFriend(@Body Map<String, Object> body);

    /**
     * 处理好友申请
     * @param body
     * @return
     */
    @POST("garbage/friend/handleFriendApply")
    rx.Observable<BaseResultEntity<Object>> handleFriendApply(@Body Map<String, Object> body);

    /**
     * 举报信息
     * @param body
     * @return
     */
    @POST("garbage/app/feed/reportPost")
    rx.Observable<BaseResultEntity<Object>> reportNews(@Body Map<String, Object> body);

    /**
     * 删除动态
     * @param body
     * @return
     */
    @POST("garbage/app/feed/deletePost")
    rx.Observable<BaseResultEntity<Object>> deleteNews(@Body Map<String, Object> body);

    /**
     * 转发
     * @param body
     * @return
     */
    @POST("garbage/app/feed/rePost")
    rx.Observable<BaseResultEntity<Object>> forwardNews(@Body Map<String, Object> body);

    /**
     * 发起提问
     * @param body
     * @return
     */
    @POST("garbage/app/questionAnswer/askQuestion")
    rx.Observable<BaseResultEntity<Object>> askQuestions(@Body Map<String, Object> body);

    /**
     * 添加房屋号码
     * @param addHouseBody
     * @return
     */
    @POST("garbage/property/userPropertyVillageHouse/bindHouse")
    rx.Observable<BaseResultEntity<Object>> propertyHouseBind(@Body Map<String, Object> addHouseBody);

    /**
     * 删除房屋号码
     * @param deleteHouseBody
     * @return
     */
    @POST("garbage/property/userPropertyVillageHouse/delete")
    rx.Observable<BaseResultEntity<Object>> propertyHouseDelete(@Body Map<String, Object> deleteHouseBody);

    /**
     * 更新房屋列表
     * @param deleteHouseBody
     * @return
     */
    @POST("garbage/property/userPropertyVillageHouse/updateBind")
    rx.Observable<BaseResultEntity<Object>> propertyHouseBindUpdate(@Body Map<String, Object> deleteHouseBody);

    /**
     * 用户微信支付
     * @param body
     * @return
     */
    @POST("garbage/app/orderPay/pay")
    rx.Observable<BaseResultEntity<WXPaySuccessBean>> wxPay(@Body Map<String, Object> body);

    /**
     * 用户支付宝支付
     * @param body
     * @return
     */
    @POST("garbage/app/alipayOrder/pay")
    rx.Observable<BaseResultEntity<ZFBPaySuccessBean>> zfbPay(@Body Map<String, Object> body);

    /**
     * 用户支付宝物业服务支付
     * @param body
     * @return
     */
    @POST("garbage/app/alipayOrder/propertyServeOrderPay")
    rx.Observable<BaseResultEntity<ZFBPaySuccessBean>> zFBToPropertyPay(@Body Map<String, Object> body);

    /**
     * 用户微信物业服务支付
     * @param body
     * @return
     */
    @POST("garbage/app/appOrder/payPropertyService")
    rx.Observable<BaseResultEntity<WXPaySuccessBean>> wXToPropertyPay(@Body Map<String, Object> body);

    /**
     * 用户微信抛成服务支付
     * @param body
     * @return
     */
    @POST("garbage/app/appOrder/payMerchantService")
    rx.Observable<BaseResultEntity<WXPaySuccessBean>> wXToThrowPay(@Body Map<String, Object> body);

    /**
     * 用户支付宝抛成服务支付
     * @param body
     * @return
     */
    @POST("garbage/app/alipayOrder/merchantServeOrderPay")
    rx.Observable<BaseResultEntity<ZFBPaySuccessBean>> zFBToThrowPay(@Body Map<String, Object> body);

}
