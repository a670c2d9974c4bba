/*
 * Shows the signed-in player's inbox as one vertical list in which each date header row is
 * followed by the message rows sent on that date, loaded from the server in the language stored in
 * SharedPrefs. setupUI creates the row list, wraps it in the adapter and then starts the first
 * load; apiInbox fetches the data and addArray flattens the dated groups into that same list
 * before telling the adapter. The right action-bar button clears the list and reloads it, and the
 * left one goes back. Tapping a message opens a web view screen for it, and deleting one asks for
 * confirmation before the server is called.
 */
package com.valrorel.areeya.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.InboxAdapter;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.InboxObject;
import com.valrorel.areeya.model.InboxObjectBase;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InboxOfficeFragment extends AbstractFragment implements View.OnClickListener{

    private RecyclerView recyclerView;
    private InboxAdapter adapter;
    /**
     * Flat list of rows handed to the adapter, where header rows and message rows are the same
     * class told apart only by their type.
     */
    private ArrayList<InboxObjectBase> arrayList;



    @Override
    protected void BindUI(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void setupUI() {
        ((MainActivity)activity).showActionBar();
        ((MainActivity) activity).menuTitleandFull("การแจ้งเตือน", R.drawable.img_iph_home_icon_refresh, R.drawable.img_iph_register_icon_back);
        ((MainActivity) activity).setClickLeft(this);
        ((MainActivity) activity).setClickRight(this);

        // The list must exist before setAdapter hands it over, and the adapter must exist before
        // apiInbox, because addArray ends by calling adapter.notifyDataSetChanged.
        arrayList = new ArrayList<>();
        setAdapter();
        apiInbox();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgLeft:
                activity.onBackPressed();
                break;
            case R.id.imgRight:
                // Clear before reloading so the fresh groups replace the old rows instead of being
                // appended after them. The adapter is told at once, so no stale row stays on
                // screen if the reload fails.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                apiInbox();
                break;

        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_inbox;
    }

    private void apiInbox(){
        progressDialog.show();
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class)
                .getInbox(SharedPrefs.getInstance(activity).getLanguage(), SharedPrefs.getInstance(activity).getPlayerId(), 1).enqueue(new Callback<InboxObject>() {
            @Override
            public void onResponse(Call<InboxObject> call, Response<InboxObject> response) {
                // Rows are added only when the body reports success. Otherwise the server's
                // errMessage is shown in a dialog, or a try-again message when there is no body.
                if (response.isSuccessful() && response.body().isIsSuccess()){
                    addArray(response.body());
                }else{
                    Functions.setAlertDialog(response.body() == null ? activity.getString(R.string.txtError_tryAgain) : response.body().getErrMessage(), activity);
                }
                // The progress dialog opened in apiInbox is dismissed on every reply, whatever the
                // outcome.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<InboxObject> call, Throwable t) {
                // A network failure only closes the dialog and shows no message, so after a
                // refresh the list stays empty until the next reload.
                progressDialog.dismiss();
            }
        });
    }

    private void setAdapter(){
        // Rows are stacked vertically in adapter order, so headers appear directly above their own
        // messages.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new InboxAdapter(activity, arrayList);
        recyclerView.setAdapter(adapter);

        adapter.setOnInboxClickListener(new InboxAdapter.OnInboxClickListener() {
            @Override
            public void setOnInboxClick(InboxObjectBase inboxDetail) {
                Bundle bundle = new Bundle();
                // The web view screen gets the key weblink set to 3 and the tapped row wrapped by
                // Parceler under inboxDetail.
                bundle.putInt("weblink", 3);
                bundle.putParcelable("inboxDetail", Parcels.wrap(inboxDetail));
                replaceChlidFragment(new WebVierwFragment(), bundle);
            }

            @Override
            public void setOnDelete(final InboxObjectBase o) {
                // Only the OK button calls apiDeleteInbox, and cancel just closes the dialog; o is
                // final so the inner listener can reach it.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.inbox_txtAskDelete)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                apiDeleteInbox(o);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        });
    }

    /**
     * Deletes one message by its inbox id. The server's errMessage is shown on both outcomes, or a
     * try-again message when an error status brings no body.
     * arrayList is not touched here, so the row stays until the next refresh.
     */
    private void apiDeleteInbox(InboxObjectBase o){
        progressDialog.show();
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class)
                .getDeleteInbox(o.getInboxId(), SharedPrefs.getInstance(activity).getPlayerId(), 1)
                .enqueue(new Callback<ComplainImageObject>() {
                    @Override
                    public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
                        if (response.isSuccessful() && response.body().isIsSuccess()) {
                            Functions.setAlertDialog(response.body().getErrMessage(), activity);
                        } else {
                            Functions.setAlertDialog(response.body() == null ? activity.getString(R.string.txtError_tryAgain) : response.body().getErrMessage(), activity);
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ComplainImageObject> call, Throwable t) {
                        // A network failure closes the dialog without any message, and the row
                        // stays in the list.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Appends and never clears, so the refresh handler must clear first. Example: two dated groups
     * holding 2 and 1 messages give five rows in the order header, message, message, header,
     * message.
     */
    private void addArray(InboxObject inboxObject){
        InboxObjectBase inboxDetail;
        for (int i = 0; i < inboxObject.getInboxList().size(); i++){
            // date header row
            inboxDetail = new InboxObjectBase();
            // A header row carries only the group's send date and the HEADER type, with no inbox
            // id, so the adapter must treat it as a date label.
            inboxDetail.setTitle_head(inboxObject.getInboxList().get(i).getSendDate());
            inboxDetail.setType(InboxAdapter.HEADER);
            arrayList.add(inboxDetail);

            // Each message becomes its own new row object holding a copy of the id, title, send
            // time, sender, short description and full description.
            for (int j = 0; j < inboxObject.getInboxList().get(i).getInbox().size(); j++){
                inboxDetail = new InboxObjectBase();
                InboxObject.InboxListBean.InboxBean inboxBean = inboxObject.getInboxList().get(i).getInbox().get(j);

                inboxDetail.setInboxId(inboxBean.getInboxId());
                inboxDetail.setTitle_detail(inboxBean.getTitle());
                inboxDetail.setMinute_detail(inboxBean.getSendTime());
                inboxDetail.setSender_detail(inboxBean.getSender());
                inboxDetail.setShort_desc_detail(inboxBean.getShotDescription());
                inboxDetail.setDesc_detail(inboxBean.getDescription());

                inboxDetail.setType(InboxAdapter.CHILD);
                arrayList.add(inboxDetail);
            }
        }

        // A single notify after all groups are added redraws the whole list once rather than once
        // per row.
        adapter.notifyDataSetChanged();
    }
}
