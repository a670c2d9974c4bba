package com.valrorel.areeya.custom;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import java.util.Locale;

/**
 * Base activity without the shared action bar.
 */
public abstract class AbstractActivityNormal extends AppCompatActivity {

    protected  abstract  int setContentView();
    protected abstract void BindUI();
    protected  abstract  void setupUI();
    /**
     * Each activity has its own dialog, made on its own window.
     */
    protected  ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentView());
        new Fonts(this).SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));
        BindUI();
        setupUI();
        // The dialog is created after setupUI, so BindUI and setupUI would see null.
        setProgressDialog();
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MyContextWrapper.wrap(base, new Locale(SharedPrefs.getCurrentLanguage())));
    }
}
