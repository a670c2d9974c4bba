/*
 * Backs an AdapterView with rows built from two parallel arrays, holding an icon resource id and a
 * label for each position. Each getView call inflates a fresh cutom_spinner row and ignores the
 * view passed in, then fills the row's image and text from index i. Items are exposed only through
 * these arrays, not through getItem.
 */
package com.valrorel.areeya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.areeya.R;

public class CustomAdapter extends BaseAdapter {
    private Context context;
    /**
     * icons[i] and labels[i] describe the same row. Both arrays are kept as passed, so later
     * writes to them show up on the next getView call.
     */
    private int icons[];
    private String[] labels;
    private LayoutInflater inflter;
    private OnRepairListCateListener onRepairListCateListener;

    public CustomAdapter(Context applicationContext, int[] icons, String[] labels) {
        this.context = applicationContext;
        this.icons = icons;
        this.labels = labels;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // The row count comes from icons, so labels must hold at least as many entries.
        return icons.length;
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed through getItem. Callers read icons and labels by index
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.cutom_spinner, null);
        ImageView icon = (ImageView) view.findViewById(R.id.imageView);
        TextView names = (TextView) view.findViewById(R.id.textView);
        icon.setImageResource(icons[i]);
        names.setText(labels[i]);
        return view;
    }

    public interface OnRepairListCateListener {
        void setOnRepairClick(String category);
    }

    public void setOnRepairListCateListener(OnRepairListCateListener onRepairListCateListener) {
        this.onRepairListCateListener = onRepairListCateListener;
    }
}
