/*
 * Thin helpers over LocalBroadcastManager for messages inside the app process. A caller registers
 * with two callbacks, one that puts actions into the IntentFilter and one that handles each
 * matching Intent, and keeps the returned receiver to pass to unregisterMessageReceiver later.
 * sendMessage builds an Intent whose action is the broadcast string, can let a callback add
 * extras, and sends it to the receivers whose filters hold that action.
 */
package com.valrorel.areeya.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class MyBroadcastReceiver {

    /**
     * The caller adds actions to an empty filter through the callback. A filter with no actions
     * matches nothing. The receiver is returned, so the caller can unregister it when it ends.
     */
    public static BroadcastReceiver registerMessageReceiver(Context context, OnIntentFilterListener onIntentFilterListener,
                                               final OnRegisterMessageListener onRegisterMessageListener) {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Wraps the callback so callers need not subclass BroadcastReceiver.
                // LocalBroadcastManager calls it on the main thread.
                onRegisterMessageListener.onReceive(context, intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        onIntentFilterListener.addFilter(intentFilter);

        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
        return broadcastReceiver;
    }

    public static void unregisterMessageReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
    }

    public static void sendMessage(Context context, String broadcast) {
        Intent intent = new Intent(broadcast);
        // sendBroadcast queues delivery and returns before the receivers run.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendMessage(Context context, String broadcast, OnSendMessageListener onSendMessageListener) {
        Intent intent = new Intent(broadcast);
        // Extras have to be added before sendBroadcast, because delivery carries this same Intent.
        onSendMessageListener.onPutExtras(intent);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public interface OnIntentFilterListener {
        void addFilter(IntentFilter intentFilter);
    }

    public interface OnRegisterMessageListener {
        void onReceive(Context context, Intent intent);
    }

    public interface OnSendMessageListener {
        void onPutExtras(Intent intent);
    }
}
