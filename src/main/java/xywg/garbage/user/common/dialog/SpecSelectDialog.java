/*
 * Bottom-sheet dialog where the user picks one value per specification group of a product and a
 * purchase quantity, then gets the chosen SKU back through OnAttributeSelectListener. The
 * constructor copies the groups, the SKU list, the purchase limit and the image from the product
 * detail. onCreate builds the header from the current SKU and adds one option list per group. Each
 * option tap runs onSpecSelected, which updates the option states, finds the SKU whose parameter
 * list equals the chosen values, refreshes price, stock and image, and marks options that lead to
 * no SKU. Quantity input is clamped to stock and the remaining per-person limit, and confirm
 * checks both before calling the listener.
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
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.adapter.CustomListAdapter;
import xywg.garbage.user.adapter.AttributeAdapter;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.GoodsDetailParameterBean;
import xywg.garbage.user.util.view.CustomListView;

/**
 * Dialog that handles its own button clicks; close, minus, plus and confirm are all routed to the
 * shared onClick by view id.
 */
public class SpecSelectDialog extends Dialog implements View.OnClickListener {
    private ArrayList<AttributeAdapter> adapters;
    private TextView confirmButton;
    private Context context;
    private ImageView deleteImage;
    private EditText countEdit;
    private ImageView addImage;
    private TextView exchangePayText;
    private int position;
    private int priceType;
    private LinearLayout attributeListView;
    private List<GoodsDetailParameterBean> properties;
    private TextView originalPriceText;
    /**
     * Per-person purchase limit; 0 means no limit, and the quantity cap then falls back to the SKU
     * stock alone.
     */
    private int perLimitCount;
    /**
     * Count already bought under the limit; it is forced to 0 outside a limited-time purchase, so
     * the remaining allowance is then the full limit.
     */
    private int boughtCount;
    private ImageView closeImage;
    private LinearLayout rootLayout;
    private ImageView goodsImage;
    /**
     * SKU shown while any group is still unselected; its count is overwritten with the typed
     * quantity whenever it becomes current again.
     */
    private GoodsAttributeBean defaultAttribute;
    private GoodsAttributeBean currentAttribute;
    private List<GoodsAttributeBean> attributeList;
    private TextView stockText;
    private OnAttributeSelectListener listener;
    /**
     * Chosen value per group, in the same order as properties; an unselected group holds the "未选"
     * placeholder.
     */
    private List<String> currentValues;
    private String picUrl;
    /**
     * One state list per group, one entry per option: 0 selectable, 1 selected, 2 unavailable
     * because no SKU fits the other chosen values.
     */
    private ArrayList<List<Integer>> selectionStates;
    private List<String> selectedParameterList;
    /**
     * Parameter lists of every SKU, used by updateOptionStates to find the combinations that still
     * fit the current choice.
     */
    private List<List<String>> allSpecGroups;
    private boolean hasMatchedSku = true;
    private String purchaseFlag;
    private TextView limitText;

    public SpecSelectDialog(Context context, String purchaseFlag, GoodsAttributeBean defaultAttr, GoodsDetailBean goodsDetail, int position, int priceType) {
        super(context);
        this.context = context;
        this.position = position;
        this.priceType = priceType;  // 保存价格类型
        // Keeps the limited-time flag; it decides whether the bought count is kept and whether the
        // limit line is shown.
        this.purchaseFlag = purchaseFlag;  /* "0": not a limited-time purchase
          "1": limited-time purchase*/

        requestWindowFeature(Window.FEATURE_NO_TITLE); /*Hide dialog box title*/

        /*Access product specification information*/
        properties = goodsDetail.getProperties();
        // SKU list; each entry's parameter list is later compared, value by value, with
        // currentValues.
        attributeList = goodsDetail.getPropertyList();

        // The title feature must be requested before onCreate sets the content view, so this runs
        // in the constructor rather than in onCreate.
        setupWindow();/*dialog window style*/

        getWindow().setGravity(Gravity.BOTTOM);  //Floating dialog box is displayed from the bottom

        perLimitCount = goodsDetail.getPerLimitPurchaseCount();
        boughtCount = goodsDetail.getBuyNumber(); //Quantity already bought under the purchase limit
        if ("0".equals(purchaseFlag)) {
            //Set to 0 if not within a limited time

            boughtCount = 0;
        }



        // The initial SKU both seeds the selected options in initSpecViews and serves as the
        // fallback while the selection is incomplete.
        this.defaultAttribute = defaultAttr;
        currentAttribute = defaultAttr;


        // Product image used for SKUs that have no picture of their own.
        if (goodsDetail.getPicUrl() != null) {
            picUrl = goodsDetail.getPicUrl();
        }

    }

    /*Purchase quantity minus one*/
    private void decreaseCount() {
        // An empty field is reset to "0" without changing the button icons.
        if (PriceFormatter2.isBlank(countEdit.getText().toString())) {
            countEdit.setText("0");
            return;
        }

        int count = Integer.parseInt(countEdit.getText().toString());
        // 1 is the floor reachable with the minus button, so a press at 1 does nothing.
        if (count == 1) {
            return;
        }

        // Purchase quantity equals the stock of the current attribute

        if (count == currentAttribute.getQuantity()) {
            //Decreasing from the maximum enables the plus button again
            addImage.setImageResource(R.drawable.add_goods_can_select);
        }

        // Only input that was already 0 could fall below 0 here; it is clamped back to 0.
        count--;
        if (count < 0) {
            count = 0;
        }

        countEdit.setText(count + "");
        if (count == 1) { //Purchase quantity is 1, disable the minus sign
            deleteImage.setImageResource(R.drawable.delete_goods_can_not_select);
        }
    }

    /*User clicks on an option label: update the selection and refresh the tags*/
    private void onSpecSelected(int position, int childPosition) {

        // A tap on an option in state 2 changes no state, but the value lookup and the state
        // refresh below still run.
        GoodsDetailParameterBean parameterBean = properties.get(position);
        int selectedFlag = selectionStates.get(position).get(childPosition);
        if (selectedFlag != 2) {
            // Clears the group's previous selection and selects the tapped option only if it was
            // 0; tapping the option that is already selected turns it from 1 to 0, so a second tap
            // deselects it.
            for (int i = 0; i < selectionStates.get(position).size(); i++) {
                switch (selectionStates.get(position).get(i)) {
                    case 1:
                        selectionStates.get(position).set(i, 0);
                        break;
                    case 0:
                        if (i == childPosition) {
                            selectionStates.get(position).set(i, 1);
                        }
                        break;
                }
            }


        }

        List<GoodsDetailParameterBean.DataBean> selectList = new ArrayList<>();
        selectList = parameterBean.getList();

        // After the update a group has at most one option in state 1, and its value becomes the
        // group's current value.
        if (selectionStates.get(position).contains(1)) { //Choose

            for (int i = 0; i < selectionStates.get(position).size(); i++) {
                if (selectionStates.get(position).get(i) == 1) {
                    currentValues.set(position, selectList.get(i).getValue());
                }
            }

        } else {
            currentValues.set(position, "未选");
        }


        // With any group unselected no SKU can match, so the header falls back to the default SKU
        // carrying the typed quantity (blank counts as 0).
        if (currentValues.contains("未选")) {
            currentAttribute = defaultAttribute;
            currentAttribute.setCount(PriceFormatter2.isBlank(countEdit.getText().toString()) ? 0 : Integer.parseInt(countEdit.getText().toString()));
            hasMatchedSku = true;
            refreshGoodsInfo();
        } else {
            // Values are joined with a trailing comma so they can be compared with each SKU the
            // same way; for example red and S give "red,S,".
            StringBuilder sb = new StringBuilder();
            for (String curValue : currentValues) {
                sb.append(curValue).append(",");
            }
            String currentselectValue = sb.toString();


            // The loop does not stop at a match, so if several SKUs have the same values the last
            // one wins; with no match currentAttribute and the header stay as they were.
            for (GoodsAttributeBean attributeBean : attributeList) {
                StringBuilder sb2 = new StringBuilder();
                List<String> attributes = attributeBean.getParameterList();
                for (String attr : attributes) {
                    sb2.append(attr).append(",");
                }
                String attrValues = sb2.toString();
                if (currentselectValue.equals(attrValues)) {

                    currentAttribute = attributeBean;

                    // SKUs without their own picture take the product image, so refreshGoodsInfo
                    // always has a URL to split.
                    if (PriceFormatter2.isBlank(attributeBean.getPicUrl())) {
                        currentAttribute.setPicUrl(picUrl);
                    }
                    currentAttribute.setCount(PriceFormatter2.isBlank(countEdit.getText().toString()) ? 0 : Integer.parseInt(countEdit.getText().toString()));
                    hasMatchedSku = false;

                    refreshGoodsInfo();/*Refresh product information*/

                    // The minus icon follows the carried-over count and the plus icon follows the
                    // SKU stock.
                    if (currentAttribute.getCount() == 1) {
                        deleteImage.setImageResource(R.drawable.delete_goods_can_not_select);
                    } else {
                        deleteImage.setImageResource(R.drawable.delete_goods_can_select);
                    }

                    if (currentAttribute.getQuantity() == 1) { //Only one in stock

                        addImage.setImageResource(R.drawable.add_goods_can_not_select);
                    } else {
                        addImage.setImageResource(R.drawable.add_goods_can_select);
                    }


                }
            }
        }


        // Every group is recomputed, not just the tapped one, because a new choice in one group
        // can enable or disable options in all the others.
        for (int i = 0; i < properties.size(); i++) {
            updateOptionStates(i, properties.get(i));
            adapters.get(i).refresh();
        }

    }

    /**
     * Finds which options of one group still lead to an existing SKU, given the values chosen in
     * the other groups; this group's own choice and unselected groups are ignored.
     */
    private void updateOptionStates(int position, GoodsDetailParameterBean parameterBean) {

        String log2;
        ArrayList<List<String>> cope_list = new ArrayList<>();
        cope_list.addAll(allSpecGroups);
        ArrayList<List<String>> remove_list = new ArrayList<>();

        // Example: SKUs [red,S] and [blue,M] with currentValues [red, 未选]; for the size group,
        // [blue,M] is dropped because blue differs from red, so only S stays available.
        for (int k = 0; k < cope_list.size(); k++) {
            List<String> combination = cope_list.get(k);
            for (int i = 0; i < currentValues.size(); i++) {
                if (i != position && !currentValues.get(i).equals(combination.get(i)) && !currentValues.get(i).equals("未选")) {
                    remove_list.add(cope_list.get(k));
                }
            }
        }

        cope_list.removeAll(remove_list);
        log2 = "list===" + cope_list.toString();

        List<String> aloneString = new ArrayList<>();

        // Collects the value this group has in each remaining combination.
        for (int k = 0; k < cope_list.size(); k++) {
            aloneString.add(cope_list.get(k).get(position));

        }

        // Available options keep 0 or 1, and options that were unavailable return to 0; every
        // other option becomes 2.
        for (int j = 0; j < parameterBean.getList().size(); j++) {

            if (aloneString.contains(parameterBean.getList().get(j).getValue())) {
                switch (selectionStates.get(position).get(j)) {
                    case 0:
                        selectionStates.get(position).set(j, 0);
                        break;
                    case 1:
                        selectionStates.get(position).set(j, 1);
                        break;
                    case 2:
                        selectionStates.get(position).set(j, 0);
                        break;

                }

            } else {
                selectionStates.get(position).set(j, 2);
            }
        }

    }

    // 增加购买数量
    private void increaseCount() {
        // A blank field counts as 0, so the first press brings it to 1.
        int count = 0;
        if (!PriceFormatter2.isBlank(countEdit.getText().toString())) {
            count = Integer.parseInt(countEdit.getText().toString());
        }

        // 限购数量小于库存数量，以限购数量为准
        int limitQuantity = currentAttribute.getQuantity();
        // Cap worked example: stock 10, limit 5, bought 2 gives min(10, 3) = 3, so a press at 3
        // only dims the plus icon.
        if (perLimitCount == 0) {//无需限制购买
            limitQuantity = currentAttribute.getQuantity();
        } else {
            //限时购买，需要减去已经购买的数量
            limitQuantity = perLimitCount - boughtCount;
        }

        int max = Math.min(currentAttribute.getQuantity(), limitQuantity);
        if (count >= max) {
            // 输入/购买数量与当前商品最多购买数量相等，则加一已为无效状态
            addImage.setImageResource(R.drawable.add_goods_can_not_select);
            return;
        }
        // Moving up from 1 makes the minus button usable again.
        if (count == 1) { //输入/购买数量为1，则减一变为有效状态
            deleteImage.setImageResource(R.drawable.delete_goods_can_select);
        }
        count++;
        countEdit.setText(count + "");


        // After the increment the plus icon is dimmed only when the stock is reached; when a lower
        // purchase limit is reached, the next press dims it.
        if (count == currentAttribute.getQuantity()) { //购买数量等于库存

            addImage.setImageResource(R.drawable.add_goods_can_not_select);
        }
    }

    /*Loading product specifications and attributes*/
    private void initSpecViews() {

        // Builds the state lists and one inflated row per group, each with an adapter whose clicks
        // go to onSpecSelected with the group index.
        adapters = new ArrayList<>();

        // The initial selection is taken from the current SKU's parameter list, one value per
        // group in the order of properties.
        if (currentAttribute != null && currentAttribute.getParameterList().size() > 0) {
            selectedParameterList = currentAttribute.getParameterList();
            currentValues = new ArrayList<>();
            currentValues.addAll(selectedParameterList);
        }
        allSpecGroups = new ArrayList<>();
        for (GoodsAttributeBean bean : attributeList) {
            List<String> list = bean.getParameterList();
            allSpecGroups.add(list);

        }


        // An option starts in state 1 when it equals the initial value of its group, otherwise 0;
        // updateOptionStates then marks the ones that fit no SKU.
        selectionStates = new ArrayList<>();
        for (int i = 0; i < properties.size(); i++) {

            List<Integer> selectList = new ArrayList<>();

            List<GoodsDetailParameterBean.DataBean> dataBeans = properties.get(i).getList();
            for (int j = 0; j < dataBeans.size(); j++) {
                selectList.add(j, selectedParameterList.get(i).equals(dataBeans.get(j).getValue()) ? 1 : 0);
            }
            selectionStates.add(i, selectList);
        }

        for (int i = 0; i < properties.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_select_attribute, null);
            TextView titleText = (TextView) view.findViewById(R.id.item_name);
            CustomListView goodsAttributeListView = (CustomListView) view.findViewById(R.id.goods_attribute_tab_view);

            GoodsDetailParameterBean parameterBean = properties.get(i);

            updateOptionStates(i, parameterBean);

            titleText.setText(parameterBean.getTitle());
            final AttributeAdapter adapter = new AttributeAdapter(context, parameterBean.getList(), selectionStates.get(i));
            // A final copy of the loop index so the click listener reports the group the row
            // belongs to.
            final int position = i;
            adapters.add(adapter);
            goodsAttributeListView.setAdapter(adapter);


            adapter.setOnItemClickListener(new CustomListAdapter.OnListItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int viewPosition, long id) {

                    onSpecSelected(position, viewPosition);

                }
            });

            attributeListView.addView(view);
        }
    }

    /**
     * Copies the current SKU into the header: first image, mixed point and cash price, crossed
     * unit price, stock, quantity and limit line.
     */
    private void refreshGoodsInfo() {
        // 更换商品信息
        String url = currentAttribute.getPicUrl();
        // The picture field may hold several comma-separated URLs; only the first is shown.
        String[] strings = url.split(",");
        final String imgUrl = strings[0];
        GlideImageLoader.loadWithPlaceholderNoCache(getContext(), imgUrl, goodsImage, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
        // Tapping the image loads it again through the file download service, using the same path.
        goodsImage.setOnClickListener(v -> new ImageLoader(context).loadImageWithDelay("https://files.example/garbage/fileUpload/filedownload?remotePath=" + imgUrl, goodsImage));


        if (hasMatchedSku) {
            "0".equals(purchaseFlag);
        }
        SpannableStringBuilder priceWithPoints = PriceFormatter2.formatMixedPrice(currentAttribute.getExchangeScore(), currentAttribute.getExchangePrice(), "#EE5252", "#EE5252");
        if (priceWithPoints != null) {
            exchangePayText.setText(priceWithPoints);
        }

        // 使用统一的价格处理方法
        double unitPrice = currentAttribute.getUnitPrice();
        SpannableStringBuilder priceText;
        // priceType 0 uses the strikethrough format, and any other value the crossed format.
        if (priceType == 0) {
            priceText = PriceFormatter2.formatStrikethroughPrice(unitPrice);
        } else {
            priceText = PriceFormatter2.formatCrossedPrice(unitPrice);
        }
        originalPriceText.setText(priceText);


        //库存
        stockText.setVisibility(View.VISIBLE);
        String kc = "库存： " + currentAttribute.getQuantity() + " 件";
        stockText.setText(kc);


        // A count of 0 (nothing carried over yet) is shown as 1.
        if (currentAttribute.getCount() == 0) {
            countEdit.setText("1");
        } else {
            countEdit.setText(String.valueOf(currentAttribute.getCount()));
        }

        String limitString = "";
        // The limit line is only shown during a limited-time purchase with a positive limit;
        // otherwise it is cleared.
        if ("1".equals(purchaseFlag)) { //限时购期间
            if (perLimitCount > 0) {
                limitString = "每人最多购买" + perLimitCount + "个,已购" + boughtCount + "个";
            }
        }
        limitText.setText(limitString);

    }

    private void bindListeners() {
        closeImage.setOnClickListener(this);     // 关闭按钮
        deleteImage.setOnClickListener(this);    // 减少数量按钮
        addImage.setOnClickListener(this);       // 增加数量按钮
        confirmButton.setOnClickListener(this);  // 确认按钮

        // Clamps typed quantities to the same cap that increaseCount uses, and only when that cap
        // is positive.
        countEdit.addTextChangedListener(new TextWatcher() { // 手动输入购买数量时控制输入的数值
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int limitQuantity;
                if (perLimitCount == 0) {//无需限制购买
                    limitQuantity = currentAttribute.getQuantity();
                } else {
                    //限时购买，需要减去已经购买的数量
                    limitQuantity = perLimitCount - boughtCount;
                }


                int max = Math.min(currentAttribute.getQuantity(), limitQuantity);
                if (max > 0) {
                    String content = s.toString();
                    // An empty field is left alone so the user can clear it and type a new number.
                    if ("".equals(content)) { //不输入内容
                        return;
                    }
                    int num = Integer.parseInt(content);

                    // setText here calls this watcher again with the clamped value, which then
                    // falls into the in-range branch.
                    if (num > max) {//超过最多可购买数量
                        countEdit.setText(max + "");
                        addImage.setImageResource(R.drawable.add_goods_can_not_select);
                    } else if (num < 1) {//数量不能小于1
                        countEdit.setText("1");
                        addImage.setImageResource(R.drawable.add_goods_can_select);
                        deleteImage.setImageResource(R.drawable.delete_goods_can_not_select);
                        return;
                    } else {
                        addImage.setImageResource(R.drawable.add_goods_can_select);
                    }
                    deleteImage.setImageResource(R.drawable.delete_goods_can_select);
                }
            }
        });
    }

    /**
     * Looks up the views, shows the default SKU first and builds the option rows only when the
     * product has specification groups.
     */
    private void initViews() {
        /*Control initialization*/
        rootLayout = (LinearLayout) findViewById(R.id.layout);
        attributeListView = (LinearLayout) findViewById(R.id.attribute_list_view);
        closeImage = (ImageView) findViewById(R.id.close_image);
        goodsImage = (ImageView) findViewById(R.id.goods_image);
        originalPriceText = (TextView) findViewById(R.id.goods_original_price);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        deleteImage = (ImageView) findViewById(R.id.delete_goods);
        countEdit = (EditText) findViewById(R.id.goods_count);
        addImage = (ImageView) findViewById(R.id.add_goods);
        exchangePayText = (TextView) findViewById(R.id.exchange_pay);
        stockText = findViewById(R.id.goods_number_in_stock);
        limitText = findViewById(R.id.everyday_buy_count);

        hasMatchedSku = true;
        refreshGoodsInfo();


        if (properties != null) {
            initSpecViews();
        }
    }

    private void setupWindow() {
        // Transparent window background so only the layout's own shape shows, with a dimmed
        // backdrop.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //不显示标题布局
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 背景透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //显示灰色黑色蒙层的背景
        // Touching outside calls cancel, which is overridden below, so the slide-out animation
        // plays as well.
        setCanceledOnTouchOutside(true);//触摸弹框外部区域，弹框消失
    }

    public void setListener(OnAttributeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Plays the slide-down animation on the root layout and only then dismisses the dialog, so the
     * animation stays visible.
     */
    @Override
    public void cancel() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_out_to_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SpecSelectDialog.super.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rootLayout.startAnimation(anim);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sets the window to the full screen width so the bottom sheet spans the screen.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics(); // 获取屏幕宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = dm.widthPixels; // 宽度为屏幕宽度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_image: {
                // Closing reports the current SKU with mode 1, with the typed count if there is
                // one, otherwise with its stored count.
                currentAttribute.setCount(PriceFormatter2.isBlank(countEdit.getText().toString()) ? currentAttribute.getCount() : Integer.parseInt(countEdit.getText().toString()));

                listener.onAttributeSelected(currentAttribute, this.position, 1);

                cancel();
            }
            break;
            case R.id.confirm_button: {

                // Lists the titles of all unselected groups and drops the last comma; for example
                // two empty groups give "A,B," and then "A,B".
                if (currentValues != null && currentValues.contains("未选")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < currentValues.size(); i++) {
                        String value = currentValues.get(i);
                        if (value.equals("未选")) {
                            String name = properties.get(i).getTitle();
                            stringBuilder.append(name).append(",");

                        }
                    }
                    String log = stringBuilder.toString();
                    String v1 = log.substring(0, stringBuilder.length() - 1);
                    ToastUtil.showShortToast("请选择" + v1);
                    return;
                }


                // Checks run in this order: stock, remaining limit, blank input, then the range of
                // the typed count.
                int max = currentAttribute.getQuantity();
                if (max <= 0) {
                    ToastUtil.showShortToast("库存不足");
                    return;
                }

                int limitQuantity;
                if (perLimitCount == 0) {//无需限制购买
                    limitQuantity = max;
                } else {
                    //限时购买，需要减去已经购买的数量
                    limitQuantity = perLimitCount - boughtCount;
                }
                if (limitQuantity <= 0) {
                    ToastUtil.showShortToast("购买数量超过限制，无法购买");
                    return;
                }

                if (PriceFormatter2.isBlank(countEdit.getText().toString())) {  //购买数量未输入
                    ToastUtil.showShortToast("请输入购买数量");
                    return;
                }

                // Same cap as the plus button: the smaller of stock and remaining limit.
                int limitMax = Math.min(limitQuantity, max);


                int counts = Integer.parseInt(countEdit.getText().toString());

                if (counts > 0) {

                    if (counts <= limitMax) {

                        // Only a confirmed, valid quantity is stored on the SKU and reported with
                        // mode 2.
                        if (listener != null) {
                            currentAttribute.setCount(counts);
                            listener.onAttributeSelected(currentAttribute, this.position, 2);
                        }
                        cancel();
                    } else {
                        ToastUtil.showShortToast("购买数量超过限制，你还可购买" + limitMax + "张");
                    }
                } else {
                    ToastUtil.showShortToast("购买数量不能为0");
                }
            }
            break;
            case R.id.delete_goods: {//减少购买数量
                decreaseCount();
            }
            break;
            case R.id.add_goods: {// 增加购买数量
                increaseCount();
            }
            break;
            default:
                break;
        }
    }

    /**
     * The content view must be set before initViews can find views, and bindListeners needs the
     * views that initViews found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_attribute);
        initViews();
        bindListeners();

    }

    @Override
    public void show() {
        // super.show runs onCreate on first display, so rootLayout exists before the slide-in
        // animation starts.
        super.show();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_in_from_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (properties != null && properties.size() > 0) { //有规格参数

                    // Looks for the selected option in the first group, defaulting to index 0.
                    int position = 0;
                    if (selectionStates != null && selectionStates.size() > 0) {
                        List<Integer> selectPosition = selectionStates.get(0);
                        for (int i = 0; i < selectPosition.size(); i++) {
                            if (selectPosition.get(i) == 1) {
                                position = i;
                                break;
                            }
                        }
                    }
                    // When the first group has a selected option, the first call deselects it and
                    // the second selects it again, so the choice is unchanged but the SKU lookup
                    // and every group's states are recomputed.
                    onSpecSelected(0, position);//触发规格属性选中
                    onSpecSelected(0, position);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rootLayout.startAnimation(anim);
    }

    /**
     * Callback with the chosen SKU, the position passed to the constructor, and mode 1 for close
     * or 2 for confirm.
     */
    public interface OnAttributeSelectListener {
        void onAttributeSelected(GoodsAttributeBean goodsAttributeBean, int position, int mode);
    }

}
