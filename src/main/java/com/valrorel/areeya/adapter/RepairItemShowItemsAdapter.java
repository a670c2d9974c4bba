/*
 * Lists repair items from the repair_list_item layout. Each row shows the item's title, its
 * detail, a preview of its first photo and its category icon; unlike RepairItemsAdapter, it looks
 * up no status badge. A tap on a row's inner linear layout reports both the row position and its
 * bean to the listener set through setOnClickedListener.
 */
package com.valrorel.areeya.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.model.RepairObject;

import java.util.ArrayList;

public class RepairItemShowItemsAdapter extends RecyclerView.Adapter<RepairItemShowItemsAdapter.ViewHolder> {
    /**
     * The constructor always replaces this list with the caller's list object.
     */
    private ArrayList<RepairObject.RepairListBean> arrayList = new ArrayList<>();
    private Activity activity;
    /**
     * Public and null until set. Taps are ignored while it is null.
     */
    public OnItemClickListener onItemClickListener;

    public RepairItemShowItemsAdapter(Activity activity, ArrayList<RepairObject.RepairListBean> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.repair_list_item, parent, false);
        return new RepairItemShowItemsAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llRepairListItems;
        private ImageView ivRepairPhoto, ivIcon;
        private TextView tvRepairHeader, tvRepairDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            llRepairListItems = (LinearLayout) itemView.findViewById(R.id.llRepairListItems);
            ivRepairPhoto = (ImageView) itemView.findViewById(R.id.ivRepairPhoto);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            tvRepairHeader = (TextView) itemView.findViewById(R.id.tvRepairHeader);
            tvRepairDetail = (TextView) itemView.findViewById(R.id.tvRepairDetail);
        }
    }

    @Override
    public void onBindViewHolder(RepairItemShowItemsAdapter.ViewHolder holder, final int position) {
        // Logs the list size at error level, under the tag "arrayList", on every bind.
        Log.e("arrayList", "onBindViewHolder: " + arrayList.size());
            holder.tvRepairHeader.setText(arrayList.get(position).getTitle());
            holder.tvRepairDetail.setText(arrayList.get(position).getDetail());
        // getImageList() must not be null here. Only its first image is loaded as the preview. An
        // empty list shows the row's square placeholder, not the photo of a row bound earlier.
        if (arrayList.get(position).getImageList().size() != 0) {
            Functions.glideImageDefault(activity, arrayList.get(position).getImageList().get(0).getUrlImage(), holder.ivRepairPhoto);
        } else {
            Functions.glideImageSquare(activity, null, holder.ivRepairPhoto);
        }
        // The category icon is loaded on every bind, whether or not the item has photos.
        Functions.glideImageDefault(activity, arrayList.get(position).getCategoryIcon(), holder.ivIcon);
        // The click is attached to the inner LinearLayout, not itemView, so only that area reports
        // taps. The position is the one captured at bind time.
        holder.llRepairListItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onItemClick(position, arrayList.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnItemClickListener {

        /**
         * Gets the bound position first, then the bean at that position.
         */
        void onItemClick(int possition, RepairObject.RepairListBean item);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnClickedListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
