/*
 * First step of passcode setup: the PIN view fills its indicator dots as digits are typed. Once
 * the PIN is complete, it is passed as "pinCode" to ConfirmPassCodeActivity.
 */
package com.valrorel.areeya.activity;

import android.content.Intent;
import android.view.View;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractActivity;

public class SetPassCodeActivity extends AbstractActivity implements View.OnClickListener, PinLockListener {
    private IndicatorDots passCodeDots;
    private PinLockView pinLock;
    private Intent intent;

    @Override
    protected int bindActionbar() {
        menuTitleandLeft(getString(R.string.set_passcode_txt_setup_passcode), R.drawable.img_iph_register_icon_back);
        return MENU_S;
    }

    @Override
    protected void BindUI() {
        passCodeDots = (IndicatorDots) findViewById(R.id.passCodeDots);
        pinLock = (PinLockView) findViewById(R.id.pinLock);
    }

    @Override
    protected void setupUI() {
        pinLock.attachIndicatorDots(passCodeDots);
        pinLock.setPinLockListener(this);
        setClickLeft(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_set_pass_code;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                onBackPressed();
                break;
        }
    }

    /**
     * The view is reset after the confirm screen starts, so going back shows empty dots and a
     * fresh PIN must be typed.
     */
    @Override
    public void onComplete(String pin) {
        intent = new Intent(this, ConfirmPassCodeActivity.class);
        intent.putExtra("pinCode", pin);
        startActivity(intent);
        pinLock.resetPinLockView();
    }

    /**
     * Required by PinLockListener; clearing the PIN needs no action on this screen.
     */
    @Override
    public void onEmpty() {

    }

    /**
     * Required by PinLockListener; each typed digit is tracked by the attached dots, not here.
     */
    @Override
    public void onPinChange(int pinLength, String intermediatePin) {

    }
}
