/*
 * Shows a group-buy product page and lets the user open or join a group. The product id comes from
 * the intent, OrderViewModel loads the detail, and bindGroupDetail fills the banner, prices,
 * specs, reviews, the image list with its tabs, and a flipping list of open groups. After that, a
 * one-second Timer keeps calling updateGroupStatus on the UI thread. Each call refreshes every
 * group's remaining time, drops groups that have expired, and switches the buy button between its
 * not-started, running and ended states. Pull-to-refresh and purchase-success events run the same
 * load again, and onDestroy unregisters from EventBus and cancels the timer.
 */
package xywg.garbage.user.group.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ymex.widget.banner.core.BaseBanner
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import xywg.garbage.user.R
import xywg.garbage.user.binding.ActivityGroupGoodDetailBinding
import xywg.garbage.user.common.BaseViewBindingActivity
import xywg.garbage.user.click.OnViewClickListener
import xywg.garbage.user.click.setDebouncedClickListener
import xywg.garbage.user.net.bean.EvaluateBean
import xywg.garbage.user.net.bean.EvaluateListBean
import xywg.garbage.user.net.bean.EventBusBuyGoodsSuccessBean
import xywg.garbage.user.net.bean.GroupGoodDetailBean
import xywg.garbage.user.net.bean.GroupPropertyBean
import xywg.garbage.user.net.bean.GroupRecord
import xywg.garbage.user.net.bean.SaveGoodsBean
import xywg.garbage.user.net.bean.SaveStoreBean
import xywg.garbage.user.util.GlideImageLoader
import xywg.garbage.user.util.ImageLoader
import xywg.garbage.user.util.NavigationUtil
import xywg.garbage.user.util.PriceFormatter.INSTANCE as PriceFormatter
import xywg.garbage.user.util.TimeUtils
import xywg.garbage.user.util.ToastUtil
import xywg.garbage.user.util.view.PageScaleTransformer
import xywg.garbage.user.util.view.SpaceItemDecoration
import xywg.garbage.user.view.activity.EvaluateListActivity
import xywg.garbage.user.viewmodel.order.OrderViewModel
import xywg.garbage.user.groupselect.GroupSpecDialog

class GroupGoodDetailActivity : BaseViewBindingActivity<ActivityGroupGoodDetailBinding>(), OnViewClickListener {
    /**
     * Holds the most recently loaded detail. Most methods dereference it with !!, so they may only
     * run after bindGroupDetail has stored it.
     */
    private var groupDetail: GroupGoodDetailBean? = null
    private var evaluateList: EvaluateListBean? = null
    private var evaluateAdapter: EvaluateAdapter? = null
    private var imageAdapter: GoodsImageAdapter? = null
    /**
     * Read by updateGroupStatus. When it already equals the state just computed (1, 2 or 3), that
     * method returns early and leaves the buy button alone.
     */
    private var status: Int = 0
    /**
     * Set by whichever of the two scheduling paths in updateGroupStatus runs first. Both paths
     * check it for null first, so the status check runs on no more than one timer.
     */
    private var countdownTimer: Timer? = null
    /**
     * Stays -1 until initData reads the "id" extra, so the first load has to come after initData.
     */
    private var goodsId = -1
    private var groupTypeIsGood = true
    /**
     * The current spec selection. setupAttributes seeds it, and the spec dialog callback replaces
     * it. It is also passed to GroupSpecDialog and GroupDetailActivity.
     */
    private var property: GroupPropertyBean = GroupPropertyBean() // 商品属性
    /**
     * Holds one entry per visible group slot in the flipper. bindGroupRecords rebuilds it, and
     * updateGroupStatus walks it every tick.
     */
    private val memberViews = ArrayList<MemberHolder>()
    /**
     * Pairs a slot's countdown text view with the group record it counts down, so each tick can
     * rewrite that text.
     */
    inner class MemberHolder(val textView: AppCompatTextView,val groupRecord: GroupRecord)
    /**
     * Shared by the image RecyclerView and its scroll listener, which asks it for the visible
     * positions.
     */
    private val layoutManager by lazy { LinearLayoutManager(this) }
    private val presenter by lazy { OrderViewModel(this) }
    /**
     * Binds one review row: avatar, name, text, and a five-star row filled from evaluateStar.
     */
    class EvaluateAdapter(list: MutableList<EvaluateBean>) : BaseQuickAdapter<EvaluateBean, BaseViewHolder>(R.layout.fragment_evaluate_item, list) {
        override fun convert(helper: BaseViewHolder, item: EvaluateBean) {
            val headImageView = helper.getView<ImageView>(R.id.head_image)
            GlideImageLoader.loadWithPlaceholder(mContext, item.headImage, headImageView, R.drawable.default_head_image, R.drawable.default_head_image)
            helper.setText(R.id.person_name, item.name)
            helper.setText(R.id.evaluate_content, item.evaluateComments)
            val score = item.evaluateStar
            val starViewList = mutableListOf(helper.getView<ImageView>(R.id.star_1),
                    helper.getView<ImageView>(R.id.star_2),
                    helper.getView<ImageView>(R.id.star_3),
                    helper.getView<ImageView>(R.id.star_4),
                    helper.getView<ImageView>(R.id.star_5))
            for (i in starViewList.indices) {
                // Star i is filled when i < score. For example, score 3 fills stars 0–2 and leaves
                // 3–4 empty. A score of 5 or more fills all five, and 0 or less fills none.
                starViewList[i].setBackgroundResource(if (i < score) R.drawable.evaluate_star_image else R.drawable.evaluate_no_star_image)
            }
        }
    }

    /**
     * Shows the detail/parameter images at full screen width. The item string
     * "ic_home_making_buy_info" is a marker for a built-in drawable rather than a remote path.
     */
    class GoodsImageAdapter(list: MutableList<String>, private val activity: GroupGoodDetailActivity) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_goods_parameter_item_image, list) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val imageView = helper.getView<ImageView>(R.id.goods_image_view)
            // The marker maps to the local drawable id. Any other item is turned into a URL by
            // GlideImageLoader.buildUrl.
            val img: Any = if (item == "ic_home_making_buy_info") R.drawable.ic_home_making_buy_info
            else GlideImageLoader.buildUrl(item)
            val request = Glide.with(activity).asBitmap()
            request.load(img)
            // The custom target sizes the view itself, so the image keeps its aspect ratio instead
            // of being cropped to the row's layout size.
            request.into(BitmapTarget(activity, imageView))
            imageView.setOnClickListener { openImagePreview(activity, item, imageView, it) }
        }
        private fun openImagePreview(activity: GroupGoodDetailActivity, item: String, view: ImageView, v: View) {
            // For the built-in image, it builds a string from the drawable's resource type name
            // plus a fixed suffix. Otherwise it uses the same URL that the row loaded.
            val imgUrl = if (item == "ic_home_making_buy_info") activity.resources.getResourceTypeName(R.drawable.ic_home_making_buy_info) + "://2131230985" else GlideImageLoader.buildUrl(item)
            ImageLoader(activity).loadImage(imgUrl, view)
        }
        // 按原始尺寸加载, 再按屏幕宽度等比缩放
        inner class BitmapTarget(private val activity: GroupGoodDetailActivity,private val view: ImageView) : com.bumptech.glide.request.target.CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
            /**
             * The constructor passes Int.MIN_VALUE for both sizes, which is Glide's original-size
             * value, so the bitmap arrives unscaled.
             */
            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                val bitmapWidth = resource.width
                val bitmapHeight = resource.height
                val display: Display = activity.windowManager.defaultDisplay
                val point = Point()
                display.getSize(point)
                val width: Int = point.x
                val params = view.layoutParams
                params.width = width
                // The height scales with the screen width. For example, a 750×1500 bitmap on a
                // 1080-wide screen gets 1500*1080/750 = 2160. Multiplying before dividing keeps
                // the integer result exact.
                params.height = bitmapHeight * width / bitmapWidth
                view.setLayoutParams(params)
                view.setImageBitmap(resource)
            }
            override fun onLoadCleared(placeholder: Drawable?) {

            }
        }
    }
    companion object{
        /**
         * Starts the page. initData reads the extras "id" and "groupTypeIsGood" back, with
         * defaults of -1 and true.
         */
        fun start(context: Context,id:Int, groupTypeIsGood: Boolean = true){
            val starter = Intent(context, GroupGoodDetailActivity::class.java)
            starter.putExtra("id", id)
            starter.putExtra("groupTypeIsGood", groupTypeIsGood)
            context.startActivity(starter)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the registration in initData, so a destroyed page no longer
        // gets purchase events.
        EventBus.getDefault().unregister(this)
        // Cancelling stops further ticks, so runOnUiThread does not post status updates that would
        // touch the views of a destroyed page.
        countdownTimer?.cancel()
        countdownTimer?.purge()
        countdownTimer = null
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: EventBusBuyGoodsSuccessBean?) {
        if (bean != null) {
            loadGroupDetail()
        }
    }
    override fun getBindingInflater(): (LayoutInflater) -> ActivityGroupGoodDetailBinding {
        return ActivityGroupGoodDetailBinding::inflate
    }

    override fun setListeners() {
        // 初始化加载
        loadGroupDetail()
    }

    override fun initView() {
        // Pull-to-refresh reloads the detail. bindGroupDetail ends the refresh animation when the
        // data arrives.
        binding.smartRefreshLayout.setOnRefreshListener {
            loadGroupDetail()
        }
        // Every clickable view is routed through the debounced helper to this activity's onClick.
        setDebouncedClickListener(binding.ivBack, this)
        setDebouncedClickListener(binding.tvBuyImmediately, this)
        setDebouncedClickListener(binding.ivPhone, this)
        setDebouncedClickListener(binding.layoutSpec,this)
        setDebouncedClickListener(binding.tvLookAllEvaluate1,this)
        setDebouncedClickListener(binding.tvLookAllEvaluate2,this)
        setDebouncedClickListener(binding.tvGoodEvaluateNumber, this)
        setDebouncedClickListener(binding.tvMiddleEvaluateNumber, this)
        setDebouncedClickListener(binding.tvBadEvaluateNumber,this )
        // Keeps the detail/parameter tabs in step with the image list as the user scrolls.
        binding.recyclerViewImage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastPosition = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Uses the position recorded by the last onScrolled call. With no scroll yet, that
                // is 0, which maps to the first tab.
                selectTabAt(lastPosition) // 滑动状态改变时, 触发 tabLayout 选中指定 tab
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 通过判断滚动方向更新 lastPosition,以保证操作指定 tab
                lastPosition = if (dy > 0) {   // 向下滚动, 取可见的最后一个 item position
                    layoutManager.findLastVisibleItemPosition()
                } else {                              // 向上滚动, 取可见的第一个 item 的 position
                    layoutManager.findFirstVisibleItemPosition()
                }
            }
        })
    }

    override fun initData() {
        // EventBus throws if the same subscriber registers twice, so it checks first.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // 获取 Intent 参数
        goodsId = intent.getIntExtra("id", -1)
        groupTypeIsGood = intent.getBooleanExtra("groupTypeIsGood", true)
        // 设置 recyclerView 布局管理器
        binding.recyclerViewEvaluation.layoutManager = LinearLayoutManager(this)
        // Adds 16 to the bottom of each review row and leaves the other edges at 0.
        binding.recyclerViewEvaluation.addItemDecoration(SpaceItemDecoration(0, 0, 0, 16))
        binding.recyclerViewImage.layoutManager = layoutManager
    }
    /**
     * Returns 1 before the start, 2 while the group buy runs, and 3 after it ends. Callers ignore
     * the result. It only touches views, so it must run on the UI thread, which is why the timer
     * posts it through runOnUiThread.
     */
    private fun updateGroupStatus() :Int {
        // 当前时间
        val nowTime = System.currentTimeMillis()
        // 开始时间
        val startTime = groupDetail!!.groupStartTime
        // 结束时间
        val endTime = groupDetail!!.groupEndTime + 1000
        // Walks the records from last to first. On the first expired record it rebuilds the list
        // and runs the check again at once, because bindGroupRecords clears and refills memberViews,
        // so the indices held here would no longer match. The repeated call checks the remaining
        // records.
        for (i in memberViews.indices.reversed()) {
            // 更新人数的提示语
            val timeEnd = TimeUtils.parseToMillis(memberViews[i].groupRecord.endTime)
            // A record whose end time has been reached is treated as expired, even if it still
            // needs members.
            if (timeEnd <= nowTime) {
                // 该团已截止, 移除记录
                if (groupDetail!!.groupCode.isNullOrEmpty().not()) {
                    // If the expired group is the user's own, it clears groupCode, so the buy
                    // button falls back to "立即开团" further down.
                    if (groupDetail!!.groupCode == memberViews[i].groupRecord.groupCode) {
                        groupDetail!!.groupCode = null
                    }
                }
                // remove drops only the first matching record, and each recursive call starts
                // after one removal. The list shrinks every time, so the recursion always ends.
                groupDetail!!.groupRecordList.remove(memberViews[i].groupRecord)
                bindGroupRecords(groupDetail!!.groupRecordList) // 重绘列表
                // Runs the check again on the rebuilt list, so the countdown and button state below
                // are still updated on the tick that removes a record.
                return updateGroupStatus()
            }
            // The HTML font tag colours only the missing-member count. For example,
            // differencePeople 2 gives "还差2人成团，剩余" followed by the formatted time left.
            memberViews[i].textView.text =
                    HtmlCompat.fromHtml("还差<font color='#F47229'>${memberViews[i].groupRecord.differencePeople}</font>人成团，剩余" + TimeUtils.formatRemaining(timeEnd, nowTime), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // Before the start, it schedules the timer so the "starts in" countdown keeps ticking. It
        // also disables the buy button and greys it out.
        if (nowTime < startTime) { // 拼团还未开始
            startCountdownTimer()
            binding.tvLeftoverTime.text = TimeUtils.formatCountdown(startTime, 4)
            if (status == 1) {
                return 1
            } else {
                // 显示倒计时
                binding.layoutTime.visibility = View.VISIBLE
                binding.tvLeftoverTimeType.text = "距团购开始还有："
                binding.tvBuyImmediately.text = "团购还未开始"
                binding.tvBuyImmediately.isEnabled = false
                binding.tvBuyImmediately.setTextColor(Color.parseColor("#737584"))
                binding.tvBuyImmediately.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius)
                return 1
            }
        }
        // After the end, it hides the countdown and buy button, shows the ended label, stops the
        // timer, and posts the string event "RefreshGroupList" to other subscribers.
        if (nowTime > endTime) { // 拼团已结束
            return if (status == 3) {
                3
            } else {
                // 隐藏倒计时
                binding.layoutTime.visibility = View.GONE
                // 隐藏立即开团按钮
                binding.tvBuyImmediately.visibility = View.GONE
                // 显示拼团结束按钮
                binding.tvGroupEnd.visibility = View.VISIBLE
                // 停止倒计时
                countdownTimer?.cancel()
                // 发送事件 刷新列表
                EventBus.getDefault().post("RefreshGroupList")
                3
            }
        }
        // 启动倒计时
        if (status != 2 && countdownTimer == null) {
            countdownTimer = Timer()
            countdownTimer?.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread { updateGroupStatus() }
                }
            }, 0, 1000)
        }
        // 显示倒计时时间
        binding.tvLeftoverTime.text = TimeUtils.formatCountdown(endTime,4)
        if (status == 2) {
            return 2
        }
        // 显示倒计时
        binding.layoutTime.visibility = View.VISIBLE
        binding.tvLeftoverTimeType.text = "距团购截止还有："
        // The button reads "查看我的团" only when the user's groupCode matches a record still listed.
        // Otherwise it reads "立即开团".
        if (groupDetail!!.groupCode.isNullOrEmpty()) {
            binding.tvBuyImmediately.text = "立即开团"
        } else {
            var isMyGroup = false
            for (record in groupDetail!!.groupRecordList) {
                // 拼团进行中, 自己的团, 则显示"查看我的团"
                if (record.groupCode == groupDetail!!.groupCode) {
                    isMyGroup = true
                    break
                }
            }
            binding.tvBuyImmediately.text = if (isMyGroup) "查看我的团" else "立即开团"
        }
        // Re-enables the button and restores its colours, since the not-started branch may have
        // disabled it and greyed it out earlier.
        binding.tvBuyImmediately.isEnabled = true
        binding.tvBuyImmediately.setTextColor(Color.WHITE)
        binding.tvBuyImmediately.setBackgroundResource(R.drawable.selector_common_btn)
        return 2

    }

    /**
     * Shares the null check with the in-progress path, so only one timer is ever scheduled.
     */
    private fun startCountdownTimer() {
        if (countdownTimer == null) {
            countdownTimer = Timer()
            countdownTimer?.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread { updateGroupStatus() }
                }
            }, 0, 1000)
        }
    }

    //广告条
    private fun createBannerView(context: Context, group: ViewGroup, position: Int): View {
        // Inflating with a null parent is why initBanner suppresses InflateParams. Only the
        // context argument is used.
        return LayoutInflater.from(context).inflate(R.layout.fragment_banner_item_view, null)
    }

    /**
     * 加载 Banner 所有的数据项
     * list Banner 数据集
     */
    @SuppressLint("InflateParams")
    private fun initBanner(list: List<String?>) {
        // Each call sets the transformer, view factory and binder again before executing the new
        // list, so a reload replaces the old banner items.
        binding.banner.setPageTransformer(PageScaleTransformer())
        binding.banner.createView { context: Context, group: ViewGroup, i: Int -> createBannerView(context, group, i) }
        val baseBanner = binding.banner as BaseBanner<String?>
        baseBanner.bindView { view: View, s: String?, i: Int ->
            val imageView = view.findViewById<ImageView>(R.id.banner_image_view)
            GlideImageLoader.loadWithPlaceholder(this, s, imageView, R.drawable.banner_default_image, R.drawable.banner_default_image)
            // Tapping a banner image opens a preview of list[i], appended to a fixed remote
            // download path. The index comes from the binder, so it matches the image shown.
            imageView.setOnClickListener {
                ImageLoader(this).loadImage("https://www.files.example/garbage/fileUpload/filedownload?remotePath=" + list[i], imageView)
            }
        }
        baseBanner.execute(list)
        binding.banner.startAutoPlay()
    }

    // 规格弹窗
    private fun showSpecDialog(type: Int, groupCode: String? = null) {
        // type 2 comes from the buy button and type 0 from the spec row. Only type 2 can go on to
        // place an order.
        GroupSpecDialog(
            this,
            property,
            groupDetail!!,
            type
        ) { it, any, i ->
            property = it
            // When i == 2, the selected values are joined into the spec label. For example, ["红",
            // "L"] gives "已选：红 | L". Placeholders such as "未选" are kept.
            if (i == 2) {
                val buffer = StringBuilder()
                val list = it.parameterList
                val size = list.size
                buffer.append("已选：")
                for (j in 0 until size) {
                    buffer.append(list[j])
                    if (j != size - 1) {
                        buffer.append(" | ")
                    }
                }
                binding.tvSelectedAttr.text = buffer.toString()
                if (type == 2) { // 立即开团
                    // The order is placed only when the requested count fits the group stock. For
                    // example, with stock 5 a count of 6 shows the out-of-stock toast instead.
                    if (it.groupQuantity >= it.count) {
                        startConfirmOrder(it, groupCode)
                    } else {// 库存不足, 提示, 并阻止购买
                        ToastUtil.showShortToast("商品库存不足")
                    }
                }
            }
        }.show()
    }
    /**
     * 绑定商品数据
     * bean 商品数据
     */
    private fun bindGroupDetail(bean: GroupGoodDetailBean) {
        // Ends any running pull-to-refresh, whichever path started this load.
        binding.smartRefreshLayout.finishRefresh()
        groupDetail = bean
        initBanner(bean.bannarPhotoList)
        binding.tvGroupPrice.text = PriceFormatter.toSpannedPrice(bean.groupPrice)
        binding.tvGoodMoney.text = "${PriceFormatter.formatPriceString(bean.unitPrice.toString())}元"
        binding.tvGoodMoney.paintFlags = binding.tvGoodMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvGoodGroupPersonNum.text = "${bean.groupPeople}人团"
        binding.tvGoodName.text = bean.name
        if (groupTypeIsGood) {
            binding.tvGoodsFreight.visibility = View.VISIBLE
            // Free shipping is shown for zero or negative freight. The freight line is shown only
            // for goods groups.
            binding.tvGoodsFreight.text = if (bean.expressMoney <= 0.00) "包邮"
            else "运费:${PriceFormatter.formatPrice(bean.expressMoney)}元"
        } else {
            binding.tvGoodsFreight.visibility = View.INVISIBLE
        }
        binding.tvGoodBuyNumber.text = "销售量 ${bean.salesVolume}"
        binding.tvStoreName.text = bean.merchantName
        binding.tvStoreAddress.text = bean.address
        val propertyList = bean.propertyList
        // 按拼团价升序排列
        if (propertyList.size > 1) {
            // Sorting by group price before setupAttributes makes propertyList[0] the cheapest
            // spec, which becomes the default price.
            propertyList.sortWith(kotlin.Comparator { o1, o2 ->  compareValues(o1.groupPrice, o2.groupPrice) })
        }
        // 初始化默认属性
        setupAttributes()
        // 评价
        bindEvaluate(bean.evaluate)
        // 重置 tabLayout
        binding.tabLayout.removeAllTabs()
        var tab = binding.tabLayout.newTab()
        tab.setText("详情")
        // Rebuilding the tabs on each load keeps a reload from adding duplicate tabs.
        binding.tabLayout.addTab(tab, true)

        val list: MutableList<String> = arrayListOf()
        // 非商品拼团时, 参数图并入详情图
        if (groupTypeIsGood.not()) {
            if (bean.parameterPhotoList == null) {
                bean.parameterPhotoList = arrayListOf()
            } else if (bean.parameterPhotoList!!.isNotEmpty()) {
                // 将"参数图"的图片, 追加到详情的后面
                if (bean.detailPhotoList == null) {
                    bean.detailPhotoList = arrayListOf()
                }
                bean.detailPhotoList?.addAll(bean.parameterPhotoList!!)
                // "清空" 参数图列表, 方便统一处理参数显示
                bean.parameterPhotoList?.clear()
            }
        }
        // 添加商品详情图标
        bean.detailPhotoList?.let { list.addAll(it) }
        // 显示参数图标
        val parameterPhotoList = bean.parameterPhotoList
        if (parameterPhotoList != null) {
            // 非商品拼团时添加购买须知图片
            if (groupTypeIsGood.not()) {
                bean.parameterPhotoList?.add("ic_home_making_buy_info") // 资源已内置
            }
            list.addAll(parameterPhotoList)
            tab = binding.tabLayout.newTab()
            // 商品显示"参数"标签
            if (groupTypeIsGood) {
                tab.setText("参数")
            } else {
                tab.setText("购买须知")
            }
            binding.tabLayout.addTab(tab, false)
        }
        // The flat image list is ordered as detail images then parameter images. selectTabAt
        // relies on this order to map positions to tabs.
        bindParameterImages(list)
        // 绑定拼团纪录
        bindGroupRecords(bean.groupRecordList)
        // 状态判断
        updateGroupStatus()
    }
    // 点击事件
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvBuyImmediately -> {
                if (groupDetail != null) {
                    // If the user's groupCode matches a listed record, that group's page opens
                    // instead of the spec dialog. An empty or unmatched code falls through to
                    // ordering.
                    if (!groupDetail?.groupCode.isNullOrEmpty()) {
                        // 已在自己的团中, 则打开拼团详情
                        for (record in groupDetail!!.groupRecordList) {
                            if (record.groupCode == groupDetail!!.groupCode) {
                                GroupDetailActivity.Companion.start(this, groupDetail!!.groupCode!!, groupTypeIsGood, null, null)
                                return
                            }
                        }
                    }
                    // 弹出规格选择, 确认后提交订单
                    showSpecDialog(2)
                }
            }
            R.id.ivPhone -> { // 电话
                if (groupDetail != null) {
                    NavigationUtil.callPhone(this, groupDetail!!.tel)
                }
            }
            R.id.layoutSpec -> { // 规格
                showSpecDialog(0)
            }
            R.id.tvLookAllEvaluate1,R.id.tvLookAllEvaluate2 -> {
                // 查看全部评价
                evaluateList!!.goodsId = goodsId
                evaluateList!!.typeId = ""
                evaluateList!!.goodsType = "0"
                val starter = Intent(this, EvaluateListActivity::class.java)
                starter.putExtra("key_bean", evaluateList)
                startActivity(starter)
            }
            R.id.tvGoodEvaluateNumber -> {

            }
            R.id.tvMiddleEvaluateNumber -> {

            }
            R.id.tvBadEvaluateNumber -> {

            }
        }
    }
    /**
     * Builds one store with one product from the selection and the loaded detail, then passes them
     * to the confirm page together with the optional groupCode.
     */
    private fun startConfirmOrder(bean: GroupPropertyBean, groupCode: String?) {
        val params = ArrayList<SaveStoreBean>()
        val paramsStore = SaveStoreBean()
        paramsStore.merchantId = groupDetail!!.merchantId
        paramsStore.merchantName = groupDetail!!.merchantName
        paramsStore.merchantAddress = groupDetail!!.address
        paramsStore.moneyFree = groupDetail!!.moneyFree.toDouble()
        paramsStore.expressMoney = groupDetail!!.expressMoney
        paramsStore.type = "0"
        val productList = ArrayList<SaveGoodsBean>()
        val paramsGood = SaveGoodsBean()
        paramsGood.quantity = bean.count //设置购买数量
        paramsGood.exchangeScore = bean.exchangeScore
        paramsGood.exchangePrice = bean.groupPrice.toDouble() //团购价，拼团时为规格的拼团价格
        paramsGood.propertyId = bean.id //规格 id
        paramsGood.commodityId = bean.merchantCommodityId //商品原 id
        paramsGood.commodityName = groupDetail!!.name
        paramsGood.picUrl = bean.picUrl //规格图片
        paramsGood.unitPrice = bean.unitPrice //原价
        paramsGood.deliveryMethod = groupDetail!!.deliveryMethod
        val builder = StringBuilder()
        val list = bean.parameterList
        val size = list.size
        for (j in 0 until size) {
            // Unlike the dialog label, empty parameter values are skipped here. For example, ["红",
            // "", "L"] gives "红 | L".
            if (list[j].isNotEmpty()) {
                if (builder.isNotEmpty()) {
                    builder.append(" | ")
                }
                builder.append(list[j])
            }
        }
        paramsGood.propertyName = builder.toString() //规格名字
        // The group price is scaled by discount/100. For example, 20.0 with discount 80 gives
        // 16.0.
        paramsGood.discountedExchangePrice = BigDecimal.valueOf(bean.groupPrice.toDouble() * groupDetail!!.discount / 100).toDouble()
        productList.add(paramsGood)
        paramsStore.productList = productList
        params.add(paramsStore)
        val starter = Intent(this, GroupConfirmOrderActivity::class.java)
        starter.putParcelableArrayListExtra("key_list_bean", params)
        starter.putExtra("groupCode", groupCode)
        starter.putExtra("groupTypeIsGood", groupTypeIsGood) // 区分是否为商品拼团
        startActivity(starter)
    }
    /**
     * 绑定拼团信息列表, ViewFlipper 每页显示 2 条
     * list 拼团列表
     */
    @SuppressLint("SetTextI18n")
    private fun bindGroupRecords(list: List<GroupRecord>) {
        // 清空遗留的数据
        binding.groupMemberViewFlipper.removeAllViews()
        binding.groupMemberViewFlipper.stopFlipping()
        memberViews.clear()
        // 绑定拼团信息
        if (list.isEmpty()) {
            binding.layoutGroupMember.visibility = View.GONE
            return
        }
        binding.layoutGroupMember.visibility = View.VISIBLE
        // 设置动画
        val animI = AnimationUtils.loadAnimation(this, R.anim.activity_group_good_detail_push_up_in)
        val animO = AnimationUtils.loadAnimation(this, R.anim.activity_group_good_detail_push_up_out)
        binding.groupMemberViewFlipper.inAnimation = animI
        binding.groupMemberViewFlipper.outAnimation = animO
        // 循环的把数据添加到 ViewFlipper 中
        var number = if (list.size % 2 == 0) list.size / 2 else list.size / 2 + 1
        for (i in 0 until number) {
            val view = View.inflate(this, R.layout.item_group_good_detail_member, null)
            // item 1
            val record = list[i * 2] // 2n
            val imageView1 = view.findViewById<AppCompatImageView>(R.id.ivGroupAvatar1)
            record.headImage?.let { GlideImageLoader.load(this, it, imageView1) }
            // Only the first character of the user name is shown, followed by "**".
            view.findViewById<AppCompatTextView>(R.id.tvGroupName1).text = "${record.userName.substring(0, 1)}**"
            val textView1 = view.findViewById<AppCompatTextView>(R.id.tvGroupPeople1)
            // Each visible slot is registered so that updateGroupStatus can rewrite its text on
            // every tick.
            memberViews.add(MemberHolder(textView1,record))
            view.findViewById<AppCompatTextView>(R.id.tvBtnGroup1).setOnClickListener { openGroupDetailFromRecord(record) }

            // item 2
            // 只有一条数据时, 隐藏第二条记录
            if (i * 2 + 1 == list.size && i == 0) { // 隐藏第二个布局
                view.findViewById<View>(R.id.layoutItem2).visibility = View.GONE
            } else {
                view.findViewById<View>(R.id.layoutItem2).visibility = View.VISIBLE
                val record2 = if (i * 2 + 1 != list.size) {
                    list[i * 2 + 1] // 2n+1
                } else { // 奇数条时, 最后一页的第二项显示前一条记录
                    list[i * 2 - 1]
                }
                val imageView2 = view.findViewById<AppCompatImageView>(R.id.ivGroupAvatar2)
                record2.headImage?.let { GlideImageLoader.load(this, it, imageView2) }
                view.findViewById<AppCompatTextView>(R.id.tvGroupName2).text = "${record2.userName.substring(0, 1)}**"
                val textView2 = view.findViewById<AppCompatTextView>(R.id.tvGroupPeople2)
                memberViews.add(MemberHolder(textView2,record2))
                view.findViewById<AppCompatTextView>(R.id.tvBtnGroup2).setOnClickListener { openGroupDetailFromRecord(record2) }
            }
            binding.groupMemberViewFlipper.addView(view)
        }
        // Flipping starts only with more than one page, since a single page has nothing to flip
        // to.
        if (number > 1) {
            binding.groupMemberViewFlipper.startFlipping()
        }
    }
    /**
     * 启动某个拼团详情界面
     * record 拼团实体信息
     */
    private fun openGroupDetailFromRecord(groupRecord: GroupRecord) {
        if (groupDetail == null) {
            return
        }
        // Passes the current spec selection and the whole detail along with the chosen group's
        // code.
        GroupDetailActivity.Companion.start(this, groupRecord.groupCode, groupTypeIsGood,property,groupDetail)
    }
    /**
     * 绑定参数图片列表
     * list 商品参数
     */
    private fun bindParameterImages(list: MutableList<String>) {
        // A new adapter is created on every load, so the list always shows the latest image list.
        imageAdapter = GoodsImageAdapter(list, this)
        binding.recyclerViewImage.adapter = imageAdapter
    }
    /**
     * 触发 tabLayout 选中指定位置的 tab
     */
    private fun selectTabAt(selectPosition: Int) {
        val detailSize = if (groupDetail!!.detailPhotoList != null) {
            groupDetail!!.detailPhotoList!!.size
        } else return

        if (groupDetail!!.parameterPhotoList != null) {
            val parameterSize = groupDetail!!.parameterPhotoList!!.size + detailSize
            when {
                selectPosition < detailSize -> {
                    binding.tabLayout.setScrollPosition(0, 0f, true)
                }
                selectPosition >= parameterSize -> {
                    binding.tabLayout.setScrollPosition(2, 0f, true)
                }
                else -> {
                    binding.tabLayout.setScrollPosition(1, 0f, true)
                }
            }
        }else{
            // With no parameter list, every position past the detail images maps to the second
            // tab.
            if (selectPosition < detailSize) {
                binding.tabLayout.setScrollPosition(0, 0f, true)
            } else {
                binding.tabLayout.setScrollPosition(1, 0f, true)
            }
        }
    }
    /**
     * 绑定评论数据
     */
    @SuppressLint("SetTextI18n")
    private fun bindEvaluate(bean: EvaluateListBean) {
        // Kept in a field so the "view all reviews" click can pass this bean on.
        evaluateList = bean
        val evaluateList = bean.list
        // 总数设置
        val evaluateTotal = bean.goodEvaluate + bean.centerEvaluate + bean.badEvaluate
        binding.tvEvaluateNumber.text = "评价($evaluateTotal)"
        binding.tvGoodEvaluateNumber.text = "好评(${bean.goodEvaluate})"
        binding.tvMiddleEvaluateNumber.text = "中评(${bean.centerEvaluate})"
        binding.tvBadEvaluateNumber.text = "差评(${bean.badEvaluate})"
        evaluateAdapter = EvaluateAdapter(evaluateList)
        binding.recyclerViewEvaluation.adapter = evaluateAdapter
    }

    /**
     * 加载商品详情
     */
    private fun loadGroupDetail() {
        // Each load observes the result, and every value it delivers is bound through
        // bindGroupDetail.
        presenter.getGroupGoodDetail(goodsId).observe(this) {
            bindGroupDetail(it)
        }
    }

    /**
     * 初始化规格默认数据
     */
    private fun setupAttributes() {
        val stringBuilder = StringBuilder()
        // The spec row is shown only when the product has properties to choose.
        if (groupDetail!!.properties.isNullOrEmpty()) {
            binding.layoutSpec.visibility = View.GONE
        } else {
            binding.layoutSpec.visibility = View.VISIBLE
        }
        groupDetail?.let {
            val list = it.properties!!
            val size = list.size
            for (i in 0 until size) {
                // Property titles are joined with two spaces for the initial spec label.
                stringBuilder.append(it.properties[i].title)
                if (i != it.properties.size - 1) {
                    stringBuilder.append("  ")
                }
            }
            binding.tvSelectedAttr.text = stringBuilder
            property.merchantCommodityId = it.id
            property.groupPrice = it.propertyList[0].groupPrice
            property.exchangeScore = it.score
            property.unitPrice = it.propertyList[0].unitPrice
            // The first banner image is the spec picture unless its string is empty, in which case
            // the product's own picture is used.
            property.picUrl = if (!TextUtils.isEmpty(it.bannarPhotoList[0])) it.bannarPhotoList[0] else it.picUrl
            property.groupQuantity = it.groupQuantity
            property.count = 1
            // The spec id is set only when there is exactly one spec.
            if (it.propertyList.size == 1) {
                property.id = it.propertyList[0].id
            }
            val params = ArrayList<String>()
            // One "未选" placeholder per property, in the same order as the properties.
            for (i in it.properties.indices) {
                params.add("未选")
            }
            property.parameterList = params
            // 为每个规格按属性列生成参数列表
            for (cacheBean in it.propertyList) {
                val _list = ArrayList<String>()
                for (temp in it.properties) {
                    val str = cacheBean.getParameter(temp.column)
                    _list.add(str)
                }
                cacheBean.parameterList = (_list)
            }
        }
    }
}
