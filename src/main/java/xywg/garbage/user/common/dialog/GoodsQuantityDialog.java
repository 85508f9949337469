/*
 * A bottom-sheet picker for how many units of a goods item to buy, bounded by stock and by a
 * per-person purchase limit. The constructor only prepares the window and copies the limit and the
 * already-bought count from the goods bean. Inflating, finding views, binding data and attaching
 * listeners happen in onCreate, which Dialog runs on the first show(). The minus and plus buttons,
 * the text watcher and confirm all apply one cap: min(stock, perLimit − bought), or stock alone
 * when perLimit is 0. Confirm validates the count and passes it to
 * GoodsQuantityListener.onConfirm.
 */
package xywg.garbage.user.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.net.bean.GoodsDetailBean;

public class GoodsQuantityDialog extends Dialog implements View.OnClickListener{

    // 上下文
    private Context context;

    private GoodsQuantityListener listener;

    private GoodsDetailBean goods;

    private TextView payPriceText;

    private ImageView closeButton;

    private TextView originalPriceText;

    private ImageView goodsImage;

    private TextView stockText;

    private TextView confirmButton;

    private ImageView deleteButton;

    private EditText countEdit;

    private ImageView addButton;

    private TextView dailyLimitText;

    private LinearLayout layout;

    /**
     * 0 selects the strikethrough original-price format in bindData; any other value selects the
     * crossed format.
     */
    private int priceType;

    /**
     * A per-person purchase limit; 0 means unlimited, which leaves stock as the only cap.
     */
    private int perLimit;

    /**
     * Units already bought by this user, subtracted from perLimit to get how many are still
     * allowed.
     */
    private int buyNumber;

    public GoodsQuantityDialog(Context context, GoodsDetailBean goods,int priceType) {
        super(context);
        this.context = context;
        this.priceType = priceType;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupWindow();
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.goods = goods;
        perLimit = goods.getPerLimitPurchaseCount();
        buyNumber = goods.getBuyNumber();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_coupon);
        findViews();
        bindListeners();
    }

    /**
     * Steps the count down by one and never below 1. An empty field is set to "0", which the text
     * watcher raises to 1 when the cap is positive. Stepping down from exactly the stock value
     * re-enables the plus icon, and reaching 1 greys the minus icon. Example: stock 5 and field 5
     * gives an enabled plus icon and a field of 4.
     */
    private void decreaseCount() {

        if (PriceFormatter2.isBlank(countEdit.getText().toString())){
            countEdit.setText("0");
            return;
        }
        int number = Integer.parseInt(countEdit.getText().toString());
        if (number== 1){ //最小1
            return;
        }

        if (number == goods.getQuantity()){
            addButton.setImageResource(R.drawable.add_goods_can_select);
        }
        number-- ;
        // This is reached when the field holds 0, which the watcher leaves alone when the cap is 0
        // or less; 0 − 1 is clamped back to 0.
        if (number<0){
            number = 0;
        }
        countEdit.setText(number+"");
        if (number == 1){
            deleteButton.setImageResource(R.drawable.delete_goods_can_not_select);
        }
    }

    /**
     * Steps up by one until the cap; an empty field counts as 0. Example: perLimit 3, bought 1 and
     * stock 10 give count 2 and real min(10, 2) = 2. From 1, the minus icon is enabled, the field
     * becomes 2, and the plus icon is greyed because 2 equals the cap.
     */
    private void increaseCount(){

        int number = 0;
        if (!PriceFormatter2.isBlank(countEdit.getText().toString())){
            number = Integer.parseInt(countEdit.getText().toString());
        }

        int count = perLimit == 0 ? goods.getQuantity() : perLimit - buyNumber;

        int real = Math.min(goods.getQuantity(), count);

        // Only an exact match stops here. A larger value still increments, and the text watcher
        // then clamps the result to the cap.
        if (number == real ){ //不能超过库存和限购
            addButton.setImageResource(R.drawable.add_goods_can_not_select);
            return;
        }

        if (number == 1){
            deleteButton.setImageResource(R.drawable.delete_goods_can_select);
        }
        number++;
        countEdit.setText(number+"");

        if (number == real){ //不能超过库存和限购
            addButton.setImageResource(R.drawable.add_goods_can_not_select);
        }
    }

    /**
     * Only the first entry of the comma-separated picUrl is shown. Tapping the image loads that
     * same entry again through ImageLoader from the remote file-download path.
     */
    private void bindData(){
        GlideImageLoader.loadWithPlaceholderNoCache(getContext(), goods.getPicUrl().split(",")[0],
                goodsImage, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
        goodsImage.setOnClickListener(v -> {
            ImageLoader imageLoader = new ImageLoader(context);
            imageLoader.loadImageWithDelay("https://files.example/garbage/fileUpload/filedownload?remotePath=" + goods.getPicUrl().split(",")[0], goodsImage);
        });
        // A null result leaves the pay-price text as the layout defines it.
        SpannableStringBuilder spannableStringBuilder = PriceFormatter2.formatMixedPrice(goods.getScore(), goods.getExchangePrice(),
                "#EE5252", "#EE5252");
        if (spannableStringBuilder != null){
            payPriceText.setText(spannableStringBuilder);
        }
        stockText.setText("库存： "+goods.getQuantity() + " 件");

        double price = goods.getUnitPrice();
        SpannableStringBuilder stringBuilder = priceType == 0 ? PriceFormatter2.formatStrikethroughPrice(price) : PriceFormatter2.formatCrossedPrice(price) ;

        originalPriceText.setText(stringBuilder);

        // The limit line appears only for a positive perLimit; for example, perLimit 3 and bought
        // 1 read 每人最多购买3张,已购1张.
        if (perLimit > 0){
            dailyLimitText.setText("每人最多购买"+perLimit+ "张,已购"+buyNumber+"张");
        } else {
            dailyLimitText.setText("");
        }

    }

    private void bindListeners(){
        closeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same cap to typed text, and corrects nothing when the cap is 0 or
                // less. Values above the cap become the cap, and values below 1 become 1. Each
                // setText re-enters this watcher with an in-range value. The icon calls after
                // setText run once that nested pass returns, so they decide the final icons.
                int limitCount = perLimit == 0 ? goods.getQuantity() : perLimit - buyNumber;
                int count = Math.min(limitCount, goods.getQuantity());
                if (count > 0){
                    String number = s.toString();
                    if (!"".equals(number)){
                        int n = Integer.parseInt(number);
                        if (n > count){ //不能超过库存和每人限购
                            countEdit.setText(count+"");
                            addButton.setImageResource(R.drawable.add_goods_can_not_select);
                        } else {
                            if (n < 1){
                                countEdit.setText("1");
                                addButton.setImageResource(R.drawable.add_goods_can_select);
                                deleteButton.setImageResource(R.drawable.delete_goods_can_not_select);
                                return;
                            }
                            addButton.setImageResource(R.drawable.add_goods_can_select);
                        }

                        deleteButton.setImageResource(R.drawable.delete_goods_can_select);

                    }

                }
            }
        });

    }

    /**
     * Also calls bindData, which needs every view found first; onCreate runs this before
     * bindListeners.
     */
    private void findViews(){
        layout = findViewById(R.id.layout);
        closeButton = findViewById(R.id.close_image);
        goodsImage = findViewById(R.id.goods_image);
        originalPriceText = findViewById(R.id.goods_original_price);
        confirmButton = findViewById(R.id.confirm_button);
        deleteButton = findViewById(R.id.delete_goods);
        countEdit = findViewById(R.id.goods_count);
        addButton = findViewById(R.id.add_goods);
        payPriceText = findViewById(R.id.exchange_pay);
        stockText = findViewById(R.id.goods_number_in_stock);
        dailyLimitText = findViewById(R.id.everyday_buy_count);
        bindData();

    }

    private void setupWindow() {

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.setCanceledOnTouchOutside(true);

    }

    //设置监听器，当用户点击不同的选项时回调监听器的方法
    public void setListener(GoodsQuantityListener listener) {
        this.listener = listener;
    }

    /**
     * Uses layout from onCreate, so it assumes the dialog has been shown. The real cancel waits
     * until the slide-out animation ends.
     */
    @Override
    public void cancel() {

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_out_to_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                GoodsQuantityDialog.super.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout.startAnimation(animation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width plus bottom gravity places the picker as a sheet along the bottom
        // edge.
        lp.width = dm.widthPixels;

        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so layout exists before the slide-in
        // animation starts.
        super.show();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_in_from_bottom);
        layout.startAnimation(animation);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.close_image:
                // dismiss() closes at once, skipping the slide-out animation that cancel() plays,
                // and calls no listener.
                dismiss();
                break;
            case R.id.confirm_button:

                // Each failed check leaves a message in content that falls through to the toast;
                // only a valid number reaches onConfirm, and it leaves through the inner break.
                // Example: stock 4, perLimit 5 and bought 2 give count 3 and m 3. Entering 3
                // confirms, while entering 4 shows 购买数量超过限制，你还可购买3张.
                String content = "";
                int quantity = goods.getQuantity();
                if (quantity > 0){ //有库存
                    //判断每人限购数量
                    int count = perLimit == 0 ? goods.getQuantity() : perLimit - buyNumber;
                    if (count > 0){ //没有达到限量
                        if (PriceFormatter2.isBlank(countEdit.getText().toString())){
                            content = "请输入购买数量";
                        } else {
                            int m = Math.min(count, quantity);
                            int number = Integer.parseInt(countEdit.getText().toString());

                            if (number > 0){
                                if (number <= m){ //最小数量限制
                                    if (listener != null){
                                        listener.onConfirm(number);
                                    }
                                    cancel();
                                    break;
                                } else {
                                    content = "购买数量超过限制，你还可购买" + m + "张";
                                }
                            } else {
                                content = "购买数量不能为0";
                            }

                        }

                    } else {
                        // perLimit − bought is 0 or less, so the user has used up the limit.
                        content = "购买数量超过限制，无法购买";
                    }


                } else {
                    content = "库存不足";
                }

                ToastUtil.showShortToast(content);
                break;
            case R.id.delete_goods: //减数量
                decreaseCount();
                break;
            case R.id.add_goods:
                increaseCount();
                break;
            default:
                break;
        }

    }

    public interface GoodsQuantityListener{
        /**
         * 子按钮被点击时的回调方法
         * @param number 商品数量
         */
        void onConfirm(int number);

    }
}
