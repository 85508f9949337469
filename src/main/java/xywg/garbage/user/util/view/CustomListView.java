package xywg.garbage.user.util.view;

import android.content.Context;
import android.util.AttributeSet;

import xywg.garbage.user.adapter.CustomListAdapter;

/**
 * 商品属性值列表：CustomListAdapter 给出的子 View 从左到右排列，排满一行换行
 */
public class CustomListView extends FlowLayout {

    /**
     * Set by CustomListAdapter.refresh before it replaces the children. FlowLayout places its
     * children only when its bounds change; after a refresh the same-sized view holds new children,
     * so from then on every layout pass places them.
     */
    private static boolean addChildType = false;

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setAddChildType(boolean type) {
        addChildType = type;
    }

    /**
     * The adapter builds all its item views at once and adds them here.
     */
    public void setAdapter(CustomListAdapter adapter) {
        adapter.bindListView(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed || addChildType, left, top, right, bottom);
    }
}
