package xywg.garbage.user.property.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.net.bean.PropertyHouseBean;
import xywg.garbage.user.net.bean.PropertyHouseDetailBean;
import xywg.garbage.user.net.bean.PropertyPayStatusBean;
import xywg.garbage.user.net.bean.PropertyPaymentDetailBean;
import xywg.garbage.user.net.bean.PropertyPaymentRecordListBean;
import xywg.garbage.user.net.bean.PropertyQuestionBean;
import xywg.garbage.user.net.bean.PropertyQuestionListBean;
import xywg.garbage.user.net.bean.UseScoreBean;
import xywg.garbage.user.net.bean.WXPaySuccessBean;
import xywg.garbage.user.net.bean.ZFBPaySuccessBean;
import xywg.garbage.user.request.PropertyRequest;

/**
 * 物业缴费的数据：把 PropertyRequest 的回调结果放进 LiveData，页面观察它们。
 * Results the screens keep watching (houses, house detail, payment records) live in fields and
 * are filled by the load methods; one-off results (delete, bind, pay, score, detail) get a new
 * LiveData per call. A null response leaves the LiveData unset, so observers only see real data.
 */
public final class PropertyRepository {

    private final PropertyRequest request;

    private final MutableLiveData<List<PropertyHouseBean>> houses = new MutableLiveData<>();

    private final MutableLiveData<PropertyHouseDetailBean> houseDetail = new MutableLiveData<>();

    private final MutableLiveData<List<PropertyPaymentRecordListBean>> paymentRecords = new MutableLiveData<>();

    /**
     * Created and loaded on the first getQuestion call.
     */
    private MutableLiveData<PropertyQuestionBean> question;

    /**
     * The context must be an activity (RxAppCompatActivity): PropertyRequest ties its requests to
     * it.
     */
    public PropertyRepository(Context context) {
        request = new PropertyRequest(context);
    }

    public final MutableLiveData<List<PropertyHouseBean>> getHouses() {
        return houses;
    }

    /**
     * A null list from the server is delivered as an empty list, so the screens show no houses.
     */
    public final void loadHouses() {
        request.getPropertyHouseList(new HttpOnNextListener<List<PropertyHouseBean>>() {
            @Override
            public void onNext(List<PropertyHouseBean> list) {
                houses.setValue(list == null ? new ArrayList<>() : list);
            }
        });
    }

    public final MutableLiveData<Object> deleteHouse(int id) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        request.deleteHouse(new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // The server may answer success with an empty body; the delete still happened.
                result.setValue(o == null ? new Object() : o);
            }
        }, id);
        return result;
    }

    /**
     * 绑定（或编辑）房屋；id 为空串时新增
     */
    public final MutableLiveData<Object> addHouse(String id, int merchantId, String address, String areaId,
                                                  int villageId, String villageName, int houseId,
                                                  String houseName, String householdName, String code) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        request.bindHouse(new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                result.setValue(o == null ? new Object() : o);
            }
        }, id, merchantId, address, areaId, villageId, villageName, houseId, houseName, householdName, code);
        return result;
    }

    public final MutableLiveData<PropertyHouseDetailBean> getHouseDetail() {
        return houseDetail;
    }

    public final void loadHouseDetail(int houseId) {
        request.getHouseDetail(new HttpOnNextListener<PropertyHouseDetailBean>() {
            @Override
            public void onNext(PropertyHouseDetailBean bean) {
                if (bean != null) {
                    houseDetail.setValue(bean);
                }
            }
        }, houseId);
    }

    /**
     * Months of this year and next with their paid state, for the month picker.
     */
    public final MutableLiveData<PropertyPayStatusBean> getPayStatus(int houseId) {
        MutableLiveData<PropertyPayStatusBean> result = new MutableLiveData<>();
        request.getHousePaymentStatus(new HttpOnNextListener<PropertyPayStatusBean>() {
            @Override
            public void onNext(PropertyPayStatusBean bean) {
                if (bean != null) {
                    result.setValue(bean);
                }
            }
        }, houseId);
        return result;
    }

    /**
     * The server is asked for one page of one question; the first one, if any, is shown as the
     * tip.
     */
    public final MutableLiveData<PropertyQuestionBean> getQuestion() {
        if (question == null) {
            question = new MutableLiveData<>();
            request.getPropertyQuestion(new HttpOnNextListener<PropertyQuestionListBean>() {
                @Override
                public void onNext(PropertyQuestionListBean bean) {
                    if (bean != null && bean.getRecords() != null && !bean.getRecords().isEmpty()) {
                        question.setValue(bean.getRecords().get(0));
                    }
                }
            });
        }
        return question;
    }

    /**
     * ifDiscount true asks how far the user's points cover price; the bean carries the points
     * used and the amount left to pay.
     */
    public final MutableLiveData<UseScoreBean> useScore(boolean ifDiscount, double price) {
        MutableLiveData<UseScoreBean> result = new MutableLiveData<>();
        request.useScore2(new HttpOnNextListener<UseScoreBean>() {
            @Override
            public void onNext(UseScoreBean bean) {
                if (bean != null) {
                    result.setValue(bean);
                }
            }
        }, "", ifDiscount ? 1 : 0, price);
        return result;
    }

    public final MutableLiveData<WXPaySuccessBean> payByWechat(int houseId, String monthType, String roomNo,
                                                               double propertyFee, double payFee, int payScore,
                                                               double scoreGarbage, double scoreMission,
                                                               String yearMonthStart, String yearMonthEnd,
                                                               double scorePrice) {
        MutableLiveData<WXPaySuccessBean> result = new MutableLiveData<>();
        request.payWechat(new HttpOnNextListener<WXPaySuccessBean>() {
            @Override
            public void onNext(WXPaySuccessBean bean) {
                if (bean != null) {
                    result.setValue(bean);
                }
            }
        }, houseId, monthType, roomNo, propertyFee, payFee, payScore, scoreGarbage, scoreMission,
                yearMonthStart, yearMonthEnd, scorePrice);
        return result;
    }

    public final MutableLiveData<ZFBPaySuccessBean> payByAlipay(int houseId, String monthType, String roomNo,
                                                                double propertyFee, double payFee, int payScore,
                                                                double scoreGarbage, double scoreMission,
                                                                String yearMonthStart, String yearMonthEnd,
                                                                double scorePrice) {
        MutableLiveData<ZFBPaySuccessBean> result = new MutableLiveData<>();
        request.payAlipay(new HttpOnNextListener<ZFBPaySuccessBean>() {
            @Override
            public void onNext(ZFBPaySuccessBean bean) {
                if (bean != null) {
                    result.setValue(bean);
                }
            }
        }, houseId, monthType, roomNo, propertyFee, payFee, payScore, scoreGarbage, scoreMission,
                yearMonthStart, yearMonthEnd, scorePrice);
        return result;
    }

    /**
     * Called after a payment failed or was cancelled: gives up the payment order with this code
     * so the house is no longer held by it. Nothing comes back.
     */
    public final void bindHouse(String code) {
        request.giveUpPayment(code);
    }

    public final MutableLiveData<PropertyPaymentDetailBean> getPaymentDetail(int id) {
        MutableLiveData<PropertyPaymentDetailBean> result = new MutableLiveData<>();
        request.getPaymentDetail(new HttpOnNextListener<PropertyPaymentDetailBean>() {
            @Override
            public void onNext(PropertyPaymentDetailBean bean) {
                if (bean != null) {
                    result.setValue(bean);
                }
            }
        }, id);
        return result;
    }

    public final MutableLiveData<List<PropertyPaymentRecordListBean>> getPaymentRecords() {
        return paymentRecords;
    }

    /**
     * The record API is declared untyped, so Gson has already turned the month groups into maps
     * and lists; they are converted back into PropertyPaymentRecordListBean here. A null body
     * gives an empty list.
     */
    public final void loadPaymentRecords() {
        request.getPropertyPaymentRecord(new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                List<PropertyPaymentRecordListBean> records = null;
                if (o != null) {
                    Gson gson = new Gson();
                    records = gson.fromJson(gson.toJson(o), new TypeToken<List<PropertyPaymentRecordListBean>>() {
                    }.getType());
                }
                paymentRecords.setValue(records == null ? new ArrayList<>() : records);
            }
        });
    }
}
