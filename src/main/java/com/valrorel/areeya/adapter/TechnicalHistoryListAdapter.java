/*
 * Binds repair-history items into repair_history_item rows for a RecyclerView. Each bind picks
 * labels and visible views by the item's history type, sets a colored status badge from its status
 * code, and fills the number, time, date and location text. Only type 1 rows get a click listener,
 * which hands the bound item to the OnItemClickListener set through setOnClickedListener; that
 * listener may be absent.
 */
package com.valrorel.areeya.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.model.TechnicalHistoryObject;

import java.util.ArrayList;

public class TechnicalHistoryListAdapter extends RecyclerView.Adapter<TechnicalHistoryListAdapter.ViewHolder> {

    private Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the item count
     * follows that list's current size.
     */
    private ArrayList<TechnicalHistoryObject.HistoryListBean> arrayList = new ArrayList<>();
    /**
     * Package-private and null until setOnClickedListener is called; each click checks it again.
     */
    OnItemClickListener onItemClickListener;

    public TechnicalHistoryListAdapter(Activity activity, ArrayList<TechnicalHistoryObject.HistoryListBean> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.repair_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // recycled views must not keep a click listener from an earlier item
        holder.itemView.setOnClickListener(null);

        // Types 3 and 2 show the title as detail text and hide duration and status. They differ
        // only in the date label: notification date versus convenient date. Type 1 sets the
        // layout's own labels back. Other types than 1 to 3 change no visibility or label here, so
        // a recycled row keeps whatever the previous item set.
        if (arrayList.get(position).getTypeHistory() == 3) {
            holder.tvSuggestionDetail.setVisibility(View.VISIBLE);
            holder.llDuration.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
            // The txt_place label is set again here because a type 1 item may have put
            // repair_location on this recycled row.
            holder.tvDateOfNoti.setText(R.string.txt_date_of_noti);
            holder.tvPlace.setText(R.string.txt_place);
            holder.tvSuggestionDetail.setText(arrayList.get(position).getTitle());

        } else if (arrayList.get(position).getTypeHistory() == 2) {
            holder.llDuration.setVisibility(View.GONE);
            holder.tvSuggestionDetail.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvDateOfNoti.setText(R.string.txt_convenient_date);
            holder.tvPlace.setText(R.string.txt_place);
            holder.tvSuggestionDetail.setText(arrayList.get(position).getTitle());


        } else if (arrayList.get(position).getTypeHistory() == 1) {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.llDuration.setVisibility(View.VISIBLE);
            holder.tvSuggestionDetail.setVisibility(View.GONE);
            holder.tvDateOfNoti.setText(R.string.repair_date);
            holder.tvPlace.setText(R.string.repair_location);

            // This is set after the reset at the top of the method, so only type 1 rows respond to
            // clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener == null) {
                        return;
                    }
                    // The position is the one captured at bind time, and the item is read from the
                    // list when the click happens.
                    onItemClickListener.onItemClick(arrayList.get(position));
                }
            });
        }


        // This runs for every type, including 2 and 3, where tvStatus is hidden.
        setColorStatus(holder.tvStatus, arrayList.get(position).getRepaieStatus());

        // The order number gets a hash prefix, so 1024 shows as #1024.
        holder.tvNumber.setText("#" + arrayList.get(position).getOrderNumber());
        holder.tvTime.setText(arrayList.get(position).getStrTime());
        holder.tvDate.setText(arrayList.get(position).getStrDate());
        holder.tvProject.setText(arrayList.get(position).getLocation());
    }

    /**
     * Maps a status code to a badge background color and fixed Thai text. Code 1 uses the green
     * color and 0 uses red. Codes 9 and 998 are blue with the same text. Codes 2 through 8 are
     * yellow, and 5 and 7 share one text. Any other code leaves the view's previous background and
     * text, which on a recycled row belong to an earlier item.
     */
    private void setColorStatus(TextView textView, int needStatus) {
        switch (needStatus) {
            case 1:
                textView.setBackgroundResource(R.color.color_green_dot_calendar);
                textView.setText("เสร็จสิ้น");
                break;
            case 0:
                textView.setBackgroundResource(R.color.color_red);
                textView.setText("ยกเลิก");
                break;

            case 998:
                textView.setBackgroundResource(R.color.blue);
                textView.setText("ขยายเวลาดำเนินการ");
                break;

            case 9:
                textView.setBackgroundResource(R.color.blue);
                textView.setText("ขยายเวลาดำเนินการ");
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
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up all row views once when the holder is made; onBindViewHolder reuses them for every
     * item bound to this row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType, tvNumber, tvDateOfNoti, tvDate, tvTimeDuration, tvTime, tvPlace, tvProject;
        TextView tvSuggestionDetail, tvStatus;
        LinearLayout llDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            llDuration = (LinearLayout) itemView.findViewById(R.id.llDuration);
            tvSuggestionDetail = (TextView) itemView.findViewById(R.id.tvSuggestionDetail);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
            tvDateOfNoti = (TextView) itemView.findViewById(R.id.tvDateOfNoti);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvTimeDuration = (TextView) itemView.findViewById(R.id.tvTimeDuration);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvPlace = (TextView) itemView.findViewById(R.id.tvPlace);
            tvProject = (TextView) itemView.findViewById(R.id.tvProject);
        }
    }


    /**
     * Receives the whole history item of a clicked type 1 row rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(TechnicalHistoryObject.HistoryListBean item);
    }

    /**
     * Replaces any earlier listener; passing null makes type 1 clicks return without effect.
     */
    public void setOnClickedListener(final OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
