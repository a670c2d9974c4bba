/*
 * Every time the view is created, setupUI wires the toolbar, builds a new adapter over the kept
 * arrayList, hooks the pull listener and calls reload, so coming back from a detail screen starts
 * again at page 1. Orders arrive from getTechnicalHistory one page at a time and are appended to
 * arrayList, while reload first empties the list and resets page. Once per fragment instance the
 * OneSignal ids are stored and sent to postRegisTechnical. Both calls are enqueued, so their
 * results come back later through their callbacks.
 */
package com.valrorel.areeya.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.onesignal.OneSignal;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.TechnicalHistoryListAdapter;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.TechnicalHistoryObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The technician's home: the signed-in team's repair orders. Pull down reloads page 1, and pull up
 * appends the next page. A row opens DetailRepairOfficeFragment; the toolbar leads to the team's
 * inbox (bell) and profile settings (right icon), and its left icon reloads.
 */
public class RepairOfficalListFragment extends AbstractFragment {
    private RecyclerView recyclerView;
    private RelativeLayout rlRepairList;
    private LinearLayout llUserNotLogin;
    private SwipyRefreshLayout swipeLayout;
    private TechnicalHistoryListAdapter adapter;

    /**
     * RepaieStatus filter sent with every request; empty asks for orders of every status.
     */
    private static final String ALL_STATUS = "";

    /**
     * Outlives the view. reload empties it and each good page adds to it, and every change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<TechnicalHistoryObject.HistoryListBean> arrayList = new ArrayList<>();
    /**
     * The last page asked for. After reload it is 1, two pull-ups make it 2 and then 3, and a
     * pull-down sets it back to 1.
     */
    private int page = 1;
    /**
     * Held on the fragment instance, which lives on in the back stack while its view is destroyed,
     * so the ids handler is added once even though setupUI runs on every view creation.
     */
    private boolean isRegistered;

    @Override
    protected int setContentView() {
        // Shares the member history layout; its type picker and sign-in prompt are hidden.
        return R.layout.fragment_repair_history_list;
    }

    @Override
    protected void BindUI(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        rlRepairList = view.findViewById(R.id.rlRepairList);
        llUserNotLogin = view.findViewById(R.id.llUserNotLogin);
        swipeLayout = view.findViewById(R.id.swipe_layout);
    }

    @Override
    protected void setupUI() {
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).menuNoti(R.drawable.img_iph_home_icon_refresh,
                R.drawable.img_iph_setting_icon_setting, getString(R.string.office_txt_repair_list));
        ((MainActivity) activity).setClickLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        ((MainActivity) activity).setClickNoti(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceChlidFragment(new InboxOfficeFragment(), null);
            }
        });
        ((MainActivity) activity).setClickRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceChlidFragment(new OfficialSubSettingFragment(), null);
            }
        });
        rlRepairList.setVisibility(View.GONE);
        llUserNotLogin.setVisibility(View.GONE);
        // Must come before reload, because reload calls notifyDataSetChanged on the adapter.
        setAdapter();
        setSwipy();
        if (!isRegistered) {
            isRegistered = true;
            // The handler may run after setupUI has returned, so the ids are stored and sent from
            // inside it.
            OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                @Override
                public void idsAvailable(String playerId, String registrationId) {
                    // Stored first: the role-1 badge and InboxOfficeFragment read it from SharedPrefs.
                    SharedPrefs.getInstance(activity).setPlayerId(playerId);
                    apiRegisTechnical(playerId, registrationId);
                }
            });
        }
        reload();
    }

    /**
     * The list is emptied and the adapter told before the request, so page 1's rows are not
     * appended after rows that are already shown.
     */
    private void reload() {
        arrayList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        apiTechnicalHistory(1);
    }

    private void setSwipy() {
        swipeLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    reload();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Raised before the request, so the first pull-up asks for page 2.
                    page = page + 1;
                    apiTechnicalHistory(page);
                }
            }
        });
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TechnicalHistoryListAdapter(activity, arrayList);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickedListener(new TechnicalHistoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TechnicalHistoryObject.HistoryListBean item) {
                Bundle bundle = new Bundle();
                // The row goes into the bundle wrapped by Parcels under the key technicalHistory.
                bundle.putParcelable("technicalHistory", Parcels.wrap(item));
                replaceChlidFragment(new DetailRepairOfficeFragment(), bundle);
            }
        });
    }

    /**
     * Appends the team's orders of this page; callers clear arrayList first for page 1.
     */
    private void apiTechnicalHistory(int page) {
        progressDialog.show();
        // Team id and language are read from SharedPrefs at call time, so each page uses the
        // current values.
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getTechnicalHistory(
                SharedPrefs.getInstance(activity).getTeamId(),
                SharedPrefs.getInstance(activity).getLanguage(),
                ALL_STATUS,
                page
        ).enqueue(new Callback<TechnicalHistoryObject>() {
            @Override
            public void onResponse(Call<TechnicalHistoryObject> call, Response<TechnicalHistoryObject> response) {
                // Ends the spinner of either pull direction, whatever the outcome.
                swipeLayout.setRefreshing(false);
                // A good body appends its list. HTTP 400 shows the generic retry text. A
                // successful response whose body reports failure shows that body's errMessage. Any
                // other response, such as a 500, only dismisses the dialog.
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    arrayList.addAll(response.body().getHistoryList());
                    adapter.notifyDataSetChanged();
                } else if (response.raw().code() == 400) {
                    Functions.setAlertDialog(activity.getString(R.string.txtError_tryAgain), activity);
                } else if (response.body() != null && !response.body().isIsSuccess()) {
                    Functions.setAlertDialog(response.body().getErrMessage(), activity);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TechnicalHistoryObject> call, Throwable t) {
                // A failed call shows no message, and the list keeps the rows it had.
                swipeLayout.setRefreshing(false);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The team's counterpart of HomeFragment's apiRegistoken. The response is ignored.
     */
    private void apiRegisTechnical(String playerId, String registrationId) {
        // Sends the team id, the OneSignal player id, the stored Android ID as UDID and the
        // registration id as token. isAvtive carries the team's stored notification setting.
        JsonParaObject paraObject = new JsonParaObject();
        paraObject.setTeamId(SharedPrefs.getInstance(activity).getTeamId());
        paraObject.setPlayerIds(playerId);
        paraObject.setUDID(SharedPrefs.getInstance(activity).getAndroidID());
        paraObject.setToken(registrationId);
        paraObject.setOs(0);
        paraObject.setIsAvtive(SharedPrefs.getInstance(activity).getNotiTeam());
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postRegisTechnical(paraObject).enqueue(new Callback<ComplainImageObject>() {
            @Override
            public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
            }

            @Override
            public void onFailure(Call<ComplainImageObject> call, Throwable t) {
            }
        });
    }
}
