package com.valrorel.areeya;

import android.app.Application;

import com.onesignal.OneSignal;
import com.valrorel.areeya.onesignal.ReceivedOpenedHandler;

/**
 * Starts push notifications once per process, with ReceivedOpenedHandler handling opened ones.
 */
public class AreeyaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new ReceivedOpenedHandler(this))
                .init();
    }
}
