/*
 * Base activity that builds each screen in a fixed order. It inflates the subclass's layout,
 * applies the app fonts to every text view and prepares a loading dialog that cannot be cancelled.
 * It then finds the shared toolbar views and shows or hides the bar, and finally lets the subclass
 * bind and set up its UI. Before any of this, the base context is wrapped with a Locale from the
 * stored language. The other public methods are toolbar presets and setters that subclasses call
 * to choose which toolbar views are visible and to set their icons, title and click handlers.
 */
package com.valrorel.areeya.custom;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorel.areeya.R;

import java.util.Locale;

public abstract class AbstractActivity extends AppCompatActivity {
    /**
     * Created in onCreate before BindUI and setupUI, so subclasses can show it from either; the
     * back key does not dismiss it.
     */
    protected ProgressDialog progressDialog;
    private LinearLayout rlAction; // Action bar
    /**
     * Holds the value returned by bindActionbar; any value other than MENU_S and MENU_H leaves the
     * bar's visibility unchanged.
     */
    private int menuType = 0;
    public final static int MENU_S = 0;
    public final static int MENU_H = 1;

    /**
     * Returns the layout resource id that onCreate inflates first. The layout must contain the
     * toolbar ids looked up in defaultActionBar, because the toolbar methods use those views
     * without null checks.
     */
    protected abstract int setContentView();

    protected abstract void setupUI();

    /**
     * Called before setupUI and after the toolbar views are found, so it can already use the
     * toolbar setters.
     */
    protected abstract void BindUI();

    /**
     * Expected to return MENU_S or MENU_H; defaultActionBar shows or hides the bar by it.
     */
    protected abstract int bindActionbar();

    protected ImageView imgLogo, btnLeft, btnRight, btnNoti; // ActionBarMenu
    protected TextView txtMenu, txtBadge; // ActionBarMenu
    protected RelativeLayout rlNoti; // Noti layout

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the font pass and the toolbar lookups, because both
        // search its view tree.
        setContentView(setContentView());
        new Fonts(this).SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));
        setProgressDialog();
        defaultActionBar();
        BindUI();
        setupUI();

    }

    private void defaultActionBar() {
        rlAction = (LinearLayout) findViewById(R.id.mToolBar);
        btnRight = (ImageView) findViewById(R.id.imgRight);
        btnLeft = (ImageView) findViewById(R.id.imgLeft);
        imgLogo = (ImageView) findViewById(R.id.imgLogo);
        txtMenu = (TextView) findViewById(R.id.tvTitle);
        btnNoti = (ImageView) findViewById(R.id.imgNoti);
        rlNoti = (RelativeLayout) findViewById(R.id.rlNoti);
        txtBadge = (TextView) findViewById(R.id.tvBadge);

        // The subclass's bindActionbar tells whether the bar is shown (MENU_S) or hidden (MENU_H).
        menuType = bindActionbar();
        switch (menuType) {
            case MENU_S:
                showActionBar();
                break;
            case MENU_H:
                hideActionBar();
                break;
            default:
                break;
        }
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Now Loading...");
        progressDialog.setCancelable(false);

    }

    public void hideActionBar() {
        rlAction.setVisibility(View.GONE);
    }

    public void showActionBar() {
        rlAction.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Each activity's base context is replaced with one that MyContextWrapper builds from a
        // Locale for the language stored through SharedPrefs.
        super.attachBaseContext(MyContextWrapper.wrap(base, new Locale(SharedPrefs.getCurrentLanguage())));
    }

    public void setActionBarColor(int color) {
        // color is a packed color value, not a resource id.
        rlAction.setBackgroundColor(color);
    }

    public void setTextActionBar(String txt) {
        txtMenu.setText(txt);
    }

    public void setTextTitleColor(int color) {
        txtMenu.setTextColor(color);
    }

    public void statusMenuLeft(int status) {
        // status is a View visibility constant such as View.VISIBLE or View.GONE.
        btnLeft.setVisibility(status);
    }

    public void statusMenuRight(int status) {
        btnRight.setVisibility(status);
    }

    public void statusTextTitle(int status) {
        txtMenu.setVisibility(status);
    }

    public void setIconMenuLeft(int rID) {
        btnLeft.setImageResource(rID);
    }

    public void setIconMenuRight(int rID) {
        btnRight.setImageResource(rID);
    }

    public void setClickLeft(View.OnClickListener listener) {
        this.btnLeft.setOnClickListener(listener);
    }

    public void setClickRight(View.OnClickListener listener) {
        this.btnRight.setOnClickListener(listener);
    }

    public void setClickNoti(View.OnClickListener listener) {
        this.btnNoti.setOnClickListener(listener);
    }

    /**
     * Each preset below sets the visibility of some toolbar views. Views a preset does not touch
     * keep whatever an earlier preset or setter gave them.
     */
    public void menuLogoAndRight(int rIDR) {
        btnLeft.setVisibility(View.GONE);
        txtMenu.setVisibility(View.GONE);
        imgLogo.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(rIDR);
        rlNoti.setVisibility(View.GONE);
    }

    public void menuLogoAndFull(int rIDL, int rIDR) {
        btnLeft.setVisibility(View.VISIBLE);
        txtMenu.setVisibility(View.GONE);
        imgLogo.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnLeft.setImageResource(rIDL);
        btnRight.setImageResource(rIDR);
        rlNoti.setVisibility(View.GONE);
    }

    /**
     * The only preset that shows rlNoti; the title is shown as given, without upper-casing.
     */
    public void menuNoti(int rIDL, int rIDR, String title) {
        btnLeft.setVisibility(View.VISIBLE);
        txtMenu.setVisibility(View.VISIBLE);
        imgLogo.setVisibility(View.GONE);
        txtMenu.setText(title);
        btnRight.setVisibility(View.VISIBLE);
        rlNoti.setVisibility(View.VISIBLE);
        btnLeft.setImageResource(rIDL);
        btnRight.setImageResource(rIDR);
    }

    /**
     * Leaves imgLogo and txtMenu as they were.
     */
    public void menuImageAndLeft(int rIDL) {
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);
        btnLeft.setImageResource(rIDL);
        rlNoti.setVisibility(View.GONE);
    }

    public void menuTitle(String title) {
        imgLogo.setVisibility(View.GONE);
        txtMenu.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);
        btnLeft.setVisibility(View.GONE);
        // The title is upper-cased with the default locale, and a null title throws
        // NullPointerException.
        txtMenu.setText(title.toUpperCase());
        rlNoti.setVisibility(View.GONE);
    }

    public void menuTitleandLeft(String title, int rIDL) {
        imgLogo.setVisibility(View.GONE);
        txtMenu.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setImageResource(rIDL);
        txtMenu.setText(title.toUpperCase());
        rlNoti.setVisibility(View.GONE);
    }

    public void menuTitleandRight(String title, int rIDR) {
        imgLogo.setVisibility(View.GONE);
        txtMenu.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.GONE);
        btnRight.setImageResource(rIDR);
        txtMenu.setText(title.toUpperCase());
        rlNoti.setVisibility(View.GONE);
    }

    /**
     * The right icon comes before the left one in the parameters, unlike menuLogoAndFull and
     * menuFull.
     */
    public void menuTitleandFull(String title, int rIDR, int rIDL) {
        imgLogo.setVisibility(View.GONE);
        txtMenu.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setImageResource(rIDR);
        btnLeft.setImageResource(rIDL);
        txtMenu.setText(title.toUpperCase());
        rlNoti.setVisibility(View.GONE);
    }

    /**
     * Like menuImageAndLeft, it does not touch imgLogo or txtMenu.
     */
    public void menuFull(int rIDL, int rIDR) {
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnLeft.setImageResource(rIDL);
        btnRight.setImageResource(rIDR);
        rlNoti.setVisibility(View.GONE);
    }
}
