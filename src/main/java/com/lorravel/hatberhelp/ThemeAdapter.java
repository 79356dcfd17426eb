/*
 * Spinner adapter for HelpDataTheme items. The closed spinner uses the layout passed to the
 * constructor and drop-down rows use dropdown_spinner; in both, the android.R.id.text1 view shows
 * the item's name. Each call inflates a new view rather than reusing convertView.
 */
package com.lorravel.hatberhelp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorravel.hatberhelp.model.HelpDataTheme;

import java.util.ArrayList;

public class ThemeAdapter extends ArrayAdapter<HelpDataTheme> {

    private final int resource;

    public ThemeAdapter(Context context, int layout, ArrayList<HelpDataTheme> list)  {
        // The text view id passed to the base class is 0 because both overrides bind their own
        // views and never use the base binding.
        super(context, layout, 0, list);
        resource = layout;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final HelpDataTheme p = getItem(position);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any layout used here must contain a view with id android.R.id.text1, or the setText call
        // below fails.
        convertView = inflater.inflate(R.layout.dropdown_spinner, parent, false);

        TextView valueTV = convertView.findViewById(android.R.id.text1);
        valueTV.setText(p.getName());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HelpDataTheme p = getItem(position);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same binding as the drop-down, but with the layout given to the constructor.
        convertView = inflater.inflate(resource, parent, false);

        TextView valueTV = convertView.findViewById(android.R.id.text1);
        valueTV.setText(p.getName());

        return convertView;
    }

}
