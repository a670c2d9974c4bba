/*
 * Shows a list of history entries, one row per entry, built from a single layout whose sections
 * are shown, hidden or relabelled according to the entry's type history value (1, 2 or 3).
 * onBindViewHolder first sets up the layout for the type. It then calls checkType, which fills the
 * status badge from the repair status and the category line from the type. Last, it writes the
 * order number, time, date and project text. The list given to the constructor is kept as the same
 * object, so later changes to it reach the rows once the adapter is notified. A tapped row's bean
 * goes to the one listener set through setOnClickedListener.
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
import com.valrorel.areeya.model.HistoryObject;

import java.util.ArrayList;

public class RepairHistoryListAdapter extends RecyclerView.Adapter<RepairHistoryListAdapter.ViewHolder> {
    /**
     * The empty initial list is always replaced by the constructor argument. A null argument makes
     * getItemCount throw.
     */
    private ArrayList<HistoryObject.HistoryListBean> arrayList = new ArrayList<>();
    private Activity activity;
    /**
     * Package-private and null until setOnClickedListener is called. Each click checks it, so taps
     * before that do nothing.
     */
    OnItemClickListener onItemClickListener;

    public RepairHistoryListAdapter(Activity activity, ArrayList<HistoryObject.HistoryListBean> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RepairHistoryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without adding
        // it; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.repair_history_item, parent, false);
        return new RepairHistoryListAdapter.ViewHolder(view);
    }

    /**
     * Looks up every child view once per inflated row, so later binds of a reused row skip
     * findViewById. The location row is found under the id layoutLocation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llDuration, llLocation;
        TextView tvSuggestionDetail, tvStatus, tvType, tvNumber, tvDateOfNoti, tvDate, tvTimeDuration, tvTime, tvPlace, tvProject;

        public ViewHolder(View itemView) {
            super(itemView);
            llDuration = (LinearLayout) itemView.findViewById(R.id.llDuration);
            llLocation = (LinearLayout) itemView.findViewById(R.id.layoutLocation);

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

    @Override
    public void onBindViewHolder(RepairHistoryListAdapter.ViewHolder holder, final int position) {
        // Types 3 and 2 both show the title in place of the status badge and the duration row.
        // They differ in the date label. Type 3 also hides the location row, while type 2 shows it
        // with the place label instead. Type 1 sets the layout's own labels back, as a reused row
        // may carry another type's.
        if (arrayList.get(position).getTypeHistory() == 3) {

            holder.tvSuggestionDetail.setVisibility(View.VISIBLE);
            holder.llDuration.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvDateOfNoti.setText(R.string.txt_date_of_noti);
            holder.llLocation.setVisibility(View.GONE);
            holder.tvSuggestionDetail.setText(arrayList.get(position).getTitle());
        } else if (arrayList.get(position).getTypeHistory() == 2) {
            holder.llDuration.setVisibility(View.GONE);
            holder.tvSuggestionDetail.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvDateOfNoti.setText(R.string.txt_convenient_date);
            holder.llLocation.setVisibility(View.VISIBLE);
            holder.tvPlace.setText(R.string.txt_place);
            holder.tvSuggestionDetail.setText(arrayList.get(position).getTitle());
        } else if (arrayList.get(position).getTypeHistory() == 1) {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.llDuration.setVisibility(View.VISIBLE);
            holder.tvSuggestionDetail.setVisibility(View.GONE);
            holder.tvDateOfNoti.setText(R.string.repair_date);
            holder.llLocation.setVisibility(View.VISIBLE);
            holder.tvPlace.setText(R.string.repair_location);
        }
        // A new listener is made on each bind and captures the position this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onItemClick(arrayList.get(position));
            }
        });
        // Runs after the type block above, so the badge text and colour and the category line are
        // set on a row whose visibility is already decided.
        checkType(holder, position);
        // The order number is prefixed with a hash, so an order number of 42 shows as "#42".
        holder.tvNumber.setText("#" + arrayList.get(position).getOrderNumber());
        holder.tvTime.setText(arrayList.get(position).getStrTime());
        holder.tvDate.setText(arrayList.get(position).getStrDate());
        holder.tvProject.setText(arrayList.get(position).getLocation());
    }

    /**
     * Fills tvStatus from the repair status and tvType from the type history. It sets text and
     * colour only; visibility was already set in onBindViewHolder.
     */
    private void checkType(RepairHistoryListAdapter.ViewHolder holder, int position) {
        int repaieStatus = arrayList.get(position).getRepaieStatus();
        // The value 998 is handled outside the switch and gets the same blue background and text
        // as status 9.
        if (repaieStatus != 998) {
            switch (repaieStatus) {
                // Statuses 0 and 1 get red and green backgrounds, 2 to 8 yellow, and 9 blue.
                // Statuses 5 and 7 share the same text.
                case 0:
                    holder.tvStatus.setBackgroundResource(R.color.color_red);
                    holder.tvStatus.setText("ยกเลิก");
                    break;

                case 1:
                    holder.tvStatus.setBackgroundResource(R.color.color_green_dot_calendar);
                    holder.tvStatus.setText("เสร็จสิ้น");
                    break;

                case 2:
                    holder.tvStatus.setBackgroundResource(R.color.color_yellow);
                    holder.tvStatus.setText("รอดำเนินการ");
                    break;

                case 3:
                    holder.tvStatus.setBackgroundResource(R.color.color_yellow);
                    holder.tvStatus.setText("ช่างกำลังเดินทาง");
                    break;

                case 4:
                    holder.tvStatus.setBackgroundResource(R.color.color_yellow);
                    holder.tvStatus.setText("ช่างถึงที่หมาย");
                    break;

                case 5:
                    holder.tvStatus.setBackgroundResource(R.color.color_yellow);
                    holder.tvStatus.setText("ดำเนินการซ่อม");
                    break;

                case 6:
                    holder.tvStatus.setBackgroundResource(R.color.color_yellow);
                    holder.tvStatus.setText("รอการตรวจงาน");
                    break;

                case 7:
                    holder.tvStatus.setBackgroundResource(R.color.color_yellow);
                    holder.tvStatus.setText("ดำเนินการซ่อม");
                    break;

                case 8:
                    holder.tvStatus.setBackgroundResource(R.color.color_yellow);
                    holder.tvStatus.setText("รอการปิดงาน");
                    break;

                case 9:
                    holder.tvStatus.setBackgroundResource(R.color.blue);
                    holder.tvStatus.setText("ขยายเวลาดำเนินการ");
                    break;

                // Any status not listed, other than 998, leaves the badge's text and background as
                // they were before this bind.
                default:
                    break;
            }
        } else {
            holder.tvStatus.setBackgroundResource(R.color.blue);
            holder.tvStatus.setText("ขยายเวลาดำเนินการ");
        }
        // Type 1 is labelled repair and type 2 complaint; any other value, 3 included, falls to
        // the suggestion label. Each label is the category string, " : ", then the type string.
        if (arrayList.get(position).getTypeHistory() == 1) {
            holder.tvType.setText(activity.getString(R.string.txt_category) + " : " + activity.getString(R.string.txt_repair));
            holder.tvType.setTextColor(activity.getResources().getColor(R.color.color_red_repair));
        } else if (arrayList.get(position).getTypeHistory() == 2) {
            holder.tvType.setText(activity.getString(R.string.txt_category) + " : " + activity.getString(R.string.txt_complaint));
            holder.tvType.setTextColor(activity.getResources().getColor(R.color.color_dark_orange));
        } else {
            holder.tvType.setText(activity.getString(R.string.txt_category) + " : " + activity.getString(R.string.txt_suggestion));
            holder.tvType.setTextColor(activity.getResources().getColor(R.color.color_blue_suggestion));
        }

    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no headers or footers.
        return arrayList.size();
    }

    /**
     * Receives the bean of the tapped row, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(HistoryObject.HistoryListBean item);
    }

    /**
     * Replaces any earlier listener. Passing null makes row taps do nothing again.
     */
    public void setOnClickedListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


}
