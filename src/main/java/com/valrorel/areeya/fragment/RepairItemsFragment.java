/*
 * Shows the repair items of one history entry, received as the "history" argument, and loads that
 * entry's details from the server by its item id. Each successful response is kept in
 * historyByIdObject. Its repair list is appended to the adapter's shared list and its order id is
 * saved to SharedPrefs. Tapping an item opens a detail activity with both the whole response and
 * the tapped item. The action-bar refresh, and any "Order" broadcast while the view exists, clear
 * the list and reload. The extend-time label opens a date-edit prompt only after a response has
 * marked the entry editable.
 */
package com.valrorel.areeya.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.activity.CalendarActivity;
import com.valrorel.areeya.activity.RepairItemsDetailHistoryActivity;
import com.valrorel.areeya.adapter.RepairItemsAdapter;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.MyBroadcastReceiver;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.HistoryByIdObject;
import com.valrorel.areeya.model.HistoryObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairItemsFragment extends AbstractFragment implements View.OnClickListener {
    private RecyclerView rvRepairItems;
    private TextView tvExtendTime;

    private RepairItemsAdapter repairItemsAdapter;
    private HistoryObject.HistoryListBean historyObject;
    private HistoryByIdObject historyByIdObject;

    private Intent intent;

    private ArrayList<HistoryByIdObject.RepairListBean> listBeans = new ArrayList<>();
    private BroadcastReceiver receiver;

    /**
     * Starts false and is set true only in setTextfield when a response says the entry is
     * editable; it gates askForEditDate.
     */
    private boolean isEdit = false;

    @Override
    protected int setContentView() {
        return R.layout.fragment_repair_items;
    }

    @Override
    protected void BindUI(View view) {
        rvRepairItems = (RecyclerView) view.findViewById(R.id.rvRepairItems);
        tvExtendTime = (TextView) view.findViewById(R.id.tvExtendTime);
    }

    @Override
    protected void setupUI() {
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).menuTitleandFull(getString(R.string.repair_items_txt_header), R.drawable.img_iph_home_icon_refresh, R.drawable.img_iph_register_icon_back);
        ((MainActivity) activity).setClickLeft(this);
        ((MainActivity) activity).setClickRight(this);
        setupAdapter();

        Bundle arguments = getArguments();
        // The refresh button and the broadcast fallback both read historyObject, so this fragment
        // expects the "history" argument that the list screen sets.
        if (!(arguments == null)) {
            historyObject = Parcels.unwrap(arguments.getParcelable("history"));
            apiGetHistoryById(historyObject.getItemId());
            // Status 5, 6 or 7 shows the extend-time label from the list row before the details
            // arrive; setTextfield applies the same rule again to the loaded status.
            tvExtendTime.setVisibility(historyObject.getRepaieStatus() == 5 || historyObject.getRepaieStatus() == 6 || historyObject.getRepaieStatus() == 7 ? View.VISIBLE : View.GONE);
        }

        getreceiver();

        tvExtendTime.setOnClickListener(this);

    }

    private void addList(ArrayList<HistoryByIdObject.RepairListBean> listBeans) {
        // This appends rather than replaces, so every caller clears listBeans before reloading to
        // avoid duplicate rows.
        listBeans.addAll(historyByIdObject.getRepairList());
        repairItemsAdapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        rvRepairItems.setLayoutManager(new LinearLayoutManager(activity));
        repairItemsAdapter = new RepairItemsAdapter(activity, listBeans);
        rvRepairItems.setAdapter(repairItemsAdapter);
        repairItemsAdapter.setOnClickedListener(new RepairItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HistoryByIdObject.RepairListBean bean) {
                intent = new Intent(activity, RepairItemsDetailHistoryActivity.class);
                // The detail screen gets the whole response as "history" and the tapped item as
                // "repairBean".
                intent.putExtra("history", Parcels.wrap(historyByIdObject));
                intent.putExtra("repairBean", Parcels.wrap(bean));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                activity.onBackPressed();
                break;

            case R.id.imgRight:
                // refresh
                listBeans.clear();
                repairItemsAdapter.notifyDataSetChanged();
                // Reloads by the item id from the arguments, even if a broadcast earlier loaded a
                // different order id.
                apiGetHistoryById(historyObject.getItemId());
                break;
            case R.id.tvExtendTime:
                // edit date
                if (isEdit) {
                    // Taps do nothing until a response has set isEdit.
                    askForEditDate();
                }
                break;
        }
    }

    private void askForEditDate() {
        new AlertDialog.Builder(activity).setTitle("")
                .setMessage("คุณต้องการแก้ไขวันที่แจ้งซ่อม ?")
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, CalendarActivity.class);
                        // The calendar screen receives the current response under the
                        // "history_editDate" extra.
                        intent.putExtra("history_editDate", Parcels.wrap(historyByIdObject));
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void apiGetHistoryById(int item_id) {
        progressDialog.show();
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getHistoryById(
                item_id,
                SharedPrefs.getInstance(activity).getLanguage(),
                1
        ).enqueue(new Callback<HistoryByIdObject>() {
            @Override
            public void onResponse(Call<HistoryByIdObject> call, Response<HistoryByIdObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    historyByIdObject = response.body();

                    // This is overwritten on every successful load, so it holds the order id of
                    // the most recently loaded entry.
                    SharedPrefs.getInstance(activity).setOrderId(historyByIdObject.getOrderId());

                    setTextfield();
                    addList(listBeans);

                } else {
                    // A 400 shows a generic error; any other unsuccessful response shows the HTTP
                    // status message.
                    if (response.raw().code() == 400) {
                        Functions.setAlertDialog(getString(R.string.txtError), activity);
                    } else {
                        Functions.setAlertDialog(response.message(), activity);
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HistoryByIdObject> call, Throwable t) {
                progressDialog.dismiss();
                Functions.setAlertDialog(activity.getString(R.string.txtError), activity);
            }
        });
    }

    private void setTextfield() {
        // When editable, the label switches to the edit text and isEdit is set. The next line then
        // sets visibility again from the status alone, so the final visibility follows the status
        // check.
        if (historyByIdObject.isEdit()) {
            tvExtendTime.setText(R.string.status_998);
            tvExtendTime.setVisibility(View.VISIBLE);
            isEdit = true;
        }

        tvExtendTime.setVisibility(historyByIdObject.getRepaieStatus() == 5 || historyByIdObject.getRepaieStatus() == 6 || historyByIdObject.getRepaieStatus() == 7 ? View.VISIBLE : View.GONE);


    }

    private void getreceiver() {
        receiver = MyBroadcastReceiver.registerMessageReceiver(activity, new MyBroadcastReceiver.OnIntentFilterListener() {
                    @Override
                    public void addFilter(IntentFilter intentFilter) {
                        // Only broadcasts with the action "Order" reach the listener below.
                        intentFilter.addAction("Order");
                    }
                }, new MyBroadcastReceiver.OnRegisterMessageListener() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        listBeans.clear();
                        repairItemsAdapter.notifyDataSetChanged();
                        // A nonzero order_id reloads that id instead. A value of 0, or an absent
                        // int, which Bundle.getInt reads as 0, falls back to the entry from the
                        // arguments.
                        if (!(intent.getExtras().getInt("order_id") == 0)) {
                            apiGetHistoryById(intent.getExtras().getInt("order_id"));
                        } else {
                            apiGetHistoryById(historyObject.getItemId());
                        }
                    }
                }

        );
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops "Order" broadcasts from reloading into a view that is being
        // destroyed.
        MyBroadcastReceiver.unregisterMessageReceiver(activity, receiver);
        super.onDestroyView();
    }
}
