/*
 * Describes one spec group of a goods item, a title and column label with a list of values, and
 * tracks which value is selected. It and its nested value type implement Parcelable so they can
 * travel in a Bundle or Intent; each writeToParcel writes fields in exactly the order its Parcel
 * constructor reads them, and that order must stay matched. selectedPosition starts at -1, outside
 * any list index.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsDetailParameterBean implements Parcelable {
    /**
     * 参数类型
     */
    private String title;
    /**
     * 参数规格列
     */
    private String column;
    /**
     * 参数规格数据
     */
    private List<DataBean> list;
    /**
     * 选中当前参数规格索引
     */
    private int selectedPosition = -1;

    /**
     * One selectable value; its only constructor takes a Parcel and is protected, so callers
     * outside the package and subclasses get instances through CREATOR.
     */
    public static class DataBean implements Parcelable {
        /**
         * data数据
         */
        private String value;
        /**
         * 该规格是否可选择
         */
        private boolean canSelect = true;

        protected DataBean(Parcel in) {
            value = in.readString();
            // The boolean travels as a byte, written as 1 for true and 0 for false below; any
            // non-zero byte reads back as true.
            canSelect = in.readByte() != 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getValue() {
            return value;
        }

        public boolean isCanSelect() {
            return canSelect;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCanSelect(boolean canSelect) {
            this.canSelect = canSelect;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(value);
            dest.writeByte((byte) (canSelect ? 1 : 0));
        }
    }


    protected GoodsDetailParameterBean(Parcel in) {
        title = in.readString();
        column = in.readString();
        // selectedPosition is read before the list, matching writeToParcel, which writes it before
        // the list; swapping either side would misread the stream.
        selectedPosition = in.readInt();
        // createTypedArrayList rebuilds each DataBean through DataBean.CREATOR; a null list
        // written by writeTypedList comes back as null.
        list = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<GoodsDetailParameterBean> CREATOR = new Creator<GoodsDetailParameterBean>() {
        @Override
        public GoodsDetailParameterBean createFromParcel(Parcel in) {
            return new GoodsDetailParameterBean(in);
        }

        @Override
        public GoodsDetailParameterBean[] newArray(int size) {
            return new GoodsDetailParameterBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getColumn() {
        return column;
    }


    public List<DataBean> getList() {
        return list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    /**
     * No bounds check; the caller must pass -1 or an index inside list.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(column);
        dest.writeInt(selectedPosition);
        dest.writeTypedList(list);
    }
}
