/*
 * Shows one group-buy order and lets the user share it or join it. loadGroupDetail relies on
 * groupCode, which initData reads from the start intent along with optional JSON for the chosen
 * property and the product detail. Each LiveData result is stored in groupDetail and drawn by
 * bindGroupDetail. While the group is open, a one-second Timer runs updateCountdown, which
 * switches the page to the success state once the end time passes. For the user's own group, the
 * share button opens the share dialog, which leads to a WeChat mini-program message sent from
 * ShareThumbTarget; for another user's group, it opens the spec dialog, whose choice opens the
 * confirm-order screen.
 */
package xywg.garbage.user.group.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.GsonUtils;
import xywg.garbage.user.R;
import xywg.garbage.user.binding.ActivityGroupDetailBinding;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.common.dialog.ShareDialog;
import xywg.garbage.user.click.OnViewClickListener;
import xywg.garbage.user.click.ViewClickKt;
import xywg.garbage.user.groupselect.GroupSpecDialog;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter;
import xywg.garbage.user.util.TimeUtils;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.net.bean.EventBusBuyGoodsSuccessBean;
import xywg.garbage.user.net.bean.GoodsDetailParameterBean;
import xywg.garbage.user.net.bean.GroupDetailBean;
import xywg.garbage.user.net.bean.GroupGoodDetailBean;
import xywg.garbage.user.net.bean.GroupMemberBean;
import xywg.garbage.user.net.bean.GroupPropertyBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.viewmodel.order.OrderViewModel;

/**
 * 拼团详情
 */
public final class GroupDetailActivity extends
        BaseViewBindingActivity<ActivityGroupDetailBinding> implements OnViewClickListener {

    /**
     * Entry point other screens use to open this page with the intent extras initData expects.
     */
    public static final Starter Companion = new Starter(null);
    /**
     * The latest group from the view model, null until the first result arrives; renderAvatars,
     * updateCountdown and shareToWeChat assume it is set.
     */
    private GroupDetailBean groupDetail;
    /**
     * Non-null only while the countdown runs; it is checked before a new timer is created, and it
     * is cleared when the end time passes or the activity is destroyed.
     */
    private Timer countdownTimer;
    /**
     * Group code from the start intent; loading and order creation throw an uninitialized-property
     * error if it is still null.
     */
    private String groupCode;
    /**
     * Selects the codeStr share parameter (sc when true, jz when false) and is forwarded to the
     * confirm-order screen; it defaults to true when the extra is absent.
     */
    private boolean isGoodGroup = true;
    /**
     * Holds one entry per member, followed by one empty-URL entry per open slot; it is rebuilt on
     * every bind and drawn by renderAvatars.
     */
    private final List<GroupMemberAvatar> avatarItems = new ArrayList<>();
    /**
     * Set when no member's createUser equals userId, which turns the share button into a join
     * button; no shown code resets it to false.
     */
    private boolean isInitiatedByOther;
    private final Lazy viewModel = LazyKt.lazy(new ViewModelInit());
    private final Lazy wxApi = LazyKt.lazy(new WxApiInit());
    /**
     * The stored integer user id as a string, so it can be compared with each member's createUser.
     */
    private String userId = "";
    /**
     * Created on first show, with ShareChoiceListener attached to its two buttons.
     */
    private final Lazy shareDialog = LazyKt.lazy(new ShareDialogInit());
    /**
     * Product detail and chosen property from the intent's JSON extras, null when the starter left
     * them out; both must be set before the spec dialog or an order can be built, and each
     * spec-dialog choice replaces groupProperty.
     */
    private GroupGoodDetailBean goodDetail;
    private GroupPropertyBean groupProperty;

    /**
     * Redraws layoutAvatar from avatarItems, walking from the last index down to 0, so the first
     * item is added last. Each view's left margin is its index times dp_32: with three items,
     * index 2 gets 2 × dp_32, index 1 gets one step and index 0 gets none.
     */
    private final void renderAvatars() {
        getBinding().layoutAvatar.removeAllViews();
        int size = avatarItems.size() - 1;
        // An empty list leaves the layout cleared, with no views added.
        if (size < 0) {
            return;
        }
        while (true) {
            // The next index is computed before drawing, and the loop ends after index 0, when it
            // drops below 0; for three items the loop visits 2, 1, 0.
            int i = size - 1;
            GroupMemberAvatar groupMemberAvatar = avatarItems.get(size);
            int dpSize = size > 0 ? (int) (size * getResources().getDimension(R.dimen.dp_32)) : 0;
            View group_detail_avatar = View.inflate(this, R.layout.
                    item_group_detail_avatar, null);
            // -2 is WRAP_CONTENT for both width and height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(dpSize, 0, 0, 0);
            group_detail_avatar.setLayoutParams(layoutParams);
            AppCompatImageView imageView = group_detail_avatar.findViewById(R.id.ivAvatar);
            // The default padding is 1 dp; the success placeholder below widens it to 8 dp.
            int dpSize2 = (int) getResources().getDimension(R.dimen.dp_1);
            imageView.setPadding(dpSize2, dpSize2, dpSize2, dpSize2);
            // Members other than the leader, and empty slots of a finished group, show the success placeholder
            boolean showSuccess = false;
            // A null URL means no picture, so the leader gets the default head image. A non-empty
            // URL is loaded only for the leader. An empty URL is an open slot added by
            // bindGroupDetail.
            if (groupMemberAvatar.getAvatarUrl() == null) {
                if (groupMemberAvatar.isLeader()) {
                    imageView.setBackgroundResource(R.drawable.group_shape_detail_avatar);
                    imageView.setImageResource(R.drawable.default_head_image);
                } else {
                    showSuccess = true;
                }

            } else if (groupMemberAvatar.getAvatarUrl().length() > 0) {
                if (groupMemberAvatar.isLeader()) {
                    GlideImageLoader.load(this, groupMemberAvatar.getAvatarUrl(), imageView);
                } else {
                    showSuccess = true;
                }

            } else {
                // Open slots depend on the group status, so groupDetail must be set: status 1
                // shows the success image, and any other status shows the empty-slot drawable with
                // no image.
                GroupDetailBean it = groupDetail;
                Intrinsics.checkNotNull(it);
                if (it.getStatus() == 1) {
                    showSuccess = true;
                } else {
                    imageView.setBackgroundResource(R.drawable.ic_group_avatar_default);
                    imageView.setImageDrawable(null);
                }
            }
            if (showSuccess) {
                imageView.setBackgroundResource(R.drawable.group_shape_detail_avatar);
                imageView.setImageResource(R.drawable.ic_group_avatar_default_success);
                int dpSize3 = (int) getResources().getDimension(R.dimen.dp_8);
                imageView.setPadding(dpSize3, dpSize3, dpSize3, dpSize3);
            }

            // The name label is shown only under the leader.
            TextView DetailActivity = group_detail_avatar.findViewById(R.id.tvName);
            if (groupMemberAvatar.isLeader()) {
                DetailActivity.setVisibility(View.VISIBLE);
            } else {
                DetailActivity.setVisibility(View.GONE);
            }
            getBinding().layoutAvatar.addView(group_detail_avatar);

            if (i < 0) {
                return;
            }
            size = i;
        }
    }

    /**
     * Runs once a second on the UI thread from the timer. Before the end time, it writes the
     * remaining duration followed by the end-of-order suffix; an end time 90 000 ms away, for
     * example, formats 90 000 ms.
     */
    @SuppressLint("SetTextI18n")
    private final void updateCountdown() {
        GroupDetailBean groupDetailBean = groupDetail;
        Intrinsics.checkNotNull(groupDetailBean);
        long millis = TimeUtils.toMillis(groupDetailBean.getEndTime());
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < millis) {
            long j = millis - currentTimeMillis;
            getBinding().tvGroupTip1.setText(Intrinsics.stringPlus(TimeUtils.formatDuration(j), " 后结束拼单"));
            return;
        }
        // Once the end time is reached, the timer is cancelled and dropped, so no further ticks
        // are scheduled and a later bind may create a new one.
        Timer timer1 = countdownTimer;
        if (timer1 != null) {
            timer1.cancel();
        }
        Timer timer2 = countdownTimer;
        if (timer2 != null) {
            timer2.purge();
        }
        countdownTimer = null;
        groupDetailBean = groupDetail;
        Intrinsics.checkNotNull(groupDetailBean);
        // Marks the group finished locally, without reloading, so that renderAvatars draws open
        // slots with the success image.
        groupDetailBean.setStatus(1);
        renderAvatars();
        getBinding().tvGroupTip.setText("拼团成功");
        getBinding().tvGroupTip1.setText("已成功拼团，请前往商家兑换或等待商家配送");
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        getBinding().tvBtnShare.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the page from groupDetail and does nothing while it is null. It is called for every
     * LiveData result, so avatars and texts are rebuilt each time.
     */
    @SuppressLint("SetTextI18n")
    private final void bindGroupDetail() {
        Object ownMember;
        GroupDetailBean it = groupDetail;
        if (it != null) {
            // Looks for the current user among the members by createUser; no match means someone
            // else started the group.
            Iterator<GroupMemberBean> memberIterator = it.getGroupList().iterator();
            while (true) {
                if (!memberIterator.hasNext()) {
                    ownMember = null;
                    break;
                }
                GroupMemberBean next = memberIterator.next();
                if (Intrinsics.areEqual(next.getCreateUser(), userId)) {
                    ownMember = next;
                    break;
                }
            }
            if (ownMember == null) {
                isInitiatedByOther = true;
            }
            GlideImageLoader.loadWithRoundedTransform(this, it.getPicUrl(), getBinding().ivGoodImage, (int) getResources().getDimension(
                    R.dimen.dp_4));
            getBinding().tvGoodName.setText(it.getCommodityName());
            getBinding().tvGoodGroupPrice.setText(PriceFormatter.INSTANCE.
                    toSpannedPrice(it.getGroupPrice()));
            getBinding().tvGoodPrice.setText(Intrinsics.stringPlus(
                    PriceFormatter.INSTANCE.formatPriceString(it.getUnitPrice()), "元"));
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG, which strikes through the unit price shown beside
            // the group price.
            getBinding().tvGoodPrice.setPaintFlags(getBinding().tvGoodPrice.getPaintFlags() | 16);
            getBinding().layoutAvatar.removeAllViews();
            avatarItems.clear();
            for (GroupMemberBean useravatar : it.getGroupList()) {
                // A sort value of 1 marks the leader.
                avatarItems.add(new GroupMemberAvatar(useravatar.getHeadImage(), useravatar.getSort() == 1));
            }
            // Adds exactly remainingNumber open slots; the guard stops the do-while from adding
            // one when the count is 0. For example, 2 members with 1 remaining give 3 avatars, the
            // last with an empty URL.
            if (it.getRemainingNumber() > 0) {
                int remainingNumber = it.getRemainingNumber();
                int i = 0;
                do {
                    i++;
                    avatarItems.add(new GroupMemberAvatar("", false));
                } while (i < remainingNumber);
            }
            renderAvatars();
            // Status 0 gets the invite line, the share button and the countdown; any other status
            // gets the success texts.
            if (it.getStatus() == 0) {
                // The remaining count is inserted in orange using legacy HTML mode.
                getBinding().tvGroupTip.setText(HtmlCompat.fromHtml(
                        "再邀请<font color='#F47229'>" + it.getRemainingNumber() + "</font>位好友，立即成团", HtmlCompat.FROM_HTML_MODE_LEGACY));
                getBinding().tvBtnShare.setVisibility(View.VISIBLE);
                if (isInitiatedByOther) {
                    TextView textView = getBinding().tvBtnShare;
                    // Masks the starter's name to its first character followed by '**'; this needs
                    // a non-empty user name.
                    String substring = it.getUserName().substring(0, 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    textView.setText("参加 " + substring + "**发起的拼团");
                } else {
                    getBinding().tvBtnShare.setText("邀请好友参团");
                }
                // Only one timer exists per activity; later binds leave the running one in place.
                if (countdownTimer == null) {
                    Timer timer = new Timer();
                    countdownTimer = timer;
                    if (timer != null) {
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the timer's own thread, so the view updates
                                // are posted to the UI thread.
                                runOnUiThread(() -> updateCountdown());
                            }
                        }, 0L, 1000L);
                    }
                }
            } else {
                getBinding().tvGroupTip.setText("拼团成功");
                getBinding().tvGroupTip1.setText("已成功拼团，请前往商家兑换或等待商家配送");
                getBinding().tvBtnShare.setVisibility(View.INVISIBLE);
            }
            getBinding().tvGoodName.setText(it.getCommodityName());
        }
    }

    /**
     * Opens the spec dialog for joining another user's group. groupProperty and goodDetail must
     * both have come from the intent, or checkNotNull throws. The choice returns through
     * PropertySelectListener.
     */
    private final void showPropertyDialog() {
        GroupPropertyBean groupPropertyBean = groupProperty;
        Intrinsics.checkNotNull(groupPropertyBean);
        GroupGoodDetailBean groupGoodDetailBean = goodDetail;
        Intrinsics.checkNotNull(groupGoodDetailBean);
        PropertySelectListener listener = new PropertySelectListener();
        new GroupSpecDialog(this, groupPropertyBean, groupGoodDetailBean, 2, listener).show();
    }

    /**
     * Builds a mini-program share for the current group, then lets Glide load the thumbnail; the
     * request is sent only when ShareThumbTarget receives the bitmap, using the scene chosen in
     * ShareChoiceListener.
     */
    private final void shareToWeChat(int scene) {
        WXMiniProgramObject wXMiniProgramObject = new WXMiniProgramObject();
        wXMiniProgramObject.webpageUrl = "https://app.example/garbage_h5/#/download";
        wXMiniProgramObject.miniprogramType = 0;
        wXMiniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
        String stringPlus = Intrinsics.stringPlus("/pages/groupBuy/groupBuyInfo/groupBuyInfo?groupCode=", groupDetail.getGroupCode());
        wXMiniProgramObject.path = stringPlus;
        // Parameters are appended in order: groupCode, shareFlag=1, then codeStr. A goods group
        // with code G1, for example, gives groupBuyInfo?groupCode=G1&shareFlag=1&codeStr=sc.
        wXMiniProgramObject.path = Intrinsics.stringPlus(stringPlus, "&shareFlag=1");
        String stringPlus2 = Intrinsics.stringPlus("&codeStr=", "sc");
        if (!isGoodGroup)
            stringPlus2 = "&codeStr=jz";

        wXMiniProgramObject.path = Intrinsics.stringPlus(wXMiniProgramObject.path, stringPlus2);
        WXMediaMessage wXMediaMessage = new WXMediaMessage(wXMiniProgramObject);
        StringBuilder sb = new StringBuilder();
        // The title is the limited-time prefix, then the formatted group price, then the product
        // name in brackets.
        sb.append("【就差你了】限时");
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        GroupDetailBean groupDetailBean = groupDetail;
        Intrinsics.checkNotNull(groupDetailBean);
        sb.append(priceFormatter.formatPriceString(groupDetailBean.getGroupPrice()));
        sb.append("元拼【");
        groupDetailBean = groupDetail;
        Intrinsics.checkNotNull(groupDetailBean);
        sb.append((Object) groupDetailBean.getCommodityName());
        sb.append("】");
        wXMediaMessage.title = sb.toString();
        wXMediaMessage.description = "我在易回收参与拼团活动，赶快来看看吧";
        // Loaded as a Bitmap because the thumbnail has to be scaled and turned into bytes before
        // it is sent.
        RequestBuilder<Bitmap> requestBuilderAsBitmap = Glide.with(this).asBitmap();
        groupDetailBean = groupDetail;
        Intrinsics.checkNotNull(groupDetailBean);
        requestBuilderAsBitmap.load(GlideImageLoader.buildUrl(groupDetailBean.getPicUrl()));
        requestBuilderAsBitmap.into(new ShareThumbTarget(wXMediaMessage, this, scene));
    }

    /**
     * Default-argument bridge: when bit 4 of mask is set, recycle was not given and becomes false,
     * which is how ShareThumbTarget calls it.
     */
    public static Bitmap scaleBitmap$default(GroupDetailActivity activity, Bitmap bitmap, float maxWidth, boolean recycle,
                                             int mask, Object marker) {
        return activity.scaleBitmap(bitmap, maxWidth, (mask & 4) != 0 ? false : recycle);
    }

    /**
     * Shrinks src to at most maxWidth pixels wide, keeping the aspect ratio, and returns null for
     * a zero-sized bitmap. For example, 800×600 with maxWidth 200 gives scale 0.25 and 200×150,
     * while a 150 px wide image keeps scale 1.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, float maxWidth, boolean recycle) {
        Intrinsics.checkNotNullParameter(bitmap, "src");
        if (isEmptyBitmap(bitmap)) {
            return null;
        }
        float scale;
        if (maxWidth > bitmap.getWidth()) {
            scale = 1.0F;
        } else {
            scale = maxWidth / bitmap.getWidth();
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source itself when nothing changes, so the source is
        // recycled only when a new bitmap was made.
        if (recycle && !bitmap.isRecycled() && !Intrinsics.areEqual(scaled, bitmap)) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Requires groupCode from initData. Each value the view model's LiveData delivers to this
     * activity replaces groupDetail and redraws the page.
     */
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    private final void loadGroupDetail() {
        OrderViewModel viewModel = getViewModel();
        String groupCode = this.groupCode;
        if (groupCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupCode");
            throw null;
        }
        viewModel.getGroupDetail(groupCode).observe(this, bean -> onGroupDetailLoaded(this, bean));
    }

    /**
     * Only the share button is handled; a null view or any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf != null && valueOf.intValue() == R.id.tvBtnShare) {
            // For another user's group the button joins; otherwise it shares.
            if (isInitiatedByOther) {
                showPropertyDialog();
            } else {
                getShareDialog().show();
            }
        }
    }

    @Override
    protected Function1<LayoutInflater, ActivityGroupDetailBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    @Override
    protected void initView() {
        AppCompatTextView textView = getBinding().tvBtnShare;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvBtnShare");
        // Routes the share button through the debounced listener to onClick, with the remaining
        // arguments left at their defaults.
        ViewClickKt.setDebouncedClickListener$default(textView, this, false, 2, null);
    }

    @Override
    protected void initData() {
        // The guard avoids a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String groupCode = getIntent().getStringExtra("groupCode");
        // The group-code extra is required; checkNotNullExpressionValue throws if the intent lacks
        // it.
        Intrinsics.checkNotNullExpressionValue(groupCode, "intent.getStringExtra(GROUP_CODE)");
        this.groupCode = groupCode;
        isGoodGroup = getIntent().getBooleanExtra("groupTypeIsGood", true);
        // Both JSON extras are optional; when both are present, the property is completed from the
        // product detail below.
        groupProperty = GsonUtils.fromJson(getIntent().getStringExtra("lastSaveGoodsBean"), GroupPropertyBean.class);
        GroupGoodDetailBean from = GsonUtils.fromJson(getIntent().getStringExtra("detailData"), GroupGoodDetailBean.class);
        goodDetail = from;
        if (from != null) {
            // The first variant supplies the default group and unit prices, so propertyList must
            // not be empty.
            if (groupProperty != null)
                groupProperty.setMerchantCommodityId(goodDetail.getId());

            if (groupProperty != null)
                groupProperty.setGroupPrice(goodDetail.getPropertyList().get(0).getGroupPrice());

            if (groupProperty != null)
                groupProperty.setExchangeScore(goodDetail.getScore());

            if (groupProperty != null)
                groupProperty.setUnitPrice(goodDetail.getPropertyList().get(0).getUnitPrice());

            // Uses the first banner photo unless it is empty, and falls back to picUrl in that
            // case; bannarPhotoList must have at least one entry.
            if (groupProperty != null)
                groupProperty.setPicUrl(TextUtils.isEmpty(goodDetail.getBannarPhotoList().get(0)) ? goodDetail.getPicUrl() : goodDetail.getBannarPhotoList().get(0));

            if (groupProperty != null)
                groupProperty.setGroupQuantity(goodDetail.getGroupQuantity());

            // The preset selection starts at a quantity of 1.
            if (groupProperty != null)
                groupProperty.setCount(1);

            // A variant id is preset only when there is exactly one variant; otherwise the spec
            // dialog has to supply it.
            if (goodDetail.getPropertyList().size() == 1 && groupProperty != null)
                groupProperty.setId(goodDetail.getPropertyList().get(0).getId());

            // One 'not selected' label is added per property column.
            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < goodDetail.getProperties().size(); i++) {
                arrayList.add("未选");
            }
            if (groupProperty != null)
                groupProperty.setParameterList(arrayList);

            // Gives each variant its values in property-column order; for example, columns color
            // and size on a red L variant give [red, L].
            for (GroupPropertyBean groupPropertyBean : goodDetail.getPropertyList()) {
                List<String> list = new ArrayList<>();
                for (GoodsDetailParameterBean goodsDetailParameterBean : goodDetail.getProperties()) {
                    String column = goodsDetailParameterBean.getColumn();
                    Intrinsics.checkNotNullExpressionValue(column, "property.column");
                    list.add(groupPropertyBean.getParameter(column));
                }
                groupPropertyBean.setParameterList(list);
            }
        }
        // Read as an int and turned into a string so it can be compared with createUser.
        userId = SPUtil.getInstance("sp_file_name").getInt("user_id") + "";
    }

    @Override
    protected void setListeners() {
        // Loading relies on groupCode having been set by initData.
        loadGroupDetail();
    }

    /**
     * Unregisters from EventBus and stops the countdown, so no more ticks post to the finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Timer timer1 = countdownTimer;
        if (timer1 != null) {
            timer1.cancel();
        }
        Timer timer2 = countdownTimer;
        if (timer2 != null) {
            timer2.purge();
        }
        countdownTimer = null;
    }

    /**
     * A purchase-success event, delivered on the main thread, closes this page; a null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventBusBuyGoodsSuccessBean eventBusBuyGoodsSuccessBean) {
        if (eventBusBuyGoodsSuccessBean != null) {
            finish();
        }
    }

    /**
     * One avatar slot, where avatarUrl is null, empty or a picture URL, each drawn differently by
     * renderAvatars; isLeader comes from sort 1.
     */
    public final class GroupMemberAvatar {
        private final String avatarUrl;
        private final boolean isLeader;

        public GroupMemberAvatar(String url, boolean leader) {
            this.avatarUrl = url;
            this.isLeader = leader;
        }

        public final String getAvatarUrl() {
            return this.avatarUrl;
        }

        public final boolean isLeader() {
            return this.isLeader;
        }
    }

    public static final class Starter {
        private Starter() {
        }

        public /* synthetic */ Starter(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Default-argument bridge: mask bit 8 drops the property and bit 16 drops the product
         * detail, both becoming null.
         */
        public static void start$default(Starter starter, Context context, String groupCode, boolean isGroupGood, GroupPropertyBean groupPropertyBean, GroupGoodDetailBean groupGoodDetailBean, int mask, Object marker) {
            if ((mask & 8) != 0) {
                groupPropertyBean = null;
            }
            if ((mask & 16) != 0) {
                groupGoodDetailBean = null;
            }
            starter.start(context, groupCode, isGroupGood, groupPropertyBean, groupGoodDetailBean);
        }

        /**
         * Writes the keys that initData reads; the two optional beans travel as JSON and are left
         * out when null.
         */
        public final void start(Context context, String groupCode, boolean isGroupGood, GroupPropertyBean groupPropertyBean, GroupGoodDetailBean groupGoodDetailBean) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(groupCode, "groupCode");
            Intent intent = new Intent(context, GroupDetailActivity.class);
            intent.putExtra("groupCode", groupCode);
            intent.putExtra("groupTypeIsGood", isGroupGood);
            if (groupPropertyBean != null) {
                intent.putExtra("lastSaveGoodsBean", GsonUtils.toJson(groupPropertyBean));
            }

            if (groupGoodDetailBean != null) {
                intent.putExtra("detailData", GsonUtils.toJson(groupGoodDetailBean));
            }

            context.startActivity(intent);
        }
    }

    /**
     * Adapts the spec dialog's three-argument callback to onSelected.
     */
    private final class PropertySelectListener extends Lambda implements Function3 {
        PropertySelectListener() {
            super(3);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            // Unboxes the dialog's two numbers before delegating.
            onSelected((GroupPropertyBean) p1, ((Number) p2).intValue(), ((Number) p3).intValue());
            return Unit.INSTANCE;
        }

        /**
         * The selected bean is stored as the current property every time. When n2 is 2, an order
         * is created if groupQuantity covers the chosen count; otherwise a stock-shortage toast
         * shows. For example, quantity 5 with count 3 creates the order, while count 6 shows the
         * toast.
         */
        public final void onSelected(GroupPropertyBean bean, int n1, int n2) {
            Intrinsics.checkNotNullParameter(bean, "bean");
            setGroupProperty(GroupDetailActivity.this, bean);
            if (n2 == 2) {
                if (bean.getGroupQuantity() >= bean.getCount()) {
                    String groupCode = getGroupCode(GroupDetailActivity.this);
                    if (groupCode == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("groupCode");
                        throw null;
                    }
                    createOrder(GroupDetailActivity.this, bean, groupCode);
                } else {
                    ToastUtil.showShortToast("商品库存不足");
                }

            }
        }
    }

    /**
     * Static accessors that let the inner classes, ShareChoiceListener and ShareThumbTarget reach
     * private members.
     */
    public static final String getGroupCode(GroupDetailActivity groupDetailActivity) {
        return groupDetailActivity.groupCode;
    }

    public static final void startShare(GroupDetailActivity groupDetailActivity, int scene) {
        groupDetailActivity.shareToWeChat(scene);
    }

    public static final void setGroupProperty(GroupDetailActivity groupDetailActivity, GroupPropertyBean groupPropertyBean) {
        groupDetailActivity.groupProperty = groupPropertyBean;
    }

    public static final void createOrder(GroupDetailActivity groupDetailActivity, GroupPropertyBean
            groupPropertyBean, String groupCode) {
        groupDetailActivity.startConfirmOrder(groupPropertyBean, groupCode);
    }

    public static final IWXAPI wxApiOf(GroupDetailActivity groupDetailActivity) {
        return groupDetailActivity.getWxApi();
    }

    /**
     * Builds the confirm-order payload: one store entry holding one product line. Store and
     * delivery data come from goodDetail; quantity, prices, ids and picture come from the chosen
     * property. goodDetail must be set, and moneyFree and groupPrice must parse as numbers or
     * parseDouble throws.
     */
    private final void startConfirmOrder(GroupPropertyBean groupPropertyBean, String groupCode) {
        ArrayList arrayList = new ArrayList();
        SaveStoreBean saveStoreBean = new SaveStoreBean();
        GroupGoodDetailBean bean = goodDetail;
        Intrinsics.checkNotNull(bean);
        saveStoreBean.setMerchantId(bean.getMerchantId());
        bean = goodDetail;
        Intrinsics.checkNotNull(bean);
        saveStoreBean.setMerchantName(bean.getMerchantName());
        bean = goodDetail;
        Intrinsics.checkNotNull(bean);
        saveStoreBean.setMerchantAddress(bean.getAddress());
        bean = goodDetail;
        Intrinsics.checkNotNull(bean);
        saveStoreBean.setMoneyFree(Double.parseDouble(bean.getMoneyFree()));
        bean = goodDetail;
        Intrinsics.checkNotNull(bean);
        saveStoreBean.setExpressMoney(bean.getExpressMoney());
        saveStoreBean.setType("0");
        List<SaveGoodsBean> arrayList2 = new ArrayList<>();
        SaveGoodsBean saveGoodsBean = new SaveGoodsBean();
        saveGoodsBean.setQuantity(groupPropertyBean.getCount());
        saveGoodsBean.setExchangeScore(groupPropertyBean.getExchangeScore());
        saveGoodsBean.setExchangePrice(Double.parseDouble(groupPropertyBean.getGroupPrice()));
        saveGoodsBean.setPropertyId(groupPropertyBean.getId());
        saveGoodsBean.setCommodityId(groupPropertyBean.getMerchantCommodityId());
        bean = goodDetail;
        Intrinsics.checkNotNull(bean);
        saveGoodsBean.setCommodityName(bean.getName());
        saveGoodsBean.setPicUrl(groupPropertyBean.getPicUrl());
        saveGoodsBean.setUnitPrice(groupPropertyBean.getUnitPrice());
        bean = goodDetail;
        Intrinsics.checkNotNull(bean);
        saveGoodsBean.setDeliveryMethod(bean.getDeliveryMethod());
        // Joins the non-empty selected values with ' | '; for example, [red, '', L] gives 'red |
        // L'.
        StringBuilder stringBuilder = new StringBuilder();
        List<String> values = groupPropertyBean.getParameterList();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).length() > 0) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" | ");
                }
                stringBuilder.append(values.get(i));
            }
        }
        saveGoodsBean.setPropertyName(stringBuilder.toString());
        // The discounted price is the group price times discount divided by 100; for example, 20.0
        // at discount 80 gives 16.0.
        double parseDouble = Double.parseDouble(groupPropertyBean.getGroupPrice());
        bean = goodDetail;
        Intrinsics.checkNotNull(bean);
        double discount = bean.getDiscount();
        Double.isNaN(discount);
        double d = 100;
        Double.isNaN(d);
        saveGoodsBean.setDiscountedExchangePrice(BigDecimal.valueOf(parseDouble * discount / d).doubleValue());
        arrayList2.add(saveGoodsBean);
        saveStoreBean.setProductList(arrayList2);
        arrayList.add(saveStoreBean);
        // Forwards the group code and the goods flag along with the one-store list.
        Intent intent = new Intent(this, GroupConfirmOrderActivity.class);
        intent.putParcelableArrayListExtra("key_list_bean", arrayList);
        intent.putExtra("groupCode", groupCode);
        intent.putExtra("groupTypeIsGood", isGoodGroup);
        startActivity(intent);
    }

    private final ShareDialog getShareDialog() {
        return (ShareDialog) this.shareDialog.getValue();
    }

    /**
     * LiveData observer body: stores the result and redraws, and a null result leaves
     * bindGroupDetail doing nothing.
     */
    private static final void onGroupDetailLoaded(GroupDetailActivity groupDetailActivity,
                                                  GroupDetailBean groupDetailBean) {
        Intrinsics.checkNotNullParameter(groupDetailActivity, "this$0");
        groupDetailActivity.groupDetail = groupDetailBean;
        groupDetailActivity.bindGroupDetail();
    }

    private final OrderViewModel getViewModel() {
        return (OrderViewModel) this.viewModel.getValue();
    }

    /**
     * Treats null, zero width or zero height as empty.
     */
    private final boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    private final IWXAPI getWxApi() {
        return (IWXAPI) this.wxApi.getValue();
    }

    /**
     * Lazy factory that builds the view model, bound to this activity, on the first getViewModel
     * call.
     */
    private final class ViewModelInit extends Lambda<OrderViewModel> implements Function0<OrderViewModel> {
        ViewModelInit() {
            super(0);
        }

        @Override
        public final OrderViewModel invoke() {
            return new OrderViewModel(GroupDetailActivity.this);
        }
    }

    private final class WxApiInit extends Lambda<IWXAPI> implements Function0<IWXAPI> {
        WxApiInit() {
            super(0);
        }

        @Override
        public final IWXAPI invoke() {
            // Creates the SDK handle with the app id and signature checking enabled, on first use.
            return WXAPIFactory.createWXAPI(GroupDetailActivity.this.context, "YOUR_WECHAT_APP_ID", true);
        }
    }

    private final class ShareDialogInit extends Lambda<ShareDialog> implements Function0<ShareDialog> {
        ShareDialogInit() {
            super(0);
        }

        @Override
        public final ShareDialog invoke() {
            // The dialog's first and second buttons reach shareToWeChat with scenes 0 and 1
            // through ShareChoiceListener.
            ShareDialog shareDialog = new ShareDialog(GroupDetailActivity.this, true);
            shareDialog.setOnActionListener(new ShareChoiceListener(GroupDetailActivity.this));
            return shareDialog;
        }
    }
}
