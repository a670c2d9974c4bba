/*
 * Handles a tap on a OneSignal push by reading the notification's extra data. When the Type is "1"
 * it fetches that inbox item by its ItemId and opens MainActivity on it. The request runs
 * asynchronously with the language and player id stored in SharedPrefs. The activity starts only
 * after a successful HTTP reply whose own success flag is set.
 */
package com.valrorel.areeya.onesignal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.InboxByIdObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceivedOpenedHandler implements OneSignal.NotificationOpenedHandler {
    private Bundle bundle;
    /**
     * Used again inside the callback after the reply arrives, both for SharedPrefs and to start
     * the activity.
     */
    private Context context;

    public ReceivedOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // Null when the push carried no custom data, and then the tap does nothing.
        JSONObject data = result.notification.payload.additionalData;
        if (data != null) {
            String type = data.optString("Type", "");
            // optString turns a missing key into "", so a push with no ItemId still sends an empty
            // InboxId.
            String inboxId = data.optString("ItemId", "");
            if (!type.isEmpty()) {
                // Only Type "1" fetches an item. Any other non-empty Type is just logged, and an
                // empty Type does nothing.
                if (type.equals("1")) {
                    apiInboxById(inboxId);
                } else {
                    Log.e("data : ", "null");
                }
            }
        }
    }

    private void apiInboxById(String id) {
        Call<InboxByIdObject> callInboxById = RetrofitBase
                .getBuilderValrorel()
                .create(RetrofitService.class)
                .getInboxById(SharedPrefs
                        .getInstance(context)
                        .getLanguage(), id, SharedPrefs.getInstance(context).getPlayerId()
                );
        // enqueue returns at once, and on Android Retrofit delivers the callback on the main
        // thread.
        callInboxById.enqueue(new Callback<InboxByIdObject>() {
            @Override
            public void onResponse(Call<InboxByIdObject> call, Response<InboxByIdObject> response) {
                if (response.isSuccessful()) {
                    if (response.body().isIsSuccess()) {
                        // Started from the application context, so it needs a new task.
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("isInbox", true);
                        // As the splash routes: a signed-in member or a guest gets the member's
                        // path, a signed-in team the team's.
                        SharedPrefs prefs = SharedPrefs.getInstance(context);
                        // For example, isLogin false with isTeamLogin true gives isUser false, and
                        // both false gives true.
                        intent.putExtra("isUser", prefs.isLogin() || !prefs.isTeamLogin());
                        intent.putExtra("inboxDetail", Parcels.wrap(response.body()));
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            }

            // A failed request ends here, so the tap opens nothing.
            @Override
            public void onFailure(Call<InboxByIdObject> call, Throwable t) {

            }
        });
    }

}
