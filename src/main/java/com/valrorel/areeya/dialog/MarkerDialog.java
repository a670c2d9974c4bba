/*
 * Shows a pin's cover image and title in a full-width dialog. When the traffic link is tapped, it
 * asks the system to view a directions URL that runs from the position given at construction to
 * the pin's own coordinates. onCreate sizes the window, then BindUI looks up the views and Setup
 * fills them, so Setup must run after BindUI.
 */
package com.valrorel.areeya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.model.PinMapObject;

public class MarkerDialog extends Dialog implements View.OnClickListener {
    private PinMapObject.PinMapListBean pinMapList;
    private Activity activity;
    private ImageView imgCover;
    private TextView tvProject, tvDetail, tvRequestTraffic;
    private Double latitude;
    private Double longitude;

    /**
     * The latitude and longitude are the start point of the directions. They are boxed Doubles, so
     * a null one would be written into the URL as the text null.
     */
    public MarkerDialog(Activity activity, PinMapObject.PinMapListBean pinMapList, Double latitude, Double longitude) {
        super(activity);
        this.activity = activity;
        this.pinMapList = pinMapList;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_marker_detail);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every other window setting and changes only
        // the size.
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        BindUI();
        Setup();
    }

    private void Setup() {
        Functions.glideImageDefault(activity, pinMapList.getCoverImage(), imgCover);

        tvProject.setText(pinMapList.getTitle());
        tvRequestTraffic.setOnClickListener(this);

    }

    private void BindUI() {
        tvProject = (TextView) findViewById(R.id.tvProject);
        tvDetail = (TextView) findViewById(R.id.tvDetailMore);
        tvRequestTraffic = (TextView) findViewById(R.id.tvRequestTraffic);
        imgCover = (ImageView) findViewById(R.id.imgCover);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRequestTraffic:
                // Open directions from the current position to the pin
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + pinMapList.getLatitude() + "," + pinMapList.getLongitude()));
                activity.startActivity(intent);
                break;
        }

    }
}
