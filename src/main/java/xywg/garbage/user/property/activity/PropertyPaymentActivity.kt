/*
 * Lets a user pick a house, choose a billing period and pay its property fee by WeChat Pay or
 * Alipay, optionally offsetting part of the amount with points. A house arrives through the start
 * intent or an EventBus event, fillHouse asks the repository for its detail, and fillHouseDetail
 * fills the screen and resets all payment state. Choosing a period opens a month dialog whose
 * callback computes temPrice, after which loadScore asks for a points quote and sets payPrice. The
 * pay button sends these fields to the repository, and the outcome returns through Alipay's result
 * or a WeChat result event, both ending in handlePaySuccess.
 */
package xywg.garbage.user.property.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xywg.garbage.user.R
import xywg.garbage.user.click.OnViewClickListener
import xywg.garbage.user.click.setDebouncedClickListener
import xywg.garbage.user.common.BaseViewBindingActivity
import xywg.garbage.user.binding.PropertyPaymentBinding
import xywg.garbage.user.net.bean.EventBusWXPayResultBean
import xywg.garbage.user.net.bean.PayResult
import xywg.garbage.user.net.bean.PropertyHouseBean
import xywg.garbage.user.net.bean.PropertyHouseDetailBean
import xywg.garbage.user.property.dialog.PropertySelectMonthDialog
import xywg.garbage.user.property.repository.PropertyRepository
import xywg.garbage.user.util.PriceFormatter.INSTANCE as PriceFormatter
import xywg.garbage.user.util.ToastUtil
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity

/**
 * Registers itself as the click listener for every tappable view, so all taps go through the
 * single onClick switch.
 */
class PropertyPaymentActivity : BaseViewBindingActivity<PropertyPaymentBinding>(),
    OnViewClickListener {
    companion object {
        /**
         * Passes the house as the "house" extra, which initData reads back as a Parcelable.
         */
        fun start(context: Context, house: PropertyHouseBean) {
            val intent = Intent(context, PropertyPaymentActivity::class.java)
            intent.putExtra("house", house)
            context.startActivity(intent)
        }
    }

    /**
     * Created only on first use, which happens in payWechat when the WeChat order arrives.
     */
    private val wxApi by lazy {
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
    }
    private val viewModel by lazy { PropertyRepository(this) }
    private var houseBean: PropertyHouseBean? = null
    private var selectMonthDialog: PropertySelectMonthDialog? = null
    private val monthList = mutableListOf<String>()
    /**
     * Each item is a pay type code from the house detail; an item shows as selected when it equals
     * selectPeriod, so changing selectPeriod needs a notifyDataSetChanged to move the highlight.
     */
    private val monthAdapter by lazy {
        object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_property_payment_month, monthList) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val tvMonth = helper.getView<TextView>(R.id.tvMonth)
                tvMonth.text = when (item) {
                    "2" -> "三个月"
                    "3" -> "六个月"
                    "4" -> "一年"
                    else -> "一个月"
                }
                tvMonth.isSelected = selectPeriod == item
            }

        }.apply {
            setOnItemClickListener { _, _, position ->
                selectMonths(position)
            }
        }
    }
    /**
     * Monthly fee as text from the house detail; an empty value makes the computed total zero.
     */
    private var propertyFee = ""
    private val selectMonths = mutableListOf<String>()
    /**
     * Pay type code of the confirmed period; while empty, onClick refuses to pay.
     */
    private var selectPeriod = ""
    private var roomNo = ""
    /**
     * Amount to charge after any points offset; only loadScore sets it to a quoted value.
     */
    private var payPrice = 0.0
    private var scoreUsed = 0
    private var scoreGarbage = 0.0
    private var scoreMission = 0.0
    private var scoreCode = ""
    private var scoreName = ""
    private var scoreMoney = 0.0
    /**
     * Order code from the last pay response, passed to bindHouse after a failed payment.
     */
    private var payCode = ""

    override fun getBindingInflater(): (LayoutInflater) -> PropertyPaymentBinding {
        return PropertyPaymentBinding::inflate
    }

    override fun setListeners() {
        // Every house detail response replaces the screen contents and clears earlier selections.
        viewModel.getHouseDetail().observe(this@PropertyPaymentActivity) {
            fillHouseDetail(it)
        }
        // Shows the house from the start intent if one was already read; nothing happens while
        // houseBean is null.
        houseBean?.let(::fillHouse)
        // The tip bar stays hidden until a question arrives.
        viewModel.getQuestion().observe(this@PropertyPaymentActivity) {
            binding.tipLayout.visibility = View.VISIBLE
            binding.questionText.text = it.question
        }
    }

    private fun fillHouseDetail(houseDetail: PropertyHouseDetailBean) {
        binding.householdNameText.text = houseDetail.householdName
        binding.merchantNameText.text = houseDetail.merchantName ?: ""
        val fee = "${PriceFormatter.formatPriceString(houseDetail.propertyFee)}元/月"
        binding.propertyFeeText.text = fee
        val area = houseDetail.area ?: ""
        // Area is shown only when it parses above zero, so "0" or an empty value leaves the field
        // blank.
        binding.areaText.text = if (area.isNotEmpty() && area.toDouble() > 0) {
            "${PriceFormatter.formatPriceString(area)}㎡"
        } else {
            ""
        }
        monthList.run {
            clear()
            // payType is a comma-separated list of codes, e.g. "1,2,4" gives three grid items.
            addAll(houseDetail.payType.split(","))
            monthAdapter.notifyDataSetChanged()
        }

        // A new house makes any earlier period, total and points quote invalid, so everything is
        // reset and must be rebuilt by picking a period again.
        propertyFee = houseDetail.propertyFee
        selectPeriod = ""
        roomNo = houseDetail.roomNo
        temPrice = 0.0
        payPrice = 0.0
        scoreUsed = 0
        scoreGarbage = 0.0
        scoreMission = 0.0
        scoreMoney = 0.0
        // Cleared before the checkbox is set below, so the change listener's loadScore call
        // returns at once instead of quoting points for the old selection.
        selectMonths.clear()
        scoreCode = ""
        scoreName = ""
        binding.propertyFeeTotalText.text = "合计缴费金额"
        binding.propertyFeeTotalText.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_txt_12
            )
        )
        binding.payScoreLayout.visibility = View.GONE
        binding.payScoreCheckBox.isChecked = true
        binding.needPayFeeText.text = ""
    }

    override fun initView() {
        // The right toolbar button and the question text open the same question list page.
        binding.toolBar.setOnClickRightImageButtonOneListener {
            val intent = Intent(this@PropertyPaymentActivity, WebViewHaveTitleActivity::class.java)
            intent.putExtra(
                "web_view_url",
                "https://portal.example/garbage_h5/#/question/list"
            )
            startActivity(intent)
        }
        binding.questionText.setDebouncedClickListener(this)
        binding.closeTipImage.setDebouncedClickListener(this)
        binding.addressLayout.setDebouncedClickListener(this)
        binding.payScoreLayout.setDebouncedClickListener(this)
        binding.wechatPayLayout.setDebouncedClickListener(this)
        binding.zfbPayLayout.setDebouncedClickListener(this)
        binding.payButton.setDebouncedClickListener(this)
        // Toggling points use, by tapping either the row or the box, re-quotes the price;
        // loadScore ignores it until months are chosen.
        binding.payScoreCheckBox.setOnCheckedChangeListener { _, _ ->
            loadScore()
        }
    }

    override fun initData() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        houseBean = intent.getParcelableExtra("house")
        // Four columns, so up to four pay types fit in one row.
        binding.monthRecyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.monthRecyclerView.adapter = monthAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvQuestion -> {
                val intent =
                    Intent(this@PropertyPaymentActivity, WebViewHaveTitleActivity::class.java)
                intent.putExtra(
                    "web_view_url",
                    "https://portal.example/garbage_h5/#/question/list"
                )
                startActivity(intent)
            }
            R.id.ivCloseTip -> {
                binding.tipLayout.visibility = View.GONE
            }
            // Opens house management with the current house id, or an empty id when none is
            // chosen.
            R.id.layoutAddress -> {
                houseBean?.let {
                    PropertyHouseManageActivity.Companion.start(this, it.id.toString())
                } ?: PropertyHouseManageActivity.Companion.start(this, "")
            }
            R.id.layoutPayScore -> {
                binding.payScoreCheckBox.isChecked = !binding.payScoreCheckBox.isChecked
            }
            // The two pay options act as a radio pair; only wechatCheckBox is read when paying, so
            // Alipay is used whenever it is unchecked.
            R.id.layoutWechatPay -> {
                binding.wechatCheckBox.isChecked = true
                binding.zfbCheckBox.isChecked = false
            }
            R.id.layoutZFBPay -> {
                binding.wechatCheckBox.isChecked = false
                binding.zfbCheckBox.isChecked = true
            }
            R.id.tvBtnPay -> {
                // Checks run in order and only the first failure is shown, e.g. with a house but
                // no period chosen the period prompt appears even if payPrice is 0. A started
                // payment yields an empty message, so no toast appears.
                val msg = when {
                    houseBean == null -> "请选择房屋"
                    selectPeriod.isEmpty() -> "请选择缴费方式"
                    // payPrice stays 0.0 until a points quote arrives, so paying before loadScore
                    // has answered is refused here.
                    payPrice < 0.01 -> "价格不足0.01元，无法支付"
                    else -> {
                        if (binding.wechatCheckBox.isChecked) {
                            payWechat()
                        } else {
                            payZFB()
                        }
                        ""
                    }
                }
                if (msg.isNotEmpty()) {
                    ToastUtil.showShortToast(msg)
                }
            }
        }
    }

    /**
     * Pairs with the guarded register in initData so events stop reaching a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: PropertyHouseBean) {
        when (bean.source) {
            -1 -> {
                houseBean?.let {
                    if (it.id == bean.id) {
                        // This branch leaves selectPeriod and payPrice as they were, but with
                        // houseBean null the pay button stops at its first check.
                        houseBean = null
                        binding.princeText.visibility = View.GONE
                        binding.villageNameText.text = "请选择房屋"
                        binding.householdNameText.text = ""
                        binding.merchantNameText.text = ""
                        binding.propertyFeeText.text = ""
                        binding.areaText.text = ""
                        binding.householdNameText.text = ""
                        monthList.clear()
                        monthAdapter.notifyDataSetChanged()
                        // Emptied before the checkbox change below, so the triggered loadScore
                        // returns without a request.
                        selectMonths.clear()
                        binding.propertyFeeTotalText.text = "合计缴费金额"
                        binding.propertyFeeTotalText.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_txt_12
                            )
                        )
                        binding.payScoreLayout.visibility = View.GONE
                        binding.payScoreCheckBox.isChecked = false
                        binding.needPayFeeText.text = ""
                        // Resets the pay method to WeChat through the same click handler the user
                        // would use.
                        binding.wechatPayLayout.performClick()
                    }
                }
            }
            1 -> {
                houseBean?.let {
                    if (it.id == bean.id) {
                        houseBean = bean
                        // houseBean and bean are the same instance here, so the event object's
                        // source is set to 0 as well.
                        houseBean!!.source = 0
                        fillHouse(bean)
                    }
                }
            }
            else -> {
                houseBean = bean
                houseBean!!.source = 0
                fillHouse(bean)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillHouse(any: PropertyHouseBean) {
        binding.princeText.visibility = View.VISIBLE
        binding.princeText.text = any.address
        binding.villageNameText.text = any.villageName + any.houseName
        // The detail arrives later through the observer in setListeners, which then fills fees and
        // pay types.
        viewModel.loadHouseDetail(any.houseId)
        // Each newly shown house starts with WeChat selected.
        binding.wechatPayLayout.performClick()
    }

    private fun selectMonths(position: Int) {
        houseBean?.let {
            // pay type code -> number of months
            val payCount = when (monthList[position]) {
                "2" -> 3
                "3" -> 6
                "4" -> 12
                else -> 1
            }
            // The dialog is built only after the house's pay status arrives, and it receives the
            // current selectMonths so it can reflect what was chosen before.
            viewModel.getPayStatus(it.houseId).observe(this@PropertyPaymentActivity) { bean ->
                selectMonthDialog = PropertySelectMonthDialog(bean, payCount, selectMonths) { months ->
                    selectPeriod = monthList[position]
                    monthAdapter.notifyDataSetChanged()
                    selectMonths.clear()
                    selectMonths.addAll(months)
                    // The first and last chosen months are kept as scoreCode and scoreName and
                    // sent with both payment requests.
                    scoreCode = selectMonths.first()
                    scoreName = selectMonths.last()
                    val price = if (propertyFee.isNotEmpty()) {
                        propertyFee.toDouble()
                    } else {
                        0.0
                    }
                    // Rounded half up to cents, e.g. fee "33.33" with the six-month type gives
                    // 33.33 × 6 = 199.98, with any binary noise of the double product dropped
                    // before display.
                    temPrice = BigDecimal(price * payCount).setScale(
                        2,
                        RoundingMode.HALF_UP
                    ).toDouble()
                    binding.propertyFeeTotalText.text =
                        PriceFormatter.formatPriceString(temPrice.toString())
                    binding.propertyFeeTotalText.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_txt_9
                        )
                    )
                    // The change listener fires only if the box was unchecked, so loadScore is
                    // also called directly to re-quote when it was already checked.
                    binding.payScoreCheckBox.isChecked = true
                    loadScore()
                }
                selectMonthDialog?.show(supportFragmentManager)
            }
        }
    }

    /**
     * Full fee for the chosen period before any points; loadScore quotes against it, and both
     * payment calls send it alongside payPrice.
     */
    private var temPrice = 0.0

    @SuppressLint("SetTextI18n")
    private fun loadScore() {
        // No period chosen yet means no total to quote against, so checkbox changes made while
        // resetting do nothing.
        if (selectMonths.isEmpty()) {
            return
        }
        viewModel.useScore(true, temPrice).observe(this@PropertyPaymentActivity) { score ->
            if (score.score < 100) {
                binding.payScoreLayout.visibility = View.GONE
            } else {
                binding.payScoreLayout.visibility = View.VISIBLE
                binding.scoreText.text = "可使用${score.score}积分抵扣${
                    PriceFormatter.formatPriceString(
                        score.scoreMoney.toString()
                    )
                }元"
            }
            // Starts from the full fee with no points and takes the server's quoted values only
            // when points use is checked; e.g. temPrice 199.98 unchecked gives payPrice 199.98 and
            // scoreUsed 0.
            payPrice = temPrice
            scoreUsed = 0
            scoreGarbage = 0.0
            scoreMission = 0.0
            scoreMoney = 0.0
            if (binding.payScoreCheckBox.isChecked) {
                payPrice = score.payPrice
                scoreUsed = score.score
                scoreGarbage = score.scoreGarbage
                scoreMission = score.scoreMission
                scoreMoney = score.scoreMoney
            }
            binding.needPayFeeText.text = PriceFormatter.toSpannedPrice(payPrice.toString())
        }
    }

    private fun payWechat() {
        houseBean?.let {
            viewModel.payByWechat(
                it.houseId,
                selectPeriod,
                roomNo,
                temPrice,
                payPrice,
                scoreUsed,
                scoreGarbage,
                scoreMission,
                scoreCode,
                scoreName,
                scoreMoney
            ).observe(this) { bean ->
                payCode = bean.code
                // Fields come from the server's prepay response, and "Sign=WXPay" is the fixed
                // package value of a WeChat app payment request; the outcome returns later as an
                // EventBusWXPayResultBean event.
                val request = PayReq()
                request.appId = "YOUR_WECHAT_APP_ID"
                request.partnerId = bean.partnerid
                request.prepayId = bean.prepayid
                request.packageValue = "Sign=WXPay"
                request.nonceStr = bean.noncestr
                request.timeStamp = bean.timestamp
                request.sign = bean.sign
                wxApi.sendReq(request)
            }
        }
    }

    private fun payZFB() {
        houseBean?.let {
            viewModel.payByAlipay(
                it.houseId,
                selectPeriod,
                roomNo,
                temPrice,
                payPrice,
                scoreUsed,
                scoreGarbage,
                scoreMission,
                scoreCode,
                scoreName,
                scoreMoney
            ).observe(this) { bean ->
                if (!bean.payPath.isNullOrEmpty()) {
                    payCode = bean.code
                    // payV2 blocks until the Alipay flow finishes, so it runs off the main thread
                    // and its result is handed back to the UI thread.
                    GlobalScope.launch {
                        val result = PayTask(this@PropertyPaymentActivity).payV2(
                            bean.payPath,
                            true
                        )
                        // "9000" is Alipay's success status
                        runOnUiThread {
                            handlePaySuccess(PayResult(result).resultStatus == "9000")
                        }
                    }
                }
            }
        }
    }

    /**
     * Success opens the success screen for the current house and closes this one; failure shows a
     * toast and passes the last order code to bindHouse.
     */
    private fun handlePaySuccess(isSuccess: Boolean) {
        if (isSuccess) {
            PropertyPaymentSuccessActivity.Companion.start(this, houseBean!!.houseId.toString())
            finish()
        } else {
            ToastUtil.showShortToast("支付失败，请重试。")
            viewModel.bindHouse(payCode)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: EventBusWXPayResultBean?) {
        bean?.run { handlePaySuccess(isSuccess) }
    }
}
