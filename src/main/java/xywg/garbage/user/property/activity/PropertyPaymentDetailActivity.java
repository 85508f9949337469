/*
 * Shows one completed property-fee payment. A caller opens it through Companion.start with a
 * payment id, and initData copies that id out of the intent. setListeners then asks the lazily
 * created PropertyRepository for that payment's detail and observes the result with this activity
 * as lifecycle owner. Each detail delivered to the observer is written into the view binding by
 * bindDetail, which formats amounts with PriceFormatter and masks the household name.
 */
package xywg.garbage.user.property.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.binding.PropertyPaymentDetailBinding;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.net.bean.PropertyPaymentDetailBean;
import xywg.garbage.user.property.repository.PropertyRepository;
import xywg.garbage.user.util.PriceFormatter;

/**
 * 缴费详情
 */
public final class PropertyPaymentDetailActivity extends BaseViewBindingActivity<PropertyPaymentDetailBinding> {

    /**
     * Shared launcher instance; the "id" extra it writes is the key that initData reads back.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Passes the payment id as an int extra. The key and type must match the getIntExtra call
         * in initData, or the screen falls back to -1.
         */
        public final void start(Context context, int id) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PropertyPaymentDetailActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * -1 means that no id was supplied. It is the same default that initData uses when the extra
     * is missing.
     */
    private int paymentId = -1;
    /**
     * The repository is built on first use, with this activity as its constructor argument, and is
     * then reused for the activity's lifetime.
     */
    private final Lazy<PropertyRepository> viewModel = LazyKt.lazy(new Function0<PropertyRepository>(){
        @Override
        public final PropertyRepository invoke() {
            return new PropertyRepository(PropertyPaymentDetailActivity.this);
        }
    });

    private final PropertyRepository getViewModel() {
        return (PropertyRepository) this.viewModel.getValue();
    }

    @Override
    protected void initData() {
        this.paymentId = getIntent().getIntExtra("id", -1);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
        PropertyPaymentDetailActivity activity = this;
        // paymentId is read when this call runs, so initData must already have stored it;
        // otherwise the request is made with -1. Each value delivered to this observer is rendered
        // by bindDetail.
        getViewModel().getPaymentDetail(paymentId).observe(activity, it -> {
            activity.bindDetail(it);
        });
    }

    @SuppressLint("SetTextI18n")
    private void bindDetail(PropertyPaymentDetailBean detail) {
        // The top amount is the paid fee without the 元 suffix that the lower rows add.
        getBinding().payFeeTopText.setText(PriceFormatter.INSTANCE.formatPriceString(detail.getPayFee()));
        getBinding().houseNameText.setText(detail.getVillageName() + detail.getRoomNo());
        getBinding().householdNameText.setText(maskName(detail.getHouseholdName()));
        getBinding().merchantNameText.setText(detail.getMerchantName() != null ? detail.getMerchantName() : "");
        // A single-month period is shown once. With monthType 1, a start and end both "A" give
        // "1(A)", while start "A" and end "B" give "1(A至B)". areEqual also treats two nulls as
        // equal.
        getBinding().monthTypeText.setText(
                Intrinsics.areEqual(detail.getYearMonthStart(), detail.getYearMonthEnd()) ?
                        String.valueOf(detail.getMonthType()) + '(' + detail.getYearMonthStart() + ')' :
                        String.valueOf(detail.getMonthType()) + '(' + detail.getYearMonthStart() + '至' + detail.getYearMonthEnd() + ')'
        );
        getBinding().propertyFeeText.setText(PriceFormatter.INSTANCE.formatPriceString(detail.getPropertyFee()) + "元");
        getBinding().payFeeText.setText(PriceFormatter.INSTANCE.formatPriceString(detail.getPayFee()) + "元");
        // The score deduction shows as a negative amount only when scorePrice is non-empty and
        // parses above zero. For example, "2" gives "-" plus the formatted 2 and 元, while null,
        // empty, "0" or negatives give "0元". A non-empty value must be numeric, because
        // parseDouble is applied to it.
        getBinding().payScoreText.setText(
                detail.getScorePrice() != null && detail.getScorePrice().length() != 0
                        && !(Double.parseDouble(detail.getScorePrice()) <= 0.0) ?
                        "-" + PriceFormatter.INSTANCE.formatPriceString(detail.getScorePrice()) + "元" : "0元"
        );
        getBinding().payTimeText.setText(detail.getPayTime());
        getBinding().codeText.setText(detail.getCode());
    }

    /**
     * Hides the first character: "Wang" becomes "*ang" and a one-character name becomes just "*".
     * Null or empty input also returns "*".
     */
    private String maskName(String name) {
        if (name == null || name.length() == 0) {
            return "*";
        }
        String substring = name.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        return "*" + substring;
    }

    @Override
    protected Function1<LayoutInflater, PropertyPaymentDetailBinding> getBindingInflater() {
        return PropertyPaymentDetailActivity.BindingInflater.INSTANCE;
    }

    // $FF: synthetic class
    static final class BindingInflater extends FunctionReferenceImpl implements Function1 {
        /**
         * Stateless function object that the base class uses to inflate
         * PropertyPaymentDetailBinding from a LayoutInflater. The one instance serves every
         * activity.
         */
        public static final BindingInflater INSTANCE = new BindingInflater();

        BindingInflater() {
            super(1, PropertyPaymentDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lxywg/garbage/user/databinding/ActivityPropertyPaymentDetailBinding;", 0);
        }

        @Override
        public final Object invoke(Object inflater) {
            // The argument must be a non-null LayoutInflater; a null throws before inflate is
            // reached.
            Intrinsics.checkNotNullParameter(inflater, "p0");
            return PropertyPaymentDetailBinding.inflate((LayoutInflater) inflater);
        }
    }
}
