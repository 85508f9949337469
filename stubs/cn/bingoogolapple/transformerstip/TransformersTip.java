/*
 * Stand-in for BGATransformersTip's cn.bingoogolapple.transformerstip.TransformersTip: a
 * PopupWindow showing a content view (inflated from a layout or given) in a bubble: a rounded box
 * in the background colour with a soft shadow and an arrow on one side, placed next to an anchor
 * view. Positions are bit sets as in the library's gravity constants: vertical TO_TOP 1,
 * ALIGN_TOP 2, CENTER 4, ALIGN_BOTTOM 8, TO_BOTTOM 16; horizontal TO_START 32, ALIGN_START 64,
 * CENTER 128, ALIGN_END 256, TO_END 512. The arrow gravity says where the arrow sits on the bubble
 * (e.g. 129: on the top edge, centred); the tip gravity where the bubble sits by the anchor (e.g.
 * 144: below it, centred). A bubble that would leave the screen is moved back onto it. Subclasses
 * bind the content in initView, called once from the constructor. It needs no resources.
 */
package cn.bingoogolapple.transformerstip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class TransformersTip extends PopupWindow {

    private static final int TO_TOP = 1;
    private static final int ALIGN_TOP = 1 << 1;
    private static final int V_CENTER = 1 << 2;
    private static final int ALIGN_BOTTOM = 1 << 3;
    private static final int TO_BOTTOM = 1 << 4;
    private static final int TO_START = 1 << 5;
    private static final int ALIGN_START = 1 << 6;
    private static final int H_CENTER = 1 << 7;
    private static final int ALIGN_END = 1 << 8;
    private static final int TO_END = 1 << 9;

    private final View anchorView;
    private final View tipView;
    private final float density;

    private int arrowGravity = TO_BOTTOM | H_CENTER;
    private int bgColor = Color.WHITE;
    private int shadowColor = 0x33000000;
    private int arrowHeight;
    private int radius;
    private int arrowOffsetX;
    private int arrowOffsetY;
    private int shadowSize;
    private int tipGravity = TO_TOP | H_CENTER;
    private int tipOffsetX;
    private int tipOffsetY;
    private boolean backgroundDimEnabled;
    /** The room made for the arrow and shadow when last shown, taken back before showing again. */
    private final int[] addedPadding = new int[4];

    public TransformersTip(View anchorView, int layoutId) {
        this(anchorView, LayoutInflater.from(anchorView.getContext()).inflate(layoutId, null));
    }

    public TransformersTip(View anchorView, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchorView = anchorView;
        this.tipView = contentView;
        density = anchorView.getResources().getDisplayMetrics().density;
        arrowHeight = dp(6);
        radius = dp(4);
        shadowSize = dp(6);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setClippingEnabled(false);
        setDismissOnTouchOutside(true);
        initView(contentView);
    }

    /** Binds the content view; called once from the constructor. */
    protected void initView(View contentView) {
    }

    private int dp(int value) {
        return Math.round(value * density);
    }

    public TransformersTip setArrowGravity(int arrowGravity) {
        this.arrowGravity = arrowGravity;
        return this;
    }

    public TransformersTip setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TransformersTip setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public TransformersTip setArrowHeightDp(int arrowHeightDp) {
        arrowHeight = dp(arrowHeightDp);
        return this;
    }

    public TransformersTip setRadiusDp(int radiusDp) {
        radius = dp(radiusDp);
        return this;
    }

    public TransformersTip setArrowOffsetXDp(int offsetXDp) {
        arrowOffsetX = dp(offsetXDp);
        return this;
    }

    public TransformersTip setArrowOffsetYDp(int offsetYDp) {
        arrowOffsetY = dp(offsetYDp);
        return this;
    }

    public TransformersTip setShadowSizeDp(int shadowSizeDp) {
        shadowSize = dp(shadowSizeDp);
        return this;
    }

    public TransformersTip setTipGravity(int tipGravity) {
        this.tipGravity = tipGravity;
        return this;
    }

    public TransformersTip setTipOffsetXDp(int offsetXDp) {
        tipOffsetX = dp(offsetXDp);
        return this;
    }

    public TransformersTip setTipOffsetYDp(int offsetYDp) {
        tipOffsetY = dp(offsetYDp);
        return this;
    }

    /** Whether the screen behind the bubble is dimmed while it shows. */
    public TransformersTip setBackgroundDimEnabled(boolean enabled) {
        backgroundDimEnabled = enabled;
        return this;
    }

    /** Whether a touch outside the bubble (or back) closes it. */
    public TransformersTip setDismissOnTouchOutside(boolean dismiss) {
        setOutsideTouchable(dismiss);
        setFocusable(dismiss);
        return this;
    }

    public void dismissTip() {
        dismiss();
    }

    /** Draws the bubble behind the content, places it by the anchor and shows it. */
    public void show() {
        if (isShowing() || anchorView.getWindowToken() == null) {
            return;
        }
        BubbleDrawable bubble = new BubbleDrawable();
        int left = tipView.getPaddingLeft() - addedPadding[0];
        int top = tipView.getPaddingTop() - addedPadding[1];
        int right = tipView.getPaddingRight() - addedPadding[2];
        int bottom = tipView.getPaddingBottom() - addedPadding[3];
        tipView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tipView.setBackground(bubble);
        addedPadding[0] = bubble.insetLeft();
        addedPadding[1] = bubble.insetTop();
        addedPadding[2] = bubble.insetRight();
        addedPadding[3] = bubble.insetBottom();
        tipView.setPadding(left + addedPadding[0], top + addedPadding[1],
                right + addedPadding[2], bottom + addedPadding[3]);

        tipView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = tipView.getMeasuredWidth();
        int height = tipView.getMeasuredHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorLeft = location[0];
        int anchorTop = location[1];
        int anchorRight = anchorLeft + anchorView.getWidth();
        int anchorBottom = anchorTop + anchorView.getHeight();

        int x;
        if ((tipGravity & TO_START) != 0) {
            x = anchorLeft - width;
        } else if ((tipGravity & ALIGN_START) != 0) {
            x = anchorLeft;
        } else if ((tipGravity & ALIGN_END) != 0) {
            x = anchorRight - width;
        } else if ((tipGravity & TO_END) != 0) {
            x = anchorRight;
        } else {
            x = (anchorLeft + anchorRight - width) / 2;
        }
        int y;
        if ((tipGravity & TO_TOP) != 0) {
            y = anchorTop - height;
        } else if ((tipGravity & ALIGN_TOP) != 0) {
            y = anchorTop;
        } else if ((tipGravity & ALIGN_BOTTOM) != 0) {
            y = anchorBottom - height;
        } else if ((tipGravity & TO_BOTTOM) != 0) {
            y = anchorBottom;
        } else {
            y = (anchorTop + anchorBottom - height) / 2;
        }
        DisplayMetrics metrics = anchorView.getResources().getDisplayMetrics();
        x = Math.max(0, Math.min(x + tipOffsetX, metrics.widthPixels - width));
        y = Math.max(0, Math.min(y + tipOffsetY, metrics.heightPixels - height));

        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        if (backgroundDimEnabled) {
            dimBehind();
        }
    }

    private void dimBehind() {
        View root = getContentView().getRootView();
        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.3f;
        WindowManager windowManager = (WindowManager) anchorView.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.updateViewLayout(root, params);
        }
    }

    /** The bubble: shadow, rounded box and arrow, leaving room for the arrow and the shadow. */
    private final class BubbleDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BubbleDrawable() {
            paint.setColor(bgColor);
            if (shadowSize > 0) {
                paint.setShadowLayer(shadowSize / 2f, 0, 0, shadowColor);
            }
        }

        int insetLeft() {
            return shadowSize + ((arrowGravity & TO_START) != 0 ? arrowHeight : 0);
        }

        int insetTop() {
            return shadowSize + ((arrowGravity & TO_TOP) != 0 ? arrowHeight : 0);
        }

        int insetRight() {
            return shadowSize + ((arrowGravity & TO_END) != 0 ? arrowHeight : 0);
        }

        int insetBottom() {
            return shadowSize + ((arrowGravity & TO_BOTTOM) != 0 ? arrowHeight : 0);
        }

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect bounds = getBounds();
            RectF box = new RectF(bounds.left + insetLeft(), bounds.top + insetTop(),
                    bounds.right - insetRight(), bounds.bottom - insetBottom());
            Path path = new Path();
            path.addRoundRect(box, radius, radius, Path.Direction.CW);
            float half = arrowHeight;
            if ((arrowGravity & (TO_TOP | TO_BOTTOM)) != 0) {
                float cx = along(box.left, box.right, ALIGN_START, ALIGN_END) + arrowOffsetX;
                cx = Math.max(box.left + radius + half, Math.min(cx, box.right - radius - half));
                boolean top = (arrowGravity & TO_TOP) != 0;
                float base = top ? box.top : box.bottom;
                float tip = top ? box.top - arrowHeight : box.bottom + arrowHeight;
                path.moveTo(cx - half, base);
                path.lineTo(cx, tip + arrowOffsetY);
                path.lineTo(cx + half, base);
                path.close();
            } else if ((arrowGravity & (TO_START | TO_END)) != 0) {
                float cy = along(box.top, box.bottom, ALIGN_TOP, ALIGN_BOTTOM) + arrowOffsetY;
                cy = Math.max(box.top + radius + half, Math.min(cy, box.bottom - radius - half));
                boolean start = (arrowGravity & TO_START) != 0;
                float base = start ? box.left : box.right;
                float tip = start ? box.left - arrowHeight : box.right + arrowHeight;
                path.moveTo(base, cy - half);
                path.lineTo(tip + arrowOffsetX, cy);
                path.lineTo(base, cy + half);
                path.close();
            }
            path.setFillType(Path.FillType.WINDING);
            canvas.drawPath(path, paint);
        }

        /** Where along an edge the arrow sits: near the start, near the end, or in the middle. */
        private float along(float from, float to, int startFlag, int endFlag) {
            if ((arrowGravity & startFlag) != 0) {
                return from + radius + arrowHeight * 2;
            }
            if ((arrowGravity & endFlag) != 0) {
                return to - radius - arrowHeight * 2;
            }
            return (from + to) / 2;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
