/*
 * Provides a product search screen that turns typed keywords into paged grid results and lets the
 * user add a chosen specification to the shared shopping cart. Text edits feed a state flow, which
 * is debounced and sent to the view model as page 1. Pull-to-refresh resets to page 1 and
 * load-more pages forward. The view model's result list either replaces or extends the adapter
 * data, depending on the current page. Adding to the cart goes from an item button through the
 * spec dialog and stock checks into the cart cache, and then refreshes the cart badge.
 */
package xywg.garbage.user.supermarket.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter

import xywg.garbage.user.R
import xywg.garbage.user.click.OnViewClickListener
import xywg.garbage.user.click.setDebouncedClickListener
import xywg.garbage.user.common.BaseViewBindingActivity
import xywg.garbage.user.common.dialog.SpecSelectDialog
import xywg.garbage.user.binding.SupermarketSearchBinding
import xywg.garbage.user.net.bean.GoodsAttributeBean
import xywg.garbage.user.net.bean.GoodsDetailBean
import xywg.garbage.user.net.bean.SaveGoodsBean
import xywg.garbage.user.net.bean.SaveStoreBean
import xywg.garbage.user.supermarket.ShoppingCartCache.INSTANCE as ShoppingCartCache
import xywg.garbage.user.supermarket.SupermarketViewModel
import xywg.garbage.user.util.GlideImageLoader
import xywg.garbage.user.util.PriceFormatter.INSTANCE as PriceFormatter
import xywg.garbage.user.util.ToastUtil
import xywg.garbage.user.util.view.SpaceItemDecoration

class SupermarketSearchActivity :
    BaseViewBindingActivity<SupermarketSearchBinding>(),
    OnViewClickListener {

    /**
     * Callers open this screen through start and pass no extras, so the screen always begins with
     * an empty keyword and no results.
     */
    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, SupermarketSearchActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * Built on first use with this activity, and shared by the keyword flow, the refresh callbacks
     * and the result observer.
     */
    private val presenter: SupermarketViewModel by lazy {
        SupermarketViewModel(this)
    }

    /** 搜索关键字变更 */
    private val searchKeyword: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * The page the next result batch belongs to. A new keyword or a refresh sets it to 1, and each
     * load-more increments it. The observer reads it to decide whether to clear or append.
     */
    private var page = 1

    /** 搜索数据 */
    private val searchDataList: MutableList<GoodsDetailBean> = mutableListOf()

    /** 搜索适配器 */
    private val searchAdapter: SearchResultAdapter by lazy {
        SearchResultAdapter(searchDataList).also {
            it.setOnItemClickListener { _, _, position ->
                val id = searchDataList[position].id
                SupermarketGoodDetailActivity.launcher.start(
                    this,
                    id.toInt()
                )
            }
            it.setEmptyView(
                R.layout.recycler_view_empty_layout,
                binding.searchRecyclerView
            )
        }
    }

    /**
     * 查找购物车中的商品
     */
    private fun findCartProduct(
        merchantId: Int,
        commodityId: Int,
        propertyId: Int
    ): SaveGoodsBean? {
        // If the cache has no store list, nothing is in the cart yet, so there is no match.
        if (ShoppingCartCache.getStoreList() == null) return null
        val cartList = ShoppingCartCache.getStoreList()!!
        // Stores are matched by merchant, and products by both commodity and property id, so the
        // same goods with another spec count as a separate cart line. The first match found is
        // returned.
        for (store in cartList) {
            if (store != null && store.merchantId == merchantId) {
                for (product in store.productList) {
                    if (product.commodityId == commodityId &&
                        product.propertyId == propertyId
                    ) {
                        return product
                    }
                }
            }
        }
        return null
    }

    /**
     * 显示规格选择对话框
     */
    private fun showSpecDialog(position: Int, bean: GoodsDetailBean) {
        val goodsAttritebean = GoodsAttributeBean()
        goodsAttritebean.merchantCommodityId = bean.id.toInt()
        goodsAttritebean.exchangePrice = bean.unitPrice
        goodsAttritebean.unitPrice = bean.unitPrice
        goodsAttritebean.picUrl = bean.picUrl
        goodsAttritebean.quantity = bean.quantity
        goodsAttritebean.count = 1
        // With exactly one spec option, its id is preset, so the dialog starts with that option
        // chosen.
        if (bean.propertyList.size == 1) {
            goodsAttritebean.id = bean.propertyList[0].id
        }
        val parameterList = arrayListOf<String>()
        // Adds one placeholder per spec dimension. For example, two entries in properties give a
        // list of two "未选" values, which the dialog shows as not-yet-chosen slots.
        bean.properties.forEach { _ ->
            parameterList.add("未选")
        }
        goodsAttritebean.parameterList = parameterList
        // Fills each option's parameterList with its values in the same column order as
        // properties, so the values line up index by index with the placeholders above.
        for (propertyBean in bean.propertyList) {
            val values: MutableList<String> = ArrayList()
            for (specificationBean in bean.properties) {
                val parameter = propertyBean.getParameter(specificationBean.column)
                values.add(parameter)
            }
            propertyBean.parameterList = values
        }
        SpecSelectDialog(this, "1", goodsAttritebean, bean, position, 0).apply {
            setListener { attributeBean, _, type ->
                if (type == 2 && position == 1) {
                    if (attributeBean.quantity >= attributeBean.count) {
                        addToCart(attributeBean, bean)
                    } else {
                        ToastUtil.showShortToast("商品库存不足")
                    }
                }
            }
        }.show()
    }

    /**
     * 添加到购物车
     */
    private fun addToCart(
        attributeBean: GoodsAttributeBean,
        bean: GoodsDetailBean
    ) {
        // 检查购物车中是否已有该商品（包含规格）
        val existingProduct = findCartProduct(
            bean.merchantId.toInt(),
            attributeBean.merchantCommodityId,
            attributeBean.id
        )

        // Compares the amount already in the cart plus the new amount with the stock. For example,
        // 3 in the cart plus 2 added against stock 4 gives 5 > 4, so the add is refused.
        if (existingProduct != null &&
            existingProduct.quantity + attributeBean.count > attributeBean.quantity
        ) {
            ToastUtil.showLongToast("购物车中该商品的数量和新增的数量超过最大库存数")
            return
        }

        if (attributeBean.count > attributeBean.quantity) {
            ToastUtil.showShortToast("购买数量超过最大库存数")
            return
        }

        // Wraps the single new product in a store entry carrying the merchant's delivery and
        // free-shipping fields. The cache receives it as a one-product store.
        val storeBean = SaveStoreBean().apply {
            if (bean.merchantId != null) {
                merchantId = bean.merchantId.toInt()
            }
            expressMoney = bean.expressMoney
            merchantAddress = bean.address
            merchantName = bean.merchantName
            moneyFree = bean.moneyFree
            productList = mutableListOf<SaveGoodsBean>().also {
                it.add(
                    SaveGoodsBean().also { good ->
                        good.quantity = attributeBean.count
                        good.exchangeScore = attributeBean.exchangeScore
                        good.exchangePrice = attributeBean.exchangePrice
                        good.propertyId = attributeBean.id
                        good.commodityId = attributeBean.merchantCommodityId
                        good.unitPrice = attributeBean.unitPrice
                        good.deliveryMethod = bean.deliveryMethod
                    }
                )
            }
        }
        ShoppingCartCache.addToCart(storeBean)
        // Called after the cache update so the badge shows the new total.
        updateCartBadge()
        ToastUtil.showLongToast("加入成功")
    }

    /**
     * 更新购物车角标
     */
    @SuppressLint("SetTextI18n")
    private fun updateCartBadge() {
        val count = ShoppingCartCache.getTotalQuantity()
        // Caps the badge text: a total of 100 shows "99+", while 99 or 0 show as the number
        // itself.
        if (count > 99) {
            binding.tvCartCount.text = "99+"
        } else {
            binding.tvCartCount.text = "$count"
        }
    }

    override fun onClick(view: View?) {
        // Only the cart layout is handled. Clicks from any other view are ignored.
        when (view?.id) {
            R.id.layoutCart -> {
                SupermarketCartActivity.launcher.start(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the badge on each return, because the cart may have changed on the cart or
        // detail screens.
        updateCartBadge()
    }

    override fun getBindingInflater(): (LayoutInflater) -> SupermarketSearchBinding {
        return SupermarketSearchBinding::inflate
    }

    override fun setListeners() {
        // Both refresh and load-more indicators are finished on every result, because either one
        // may have started the request. Page 1 replaces the list, and later pages append to it.
        presenter.searchResults.observe(this) { dataList ->
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            if (page == 1) searchDataList.clear()
            searchDataList.addAll(dataList)
            searchAdapter.notifyDataSetChanged()
        }

        // 搜索输入变化
        lifecycleScope.launchWhenCreated {
            // Because this is a StateFlow, setting the same keyword again emits nothing.
            // Debouncing by 300 ms searches only after typing pauses. Blank keywords are dropped,
            // so clearing the box leaves the old results shown.
            searchKeyword
                .debounce(300) // 300ms 防抖
                .filter { it.isNotBlank() }
                .collect {
                    // A new keyword always restarts paging.
                    page = 1
                    presenter.searchGoods(it, page)
                }
        }
    }

    override fun initView() {
        binding.apply {
            layoutCart.setDebouncedClickListener(onClickListener = this@SupermarketSearchActivity)

            binding.smartRefreshLayout.apply {
                // Refresh re-runs the current trimmed text from page 1. If the box is blank, it
                // just closes the refresh indicator without a request.
                this.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener { if ("" != binding.etSearch.text.toString().trim()) { page = 1;presenter.searchGoods(binding.etSearch.text.toString().trim(),page); } else finishRefresh() })
                // Load-more increments the page before requesting it. The observer then appends
                // the results. A blank box only closes the indicator.
                this.setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener { if ("" != binding.etSearch.text.toString().trim()) { page++;presenter.searchGoods(binding.etSearch.text.toString().trim(),page); } else finishLoadMore() })
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Trimmed so that surrounding spaces alone do not start a new search or count
                    // as a different keyword.
                    searchKeyword.value = s.toString().trim()
                }
            })
        }
    }

    override fun initData() {
        binding.apply {
            searchRecyclerView.apply {
                // Two columns, with the same 8dp spacing on every side of each item.
                layoutManager = GridLayoutManager(
                    this@SupermarketSearchActivity,
                    2
                )
                val space = this@SupermarketSearchActivity.resources.getDimension(R.dimen.dp_8).toInt()
                addItemDecoration(
                    SpaceItemDecoration(
                        space,
                        space,
                        space,
                        space
                    )
                )
                // This first access builds the lazy adapter, including its empty view.
                adapter = searchAdapter
            }
        }
    }

    /**
     * Inner, so each row can load images with the activity as context and open the activity's spec
     * dialog.
     */
    internal inner class SearchResultAdapter(data: MutableList<GoodsDetailBean>) :
        BaseQuickAdapter<GoodsDetailBean, BaseViewHolder>(
            R.layout.item_supermarket_search,
            data
        ) {
        override fun convert(helper: BaseViewHolder, item: GoodsDetailBean) {
            // picUrl may hold several comma-separated URLs, and only the first is shown. A value
            // with no comma is used whole.
            GlideImageLoader.loadWithRoundedTransform(
                this@SupermarketSearchActivity,
                item.picUrl.split(",")[0],
                helper.getView(R.id.ivGoodImage),
                resources.getDimension(R.dimen.dp_4).toInt()
            )
            helper.setText(R.id.tvGoodName, item.name)
            helper.setText(
                R.id.tvGoodPrice,
                PriceFormatter.toSpannedPriceSmall(item.unitPrice.toString())
            )
            // The listener is reset on every bind, so a recycled row always opens the dialog for
            // its current item.
            helper.getView<View>(R.id.ivAddToCart).setOnClickListener {
                showSpecDialog(1, item)
            }
        }
    }
}
