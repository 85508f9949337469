/*
 * Hosts a DWebView with no title bar and connects it to native pages through a JS bridge and a
 * presenter. The presenter passes in a WebJsBridge through setupWebView and gives URLs to loadUrl.
 * It can also call finishPage, openNativePage, openWebViewPage and openConfirmOrderPage, which
 * turn web requests into native Intents. After each page finishes loading, a script makes every
 * image tappable through an image-preview bridge. Page-close events arrive through EventBus, and
 * web view state follows the fragment's pause, resume and destroy.
 */
package xywg.garbage.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

import xywg.garbage.user.R;
import xywg.garbage.user.common.WebJsBridge;
import xywg.garbage.user.contract.NoTitleWebView;
import xywg.garbage.user.presenter2.NoTitleWebPresenter;
import xywg.garbage.user.net.bean.EventBusFinishPageBean;
import xywg.garbage.user.net.bean.HotActiveToOrderPageBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.WebViewInfoBean;
import xywg.garbage.user.view.activity.AddFriendActivity;
import xywg.garbage.user.view.activity.ConfirmOrderActivity;
import xywg.garbage.user.view.activity.MainActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;
import xywg.garbage.user.view.activity.WebViewNoTitleActivity;
import xywg.garbage.user.view.activity.WebViewPreviewImageActivity;

/**
 * 无Title的WebView
 */
public class WebViewFragment extends BaseFragment implements NoTitleWebView {

    private View contentView;
    private DWebView webView;
    private NoTitleWebPresenter presenter;

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    @Override
    protected void initViews() {
        webView = (DWebView) contentView.findViewById(R.id.my_web_view);
    }

    @Override
    protected void initData() {
        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This static switch applies to every WebView in the app process, not only this one.
        DWebView.setWebContentsDebuggingEnabled(true);

    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return contentView = inflater.inflate(R.layout.fragment_web_view_no_title, container, false);
    }

    //给所有的图片添加点击事件
    public void injectImageListener(WebView webView, String bridgeName) {
        webView.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "var imgList = [];" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgList.push(imgs[i].src);" +
                "}" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].pos = i;" +
                "imgs[i].onclick=function(){" +
                "window." + bridgeName + ".openImage(" + "imgList,this.pos" + ");" +
                "}" +
                "}" +
                "})()");

    }

    @Override
    public void setupWebView(WebJsBridge jsBridge) {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        //移除系统注入的Js对象
        // 搜索框
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        //辅助功能
        webView.removeJavascriptInterface("accessibilityTraversal");
        //辅助功能
        webView.removeJavascriptInterface("accessibility");
        webView.getSettings().setAllowFileAccess(true);
        WebSettings settings = webView.getSettings();
        // 不保存密码
        settings.setSavePassword(false);
        // 不保存表单信息
        settings.setSaveFormData(false);
        //设置支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        //设置允许自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // Every URL loads inside this view, page-finish triggers the image script, and downloads
        // are ignored.
        webView.setWebViewClient(new WebViewClientImpl());
        webView.setWebChromeClient(new ChromeClientImpl());
        webView.setDownloadListener(new EmptyDownloadListener());
        // 设置此属性，可任意比例缩放
        webView.getSettings().setSupportZoom(true);
        // 不显示WebView的缩放工具
        webView.getSettings().setDisplayZoomControls(false);
        //开启webview内置缩放
        webView.getSettings().setBuiltInZoomControls(true);
        //开启localStorage和sessionStorage
        webView.getSettings().setDomStorageEnabled(true);
        // 允许使用File协议
        webView.getSettings().setAllowFileAccess(true);
        // 缓存
        webView.getSettings().setAppCacheEnabled(false);
        // Registers the presenter's bridge with dsbridge without a namespace.
        webView.addJavascriptObject(jsBridge, null);

        String detailData = jsBridge.detailData;
        // The image-preview interface is added only when the bridge carries detail data. Without
        // it, the handlers injected in onPageFinished call an object that does not exist.
        if (detailData != null && !detailData.isEmpty()) {
            //添加一个对象, 让JS可以访问该对象的方法
            webView.addJavascriptInterface(new JsImageBridge(getContext()), "imageClickListener");
        }
    }

    private class WebViewClientImpl extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String reUrl = url;
            view.loadUrl(reUrl);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, so images on pages reached by navigation also become
            // tappable.
            injectImageListener(webView, "imageClickListener");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class ChromeClientImpl extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class EmptyDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        }
    }

    @Override
    public void setPresenter(NoTitleWebPresenter presenter) {
        // A null argument is ignored, so an earlier presenter stays in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void finishPage() {
        activity.finish();
    }

    @Override
    public void openNativePage(String pageName) {
        Intent intent = new Intent();
        // "serviceVC" and "integralMallVC" both open MainActivity, with key_position 1 and 2.
        // "addFriendVC" opens AddFriendActivity. Any other name returns without starting anything.
        switch (pageName) {
            case "serviceVC":
                //进入服务界面
                intent.setClass(activity, MainActivity.class);
                intent.putExtra("key_position", 1);
                break;
            case "integralMallVC":
                //进入商城界面
                intent.setClass(activity, MainActivity.class);
                intent.putExtra("key_position", 2);
                break;
            case "addFriendVC":
                //进入添加好友界面
                intent.setClass(activity, AddFriendActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The clients and listener are detached before destroy so no callbacks reach this
            // fragment during teardown; EventBus is then unregistered before the superclass runs.
            webView.removeAllViews();
            webView.setVisibility(View.GONE);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.setDownloadListener(null);
            webView.destroy();
        }
        //解注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the web history allows it, and otherwise finishes
        // the activity. Returns true for back so the key counts as handled, and false for every
        // other key.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();//返回上一页面
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    //接收关闭页面的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusFinishPageBean pageBean) {
        // Needs a presenter set through setPresenter; the decision whether to close is left to the
        // presenter.
        presenter.closeIfNotList();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            // Pauses and resumes the web view together with the fragment so page activity follows
            // the fragment's visibility.
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
            //通知页面刷新数据
            webView.callHandler("reloadData", new Object[]{3, 4});
        }
        super.onResume();
    }

    /**
     * Object exposed to page script as imageClickListener; its single method opens the preview
     * screen for the tapped image.
     */
    private static class JsImageBridge {
        private Context context;

        public JsImageBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String[] imageUrls, int position) {
            WebViewPreviewImageActivity.companion.start(context, imageUrls, position);
        }

    }

    @Override
    public void loadUrl(String path) {
        webView.loadUrl(path);
    }

    @Override
    public void openWebViewPage(String params) {
        // Type "0" opens the title-less web page. Any other value, including null, opens the page
        // with a title. The given path is added to a fixed base URL and passed as "web_view_url".
        WebViewInfoBean infoBean = new Gson().fromJson(params, WebViewInfoBean.class);
        Intent intent = new Intent();
        if ("0".equals(infoBean.getType())) {
            //隐藏标题栏
            intent.setClass(activity, WebViewNoTitleActivity.class);
        } else {
            //显示标题栏
            intent.setClass(activity, WebViewHaveTitleActivity.class);
        }
        intent.putExtra("web_view_url", "https://www.service.example/garbage_h5/#/" + infoBean.getUrl());
        startActivity(intent);
    }

    @Override
    public void openConfirmOrderPage(String params) {
        Intent intent = new Intent();
        intent.setClass(activity, ConfirmOrderActivity.class);
        // Builds a one-store, one-product cart from the JSON fields, which arrive as strings and
        // are parsed to numbers here. A missing or non-numeric field makes a parse call throw, and
        // no page opens.
        HotActiveToOrderPageBean saveGoodsInfoBean = new Gson().fromJson(params, HotActiveToOrderPageBean.class);
        ArrayList<SaveStoreBean> cartProduct = new ArrayList<>();
        SaveStoreBean storeBean = new SaveStoreBean();
        storeBean.setMerchantId(Integer.parseInt(saveGoodsInfoBean.getMerchantId()));
        storeBean.setMethod(Integer.parseInt(saveGoodsInfoBean.getMethod()));
        storeBean.setMerchantName(saveGoodsInfoBean.getMerchantName());
        storeBean.setExpressMoney(Double.parseDouble(saveGoodsInfoBean.getPostage()));
        storeBean.setMoneyFree(Double.parseDouble(saveGoodsInfoBean.getFreePostage()));
        storeBean.setMerchantAddress(saveGoodsInfoBean.getMerchantAddress());
        storeBean.setType("0");
        List<SaveGoodsBean> goodsBeans = new ArrayList<>();
        SaveGoodsBean goodsBean = new SaveGoodsBean();
        HotActiveToOrderPageBean.Product product = saveGoodsInfoBean.getProduct();
        goodsBean.setUnitPrice(Double.parseDouble(product.getUnitPrice()));
        goodsBean.setStock(Integer.parseInt(product.getStock()));
        goodsBean.setPicUrl(product.getPicUrl());
        goodsBean.setPropertyName(product.getPropertyName());
        goodsBean.setCommodityName(product.getCommodityName());
        goodsBean.setExchangeScore(Double.parseDouble(product.getScore()));
        goodsBean.setExchangePrice(Double.parseDouble(product.getExchangeMoney()));
        goodsBean.setDiscountedExchangePrice(Double.parseDouble(product.getDiscountedExchangePrice()));
        goodsBean.setDiscount(Integer.parseInt(product.getDiscount()));
        goodsBean.setPropertyId(Integer.parseInt(product.getPropertyId()));
        goodsBean.setCommodityId(Integer.parseInt(product.getCommodityId()));
        goodsBean.setQuantity(Integer.parseInt(product.getQuantity()));
        goodsBeans.add(goodsBean);
        storeBean.setProductList(goodsBeans);
        cartProduct.add(storeBean);
        // The confirm-order page receives the cart as a parcelable list under "key_list_bean",
        // with the store type set to "0".
        intent.putParcelableArrayListExtra("key_list_bean", cartProduct);
        startActivity(intent);
    }

}
