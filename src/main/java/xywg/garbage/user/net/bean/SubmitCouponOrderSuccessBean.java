/*
 * Carries three strings returned after a coupon order is submitted, and can be passed between
 * Android components as a Parcelable. writeToParcel writes orderNo, code and couponCodes in that
 * order, and the Parcel constructor reads them back in the same order. Reordering either side
 * alone would swap the values between fields.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitCouponOrderSuccessBean implements Parcelable {
    /**
     * Android uses this to rebuild the bean from a Parcel. A string that was written as null is
     * read back as null.
     */
    public static final Creator<SubmitCouponOrderSuccessBean> CREATOR = new Creator<SubmitCouponOrderSuccessBean>() {
        @Override
        public SubmitCouponOrderSuccessBean createFromParcel(Parcel in) {
            return new SubmitCouponOrderSuccessBean(in);
        }

        @Override
        public SubmitCouponOrderSuccessBean[] newArray(int size) {
            return new SubmitCouponOrderSuccessBean[size];
        }
    };
    private String orderNo;
    private String code;
    private String couponCodes;

    public SubmitCouponOrderSuccessBean() {
    }

    protected SubmitCouponOrderSuccessBean(Parcel in) {
        orderNo = in.readString();
        code = in.readString();
        couponCodes = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only strings and no file descriptors.
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getCouponCodes() {
        return couponCodes;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponCodes(String couponCodes) {
        this.couponCodes = couponCodes;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(code);
        dest.writeString(couponCodes);
    }
}
