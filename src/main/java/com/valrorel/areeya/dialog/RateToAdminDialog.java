/*
 * Lets the user rate a finished repair job and leave a comment, then posts the result to the
 * server and closes on success. onCreate binds the views, wires the rating bar and the confirm
 * button, and copies the team name and average rate into the header. Confirm writes the status,
 * rating and comment into the request object given at construction and enqueues the update call. A
 * progress dialog covers the request until either callback arrives. The dialog cannot be
 * cancelled, so it stays up until the server reports success.
 */
package com.valrorel.areeya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.HistoryByIdObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateToAdminDialog extends Dialog implements View.OnClickListener {
    private ImageView imgCover;
    private Activity activity;
    private TextView tvRate, tvConfirm, tvTeamName, tvRateName;
    private RatingBar ratingBar;
    private ProgressDialog progressDialog;
    private EditText edtComment;
    /**
     * Request body supplied by the caller. setJson fills it in place, so the caller's object
     * carries the rating and comment afterward.
     */
    private JsonParaObject jsonParaObject;
    private HistoryByIdObject.RepairListBean historyObject;


    public RateToAdminDialog(@NonNull Activity context, JsonParaObject jsonParaObject, HistoryByIdObject.RepairListBean repairListBean) {
        super(context);
        activity = context;
        this.jsonParaObject = jsonParaObject;
        this.historyObject = repairListBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_admin);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Back presses and outside taps cannot close it; only a successful update dismisses it.
        setCancelable(false);
        window.setAttributes(wlp);
        BindUI();
        Setup();
        setDetail();
    }

    private void setDetail() {
        tvTeamName.setText(historyObject.getTeamName());
        tvRateName.setText(historyObject.getAvgRate());
    }

    private void Setup() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        Functions.glideImageCircle(activity, R.drawable.img_iph_banner, imgCover);

        // Each change, by the user or in code, shows a toast and reformats the rating label with
        // the float value, for example 3.5 for three and a half stars.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Toast.makeText(activity, "Rate = " + String.valueOf(rating), Toast.LENGTH_SHORT).show();
                tvRate.setText(activity.getString(R.string.rate_dialog_txtRate, rating));
            }
        });
        tvConfirm.setOnClickListener(this);
    }

    private void BindUI() {
        imgCover = (ImageView) findViewById(R.id.imgCover);
        ratingBar = (RatingBar) findViewById(R.id.rateBar);
        tvRate = (TextView) findViewById(R.id.tvRate);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        edtComment = (EditText) findViewById(R.id.edtComment);
        tvTeamName = (TextView) findViewById(R.id.tvTeamName);
        tvRateName = (TextView) findViewById(R.id.tvRateName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                apiUpdateStatus(setJson());
                break;
        }
    }

    /**
     * Sets type status 1, the rating as text and the comment each time confirm is tapped. A rating
     * of 4 becomes the string 4.0, because String.valueOf is applied to the float.
     */
    public JsonParaObject setJson() {
        jsonParaObject.setTypeStatus(1);
        jsonParaObject.setRateRepair(String.valueOf(ratingBar.getRating()));
        jsonParaObject.setComment(edtComment.getText().toString());
        return jsonParaObject;
    }

    private void apiUpdateStatus(JsonParaObject jsonPara) {
        // Shown before the call is enqueued; both callbacks dismiss it first, so it never outlives
        // the request.
        progressDialog.show();
        RetrofitService service = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        Call<ComplainImageObject> call = service.postUpdateStatus(jsonPara);
        call.enqueue(new Callback<ComplainImageObject>() {
            @Override
            public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // When the server answers but reports failure, the dialog stays open and shows
                    // the returned error message.
                    if (response.body().isIsSuccess()) {
                        dismiss();
                    } else {
                        Functions.setAlertDialog(response.body().getErrMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<ComplainImageObject> call, Throwable t) {
                progressDialog.dismiss();
                // Network or parsing failures show a generic error and leave the dialog open for
                // another try.
                Functions.setAlertDialog(activity.getString(R.string.txtError), activity);
            }
        });
    }
}
