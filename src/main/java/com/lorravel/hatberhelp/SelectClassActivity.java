/*
 * Shows a list of class choices built from the HelpDataSubject given to openClass, with an "all
 * classes" row added at the top. Tapping a row stores its list position in shared preferences,
 * highlights it, passes the row's ClassData to the static callback and closes the screen. On the
 * next opening the stored position is read back and highlighted again. The caller must go through
 * openClass so that the static data and callback fields are set before onCreate builds the list.
 */
package com.lorravel.hatberhelp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorravel.hatberhelp.classes.ClassData;
import com.lorravel.hatberhelp.classes.ClassListAdapter;
import com.lorravel.hatberhelp.model.HelpDataSubject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class SelectClassActivity extends AppCompatActivity {

    /**
     * Preference file and key that hold the last tapped list position; getSavedClass and
     * saveSelectClass both use this pair.
     */
    static final String CLASS_PREF = "class_pref";
    static final String SAVED_CLASS = "saved_class";

    public interface SelectClassCallback {

        void selectClass(ClassData selectedClass);
    }

    /**
     * The callback and data come through these static fields, not the Intent. openClass must set
     * them before onCreate runs, because initClasses reads data; a screen that the system
     * recreates in a new process, without them, closes.
     */
    private static SelectClassCallback callback;
    private static HelpDataSubject data;

    /**
     * The static fields are assigned before startActivity, so onCreate finds them set;
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the screen.
     */
    public static void openClass(Context context, HelpDataSubject data, SelectClassCallback callback) {
        Intent intent = new Intent(context, SelectClassActivity.class);
        SelectClassActivity.callback = callback;
        SelectClassActivity.data = data;
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_select);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        // Without data initClasses could not build the list, so the screen closes before reaching
        // it.
        if (data == null) {
            finish();
            return;
        }
        initClasses();

        View btnBack = findViewById(R.id.imgBack);
        btnBack.setClickable(true);
        btnBack.setFocusable(false);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initClasses() {
        Log.d("tt", "initClasses");
        final ListView listView = findViewById(R.id.expandableListView);
        final ArrayList<ClassData> classes = new ArrayList<>();
        // The first row carries index -1; each subject row carries its index in data, so a row's
        // list position is its data index plus one.
        classes.add(new ClassData(getString(R.string.all_class), -1));

        for (int i = 0; i < data.size(); i++) {
            String classStr = data.get(i).getName();
            classes.add(new ClassData(classStr, i));
        }

        final ClassListAdapter classesAdapter;

        // The stored value is a list position, not a ClassData index: with nothing stored it is 0,
        // which highlights the "all classes" row.
        int savedClass = getSavedClass();
        // Only a position past the end is discarded: with 3 entries in data the list has 4 rows,
        // so a stored 5 becomes -1 and no row is highlighted.
        if (savedClass >= classes.size()) savedClass = -1;


        classesAdapter = new ClassListAdapter(this, R.layout.dropdown_spinner_class, classes);
        listView.setAdapter(classesAdapter);
        classesAdapter.setDropDownViewResource(R.layout.dropdown_spinner);
        classesAdapter.setSelectedIndex(savedClass);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                view.setSelected(true);
                classesAdapter.setSelectedIndex(i);
                // The list position i is what gets stored, matching what getSavedClass hands back
                // to setSelectedIndex.
                saveSelectClass(i);

                // The callback may be null, in which case the choice is only saved and the screen
                // closes.
                if (callback != null)
                    callback.selectClass((ClassData) listView.getAdapter().getItem(i));

                finish();
            }
        });
    }


    public int getSavedClass(){
        SharedPreferences settings = getSharedPreferences(CLASS_PREF, Context.MODE_PRIVATE);
        return settings.getInt(SAVED_CLASS, 0);
    }

    private void saveSelectClass(int selectedClass) {
        SharedPreferences prefs = getSharedPreferences(CLASS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(SAVED_CLASS, selectedClass);
        // apply writes in the background, so the value is visible to getSavedClass at once but may
        // reach storage later.
        editor.apply();
    }




}
