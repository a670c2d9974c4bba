/*
 * Shows a fixed forgot-password layout with a titled bar whose left back icon returns to the
 * previous screen.
 */
package com.valrorel.areeya.activity;

import android.view.View;

import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractActivity;

public class ForgotPassActivity extends AbstractActivity {
    @Override
    protected int setContentView() {
        return R.layout.activity_forgot_pass;
    }

    @Override
    protected void setupUI() {
        // The title is set here in setupUI, unlike the other screens that set it in bindActionbar.
        menuTitleandLeft(getString(R.string.forgot_password_txt_forgotpassword),R.drawable.img_iph_register_icon_back);
        setClickLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
    }

    @Override
    protected void BindUI() {

    }

    @Override
    protected int bindActionbar() {
        return MENU_S;
    }

}
