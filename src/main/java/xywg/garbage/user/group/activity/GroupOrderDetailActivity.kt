/*
 * Shows one group-buy order fetched by its id. initData reads the order id and the goods flag from
 * the launching intent and registers on the EventBus, and setListeners starts loadOrderDetail,
 * whose observer hands each loaded bean to bindOrderDetail. bindOrderDetail caches the bean in
 * orderDetail and sets the status texts, address block, delivery type, price lines and the visible
 * action buttons from status and method. onClick handles taps on the views registered in initView;
 * the actions that need order data read the cached orderDetail and do nothing while it is null. An
 * evaluation-success event reloads the detail, so the button row follows the new evaluation state.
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
import xywg.garbage.user.binding.GroupOrderDetailBinding
import xywg.garbage.user.click.OnViewClickListener
import xywg.garbage.user.click.setDebouncedClickListener
import xywg.garbage.user.common.BaseViewBindingActivity
import xywg.garbage.user.group.adapter.OrderGoodsAdapter
import xywg.garbage.user.net.bean.EventBusEvaluateSuccessBean
import xywg.garbage.user.net.bean.MyOrderDetailBean
import xywg.garbage.user.net.bean.MyOrderGoodsBean
import xywg.garbage.user.util.NavigationUtil
import xywg.garbage.user.util.PriceFormatter.INSTANCE as PriceFormatter
import xywg.garbage.user.util.PriceFormatter2
import xywg.garbage.user.util.ToastUtil
import xywg.garbage.user.view.activity.EvaluateGoodsActivity
import xywg.garbage.user.view.activity.GoodsEvaluationDetailActivity
import xywg.garbage.user.view.activity.WaybillNumberActivity
import xywg.garbage.user.viewmodel.order.OrderViewModel

/**
 * 拼团订单详情
 */
class GroupOrderDetailActivity : BaseViewBindingActivity<GroupOrderDetailBinding>(), OnViewClickListener {

    /**
     * Lazy, so the view model is built on first use with this activity passed in.
     */
    private val viewModel by lazy {
        OrderViewModel(this)
    }
    /**
     * Stays -1 when the intent carries no orderId extra, and is then sent to the request
     * unchanged.
     */
    private var orderId = -1
    /**
     * Only read back to pass on to GroupDetailActivity.start; it defaults to true when the extra
     * is missing.
     */
    private var groupTypeIsGood = true


    companion object {
        /**
         * The extra keys here must match the ones initData reads, or the order id falls back to
         * -1.
         */
        fun start(context: Context, orderId: Int, groupTypeIsGood: Boolean) {
            val intent = Intent(context, GroupOrderDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("groupTypeIsGood", groupTypeIsGood)
            context.startActivity(intent)
        }
    }

    /**
     * Null until the first response arrives; the click handlers check it before using any order
     * field.
     */
    private var orderDetail: MyOrderDetailBean? = null

    /**
     * Status 0 is a paid order waiting for exchange, 1 is completed, and any other value is
     * treated as cancelled. Method 1 is self pickup, 3 is home delivery and any other value is
     * express.
     */
    private fun bindOrderDetail(bean: MyOrderDetailBean) {
        orderDetail = bean
        var statusContent = ""
        var addressContent = ""
        // The last expression of each branch becomes the headline text, and each branch also sets
        // statusContent and addressContent for the lines below.
        binding.tvStatusText.text = when (bean.status) {
            0 -> {
                when (bean.method) {
                    3 -> {
                        binding.layoutRecyclerPerson.visibility = View.GONE
                        addressContent = ""
                        statusContent = "您已完成付款，请等待商家配送"
                        "待兑换"
                    }

                    1 -> {
                        binding.layoutRecyclerPerson.visibility = View.GONE
                        addressContent = ""
                        statusContent = "您已完成付款，请前往商家兑换"
                        "待兑换"
                    }

                    else -> {
                        binding.layoutRecyclerPerson.visibility = View.GONE
                        addressContent = ""
                        statusContent = "您已完成付款，请等待快递配送"
                        "待兑换"
                    }
                }
            }

            1 -> {
                // Names longer than five characters keep their first five plus "..."; a name of
                // exactly five characters is kept whole.
                addressContent = if (bean.merchantName.length > 5) {
                    bean.merchantName.substring(0, 5) + "..."
                } else {
                    bean.merchantName
                }
                addressContent += " 为您的商品进行本次配送"
                statusContent = "感谢您在示例商城下单，欢迎您再次光临！"
                // The delivery-person row appears only for completed orders that are not self
                // pickup.
                if (bean.method == 1) {
                    binding.layoutRecyclerPerson.visibility = View.GONE
                } else {
                    binding.layoutRecyclerPerson.visibility = View.VISIBLE
                }
                "已完成"
            }

            else -> {
                addressContent = ""
                // A null cancelRemarks leaves an empty reason after the label.
                statusContent = "取消原因：${bean.cancelRemarks ?: ""}"
                binding.layoutRecyclerPerson.visibility = View.GONE
                "已取消"
            }
        }

        binding.tvStatusContentText.text = statusContent
        binding.tvPersonJobContent.text = addressContent

        // Pickup orders show the merchant's address and name. Other orders show the user's address
        // and a masked phone that keeps the first three and last four digits, so "13812345678"
        // becomes "138****5678".
        if (bean.method == 1) {
            binding.tvAddress.text = bean.merchantAddress
            binding.tvNamePhone.text = bean.merchantName
        } else {
            binding.tvPrince.text = bean.provinceName
            binding.tvAddress.text = String.format("%s%s", bean.villageName, bean.address)
            val mobile: String = bean.userTel.substring(0, 3) + "****" + bean.userTel.substring(bean.userTel.length - 4)
            binding.tvNamePhone.text = String.format("%s %s", bean.userName, mobile)
        }
        binding.storeName.text = bean.merchantName
        // A new adapter is built on every bind, so a reload replaces the whole goods list.
        val goodAdapter = OrderGoodsAdapter(this@GroupOrderDetailActivity, "1", bean.productList, true)
        // Tapping row i opens the goods detail for productList[i].
        goodAdapter.setOnClickItemListener { position -> onProductClick(bean, position) }
        binding.goodRecyclerView.adapter = goodAdapter

        // The paid amount is the sum of the discounted exchange price and the discounted express
        // money, formatted as a single price.
        binding.exchangePay.text = PriceFormatter.toSpannedPrice(
            PriceFormatter2.formatDecimal(bean.discountedExchangePrice + bean.discountedExpressMoney)
        )
        binding.orderCode.text = bean.code
        binding.placeOrderTime.text = bean.createTime
        binding.payTime.text = bean.exchangeTime

        // The label changes with the method, but the same time field sits under it.
        var receiveTimeText = ""
        when (bean.method) {
            1 -> {
                binding.receiveGoodsType.text = "自提"
                receiveTimeText = "自提时间："
            }

            3 -> {
                binding.receiveGoodsType.text = "送货上门"
                receiveTimeText = "配送时间："
            }

            else -> {
                binding.receiveGoodsType.text = "快递"
                receiveTimeText = "配送时间："
            }
        }
        binding.receiveGoodsTimeText.text = receiveTimeText

        // The time row is shown only when both the plan and the period are non-empty; they are
        // joined with a space.
        if (!bean.timePlan.isNullOrEmpty() && !bean.timePlanPeriod.isNullOrEmpty()) {
            binding.layoutReceiveTime.visibility = View.VISIBLE
            binding.receiveGoodsTime.text = "${bean.timePlan} ${bean.timePlanPeriod}"
        } else {
            binding.layoutReceiveTime.visibility = View.GONE
            binding.receiveGoodsTime.text = ""
        }
        binding.orderMoney.text = PriceFormatter.formatPriceString(bean.orderMoney.toString()) + "元"
        binding.goodsFareMoney.text = PriceFormatter.formatPriceString(bean.expressMoney.toString()) + "元"
        // Shows the deducted money and, in parentheses, the points spent for it.
        binding.tvPoint.text = PriceFormatter.formatPriceString(bean.deductMoney.toString()) + "元(" +
                PriceFormatter.formatPriceString(bean.score.toString()) + "积分)"

        //订单状态-根据订单状态会展示不同按钮
        if (bean.status == 0) {
            // At most one of the three group buttons is visible. Status 0 shows group detail,
            // status 1 shows evaluate when evaluateStatus is 0 and look-evaluation otherwise, and
            // any other status hides all three.
            binding.tvBtnGroupDetail.visibility = View.VISIBLE
            binding.tvBtnGroupEvaluate.visibility = View.GONE
            binding.tvBtnGroupLookEvaluation.visibility = View.GONE
        } else if (bean.status == 1) {
            if (bean.evaluateStatus != 0) { /* 0待评价 */
                binding.tvBtnGroupDetail.visibility = View.GONE
                binding.tvBtnGroupEvaluate.visibility = View.GONE
                binding.tvBtnGroupLookEvaluation.visibility = View.VISIBLE
            } else {
                binding.tvBtnGroupDetail.visibility = View.GONE
                binding.tvBtnGroupEvaluate.visibility = View.VISIBLE
                binding.tvBtnGroupLookEvaluation.visibility = View.GONE
            }
        } else {
            binding.tvBtnGroupDetail.visibility = View.GONE
            binding.tvBtnGroupEvaluate.visibility = View.GONE
            binding.tvBtnGroupLookEvaluation.visibility = View.GONE
        }
        // The waybill button appears for method 2, an express order, unless the status is 2, which
        // is a cancelled one.
        binding.tvBtnGroupLookWaybillNumber.visibility = if (bean.method == 2 && bean.status != 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun onProductClick(bean: MyOrderDetailBean, i: Int) {
        // The list item is cast to MyOrderGoodsBean to read its commodity id.
        GroupGoodDetailActivity.start(this, (bean.productList[i] as MyOrderGoodsBean).commodityId)
    }

    @SuppressLint("SetTextI18n")
    private fun loadOrderDetail() {
        // Observed with this activity as lifecycle owner. Every bean it emits is bound, including
        // the ones after a reload.
        viewModel.getMyOrderDetail(orderId).observe(this) { bean ->
            bindOrderDetail(bean)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            // Dials the merchant's phone from the cached detail.
            R.id.callPhoneLayout -> orderDetail?.let { NavigationUtil.callPhone(this, it.merchantTel) }
            R.id.tvBtnCopy -> {
                val detail = orderDetail ?: return
                // Copies the order code to the clipboard as plain text.
                val cm = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData: ClipData = ClipData.newPlainText(
                    "CodeCopy",
                    detail.code
                )
                cm.setPrimaryClip(mClipData)
                ToastUtil.showShortToast("复制成功")
            }

            R.id.tvBtnGroupLookWaybillNumber -> {
                // Like the call and copy buttons, this one does nothing while the detail has not
                // loaded yet.
                var waybill = orderDetail
                //生成总地址
                if (waybill != null) {
                    // The address string takes province, village, street address, user name and
                    // masked phone in that order, each non-empty part followed by a space. The
                    // phone keeps characters 0 to 2 and from index 7 on, so "13812345678" gives
                    // "138****5678".
                    val intent = Intent(this@GroupOrderDetailActivity, WaybillNumberActivity::class.java).apply {
                        //订单ID
                        putExtra("key_coupon_order_id", waybill.id)
                        //       快递地址
                        var address = StringBuilder()
                        if (waybill.provinceName != null && waybill.provinceName != "") {
                            address.append(waybill.provinceName)
                            address.append(" ")
                        }
                        if (waybill.villageName != null && waybill.villageName != "") {
                            address.append(waybill.villageName)
                            address.append(" ")
                        }
                        if (waybill.address != null && waybill.address != "") {
                            address.append(waybill.address)
                            address.append(" ")
                        }
                        if (waybill.userName != null && waybill.userName != "") {
                            address.append(waybill.userName)
                            address.append(" ")
                        }
                        if (waybill.userTel != null && waybill.userTel != "") {
                            address.append(waybill.userTel.substring(0, 3))
                            address.append("****")
                            address.append(waybill.userTel.substring(7))
                        }
                        putExtra("key_address", address.toString())
                        //商户号码
                        putExtra("key_phone_number", waybill.merchantTel)
                    }
                    startActivity(intent)
                }

            }

            // Opens the group with this order's group code and the flag read from the intent.
            R.id.tvBtnGroupDetail -> orderDetail?.let { GroupDetailActivity.Companion.start(this, it.groupCode, groupTypeIsGood, null, null) }
            R.id.tvBtnGroupEvaluate -> {
                val detail = orderDetail ?: return
                val intent = Intent(this, EvaluateGoodsActivity::class.java)
                // type is set on the cached bean itself before it is passed on, so the value stays
                // on orderDetail afterwards.
                detail.type = "1"
                intent.putExtra("key_bean", detail)
                startActivity(intent)
            }

            R.id.tvBtnGroupLookEvaluation -> {
                val detail = orderDetail ?: return
                val intent = Intent(this, GoodsEvaluationDetailActivity::class.java)
                // Same as the evaluate branch, but it opens the page that shows the existing
                // evaluation.
                detail.type = "1"
                intent.putExtra("key_bean", detail)
                startActivity(intent)
            }
        }
    }

    /**
     * The base class uses this to inflate the layout binding.
     */
    override fun getBindingInflater(): (LayoutInflater) -> GroupOrderDetailBinding {
        return GroupOrderDetailBinding::inflate
    }

    override fun setListeners() {
        // Relies on orderId already being read by initData; otherwise the request goes out with
        // -1.
        loadOrderDetail()
    }

    override fun initView() {
        binding.ivBack.setDebouncedClickListener(this)
        binding.callPhoneLayout.setDebouncedClickListener(this)
        binding.tvBtnCopy.setDebouncedClickListener(this)
        binding.tvBtnGroupDetail.setDebouncedClickListener(this)
        binding.tvBtnGroupLookWaybillNumber.setDebouncedClickListener(this)
        binding.tvBtnGroupEvaluate.setDebouncedClickListener(this)
        binding.tvBtnGroupLookEvaluation.setDebouncedClickListener(this)
        binding.tvBtnGroupDetail.setDebouncedClickListener(this)
    }

    override fun initData() {
        // The check prevents a second registration, which EventBus would reject, if initData runs
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        orderId = intent.getIntExtra("orderId", -1)
        groupTypeIsGood = intent.getBooleanExtra("groupTypeIsGood", true)
        // The layout manager is set here so it is in place before bindOrderDetail attaches the
        // adapter.
        binding.goodRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered on destroy so the bus no longer delivers events to this activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 评价成功更新评价状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusEvaluateSuccessBean) {
        // Reloads after an evaluation succeeds, so the evaluate button can give way to
        // look-evaluation once the server reports a non-zero evaluateStatus.
        loadOrderDetail()
    }
}
