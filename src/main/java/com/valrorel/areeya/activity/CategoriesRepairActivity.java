/*
 * Shows a list of repair type categories loaded from the server and opens the subcategory screen
 * for the one tapped. setupUI creates the progress dialog and the backing list, registers a
 * receiver that closes this screen on a "Destroy" broadcast carrying close == 1, attaches the
 * adapter and then starts the fetch. The fetch callback appends into the same list the adapter
 * holds, so setAdapter must run before getTypeCategory. The orderId extra this activity was
 * started with is forwarded to the next screen, and onDestroy unregisters the receiver.
 */
package com.valrorel.areeya.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.CategoriesAdapter;
import com.valrorel.areeya.custom.AbstractActivity;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.MyBroadcastReceiver;
import com.valrorel.areeya.model.TypeCategoryObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesRepairActivity extends AbstractActivity {

    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    private Intent intent;
    private Bundle bundle;
    private ProgressDialog progressDialog;
    private TypeCategoryObject object;
    /**
     * The one list shared with the adapter: it is never replaced, only appended to, so the
     * adapter's reference stays valid when the response arrives.
     */
    private ArrayList<TypeCategoryObject.TypeCategoryBean> arrayList;
    private BroadcastReceiver receiver;

    @Override
    protected int bindActionbar() {
        return MENU_S;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_categories_repair;
    }

    @Override
    protected void BindUI() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void setupUI() {
        // setupUI reads recyclerView, so BindUI must have bound it before this runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading...");
        arrayList = new ArrayList<>();

        menuTitleandLeft(getString(R.string.repair_txtCategories), R.drawable.img_iph_register_icon_back);

        setClickLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getreceiver();

        bundle = new Bundle();

        // The adapter must exist before the request starts, because onResponse calls
        // adapter.notifyDataSetChanged().
        setAdapter();
        getTypeCategory();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoriesAdapter(this, arrayList);

        recyclerView.setAdapter(adapter);

        adapter.setOnCateClickListener(new CategoriesAdapter.OnCateClickListener() {
            @Override
            public void setCateClick(TypeCategoryObject.TypeCategoryBean result) {
                intent = new Intent(CategoriesRepairActivity.this, SubCategoriesRepairActivity.class);
                intent.putExtra("cateList", Parcels.wrap(result));
                // Forwards the orderId this activity received; Bundle.getInt returns 0 if the key
                // is absent.
                intent.putExtra("orderId", getIntent().getExtras().getInt("orderId"));
                startActivity(intent);
            }
        });
    }

    private void getreceiver() {

        // Kept in a field so onDestroy can unregister this same receiver instance.
        receiver = MyBroadcastReceiver.registerMessageReceiver(this, new MyBroadcastReceiver.OnIntentFilterListener() {
            @Override
            public void addFilter(IntentFilter intentFilter) {
                intentFilter.addAction("Destroy");
            }
        }, new MyBroadcastReceiver.OnRegisterMessageListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only close == 1 finishes the screen; any other value, or a missing key (getInt
                // gives 0), leaves it open.
                if (intent.getExtras().getInt("close") == 1) {
                    finish();
                }
            }
        });

    }

    private void getTypeCategory() {
        progressDialog.show();
        RetrofitService service = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        Call<TypeCategoryObject> call = service.getTypeCategory();

        call.enqueue(new Callback<TypeCategoryObject>() {
            @Override
            public void onResponse(Call<TypeCategoryObject> call, Response<TypeCategoryObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    object = response.body();
                    // Appends to the list; getTypeCategory runs once from setupUI, so the list
                    // starts empty.
                    arrayList.addAll(object.getTypeCategory());
                    adapter.notifyDataSetChanged();
                } else {
                    // HTTP 400, or any error status (no body), shows a generic try-again message.
                    // Other failures show the server's errMessage.
                    if (response.raw().code() == 400 || response.body() == null) {
                        Functions.setAlertDialog(getString(R.string.txtError_tryAgain), CategoriesRepairActivity.this);
                    } else {
                        Functions.setAlertDialog(response.body().getErrMessage(), CategoriesRepairActivity.this);
                    }

                }
                // Dismissed after either branch, so the dialog never stays up after a response.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TypeCategoryObject> call, Throwable t) {
                // On a network failure the dialog is closed with no message, and the list stays
                // empty.
                progressDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the superclass tears the activity down.
        MyBroadcastReceiver.unregisterMessageReceiver(this, receiver);
        super.onDestroy();
    }
}
