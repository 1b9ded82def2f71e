package com.mivino.applibrary.base;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The scheduled pool that runs the app's periodic requests (topology, friendly info, internet check).
 */
public class MyScheduledThreadPoolExecutor extends ScheduledThreadPoolExecutor {

    public MyScheduledThreadPoolExecutor(int corePoolSize) {
        // Keeps corePoolSize threads to run the scheduled tasks.
        super(corePoolSize);
    }
}
