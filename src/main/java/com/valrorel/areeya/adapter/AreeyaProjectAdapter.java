/*
 * Shows a list of project page items as RecyclerView rows, each with a cover image loaded through
 * the square image helper, a title and a decorative icon picked from iconImg by row position. The
 * adapter keeps the caller's list as passed, so item changes reach the screen only after a
 * matching notify call. Tapping a row sends that item's webview URL to the OnWebClickListener,
 * which the host sets through setOnWebClickListener or the public field.
 */
package com.valrorel.areeya.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.model.ProjectAreeyaObject;

import java.util.ArrayList;

public class AreeyaProjectAdapter extends RecyclerView.Adapter<AreeyaProjectAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<ProjectAreeyaObject.PageListBean> arrayList;
    /**
     * Read at click time, not at bind time, so it has to be set before the first tap rather than
     * before the list is shown.
     */
    public OnWebClickListener onWebClickListener;
    /**
     * Row icons are chosen by row position, not by item. There are six entries; from position 6 on
     * they repeat.
     */
    private Integer[] iconImg = {R.drawable.img_iph_homeproject_icon_1, R.drawable.img_iph_homeproject_icon_2,
            R.drawable.img_iph_homeproject_icon_3, R.drawable.img_iph_homeproject_icon_4,
            R.drawable.img_iph_homeproject_icon_5,R.drawable.img_iph_homeproject_icon_1_new};

    public AreeyaProjectAdapter(Activity activity, ArrayList<ProjectAreeyaObject.PageListBean> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.areeya_project_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Functions.glideImageSquare(activity, arrayList.get(position).getCoverImage(), holder.imgCover);
        holder.tvTitle.setText(arrayList.get(position).getTitle());
        // A list longer than iconImg starts the icons over.
        holder.imgIcon.setImageResource(iconImg[position % iconImg.length]);
        // The listener keeps the position from this bind. If items are inserted or removed without
        // a rebind, a tap sends the URL of whatever item now sits at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == null)
                    return;

                onWebClickListener.setOnWebClick(arrayList.get(position).getUrlWebview());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgCover;
        private ImageView imgIcon;
        private TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            imgCover = (ImageView) itemView.findViewById(R.id.imgCover);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Callback for a row tap. url_web is the tapped item's getUrlWebview value, passed on exactly
     * as returned.
     */
    public interface OnWebClickListener {
        void setOnWebClick(String url_web);
    }

    public void setOnWebClickListener(OnWebClickListener onWebClickListener) {
        this.onWebClickListener = onWebClickListener;
    }
}
