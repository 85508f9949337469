/*
 * Builds a tip popup whose content is one TextView created in the constructor and styled by
 * default as white text, 14 sp, with 12 dp padding. Each setter changes that TextView and returns
 * the builder, so calls can be chained.
 */
package xywg.garbage.user.util.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import xywg.garbage.user.util.view.FlowLayout;

public class TextPopupBuilder extends cn.bingoogolapple.transformerstip.TransformersTip {
    private TextView textView;

    public TextPopupBuilder(View contentView) {
        super(contentView, new TextView(contentView.getContext()));
        // The cast assumes getContentView returns the TextView just passed to super. The field
        // then lets every setter reach it directly.
        textView = (TextView) getContentView();
        setTextColor(Color.WHITE);
        setTextSize(14);
        // Goes through the dp-converting setPadding, so 12 here becomes 12 dp in pixels, not 12
        // px.
        setPadding(12);
    }

    /**
     * content view
     * @param padding The padding values in px.
     * @return TextPopupBuilder
     */
    private TextPopupBuilder applyPadding(int padding){
        //noinspection all
        textView.setPaddingRelative(padding, padding, padding, padding);
        return this;
    }
    /**
     * Clicks on the text area itself go to this listener.
     */
    public TextPopupBuilder setClickListener(View.OnClickListener listener) {
        textView.setOnClickListener(listener);
        return this;
    }
    /**
     * content text
     */
    public TextPopupBuilder setText(CharSequence text) {
        textView.setText(text);
        return this;
    }
    /**
     * line spacing size in dp
     */
    public TextPopupBuilder setLineSpacingDp(int spacing) {
        // The dp value is converted to pixels as the added line spacing. The current multiplier is
        // read back and passed again, so only the added amount changes.
        textView.setLineSpacing(FlowLayout.dpToPx(getContentView().getContext(),spacing), textView.getLineSpacingMultiplier());
        return this;
    }
    /**
     * content text color
     */
    public TextPopupBuilder setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }
    /**
     * content text gravity {@link android.view.Gravity}
     */
    public TextPopupBuilder setGravity(int gravity) {
        textView.setGravity(gravity);
        return this;
    }
    /**
     * content padding in dp
     */
    public TextPopupBuilder setPadding(int padding) {
        // Converts to pixels first, then applies the same value to all four relative sides through
        // applyPadding.
        applyPadding(FlowLayout.dpToPx(getContentView().getContext(),padding));
        return this;
    }
    /**
     * content text size in sp
     */
    public TextPopupBuilder setTextSize(int size) {
        // TextView.setTextSize(float) reads the number as sp, so 14 means 14 sp.
        textView.setTextSize(size);
        return this;
    }
}
