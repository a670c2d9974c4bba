/*
 * Shows a row of photos in which each item is either a remote image, loaded from its cover URL
 * through Functions.glideImageDefault, or a local bitmap. A bitmap item also forwards photo taps
 * to OnItemClickListener. Tapping an item's close icon reports the server image id (for a URL
 * item) or the Uri (for a bitmap item) to OnClickCloseListner. removeAt then drops the item from
 * the list shared with the caller and tells the RecyclerView. setHideClose turns the close icons
 * on or off for every row at once.
 */
package com.valrorel.areeya.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.model.ImageObject;

import java.util.ArrayList;

public class RepairImageItemsAdapter extends RecyclerView.Adapter<RepairImageItemsAdapter.ViewHolder> {
    private ArrayList<ImageObject> arrayList = new ArrayList<>();
    /**
     * Public, so it can be set directly as well as through setOnClickedListener.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Public too. While null, close taps neither report nor remove anything.
     */
    public OnClickCloseListner onClickCloseListner;

    private Activity activity;
    /**
     * False by default, so close icons show until setHideClose(true) is called.
     */
    private boolean isHideClose = false;

    public RepairImageItemsAdapter(Activity activity, ArrayList<ImageObject> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    public void setHideClose(boolean isHideClose) {
        this.isHideClose = isHideClose;
        // Rebinds every row so rows already on screen pick up the new close visibility.
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.repair_image_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivRepairListPhoto, ivClose;

        public ViewHolder(View itemView) {
            super(itemView);
            ivRepairListPhoto = (ImageView) itemView.findViewById(R.id.ivRepairListPhoto);
            ivClose = (ImageView) itemView.findViewById(R.id.ivClose);
        }
    }

    @Override
    public void onBindViewHolder(RepairImageItemsAdapter.ViewHolder holder, final int position) {
        holder.ivClose.setVisibility(isHideClose ? View.GONE : View.VISIBLE);
        // A non-null cover URL selects the remote branch, even if the item also holds a bitmap.
        if (arrayList.get(position).getUrlCover() != null) {
            Functions.glideImageDefault(activity, arrayList.get(position).getUrlCover(), holder.ivRepairListPhoto);
            // A reused row may still carry a bitmap item's photo click handler.
            holder.ivRepairListPhoto.setOnClickListener(null);
            holder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCloseListner == null) {
                        return;
                    }
                    // call listnner set data
                    onClickCloseListner.setOnDeleteFromApi(arrayList.get(position).getImageId(), position);
                    removeAt(position);


                }
            });
        } else {
            // A local item's bitmap is set directly; Glide is not used here.
            holder.ivRepairListPhoto.setImageBitmap(arrayList.get(position).getImage());
            holder.ivRepairListPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener == null) {
                        return;
                    }
                    onItemClickListener.onItemClick(view, position);
                }
            });

            holder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCloseListner == null) {
                        return;
                    }
                    // call listnner set data
                    onClickCloseListner.setOnDeleteImage(arrayList.get(position).getUri(), position);
                    removeAt(position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnClickCloseListner {
        void setOnDeleteFromApi(int id, int position);

        void setOnDeleteImage(Uri uri, int position);
    }

    public void setOnClickedListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnClickCloseListner(OnClickCloseListner onClickCloseListner) {
        this.onClickCloseListner = onClickCloseListner;
    }

    /**
     * Removes the item and lets the RecyclerView animate it out. It does not check bounds.
     * notifyItemRangeChanged then rebinds the rows from that position on, so their click listeners
     * capture their new positions. For example, with 4 items, removeAt(1) leaves 3, and the item
     * that was at 2 is rebound at 1.
     */
    public void removeAt(int position) {
        arrayList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, arrayList.size());
    }
}
