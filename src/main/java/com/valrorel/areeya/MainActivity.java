/*
 * Hosts the main screen: flags on the launching intent choose which screens it offers, one
 * fragment at a time fills tab_content_main, and background requests fetch a forced-update check
 * and an inbox badge count. setupUI relies on the views looked up in BindUI, so BindUI must run
 * first. With "isUser" true, each tab press builds a fresh fragment. Otherwise the tab bar is
 * hidden and a repair list is shown. Every swap here goes through switchContent, which empties the
 * back stack before replacing the fragment.
 */
package com.valrorel.areeya;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorel.areeya.custom.AbstractActivity;
import com.valrorel.areeya.custom.CompoundButtonsGroup;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.fragment.AreeyaProjectFragment;
import com.valrorel.areeya.fragment.HomeFragment;
import com.valrorel.areeya.fragment.InboxFragment;
import com.valrorel.areeya.fragment.RepairOfficalListFragment;
import com.valrorel.areeya.fragment.UserInformationFragment;
import com.valrorel.areeya.fragment.WebVierwFragment;
import com.valrorel.areeya.model.BadgeInboxObject;
import com.valrorel.areeya.model.VersionControlObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AbstractActivity {
    private CompoundButtonsGroup radioGroup;
    private RelativeLayout rlRadioGroup;
    private Bundle bundle;
    private TextView tvBadge;
    private WebView webViewGA;

    /**
     * Armed by the first back press on an empty back stack and cleared 1000 ms later, so only a
     * second press inside that window exits.
     */
    private boolean doubleBackToExitPressedOnce;

    /**
     * Sent as the role argument of the badge request: 0 on the user path, 1 on the other path.
     */
    private int userRole = 0;
    private int officialRole = 1;

    private boolean isCheckVersion = false;

    @Override
    protected int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected int bindActionbar() {
        menuLogoAndRight(R.drawable.img_iph_home_icon_refresh);
        return MENU_S;
    }

    @Override
    protected void BindUI() {
        radioGroup = (CompoundButtonsGroup) findViewById(R.id.radioGroup);
        rlRadioGroup = (RelativeLayout) findViewById(R.id.rlRadioGroup);
        tvBadge = (TextView) findViewById(R.id.tvBadge);
        webViewGA = (WebView) findViewById(R.id.webViewGA);
    }

    @Override
    protected void setupUI() {
        setGA();

        apiCheckUpdate();

        // getExtras() must be non-null here, so the launching intent has to carry extras; a
        // missing "isUser" key reads as false and takes the non-user branch.
        if (getIntent().getExtras().getBoolean("isUser")) {
            // The badge request runs asynchronously, so the count may show after the first
            // fragment is already on screen.
            apiBadegeInbox(userRole);
            switchContent(new HomeFragment());
            radioGroup.setOnCheckedChangeListener(new CompoundButtonsGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(View v) {
                    switch (v.getId()) {
                        case R.id.rbHome:
                            switchContent(new HomeFragment());
                            break;
                        case R.id.rbInbox:
                            switchContent(new InboxFragment());
                            break;
                        case R.id.rbAccount:
                            switchContent(new UserInformationFragment());
                            break;
                        case R.id.rbProject:
                            switchContent(new AreeyaProjectFragment());
                            break;
                        case R.id.rbAreeyaAndYou:
                            // The web tab uses weblink 1 with a fixed page address, while the
                            // inbox detail below uses weblink 2 with a parcelable instead.
                            bundle = new Bundle();
                            bundle.putInt("weblink", 1);
                            bundle.putString("link", "https://www.homeowner-company.example/partner-and-you/");
                            WebVierwFragment webViewfragment = new WebVierwFragment();
                            webViewfragment.setArguments(bundle);

                            switchContent(webViewfragment);
                            break;
                    }
                }
            });
        } else {
            // The tab bar is hidden on this path, so the count shows by the toolbar's bell.
            tvBadge = (TextView) findViewById(R.id.tvNotiBadge);
            // The badge callback reads tvBadge only when the response arrives, so it writes to the
            // view assigned just above.
            apiBadegeInbox(officialRole);
            switchContent(new RepairOfficalListFragment());
            rlRadioGroup.setVisibility(View.GONE);
        }

        // Checked after the role branch, so an inbox detail replaces the fragment just shown on
        // either path; the parcelable is passed through as received.
        if (getIntent().getExtras().getBoolean("isInbox")) {
            WebVierwFragment webViewfragment = new WebVierwFragment();
            Bundle myBundle = new Bundle();
            myBundle.putInt("weblink", 2);
            myBundle.putParcelable("inboxDetail", getIntent().getExtras().getParcelable("inboxDetail"));
            webViewfragment.setArguments(myBundle);
            switchContent(webViewfragment);
        }
    }

    // Loads the analytics page in a hidden WebView
    private void setGA() {
        // Scripts must run for the loaded page to do its work, even though the view is never
        // shown.
        webViewGA.getSettings().setJavaScriptEnabled(true);
        webViewGA.setWebViewClient(new WebViewClient() {
            // Every navigation is loaded again inside this same hidden WebView, and returning true
            // stops the default handling of that URL.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onLoadResource(WebView view, String url) {
            }

            public void onPageFinished(WebView view, String url) {
            }
        });

        webViewGA.loadUrl("https://care.homeowner-company.example/WebService/mobile-analytics.html");
        // Hiding the view after the load has started does not stop the page from loading.
        webViewGA.setVisibility(View.GONE);
    }


    private void apiCheckUpdate() {
        // Stays empty if the package lookup fails, and the version request is still sent with that
        // empty string.
        String verNow = "";
        try {
            verNow = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getVersionControl(verNow).enqueue(new Callback<VersionControlObject>() {
            @Override
            public void onResponse(Call<VersionControlObject> call, Response<VersionControlObject> response) {
                // A dialog appears only when the response is successful and demands a forced
                // update; every other outcome, including a null body, leaves the screen unchanged.
                if (response.body() != null && response.body().isIsSuccess()) {
                    if (response.body().isIsForceUpdate()) {

                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle(R.string.app_name)
                                .setMessage(response.body().getVersionMessage())
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Tries the store app first; if no activity handles
                                            // the market URI, the catch opens the web store page
                                            // instead.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.areeya.family")));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.areeya.family")));
                                        }
                                        // Closes this screen after sending the user to the store.
                                        finish();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionControlObject> call, Throwable t) {
                Log.e("Fail Check ver :", " is " + t.getMessage().toString());
            }
        });
    }

    private void apiBadegeInbox(int role) {
        // The badge count is requested for the player id saved in SharedPrefs and the given role.
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getBadgeInbox(SharedPrefs.getInstance(this).getPlayerId(), role).enqueue(new Callback<BadgeInboxObject>() {
            @Override
            public void onResponse(Call<BadgeInboxObject> call, Response<BadgeInboxObject> response) {
                if (response.body() != null && response.body().isIsSuccess()) {
                    if (response.body().isIsSuccess()) {
                        tvBadge.setText(String.valueOf(response.body().getBadge()));
                        // For example, a badge of 3 shows "3", while 0 or less hides the view.
                        tvBadge.setVisibility(response.body().getBadge() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BadgeInboxObject> call, Throwable t) {
            }
        });
    }

    public void switchContent(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack only queues a pop, so the count holds steady during the loop and n entries
        // queue n pops, emptying the stack.
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }

        // The replace is not added to the back stack, so after any tab switch the stack is empty
        // and back goes to the exit logic below.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.tab_content_main, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Trace: a press at 0 ms shows the toast and arms the flag, a press at 600 ms exits, and a
        // press at 1200 ms counts as a first press again.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                finish();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, R.string.onBackPressed, Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 1000);

        } else {
            // When some transaction has added entries, back pops one of them instead of starting
            // the exit sequence.
            getSupportFragmentManager().popBackStack();
        }

    }

    /**
     * Selects the tab button with this view id or, when none has it, at this position in the tab
     * bar (0 home, 1 projects), for callers outside the activity. The tab already shown stays as is.
     */
    public void setCheckId(int id) {
        radioGroup.check(id);
    }
}
