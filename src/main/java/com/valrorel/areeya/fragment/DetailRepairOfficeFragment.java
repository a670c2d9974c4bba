/*
 * Shows one repair order to a technician and lets them move it to its next status. setupUI unwraps
 * the history item from the arguments, fills the header from it and fetches the full order. The
 * response fills the member name and phone, the repair items and the shared memberID, orderId and
 * statusId. statusId decides the update button's label and which status gets posted. Posting needs
 * fine location permission and sends the device position, and a successful update refetches the
 * order so the screen follows the server.
 */
package com.valrorel.areeya.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.OfficialRepairItemsAdapter;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.GPSTracker;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.TechnicalHistoryObject;
import com.valrorel.areeya.model.TechnicalRepairObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailRepairOfficeFragment extends AbstractFragment implements View.OnClickListener {


    private TextView tvUpdateStatus, tvDate, tvTime, tvProject, tvNumber,
            tvUserTel, tvUserName, tvStatus;
    private RecyclerView rvRepair;
    /**
     * Shared with the adapter. addList clears and refills this same instance so the adapter keeps
     * seeing it.
     */
    private ArrayList<TechnicalRepairObject.RepairListBean> listBeans = new ArrayList<>();
    /**
     * Comes from the arguments. Without arguments it stays null, and neither the header nor the
     * status button is set up.
     */
    private TechnicalHistoryObject.HistoryListBean technicalHistoryObject;
    private OfficialRepairItemsAdapter officialRepairItemsAdapter;
    private ProgressDialog progressDialog;
    private TechnicalRepairObject technicalRepairObject;
    /**
     * memberID and orderId are 0 until the fetch response sets them. Items appear only after that
     * response, so item clicks always pass the filled values.
     */
    private int memberID;
    private int orderId;
    /**
     * Current status code. It starts from the history item, is overwritten by each fetch response
     * and is raised by one after each successful update.
     */
    private int statusId;

    /**
     * Request code that onRequestPermissionsResult matches to resume a pending status update.
     */
    private static final int GET_CURRENT_LOCATION = 909;
    AlertDialog alertDialog;

    @Override
    protected int setContentView() {
        return R.layout.fragment_detail_repair_office;
    }

    @Override
    protected void BindUI(View view) {
        tvUpdateStatus = view.findViewById(R.id.tvUpdateStatus);
        tvDate = view.findViewById(R.id.tvDate);
        tvTime = view.findViewById(R.id.tvTime);
        tvProject = view.findViewById(R.id.tvProject);
        tvNumber = view.findViewById(R.id.tvNumber);
        tvUserTel = view.findViewById(R.id.tvUserTel);
        tvUserName = view.findViewById(R.id.tvUserName);
        rvRepair = view.findViewById(R.id.recyclerViewRepair);
        tvStatus = view.findViewById(R.id.tvStatus);
    }

    @Override
    protected void setupUI() {
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).menuTitleandLeft(getString(R.string.txtRepairOrder), R.drawable.img_iph_register_icon_back);
        ((MainActivity) activity).setClickLeft(this);
        // One dialog serves both the fetch call and the update call.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("loading...");
        setAdapterRepair();
        Bundle bundle = getArguments();
        if (bundle != null) {
            technicalHistoryObject = Parcels.unwrap(bundle.getParcelable("technicalHistory"));
            setDetail();
            apiGetTechnicalRepair();
            // Both callbacks arrive later on the main thread, so the history item's status is
            // shown first and then replaced once the fetch returns.
            statusId = technicalHistoryObject.getRepaieStatus();
            checkStatus();
        }
        ((MainActivity) activity).setClickLeft(this);
        tvUpdateStatus.setOnClickListener(this);
    }

    private void checkStatus() {

        // Only statuses 2, 3 and 4 have a next step. For example, 3 shows the button and a tap
        // posts 4. Any other code hides the button.
        switch (statusId) {
            case 2:
                tvUpdateStatus.setVisibility(View.VISIBLE);
                tvUpdateStatus.setText("ออกเดินทาง");
                break;
            case 3:
                tvUpdateStatus.setVisibility(View.VISIBLE);
                tvUpdateStatus.setText("เช็คอิน");
                break;
            case 4:
                tvUpdateStatus.setVisibility(View.VISIBLE);
                tvUpdateStatus.setText("ดำเนินการซ่อม");
                break;
            default:
                tvUpdateStatus.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * These fields come only from the history item, so they show before the fetch completes.
     */
    private void setDetail() {
        tvDate.setText(technicalHistoryObject.getStrDate());
        tvTime.setText(technicalHistoryObject.getStrTime());
        tvProject.setText(technicalHistoryObject.getLocation());
        tvNumber.setText("#" + technicalHistoryObject.getOrderNumber());
        setColorStatus();
    }

    private void setColorStatus() {

        // A code with no case, such as 10, leaves the text and background as they were.
        switch (technicalHistoryObject.getRepaieStatus()) {
            case 0:
                tvStatus.setBackgroundResource(R.color.color_red);
                tvStatus.setText("ยกเลิก");
                break;
            case 1:
                tvStatus.setBackgroundResource(R.color.color_green_dot_calendar);
                tvStatus.setText("เสร็จสิ้น");
                break;
            case 2:
                tvStatus.setBackgroundResource(R.color.color_yellow);
                tvStatus.setText("รอดำเนินการ");
                break;
            case 3:
                tvStatus.setBackgroundResource(R.color.color_yellow);
                tvStatus.setText("ช่างกำลังเดินทาง");
                break;
            case 4:
                tvStatus.setBackgroundResource(R.color.color_yellow);
                tvStatus.setText("ช่างถึงที่หมาย");
                break;
            case 5:
                tvStatus.setBackgroundResource(R.color.color_yellow);
                tvStatus.setText("ดำเนินการซ่อม");
                break;
            case 6:
                tvStatus.setBackgroundResource(R.color.color_yellow);
                tvStatus.setText("รอการตรวจงาน");
                break;
            case 7:
                tvStatus.setBackgroundResource(R.color.color_yellow);
                tvStatus.setText("ดำเนินการซ่อม");
                break;
            case 8:
                tvStatus.setBackgroundResource(R.color.color_yellow);
                tvStatus.setText("รอการปิดงาน");
                break;
            case 9:
                tvStatus.setBackgroundResource(R.color.blue);
                tvStatus.setText("ขยายเวลาดำเนินการ");
                break;
            case 998:
                tvStatus.setBackgroundResource(R.color.blue);
                tvStatus.setText("ขยายเวลาดำเนินการ");
                break;
        }


    }


    private void setAdapterRepair() {
        rvRepair.setLayoutManager(new LinearLayoutManager(activity));
        officialRepairItemsAdapter = new OfficialRepairItemsAdapter(activity, listBeans);
        rvRepair.setAdapter(officialRepairItemsAdapter);
        officialRepairItemsAdapter.setOnClickedListener(new OfficialRepairItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TechnicalRepairObject.RepairListBean repairListBean) {
                Bundle bundle = new Bundle();
                // Passes the tapped item under the same "technicalHistory" key, together with the
                // member and order ids from the fetch and the item's own status.
                bundle.putParcelable("technicalHistory", Parcels.wrap(repairListBean));
                bundle.putInt("memberIdTech",memberID);
                bundle.putInt("orderIdTech",orderId);
                bundle.putInt("statusId",repairListBean.getRepaieStatus());
                replaceChlidFragment(new OfficialRepairDetailFragment(), bundle);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                activity.onBackPressed();
                break;
            case R.id.tvUpdateStatus:
                // When permission is missing, this only fires the request. The grant handler below
                // taps the button again so the update still happens.
                if (checkPermission()) {
                    // The posted status is always statusId plus one: 2→3, 3→4 and 4→5.
                    switch (statusId) {
                        case 2:
                            apiUpdateStatus(3);
                            break;
                        case 3:
                            apiUpdateStatus(4);
                            break;
                        case 4:
                            apiUpdateStatus(5);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the request
     * and returns false, so callers must not proceed.
     */
    public boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    GET_CURRENT_LOCATION);
        } else {
            return true;
        }

        return false;
    }


    private void apiGetTechnicalRepair() {
        // Dismissed as the first step of both callbacks.
        progressDialog.show();
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class)
                .getTechnicalRepair(technicalHistoryObject.getItemId(), SharedPrefs.getInstance(activity).getLanguage())
                .enqueue(new Callback<TechnicalRepairObject>() {
                    @Override
                    public void onResponse(Call<TechnicalRepairObject> call, Response<TechnicalRepairObject> response) {
                        progressDialog.dismiss();
                        // An HTTP 400 shows a generic error text, and other failures show the HTTP
                        // reason phrase. onFailure shows the generic error text too.
                        if (response.isSuccessful() && response.body().isIsSuccess()) {
                            // Stored before addList and setUserDetail because both read this
                            // field.
                            technicalRepairObject = response.body();
                            memberID = response.body().getMemberId();
                            orderId = response.body().getOrderId();
                            statusId = response.body().getRepaieStatus();
                            addList(listBeans);
                            setUserDetail();
                            checkStatus();
                            // Runs after setUserDetail's call, which used the history item's
                            // status, so the label ends up matching the server's status.
                            setColorStatus(tvStatus,response.body().getRepaieStatus() );
                        } else if (response.raw().code() == 400) {
                            Functions.setAlertDialog(getString(R.string.txtError), activity);
                        } else {
                            Functions.setAlertDialog(response.message(), activity);
                        }
                    }

                    @Override
                    public void onFailure(Call<TechnicalRepairObject> call, Throwable t) {
                        progressDialog.dismiss();
                        Functions.setAlertDialog(activity.getString(R.string.txtError), activity);
                    }
                });

    }



    /**
     * Clearing first makes each refetch replace the list instead of adding to it.
     */
    private void addList(ArrayList<TechnicalRepairObject.RepairListBean> beans) {
        beans.clear();
        beans.addAll(technicalRepairObject.getRepairList());
        officialRepairItemsAdapter.notifyDataSetChanged();
    }

    private void setUserDetail() {
        tvUserName.setText(technicalRepairObject.getMemberName());
        tvUserTel.setText(technicalRepairObject.getMemberPhone());
        // Uses the history item's status. In the fetch path this is overwritten right afterwards
        // by the call that takes the response status.
        setColorStatus();
    }

    private void apiUpdateStatus(int typeStatus) {
        progressDialog.show();
        JsonParaObject jsonParaObject = new JsonParaObject();
        // The order is identified by the history item's itemId, the same id the fetch uses. The
        // rate and comment fields are sent empty.
        jsonParaObject.setOrderId(technicalHistoryObject.getItemId());
        jsonParaObject.setMemberId(memberID);
        jsonParaObject.setTeamId(SharedPrefs.getInstance(activity).getTeamId());
        jsonParaObject.setTypeStatus(typeStatus);
        jsonParaObject.setRateRepair("");
        jsonParaObject.setComment("");
        // Latitude and longitude each come from a separate GPSTracker instance and are sent as
        // strings.
        jsonParaObject.setLatitude(String.valueOf(new GPSTracker(activity).getLatitude()));
        jsonParaObject.setLongitude(String.valueOf(new GPSTracker(activity).getLongitude()));
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class)
                .postUpdateStatus(jsonParaObject)
                .enqueue(new Callback<ComplainImageObject>() {
                    @Override
                    public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isIsSuccess()) {
                                // Raising statusId lets checkStatus relabel the button at once,
                                // for example from the label for 3 to the label for 4. The refetch
                                // then replaces statusId with the server's value.
                                statusId++;
                                apiGetTechnicalRepair();
                                checkStatus();
                            } else {
                                // An unsuccessful HTTP response shows nothing. Only a body that
                                // reports failure shows its error message.
                                Functions.setAlertDialog(response.body().getErrMessage(), activity);
                            }
                        }
                        // This dismisses the shared dialog, including the one the refetch above
                        // has just shown.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ComplainImageObject> call, Throwable t) {
                        // A network failure only hides the dialog; no message is shown.
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == GET_CURRENT_LOCATION) {
            // an interrupted request delivers no results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Taps the button again so onClick runs, and checkPermission now returns true and
                // posts the next status.
                tvUpdateStatus.performClick();

            } else {
                Toast.makeText(activity, "Permission denied to permission Location", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Uses the same code-to-label table as setColorStatus(), but for any TextView and any given
     * status.
     */
    private void setColorStatus(TextView textView, int statusId) {

        switch (statusId) {
            case 0:
                textView.setBackgroundResource(R.color.color_red);
                textView.setText("ยกเลิก");
                break;
            case 1:
                textView.setBackgroundResource(R.color.color_green_dot_calendar);
                textView.setText("เสร็จสิ้น");
                break;
            case 2:
                textView.setBackgroundResource(R.color.color_yellow);
                textView.setText("รอดำเนินการ");
                break;
            case 3:
                textView.setBackgroundResource(R.color.color_yellow);
                textView.setText("ช่างกำลังเดินทาง");
                break;
            case 4:
                textView.setBackgroundResource(R.color.color_yellow);
                textView.setText("ช่างถึงที่หมาย");
                break;
            case 5:
                textView.setBackgroundResource(R.color.color_yellow);
                textView.setText("ดำเนินการซ่อม");
                break;
            case 6:
                textView.setBackgroundResource(R.color.color_yellow);
                textView.setText("รอการตรวจงาน");
                break;
            case 7:
                textView.setBackgroundResource(R.color.color_yellow);
                textView.setText("ดำเนินการซ่อม");
                break;
            case 8:
                textView.setBackgroundResource(R.color.color_yellow);
                textView.setText("รอการปิดงาน");
                break;
            case 9:
                textView.setBackgroundResource(R.color.blue);
                textView.setText("ขยายเวลาดำเนินการ");
                break;
            case 998:
                textView.setBackgroundResource(R.color.blue);
                textView.setText("ขยายเวลาดำเนินการ");
                break;
        }

    }
}
