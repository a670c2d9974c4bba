/*
 * Lists repair requests as RecyclerView rows showing a title, detail text, the first photo, a
 * category icon and a status badge. Each bind reads everything from the RepairListBean at that
 * position. setColorStatus turns the numeric repair status into a background colour and a fixed
 * label on tvStatus. A tap on the row container forwards the bean to the OnItemClickListener. Taps
 * are ignored while no listener is set.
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
import com.valrorel.areeya.model.TechnicalRepairObject;

import java.util.ArrayList;

public class OfficialRepairItemsAdapter extends RecyclerView.Adapter<OfficialRepairItemsAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list, so the adapter works directly on the caller's
     * list.
     */
    private ArrayList<TechnicalRepairObject.RepairListBean> arrayList = new ArrayList<>();
    private Activity activity;
    /**
     * Registered through setOnClickedListener. It may stay null, and clicks then do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public OfficialRepairItemsAdapter(Activity activity, ArrayList<TechnicalRepairObject.RepairListBean> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.repair_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvRepairHeader.setText(arrayList.get(position).getTitle());
        holder.tvRepairDetail.setText(arrayList.get(position).getDetail());

        // Only the first image is shown. With an empty list the row's square placeholder is shown
        // (no photo of a row bound earlier), and getImageList must not return null.
        if (arrayList.get(position).getImageList().size() != 0) {
            Functions.glideImageDefault(activity, arrayList.get(position).getImageList().get(0).getUrlImage(), holder.ivRepairPhoto);
        } else {
            Functions.glideImageSquare(activity, null, holder.ivRepairPhoto);
        }

        // The category icon uses the default loader, not the square one used when a row has no
        // photo.
        Functions.glideImageDefault(activity, arrayList.get(position).getCategoryIcon(), holder.ivIcon);

        // getRepaieStatus supplies an int status code, and setColorStatus decides how each code is
        // drawn.
        setColorStatus(holder.tvStatus, arrayList.get(position).getRepaieStatus());


        holder.llRepairListItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemClickListener == null)
                    return;

                // The bean is looked up at click time using the bind-time position, so the list
                // must not change without a rebind.
                onItemClickListener.onItemClick(arrayList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivRepairPhoto, ivIcon;
        private TextView tvRepairHeader, tvRepairDetail, tvStatus;
        private LinearLayout llRepairListItems;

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

    public interface OnItemClickListener {
        /**
         * Receives the whole RepairListBean of the tapped row.
         */
        void onItemClick(TechnicalRepairObject.RepairListBean repairListBean);
    }

    public void setOnClickedListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Maps a status code to a badge colour and text. Code 0 is red, 1 is green, 2 through 8 are
     * yellow, and 9 and 998 are blue. Codes 5 and 7 show the same text, as do 9 and 998. A code
     * outside these cases leaves the view as it was, so a recycled row keeps the badge of the item
     * it showed before.
     */
    private void setColorStatus(TextView view, int status) {

        switch (status) {
            case 0:
                // The colour resource becomes a flat background fill behind the label.
                view.setBackgroundResource(R.color.color_red);
                view.setText("ยกเลิก");
                break;
            case 1:
                view.setBackgroundResource(R.color.color_green_dot_calendar);
                view.setText("เสร็จสิ้น");
                break;

            case 2:
                view.setBackgroundResource(R.color.color_yellow);
                view.setText("รอดำเนินการ");
                break;

            case 3:
                view.setBackgroundResource(R.color.color_yellow);
                view.setText("ช่างกำลังเดินทาง");
                break;
            case 4:
                view.setBackgroundResource(R.color.color_yellow);
                view.setText("ช่างถึงที่หมาย");
                break;
            case 5:
                view.setBackgroundResource(R.color.color_yellow);
                view.setText("ดำเนินการซ่อม");
                break;

            case 6:
                view.setBackgroundResource(R.color.color_yellow);
                view.setText("รอการตรวจงาน");
                break;
            case 7:
                view.setBackgroundResource(R.color.color_yellow);
                view.setText("ดำเนินการซ่อม");
                break;

            case 8:
                view.setBackgroundResource(R.color.color_yellow);
                view.setText("รอการปิดงาน");
                break;

            case 9:
                view.setBackgroundResource(R.color.blue);
                view.setText("ขยายเวลาดำเนินการ");
                break;
            case 998:
                view.setBackgroundResource(R.color.blue);
                view.setText("ขยายเวลาดำเนินการ");
                break;
        }

    }
}
