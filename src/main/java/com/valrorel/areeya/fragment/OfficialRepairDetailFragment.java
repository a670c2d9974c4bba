/*
 * Shows one repair to a technician as read-only details: its description text, category icon and
 * names, and a horizontal strip of its images, all taken from a repair passed in the fragment
 * arguments. The confirm-to-close button is visible only when the repair status is 5 or 7, and
 * tapping it opens OfficialUpdateRepairFragment with the same repair and member and order ids. A
 * broadcast receiver for the "status" action hides the button when status_id 6 arrives. It is
 * registered once from setupUI and unregistered in onDestroy.
 */
package com.valrorel.areeya.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.RepairImageItemsAdapter;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.MyBroadcastReceiver;
import com.valrorel.areeya.model.ImageObject;
import com.valrorel.areeya.model.TechnicalRepairObject;

import java.util.ArrayList;

import org.parceler.Parcels;

public class OfficialRepairDetailFragment extends AbstractFragment implements View.OnClickListener {

    private RepairImageItemsAdapter adapter;
    /**
     * memberId and orderId come from the arguments and are passed on unchanged to the update
     * screen.
     */
    private int statusId, orderId, memberId;
    private TechnicalRepairObject.RepairListBean repairListBean;
    private ArrayList<ImageObject> arrayList = new ArrayList<>();
    private ImageView ivAddImage, imgIconRepair;
    private RecyclerView rvRepairItemImages;
    private TextView tvConfirmToClose, tvCategory, tvSubCategory;
    private EditText edtRepairItemDetail;
    private BroadcastReceiver receiver;

    @Override
    protected int setContentView() {
        return R.layout.fragment_official_repair_detail;
    }

    @Override
    protected void BindUI(View view) {
        ivAddImage = view.findViewById(R.id.ivAddImage);
        rvRepairItemImages = view.findViewById(R.id.rvRepairItemImages);
        tvConfirmToClose = view.findViewById(R.id.tvConfirmToClose);
        edtRepairItemDetail = view.findViewById(R.id.edtRepairItemDetail);
        imgIconRepair = view.findViewById(R.id.ivIconRepair);
        tvCategory = view.findViewById(R.id.tvCategory);
        tvSubCategory = view.findViewById(R.id.tvSubCategory);
    }

    @Override
    protected void setupUI() {
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).menuTitleandLeft(getString(R.string.txtTitleRepairDetail), R.drawable.img_iph_register_icon_back);
        ((MainActivity) activity).setClickLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // Hiding the add button and removing the key listener keeps the screen read-only, so the
        // text can be shown but not typed into.
        ivAddImage.setVisibility(View.GONE);
        edtRepairItemDetail.setKeyListener(null);

        setAdapter();
        // Clearing first makes each pass of setupUI rebuild the image strip instead of adding a
        // second copy of the images.
        arrayList.clear();

        if (getArguments() != null) {
            // The arguments hold the repair under technicalHistory and the ids under memberIdTech
            // and orderIdTech, the same id keys this fragment later passes on.
            repairListBean = Parcels.unwrap(getArguments().getParcelable("technicalHistory"));
            memberId = getArguments().getInt("memberIdTech");
            orderId = getArguments().getInt("orderIdTech");
            statusId = repairListBean.getRepaieStatus();
            tvConfirmToClose.setVisibility(View.VISIBLE);
            setDetail();

            // Each image is copied into an ImageObject whose cover is the image URL, because that
            // is the type the adapter shows.
            for (int i = 0; i < repairListBean.getImageList().size(); i++) {

                ImageObject imageObject = new ImageObject();
                imageObject.setImageId(repairListBean.getImageList().get(i).getImageId());
                imageObject.setUrlCover(repairListBean.getImageList().get(i).getUrlImage());

                arrayList.add(imageObject);
            }

            adapter.notifyDataSetChanged();
        }
        // Example: status 5 or 7 shows the button, and any other value, such as 6, hides it.
        tvConfirmToClose.setVisibility(repairListBean.getRepaieStatus() == 5 || repairListBean.getRepaieStatus() ==7 ? View.VISIBLE : View.GONE);
        getreceiver();
        tvConfirmToClose.setOnClickListener(this);
    }

    private void setDetail() {
        edtRepairItemDetail.setText(repairListBean.getDetail());
        Functions.glideImageDefault(activity, repairListBean.getCategoryIcon(), imgIconRepair);
        tvCategory.setText(repairListBean.getTypeRepair());
        tvSubCategory.setText(repairListBean.getTitle());
    }

    private void setAdapter() {
        adapter = new RepairImageItemsAdapter(activity, arrayList);
        rvRepairItemImages.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvRepairItemImages.setAdapter(adapter);

        adapter.setHideClose(true);
        // Image taps only log the position, since no action is wired to them here.
        adapter.setOnClickedListener(new RepairImageItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.d("position", "onItemClick: " + position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvConfirmToClose) {
            Bundle bundle = new Bundle();
            // The repair goes on under the key technicalRepair, together with the two ids received
            // from the caller.
            bundle.putParcelable("technicalRepair", Parcels.wrap(repairListBean));
            bundle.putInt("memberIdTech", memberId);
            bundle.putInt("orderIdTech", orderId);
            replaceChlidFragment(new OfficialUpdateRepairFragment(), bundle);
        }
    }

    private void getreceiver() {
        // One receiver for the fragment's life, kept while the update screen stands in its place,
        // which is when the broadcast comes.
        if (receiver != null) return;
        receiver = MyBroadcastReceiver.registerMessageReceiver(activity, new MyBroadcastReceiver.OnIntentFilterListener() {
            @Override
            public void addFilter(IntentFilter filter) {
                filter.addAction("status");
            }
        }, new MyBroadcastReceiver.OnRegisterMessageListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only status_id 6 has an effect: it is stored and the close button is hidden, and
                // any other value is ignored.
                if (intent.getExtras().getInt("status_id") == 6) {
                    statusId = intent.getExtras().getInt("status_id");
                    tvConfirmToClose.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the single registration in getreceiver, so the receiver
        // lasts exactly as long as this fragment.
        MyBroadcastReceiver.unregisterMessageReceiver(activity, receiver);
        super.onDestroy();
    }
}
