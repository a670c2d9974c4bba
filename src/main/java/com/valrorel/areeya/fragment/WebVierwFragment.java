/*
 * Shows a web page or an HTML body in a WebView, choosing the source and the action bar from the
 * "weblink" argument. Value 1 loads "link" behind a back arrow, 2 and 3 unwrap an inbox item with
 * Parceler, report it as read and show its HTML, and 4 loads "link" under the title from "title".
 * A non-null "headerAndBack" argument then replaces the action-bar title and the back handler.
 * Without arguments the WebView stays empty.
 */
package com.valrorel.areeya.fragment;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.InboxByIdObject;
import com.valrorel.areeya.model.InboxObjectBase;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.util.Locale;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebVierwFragment extends AbstractFragment implements View.OnClickListener {

    private WebView webView;

    @Override
    protected void BindUI(View view) {
        webView = view.findViewById(R.id.webView);
    }

    @Override
    protected void setupUI() {
        ((MainActivity) activity).hideActionBar();
        // JavaScript is enabled, and overview mode fits the loaded page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The locale is reapplied only on API level 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            checkLanguage();
        }
        if (getArguments() != null){
            // A weblink value outside 1 to 4, or a missing one, which getInt reads as 0, loads no
            // content.
            switch (getArguments().getInt("weblink")){

                case 1:
                    ((MainActivity) activity).menuImageAndLeft(R.drawable.img_iph_register_icon_back);
                    ((MainActivity) activity).setClickLeft(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.onBackPressed();
                        }
                    });
                    setWebview(getArguments().getString("link"));
                    break;

                case 2:
                    ((MainActivity) activity).menuTitleandRight(getString(R.string.txtInbox), R.drawable.img_iph_home_icon_refresh);
                    // The "inboxDetail" key holds a Parcels-wrapped InboxByIdObject in case 2 but
                    // an InboxObjectBase in case 3, so the caller must wrap the type that matches
                    // the weblink value.
                    InboxByIdObject inboxByIdObject = Parcels.unwrap(getArguments().getParcelable("inboxDetail"));
                    apiReadInbox(inboxByIdObject.getInboxId());
                    setHtmlData(inboxByIdObject.getDescription());
                    break;

                case 3:
                    ((MainActivity) activity).menuTitleandLeft(getString(R.string.txtInbox), R.drawable.img_iph_register_icon_back);
                    ((MainActivity) activity).setClickLeft(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.onBackPressed();
                        }
                    });
                    InboxObjectBase inbocObject = Parcels.unwrap(getArguments().getParcelable("inboxDetail"));
                    apiReadInbox(inbocObject.inboxId);
                    setHtmlData(inbocObject.getDesc_detail());
                    break;

                case 4:
                    ((MainActivity) activity).menuTitleandLeft(getArguments().getString("title"), R.drawable.img_iph_register_icon_back);
                    ((MainActivity) activity).setClickLeft(this);
                    setWebview(getArguments().getString("link"));
                    break;
            }

            // This runs after the switch, so it overrides the title and back handler set by any
            // case.
            if (getArguments().getString("headerAndBack") != null){
                ((MainActivity) activity).menuTitleandLeft(getArguments().getString("headerAndBack"), R.drawable.img_iph_register_icon_back);
                ((MainActivity) activity).setClickLeft(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * The client keeps navigation inside the WebView: it loads each clicked URL itself and returns
     * true, so no external browser is opened.
     */
    private void setWebview(String link){
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) { }

            @Override
            public void onPageFinished(WebView view, String url) { }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(link);
        webView.reload();
    }

    private void setHtmlData(String data){
        // The HTML is loaded as UTF-8 with empty base and history URLs.
        webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }

    /**
     * The read request runs in the background, and both callbacks are empty, so its outcome does
     * not affect what is displayed.
     */
    private void apiReadInbox(int id){
        Call<ComplainImageObject> callReadInbox = RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getReadInbox(id);
        callReadInbox.enqueue(new Callback<ComplainImageObject>() {
            @Override
            public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {

            }

            @Override
            public void onFailure(Call<ComplainImageObject> call, Throwable t) {

            }
        });

    }

    /**
     * Maps a default language of "th" to "TH", and every other language to "EN".
     */
    public void checkLanguage() {
        if (Locale.getDefault().getLanguage().toString().equals("th")) {
            Functions.updateLanguage(activity, "TH");
        } else {
            Functions.updateLanguage(activity, "EN");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgLeft:
                activity.onBackPressed();
                break;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_web_vierw;
    }
}
