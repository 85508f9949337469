/*
 * Hosts an H5 page in a DSBridge DWebView under a native toolbar and acts as the ShareWebView of a
 * ShareWebPresenter, which setPresenter stores and loadData starts. Its interface methods
 * configure and load the page, restyle the toolbar from JSON, open native screens, other web pages
 * or the order confirmation built from page JSON, and close the screen. EventBus connects
 * instances: handleBack posts a finish event that every registered instance, this one included,
 * passes to its presenter. The hardware back key walks the page history before closing.
 */
package xywg.garbage.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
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

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

import xywg.garbage.user.R;
import xywg.garbage.user.common.WebJsBridge;
import xywg.garbage.user.common.dialog.ShareDialog;
import xywg.garbage.user.contract.ShareWebView;
import xywg.garbage.user.presenter2.ShareWebPresenter;
import xywg.garbage.user.net.bean.EventBusFinishPageBean;
import xywg.garbage.user.net.bean.HotActiveToOrderPageBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.WebViewInfoBean;
import xywg.garbage.user.net.bean.WebViewTitleBean;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.AddFriendActivity;
import xywg.garbage.user.view.activity.ConfirmOrderActivity;
import xywg.garbage.user.view.activity.MainActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;
import xywg.garbage.user.view.activity.WebViewNoTitleActivity;
import xywg.garbage.user.view.activity.WebViewPreviewImageActivity;

/**
 * web
 */
public class WebViewFragment2 extends BaseFragment implements ShareWebView {

    private View rootView;
    private ToolBar toolBar;
    /**
     * DSBridge web view; page handlers are invoked on it with callHandler, and a native object is
     * exposed to the page with addJavascriptObject.
     */
    private DWebView webView;
    private ShareWebPresenter presenter;


    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // A new dialog is created for each tap, and the presenter receives its actions.
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setOnActionListener(presenter);
        shareDialog.show();
    }

    public static WebViewFragment2 newInstance() {
        return new WebViewFragment2();
    }

    /**
     * 返回处理：网页内可后退则后退，否则关闭界面
     */
    @Override
    public void handleBack(boolean backInWeb) {
        // With backInWeb true the page history is used first: goBack when possible, otherwise the
        // activity closes. With false the finish event is posted before closing, and this
        // fragment's own subscriber also receives it.
        if (backInWeb) {
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusFinishPageBean("finish page"));
        }
        activity.finish();
    }

    /**
     * 关闭界面
     */
    @Override
    public void close() {
        activity.finish();
    }

    /**
     * 设置签到动态
     */
    @Override
    public void setupSignToolBar() {
        // Turns the right button into a sign-in records entry; a tap calls the page's onClickSign
        // handler rather than opening a native screen.
        toolBar.setToolBarImg2(R.drawable.icon_sign);
        toolBar.setToolBarText1("签到记录");
        toolBar.setToolBarText1Color(R.color.color_white);
        toolBar.setOnClickRightImageButtonOneListener(new ToolBar.RightOneClickListener() {
            @Override
            public void onRightOneClick() {
                webView.callHandler("onClickSign", new Object[]{3, 4});
            }
        });
    }

    /**
     * 设置分享动态
     */
    @Override
    public void setupShareToolBar(final String shareType) {
        toolBar.setToolBarText1(shareType);
        toolBar.setOnClickRightImageButtonOneListener(() -> {
            // Only the label 分享 opens the share dialog; with any other label the button shows the
            // text, but a tap does nothing.
            if ("分享".equals(shareType)) {
                showShareDialog();
            }
        });
    }

    @Override
    protected void initViews() {
        webView = rootView.findViewById(R.id.my_web_view);
        toolBar = rootView.findViewById(R.id.webView_tool_bar);
    }

    @Override
    protected void initData() {
        // EventBus throws if an already registered subscriber registers again, so this check keeps
        // repeated initData calls harmless.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        DWebView.setWebContentsDebuggingEnabled(true);
        // The toolbar back button does not close or navigate here; it only notifies the presenter.
        toolBar.setOnClickBackLayoutListener(() -> presenter.updateRecorderState());
    }

    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_web_view_have_title, container, false);
        return rootView;
    }

    private class WebViewCallback extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            injectImageClickScript(WebViewFragment2.this.webView, "imageClickListener");
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every navigation is loaded into this same view and reported as handled, so links
            // stay in the app's web view instead of going to a browser.
            webView.loadUrl(url);
            return true;
        }
    }

    private class WebChromeCallback extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

    }

    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        }
    }

    //图片点击事件
    private static class ImageClickBridge {

        private Context context;

        public ImageClickBridge(Context context) {
            this.context = context;
        }

        /**
         * Called by the injected script with the addresses of all images on the page and the index
         * of the tapped one; opens the native image preview at that index.
         */
        @JavascriptInterface
        public void openImage(String[] img, int position) {
            WebViewPreviewImageActivity.companion.start(context, img, position);
        }


    }

    /**
     * 注入点击图片函数
     *
     * @param webView 需要注入的WebView
     * @param objName 注入的接口名
     */
    public void injectImageClickScript(WebView webView, String objName) {
        // The script collects the src of every img element into imgList, tags each element with
        // its index as pos, and binds a click that calls openImage on window.objName with the list
        // and that index. A click reaches native code only when an interface is registered under
        // objName.
        webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName(\"img\");var imgList = [];for(var i=0;i<imgs.length;i++){imgList.push(imgs[i].src);}for(var i=0;i<imgs.length;i++){imgs[i].pos = i;imgs[i].onclick=function(){window." + objName + ".openImage(imgList,this.pos);}}})()");

    }

    /**
     * 开始配置WebView
     *
     * @param jsBridge JsBridge类
     */
    @Override
    public void configureWebView(WebJsBridge jsBridge) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The static debugging switch exists only from KITKAT on, hence the version check.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // The custom clients and the download listener are installed here, so the script injection
        // and the URL override apply only after configureWebView has run.
        webView.setWebViewClient(new WebViewCallback());
        webView.setWebChromeClient(new WebChromeCallback());
        webView.setDownloadListener(new DownloadHandler());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(false);
        //设置JS接口方法
        webView.addJavascriptObject(jsBridge, null);
        // The bridge object is exposed with a null namespace. The image preview interface is added
        // only when detailData has content, so on other pages the injected click script finds no
        // imageClickListener object.
        if (jsBridge.detailData != null && !jsBridge.detailData.isEmpty()) {
            webView.addJavascriptInterface(new ImageClickBridge(getContext()), "imageClickListener");
        }

    }

    @Override
    public void setPresenter(ShareWebPresenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * 根据内容来显示标题
     */
    @Override
    public void showWebTitle(final String titleInfo_string) {
        // Toolbar views must be changed on the UI thread, and this method can be reached from the
        // JS bridge rather than from the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads a title, a background colour and a title colour. Colours arrive without
                // the leading #, so a background of 1AAD19 is applied as #1AAD19 to both the
                // status bar and the toolbar. A null or empty field leaves that part of the
                // toolbar unchanged.
                WebViewTitleBean bean = new Gson().fromJson(titleInfo_string, WebViewTitleBean.class);
                if (bean.getTitle() != null && !"".equals(bean.getTitle())) {
                    toolBar.setTitleTxt(bean.getTitle());
                }
                if (bean.getBgColor() != null && !"".equals(bean.getBgColor())) {
                    toolBar.setStatusBarBackground("#" + bean.getBgColor());
                    toolBar.setToolBarBackground("#" + bean.getBgColor());
                }
                if (bean.getTitleColor() != null && !"".equals(bean.getTitleColor())) {
                    toolBar.setTitleTxtColor("#" + bean.getTitleColor());
                    // The back arrow switches to the white image only for the exact text FFFFFF;
                    // ffffff or any other colour keeps the current arrow.
                    if ("FFFFFF".equals(bean.getTitleColor())) {
                        toolBar.setToolBarBackArrow(ContextCompat.getDrawable(activity, R.drawable.back_arrow_white));
                    }
                }
            }
        });
    }

    /**
     * 启动原生界面
     */
    @Override
    public void openNativePage(String nativePageToken) {
        Intent intent = new Intent();
        // addFriendVC opens AddFriendActivity; serviceVC and integralMallVC both open
        // MainActivity, with key_position 1 and 2. An unknown token returns before startActivity,
        // so nothing opens.
        switch (nativePageToken) {
            case "addFriendVC":
                intent.setClass(activity, AddFriendActivity.class);
                break;
            case "serviceVC":
                intent.setClass(activity, MainActivity.class);
                intent.putExtra("key_position", 1);
                break;
            case "integralMallVC":
                intent.setClass(activity, MainActivity.class);
                intent.putExtra("key_position", 2);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The clients and the download listener are cleared before destroy; as inner classes they
        // keep a reference to this fragment.
        if (webView != null) {
            webView.removeAllViews();
            webView.setVisibility(View.GONE);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.setDownloadListener(null);
            webView.destroy();
        }
        // Pairs with the register call in initData, so no finish event reaches a destroyed
        // fragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Key code 4 is KEYCODE_BACK: it goes back in page history when possible and otherwise
        // finishes. The return value reports back as consumed and every other key as not handled.
        if (webView.canGoBack() && keyCode == 4) {
            webView.goBack();
        } else if (keyCode == 4) {
            activity.finish();
        }
        return keyCode == 4;
    }

    /**
     * 监听关闭界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusFinishPageBean bean) {
        // Runs on the main thread for each finish event, including the ones this fragment posts
        // from handleBack, and hands it to the presenter's finishIfNotRecruit.
        presenter.finishIfNotRecruit();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
            // The page's reloadData handler is called on every resume, the first included, so the
            // page is asked to reload its data each time the screen returns to the front.
            webView.callHandler("reloadData", new Object[]{3, 4});
        }
        super.onResume();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 打开其他web页
     */
    @Override
    public void openWebPage(String pageJson) {
        // Type 0 opens the activity without a title bar; any other value, a missing type included,
        // opens the one with a title bar. The page's url is appended after the #/ route of a fixed
        // H5 base address, so news/list becomes that base followed by #/news/list.
        WebViewInfoBean bean = new Gson().fromJson(pageJson, WebViewInfoBean.class);
        //0：无头  1：有头
        Intent intent = new Intent();
        if ("0".equals(bean.getType())) {
            intent.setClass(activity, WebViewNoTitleActivity.class);
        } else {
            intent.setClass(activity, WebViewHaveTitleActivity.class);
        }
        intent.putExtra("web_view_url", "https://www.garbage-sorting.example/garbage_h5/#/" + bean.getUrl());
        startActivity(intent);
    }

    /**
     * 订单页面跳转
     */
    @Override
    public void openConfirmOrder(String orderJson) {

        Intent intent = new Intent();
        intent.setClass(activity, ConfirmOrderActivity.class);

        // The page sends every number as a string, and each one is parsed below, so a missing or
        // non-numeric value throws from parseInt or parseDouble and the confirmation page is not
        // opened.
        HotActiveToOrderPageBean orderPage = new Gson().fromJson(orderJson, HotActiveToOrderPageBean.class);
        ArrayList<SaveStoreBean> saveStoreBeans = new ArrayList<>();


        //商家名称 id
        SaveStoreBean saveStoreBean = new SaveStoreBean();
        // One store entry holds the merchant id, delivery method, name, postage amounts and
        // address, with its type fixed to 0.
        saveStoreBean.setMerchantId(Integer.parseInt(orderPage.getMerchantId()));
        saveStoreBean.setMethod(Integer.parseInt(orderPage.getMethod()));
        saveStoreBean.setMerchantName(orderPage.getMerchantName());
        saveStoreBean.setExpressMoney(Double.parseDouble(orderPage.getPostage()));
        saveStoreBean.setMoneyFree(Double.parseDouble(orderPage.getFreePostage()));
        saveStoreBean.setMerchantAddress(orderPage.getMerchantAddress());
        saveStoreBean.setType("0");
        //商品
        List<SaveGoodsBean> saveGoodsBeans = new ArrayList<>();
        SaveGoodsBean saveGoodsBean = new SaveGoodsBean();
        //商品名称 规格名字 图片 价格
        HotActiveToOrderPageBean.Product product = orderPage.getProduct();
        // The product's price, stock, picture, spec, name, score, money prices, discount and ids
        // are copied over, with strings converted as needed; for example, a unitPrice of 12.5
        // parses to 12.5.
        saveGoodsBean.setUnitPrice(Double.parseDouble(product.getUnitPrice()));
        saveGoodsBean.setStock(Integer.parseInt(product.getStock()));
        saveGoodsBean.setPicUrl(product.getPicUrl());
        saveGoodsBean.setPropertyName(product.getPropertyName());
        saveGoodsBean.setCommodityName(product.getCommodityName());
        saveGoodsBean.setExchangeScore(Double.parseDouble(product.getScore()));
        saveGoodsBean.setExchangePrice(Double.parseDouble(product.getExchangeMoney()));
        saveGoodsBean.setDiscountedExchangePrice(Double.parseDouble(product.getDiscountedExchangePrice()));
        saveGoodsBean.setDiscount(Integer.parseInt(product.getDiscount()));
        saveGoodsBean.setPropertyId(Integer.parseInt(product.getPropertyId()));
        saveGoodsBean.setCommodityId(Integer.parseInt(product.getCommodityId()));

        saveGoodsBean.setQuantity(Integer.parseInt(product.getQuantity()));

        // The order always holds exactly one store with exactly one product, the one sent by the
        // page.
        saveGoodsBeans.add(saveGoodsBean);

        saveStoreBean.setProductList(saveGoodsBeans);

        saveStoreBeans.add(saveStoreBean);
        // Passed as a parcelable list, so SaveStoreBean must be Parcelable for this call to
        // compile.
        intent.putParcelableArrayListExtra("key_list_bean", saveStoreBeans);
        startActivity(intent);
    }
}
