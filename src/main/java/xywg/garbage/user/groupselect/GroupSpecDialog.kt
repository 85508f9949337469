/*
 * Shows a bottom sheet where the user picks one value per spec dimension of a group-buy item and a
 * quantity, then hands the chosen combination back through onSelectedListener. On creation it
 * binds the views and draws the goods info from the starting combination. It then builds one
 * selectable list per dimension. Each tap runs updateSelection, which toggles a value, finds the
 * combination matching every dimension, rebinds price, stock and picture, and recomputes which
 * values stay reachable. The quantity lives in countEdit and is clamped against stock and the
 * per-person limit by the buttons, the text watcher and the confirm check, while show and cancel
 * wrap the dialog in slide animations.
 */
package xywg.garbage.user.groupselect

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import xywg.garbage.user.R
import xywg.garbage.user.group.adapter.GroupSpecsGroupAdapter
import xywg.garbage.user.net.bean.GoodsDetailParameterBean
import xywg.garbage.user.net.bean.GroupGoodDetailBean
import xywg.garbage.user.net.bean.GroupPropertyBean
import xywg.garbage.user.util.GlideImageLoader
import xywg.garbage.user.util.ImageLoader
import xywg.garbage.user.util.PriceFormatter.INSTANCE as PriceFormatter
import xywg.garbage.user.util.StringUtil
import xywg.garbage.user.util.ToastUtil
import xywg.garbage.user.util.view.CustomListView

/**
 * originalData is the combination shown first and the fallback when any dimension is unset; it is
 * the same object later given a count. groupIndex is passed back unchanged, and the listener's
 * third argument is 1 when closed by the close button and 2 after a confirmed purchase.
 */
class GroupSpecDialog(
    context: Context,
    private val originalData: GroupPropertyBean,
    data: GroupGoodDetailBean,
    private val groupIndex: Int,
    private val onSelectedListener: ((GroupPropertyBean, Int, Int) -> Unit)?
) : Dialog(context), View.OnClickListener {

    private lateinit var rootLayout: LinearLayout
    private lateinit var attributeContainer: LinearLayout
    private lateinit var closeButton: ImageView
    private lateinit var goodsImage: ImageView
    private lateinit var originalPriceView: TextView
    private lateinit var countEdit: EditText
    private lateinit var confirmButton: TextView
    private lateinit var deleteButton: ImageView
    private lateinit var addButton: ImageView
    private lateinit var exchangePayView: TextView
    private lateinit var stockView: TextView
    private lateinit var dailyLimitView: TextView

    private var parameterList: List<GoodsDetailParameterBean>? = null
    private var propertyList: List<GroupPropertyBean>? = null

    private var selectedSpecs: List<String>? = null
    /**
     * Chosen value per dimension, in parameterList order, or the placeholder "未选" when that
     * dimension has nothing chosen.
     */
    private var selectedValues: MutableList<String>? = null
    /**
     * Every combination's value list, one per propertyList entry, each indexed by dimension like
     * selectedValues.
     */
    private lateinit var allSpecValues: MutableList<List<String>>
    /**
     * One list per dimension, one entry per value: 1 selected, 0 selectable, 2 unreachable under
     * the other dimensions' choices. The same inner lists are handed to the adapters, so writes
     * here show up on refresh.
     */
    private var selectionStates: MutableList<MutableList<Int>>? = null
    private lateinit var adapters: MutableList<GroupSpecsGroupAdapter>
    /**
     * Per-person cap; 0 means no cap, and then stock alone bounds the count.
     */
    private var groupBuyLimit = 0
    private var purchasedCount = 0
    /**
     * Combination currently shown; it is replaced only when a full selection matches a
     * combination, and reset to originalData otherwise.
     */
    private var selectedProperty: GroupPropertyBean = originalData
    private val picUrl: String?

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.parameterList = data.properties
        this.propertyList = data.propertyList
        setupWindow()
        // Anchors the dialog at the bottom of the screen; its width is stretched in
        // onAttachedToWindow.
        window!!.setGravity(Gravity.BOTTOM)
        groupBuyLimit = data.groupBuyLimit
        purchasedCount = data.buyNumber
        selectedProperty = originalData
        picUrl = data.picUrl
    }

    /**
     * Handles a tap on value position of dimension. A value in state 2 cannot be toggled. Tapping
     * an unselected value selects it and clears the previous one, and tapping the selected value
     * clears it. Example: states [1,0,0] with a tap on 2 give [0,0,1], while a tap on 0 gives
     * [0,0,0].
     */
    private fun updateSelection(dimension: Int, position: Int) {
        val goodsDetailParameterBean = parameterList!![dimension]
        val tappedState = selectionStates!![dimension][position]
        if (tappedState != 2) {
            for (index in selectionStates!![dimension].indices) {
                val state = selectionStates!![dimension][index]
                when (state) {
                    0 -> if (index == position) {
                        selectionStates!![dimension][index] = 1
                    }

                    1 -> selectionStates!![dimension][index] = 0
                }
            }
        }

        val bean = goodsDetailParameterBean.list

        // Copies the selected value's text into selectedValues; with no 1 left, the dimension
        // falls back to the placeholder.
        if (selectionStates!![dimension].contains(1)) {
            val aloneStringLimitList: MutableList<Int> = selectionStates!![dimension]
            for (index in aloneStringLimitList.indices) {
                if (aloneStringLimitList[index] == 1) {
                    selectedValues!![dimension] = bean[index].value
                }
            }
        } else {
            selectedValues!![dimension] = "未选"
        }
        // Only a full selection is matched. Both sides are joined with a trailing comma, so
        // [red,S] matches only a combination whose parameterList joins to the same string in the
        // same order.
        if (!selectedValues!!.contains("未选")) {
            val selectValuesString = StringBuilder()
            for (string in selectedValues!!) {
                selectValuesString.append(string).append(",")
            }

            for (propertyBean in propertyList!!) {
                val parameterListString = StringBuilder()
                for (value in propertyBean.parameterList) {
                    parameterListString.append(value).append(",")
                }
                if (selectValuesString.toString() == parameterListString.toString()) {
                    selectedProperty = propertyBean

                    // fall back to the goods picture when the spec has none
                    if (StringUtil.isEmpty(selectedProperty.getPicUrl())) {
                        selectedProperty.setPicUrl(picUrl!!)
                    }
                    // The typed count carries over to the new combination; empty or non-numeric
                    // text gives 0, which bindGoodsInfo shows as 1.
                    selectedProperty.count = countEdit.getText().toString().toIntOrNull() ?: 0
                    bindGoodsInfo()

                    // Button images follow the carried count and the new combination's stock:
                    // count 1 greys delete, stock 1 greys add.
                    deleteButton.setImageResource(if (selectedProperty.count==1) R.drawable.delete_goods_can_not_select else R.drawable.delete_goods_can_select)
                    addButton.setImageResource(if (selectedProperty.groupQuantity==1) R.drawable.add_goods_can_not_select else R.drawable.add_goods_can_select)
                }
            }
        } else {
            // With any dimension unset the starting combination is shown again, and since
            // selectedProperty now refers to originalData, that object's count is overwritten with
            // the typed one.
            selectedProperty = originalData
            selectedProperty.count = countEdit.getText().toString().toIntOrNull() ?: 0
            bindGoodsInfo()
        }
        // Every dimension is recomputed after each tap, because a choice in one dimension narrows
        // the values reachable in the others.
        for (index in parameterList!!.indices) {
            updateAvailableValues(index, parameterList!![index])
            adapters[index].refresh()
        }
    }

    /**
     * Marks which values of [dimension] can still be reached. Combinations that disagree with a
     * chosen value in another dimension are dropped; unset dimensions and [dimension] itself
     * filter nothing. Example: combinations [red,S], [red,M], [blue,S] with blue chosen and size
     * unset leave only [blue,S] for the size dimension, so M becomes 2. Both colours stay
     * available because size filters nothing.
     */
    private fun updateAvailableValues(dimension: Int, goodsDetailParameterBean: GoodsDetailParameterBean) {
        val alonePropertyList = ArrayList<List<String>>()
        // Works on a copy so allSpecValues keeps every combination for later calls.
        alonePropertyList.addAll(allSpecValues)

        val removePropertyList = ArrayList<List<String>>()
        for (combination in alonePropertyList.indices) {
            val mStrings = alonePropertyList[combination]
            for (otherDimension in selectedValues!!.indices) {
                // A combination can be added here once per conflicting dimension; removeAll drops
                // every copy.
                if (otherDimension != dimension && mStrings[otherDimension] != selectedValues!![otherDimension] && selectedValues!![otherDimension] != "未选") {
                    removePropertyList.add(alonePropertyList[combination])
                }
            }
        }
        alonePropertyList.removeAll(removePropertyList)

        val aloneString = ArrayList<String>()
        for (combination in alonePropertyList.indices) {
            aloneString.add(alonePropertyList[combination][dimension])
        }

        // A reachable value keeps 0 or 1 and loses 2; an unreachable one becomes 2 whatever it
        // held, a selected value included.
        for (index in goodsDetailParameterBean.list.indices) {
            if (aloneString.contains(goodsDetailParameterBean.list[index].value)) {
                when (selectionStates!![dimension][index]) {
                    0 -> selectionStates!![dimension][index] = 0
                    1 -> selectionStates!![dimension][index] = 1
                    2 -> selectionStates!![dimension][index] = 0
                }
            } else {
                selectionStates!![dimension][index] = 2
            }
        }
    }

    /**
     * Adds one, up to the smaller of stock and the remaining per-person allowance. Example: stock
     * 10, limit 5 and 3 bought give canBuy 2, so from 1 the count goes to 2 and further taps only
     * grey the add button.
     */
    private fun increaseCount() {
        val currentCount: Int =
            if (!StringUtil.isEmpty(countEdit.getText().toString())) countEdit.getText()
                .toString().toInt() else 0

        val limit = if (groupBuyLimit == 0) {
            selectedProperty.groupQuantity
        } else {
            groupBuyLimit - purchasedCount
        }
        val canBuy: Int = Math.min(selectedProperty.groupQuantity, limit)

        if (currentCount < canBuy) {
            // Leaving 1 makes delete usable again.
            if (currentCount == 1) {
                deleteButton.setImageResource(R.drawable.delete_goods_can_select)
            }
            val newCount = currentCount + 1
            countEdit.setText("" + newCount)
            if (newCount == selectedProperty.groupQuantity) {
                addButton.setImageResource(R.drawable.add_goods_can_not_select)
            }
        } else {
            addButton.setImageResource(R.drawable.add_goods_can_not_select)
        }
    }

    /**
     * Removes one but never goes below 1; empty text is set to 0. Stepping down from the stock
     * value re-enables add, and reaching 1 greys delete.
     */
    private fun decreaseCount() {
        if (!StringUtil.isEmpty(countEdit.getText().toString())) {
            val currentCount: Int = countEdit.getText().toString().toInt()
            if (currentCount != 1) {
                if (currentCount == selectedProperty.groupQuantity) {
                    addButton.setImageResource(R.drawable.add_goods_can_select)
                }
                var newCount = currentCount - 1
                if (newCount < 0) {
                    newCount = 0
                }
                countEdit.setText("" + newCount)
                if (newCount == 1) {
                    deleteButton.setImageResource(R.drawable.delete_goods_can_not_select)
                }
            }
        } else {
            countEdit.setText("0")
        }
    }

    /**
     * Builds the starting state from selectedProperty: its values fill selectedValues and mark 1
     * in selectionStates. The value list of each dimension in parameterList must line up by index
     * with each combination's parameterList.
     */
    private fun setupAttributes() {
        adapters = ArrayList()

        val parameterBean = selectedProperty
        if (parameterBean != null) {
            if (parameterBean.parameterList.size > 0) {
                selectedSpecs = parameterBean.parameterList
                selectedValues = ArrayList()
                selectedValues!!.addAll(selectedSpecs!!)
            }
        }

        allSpecValues = ArrayList()
        for (propertyBean in propertyList!!) {
            allSpecValues.add(propertyBean.parameterList)
        }

        selectionStates = ArrayList()
        for (i in parameterList!!.indices) {
            val selectData = ArrayList<Int>()
            val specsList = parameterList!![i].list
            for (index in specsList.indices) {
                selectData.add(index, if (selectedSpecs!![i] == specsList[index].value) 1 else 0)
            }
            selectionStates!!.add(selectData)
        }
        for (dimension in parameterList!!.indices) {
            val inflate: View = LayoutInflater.from(getContext()).inflate(R.layout.item_group_select_attr, null)
            val nameView = inflate.findViewById<View>(R.id.item_name) as TextView
            val listView = inflate.findViewById<View>(R.id.goods_attribute_tab_view) as CustomListView
            val goodsDetailParameterBean = parameterList!![dimension]
            // States are narrowed before the adapter first draws them.
            updateAvailableValues(dimension, goodsDetailParameterBean)
            nameView.setText(goodsDetailParameterBean.title)
            val groupAdapter =
                GroupSpecsGroupAdapter(getContext(), goodsDetailParameterBean.list, selectionStates!![dimension])
            adapters.add(groupAdapter)
            listView.setAdapter(groupAdapter)
            // dimension is a fresh val per iteration, so each row's listener reports its own dimension.
            groupAdapter.setOnItemClickListener { _, _, position, _ -> updateSelection(dimension, position) }
            attributeContainer.addView(inflate)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindGoodsInfo() {
        val dimen: Float = context.getResources().getDimension(R.dimen.dp_4)
        val roundCornerCrop = dimen.toInt()

        val picUrl = selectedProperty.getPicUrl()
        // The picture field may hold several comma-separated addresses; only the first is loaded
        // and opened on tap.
        val url = picUrl.split(Regex(",")).toTypedArray()

        GlideImageLoader.loadWithPlaceholderAndTransform(
            context, url[0], goodsImage, roundCornerCrop,
            R.drawable.load_error_default_image,
            R.drawable.load_error_default_image
        )

        goodsImage.setOnClickListener(View.OnClickListener {
            val imageLoader = ImageLoader(getContext())
            imageLoader.loadImageWithDelay(
                "https://files.example/garbage/fileUpload/filedownload?remotePath=" + url[0],
                goodsImage
            )
        })

        exchangePayView.setText(PriceFormatter.formatPriceString(selectedProperty.getGroupPrice()))
        originalPriceView.setText(PriceFormatter.formatPriceString(selectedProperty.getUnitPrice().toString()) + "元")
        // The unit price is struck through beside the group price.
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

        stockView.setVisibility(View.VISIBLE)
        stockView.setText(
            "库存： " + selectedProperty.getGroupQuantity()
                .toString() + " 件"
        )

        var displayCount: String = ""
        // A count of 0 is shown as 1, the minimum purchase.
        if (selectedProperty.getCount() == 0) {
            displayCount = "1"
        } else {
            displayCount = selectedProperty.getCount().toString()
        }
        countEdit.setText(displayCount)

        val builder = StringBuilder()
        // Without a per-person cap the limit line is cleared to an empty string.
        if (groupBuyLimit > 0) {
            builder.append("每人最多购买")
                .append(groupBuyLimit)
                .append("个,")
                .append("已购")
                .append(purchasedCount)
                .append("个")
        }
        dailyLimitView.setText(builder.toString())
    }

    private fun bindListeners() {
        closeButton.setOnClickListener(this)
        deleteButton.setOnClickListener(this)
        addButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        // Added after bindViews has first set the count, so that initial setText does not run this
        // watcher; later setText calls from bindGoodsInfo do.
        countEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable) {
                val limit = if (groupBuyLimit == 0) {
                    selectedProperty.groupQuantity
                } else {
                    groupBuyLimit - purchasedCount
                }

                // Same cap as increaseCount: stock, further capped by the per-person allowance
                // when one is set. With maxCount 0 or below, the text is left as typed.
                val maxCount = Math.min(selectedProperty.groupQuantity, limit)

                if (maxCount > 0) {
                    val content = editable.toString()
                    if ("" != content) {
                        val currentCount: Int = content.toInt()

                        // 最大购买量
                        if (currentCount > maxCount) {
                            // setText re-enters this watcher with maxCount, which then passes
                            // through the last branch.
                            countEdit.setText("" + maxCount)
                            addButton.setImageResource(R.drawable.add_goods_can_not_select)
                        } else if (currentCount < 1) { // 最小购买量 1
                            // The nested call for "1" passes through the last branch and enables
                            // delete; the lines below grey it again, and the return skips the
                            // final enable so delete stays greyed at 1.
                            countEdit.setText("1")
                            addButton.setImageResource(R.drawable.add_goods_can_select)
                            deleteButton.setImageResource(R.drawable.delete_goods_can_not_select)
                            return
                        } else {
                            addButton.setImageResource(R.drawable.add_goods_can_select)
                        }
                        deleteButton.setImageResource(R.drawable.delete_goods_can_select)
                    }
                }
            }
        })
    }

    /**
     * Views must be found before bindGoodsInfo writes to them, and attributeContainer must exist
     * before setupAttributes adds rows to it.
     */
    private fun bindViews() {
        rootLayout = findViewById(R.id.layout)
        attributeContainer = findViewById(R.id.attribute_list_view)
        closeButton = findViewById(R.id.close_image)
        goodsImage = findViewById(R.id.goods_image)
        originalPriceView = findViewById(R.id.goods_original_price)
        confirmButton = findViewById(R.id.confirm_button)
        deleteButton = findViewById(R.id.delete_goods)
        countEdit = findViewById(R.id.goods_count)
        addButton = findViewById(R.id.add_goods)
        exchangePayView = findViewById(R.id.exchange_pay)
        stockView = findViewById(R.id.goods_number_in_stock)
        dailyLimitView = findViewById(R.id.everyday_buy_count)

        bindGoodsInfo()
        if (parameterList != null) {
            setupAttributes()
        }
    }

    private fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        this.setCanceledOnTouchOutside(true)
    }

    /**
     * Plays the slide-out first; the dialog is cancelled only when the animation ends, and this
     * also covers touches outside the dialog.
     */
    override fun cancel() {
        val hideAnimation: Animation =
            AnimationUtils.loadAnimation(getContext(), R.anim.dialog_out_to_bottom)
        hideAnimation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                super@GroupSpecDialog.cancel()
            }
        })
        rootLayout.startAnimation(hideAnimation)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Stretches the window to the full screen width.
        val matrix = context.getResources().getDisplayMetrics()
        val width = matrix.widthPixels
        val wl = getWindow()!!.getAttributes()
        wl.width = width
        getWindow()!!.setAttributes(wl)
    }

    override fun onClick(view: View) {
        val id = view.getId()
        when (id) {
            R.id.add_goods -> {
                increaseCount()
            }

            R.id.close_image -> {
                // Keeps the previous count if the text is not a number; the listener gets 1 for a
                // plain close.
                selectedProperty.count = countEdit.getText().toString().toIntOrNull() ?: selectedProperty.count
                onSelectedListener?.invoke(selectedProperty, groupIndex, 1)
                cancel()
            }

            R.id.confirm_button -> {
                // Lists the titles of all unset dimensions; titles A and B give 请选择A,B once the
                // trailing comma is cut.
                if (selectedValues != null && selectedValues!!.contains("未选")) {
                    val mStringBuilder = StringBuilder()
                    for (i in selectedValues!!.indices) {
                        if (selectedValues!![i] == "未选") {
                            mStringBuilder.append(parameterList!![i].title).append(",")
                        }
                    }
                    var toastMsg: String =
                        mStringBuilder.toString().substring(0, mStringBuilder.length - 1)
                    toastMsg = "请选择" + toastMsg
                    ToastUtil.showShortToast(toastMsg)
                } else {
                    // Example: stock 10, limit 5 and 1 bought give maxCanBuy 4, so a count of 3 is
                    // accepted and 5 is refused. With limit 5 and 5 bought, maxBuy is 0 and
                    // nothing can be bought.
                    val inventory = selectedProperty.groupQuantity
                    if (inventory > 0) {
                        var remainingCount: Int = inventory
                        val maxBuy = if (groupBuyLimit == 0) {
                            remainingCount
                        } else {
                            groupBuyLimit - purchasedCount
                        }
                        // 刷新 可购买量
                        remainingCount = maxBuy
                        if (remainingCount > 0) {
                            if (StringUtil.isEmpty(countEdit.getText().toString())) {
                                ToastUtil.showShortToast("请输入购买数量")
                                return
                            }
                            val maxCanBuy: Int = Math.min(remainingCount, inventory)
                            val count: Int = countEdit.getText().toString().toInt()
                            if (count > 0) {
                                if (count <= maxCanBuy) {
                                    selectedProperty.count = count
                                    // Code 2 tells the listener the purchase was confirmed with
                                    // this count.
                                    onSelectedListener?.invoke(selectedProperty, groupIndex, 2)
                                    cancel()
                                } else {
                                    ToastUtil.showShortToast("购买数量超过限制，你还可购买${maxCanBuy}张")
                                }
                            } else {
                                ToastUtil.showShortToast("购买数量不能为0")
                            }
                        } else {
                            ToastUtil.showShortToast("购买数量超过限制，无法购买")
                        }
                    } else {
                        ToastUtil.showShortToast("库存不足")
                    }
                }
            }

            R.id.delete_goods -> {
                decreaseCount()
            }
        }
    }

    /**
     * setContentView must come before bindViews, and bindViews before bindListeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_group_select_good_attr)
        bindViews()
        bindListeners()
    }

    override fun show() {
        // super.show creates the dialog on first use and runs onCreate, so rootLayout is bound
        // before the animation starts.
        super.show()
        val startAnimation: Animation =
            AnimationUtils.loadAnimation(getContext(), R.anim.dialog_in_from_bottom)
        startAnimation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                if (parameterList != null && parameterList!!
                        .size > 0
                ) {
                    var firstIndex: Int = 0
                    if (selectionStates != null && selectionStates!!
                            .size > 0
                    ) {
                        val list = selectionStates!![0]
                        for (i in list.indices) {
                            if (list[i] == 1) {
                                firstIndex = i
                                break
                            }
                        }
                    }
                    // When dimension 0 has a selected value, the first call clears it and the
                    // second selects it again. The net effect is a full rematch that binds the
                    // matching combination and recomputes every dimension's states once the dialog
                    // is on screen.
                    updateSelection(0, firstIndex)
                    updateSelection(0, firstIndex)
                }
            }
        })
        rootLayout.startAnimation(startAnimation)
    }
}
