package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dustbin or site on the map, passed to the map screen as a Parcelable. lat and lng are
 * its position; the client also uses a bean of its own to hold the current location. distance
 * is the distance from the user in km as the server sends it.
 */
public class DustbinBean implements Parcelable {
    private int id;
    private String deviceName;
    private String address;
    private int status;
    private String distance;
    private double lat;
    private double lng;

    public DustbinBean() {
    }

    protected DustbinBean(Parcel in) {
        id = in.readInt();
        deviceName = in.readString();
        address = in.readString();
        status = in.readInt();
        distance = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public static final Creator<DustbinBean> CREATOR = new Creator<DustbinBean>() {
        @Override
        public DustbinBean createFromParcel(Parcel in) {
            return new DustbinBean(in);
        }

        @Override
        public DustbinBean[] newArray(int size) {
            return new DustbinBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public String getDistance() {
        return distance;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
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
        dest.writeString(deviceName);
        dest.writeString(address);
        dest.writeInt(status);
        dest.writeString(distance);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }
}
