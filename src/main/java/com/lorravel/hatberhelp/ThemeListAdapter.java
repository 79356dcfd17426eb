/*
 * List adapter over the HelpData entries of one HelpDataTheme. Each row comes from list_element,
 * reused when the list supplies a recycled view, and shows the entry's name. The text view is
 * sized to the screen width minus twice the horizontal activity margin, so rows fit within the
 * screen's side margins.
 */
package com.lorravel.hatberhelp;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorravel.hatberhelp.model.HelpData;
import com.lorravel.hatberhelp.model.HelpDataTheme;

public class ThemeListAdapter extends BaseAdapter {

    private final LayoutInflater lInflater;
    HelpDataTheme helpDataTheme;
    Context context;

    public ThemeListAdapter(Context context, HelpDataTheme helpDataTheme ) {
        this.helpDataTheme = helpDataTheme;
        this.context = context;
        this.lInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return helpDataTheme.size();
    }

    @Override
    public Object getItem(int position) {
        return helpDataTheme.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused and its text and size are set again below.
        if (convertView == null) {
            convertView = lInflater.inflate(R.layout.list_element, parent, false);
        }

        HelpData helpData = helpDataTheme.get(position);

        TextView element = convertView.findViewById(R.id.text1);
        element.setText(helpData.getName());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int screenWidth = screenSize.x;

        // With a 1080 px wide screen and a 48 px margin, the width becomes 1080 - 96 = 984 px.
        screenWidth = (int) (screenWidth-(context.getResources().getDimension(R.dimen.activity_horizontal_margin)*2));

        // FrameLayout parameters are used, so the text view's parent in list_element must be a
        // FrameLayout.
        element.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.MATCH_PARENT));
        return convertView;
    }
}
