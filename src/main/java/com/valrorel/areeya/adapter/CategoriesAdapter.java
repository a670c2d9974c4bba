/*
 * Fills a RecyclerView with category rows, each showing a title and a category icon loaded through
 * Functions.glideImageDefault. The title language is checked on every bind: the Thai title is used
 * when the stored SharedPrefs language equals SharedPrefs.THAI, and the English title for any
 * other value. Rows bound after a language change pick up the new language. Rows already on screen
 * keep their text until they are bound again. Tapping a row hands the whole category bean to the
 * OnCateClickListener.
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
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.TypeCategoryObject;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<TypeCategoryObject.TypeCategoryBean> arrayList;
    /**
     * Set through setOnCateClickListener. It is used on every row tap, so it has to be set before
     * rows can be tapped.
     */
    public OnCateClickListener onCateClickListener;

    public CategoriesAdapter(Activity activity, ArrayList<TypeCategoryObject.TypeCategoryBean> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.categories_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // language 1 shows the Thai title
        if (SharedPrefs.getInstance(activity).getLanguage() == SharedPrefs.THAI)
            holder.tvTitle.setText(arrayList.get(position).getTitleTH());
        else
            holder.tvTitle.setText(arrayList.get(position).getTitleEN());

        Functions.glideImageDefault(activity, arrayList.get(position).getCategoryIcon(), holder.imgCover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean at the bind-time position is passed whole, so the receiver can read
                // both titles and the icon without going back to the list.
                onCateClickListener.setCateClick(arrayList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView imgCover;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            imgCover = (ImageView) itemView.findViewById(R.id.imgCover);
        }
    }

    public interface OnCateClickListener {
        void setCateClick(TypeCategoryObject.TypeCategoryBean typeCategory);
    }

    public void setOnCateClickListener(OnCateClickListener onCateClickListener) {
        this.onCateClickListener = onCateClickListener;
    }
}
