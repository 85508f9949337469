/*
 * Shrinks each ViewPager page in proportion to how far its center sits from the pager's center,
 * and shifts side pages toward the middle.
 */
package xywg.garbage.user.util.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 按页面与 ViewPager 中心的距离缩放并平移页面
 */
public class PageScaleTransformer implements ViewPager.PageTransformer {

  /**
   * Horizontal shift per unit of the signed scale ratio, converted to pixels once when the
   * transformer is created.
   */
  private int pageOffset = dpToPx(180);
  private ViewPager viewPager;

  public static int dpToPx(float dp){
    // Uses the system display metrics, not those of the app's context.
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, displayMetrics);
  }

  @Override
  public void transformPage(View page, float position) {
    if (viewPager == null) {
      // The parent of the first transformed page is cached and reused for every later page.
      viewPager = (ViewPager) page.getParent();
    }
    int pageLeft = page.getLeft();
    int parentOffset = viewPager.getScrollX();
    int pageWidth = page.getMeasuredWidth();
    int parentWidth = viewPager.getMeasuredWidth();
    int centerDiff = pageLeft - parentOffset + pageWidth / 2 - parentWidth / 2;
    float result = 0.38f;
    // Example: parent 1080 px, page 800 px at left 1140, scrollX 0 give centerDiff 1000, ratio
    // 0.352 and scale 0.648; the page moves left by 0.352 of pageOffset. The ratio keeps its sign,
    // so pages on the two sides shift in opposite directions.
    float absResult = result * centerDiff / parentWidth;
    float scaleFactor = 1 - Math.abs(absResult);
    // Scale reaches zero once the center is about 2.63 parent widths away; such pages keep their
    // previous transform.
    if (scaleFactor > 0) {
      page.setScaleX(scaleFactor);
      page.setScaleY(scaleFactor);
      page.setTranslationX(-this.pageOffset * absResult);
    }
  }
}
