package com.welrafen.yrt.base;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    private static Context context;

    /**
     * Time of the last Activity.onResume (see BaseActivity); HttpService delays requests made
     * within a second of it.
     */
    public static long resumeTime;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
