/*
 * Shows the logged-in member's history of one of three kinds, picked in a spinner, as a paged list
 * loaded from the server. Picking a kind, tapping the action-bar refresh or pulling down clears
 * the shared list, resets the page to 1 and requests page 1. Pulling up asks for the next page and
 * appends its rows. Every request goes through apiShowHistory, whose callback appends the returned
 * rows and stops the refresh indicator and progress dialog. Tapping a row opens a detail screen
 * chosen by historyType: a child fragment for type 1 and an activity for types 2 and 3.
 */
package com.valrorel.areeya.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.activity.ChooseProjectActivity;
import com.valrorel.areeya.activity.ComplainActivity;
import com.valrorel.areeya.activity.SuggestionActivity;
import com.valrorel.areeya.adapter.CustomAdapter;
import com.valrorel.areeya.adapter.RepairHistoryListAdapter;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.HistoryObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairHistoryListFragment extends AbstractFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private Spinner spinner;
    private RelativeLayout rlRepairList;
    private TextView tvTitleList;
    private LinearLayout llUserNotLogin;
    private TextView tvLogin;
    private SwipyRefreshLayout swipeLayout;
    private ProgressDialog progressDialog;

    private Intent intent;
    private EditText edtSearch;

    private HistoryObject historyObject;
    private RepairHistoryListAdapter adapter;

    /**
     * Set only in onItemSelected and read by the row click listener to pick the detail screen;
     * refresh and paging read the spinner position instead.
     */
    private int historyType = 1; // 1 = repair ,2 = complain, 3 = suggestion

    /**
     * Order must match iconList and the history types: index i is shown for type i + 1.
     * onItemSelected compares the title against these same literals, so a label changed here must
     * also change there or the selection loads nothing.
     */
    private String[] repairList = new String[]{"รายการแจ้งซ่อม",
            "รายการร้องเรียน",
            "ข้อเสนอแนะทีมงาน"};
    /**
     * Paired by index with repairList in the spinner's CustomAdapter, so both arrays must keep the
     * same length.
     */
    private int[] iconList = new int[]{R.drawable.img_icon_repair_repair,
            R.drawable.img_icon_repair_complaints,
            R.drawable.img_icon_repair_suggestion};

    /**
     * Backing list shared with the adapter. It is cleared, and the adapter told, before every
     * page-1 request and appended to on each successful response.
     */
    private ArrayList<HistoryObject.HistoryListBean> arrayList = new ArrayList<>();

    /**
     * Last page asked for by pull-up; it is reset to 1 wherever the list is cleared for page 1.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.fragment_repair_history_list;
    }

    @Override
    protected void BindUI(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        rlRepairList = (RelativeLayout) view.findViewById(R.id.rlRepairList);
        tvTitleList = (TextView) view.findViewById(R.id.tvTitleList);
        llUserNotLogin = (LinearLayout) view.findViewById(R.id.llUserNotLogin);
        tvLogin = (TextView) view.findViewById(R.id.tvLogin);
        swipeLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipe_layout);

    }

    /**
     * Order matters: progressDialog must exist before setSpinner, because attaching the selection
     * listener can fire onItemSelected for the first entry and call apiShowHistory at once;
     * setAdapter also runs before that so the list adapter exists when the response arrives.
     */
    @Override
    protected void setupUI() {
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).menuLogoAndFull(R.drawable.img_iph_register_icon_back, R.drawable.img_iph_home_icon_refresh);
        ((MainActivity) activity).setClickRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                // Spinner positions 0..2 map to history types 1..3, so with the second entry
                // selected this requests type 2, page 1.
                apiShowHistory(spinner.getSelectedItemPosition() + 1, 1);
            }
        });
        ((MainActivity) activity).setClickLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("loading...");
        // A logged-out user still gets the list, spinner and swipe wired below; checkLogin only
        // changes which views are visible.
        checkLogin();
        setAdapter();
        setSpinner();
        setSwipy();

        rlRepairList.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    private void setSwipy() {
        swipeLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP is a pull-down, which restarts from page 1 for the current spinner entry.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    arrayList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    // Each case repeats the position + 1 mapping that the refresh button computes
                    // directly; a position outside 0..2 sends no request.
                    switch (spinner.getSelectedItemPosition()) {
                        case 0://แจ้งซ่อม
                            arrayList.clear();
                            apiShowHistory(1, 1);
                            break;

                        case 1://แจ้งร้องเรียน
                            arrayList.clear();
                            apiShowHistory(2, 1);
                            break;

                        case 2:
                            arrayList.clear();
                            apiShowHistory(3, 1);
                            break;

                    }

                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // BOTTOM is a pull-up. The page is bumped before the call, so after two
                    // pull-ups from a fresh load it is 3 and page 3's rows are appended after the
                    // existing ones. The bump stays even if that request fails.
                    page = page + 1;
                    switch (spinner.getSelectedItemPosition()) {
                        case 0://แจ้งซ่อม
                            apiShowHistory(1, page);
                            break;

                        case 1://แจ้งร้องเรียน
                            apiShowHistory(2, page);
                            break;

                        case 2:
                            apiShowHistory(3, page);
                            break;

                    }
                }
            }
        });

    }

    private void setSpinner() {
        CustomAdapter adapter = new CustomAdapter(activity, iconList, repairList);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The title is set first and then read back, so the branch below is chosen by the
                // label string rather than by the position.
                tvTitleList.setText(repairList[position]);
                String selectedName = tvTitleList.getText().toString();
                page = 1;
                if (selectedName.equals("รายการแจ้งซ่อม")) {
                    arrayList.clear();
                    apiShowHistory(1, 1);
                    historyType = 1;

                } else if (selectedName.equals("รายการร้องเรียน")) {
                    arrayList.clear();
                    apiShowHistory(2, 1);
                    historyType = 2;

                } else if (selectedName.equals("ข้อเสนอแนะทีมงาน")) {
                    arrayList.clear();
                    apiShowHistory(3, 1);
                    historyType = 3;

                }
                // The rows of the previous type are gone even if the request fails.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setAdapter() {
        // The adapter holds arrayList itself, so every clear or addAll on that list must be
        // followed by a notify call for the RecyclerView to match.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RepairHistoryListAdapter(activity, arrayList);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickedListener(new RepairHistoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HistoryObject.HistoryListBean bean) {
                // For type 1 the row is passed under the key "history" to a RepairItemsFragment in
                // this fragment's child area, and that fragment reads it back with Parcels.unwrap.
                switch (historyType) {
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("history", Parcels.wrap(bean));
                        replaceChlidFragment(new RepairItemsFragment(), bundle);
                        break;
                    case 2:
                        // Types 2 and 3 pass the same row under the same "history" extra to a
                        // separate activity.
                        intent = new Intent(activity, ComplainActivity.class);
                        intent.putExtra("history", Parcels.wrap(bean));
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(activity, SuggestionActivity.class);
                        intent.putExtra("history", Parcels.wrap(bean));
                        startActivity(intent);
                        break;
                }


            }
        });


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The whole title row opens the spinner's dropdown, so a tap anywhere on it acts like
            // a tap on the spinner.
            case R.id.rlRepairList://spinner
                spinner.performClick();
                break;

            case R.id.tvLogin:
                intent = new Intent(activity, ChooseProjectActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a ChooseProjectActivity already in the task
                // instead of stacking a new one. Finishing this activity takes the history screen
                // off the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                activity.finish();

                break;
        }
    }

    /**
     * Sends the member id, language, type and page. The page parameter shadows the field, so
     * callers pass the page explicitly. The dialog is shown before enqueueing and dismissed in
     * both callbacks.
     */
    private void apiShowHistory(int history_type, int page) {

        progressDialog.show();

        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getHistory(
                SharedPrefs.getInstance(activity).getMemberId(),
                SharedPrefs.getInstance(activity).getLanguage(),
                history_type,
                page

        ).enqueue(new Callback<HistoryObject>() {
            @Override
            public void onResponse(Call<HistoryObject> call, Response<HistoryObject> response) {

                swipeLayout.setRefreshing(false);
                // Only a successful body's rows are appended. Nothing here clears the list, so
                // callers clear it first when they load page 1.
                if (response.isSuccessful() && response.body().isIsSuccess()) {

                    historyObject = response.body();
                    arrayList.addAll(historyObject.getHistoryList());
                    adapter.notifyDataSetChanged();

                } else {
                    // An HTTP 400 shows a generic retry message, and a body marked unsuccessful
                    // shows the server's own error text. Any other failed response shows nothing.
                    if (response.raw().code() == 400) {
                        Functions.setAlertDialog(activity.getString(R.string.txtError_tryAgain), activity);
                    } else if (response.body() != null && !response.body().isIsSuccess()) {
                        Functions.setAlertDialog(response.body().getErrMessage(), activity);
                    }
                }


                progressDialog.dismiss();


            }

            @Override
            public void onFailure(Call<HistoryObject> call, Throwable t) {
                // A network failure only stops the indicators; no message is shown.
                swipeLayout.setRefreshing(false);
                progressDialog.dismiss();
            }
        });

    }

    private void checkLogin() {
        // The list stays visible in both branches; only the spinner row and the login prompt swap.
        if (SharedPrefs.getInstance(activity).isLogin()) {
            rlRepairList.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            llUserNotLogin.setVisibility(View.GONE);
        } else {
            rlRepairList.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            llUserNotLogin.setVisibility(View.VISIBLE);
        }
    }

}
