/*
 * Launcher screen: its one button starts a barcode scan through ZXing's IntentIntegrator. The
 * scanner's answer comes back in onActivityResult, where SubjectFactory turns the scanned text
 * into a Subject. A recognised subject opens FilterActivity, and any other text shows a short
 * toast. attachBaseContext wraps the context with ViewPump so that layout inflation goes through
 * that library.
 */
package com.lorravel.hatberhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lorravel.hatberhelp.model.Subject;
import com.lorravel.hatberhelp.model.SubjectFactory;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Launcher: scans a workbook's QR code and opens the subject it names.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IntentIntegrator(MainActivity.this).initiateScan();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap has to be in place at attach time, before onCreate calls setContentView, or the
        // layout would be inflated without ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null when the request code is not the scanner's, so results
        // of other requests skip the branch and only reach super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A cancelled scan has no contents and shows nothing.
        if (result != null && result.getContents() != null) {
            // A null subject means the factory did not recognise the text, for example an
            // arbitrary link, and the toast branch handles that case.
            Subject subject = SubjectFactory.fromQRcodeValue(result.getContents());
            if (subject != null)
                FilterActivity.openSubject(this, subject);
            else
                Toast.makeText(this, R.string.unknown_qr_code, Toast.LENGTH_SHORT).show();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
