/*
 * Shows a bottom-sheet dialog where the user picks one value for each product dimension, sets a
 * purchase count, and gets back the matching product variant. When the dialog is created, onCreate
 * fills in the views from the default variant, builds one row of options per dimension, and only
 * then attaches the button and text listeners. Each tap on an option goes through selectSpec. That
 * method updates the per-row state lists, which are shared with the row adapters, and searches the
 * variant list for the chosen combination. It then recomputes which options are still available in
 * every row. The count is limited both by the variant's stock and by the per-user purchase limit.
 * The result goes to OnSpecSelectListener with flag 1 when the dialog is closed and flag 2 when
 * the user confirms.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.GoodsDetailParameterBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.adapter.AttributeAdapter;
import xywg.garbage.user.adapter.CustomListAdapter;
import xywg.garbage.user.util.view.CustomListView;

public class GoodsSpecDialog extends Dialog implements View.OnClickListener {
    private ImageView goodsImage;
    private TextView originalPriceText;
    private TextView exchangePayText;
    private ImageView closeImage;
    private EditText countInput;
    private ImageView deleteButton;
    private ImageView addButton;
    private TextView confirmButton;
    private LinearLayout rootLayout;
    private LinearLayout attributeListLayout;
    private Context context;
    private GoodsAttributeBean defaultAttribute;
    private GoodsAttributeBean selectedAttribute;
    /**
     * True while the chosen values do not resolve to a variant; selectSpec sets it false only on
     * an exact combination match.
     */
    private boolean specUnmatched = true;
    private String picUrl;
    /**
     * Passed back unchanged to the listener, so the caller can tell which item this dialog was
     * opened for.
     */
    private int position;
    private String purchaseMode;
    /**
     * Selects between the two price formatters in bindGoodsInfo: 0 uses formatStrikethroughPrice,
     * any other value uses formatCrossedPrice.
     */
    private int priceMode;
    private OnSpecSelectListener selectListener;
    private List<GoodsDetailParameterBean> parameterBeans;
    private List<GoodsAttributeBean> attributeBeans;
    private ArrayList<AttributeAdapter> attributeAdapters;
    /**
     * Every variant's parameter list, in the same dimension order as parameterBeans;
     * refreshSpecStates filters these to find which options remain possible.
     */
    private List<List<String>> allParameterLists;
    private List<String> selectedParameterList;
    /**
     * One entry per dimension, holding either the chosen value or the marker "未选" for a dimension
     * with nothing chosen.
     */
    private List<String> selectedValues;
    /**
     * One list per dimension with one code per option: 0 = can be chosen, 1 = chosen, 2 = no
     * remaining variant. The same list objects are handed to the row adapters, so changes here
     * appear after refresh().
     */
    private ArrayList<List<Integer>> selectedStates;
    private int perLimitCount;
    private int buyNumber;

    public GoodsSpecDialog(Context context, String purState, GoodsAttributeBean dftAttr, GoodsDetailBean bean, int position, int zfb) {
        super(context);
        this.context = context;
        this.position = position;
        this.priceMode = zfb;
        this.purchaseMode = purState;
        // Window features must be requested before setContentView, which only runs later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        parameterBeans = bean.getProperties();
        attributeBeans = bean.getPropertyList();
        setupWindow();
        getWindow().setGravity(Gravity.BOTTOM);

        this.perLimitCount = bean.getPerLimitPurchaseCount();
        this.buyNumber = bean.getBuyNumber();
        // In purchase mode "0", earlier purchases are not counted against the per-user limit. For
        // example, a limit of 5 allows the full 5.
        if ("0".equals(this.purchaseMode)) {
            buyNumber = 0;
        }

        defaultAttribute = dftAttr;
        // Both fields point to the same object, so the setCount calls in selectSpec also change
        // the default variant when no match is found.
        selectedAttribute = defaultAttribute;
        if (bean.getPicUrl() != null) {
            picUrl = bean.getPicUrl();
        }

    }

    /**
     * Lowers the count by one but never below 1. If the field is empty, it writes "0"; the text
     * watcher then raises that to "1" whenever the limit is positive.
     */
    private void decreaseCount() {
        int counts = 0;

        if (!PriceFormatter2.isBlank(countInput.getText().toString())) {
            counts = Integer.parseInt(countInput.getText().toString());
            if (counts != 1) {
                // Going down from the full stock amount makes the add button usable again.
                if (counts == selectedAttribute.getQuantity()) {
                    addButton.setImageResource(R.drawable.add_goods_can_select);
                }
                counts--;
                if (counts < 0) {
                    counts = 0;
                }
                countInput.setText(counts + "");

                if (counts == 1) {
                    deleteButton.setImageResource(R.drawable.delete_goods_can_not_select);
                }
            }
        } else {
            countInput.setText("0");
        }
    }

    private void selectSpec(int i, int j) {
        GoodsDetailParameterBean parameterBean = parameterBeans.get(i);
        // Tapping an option marked unavailable (2) changes no state, but the matching and refresh
        // steps below still run. Tapping the chosen option clears it; tapping a free option
        // selects it and clears the previous choice in that row.
        if (selectedStates.get(i).get(j) != 2) {
            for (int index = 0; index < selectedStates.get(i).size(); index++) {
                switch (selectedStates.get(i).get(index)) {
                    case 0:
                        if (index == j) {
                            selectedStates.get(i).set(index, 1);
                        }
                        break;
                    case 1:
                        selectedStates.get(i).set(index, 0);
                        break;
                }

            }
        }

        ArrayList<String> params2 = new ArrayList<>();
        List<GoodsDetailParameterBean.DataBean> list = parameterBean.getList();
        // At most one option per row can be 1, so this records that option's value, or "未选" if the
        // row now has nothing chosen.
        if (selectedStates.get(i).contains(1)) {
            for (int index = 0; index < selectedStates.get(i).size(); index++) {
                if (selectedStates.get(i).get(index) == 1) {
                    selectedValues.set(i, list.get(index).getValue());
                }
            }

        } else {
            selectedValues.set(i, "未选");

        }


        // Variants are matched by joining each list with a trailing comma: ["Red","L"] becomes
        // "Red,L,", which is compared to each variant's parameter list joined the same way.
        if (!selectedValues.contains("未选")) {
            StringBuilder choicesStringBuilder = new StringBuilder();
            for (String choicesValues : selectedValues) {
                choicesStringBuilder.append(choicesValues).append(",");
            }

            String choices = choicesStringBuilder.toString();
            for (GoodsAttributeBean attributeBean : attributeBeans) {

                StringBuilder paramsStringBuilder = new StringBuilder();
                for (String paramsValues : attributeBean.getParameterList()) {
                    paramsStringBuilder.append(paramsValues).append(",");
                }
                String params = paramsStringBuilder.toString();

                if (choices.equals(params)) {
                    selectedAttribute = attributeBean;
                    // A variant with no picture of its own takes the product picture, because
                    // bindGoodsInfo splits getPicUrl() and needs a non-null value.
                    if (PriceFormatter2.isBlank(attributeBean.getPicUrl())) {
                        selectedAttribute.setPicUrl(picUrl);
                    }
                    // Keeps the count the user typed. bindGoodsInfo writes it back to the field
                    // and shows "1" in place of 0.
                    selectedAttribute.setCount(PriceFormatter2.isBlank(countInput.getText().toString()) ? 0 : Integer.parseInt(countInput.getText().toString()));
                    specUnmatched = false;
                    bindGoodsInfo();
                    if (selectedAttribute.getCount() == 1) {
                        deleteButton.setImageResource(R.drawable.delete_goods_can_not_select);
                    } else {
                        deleteButton.setImageResource(R.drawable.delete_goods_can_select);
                    }
                    // The add button is drawn as disabled straight away when the variant's stock
                    // is exactly 1.
                    if (selectedAttribute.getQuantity() == 1) {
                        addButton.setImageResource(R.drawable.add_goods_can_not_select);
                    } else {
                        addButton.setImageResource(R.drawable.add_goods_can_select);
                    }
                }
            }
        } else {
            // With any dimension unchosen, the dialog falls back to the default variant's price
            // and picture, but keeps the current count.
            selectedAttribute = defaultAttribute;
            selectedAttribute.setCount(PriceFormatter2.isBlank(countInput.getText().toString()) ? 0 : Integer.parseInt(countInput.getText().toString()));
            specUnmatched = true;
            bindGoodsInfo();
        }


        // Every row is recomputed after each tap, because a choice in one row can disable or
        // re-enable options in every other row.
        for (int num = 0; num < parameterBeans.size(); num++) {
            refreshSpecStates(num, parameterBeans.get(num));
            attributeAdapters.get(num).refresh();
        }
    }

    /**
     * 刷新规格状态
     */
    private void refreshSpecStates(int num, GoodsDetailParameterBean commonBean) {
        // Keeps only the variants that agree with the chosen value in every other row. Rows marked
        // "未选" do not filter, and row num itself is ignored. Example: variants [Red,S] and
        // [Blue,L] with choices [Red, 未选]; for row 1, [Blue,L] is removed, so L is marked 2 and S
        // stays available.
        ArrayList<List<String>> temp_list = new ArrayList<>();
        temp_list.addAll(allParameterLists);
        String size = "list===" + temp_list.toString();
        ArrayList<List<String>> remove_temp_list = new ArrayList<>();
        for (int k = 0; k < temp_list.size(); k++) {
            List<String> contentList = temp_list.get(k);
            for (int a = 0; a < selectedValues.size(); a++) {
                if (a != num) {
                    if (!selectedValues.get(a).equals(contentList.get(a))) {
                        if (!selectedValues.get(a).equals("未选")) {
                            remove_temp_list.add(temp_list.get(k));
                        }
                    }
                }
            }
        }
        // A variant may be added to the removal list once for each row it conflicts with;
        // removeAll drops all of those copies in one pass.
        temp_list.removeAll(remove_temp_list);
        size = "list===" + temp_list.toString();


        List<String> aloneString = new ArrayList<>();
        for (int i = 0; i < temp_list.size(); i++) {
            aloneString.add(temp_list.get(i).get(num));
        }
        // Options that still appear in some surviving variant keep state 0 or 1, and an earlier 2
        // turns back into 0; all other options become 2.
        for (int j = 0; j < commonBean.getList().size(); j++) {
            if (aloneString.contains(commonBean.getList().get(j).getValue())) {
                switch (selectedStates.get(num).get(j)) {
                    case 0:
                        selectedStates.get(num).set(j, 0);
                        break;
                    case 1:
                        selectedStates.get(num).set(j, 1);
                        break;
                    case 2:
                        selectedStates.get(num).set(j, 0);
                        break;
                }

            } else {
                selectedStates.get(num).set(j, 2);
            }
        }
    }

    private void increaseCount() {
        int count = 0;
        if (!PriceFormatter2.isBlank(countInput.getText().toString())) {
            count = Integer.parseInt(countInput.getText().toString());
        }
        // A per-user limit of 0 means no limit beyond stock. Otherwise the remaining allowance is
        // the limit minus earlier purchases. Example: stock 10, limit 5, bought 2 → allowance 3,
        // so the count stops at 3.
        int productLimit = perLimitCount == 0 ? selectedAttribute.getQuantity() : perLimitCount - buyNumber;
        int min = Math.min(selectedAttribute.getQuantity(), productLimit);
        if (count < min) {
            if (count == 1) {
                deleteButton.setImageResource(R.drawable.delete_goods_can_select);
            }
            count++;
            countInput.setText(count + "");

            // This disables the add button only when the stock is reached. Reaching a lower
            // per-user allowance is handled by the else branch on the next tap.
            if (count == selectedAttribute.getQuantity()) {
                addButton.setImageResource(R.drawable.add_goods_can_not_select);
            }
        } else {
            addButton.setImageResource(R.drawable.add_goods_can_not_select);
        }
    }

    /**
     * Requires the default variant to have a non-empty parameter list in the same order as
     * parameterBeans, since selectedParameterList.get(i) is read for every row.
     */
    private void initAttributeViews() {
        attributeAdapters = new ArrayList<>();
        if (selectedAttribute != null) {
            if (selectedAttribute.getParameterList().size() > 0) {
                selectedParameterList = selectedAttribute.getParameterList();
                selectedValues = new ArrayList<>();
                selectedValues.addAll(selectedParameterList);
            }


        }

        allParameterLists = new ArrayList<>();
        for (GoodsAttributeBean attributeBean : attributeBeans) {
            List<String> tempParamList = attributeBean.getParameterList();
            allParameterLists.add(tempParamList);
        }

        selectedStates = new ArrayList<>();
        //初始化默认选择
        for (int i = 0; i < parameterBeans.size(); i++) {
            List<Integer> selectList = new ArrayList<>();
            List<GoodsDetailParameterBean.DataBean> dataBeans = parameterBeans.get(i).getList();
            for (int j = 0; j < dataBeans.size(); j++) {
                // The default variant's value in each row starts as chosen (1); every other option
                // starts as 0 until refreshSpecStates narrows it down.
                selectList.add(j, selectedParameterList.get(i).equals(dataBeans.get(j).getValue()) ? 1 : 0);
            }
            selectedStates.add(i, selectList);
        }

        for (int i = 0; i < parameterBeans.size(); i++) {
            View goodsAttributeView = LayoutInflater.from(context).inflate(R.layout.item_select_attribute, null);
            TextView attributeName = goodsAttributeView.findViewById(R.id.item_name);
            CustomListView attributeGridView = goodsAttributeView.findViewById(R.id.goods_attribute_tab_view);
            final GoodsDetailParameterBean commonBean = parameterBeans.get(i);
            // The row's states are refined before its adapter is built, so options that are
            // unavailable from the start are drawn as such.
            refreshSpecStates(i, commonBean);
            attributeName.setText(commonBean.getTitle());
            AttributeAdapter commonAdapter = new AttributeAdapter(context, commonBean.getList(), selectedStates.get(i));
            attributeAdapters.add(commonAdapter);
            attributeGridView.setAdapter(commonAdapter);
            // Gives the listener a fixed copy of the row index; the separate position argument is
            // the tapped option within that row.
            int finalI = i;
            commonAdapter.setOnItemClickListener(new CustomListAdapter.OnListItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectSpec(finalI, position);
                }
            });

            attributeListLayout.addView(goodsAttributeView);
        }
    }

    private void bindGoodsInfo() {
        // The picture field can hold several addresses separated by commas; only the first is
        // shown.
        String picArray[] = selectedAttribute.getPicUrl().split(",");
        String url = picArray[0];
        GlideImageLoader.loadWithPlaceholderNoCache(getContext(), url, goodsImage, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
        goodsImage.setOnClickListener(v -> {
            ImageLoader imageLoader = new ImageLoader(context);       //显示图片
            imageLoader.loadImageWithDelay("https://www.app.example/garbage/fileUpload/filedownload?remotePath=" + url, goodsImage);
        });
        SpannableStringBuilder spannableStringBuilder = PriceFormatter2.formatMixedPrice(selectedAttribute.getExchangeScore(), selectedAttribute.getExchangePrice(), "#EE5252", "#EE5252");
        if (spannableStringBuilder != null) {
            exchangePayText.setText(spannableStringBuilder);
        }

        double oldPrice = selectedAttribute.getUnitPrice();
        SpannableStringBuilder cs;
        if (priceMode == 0) {
            cs = PriceFormatter2.formatStrikethroughPrice(oldPrice);

        } else {
            cs = PriceFormatter2.formatCrossedPrice(oldPrice);
        }
        originalPriceText.setText(cs);
        // When this runs after bindListeners, the text watcher sees this write and clamps it to
        // the current variant's limits.
        countInput.setText(selectedAttribute.getCount() == 0 ? "1" : String.valueOf(selectedAttribute.getCount()));
    }

    private void bindListeners() {
        deleteButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This repeats the limit calculation from increaseCount, so typed values follow
                // the same upper bound. When that bound is 0 or below, no clamping happens.
                int productLimit = perLimitCount == 0 ? selectedAttribute.getQuantity() : perLimitCount - buyNumber;
                int min = Math.min(selectedAttribute.getQuantity(), productLimit);
                if (min > 0) {
                    String inputPurchaseCount = s.toString();
                    // An empty field is left as it is so the user can clear it while typing; the
                    // confirm button then reports the missing count.
                    if (!"".equals(inputPurchaseCount)) {
                        int purchaseCount = Integer.parseInt(inputPurchaseCount);
                        if (purchaseCount > min) {
                            // setText inside afterTextChanged runs this watcher again with the
                            // clamped value, which then falls inside [1, min] and stops the
                            // repeat.
                            countInput.setText(min + "");
                            addButton.setImageResource(R.drawable.add_goods_can_not_select);
                        } else if (purchaseCount < 1) {
                            countInput.setText("1");
                            addButton.setImageResource(R.drawable.add_goods_can_select);
                            deleteButton.setImageResource(R.drawable.delete_goods_can_not_select);
                            return;
                        } else {
                            addButton.setImageResource(R.drawable.add_goods_can_select);
                        }
                        deleteButton.setImageResource(R.drawable.delete_goods_can_select);
                    }
                }
            }
        });
    }

    /**
     * Runs from onCreate after setContentView. It shows the default variant before the option rows
     * exist, and before bindListeners, so this first count write is not clamped.
     */
    private void findViews() {
        rootLayout = this.findViewById(R.id.layout);
        attributeListLayout = this.findViewById(R.id.attribute_list_view);
        closeImage = this.findViewById(R.id.close_image);
        goodsImage = this.findViewById(R.id.goods_image);
        originalPriceText = this.findViewById(R.id.goods_original_price);
        confirmButton = this.findViewById(R.id.confirm_button);
        exchangePayText = this.findViewById(R.id.exchange_pay);
        deleteButton = this.findViewById(R.id.delete_goods);
        countInput = this.findViewById(R.id.goods_count);
        addButton = this.findViewById(R.id.add_goods);

        specUnmatched = true;
        bindGoodsInfo();
        if (parameterBeans != null) {
            initAttributeViews();
        }

    }

    /**
     * Touching outside the dialog goes through the overridden cancel(), so it also plays the exit
     * animation.
     */
    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    public void setOnSelectListener(OnSpecSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void cancel() {
        // The exit animation is played on the content layout, and the dialog only closes once the
        // animation ends.
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_out_to_bottom);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                GoodsSpecDialog.super.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rootLayout.startAnimation(alphaAnim);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        //reset the popup window size
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Together with bottom gravity, full screen width makes the dialog sit like a sheet across
        // the bottom edge.
        lp.width = metrics.widthPixels;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_image:
                // On close, the listener is called with flag 1 and whatever variant is current,
                // even if not every dimension is chosen.
                if (!PriceFormatter2.isBlank(countInput.getText().toString())) {
                    selectedAttribute.setCount(Integer.parseInt(countInput.getText().toString()));
                }
                selectListener.onSpecSelected(selectedAttribute, position, 1);
                cancel();
                break;
            case R.id.add_goods:
                increaseCount();
                break;
            case R.id.delete_goods:
                decreaseCount();
                break;
            case R.id.confirm_button:
                String warn = null;
                // Lists every unchosen dimension title, separated by commas with the last comma
                // removed. For example, Color and Size both unchosen gives "请选择Color,Size".
                if (selectedValues != null && selectedValues.contains("未选")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < selectedValues.size(); i++) {
                        if (selectedValues.get(i).equals("未选")) {
                            stringBuilder.append(parameterBeans.get(i).getTitle()).append(",");
                        }
                    }
                    String wrn = stringBuilder.toString();
                    wrn = wrn.substring(0, wrn.length() - 1);
                    warn = "请选择" + wrn;

                    ToastUtil.showShortToast(warn);
                    return;
                } else {
                    int stock = selectedAttribute.getQuantity();
                    int productLimit = perLimitCount == 0 ? stock : perLimitCount - buyNumber;
                    if (PriceFormatter2.isBlank(countInput.getText().toString())) {
                        ToastUtil.showShortToast("请输入购买数量");
                        return;
                    }
                    int min = Math.min(productLimit, stock);
                    int counts = Integer.parseInt(countInput.getText().toString());
                    // The typed count is accepted as it is; the text watcher has already kept it
                    // within stock and the per-user allowance.
                    if (counts > 0) {
                        if (selectListener != null) {
                            selectedAttribute.setCount(counts);
                            selectListener.onSpecSelected(selectedAttribute, position, 2);
                        }
                        cancel();
                        return;
                    } else {
                        warn = "购买数量不能为0";

                        ToastUtil.showShortToast(warn);
                        return;
                    }
                }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_home_making);
        findViews();
        bindListeners();
    }

    @Override
    public void show() {
        // The first show() runs onCreate, so rootLayout and selectedStates exist before the
        // animation below starts.
        super.show();
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_in_from_bottom);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (parameterBeans != null && parameterBeans.size() > 0) {
                    int firstPosition = 0;
                    if (selectedStates != null && selectedStates.size() > 0) {
                        List<Integer> selectList = selectedStates.get(0);
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i) == 1) {
                                firstPosition = i;
                                break;
                            }
                        }
                    }
                    // If row 0 has a chosen option, the first call clears it and the second
                    // chooses it again. This runs the full matching path, so the default
                    // combination resolves to its variant and the buttons are updated. If nothing
                    // was chosen, index 0 ends up chosen and then cleared again.
                    selectSpec(0, firstPosition);
                    selectSpec(0, firstPosition);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rootLayout.startAnimation(alphaAnim);
    }

    public interface OnSpecSelectListener {
        /**
         * isBag is 1 when the dialog is closed with the close icon and 2 when the choice is
         * confirmed.
         */
        void onSpecSelected(GoodsAttributeBean selectedGoodsType, int productId, int isBag);
    }

}
