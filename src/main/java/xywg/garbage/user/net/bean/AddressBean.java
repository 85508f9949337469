package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A receiving address, passed to the edit screen as a Parcelable. province holds the
 * comma-joined region ids and provinceName the region names; defaultAddress is the flag "1" or
 * "0" as a String, read through isDefaultAddress. source is set on the client to tell the
 * receivers of an address event where it came from ("list", "edit" or "delete").
 */
public class AddressBean implements Parcelable {
    private int id;
    private String userName;
    private String userTel;
    private String province;
    private String provinceName;
    private String villageId;
    private String villageName;
    private String address;
    private String defaultAddress;
    private String source;

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        id = in.readInt();
        userName = in.readString();
        userTel = in.readString();
        province = in.readString();
        provinceName = in.readString();
        villageId = in.readString();
        villageName = in.readString();
        address = in.readString();
        defaultAddress = in.readString();
        source = in.readString();
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getAddress() {
        return address;
    }

    public String isDefaultAddress() {
        return defaultAddress;
    }

    public String getSource() {
        return source;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userName);
        dest.writeString(userTel);
        dest.writeString(province);
        dest.writeString(provinceName);
        dest.writeString(villageId);
        dest.writeString(villageName);
        dest.writeString(address);
        dest.writeString(defaultAddress);
        dest.writeString(source);
    }
}
