/*
 * Forwards every uncaught exception unchanged to the default handler captured when this class was
 * initialized.
 */
package com.mivino.applibrary.base;

public class CustomHandler implements Thread.UncaughtExceptionHandler {
    private static Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        mDefaultHandler.uncaughtException(t, e);
    }
}
