/*
 * Holds a delivery contact (name, phone, village, address and parent house) and makes it
 * Parcelable for passing between Android components. writeToParcel and the Parcel constructor
 * share one fixed order of seven values, so a field added to one must be added at the same
 * position in the other. The getters and setters only store and return values.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryInfoBean implements Parcelable {

    private String address;
    /**
     * houseParentId and villageId are ints that default to 0. Their matching names are separate
     * Strings, and nothing keeps an id and its name in step.
     */
    private int houseParentId;
    private String houseParentName;
    private String name;
    private String phone;
    private int villageId;
    private String villageName;

    public DeliveryInfoBean() {
    }

    /**
     * Reads name, phone, villageName, villageId, address, houseParentId and houseParentName,
     * mixing strings and ints. Any mismatch with writeToParcel would misread every later field.
     */
    protected DeliveryInfoBean(Parcel in) {
        name = in.readString();
        phone = in.readString();
        villageName = in.readString();
        villageId = in.readInt();
        address = in.readString();
        houseParentId = in.readInt();
        houseParentName = in.readString();
    }

    /**
     * Used by Android to unmarshal instances; newArray allocates an array filled with nulls.
     */
    public static final Creator<DeliveryInfoBean> CREATOR = new Creator<DeliveryInfoBean>() {
        @Override
        public DeliveryInfoBean createFromParcel(Parcel in) {
            return new DeliveryInfoBean(in);
        }

        @Override
        public DeliveryInfoBean[] newArray(int size) {
            return new DeliveryInfoBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public int getHouseParentId() {
        return houseParentId;
    }

    public String getHouseParentName() {
        return houseParentName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHouseParentId(int houseParentId) {
        this.houseParentId = houseParentId;
    }

    public void setHouseParentName(String houseParentName) {
        this.houseParentName = houseParentName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(villageName);
        dest.writeInt(villageId);
        dest.writeString(address);
        dest.writeInt(houseParentId);
        dest.writeString(houseParentName);
    }
}
