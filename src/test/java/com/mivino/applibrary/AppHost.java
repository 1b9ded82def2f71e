package com.mivino.applibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivino.applibrary.base.ApiApplication;
import com.mivino.applibrary.base.Model;
import com.mivino.applibrary.ui.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.accesspoint.AccessPointStandIn;

/**
 * The host's part of running the app under Robolectric: the phone's Wi-Fi, the activity stack
 * (an activity the app starts is created and resumed here), time passing, and what a person sees.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The phone joins the mesh's Wi-Fi, attached to the gateway. */
    public static void joinWifi(AccessPointStandIn mesh) {
        Context context = RuntimeEnvironment.getApplication();
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("\"" + mesh.wifiName() + "\"");
        shadowOf(wifi).setBSSID(mesh.gateway().mac());
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /** Opens the main menu as setup leaves it, taps the row with the given id and returns the screen it opens. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A openFromMainMenu(int rowId) {
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(rowId).performClick();
        return (A) next(5000);
    }

    /** Runs the app until it has found every node of the mesh and logged in to the gateway. */
    public static Model discover(AccessPointStandIn mesh) {
        Model model = ((ApiApplication) RuntimeEnvironment.getApplication()).getModel();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end
                && !(model.getApMap().size() == mesh.nodes().size() && model.hasAuthToken(mesh.gateway().ip()))) {
            run(100);
        }
        return model;
    }

    /** Starts an activity as the launcher does. */
    public static Activity launch(Class<? extends Activity> launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), launcher);
        return start(launcher, intent);
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Lets the app run for the given real time, its main thread and its other threads alike. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run until the condition holds (at most the given time); whether it holds. */
    public static boolean await(long millis, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            run(100);
        }
        return condition.getAsBoolean();
    }

    /**
     * Runs the app until it starts another activity (at most the given time), then creates and
     * resumes that one as the system would; null when none was started.
     */
    @SuppressWarnings("unchecked")
    public static Activity next(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                try {
                    return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (System.currentTimeMillis() >= end) {
                return null;
            }
            run(100);
        }
    }

    /** The texts of the shown views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Like {@link #screenshot}, after ending the view animations (fragment transitions): they only
     * advance with the frames a device draws, so views that left would still be drawn.
     */
    public static File settledScreenshot(Activity activity, String name) throws IOException {
        endAnimations(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        return screenshot(activity, name);
    }

    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.clearDisappearingChildren();
            for (int i = 0; i < group.getChildCount(); i++) {
                endAnimations(group.getChildAt(i));
            }
        }
    }

    /** Picks an item of the activity's options menu, as a tap in the action bar does. */
    public static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        run(100);
    }

    /** The shown dialog of the dialog fragment with the given tag, or null when none is shown. */
    public static Dialog dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (!(fragment instanceof DialogFragment) || ((DialogFragment) fragment).getDialog() == null
                || !((DialogFragment) fragment).getDialog().isShowing()) {
            return null;
        }
        return ((DialogFragment) fragment).getDialog();
    }

    /** Waits up to ten seconds for an alert dialog to show, such as one a server's reply opens. */
    public static AlertDialog awaitDialog() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            run(100);
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no dialog");
    }

    /** The message text an alert dialog shows. */
    public static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog fragment with the given tag. */
    public static void answer(FragmentActivity activity, String tag, int which) {
        AlertDialog dialog = (AlertDialog) dialog(activity, tag);
        if (dialog == null) {
            throw new IllegalStateException("no dialog " + tag);
        }
        dialog.getButton(which).performClick();
        run(100);
    }

    /** Hands the result of an activity that finished to the activity that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        run(100);
    }

    /**
     * Asks the mesh's gateway over JSON-RPC, as a second client would: logs in with the mesh's
     * credentials and returns the call's result (the app's own session is left alone).
     */
    public static JsonObject ask(AccessPointStandIn mesh, String method) throws IOException {
        return ask(mesh, method, new JsonObject());
    }

    /** As {@link #ask(AccessPointStandIn, String)}, with the call's parameters (the token is added). */
    public static JsonObject ask(AccessPointStandIn mesh, String method, JsonObject params) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("username", mesh.username());
        login.addProperty("password", mesh.password());
        params.addProperty("token", rpc(mesh, "login", login).get("token").getAsString());
        return rpc(mesh, method, params);
    }

    private static JsonObject rpc(AccessPointStandIn mesh, String method, JsonObject params) throws IOException {
        JsonObject request = new JsonObject();
        request.addProperty("version", "1.4.0");
        request.addProperty("method", method);
        request.addProperty("id", 1);
        request.add("params", params);
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + mesh.gateway().ip() + "/cgi-bin/jsonrpc").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("result");
        }
    }
}
