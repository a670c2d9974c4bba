/*
 * Starts crash reporting and shows a full-screen splash for 3000 ms, then routes by the stored
 * login state. A logged-in user or team goes to MainActivity with the matching extra, and anyone
 * else goes to language selection. Before MainActivity opens, the app locale is set from the
 * current language when the stored language value is 0.
 */
package com.valrorel.areeya.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;

import io.fabric.sdk.android.Fabric;

public class SplashScreenActivity extends AppCompatActivity {
    private SharedPrefs sharedPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        sharedPrefs = SharedPrefs.getInstance(SplashScreenActivity.this);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) checkLogin();
            }
        };
        // Routing runs after 3000 ms, unless Back has closed the splash by then.
        handler.postDelayed(runnable, 3000);
    }

    /**
     * User login is checked before team login, so a user session wins if both flags are set. Every
     * branch finishes the splash, so Back cannot return to it.
     */
    private void checkLogin() {
        if (sharedPrefs.isLogin()) {
            updateLanguage();
            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
            intent.putExtra("isUser", true);
            startActivity(intent);

            finish();
        } else if (sharedPrefs.isTeamLogin()) {
            updateLanguage();
            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
            intent.putExtra("isTeam", true);
            startActivity(intent);

            finish();
        } else {
            startActivity(new Intent(SplashScreenActivity.this, SelectLanguageActivity.class));
            finish();
        }
    }

    /**
     * Runs only while getLanguage returns 0. A current language code equal to th in any case gives
     * Thai, and anything else gives English: "TH" gives "th" and THAI, while "ja" gives "en" and
     * ENG.
     */
    private void updateLanguage() {
        if (sharedPrefs.getLanguage() == 0) {
            Functions.updateLanguage(getApplicationContext(), SharedPrefs.getCurrentLanguage().equalsIgnoreCase("th") ? "th" : "en");
            sharedPrefs.setLanguage(SharedPrefs.getCurrentLanguage().equalsIgnoreCase("th") ? SharedPrefs.THAI : SharedPrefs.ENG);
        }
    }
}
