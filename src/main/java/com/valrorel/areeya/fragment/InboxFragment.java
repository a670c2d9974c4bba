/*
 * Shows the user's inbox as a flat list of date header rows and message rows, fetched by language
 * and the push player id stored in SharedPrefs. setupUI creates the list, binds it to an
 * InboxAdapter and starts apiInbox; addArray then clears and refills that same list and tells the
 * adapter to redraw. Tapping a message opens a web view, deleting asks for confirmation first, and
 * the action-bar right button refetches.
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

public class InboxFragment extends AbstractFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private InboxAdapter adapter;
    /**
     * The adapter holds this exact list, so it must be changed in place rather than replaced for
     * the rows to update.
     */
    private ArrayList<InboxObjectBase> arrayList;

    @Override
    protected void BindUI(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    protected void setupUI() {
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).menuTitleandRight(getString(R.string.txtInbox), R.drawable.img_iph_home_icon_refresh);
        ((MainActivity) activity).setClickRight(this);
        // Built before setAdapter so the adapter receives a non-null list, which the fetch fills
        // later.
        arrayList = new ArrayList<>();
        setAdapter();
        apiInbox();
    }

    private void apiInbox() {
        progressDialog.show();
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getInbox(
                SharedPrefs.getInstance(activity).getLanguage(),
                SharedPrefs.getInstance(activity).getPlayerId(),
                0).enqueue(new Callback<InboxObject>() {
            @Override
            public void onResponse(Call<InboxObject> call, Response<InboxObject> response) {
                // Retrofit gives a null body for an unsuccessful HTTP response, so the error alert
                // below shows only when the server answered but flagged failure. Network errors
                // just close the progress dialog.
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    addArray(response.body());
                } else if (response.body() != null) {
                    Functions.setAlertDialog(response.body().getErrMessage(), activity);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<InboxObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new InboxAdapter(activity, arrayList);
        recyclerView.setAdapter(adapter);
        adapter.setOnInboxClickListener(new InboxAdapter.OnInboxClickListener() {
            @Override
            public void setOnInboxClick(InboxObjectBase object) {
                Bundle bundle = new Bundle();
                // Passes weblink 3 and the whole row wrapped by Parceler, where the home screen
                // passes weblink 1 and a URL string.
                bundle.putInt("weblink", 3);
                bundle.putParcelable("inboxDetail", Parcels.wrap(object));
                replaceChlidFragment(new WebVierwFragment(), bundle);
            }

            @Override
            public void setOnDelete(final InboxObjectBase object) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.inbox_txtAskDelete)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                apiDeleteInbox(object);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Both outcomes show the server's message in an alert, falling back to a generic try-again
     * text when there is no body. The list is not reloaded here, so the row stays until the next
     * apiInbox.
     */
    private void apiDeleteInbox(InboxObjectBase object) {
        progressDialog.show();
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getDeleteInbox(
                object.getInboxId(),
                SharedPrefs.getInstance(activity).getPlayerId(),
                0).enqueue(new Callback<ComplainImageObject>() {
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
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Each date group adds one header row followed by its messages, so groups holding 2 and 1
     * messages give five rows: header, message, message, header, message. Clearing first keeps a
     * refresh from duplicating rows.
     */
    private void addArray(InboxObject object) {
        arrayList.clear();
        for (int i = 0; i < object.getInboxList().size(); i++) {
            // 99 marks a date header row, 1 an inbox message row
            arrayList.add(new InboxObjectBase(InboxAdapter.HEADER, object.getInboxList().get(i).getSendDate()));
            for (int j = 0; j < object.getInboxList().get(i).getInbox().size(); j++) {
                InboxObject.InboxListBean.InboxBean bean = object.getInboxList().get(i).getInbox().get(j);
                arrayList.add(new InboxObjectBase(InboxAdapter.CHILD, bean.getInboxId(),
                        bean.getTitle(),
                        bean.getSendTime(),
                        bean.getSender(),
                        bean.getShotDescription(),
                        bean.getDescription()));
            }
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * setupUI registers this as the action-bar right-button listener. A click whose id is imgRight
     * refetches the inbox, and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgRight:
                apiInbox();
                break;
        }
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_inbox;
    }
}
