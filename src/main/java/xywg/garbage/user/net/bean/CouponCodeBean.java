/*
 * Pairs a coupon code string with an int id and an int status, and makes the three Parcelable.
 * writeToParcel and the Parcel constructor both use the order id, couponCode, status, which must
 * stay aligned.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponCodeBean implements Parcelable {

    /**
     * The fields are declared further down. Where they are declared does not matter; only that
     * these reads follow the write order.
     */
    protected CouponCodeBean(Parcel in) {
        id = in.readInt();
        couponCode = in.readString();
        status = in.readInt();
    }

    public static final Creator<CouponCodeBean> CREATOR = new Creator<CouponCodeBean>() {
        @Override
        public CouponCodeBean createFromParcel(Parcel in) {
            return new CouponCodeBean(in);
        }

        @Override
        public CouponCodeBean[] newArray(int size) {
            return new CouponCodeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(couponCode);
        dest.writeInt(status);
    }

    private int id;
    private String couponCode;
    /**
     * Being an int, status defaults to 0 when it is never set or read.
     */
    private int status;

    public CouponCodeBean() {
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
