/*
 * Searches the current subject's items by name as the user types, and keeps a per-subject history
 * of the results that were opened. Each text change runs showResultSearching, which scans every
 * class, theme and item through searchInThemes. It also runs changeVisibiltySearchBtns, which
 * swaps the back and clear buttons and reloads the history when the box empties. Opening a result
 * puts its path at the front of the history with saveInHistory, and getHistory maps the stored
 * paths back to items through findItemByPath. The history lives in this activity's own
 * preferences, under keys built by getNamePreffHistory.
 */
package com.lorravel.hatberhelp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorravel.hatberhelp.model.HelpData;
import com.lorravel.hatberhelp.model.HelpDataClass;
import com.lorravel.hatberhelp.model.HelpDataSubject;
import com.lorravel.hatberhelp.model.HelpDataTheme;
import com.lorravel.hatberhelp.model.Subject;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {
    /**
     * Number of history slots per subject; saveInHistory and getHistory read slots 0 to 4.
     */
    final int MAX_COUNT_HISTORY = 5;
    final String HISTORY_PATH_ITEM = "history_path_item";
    final String HISTORY_NAME_SUBJECT = "history_name_subject";

    HelpDataSubject data;
    Subject subject;
    ListView listView, listViewHistory;
    TextView searchResultEmpty, searchHistory;
    View imgBack;
    View btnSearchClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

        //get subject
        if (getIntent() != null && getIntent().getSerializableExtra("subject") != null) {
            subject = (Subject) getIntent().getSerializableExtra("subject");
        } else {
            subject = Subject.Algebra;
        }

        //get subject class helpdata
        data = HelpDataSubject.fromSubject(this, subject);

        //-----setup view
        searchResultEmpty = findViewById(R.id.searchResultEmpty);

        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saving and refreshing before the viewer opens means the history already lists
                // the item when the user comes back.
                HelpData item = (HelpData) parent.getItemAtPosition(position);
                saveInHistory(item);
                refreshHistory();
                ViewerActivity.openPDF(SearchActivity.this, item, subject);
            }
        });
        listView.setDivider(getResources().getDrawable(R.drawable.transperent_color));
        listView.setDividerHeight(Utils.dp(this, 7));

        searchHistory = findViewById(R.id.searchHistory);
        listViewHistory = findViewById(R.id.listViewHistory);
        listViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History clicks open the item without moving it to the front of the history.
                HelpData item = (HelpData) parent.getItemAtPosition(position);
                ViewerActivity.openPDF(SearchActivity.this, item, subject);
            }
        });
        listViewHistory.setDivider(getResources().getDrawable(R.drawable.transperent_color));
        listViewHistory.setDividerHeight(Utils.dp(this, 7));

        imgBack = findViewById(R.id.imgBack);
        imgBack.setClickable(true);
        imgBack.setFocusable(false);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final EditText searchView = findViewById(R.id.searchView);

        btnSearchClear = findViewById(R.id.btnSearchClear);
        btnSearchClear.setClickable(true);
        btnSearchClear.setFocusable(false);
        btnSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the results and shows the
                // history again.
                searchView.setText("");
            }
        });

        // Every edit reruns the full search over all items of the subject.
        searchView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                showResultSearching(s.toString());
                changeVisibiltySearchBtns(searchView.getText().length() == 0);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // At start only the history shows; the result list has no adapter until the first edit.
        refreshHistory();
    }

    /**
     * Shows the history header and list when any stored path still resolves to an item, and also
     * hides the no-results text. Otherwise it hides the header and the list and leaves the result
     * views as they are.
     */
    private void refreshHistory() {
        HelpDataTheme history = getHistory();
        if (history.size() > 0) {
            searchResultEmpty.setVisibility(View.GONE);
            searchHistory.setVisibility(View.VISIBLE);
            listViewHistory.setVisibility(View.VISIBLE);
            listViewHistory.setAdapter(new ThemeListAdapter(this, history));
        } else {
            searchHistory.setVisibility(View.GONE);
            listViewHistory.setVisibility(View.GONE);
        }
    }

    private void changeVisibiltySearchBtns(boolean isEmptyText) {
        if (isEmptyText) {
            imgBack.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden button's layout space, so the buttons swap without
            // shifting the search box.
            btnSearchClear.setVisibility(View.INVISIBLE);

            refreshHistory();
        } else {
            btnSearchClear.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.INVISIBLE);
        }
    }

    private void showResultSearching(String newText) {
        // ThemeListAdapter takes a HelpDataTheme, so the matches are copied into one.
        HelpDataTheme resList = new HelpDataTheme();

        ArrayList<HelpData> searchRes = searchInThemes(newText);

        if (searchRes.size() == 0) {
            // An empty query finds nothing but is no failed search.
            searchResultEmpty.setVisibility(newText.length() == 0 ? View.GONE : View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            searchResultEmpty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            for (int i = 0; i < searchRes.size(); i++) {
                resList.add(searchRes.get(i));
            }

            showThemes(resList);
        }
    }

    private void showThemes(HelpDataTheme themes) {
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new ThemeListAdapter(this, themes));

    }

    /**
     * Collects every item whose name Utils.containsIgnoreCase accepts for the query, in class,
     * theme and item order.
     */
    private ArrayList<HelpData> searchInThemes(String inputText) {
        ArrayList<HelpData> resultList = new ArrayList<>();

        // An empty query returns no matches, so clearing the box empties the results.
        if (inputText.length() == 0)
            return resultList;

        for (int i = 0; i < data.size(); i++) {
            HelpDataClass clazz = data.get(i);

            for (int j = 0; j < clazz.size(); j++) {
                HelpDataTheme theme = clazz.get(j);

                for (int k = 0; k < theme.size(); k++) {
                    HelpData hd = theme.get(k);

                    if (Utils.containsIgnoreCase(hd.getName(), inputText)) {
                        resultList.add(hd);
                    }
                }
            }
        }

        return resultList;
    }

    /**
     * Puts the item's path in slot 0 and shifts the older non-empty paths after it, keeping at
     * most five. For example, a stored [A,B,C,D,E] plus F gives [F,A,B,C,D], dropping E, and [A,B]
     * plus C gives [C,A,B]. A path that is already stored isn't removed, so it can take more than
     * one slot.
     */
    private void saveInHistory(HelpData helpData) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        final ArrayList<String> cacheHistoryList = new ArrayList<>();
        for (int i = 0; i < MAX_COUNT_HISTORY; i++) {
            String value = sharedPref.getString(getNamePreffHistory(i), "");
            if (value.length() != 0)
                cacheHistoryList.add(value);
        }

        ArrayList<String> pathList = new ArrayList<>();
        // At full capacity only the four newest old paths are kept.
        if (cacheHistoryList.size() >= MAX_COUNT_HISTORY) {
            pathList.add(helpData.getPath());
            for (int i = 0; i < cacheHistoryList.size() && i < MAX_COUNT_HISTORY - 1; i++) {
                pathList.add(cacheHistoryList.get(i));
            }
        } else {
            pathList.add(helpData.getPath());
            pathList.addAll(cacheHistoryList);
        }

        for (int i = 0; i < pathList.size(); i++) {
            editor.putString(getNamePreffHistory(i), pathList.get(i));
        }

        // apply updates the in-memory preferences at once and writes to disk later, so the
        // refreshHistory right after already sees the new order.
        editor.apply();
    }

    /**
     * Builds a per-subject, per-slot key, e.g. subject value 3 and slot 0 give
     * "history_name_subject3history_path_item0".
     */
    private String getNamePreffHistory(int index) {
        return HISTORY_NAME_SUBJECT + Integer.toString(subject.getValue()) + HISTORY_PATH_ITEM + Integer.toString(index);
    }

    /**
     * Reads the slots from newest to oldest and skips empty slots and paths that no longer match
     * an item in this subject's data.
     */
    private HelpDataTheme getHistory() {
        HelpDataTheme resultThemes = new HelpDataTheme();

        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        for (int i = 0; i < MAX_COUNT_HISTORY; i++) {
            String value = sharedPref.getString(getNamePreffHistory(i), "");
            if (value.length() != 0) {
                HelpData item = findItemByPath(value);
                if (item != null)
                    resultThemes.add(item);
            }
        }

        return resultThemes;
    }

    /**
     * Returns the first item whose path matches, in class, theme and item order, or null if none
     * matches.
     */
    private HelpData findItemByPath(String path) {
        for (int i = 0; i < data.size(); i++) {
            HelpDataClass clazz = data.get(i);

            for (int j = 0; j < clazz.size(); j++) {
                HelpDataTheme theme = clazz.get(j);

                for (int k = 0; k < theme.size(); k++) {
                    HelpData hd = theme.get(k);

                    if (hd.getPath().equals(path)) {
                        return hd;
                    }
                }
            }
        }

        return null;
    }
}
