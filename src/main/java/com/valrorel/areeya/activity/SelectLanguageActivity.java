/*
 * Lets the user pick Thai or English. The choice is applied to the application locale and stored
 * in SharedPrefs, and the screen then hands over to project selection.
 */
package com.valrorel.areeya.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractActivityNormal;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;

public class SelectLanguageActivity extends AbstractActivityNormal implements View.OnClickListener {

    private TextView tvLanguageThai, tvLanguageEnglish;

    private Intent intent;

    @Override
    protected void BindUI() {
        tvLanguageThai = (TextView) findViewById(R.id.tvLanguageThai);
        tvLanguageEnglish = (TextView) findViewById(R.id.tvLanguageEnglish);
    }

    @Override
    protected void setupUI() {
        tvLanguageThai.setOnClickListener(this);
        tvLanguageEnglish.setOnClickListener(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_select_language;
    }

    /**
     * Each choice switches the locale at once through Functions.updateLanguage and also saves the
     * matching SharedPrefs code. Finishing afterwards keeps this screen out of the back stack.
     * Clicks on any other view fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLanguageEnglish:
                Functions.updateLanguage(getApplicationContext(), "en");
                SharedPrefs.getInstance(this).setLanguage(SharedPrefs.ENG);
                intent = new Intent(SelectLanguageActivity.this, ChooseProjectActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.tvLanguageThai:
                Functions.updateLanguage(getApplicationContext(), "th");
                SharedPrefs.getInstance(this).setLanguage(SharedPrefs.THAI);
                intent = new Intent(SelectLanguageActivity.this, ChooseProjectActivity.class);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }

    }
}
