package com.mivino.applibrary.ui.setup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.base.ApiApplication;
import com.mivino.applibrary.base.Model;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;

import com.google.gson.JsonObject;

import standin.accesspoint.AccessPointStandIn;

import static org.robolectric.Shadows.shadowOf;

/** Reads and drives the setup wizard's current step as a person would. */
final class Wizard {

    private Wizard() {
    }

    static Model model() {
        return ((ApiApplication) RuntimeEnvironment.getApplication()).getModel();
    }

    /** Opens the wizard as the app does, with the given extra ("secondNodeSetup", "noApFound") or none. */
    static SetupSolutionPackActivity open(String extra) {
        return build(extra).get();
    }

    /** Opens the wizard, keeping its controller to pause, resume or recreate it as the system does. */
    static ActivityController<SetupSolutionPackActivity> build(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetupSolutionPackActivity.class);
        if (extra != null) {
            intent.putExtra(extra, "true");
        }
        return Robolectric.buildActivity(SetupSolutionPackActivity.class, intent).setup();
    }

    /** Opens the wizard and skips naming the two nodes that answer, up to the lost-node step. */
    static SetupSolutionPackActivity openAtLostAp() {
        SetupSolutionPackActivity wizard = open(null);
        await(wizard, "step_new_device_discover0", 30000);
        click(wizard, R.id.cancelButton);
        await(wizard, "step_new_device_discover1", 10000);
        click(wizard, R.id.cancelButton);
        return wizard;
    }

    /** The phone has no network at all. */
    static void noWifi() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** The phone is on a Wi-Fi network where no device answers. */
    static void wifiWithoutDevices() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The system's connectivity broadcast after the phone changed networks. The system also
     * delivers the current state when the app registers its receiver; the first call sends that
     * one too.
     */
    static void connectivityChanged() {
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        if (model().firstReceiverRegistered) {
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
            AppHost.run(50);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        AppHost.run(100);
    }

    /** The fragment of the step on screen. */
    static Fragment top(SetupSolutionPackActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.solutionPackFramelayout);
    }

    /** The name of the step on screen (its fragment's tag), or null before the first one. */
    static String step(SetupSolutionPackActivity activity) {
        Fragment top = top(activity);
        return top == null ? null : top.getTag();
    }

    /** Lets the app run until the wizard shows the given step or the activity finishes. */
    static String await(SetupSolutionPackActivity activity, String step, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!step.equals(step(activity)) && !activity.isFinishing() && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        settle(activity);
        return step(activity);
    }

    /** Taps the view with the given id on the step on screen. */
    static void click(SetupSolutionPackActivity activity, int id) {
        View view = top(activity).getView().findViewById(id);
        view.performClick();
        AppHost.run(100);
    }

    /** Taps the view showing the given text on the step on screen. */
    static void tap(SetupSolutionPackActivity activity, String text) {
        View view = find(top(activity).getView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        AppHost.run(100);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Saves target/NAME.png of the step on screen. */
    static File shot(SetupSolutionPackActivity activity, String name) throws IOException {
        settle(activity);
        return AppHost.screenshot(activity, name);
    }

    /**
     * Ends the exit animations of the steps that were left, as the phone's next frames would: a
     * removed step's view stays drawn (and its fragment undestroyed) until its animation ends, and
     * here the animation only starts when the window is drawn and never advances.
     */
    static void settle(SetupSolutionPackActivity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888)));
        ((ViewGroup) activity.findViewById(R.id.solutionPackFramelayout)).clearDisappearingChildren();
        AppHost.run(100);
    }

    /** What the mesh's gateway answers to a JSON-RPC call (with a fresh login's token), its result. */
    static JsonObject rpc(AccessPointStandIn mesh, String method) throws IOException {
        return AppHost.ask(mesh, method);
    }

    /** The message of the dialog on screen, or null when none is shown. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Taps the button with the given text on the dialog on screen. */
    static void answer(String buttonText) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE && buttonText.equalsIgnoreCase(button.getText().toString())) {
                button.performClick();
                AppHost.run(100);
                return;
            }
        }
        throw new AssertionError("no dialog button " + buttonText);
    }
}
