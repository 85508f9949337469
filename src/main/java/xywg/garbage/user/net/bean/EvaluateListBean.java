/*
 * Holds a page of evaluations and implements Parcelable. It carries four int counters, the
 * EvaluateBean list and several goods and activity identifiers. The list is parcelled element by
 * element through EvaluateBean's own writeToParcel and CREATOR, so its layout depends on that
 * class's sequence as well as this one.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvaluateListBean implements Parcelable {

    /**
     * The four counters are stored independently. Nothing here checks that total equals their sum
     * or the list size.
     */
    private int total;
    private int badEvaluate;
    private int centerEvaluate;
    private int goodEvaluate;
    private List<EvaluateBean> list;
    private int goodsId;
    private String typeId;
    private String goodsType;
    private String activityId;
    private String activityType;

    public EvaluateListBean() {

    }

    /**
     * Reads fields in the sequence writeToParcel writes them. createTypedArrayList returns a new
     * ArrayList built with EvaluateBean.CREATOR, or null when a null list was written.
     */
    protected EvaluateListBean(Parcel in) {
        total = in.readInt();
        badEvaluate = in.readInt();
        centerEvaluate = in.readInt();
        goodEvaluate = in.readInt();
        // This read must use EvaluateBean.CREATOR to match writeTypedList. Reading with any other
        // creator would misread each element and everything after the list.
        list = in.createTypedArrayList(EvaluateBean.CREATOR);
        goodsId = in.readInt();
        typeId = in.readString();
        goodsType = in.readString();
        activityId = in.readString();
        activityType = in.readString();
    }

    public static final Creator<EvaluateListBean> CREATOR = new Creator<EvaluateListBean>() {
        @Override
        public EvaluateListBean createFromParcel(Parcel in) {
            return new EvaluateListBean(in);
        }

        @Override
        public EvaluateListBean[] newArray(int size) {
            return new EvaluateListBean[size];
        }
    };

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public int getBadEvaluate() {
        return badEvaluate;
    }

    public int getCenterEvaluate() {
        return centerEvaluate;
    }

    public int getGoodEvaluate() {
        return goodEvaluate;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    /**
     * Returns the stored reference, which may be null when no list was set or the parcelled list
     * was null.
     */
    public List<EvaluateBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBadEvaluate(int badEvaluate) {
        this.badEvaluate = badEvaluate;
    }

    public void setCenterEvaluate(int centerEvaluate) {
        this.centerEvaluate = centerEvaluate;
    }

    public void setGoodEvaluate(int goodEvaluate) {
        this.goodEvaluate = goodEvaluate;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setList(List<EvaluateBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the fields and list elements hold only ints and Strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(badEvaluate);
        dest.writeInt(centerEvaluate);
        dest.writeInt(goodEvaluate);
        // writeTypedList writes the element count and then each element through its writeToParcel.
        // For a null list it writes -1, which the reading side turns back into null.
        dest.writeTypedList(list);
        dest.writeInt(goodsId);
        dest.writeString(typeId);
        dest.writeString(goodsType);
        dest.writeString(activityId);
        dest.writeString(activityType);
    }
}
