/*
 * Stand-in for ymex banner's cn.ymex.widget.banner.Banner: the banner view apps put in layouts;
 * all its behaviour is BaseBanner's.
 */
package cn.ymex.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import cn.ymex.widget.banner.core.BaseBanner;

public class Banner extends BaseBanner<Object> {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
