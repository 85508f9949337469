/*
 * Shows one group of goods specification values as a list and styles each entry by a matching list
 * of integer states. getView reads the value text and the state at the same position. It reuses
 * the Holder cached on a recycled view, so findViewById runs only when a row is first inflated.
 */
package xywg.garbage.user.group.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import xywg.garbage.user.R
import xywg.garbage.user.adapter.CustomListAdapter
import xywg.garbage.user.net.bean.GoodsDetailParameterBean

class GroupSpecsGroupAdapter(private val context: Context, private val spec_key: List<GoodsDetailParameterBean.DataBean>, private val hashMap: List<Int>) : CustomListAdapter() {

    override fun getCount(): Int {
        return spec_key.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: Holder? = null
        var convertView = convertView
        // A null convertView means a new row, which is inflated and given its Holder as the tag.
        // Otherwise the tag set here earlier is read back.
        if (convertView == null) {
            holder = Holder()
            convertView = View.inflate(context, R.layout.item_group_select_attr_child, parent)
            holder!!.attributeName = convertView!!.findViewById(R.id.attribute_name) as TextView
            convertView!!.tag = holder
        } else {
            holder = convertView!!.tag as Holder
        }
        holder!!.attributeName?.setText(spec_key[position].getValue())
        val selectState = hashMap[position]
        val tv = holder!!.attributeName
        // 0: unselected, 1: selected, 2: unavailable
        when (selectState) {
            0 -> {
                tv!!.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                tv.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius))
            }
            1 -> {
                tv!!.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                tv.setBackground(ContextCompat.getDrawable(context, R.drawable.group_shape_select_attr_child))
            }
            2 -> {
                tv!!.setTextColor(ContextCompat.getColor(context, R.color.color_txt_4))
                tv.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius))
            }
        }
        return convertView
    }

    internal class Holder {
        var attributeName: TextView? = null
    }
}
