/*
 * Shows the repair items of one order, read from the parcelled RepairObject and order id in the
 * launching intent, and lets the user add items, open one, go on to CalendarActivity or discard
 * the whole order. arrayList is the list on screen and object is the order handed to other
 * screens; both are filled from the same repair list and must be changed together. A "Destroy"
 * broadcast with isDelete reloads both from the sent object and drops one position. Backing out
 * with items left asks for confirmation and deletes the order on the server before closing.
 */
package com.valrorel.areeya.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.RepairItemShowItemsAdapter;
import com.valrorel.areeya.custom.AbstractActivity;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.MyBroadcastReceiver;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.RepairObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairRequestActivity extends AbstractActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView tvRepairRequestContinue, tvLogin;
    private LinearLayout llError, llUserLogin, llUserNotLogin;
    private RepairItemShowItemsAdapter adapter;
    /**
     * Items shown by the adapter; a delete broadcast replaces this list with a new one, so the
     * adapter is rebuilt at that point.
     */
    private ArrayList<RepairObject.RepairListBean> arrayList = new ArrayList<>();
    /**
     * Order passed on to the detail and calendar screens; it stays null until the launch extras
     * are read.
     */
    private RepairObject object;
    private Intent intent;
    /**
     * Stays 0 when the screen opens without extras; it is sent with the add, open and delete
     * requests.
     */
    private int orderId = 0;
    /**
     * Registered in setupUI through getreceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void BindUI() {
        llError = (LinearLayout) findViewById(R.id.llError);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvRepairRequestContinue = (TextView) findViewById(R.id.tvRepairRequestContinue);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        llUserLogin = (LinearLayout) findViewById(R.id.llUserLogin);
        llUserNotLogin = (LinearLayout) findViewById(R.id.llUserNotLogin);
    }

    /**
     * The receiver and adapter are set up before the extras are read, because addList notifies the
     * adapter. checkLogin runs last, so on entry the login state, not only the list size, decides
     * whether llUserLogin shows.
     */
    @Override
    protected void setupUI() {
        getreceiver();
        setupAdapter();
        if (getIntent().getExtras() != null) {
            object = Parcels.unwrap(getIntent().getExtras().getParcelable("repairObject"));
            addList(arrayList);
            orderId = getIntent().getExtras().getInt("orderId");
            Log.e("apiRepair", "setupUI: " + arrayList.size());
        }

        checkLogin();
        setClickLeft(this);
        setClickRight(this);

        tvRepairRequestContinue.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    /**
     * With items still listed, Back only opens a confirm dialog. Confirming deletes the order on
     * the server; on success the list is cleared and this method runs again, which then takes the
     * finish branch. Cancel leaves the screen and the order untouched.
     */
    @Override
    public void onBackPressed() {
        if (arrayList.size() > 0) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.txt_notification);
            dialog.setMessage(R.string.repair_dialog_txt_message);
            dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            dialog.setPositiveButton(R.string.txt_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    apiDeleteOrder();
                }
            });
            dialog.show();
        } else {
            // An empty list has nothing to discard, so the screen closes at once.
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Posts the member id from SharedPrefs, this screen's orderId and a repair id of 0 to the
     * delete endpoint, with the progress dialog shown. The screen closes only when the body
     * reports success. A body without success shows its error message, a 400 shows a generic retry
     * message, and other HTTP codes or a network failure just dismiss the dialog and keep the
     * list.
     */
    private void apiDeleteOrder() {
        progressDialog.show();
        JsonParaObject obj = new JsonParaObject();
        obj.setMemberId(SharedPrefs.getInstance(this).getMemberId());
        obj.setOrderId(orderId);
        obj.setRepairId(0);
        RetrofitService service = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        service.postDeleteRepair(obj).enqueue(new Callback<ComplainImageObject>() {
            @Override
            public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
                if (response.isSuccessful()) {
                    if (response.body().isIsSuccess()) {
                        // Clearing first makes the following onBackPressed call skip the dialog
                        // and finish.
                        arrayList.clear();
                        onBackPressed();
                    } else {
                        Functions.setAlertDialog(response.body().getErrMessage(), RepairRequestActivity.this);
                    }
                } else if (response.raw().code() == 400) {
                    Functions.setAlertDialog(getString(R.string.txtError_tryAgain), RepairRequestActivity.this);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ComplainImageObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected int bindActionbar() {
        menuTitleandFull(getString(R.string.repair_request_txt_header), R.drawable.img_iph_rehearsal_icon_addlist, R.drawable.img_iph_register_icon_back);
        return MENU_S;
    }

    /**
     * Builds a fresh adapter over whatever list arrayList holds now, which is why the receiver
     * calls it again after swapping in a new list. Calling checkItemInAdapter here shows the empty
     * state until items are added.
     */
    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RepairItemShowItemsAdapter(this, arrayList);
        recyclerView.setAdapter(adapter);
        checkItemInAdapter();
        adapter.setOnClickedListener(new RepairItemShowItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, RepairObject.RepairListBean obj) {
                // Hands the tapped item, its position and the whole order to the detail screen,
                // under the same "object" and "position" keys the delete broadcast is read with.
                // isRepair is false here and true when SubCategoriesRepairActivity opens the same
                // screen.
                Intent intent = new Intent(RepairRequestActivity.this, RepairItemsDetailActivity.class);
                intent.putExtra("repairList", Parcels.wrap(obj));
                intent.putExtra("isRepair", false);
                intent.putExtra("orderId", orderId);
                intent.putExtra("repairId", obj.getRepairId());
                intent.putExtra("object", Parcels.wrap(object));
                intent.putExtra("position", pos);
                startActivity(intent);
            }
        });
    }

    /**
     * Appends every item of object's repair list to the given list (each call passes the arrayList
     * field) and refreshes the view; object and adapter must already be set.
     */
    private void addList(ArrayList<RepairObject.RepairListBean> arrayList) {
        arrayList.addAll(object.getRepairList());
        checkItemInAdapter();
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes by index, so pos must lie in 0..size-1. It changes only arrayList; the receiver
     * removes the same index from object itself.
     */
    public void clearPositionArray(int pos) {
        this.arrayList.remove(pos);
        adapter.notifyDataSetChanged();
        checkItemInAdapter();
    }

    /**
     * With at least one item, the continue button and llUserLogin show and the error layout hides;
     * with none it is the reverse, so Continue cannot be pressed on an empty order. The login
     * state is not consulted here.
     */
    private void checkItemInAdapter() {
        if (arrayList.size() > 0) {
            llError.setVisibility(View.GONE);
            tvRepairRequestContinue.setVisibility(View.VISIBLE);
            llUserLogin.setVisibility(View.VISIBLE);
        } else {
            llUserLogin.setVisibility(View.GONE);
            tvRepairRequestContinue.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * imgLeft goes through onBackPressed, so the toolbar back icon gets the same
     * confirm-and-delete behaviour as the system Back key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                onBackPressed();
                break;
            // Adding items keeps the same order by passing orderId to the category screen.
            case R.id.imgRight:
                intent = new Intent(RepairRequestActivity.this, CategoriesRepairActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            // The login path clears the whole task before opening project selection, so Back
            // cannot return to this cart.
            case R.id.tvLogin:
                intent = new Intent(RepairRequestActivity.this, ChooseProjectActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.tvRepairRequestContinue:
                intent = new Intent(RepairRequestActivity.this, CalendarActivity.class);
                // Continue forwards object, which a delete shortens along with arrayList.
                intent.putExtra("repairObject", Parcels.wrap(object));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_repair_request;
    }

    /**
     * Logged-out users get a title-and-back toolbar instead of the two-icon one from
     * bindActionbar, and see llUserNotLogin instead of llUserLogin.
     */
    private void checkLogin() {
        if (SharedPrefs.getInstance(this).isLogin()) {
            llUserLogin.setVisibility(View.VISIBLE);
            llUserNotLogin.setVisibility(View.GONE);
        } else {
            menuTitleandLeft(getString(R.string.repair_request_txt_header), R.drawable.img_iph_register_icon_back);
            llUserLogin.setVisibility(View.GONE);
            llUserNotLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listens for the "Destroy" action. close == 1 finishes this screen; otherwise an isDelete
     * extra rebuilds the list from the sent order. Example: the sent order has 3 items and
     * position is 1, so arrayList becomes items 0 and 2, and object's list is cut the same way.
     */
    private void getreceiver() {
        receiver = MyBroadcastReceiver.registerMessageReceiver(this, new MyBroadcastReceiver.OnIntentFilterListener() {
            @Override
            public void addFilter(IntentFilter intentFilter) {
                intentFilter.addAction("Destroy");
            }
        }, new MyBroadcastReceiver.OnRegisterMessageListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A finished cart stays registered until it is destroyed; only the live cart acts.
                if (isFinishing()) {
                    return;
                }
                if (intent.getExtras().getInt("close") == 1) {
                    finish();
                } else if (intent.getExtras().getBoolean("isDelete")) {
                    // A new list needs a new adapter, so setupAdapter runs again before the items
                    // are added.
                    arrayList = new ArrayList<RepairObject.RepairListBean>();
                    setupAdapter();
                    object = new RepairObject();
                    object = Parcels.unwrap(intent.getExtras().getParcelable("object"));
                    addList(arrayList);
                    int pos = intent.getExtras().getInt("position");
                    // The reloaded list still contains the item at pos; removing it here and from
                    // object makes the screen, and the object handed on, the order minus that one.
                    clearPositionArray(pos);
                    object.getRepairList().remove(pos);
                }
            }
        });
    }

    /**
     * Unregisters the receiver from getreceiver so broadcasts stop reaching this screen once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        MyBroadcastReceiver.unregisterMessageReceiver(this, receiver);
        super.onDestroy();
    }
}
