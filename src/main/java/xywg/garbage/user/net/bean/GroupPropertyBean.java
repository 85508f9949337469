/*
 * Holds one group-buy spec entry of a goods item: ids, stock, prices, image and parameter list.
 * Every field has a getter and some have setters; color, createTime, modifyTime, size and specs
 * are final and set to empty strings by the only constructor, with no setter for them. Parcelling
 * goes through a private Creator installed in a static block, and writeToParcel writes a single
 * int that createFromParcel reads and discards.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团商品信息
 */
public final class GroupPropertyBean implements Parcelable {

    public static final Parcelable.Creator<GroupPropertyBean> CREATOR;
    private int id;
    private int merchantCommodityId;//商品ID
    private int orgId;//机构ID
    private int count;//数量
    private double exchangeScore;//兑换积分
    private final String color;//颜色
    private final String createTime;//创建时间
    private int createUser;//创建人
    private int isDel;//是否删除
    private double exchangePrice;
    /**
     * groupPrice is text rather than a number and starts empty, both here and in the constructor,
     * so any arithmetic needs it parsed first.
     */
    private String groupPrice = "";//参与拼团价格
    private int groupQuantity;//库存
    private final String modifyTime;
    private int modifyUser;
    private String picUrl = ""; //图片
    private final String size;//尺寸
    private final String specs;//规格
    private double unitPrice;//零售价
    /**
     * Starts as an empty list, so getParameterList returns non-null unless setParameterList is
     * given null.
     */
    private List<String> parameterList = new ArrayList<String>();

    public final void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getColor() {
        return this.color;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final int getCreateUser() {
        return this.createUser;
    }

    public final double getExchangePrice() {
        return this.exchangePrice;
    }

    public final double getExchangeScore() {
        return this.exchangeScore;
    }

    public final String getGroupPrice() {
        return this.groupPrice;
    }

    public final int getId() {
        return this.id;
    }

    public final int getMerchantCommodityId() {
        return this.merchantCommodityId;
    }

    public final String getModifyTime() {
        return this.modifyTime;
    }

    public final int getModifyUser() {
        return this.modifyUser;
    }

    public final int getOrgId() {
        return this.orgId;
    }


    public final List<String> getParameterList() {
        return this.parameterList;
    }

    public final String getPicUrl() {
        return this.picUrl;
    }

    public final double getUnitPrice() {
        return this.unitPrice;
    }

    /**
     * Named like a boolean test but returns the int flag as stored.
     */
    public final int isDel() {
        return this.isDel;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setExchangeScore(double exchangeScore) {
        this.exchangeScore = exchangeScore;
    }

    public final int getGroupQuantity() {
        return this.groupQuantity;
    }

    public final void setGroupQuantity(int groupQuantity) {
        this.groupQuantity = groupQuantity;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getSpecs() {
        return this.specs;
    }

    // "size" and "color" pick their field, any other name falls back to specs
    public final String getParameter(String parameterName) {
        return "size".equals(parameterName) ? this.size : ("color".equals(parameterName) ? this.color : this.specs);
    }

    public final void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public final void setMerchantCommodityId(int merchantCommodityId) {
        this.merchantCommodityId = merchantCommodityId;
    }

    public final void setParameterList(List<String> parameterList) {
        this.parameterList = parameterList;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The int 1 written here is what createFromParcel consumes with readInt, keeping the
        // parcel position in step.
        out.writeInt(1);
    }

    /**
     * The field initialisers for groupPrice, picUrl and parameterList already ran before this
     * body, so those three assignments replace equal values; the final fields must be assigned
     * here because Java requires each final field to be set exactly once in every constructor.
     */
    public GroupPropertyBean() {
        this.color = "";
        this.createTime = "";
        this.groupPrice = "";
        this.modifyTime = "";
        this.picUrl = "";
        this.size = "";
        this.specs = "";
        this.parameterList = new ArrayList<>();
    }

    // only a marker int is parcelled, so unparcelling yields a fresh empty bean
    private static final class Creator implements Parcelable.Creator<GroupPropertyBean> {

        @Override
        public final GroupPropertyBean createFromParcel(Parcel parcel) {
            parcel.readInt();
            return new GroupPropertyBean();
        }

        @Override
        public final GroupPropertyBean[] newArray(int size) {
            return new GroupPropertyBean[size];
        }
    }

    static {

        // CREATOR is final and assigned in this static initialiser, which runs once when the class
        // is first initialised, before any unparcelling can read it.
        CREATOR = new GroupPropertyBean.Creator();
    }
}
