/*
 * Holds one property pair, a parent name and a property name, and parcels them as two strings that
 * are read back in the same order. It is also marked Serializable. Code outside the class reaches
 * its protected Parcel constructor through CREATOR, which PhoneRecycleOrderListBean uses to
 * rebuild its detailList.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneRecyclePropertyBean implements Parcelable, java.io.Serializable {

    private String parentName;

    private String propertyName;

    public static final Creator<PhoneRecyclePropertyBean> CREATOR = new Creator<PhoneRecyclePropertyBean>() {
        @Override
        public PhoneRecyclePropertyBean createFromParcel(Parcel source) {
            return new PhoneRecyclePropertyBean(source);
        }

        @Override
        public PhoneRecyclePropertyBean[] newArray(int size) {
            return new PhoneRecyclePropertyBean[size];
        }
    };

    /**
     * Reads parentName, then propertyName, matching writeToParcel. Swapping either side would
     * silently exchange the two values.
     */
    protected PhoneRecyclePropertyBean(Parcel in) {
        parentName = in.readString();
        propertyName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentName);
        dest.writeString(propertyName);
    }

}
