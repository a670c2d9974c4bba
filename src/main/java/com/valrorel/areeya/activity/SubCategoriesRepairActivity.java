/*
 * Lists the sub-categories of the category parcelled under "cateList" and opens the detail screen
 * for the one tapped. The tap passes the whole category, the tapped position, isRepair true and
 * the orderId taken from this screen's own launch intent. A "Destroy" broadcast with close == 1
 * closes this screen.
 */
package com.valrorel.areeya.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.SubCategoriesAdapter;
import com.valrorel.areeya.custom.AbstractActivity;
import com.valrorel.areeya.custom.MyBroadcastReceiver;
import com.valrorel.areeya.model.TypeCategoryObject;

import java.util.ArrayList;

import org.parceler.Parcels;

public class SubCategoriesRepairActivity extends AbstractActivity {
    private RecyclerView recyclerView;
    private SubCategoriesAdapter adapter;
    /**
     * Filled once in setupUI from the category's sub-type list.
     */
    private ArrayList<TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean> arrayList = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Kept so the full category, not just the tapped entry, can be forwarded on a tap.
     */
    private TypeCategoryObject.TypeCategoryBean typeCategoryBean;
    private BroadcastReceiver receiver;

    @Override
    protected void BindUI() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * The launching intent must carry cateList and orderId extras. The adapter is attached before
     * the list is filled, and notifyDataSetChanged then redraws it.
     */
    @Override
    protected void setupUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading...");

        menuTitleandLeft(getString(R.string.repair_txtChooseSubCate), R.drawable.img_iph_register_icon_back);
        setClickLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getreceiver();
        setAdapter();

        if (getIntent() != null) {
            typeCategoryBean = Parcels.unwrap(getIntent().getExtras().getParcelable("cateList"));
            arrayList.addAll(typeCategoryBean.getSubTypeCategory());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int bindActionbar() {
        return MENU_S;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_sub_categories_repair;
    }

    /**
     * Registered before the list loads and removed in onDestroy; a Destroy broadcast whose close
     * extra is not 1 is ignored.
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
                if (intent.getExtras().getInt("close") == 1) {
                    finish();
                }
            }
        });
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubCategoriesAdapter(this, arrayList);
        recyclerView.setAdapter(adapter);

        adapter.OnSubCateClickListener(new SubCategoriesAdapter.OnSubCateClickListener() {
            @Override
            public void setOnSubCateClick(View V, int Pos) {
                // Pos is the adapter position, and it indexes the sub-type list inside the
                // forwarded category, because arrayList holds that list's items in the same order.
                Intent intent = new Intent(SubCategoriesRepairActivity.this, RepairItemsDetailActivity.class);
                intent.putExtra("isRepair", true);
                intent.putExtra("cateList", Parcels.wrap(typeCategoryBean));
                intent.putExtra("position", Pos);
                intent.putExtra("orderId", getIntent().getExtras().getInt("orderId"));
                startActivity(intent);
            }
        });
    }

    /**
     * Unregisters the receiver so this screen stops receiving broadcasts once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        MyBroadcastReceiver.unregisterMessageReceiver(this, receiver);
        super.onDestroy();
    }
}
