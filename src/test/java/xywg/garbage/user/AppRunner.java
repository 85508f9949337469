package xywg.garbage.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.net.retrofit.HttpClient;
import server.StandInServer;
import xywg.garbage.user.view.activity.LoginActivity;
import xywg.garbage.user.view.activity.MainActivity;

/**
 * Runs the program as a user would under Robolectric: the server stand-in on loopback, the app
 * pointed at it, activities started as the app starts them.
 */
public final class AppRunner {
    private static String baseUrl;

    private AppRunner() {
    }

    /** Starts the server stand-in once per JVM and points the app's server and WeChat API settings at it. */
    public static synchronized String startServer() {
        if (baseUrl == null) {
            try {
                baseUrl = StandInServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("server.base.url", baseUrl);
            System.setProperty("wechat.api.url", baseUrl);
        }
        return baseUrl;
    }

    /** Runs what with the app's server out of the network's reach (a closed local port), then points the app back. */
    public static void offline(Runnable what) {
        String server = System.getProperty("server.base.url");
        int unreachable;
        try (ServerSocket closed = new ServerSocket(0)) {
            unreachable = closed.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.setProperty("server.base.url", "http://localhost:" + unreachable + "/");
        HttpClient.getInstance().setBaseUrl(server);
        try {
            what.run();
        } finally {
            System.setProperty("server.base.url", server);
            HttpClient.getInstance().setBaseUrl(server);
        }
    }

    /** Posts a JSON body to the server stand-in, as test setup that no job is about. */
    public static void post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(startServer() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Posts a JSON body to the server stand-in as the user signed in on the app (its stored token),
     * as test setup that no job is about; returns the answer's envelope.
     */
    public static String postSignedIn(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(startServer() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("X-Auth-Token", com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil
                .getInstance("sp_file_name").getString("request_header_token"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers phone with password on the server stand-in (the register job has its own test). */
    public static void registerOnServer(String phone, String password) {
        post("garbage/app/user/registerLogin/sendSMS", "{\"tel\":\"" + phone + "\",\"flag\":1}");
        post("garbage/app/user/registerLogin/register", "{\"tel\":\"" + phone + "\",\"password\":\"" + password
            + "\",\"smsCode\":\"" + StandInServer.lastSmsCode(phone) + "\"}");
    }

    /**
     * A registered user logs in by password on the app's login screen; returns the screen the app
     * opens then (MainActivity).
     */
    public static Activity signIn(String phone) {
        registerOnServer(phone, "secret1");
        Activity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.name_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd_edit)).setText("secret1");
        login.findViewById(R.id.agree_button_view).performClick();
        login.findViewById(R.id.login_txt).performClick();
        return mainOpens();
    }

    /** The MainActivity that the app starts next, shown; screens started before it (or a permission request) are passed over. */
    public static Activity mainOpens() {
        Intent main = await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null
                && MainActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        return launch(MainActivity.class, main);
    }

    /** Lets the main looper run the given time, with the server's answers coming in between. */
    public static void idle(long millis) {
        long step = 50;
        for (long t = 0; t < millis; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until what answers (not null, not false), at most 20 s of real time, for
     * answers that take longer on a busy machine; returns the answer.
     */
    public static <T> T await(java.util.function.Supplier<T> what) {
        long end = System.currentTimeMillis() + 20000;
        T value;
        while ((value = what.get()) == null || Boolean.FALSE.equals(value)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("nothing came in 20 s");
            }
            idle(100);
        }
        return value;
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return activity;
    }

    /** The activity the app started last, created and shown as the system would; null if none. */
    @SuppressWarnings("unchecked")
    public static Activity followNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Taps the shown text under root as a user would: the first TextView showing exactly text, or
     * the nearest of its parents that answers a click (a list row, a layout around the label).
     */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(300);
    }

    private static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast shown (the app's toasts carry their text in R.id.txt); null if none. */
    public static String lastToastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView txt = toast.getView() == null ? null : toast.getView().findViewById(R.id.txt);
        return txt != null ? String.valueOf(txt.getText()) : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown TextViews (buttons included) under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
