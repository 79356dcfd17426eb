/*
 * Shows the study materials of one subject, filtered by class and by theme, and opens a chosen
 * item in the viewer. The subject arrives as the serializable "subject" extra, with Algebra as the
 * fallback. onCreate wires the buttons, then restores the class saved in shared preferences
 * through openClassThemes. openClassThemes records the chosen class and label, calls initThemes to
 * fill the theme spinner, and then decides whether the test button shows. initThemes ends in
 * openTheme, which binds the item list; picking a spinner theme calls openTheme again.
 */
package com.lorravel.hatberhelp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorravel.hatberhelp.classes.ClassData;
import com.lorravel.hatberhelp.model.HelpData;
import com.lorravel.hatberhelp.model.HelpDataClass;
import com.lorravel.hatberhelp.model.HelpDataSubject;
import com.lorravel.hatberhelp.model.HelpDataTheme;
import com.lorravel.hatberhelp.model.QuestionFactory;
import com.lorravel.hatberhelp.model.Subject;
import com.lorravel.hatberhelp.model.SubjectFactory;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FilterActivity extends AppCompatActivity {
    View btnStartTest;
    HelpDataSubject data;
    ListView listView;
    Subject subject;
    TextView selectedClassText;
    /**
     * When the class label equals this text, the test may start even with no class index.
     */
    String TEST_FOR_ALL_CLASS = "5-11 класс";
    HelpData selectedThemeData = null;
    /**
     * Gates both the reset of selectedThemeData and the automatic opening of a one-item theme in
     * openTheme; the shown code never changes it from true.
     */
    boolean handleChange = true;
    /**
     * -1 means all classes are shown. openClassThemes sets it to a data index, but initThemes then
     * overwrites it with the number parsed from the class name, so later checks see that number or
     * -1.
     */
    int currentClassIndex = -1;
    /**
     * Class number passed to TestActivity; -1 when all classes are shown.
     */
    int currentClassNumber = -1;

    /**
     * Starts this screen for a subject from any context; the subject travels as the "subject"
     * extra that onCreate reads back.
     */
    public static void openSubject(Context context, Subject subject) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

        currentClassIndex = -1;
        currentClassNumber = -1;

        //get subject
        if (getIntent() != null && getIntent().getSerializableExtra("subject") != null) {
            subject = (Subject) getIntent().getSerializableExtra("subject");
        } else {
            subject = Subject.Algebra;
        }

        //get subject class helpdata
        data = HelpDataSubject.fromSubject(this, subject);

        //------DEBUG--
        Log.d("tt", "onCreate");

        View btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View btnSearch = findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FilterActivity.this, SearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("subject", subject);
                startActivity(intent);
            }
        });

        View btnProfile = findViewById(R.id.btnPers);
        btnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FilterActivity.this, ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        //----set title---
        TextView textTitle = findViewById(R.id.textTitle);
        textTitle.setText(SubjectFactory.toString(this, subject));

        //-----check class
        selectedClassText = findViewById(R.id.selectedClassText);
        View layoutClass = findViewById(R.id.layoutClass);
        layoutClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback passes the picked class's ID as the index, together with its number
                // and name, and rebuilds the themes for it.
                SelectClassActivity.openClass(FilterActivity.this, data, new SelectClassActivity.SelectClassCallback() {
                    @Override
                    public void selectClass(ClassData classData) {
                        openClassThemes(classData.getClassID(), classData.getClassNumber(), classData.getClassName());
                    }
                });
            }
        });

        //----setup view
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HelpData item = (HelpData) parent.getItemAtPosition(position);
                ViewerActivity.openPDF(FilterActivity.this, item, subject);
            }
        });
        // A transparent divider turns the divider height into a plain gap between items.
        listView.setDivider(getResources().getDrawable(R.drawable.transperent_color));
        listView.setDividerHeight(Utils.dp(this, 7));

        btnStartTest = findViewById(R.id.btnStartTest);
        btnStartTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a test only when a class is set or the label is the all-classes test
                // label; with all classes, currentClassNumber is -1.
                if (currentClassIndex != -1 || selectedClassText.getText().equals(TEST_FOR_ALL_CLASS))
                    TestActivity.openTest(FilterActivity.this, subject, currentClassNumber);
            }
        });
        // Stays hidden until openClassThemes or initThemes finds a test file for the subject.
        btnStartTest.setVisibility(View.GONE);

        // getSavedClass turns the stored class into a 0-based index: a stored 3 gives 2. With
        // nothing stored it gives -1, and the two helpers below then return -1 and the all-classes
        // label.
        int savedClass = getSavedClass();
        // A saved class past this subject's last class opens all classes, as its label says.
        if (savedClass >= 0 && savedClass >= data.size()) savedClass = -1;
        openClassThemes(savedClass, getNumberClassByIndex(savedClass), getNameClassByIndex(savedClass));
    }

    /**
     * Applies a class choice: index -1 means all classes. It is called both at start and from the
     * class picker.
     */
    private void openClassThemes(int index, int numClass, String name) {
        currentClassIndex = index;
        currentClassNumber = numClass;
        selectedClassText.setText(name);

        //-----отображаем смену темы
        initThemes(currentClassIndex);
        // Runs after initThemes, so currentClassIndex here is the parsed class number. With no
        // class and a label other than TEST_FOR_ALL_CLASS the button hides. Otherwise it is shown
        // only if the subject's CSV test file exists, and keeps the visibility initThemes gave it
        // if the file is missing.
        if (currentClassIndex < 0 && !name.equals(TEST_FOR_ALL_CLASS))
            btnStartTest.setVisibility(View.GONE);
        else if (QuestionFactory.isExistTestFile(this, SubjectFactory.getCsvName(this, subject)))
            btnStartTest.setVisibility(View.VISIBLE);
    }

    /**
     * The stored value is 1-based, so 1 is subtracted; the -1 default passes through unchanged.
     */
    private int getSavedClass() {
        SharedPreferences sharedPref = getSharedPreferences(SelectClassActivity.CLASS_PREF, Context.MODE_PRIVATE);
        int defaultInvalidNumber = -1;
        int classNumber = sharedPref.getInt(SelectClassActivity.SAVED_CLASS, defaultInvalidNumber);
        if (classNumber == defaultInvalidNumber)
            return classNumber;
        else
            return classNumber - 1;
    }

    /**
     * Out-of-range indexes, including -1, give -1; otherwise the number comes from the class name
     * via Utils.parseClassName.
     */
    private int getNumberClassByIndex(int index) {
        if (index < 0 || index >= data.size())
            return -1;

        return Utils.parseClassName(data.get(index).getName());
    }

    /**
     * Out-of-range indexes fall back to the all-classes string, which is the label openClassThemes
     * shows.
     */
    private String getNameClassByIndex(int index) {
        if (index < 0 || index >= data.size())
            return getString(R.string.all_class);

        return data.get(index).getName();
    }

    /**
     * Wraps the base context so that view inflation in this activity goes through ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * True when the default display is wider than it is tall.
     */
    public boolean getOrientation() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.x > size.y;
    }

    @Override
    protected void onResume() {
        super.onResume();

        //------DEBUG--
        Log.d("tt", "onResume");
        //------DEBUG--
    }

    /**
     * Builds the spinner's theme list for one class, or for every class when index is negative. A
     * synthetic all-themes entry that holds every listed item goes first, and its items are then
     * shown.
     */
    private void initThemes(int index) {
        ArrayList<HelpDataTheme> themes = new ArrayList<>();

        HelpDataTheme all = new HelpDataTheme();
        all.setName(getString(R.string.all_theme));

        if (index >= 0) {
            if (QuestionFactory.isExistTestFile(this, SubjectFactory.getCsvName(this, subject)))
                btnStartTest.setVisibility(View.VISIBLE);

            // An index past the end falls back to the first class. A saved class past the end
            // never gets here: onCreate opens all classes for it.
            if (index >= data.size()) index = 0;
            String className = data.get(index).getName();
            // Takes the part of the name before the first space, e.g. "7 класс" gives "7". A first
            // word that isn't a number sets currentClassIndex to -1.
            String tempClassNumber = className.split(" ")[0];

            try {
                currentClassIndex = Integer.parseInt(tempClassNumber);
            } catch (NumberFormatException e) {
                currentClassIndex = -1;
            }

            HelpDataClass clazz = data.get(index);
            themes.addAll(clazz);
            for (int i = 0; i < clazz.size(); i++) {
                all.addAll(clazz.get(i));
            }
        } else {
            btnStartTest.setVisibility(View.GONE);

            // Every theme of every class is added on its own, so themes with the same name from
            // different classes stay separate entries.
            if (data != null)
                for (int i = 0; i < data.size(); i++) {
                    HelpDataClass clazz = data.get(i);
                    for (int j = 0; j < clazz.size(); j++) {
                        themes.add(clazz.get(j));
                        all.addAll(clazz.get(j));
                    }
                }
        }

        // String.compareTo orders by character code, so upper and lower case sort apart.
        Collections.sort(themes, new Comparator<HelpDataTheme>() {
            @Override
            public int compare(HelpDataTheme theme1, HelpDataTheme theme2) {
                return theme1.getName().compareTo(theme2.getName());
            }
        });

        // put alphabetical
        Collections.sort(all, new Comparator<HelpData>() {
            @Override
            public int compare(HelpData h1, HelpData h2) {
                return h1.getName().compareTo(h2.getName());
            }
        });
        // Inserted after sorting so that the all-themes entry stays at spinner position 0.
        themes.add(0, all);

        Spinner spinnerTheme = findViewById(R.id.spinnerTheme);
        spinnerTheme.setAdapter(new ThemeAdapter(this, R.layout.dropdown_spinner_class, themes));
        spinnerTheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                HelpDataTheme theme = (HelpDataTheme) parent.getItemAtPosition(position);
                // The spinner also reports its first selection; the theme shown already is skipped.
                if (((ThemeListAdapter) listView.getAdapter()).helpDataTheme != theme)
                    openTheme(theme);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Shows all themes first; this sets the list adapter that the selection listener compares
        // against.
        openTheme(all);
    }

    /**
     * Replaces the list adapter with one for the given theme and clears any selected item.
     */
    private void openTheme(HelpDataTheme theme) {
        if (handleChange)
            selectedThemeData = null;
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new ThemeListAdapter(this, theme));

        // A one-item theme skips the list and opens its only item, and this includes the
        // all-themes entry when the whole selection holds one item.
        if (theme.size() == 1 && handleChange)
            ViewerActivity.openPDF(this, theme.get(0), subject);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
