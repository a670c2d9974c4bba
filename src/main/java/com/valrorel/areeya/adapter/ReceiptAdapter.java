/*
 * Lists the repair items of a SetTimeRepairObject as plain text rows. Each row shows the item's
 * title and its repair type, with no images and no click handling. The adapter keeps the caller's
 * list and reads it on every bind.
 */
package com.valrorel.areeya.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.model.SetTimeRepairObject;

import java.util.ArrayList;

public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ViewHolder> {

    /**
     * Used only to get a LayoutInflater for the row layout.
     */
    private Activity activity;
    private ArrayList<SetTimeRepairObject.RepairListBean> arrayList;

    public ReceiptAdapter(Activity activity, ArrayList<SetTimeRepairObject.RepairListBean> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.receipt_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The item title goes to the sub-category view and the repair type to the category view,
        // so the type reads as the row's category and the title as its sub-category.
        holder.tvSubCate.setText(arrayList.get(position).getTitle());
        holder.tvCate.setText(arrayList.get(position).getTypeRepair());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCate, tvSubCate;

        public ViewHolder(View itemView) {
            super(itemView);

            tvCate = (TextView) itemView.findViewById(R.id.tvCategory);
            tvSubCate = (TextView) itemView.findViewById(R.id.tvSubCategory);
        }
    }
}
