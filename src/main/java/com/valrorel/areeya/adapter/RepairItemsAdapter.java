/*
 * Lists repair items from the same repair_list_item layout as RepairItemShowItemsAdapter and adds
 * a status badge. onBindViewHolder writes the title and detail, then calls setColorStatus to set
 * the badge's string resource and bordered background. It then loads the first photo and the
 * category icon through Functions. A tap on the row's inner layout hands the row's bean to the
 * listener set through setOnClickedListener.
 */
package com.valrorel.areeya.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.model.HistoryByIdObject;

import java.util.ArrayList;

public class RepairItemsAdapter extends RecyclerView.Adapter<RepairItemsAdapter.ViewHolder> {
    /**
     * The constructor always replaces this list with the caller's list object, so both share the
     * same entries.
     */
    private ArrayList<HistoryByIdObject.RepairListBean> arrayList = new ArrayList<>();
    private Activity activity;
    /**
     * Public and null until set. Taps are ignored while it is null.
     */
    public OnItemClickListener onItemClickListener;

    public RepairItemsAdapter(Activity activity, ArrayList<HistoryByIdObject.RepairListBean> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.repair_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llRepairListItems;
        private ImageView ivRepairPhoto, ivIcon;
        /**
         * tvStatus is looked up only by this adapter; the other adapter using this layout leaves
         * it alone.
         */
        private TextView tvRepairHeader, tvRepairDetail, tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            llRepairListItems = (LinearLayout) itemView.findViewById(R.id.llRepairListItems);
            ivRepairPhoto = (ImageView) itemView.findViewById(R.id.ivRepairPhoto);
            tvRepairHeader = (TextView) itemView.findViewById(R.id.tvRepairHeader);
            tvRepairDetail = (TextView) itemView.findViewById(R.id.tvRepairDetail);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
        }
    }

    @Override
    public void onBindViewHolder(RepairItemsAdapter.ViewHolder holder, final int position) {
        holder.tvRepairHeader.setText(arrayList.get(position).getTitle());
        holder.tvRepairDetail.setText(arrayList.get(position).getDetail());
        // The badge is set before the images load, so a row's status appears at once, while Glide
        // fills the photos later.
        setColorStatus(position, holder);
        // getImageList() must not be null. Only the first image is shown, and an empty list shows
        // the row's square placeholder, not the photo of a row bound earlier.
        if (arrayList.get(position).getImageList().size() != 0) {
            Functions.glideImageDefault(activity, arrayList.get(position).getImageList().get(0).getUrlImage(), holder.ivRepairPhoto);
        } else {
            Functions.glideImageSquare(activity, null, holder.ivRepairPhoto);
        }
        Functions.glideImageDefault(activity, arrayList.get(position).getCategoryIcon(), holder.ivIcon);

        // The listener is attached to the inner LinearLayout and captures the position this row
        // was bound at.
        holder.llRepairListItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onItemClick(arrayList.get(position));
            }
        });
    }

    /**
     * Maps the repair status to a string resource and a bordered drawable. Every value, unlisted
     * ones included, ends in a setText and setBackgroundResource, so a reused row never keeps an
     * earlier row's badge.
     */
    private void setColorStatus(int position, ViewHolder holder) {
        int repaieStatus = arrayList.get(position).getRepaieStatus();
        // The value 998 is checked before the switch and gets its own string, status_998, with the
        // blue border.
        if (repaieStatus != 998) {
            switch (repaieStatus) {
                // Status 0 gets the red border, 1 green, 2 to 8 yellow and 9 blue. Each status has
                // its own string resource named after its number.
                case 0:
                    holder.tvStatus.setText(R.string.status_0);
                    holder.tvStatus.setBackgroundResource(R.drawable.border_red);
                    break;

                case 1:
                    holder.tvStatus.setText(R.string.status_1);
                    holder.tvStatus.setBackgroundResource(R.drawable.border_green);
                    break;

                case 2:
                    holder.tvStatus.setText(R.string.status_2);
                    holder.tvStatus.setBackgroundResource(R.drawable.border_yellow);
                    break;

                case 3:
                    holder.tvStatus.setText(R.string.status_3);
                    holder.tvStatus.setBackgroundResource(R.drawable.border_yellow);
                    break;

                case 4:
                    holder.tvStatus.setText(R.string.status_4);
                    holder.tvStatus.setBackgroundResource(R.drawable.border_yellow);
                    break;

                case 5:
                    holder.tvStatus.setText(R.string.status_5);
                    holder.tvStatus.setBackgroundResource(R.drawable.border_yellow);
                    break;

                case 6:
                    holder.tvStatus.setText(R.string.status_6);
                    holder.tvStatus.setBackgroundResource(R.drawable.border_yellow);
                    break;

                case 7:
                    holder.tvStatus.setText(R.string.status_7);
                    holder.tvStatus.setBackgroundResource(R.drawable.border_yellow);
                    break;

                case 8:
                    holder.tvStatus.setText(R.string.status_8);
                    holder.tvStatus.setBackgroundResource(R.drawable.border_yellow);
                    break;

                case 9:
                    holder.tvStatus.setText(R.string.status_9);
                    holder.tvStatus.setBackgroundResource(R.drawable.border_blue);
                    break;

                // Any unlisted value shows the pending string with a yellow border. For example,
                // status 12 shows as pending in yellow.
                default:
                    holder.tvStatus.setText(R.string.pending);
                    holder.tvStatus.setBackgroundResource(R.drawable.border_yellow);
                    break;
            }
        } else {
            holder.tvStatus.setText(R.string.status_998);
            holder.tvStatus.setBackgroundResource(R.drawable.border_blue);
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry.
        return arrayList.size();
    }

    /**
     * Unlike RepairItemShowItemsAdapter, the listener gets only the bean, not the position.
     */
    public interface OnItemClickListener {

        void onItemClick(HistoryByIdObject.RepairListBean historyObject);


    }

    /**
     * Replaces any earlier listener; passing null turns taps off.
     */
    public void setOnClickedListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
