/*
 * Renders product attribute values as chips in an adapter-backed list, styling each one from a
 * parallel list of state codes. getView reuses recycled rows through a holder kept in the view
 * tag, sets the value text, then picks the text color and background from the state at the same
 * position. Both lists are read with the same index, so attributeTypes must hold at least as many
 * entries as attributes.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.GoodsDetailParameterBean;

public class AttributeAdapter extends CustomListAdapter {

    private List<GoodsDetailParameterBean.DataBean> attributes;
    //对应的属性类型 :: 普通、选中、不可选中
    private List<Integer> attributeTypes;

    private LayoutInflater inflater;

    private Context context;

    public AttributeAdapter(Context context, List<GoodsDetailParameterBean.DataBean> attributes,
                            List<Integer> attributeTypes) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.attributes = attributes;
        this.attributeTypes = attributeTypes;

    }

    @Override
    public int getCount() {
        // The row count comes only from attributes; attributeTypes is indexed with the same
        // positions.
        return attributes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttributeHolder holder;
        // A fresh row is inflated and its holder stored as the view tag; a recycled row returns
        // that tag, so findViewById runs once per view.
        if (convertView == null) {
            holder = new AttributeHolder();
            convertView = inflater.inflate(R.layout.fragment_select_attribute_type_item, parent, false);
            holder.nameView = convertView.findViewById(R.id.attribute_name);
            convertView.setTag(holder);
        } else {
            holder = (AttributeHolder) convertView.getTag();
        }
        holder.nameView.setText(attributes.get(position).getValue());

        // The Integer is unboxed here, so a null entry throws; a code other than 0, 1 or 2 leaves
        // the colors and background the reused view last had.
        switch (attributeTypes.get(position)) {
            case 0://普通
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_black));
                holder.nameView.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius));
                break;
            case 1://选中
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                holder.nameView.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius));
                break;
            case 2://不可选中
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_txt_4));
                holder.nameView.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius));
                break;
        }
        return convertView;
    }

    class AttributeHolder {
        private TextView nameView;
    }
}
