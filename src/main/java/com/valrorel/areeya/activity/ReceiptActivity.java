/*
 * Shows the receipt for a repair order built from two extras, the "receiptDetail" parcel and the
 * "orderId" int: order number, date, time, location and a RecyclerView of repair items. As soon as
 * setup starts, it broadcasts a "Destroy" message. Cancel asks for confirmation and then posts a
 * delete for the whole order with the stored member id. Back-to-home simply finishes.
 */
package com.valrorel.areeya.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.ReceiptAdapter;
import com.valrorel.areeya.custom.AbstractActivity;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.MyBroadcastReceiver;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.SetTimeRepairObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceiptActivity extends AbstractActivity implements View.OnClickListener {
    /**
     * Owned by this activity. It is filled once from the parcel before the adapter is created and
     * handed to it.
     */
    private ArrayList<SetTimeRepairObject.RepairListBean> arrayList;
    private ReceiptAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tvOrderId,tvRepairToDate,tvTime,tvLocation,tvCancelOrder,tvBackToHome;
    private SetTimeRepairObject setTimeRepairObject;
    /**
     * Read from extras. Bundle.getInt returns 0 when the key is missing, and this value is what
     * the delete request sends.
     */
    private int orderId ;



    @Override
    protected int setContentView() {
        return R.layout.activity_receipt;
    }

    @Override
    protected int bindActionbar() {
        menuTitleandLeft(getString(R.string.calendar_txt_header),R.drawable.img_iph_register_icon_back);
        return MENU_S;
    }

    @Override
    protected void BindUI() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvOrderId = (TextView) findViewById(R.id.tvOrderId);
        tvRepairToDate = (TextView) findViewById(R.id.tvCallDateRepair);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        tvCancelOrder = (TextView) findViewById(R.id.tvCancelOrder);
        tvBackToHome = (TextView) findViewById(R.id.tvBackToHome);

    }

    @Override
    protected void setupUI() {
        arrayList = new ArrayList<>();
        // The "Destroy" message with close=1 is sent every time setup runs, before the extras are
        // read.
        MyBroadcastReceiver.sendMessage(this, "Destroy", new MyBroadcastReceiver.OnSendMessageListener() {
            @Override
            public void onPutExtras(Intent intent) {
                intent.putExtra("close", 1);
            }
        });
        // Without extras the views keep their layout text, the list stays empty and orderId stays
        // 0.
        if (getIntent().getExtras()!=null){
            setTimeRepairObject = Parcels.unwrap(getIntent().getExtras().getParcelable("receiptDetail"));
            orderId = getIntent().getExtras().getInt("orderId");
            setDetail();
            // The list is filled before setAdapter, so the adapter has every item when it is
            // created.
            arrayList.addAll(setTimeRepairObject.getRepairList());
            setAdapter();
        }
        tvCancelOrder.setOnClickListener(this);
        tvBackToHome.setOnClickListener(this);
    }

    private void setDetail() {

        tvOrderId.setText(setTimeRepairObject.getOrderNumber());
        tvRepairToDate.setText(setTimeRepairObject.getRepairDate());
        tvTime.setText(setTimeRepairObject.getRepairTime());
        tvLocation.setText(setTimeRepairObject.getLocation());

    }

    private void setAdapter(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceiptAdapter(this,arrayList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvCancelOrder:
                // Only the positive button starts the delete. Cancel just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("คุณต้องการลบรายการแจ้งซ่อมทั้งหมด ?")
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                apiDeleteOrder();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.tvBackToHome:
                finish();
                break;

        }
    }
    private void apiDeleteOrder(){
        progressDialog.show();
        JsonParaObject jsonParaObject = new JsonParaObject();
        jsonParaObject.setMemberId(SharedPrefs.getInstance(this).getMemberId());
        jsonParaObject.setOrderId(orderId);
        jsonParaObject.setRepairId(0);

        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postDeleteRepair(jsonParaObject)
                .enqueue(new Callback<ComplainImageObject>() {
                    @Override
                    public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
                            // On a 2xx reply, isSuccess decides between closing with a success
                            // alert and showing the server's errMessage.
                            if (response.isSuccessful()){
                                if (response.body().isIsSuccess()){
                                    finish();
                                    Functions.setAlertDialog(getString(R.string.success),ReceiptActivity.this);
                                }else {
                                    Functions.setAlertDialog(response.body().getErrMessage(),ReceiptActivity.this);
                                }
                            }else {
                                // Among error statuses only 400 shows a message. For example, a
                                // 500 only dismisses the dialog.
                                if (response.raw().code()==400){
                                    Functions.setAlertDialog(getString(R.string.txtError),ReceiptActivity.this);
                                }
                            }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ComplainImageObject> call, Throwable t) {
                        // A network failure only dismisses the dialog. No message is shown and the
                        // screen stays open.
                        progressDialog.dismiss();
                    }
                });


    }

}
