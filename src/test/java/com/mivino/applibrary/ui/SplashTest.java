package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.base.ApiApplication;
import com.mivino.applibrary.ui.activation.UserActivationActivity;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J1: the splash runs the update check, then opens activation on a first run and setup later. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {

    @Test
    public void firstLaunchChecksForAnUpdateThenOpensActivation() throws Exception {
        Activity splash = AppHost.launch(SplashActivity.class);
        AppHost.screenshot(splash, "act-splash");
        Activity next = AppHost.next(15000);
        assertEquals(UserActivationActivity.class, next.getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchOpensSetup() {
        RuntimeEnvironment.getApplication().getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("initialRun", false).commit();
        AppHost.launch(SplashActivity.class);
        assertEquals(SetupSolutionPackActivity.class, AppHost.next(15000).getClass());
    }

    @Test
    public void installerWithoutAccountOpensInstallerActivation() {
        AppHost.launch(com.mivino.airsonics.installer.ui.SplashActivity.class);
        assertEquals(com.mivino.airsonics.installer.ui.UserActivationActivity.class, AppHost.next(15000).getClass());
    }

    @Test
    public void installerWithAccountOpensSetup() {
        ((ApiApplication) RuntimeEnvironment.getApplication()).getModel().userPreferences.saveUserType("installer");
        AppHost.launch(com.mivino.airsonics.installer.ui.SplashActivity.class);
        assertEquals(SetupSolutionPackActivity.class, AppHost.next(15000).getClass());
    }
}
