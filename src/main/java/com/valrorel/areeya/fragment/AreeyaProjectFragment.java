/*
 * Loads a list of projects from a Retrofit service in the user's saved language and shows them in
 * a RecyclerView, with a progress bar until data arrives. setupUI creates the backing list, hands
 * it to a new adapter and then enqueues the request. The callback appends into that same list and
 * notifies the adapter, so the fragment and the adapter share one ArrayList. Tapping a row's web
 * link opens WebVierwFragment with that link.
 */
package com.valrorel.areeya.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.AreeyaProjectAdapter;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ProjectAreeyaObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AreeyaProjectFragment extends AbstractFragment {

    private RecyclerView recyclerView;
    private AreeyaProjectAdapter adapter;
    /**
     * Shared with the adapter: the response callback fills this instance and then notifies, so it
     * must not be replaced after setAdapter has run.
     */
    private ArrayList<ProjectAreeyaObject.PageListBean> arrayList;
    private ProgressBar progressBar;
    private TextView tvError;
    @Override
    protected int setContentView() {
        return R.layout.fragment_areeya_project;
    }

    @Override
    protected void BindUI(View view) {
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).menuTitle(getString(R.string.txtProjectAreeya));
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        tvError = view.findViewById(R.id.tvError);
    }

    @Override
    protected void setupUI() {
        // Created before setAdapter so that the adapter receives this instance, which the callback
        // later fills.
        arrayList = new ArrayList<>();
        // The list stays hidden behind the progress bar until a successful response swaps the two.
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        setAdapter();
        apiAreeyaProject();
    }

    private void apiAreeyaProject() {

        // The call is asynchronous. The language stored in SharedPrefs is sent as the only request
        // parameter.
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class)
                .getProjectAreeya(SharedPrefs.getInstance(activity).getLanguage())
                .enqueue(new Callback<ProjectAreeyaObject>() {
                    @Override
                    public void onResponse(Call<ProjectAreeyaObject> call, Response<ProjectAreeyaObject> response) {
                        // If the HTTP call fails or the body reports no success, nothing changes:
                        // the progress bar stays visible and no error text is shown.
                        if (response.isSuccessful()) {
                            if (response.body().isIsSuccess()) {
                                ProjectAreeyaObject projectAreeyaObject = response.body();

                                // Appends rather than replaces. Each run of setupUI starts from a
                                // fresh list, so entries are not doubled.
                                arrayList.addAll(projectAreeyaObject.getPageList());
                                adapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProjectAreeyaObject> call, Throwable t) {
                        // Only a network or parsing failure reaches here, and it is the only path
                        // that shows the error text.
                        tvError.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }

    private void setAdapter() {
        adapter = new AreeyaProjectAdapter(activity, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnWebClickListener(new AreeyaProjectAdapter.OnWebClickListener() {
            @Override
            public void setOnWebClick(String link) {

                Bundle bundle = new Bundle();
                // These three keys are the arguments handed to WebVierwFragment: the link of the
                // tapped row, a flag of 1 and a fixed Thai header.
                bundle.putInt("weblink", 1);
                bundle.putString("link", link);
                bundle.putString("headerAndBack", "รายละเอียดโครงการ");
                replaceChlidFragment(new WebVierwFragment(), bundle);

            }
        });
    }
}
