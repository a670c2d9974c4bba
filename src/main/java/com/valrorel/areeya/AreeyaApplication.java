package com.valrorel.areeya;

import android.app.Application;

import com.onesignal.OneSignal;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.onesignal.ReceivedOpenedHandler;

/**
 * Applies the stored language and starts push notifications once per process, with
 * ReceivedOpenedHandler handling opened ones.
 */
public class AreeyaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Every start, through the splash or a push, shows the stored language (1 Thai, 2 English).
        int language = SharedPrefs.getInstance(this).getLanguage();
        if (language != 0) {
            Functions.updateLanguage(this, language == SharedPrefs.THAI ? SharedPrefs.TH : SharedPrefs.EN);
        }
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new ReceivedOpenedHandler(this))
                .init();
    }
}
