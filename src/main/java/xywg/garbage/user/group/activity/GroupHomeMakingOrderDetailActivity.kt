/*
 * Shows one housekeeping service order and lets the user act on it by status. initData reads the
 * order id from the launching intent. loadOrder then fetches the order on every onResume, after a
 * confirmed acceptance and on an evaluate-success EventBus event. Each result is stored in
 * orderDetail and redraws every view, including which bottom buttons are shown. onClick reads that
 * stored bean, so most actions need one completed load first.
 */
package xywg.garbage.user.group.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xywg.garbage.user.R
import xywg.garbage.user.binding.GroupHomeMakingOrderDetailBinding
import xywg.garbage.user.click.OnViewClickListener
import xywg.garbage.user.click.setDebouncedClickListener
import xywg.garbage.user.common.BaseViewBindingActivity
import xywg.garbage.user.common.dialog.CommonDialog
import xywg.garbage.user.group.adapter.OrderGoodsAdapter
import xywg.garbage.user.net.bean.EventBusEvaluateSuccessBean
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean
import xywg.garbage.user.util.GlideImageLoader
import xywg.garbage.user.util.NavigationUtil
import xywg.garbage.user.util.PriceFormatter.INSTANCE as PriceFormatter
import xywg.garbage.user.util.PriceFormatter2
import xywg.garbage.user.util.ToastUtil
import xywg.garbage.user.view.activity.ChangeVisitTimeActivity
import xywg.garbage.user.view.activity.HomeMakingEvaluateGoodsActivity
import xywg.garbage.user.viewmodel.order.OrderViewModel

class GroupHomeMakingOrderDetailActivity : BaseViewBindingActivity<GroupHomeMakingOrderDetailBinding>(), OnViewClickListener {
    /**
     * Created on first use, which is the first loadOrder call from onResume.
     */
    private val viewModel: OrderViewModel by lazy { OrderViewModel(this) }
    /**
     * Stays -1 if the launching intent has no "orderId" extra, and that value is then sent to the
     * request as is.
     */
    private var orderId = -1
    /**
     * Null until the first response arrives; the handlers that wrap their work in ?.let or return
     * on null do nothing before then.
     */
    private var orderDetail: HomeMakingOrderDetailBean? = null

    companion object {
        /**
         * Writes the id under "orderId", the same key initData reads back.
         */
        fun start(context: Context, orderId: Int) {
            val intent = Intent(context, GroupHomeMakingOrderDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadOrder() {
        // The observer replaces orderDetail with the newest bean and rewrites every field, so a
        // reload fully redraws the screen.
        viewModel.getHomeMakingOrderDetail(orderId).observe(this) {
            orderDetail = it
            var jobTail: String
            var status: String
            var statusContent: String
            // Codes handled: 0 awaiting acceptance, 1 completed, 3 in service. Any other code, 2
            // included, falls to the cancelled branch.
            when (it.status) {
                0 -> {
                    statusContent = "您已成功预约，请等待商家接单！"
                    status = "待接单"
                    jobTail = ""
                    binding.layoutRecyclerPerson.visibility = View.GONE
                }

                1 -> {
                    statusContent = "感谢您在分多哆购买家政服务，欢迎您再次使用！"
                    status = "已完成"

                    // Names over 10 characters keep their first 9 plus "...", so a 12-character
                    // name shows 9 characters; a 10-character name is shown whole.
                    jobTail = if (it.dispatchName.length > 10) {
                        "${it.dispatchName.substring(0, 9)}... 完成本次服务"
                    } else {
                        "${it.dispatchName} 完成本次服务"
                    }
                    binding.layoutRecyclerPerson.visibility = View.VISIBLE
                }

                3 -> {
                    statusContent = "家政人员上门服务中..."
                    status = "服务中"

                    jobTail = if (it.dispatchName.length > 10) {
                        "${it.dispatchName.substring(0, 9)}... 为您提供本次服务"
                    } else {
                        "${it.dispatchName} 为您提供本次服务"
                    }
                    binding.layoutRecyclerPerson.visibility = View.VISIBLE
                }

                else -> {
                    status = "已取消"
                    // A null cancelRemarks leaves the reason label with nothing after it.
                    statusContent = "取消原因：${it.cancelRemarks ?: ""}"
                    jobTail = ""
                    binding.layoutRecyclerPerson.visibility = View.GONE
                }
            }
            // The same drawable is passed twice, for both placeholder and error image.
            GlideImageLoader.loadWithPlaceholder(this, it.dispatchPhoto, binding.headImage, R.drawable.head_image_of_express_delivery, R.drawable.head_image_of_express_delivery)
            binding.tvStatusText.text = status
            binding.tvStatusContentText.text = statusContent
            binding.tvPersonJobContent.text = jobTail
            binding.tvPrince.text = it.provinceName
            binding.tvAddress.text = String.format("%s%s", it.villageName, it.address)
            // Keeps the first 3 and last 4 characters, e.g. 13812345678 shows as 138****5678; a
            // userTel shorter than 4 characters makes substring throw.
            binding.tvNamePhone.text = String.format("%s %s", it.userName, it.userTel.substring(0, 3) + "****" + it.userTel.substring(it.userTel.length - 4))
            binding.storeName.text = it.merchantName
            // Builds a new adapter on every load. The item click reads commodityId from the same
            // productList by the tapped position.
            val adapter = OrderGoodsAdapter(this@GroupHomeMakingOrderDetailActivity, "1", it.productList, true)
            adapter.setOnClickItemListener { position ->
                GroupGoodDetailActivity.start(
                    this@GroupHomeMakingOrderDetailActivity, it.productList[position].commodityId, false
                )
            }
            binding.goodRecyclerView.adapter = adapter
            // The paid amount is the sum of the discounted exchange price and discounted express
            // money, formatted by PriceFormatter2 and then spanned.
            binding.exchangePay.text = PriceFormatter.toSpannedPrice(PriceFormatter2.formatDecimal(it.discountedExchangePrice + it.discountedExpressMoney))
            binding.orderCode.text = it.code
            binding.placeOrderTime.text = it.createTime
            binding.payTime.text = it.exchangeTime
            // Shown only when both the plan date and period are non-empty; otherwise blank.
            binding.receiveGoodsTime.text = if (!it.timePlan.isNullOrEmpty() && !it.timePlanPeriod.isNullOrEmpty()) {
                "${it.timePlan} ${it.timePlanPeriod}"
            } else ""
            binding.tvRemarks.text = it.remarks
            binding.orderMoney.text = PriceFormatter.formatPriceString(it.orderMoney.toString()).toString() + "元"
            // Result reads like "deduction元(score积分)", with both numbers run through the same
            // formatter.
            binding.tvPoint.text = PriceFormatter.formatPriceString(it.deductMoney.toString()).toString() + "元(" +
                PriceFormatter.formatPriceString(it.score.toString()).toString() + "积分)"
            // 设定底部
            binding.tvBtnGroupDetail.visibility = View.GONE
            // All five buttons are hidden first, so a reload after a status change never leaves a
            // button from the previous status visible.
            binding.tvBtnGroupChangeTime.visibility = View.GONE
            binding.tvBtnGroupMakeSureService.visibility = View.GONE
            binding.tvBtnGroupEvaluate.visibility = View.GONE
            binding.tvBtnGroupLookEvaluation.visibility = View.GONE
            // Statuses other than 0, 1 and 3 keep all five buttons hidden.
            when (it.status) {
                // 待接单展示团购详情, 改期
                0 -> {
                    binding.tvBtnGroupDetail.visibility = View.VISIBLE
                    binding.tvBtnGroupChangeTime.visibility = View.VISIBLE
                }
                // 服务中展示确认验收
                3 -> {
                    binding.tvBtnGroupMakeSureService.visibility = View.VISIBLE
                }

                // 已完成：未评价展示评价，已评价展示查看评价
                1 -> {
                    // Any evaluateStatus other than 0 is treated as already evaluated.
                    if (it.evaluateStatus == 0) {
                        binding.tvBtnGroupEvaluate.visibility = View.VISIBLE
                    } else {
                        binding.tvBtnGroupLookEvaluation.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> GroupHomeMakingOrderDetailBinding =
        GroupHomeMakingOrderDetailBinding::inflate

    override fun initView() {
        // Every registered view routes to onClick, which dispatches on view id.
        binding.ivBack.setDebouncedClickListener(this)
        binding.callPhoneLayout.setDebouncedClickListener(this)
        binding.tvBtnCopy.setDebouncedClickListener(this)
        binding.tvBtnGroupDetail.setDebouncedClickListener(this)
        binding.tvBtnGroupChangeTime.setDebouncedClickListener(this)
        binding.tvBtnGroupMakeSureService.setDebouncedClickListener(this)
        binding.tvBtnGroupEvaluate.setDebouncedClickListener(this)
        binding.tvBtnGroupLookEvaluation.setDebouncedClickListener(this)
        binding.tvBtnGroupDetail.setDebouncedClickListener(this)
    }

    override fun initData() {
        // The check avoids a second registration if initData runs again. Registration lets
        // onMessageEvent receive events and is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // loadOrder, called from onResume, sends whatever value is stored here.
        orderId = intent.getIntExtra("orderId", -1)
        // Set once here; loadOrder only swaps the adapter.
        binding.goodRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun setListeners() {

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> finish()
            // Dials the dispatcher's number from the loaded order.
            R.id.callPhoneLayout -> orderDetail?.let { NavigationUtil.callPhone(this, it.dispatchTel) }
            R.id.tvBtnCopy -> {
                // Leaves onClick without copying when no order has loaded.
                val code = orderDetail?.code ?: return
                val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // 创建一个新的剪贴数据集
                val clip = ClipData.newPlainText("CodeCopy", code)
                clipboard.setPrimaryClip(clip)
                ToastUtil.showShortToast("复制成功")
            }

            R.id.tvBtnGroupDetail -> {
                // 团购详情
                orderDetail?.let { GroupDetailActivity.Companion.start(this, it.groupCode, false, null, null) }
            }

            R.id.tvBtnGroupChangeTime -> {
                // 变更时间
                orderDetail?.let {
                    val intent = Intent(this, ChangeVisitTimeActivity::class.java)
                    // The current visit time is sent as plan and period joined by one space,
                    // alongside the order id.
                    intent.putExtra("visitTime", it.timePlan + " " + it.timePlanPeriod)
                    intent.putExtra("id", it.id)
                    startActivity(intent)
                }
            }

            R.id.tvBtnGroupMakeSureService -> {
                // 验收服务
                orderDetail?.let {
                    // Only the right button acts; the left and middle callbacks are empty.
                    val dialog = CommonDialog.Builder(this)
                    dialog.setTitle("是否确认验收")
                    dialog.setContent("验收完成，服务人员离开现场以后，\n将不负责返工及退款")
                    dialog.setLeftText("取消")
                    dialog.setRightText("确认")
                    dialog.setListener(object : CommonDialog.OnDialogClickListener {
                        override fun onLeftClick() {

                        }

                        override fun onMiddleClick() {

                        }

                        override fun onRightClick() {
                            // 确认验收
                            viewModel.confirmHomeMakingOrder(it.id).observe(this@GroupHomeMakingOrderDetailActivity) {
                                ToastUtil.showLongToast("确认成功")
                                loadOrder()
                            }
                        }
                    })
                    dialog.build().show()
                }

            }

            R.id.tvBtnGroupEvaluate -> {
                // 评价
                val intent = Intent(this, HomeMakingEvaluateGoodsActivity::class.java)
                // Sets type on the shared bean before it is put into the intent; the
                // look-evaluation branch opens the same screen with the same extras.
                orderDetail?.type = "1"
                intent.putExtra("key_bean", orderDetail)
                startActivity(intent)
            }

            R.id.tvBtnGroupLookEvaluation -> {
                // 查看评价
                val intent = Intent(this, HomeMakingEvaluateGoodsActivity::class.java)
                orderDetail?.type = "1"
                intent.putExtra("key_bean", orderDetail)
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: EventBusEvaluateSuccessBean) {
        loadOrder()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume also picks up changes made on screens opened from here, such as
        // a new visit time.
        loadOrder()
    }
}
