/*
 * Shows the forgot-password layout with a back icon in the bar. This activity listens for clicks
 * on the back icon and on the send-again text, and onClick routes the left icon to a back press.
 */
package com.valrorel.areeya.activity;

import android.view.View;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractActivity;

public class ForgotPasswordActivity extends AbstractActivity implements View.OnClickListener {
    private TextView tvSendPasswordAgain;

    @Override
    protected int setContentView() {


        return R.layout.activity_forgot_password;
    }

    @Override
    protected int bindActionbar() {
        menuTitleandLeft(getString(R.string.forgot_password_txt_forgotpassword),R.drawable.img_iph_register_icon_back);

        return MENU_S;
    }

    @Override
    protected void BindUI() {
        // setupUI sets a listener on this view, so it must already be bound.
        tvSendPasswordAgain = (TextView) findViewById(R.id.tvSendPasswordAgain);

    }

    @Override
    protected void setupUI() {
        setClickLeft(this);
        tvSendPasswordAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgLeft:
                onBackPressed();
                break;
        }
    }
}
