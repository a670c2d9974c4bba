/*
 * Keeps the user's session and settings in one private preferences file, "myPrefs", reached
 * through a single lazily created instance. Each setter writes one key with apply(), which updates
 * memory at once and writes to disk in the background. Each getter reads the same key with a
 * fallback of 0, false, "" or 1 when nothing was stored. Objects are stored as Gson JSON and read
 * back as raw strings.
 */
package com.valrorel.areeya.custom;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.gson.Gson;
import com.valrorel.areeya.model.CheckAreeyaCardObject;
import com.valrorel.areeya.model.TechnicalSigninObject;

import java.util.Locale;

public class SharedPrefs {

    /**
     * Backing store for every key. Later getInstance calls never reopen it.
     */
    private SharedPreferences prefsUserData;

    /**
     * The application context is kept rather than an Activity, so the singleton does not hold on
     * to a closed screen. getAndroidID reads through it.
     */
    private Context context;
    /**
     * Created on the first getInstance call. Later calls return it and ignore their context
     * argument.
     */
    private static SharedPrefs instance;
    /**
     * Values stored by setLanguage. getLanguage returns 0 when neither has been saved.
     */
    public static final int THAI = 1;
    public static final int ENG = 2;
    /**
     * Language codes in the form Locale.getLanguage returns, suited to Functions.updateLanguage.
     */
    public static final String TH = "th";
    public static final String EN = "en";

    /**
     * Reads the process default Locale, not the stored int, so it reflects the last
     * Functions.updateLanguage call, or the device language before any call.
     */
    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    private SharedPrefs(Context context) {
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
        // Uses the passed context, but a named preferences file belongs to the app package, so the
        // same file opens whichever context is given.
        prefsUserData = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefs(context);
        }
        return instance;
    }

    public void setLanguage(int language) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putInt("Language", language);
        editor.apply();
    }

    public int getLanguage() {
        return prefsUserData.getInt("Language", 0);
    }

    public boolean isLogin() {
        return prefsUserData.getBoolean("isLogin", false);
    }

    public void setLogin(boolean isLogin) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putBoolean("isLogin", isLogin);
        editor.apply();
    }

    public boolean isTeamLogin() {
        return prefsUserData.getBoolean("isTeamLogin", false);
    }

    public void setTeamLogin(boolean isTeamLogin) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putBoolean("isTeamLogin", isTeamLogin);
        editor.apply();
    }

    public int getMemberId() {
        return prefsUserData.getInt("memberID", 0);
    }

    public void setMemberId(int memberId) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putInt("memberID", memberId);
        editor.apply();
    }

    public void setProfile(CheckAreeyaCardObject obj) {
        Gson gson = new Gson();
        // Gson writes obj's fields as JSON. A null obj is stored as the string "null".
        String json = gson.toJson(obj);
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putString("profile", json);
        editor.apply();
    }

    public String getProfile() {
        // An empty string means setProfile never ran or the preferences were cleared, so callers
        // need to handle it before parsing.
        return prefsUserData.getString("profile", "");
    }

    public String getTechnicalSignin() {
        return prefsUserData.getString("technical", "");
    }

    public void setTechnicalSignin(TechnicalSigninObject obj) {
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putString("technical", json);
        editor.apply();
    }

    public int getTeamId() {
        return prefsUserData.getInt("teamId", 0);
    }

    public void setTeamId(int teamId) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putInt("teamId", teamId);
        editor.apply();
    }

    public int getOrderId() {
        return prefsUserData.getInt("orderId", 0);
    }

    public void setOrderId(int orderId) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putInt("orderId", orderId);
        editor.apply();
    }

    public String getLocation() {
        return prefsUserData.getString("locationName", "");
    }

    public void setLocation(String location) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putString("locationName", location);
        editor.apply();
    }

    public String getRoomNumber() {
        return prefsUserData.getString("roomNumber", "");
    }

    public void setRoomNumber(String roomNumber) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putString("roomNumber", roomNumber);
        editor.apply();
    }

    public boolean isRepair() {
        return prefsUserData.getBoolean("isRepair", false);
    }

    public void setRepair(boolean isRepair) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putBoolean("isRepair", isRepair);
        editor.apply();
    }

    public void setPlayerId(String playerId) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putString("playerId", playerId);
        editor.apply();
    }

    public String getPlayerId() {
        return prefsUserData.getString("playerId", "");
    }

    public void setNoti(int noti) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        // The key "getNoti" differs from the method name. Changing the key string would lose
        // values already saved.
        editor.putInt("getNoti", noti);
        editor.apply();
    }

    public int getNoti() {
        return prefsUserData.getInt("getNoti", 1);
    }

    public void setNotiTeam(int notiTeam) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putInt("teamNoti", notiTeam);
        editor.apply();
    }

    public int getNotiTeam() {
        return prefsUserData.getInt("teamNoti", 1);
    }

    @SuppressLint("HardwareIds")
    public String getAndroidID() {
        // Read from system settings, not from this preferences file, so clearSharedPref does not
        // affect it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getProjectId() {
        return prefsUserData.getString("ProjectId", "");
    }

    public void setProjectId(String projectId) {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.putString("ProjectId", projectId);
        editor.apply();
    }

    public void clearSharedPref() {
        SharedPreferences.Editor editor = prefsUserData.edit();
        editor.clear();
        // commit() writes synchronously, unlike apply() in the setters, so the cleared state is on
        // disk when this returns. It removes every key, including language and login flags.
        editor.commit();
    }
}
