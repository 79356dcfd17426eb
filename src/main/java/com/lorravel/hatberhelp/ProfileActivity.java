/*
 * Screen listing the passed tests. Its ListView takes the adapter that the PassedTestManager
 * singleton builds for this context, and its back image just finishes the activity.
 */
package com.lorravel.hatberhelp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorravel.hatberhelp.passed_test.PassedTestManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Lists the passed tests with their best ratings.
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // This runs right after setContentView so that the screen comes in with the zoom
        // animations.
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(PassedTestManager.getInstance().getAdapter(this));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The ViewPump wrap is set at attach time so that the inflation in onCreate already goes
        // through it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
