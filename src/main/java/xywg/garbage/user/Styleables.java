package xywg.garbage.user;

/**
 * Attribute arrays the custom views pass to obtainStyledAttributes (res/values/attrs.xml). The
 * views read the values by position, so each array keeps the order of its declare-styleable.
 */
public final class Styleables {

    /**
     * util.view.ToolBar: 0 barArrow, 1 barBack, 2 barSetting1, 3 barSetting2, 4 statusBarColor,
     * 5 toolBarColor, 6 barText1, 7 barText2, 8 barTextBg, 9 barTitle, 10 barTitleColor.
     */
    public static final int[] ToolBar = R.styleable.ToolBar;

    /**
     * util.view.SimpleEditText: 0 editFocusable, 1 editHint, 2 editInputType, 3 editMaxLength,
     * 4 editReserved, 5 editText.
     */
    public static final int[] SimpleEditText = R.styleable.SimpleEditText;

    /**
     * util.view.UploadImageView: 0 uploadColumnCount, 1 uploadMaxCount.
     */
    public static final int[] UploadImageView = R.styleable.UploadImageView;

    /**
     * widget.define.ShowImageView: 0 showSpanCount.
     */
    public static final int[] ShowImageView = R.styleable.ShowImageView;

    private Styleables() {
    }
}
