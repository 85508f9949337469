/*
 * Holds a list of records together with a separate total count; each record is a nested ListBean.
 * The outer class is a plain holder. Only ListBean is Parcelable, so a single record can be passed
 * between Android components but the wrapper cannot. ListBean's writeToParcel sets a field order,
 * and its Parcel constructor and readFromParcel both read the fields back in that order, so these
 * three methods must change together.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ToThrowListBean {
    private List<ListBean> list;
    /**
     * total is set on its own. Nothing in this class ties it to list.size().
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public static class ListBean implements Parcelable {
        /**
         * Android uses this to rebuild a ListBean from a Parcel. newArray returns an array of the
         * given length, filled with nulls.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
        private String createTime;
        private String createUserName;
        /**
         * The ints and the double default to 0 until they are set or read from a Parcel.
         */
        private int id;
        private int period;
        private double price;
        private int isDiscount;
        private int status;
        private String typeName;
        private String periodName;
        private String typeCode;

        public ListBean() {
        }

        /**
         * Mirrors writeToParcel exactly: two strings, two ints, a double, two ints, then three
         * strings. For example, reading price before period would interpret part of the double's
         * bytes as an int and misalign every later field.
         */
        protected ListBean(Parcel in) {
            createTime = in.readString();
            createUserName = in.readString();
            id = in.readInt();
            period = in.readInt();
            price = in.readDouble();
            isDiscount = in.readInt();
            status = in.readInt();
            typeName = in.readString();
            periodName = in.readString();
            typeCode = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public int getId() {
            return id;
        }

        public int getIsDiscount() {
            return isDiscount;
        }

        public int getPeriod() {
            return period;
        }

        public String getPeriodName() {
            return periodName;
        }

        public double getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        /**
         * Overwrites an existing instance using the same reads as the constructor, in the same
         * order.
         */
        public void readFromParcel(Parcel in) {
            createTime = in.readString();
            createUserName = in.readString();
            id = in.readInt();
            period = in.readInt();
            price = in.readDouble();
            isDiscount = in.readInt();
            status = in.readInt();
            typeName = in.readString();
            periodName = in.readString();
            typeCode = in.readString();
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDiscount(int isDiscount) {
            this.isDiscount = isDiscount;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createTime);
            dest.writeString(createUserName);
            dest.writeInt(id);
            dest.writeInt(period);
            dest.writeDouble(price);
            dest.writeInt(isDiscount);
            dest.writeInt(status);
            dest.writeString(typeName);
            dest.writeString(periodName);
            dest.writeString(typeCode);
        }
    }
}
