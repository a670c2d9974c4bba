package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Plain stand-in for OneSignal (a push notification service that cannot be had here), not the
 * real library. No push ever arrives; it keeps the opened-notification handler it is given and
 * answers idsAvailable at once with ids made once per install (kept in the preferences of the
 * context given to startInit, or only in memory before startInit).
 */
public class OneSignal {

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static SharedPreferences prefs;
    private static String playerId, registrationId;
    private static NotificationOpenedHandler notificationOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        if (playerId == null) {
            playerId = read("playerId");
            registrationId = read("registrationId");
        }
        handler.idsAvailable(playerId, registrationId);
    }

    private static String read(String key) {
        String value = prefs == null ? null : prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            if (prefs != null) {
                prefs.edit().putString(key, value).apply();
            }
        }
        return value;
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler handler;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            prefs = context.getSharedPreferences("onesignal_standin", Context.MODE_PRIVATE);
            notificationOpenedHandler = handler;
        }
    }
}
