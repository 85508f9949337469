package xywg.garbage.user.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;

/**
 * Adapter of the home-making order list. outer is the fragment that owns it: the dialogs opened
 * from a row (HomeMakingOrderCallback) reach the fragment's presenter through it.
 */
abstract class HomeMakingOrderViewHolder extends BaseQuickAdapter<HomeMakingOrderDetailBean, BaseViewHolder> {

    final HomeMakingOrderListFragment outer;

    HomeMakingOrderViewHolder(HomeMakingOrderListFragment outer, int layoutResId, List<HomeMakingOrderDetailBean> data) {
        super(layoutResId, data);
        this.outer = outer;
    }
}
