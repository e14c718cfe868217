package com.solladex.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class PhoApplication extends Application {

    /** Set once a reward video has paid out its reward. */
    public static boolean isAllow;

    private static PhoApplication sInstance;
    private static Activity sTopActivity;

    public static PhoApplication getInstance() {
        return sInstance;
    }

    /** The activity in front, for dialogs that are shown without one at hand. */
    public static Activity getTopActivity() {
        return sTopActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sTopActivity == activity) {
                    sTopActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
