package com.valrorel.areeya.custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrorel.areeya.R;

/**
 * Base of the screens shown in MainActivity's tab_content_main. Each time the view is created it
 * inflates the layout, sets activity and progressDialog, then runs BindUI and setupUI.
 */
public abstract class AbstractFragment extends Fragment {
    protected Activity activity;
    protected ProgressDialog progressDialog;

    protected abstract int setContentView();

    protected abstract void BindUI(View rootView);

    protected abstract void setupUI();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View rootView = inflater.inflate(setContentView(), container, false);
        if (rootView instanceof ViewGroup) {
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) rootView);
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Now Loading...");
        progressDialog.setCancelable(false);
        BindUI(rootView);
        setupUI();
        return rootView;
    }

    /**
     * Shows the fragment in place of the current screen, with bundle as its arguments when not
     * null. It goes on the back stack, so Back returns to the screen before.
     */
    protected void replaceChlidFragment(Fragment fragment, Bundle bundle) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.tab_content_main, fragment)
                .addToBackStack(null)
                .commit();
    }
}
