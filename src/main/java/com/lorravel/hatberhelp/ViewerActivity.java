/*
 * Shows one PDF document stored inside a zip in the app's external files directory. openPDF passes
 * a HelpData and a Subject through the Intent; onCreate sets the title from the subject and, when
 * a HelpData is present, openZip streams the entry at its path into the PDFView. Once the library
 * reports the load as complete, a delayed step zooms the page to about 95% of the screen width and
 * returns to the first page.
 */
package com.lorravel.hatberhelp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.lorravel.hatberhelp.model.HelpData;
import com.lorravel.hatberhelp.model.HelpDataSubject;
import com.lorravel.hatberhelp.model.Subject;
import com.lorravel.hatberhelp.model.SubjectFactory;

import java.io.InputStream;

public class ViewerActivity extends AppCompatActivity implements OnLoadCompleteListener {

    PDFView pdfView;
    HelpData helpData;
    Subject subject;

    public static void openPDF(Context context, HelpData helpData, Subject subject) {
        Intent intent = new Intent(context, ViewerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("helpData", helpData);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viwer);

        // Without a helpData extra, the title falls back to Algebra and nothing is opened.
        if (getIntent() == null || getIntent().getSerializableExtra("helpData") == null){
            subject = Subject.Algebra;
        }else {
            helpData = (HelpData) getIntent().getSerializableExtra("helpData");
            subject = (Subject) getIntent().getSerializableExtra("subject");
        }

        String subjectName = SubjectFactory.toString(this, subject);

        ((TextView)findViewById(R.id.textTitle)).setText(subjectName);

        ImageButton btnBack = findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pdfView = findViewById(R.id.pdfView);
        pdfView.setVisibility(View.VISIBLE);

        // The viewer opens a document only when a HelpData was passed; otherwise it stays empty
        // under the fallback title.
        if (helpData != null)
            openZip(helpData.getPath());
    }

    private void openZip(String path) {
        try {
            String subjectName = HelpDataSubject.getSubjectName(subject);
            // The zip is named after the subject: a subject name "algebra" gives <external files
            // dir>/algebra.zip, and the HelpData path names the entry inside it.
            String filePath =  getExternalFilesDir(null).toString()+"/" + subjectName + ".zip";
            ZipResourceFile zipFile = new ZipResourceFile(filePath);
            // Failure at any step, such as a missing zip or entry, is only printed, and the viewer
            // is left blank.
            InputStream is = zipFile.getInputStream(path);

            // onLoad registers this activity, so loadComplete runs when the document is ready; the
            // scroll listener does nothing.
            pdfView.fromStream(is).onLoad(ViewerActivity.this).onPageScroll(new OnPageScrollListener() {
                @Override
                public void onPageScrolled(int page, float positionOffset) {

                }
            }).load();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadComplete(int nbPages) {

        final Handler handler = new Handler();
        // The zoom is put off by 100 ms after loading finishes rather than run inside the
        // callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Display display = getWindowManager().getDefaultDisplay();
                Point p = new Point();
                display.getSize(p);

                int width = p.x;

                // With a 1080 px wide display and an optimal page width of 540, the zoom is 1080 *
                // 0.95 / 540 = 1.9.
                float zoom = width * 0.95f / pdfView.getOptimalPageWidth();
                pdfView.zoomCenteredTo(zoom, new PointF(0.5f, 0));

                pdfView.useBestQuality(true);
                // Jumping to page 0 after zooming brings the view back to the start of the
                // document, with animation.
                pdfView.jumpTo(0, true);
            }
        }, 100);

    }
}
