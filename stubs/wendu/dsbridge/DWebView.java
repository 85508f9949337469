/*
 * Stand-in for DSBridge-Android's wendu.dsbridge.DWebView: a WebView speaking the DSBridge 3
 * protocol of the pages' dsbridge.js. The page calls window._dsbridge.call(name, argJson), where
 * name is "method" or "namespace.method" and argJson is {"data": arg} plus "_dscbstub" (the name
 * of a page callback) for an asynchronous call. The call goes to the object added with
 * addJavascriptObject under that namespace (null or "" for none): to its @JavascriptInterface
 * method(Object arg) for a synchronous call, whose return value goes back as {"code":0,"data":...},
 * or to method(Object arg, CompletionHandler) for an asynchronous one, whose complete(value) calls
 * the page callback. An unknown method answers code -1. callHandler(name, args) calls the page's
 * registered handler through window._handleMessageFromNative once the page has announced itself
 * (_dsb.dsinit); calls made before that wait for it.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Calls to page handlers waiting for the page to initialise; null once it has. */
    private List<String> pendingCalls = new ArrayList<>();
    private int callId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
        addJavascriptObject(new InternalApis(), "_dsb");
    }

    /** Makes obj's @JavascriptInterface methods callable from the page under namespace. */
    public void addJavascriptObject(Object obj, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (obj != null) {
            javaScriptNamespaceInterfaces.put(namespace, obj);
        }
    }

    /** Calls the page's handler method with args (sent as a JSON array). */
    public void callHandler(String method, Object[] args) {
        JSONObject callInfo = new JSONObject();
        try {
            callInfo.put("method", method);
            callInfo.put("callbackId", ++callId);
            callInfo.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
        } catch (JSONException e) {
            return;
        }
        String script = "window._handleMessageFromNative(" + callInfo + ")";
        runOnMain(() -> {
            if (pendingCalls != null) {
                pendingCalls.add(script);
            } else {
                evaluateJavascript(script, null);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        runOnMain(() -> {
            if (url != null && !url.startsWith("javascript:")) {
                // A new page must announce itself again before handler calls reach it.
                pendingCalls = new ArrayList<>();
            }
            DWebView.super.loadUrl(url);
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static String answer(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            ret.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            return "{\"code\":-1}";
        }
        return ret.toString();
    }

    private static Method findMethod(Object target, String name, Class<?>... parameterTypes) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The object the page's dsbridge.js talks to. */
    private final class BridgeInterface {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String namespace = "";
            String name = methodName == null ? "" : methodName.trim();
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return answer(-1, "Js bridge called, but can't find a corresponded JavascriptInterface object");
            }
            Object arg = null;
            String callback = null;
            try {
                JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
                arg = args.opt("data");
                if (arg == JSONObject.NULL) {
                    arg = null;
                }
                callback = args.optString("_dscbstub", null);
            } catch (JSONException e) {
                return answer(-1, "The argument of \"" + methodName + "\" must be a JSON object string!");
            }
            try {
                if (callback != null) {
                    Method method = findMethod(target, name, Object.class, CompletionHandler.class);
                    if (method != null) {
                        method.invoke(target, arg, new PageCallback(callback));
                        return answer(0, null);
                    }
                } else {
                    Method method = findMethod(target, name, Object.class);
                    if (method != null) {
                        return answer(0, method.invoke(target, arg));
                    }
                }
            } catch (Exception e) {
                return answer(-1, "Call failed: " + e);
            }
            return answer(-1, "Not find method \"" + methodName + "\" implementation!");
        }
    }

    /** Hands an asynchronous result to the page callback named by the call. */
    private final class PageCallback implements CompletionHandler<Object> {

        private final String callback;

        PageCallback(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            String script = "try{" + callback + "(" + answer(0, retValue) + ".data);delete window."
                    + callback + ";}catch(e){};";
            runOnMain(() -> evaluateJavascript(script, null));
        }

        @Override
        public void complete() {
            complete(null);
        }
    }

    /** The "_dsb" methods dsbridge.js itself calls. */
    private final class InternalApis {

        /** The page is ready: the handler calls waiting for it go now. */
        @JavascriptInterface
        public Object dsinit(Object arg) {
            runOnMain(() -> {
                List<String> calls = pendingCalls;
                pendingCalls = null;
                if (calls != null) {
                    for (String script : calls) {
                        evaluateJavascript(script, null);
                    }
                }
            });
            return null;
        }

        /** Whether a native method of the given name and kind ("all", "syn", "asyn") exists. */
        @JavascriptInterface
        public boolean hasNativeMethod(Object arg) {
            if (!(arg instanceof JSONObject)) {
                return false;
            }
            String name = ((JSONObject) arg).optString("name").trim();
            String type = ((JSONObject) arg).optString("type", "all").trim();
            String namespace = "";
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return false;
            }
            boolean syn = findMethod(target, name, Object.class) != null;
            boolean asyn = findMethod(target, name, Object.class, CompletionHandler.class) != null;
            return "all".equals(type) ? syn || asyn : "asyn".equals(type) ? asyn : syn;
        }

        /** A page handler's answer to callHandler; nothing here waits for one. */
        @JavascriptInterface
        public Object returnValue(Object arg) {
            return null;
        }
    }
}
