/*
 * Adapter for the class picker. ArrayAdapter inflates each row as a TextView, and getView sets the
 * class name on it and activates and highlights only the row whose position equals selectedIndex.
 * setSelectedIndex redraws the list so the mark moves to the new row.
 */
package com.lorravel.hatberhelp.classes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorravel.hatberhelp.R;

import java.util.List;

/**
 * Shows each class name; the row at the selected index is highlighted as the chosen one.
 */
public class ClassListAdapter extends ArrayAdapter<ClassData> {

    /**
     * -1 matches no position, so no row is marked until an index is set; an index past the end of
     * the list also marks none.
     */
    private int selectedIndex = -1;

    public ClassListAdapter(Context context, int resource, List<ClassData> classes) {
        super(context, resource, classes);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getClassName());
        view.setActivated(position == selectedIndex);
        view.setBackgroundResource(position == selectedIndex ? R.color.class_selected : R.drawable.transperent_color);
        return view;
    }
}
