package com.valrorel.areeya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.areeya.R;

/**
 * Spinner adapter that pairs an icon resource with a label at the same index.
 */
public class CustomAdapter extends BaseAdapter {
    private Context context;
    private int flags[];
    private String[] countryNames;
    private LayoutInflater inflter;
    private OnRepairListCateListener onRepairListCateListener;

    public CustomAdapter(Context applicationContext, int[] flags, String[] countryNames) {
        this.context = applicationContext;
        this.flags = flags;
        this.countryNames = countryNames;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // The row count comes from flags, so countryNames must hold at least as many entries.
        return flags.length;
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed through getItem. Callers read flags and countryNames by index
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on each call instead of reusing the passed view.
        view = inflter.inflate(R.layout.cutom_spinner, null);
        ImageView icon = (ImageView) view.findViewById(R.id.imageView);
        TextView names = (TextView) view.findViewById(R.id.textView);
        icon.setImageResource(flags[i]);
        names.setText(countryNames[i]);
        return view;
    }

    public interface OnRepairListCateListener {
        void setOnRepairClick(String category);
    }

    public void setOnRepairListCateListener(OnRepairListCateListener onRepairListCateListener) {
        this.onRepairListCateListener = onRepairListCateListener;
    }
}
