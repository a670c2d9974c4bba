/*
 * Shows a list of sub-category beans in a RecyclerView, one item_sub_categories row each, with the
 * title in Thai or English according to the language stored in SharedPrefs. A click on a row goes
 * to the registered OnSubCateClickListener with the row's view and position, and with no listener
 * set a click does nothing. The constructor keeps the caller's list as the adapter's data, so that
 * list's size sets the item count.
 */
package com.valrorel.areeya.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.TypeCategoryObject;

import java.util.ArrayList;

public class SubCategoriesAdapter extends RecyclerView.Adapter<SubCategoriesAdapter.ViewHolder> {

    public OnSubCateClickListener onSubCateClickListener;
    private ArrayList<TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean> beanArrayList = new ArrayList<>();
    private Activity activity;


    public SubCategoriesAdapter(Activity activity, ArrayList<TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean> beanArrayList) {
        this.activity = activity;
        this.beanArrayList = beanArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_sub_categories, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The language is read again on every bind, so rows bound after a language change use the
        // new one. Any value other than THAI gives the English title.
        if (SharedPrefs.getInstance(activity).getLanguage() == SharedPrefs.THAI) {
            holder.tvSubCate.setText(beanArrayList.get(position).getSubTitleTH());
        } else {
            holder.tvSubCate.setText(beanArrayList.get(position).getSubTitleEN());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSubCateClickListener == null) {
                    return;
                }
                // position is the value captured when the row was bound, not looked up at click
                // time.
                onSubCateClickListener.setOnSubCateClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSubCate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSubCate = (TextView) itemView.findViewById(R.id.tvSubCate);
        }
    }

    public interface OnSubCateClickListener {
        void setOnSubCateClick(View view, int position);
    }

    /**
     * Stores the click listener used by every row; passing null makes clicks do nothing.
     */
    public void OnSubCateClickListener(OnSubCateClickListener listener){
        this.onSubCateClickListener = listener;
    }
}
