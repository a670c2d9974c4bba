/*
 * Shows an inbox as one flat RecyclerView list that mixes header rows and message rows, told apart
 * by the type each InboxObjectBase carries. getItemViewType returns getType(), and
 * onCreateViewHolder inflates the header or body layout for HEADER or CHILD. onBindViewHolder
 * switches on the object's type field to fill the views. One ViewHolder class serves both layouts,
 * so each holder looks up every id and holds null for any view its layout lacks. Message rows
 * report detail taps and delete taps to the OnInboxClickListener. The adapter never removes items
 * itself.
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

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.valrorel.areeya.R;
import com.valrorel.areeya.model.InboxObjectBase;

import java.util.ArrayList;

public class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<InboxObjectBase> arrayList;
    /**
     * View type values, also compared against each item's type field. Only these two values select
     * a layout and a binding.
     */
    public static final int HEADER = 99;
    public static final int CHILD = 1;
    public OnInboxClickListener onInboxClickListener;

    public InboxAdapter(Activity activity, ArrayList<InboxObjectBase> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER:
                View itemHead = LayoutInflater.from(activity).inflate(R.layout.inbox_header_item, parent, false);
                return new ViewHolder(itemHead);
            case CHILD:
                View itemBody = LayoutInflater.from(activity).inflate(R.layout.inbox_body_item, parent, false);
                return new ViewHolder(itemBody);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final InboxObjectBase inboxBase = arrayList.get(position);
        // Every holder can be cast to this one class because both layouts are wrapped in it.
        final ViewHolder viewHolder = (ViewHolder) holder;

        switch (inboxBase.type) {
            case HEADER:
                // Header rows set only the title and attach no click listeners.
                viewHolder.tvTitle_header.setText(inboxBase.getTitle_head());
                break;
            case CHILD:
                viewHolder.tvTitle_detail.setText(inboxBase.getTitle_detail());
                viewHolder.tvMinutes.setText(inboxBase.getMinute_detail());
                viewHolder.tvSender.setText(inboxBase.getSender_detail());
                viewHolder.tvMessage.setText(inboxBase.getShort_desc_detail());
                viewHolder.llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onInboxClickListener.setOnInboxClick(inboxBase);
                    }
                });
                viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter only reports the delete. Removing inboxBase from arrayList
                        // and notifying is up to the listener, and the swipe row is slid closed
                        // afterwards.
                        onInboxClickListener.setOnDelete(inboxBase);
                        viewHolder.swipLayout.close(true);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return arrayList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle_header, tvTitle_detail, tvMinutes, tvSender, tvMessage;
        private LinearLayout llDetail, llDelete;
        private ImageView imgIcon;
        private SwipeRevealLayout swipLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // The header and detail titles both come from R.id.tvTitle, so in either layout they
            // refer to the same TextView.
            tvTitle_header = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTitle_detail = (TextView) itemView.findViewById(R.id.tvTitle);
            tvMinutes = (TextView) itemView.findViewById(R.id.tvMinutes);
            tvSender = (TextView) itemView.findViewById(R.id.tvSender);
            tvMessage = (TextView) itemView.findViewById(R.id.tvDetail);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            swipLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipe_layout);
            llDetail = (LinearLayout) itemView.findViewById(R.id.llDetail);
            llDelete = (LinearLayout) itemView.findViewById(R.id.llDelete);

        }
    }

    private void setHeader(ViewHolder holder, InboxObjectBase inboxBase) {

    }

    /**
     * Both callbacks receive the bound item object itself, not its position.
     */
    public interface OnInboxClickListener {
        void setOnDelete(InboxObjectBase inboxBase);

        void setOnInboxClick(InboxObjectBase inboxBase);
    }

    public void setOnInboxClickListener(OnInboxClickListener onInboxClickListener) {
        this.onInboxClickListener = onInboxClickListener;
    }
}
