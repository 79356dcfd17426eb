/*
 * Shows the outcome of a finished test and records it. The Intent brings the subject, the class
 * number and the count of right answers; the title joins the subject name with the class, while
 * the result text and hint are read from QuestionFactory's static state left by the test just run.
 * On every onCreate a PassedTest is built and handed to PassedTestManager. Restart opens a new
 * TestActivity with the same subject and class, and four buttons start sharing through the social
 * helpers, which also get every activity result.
 */
package com.lorravel.hatberhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorravel.hatberhelp.model.QuestionFactory;
import com.lorravel.hatberhelp.model.Subject;
import com.lorravel.hatberhelp.model.SubjectFactory;
import com.lorravel.hatberhelp.passed_test.PassedTest;
import com.lorravel.hatberhelp.passed_test.PassedTestManager;
import com.lorravel.hatberhelp.social_helpers.FBHelper;
import com.lorravel.hatberhelp.social_helpers.OKHelper;
import com.lorravel.hatberhelp.social_helpers.TWHelper;
import com.lorravel.hatberhelp.social_helpers.VKHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class TestResultActivity extends AppCompatActivity {

    private Subject subject;
    private int numberClass = 0;
    /**
     * Count of right answers from TestActivity; it is stored as the PassedTest rating.
     */
    private int result;

    public static void openTestResult(Context context, Subject subject, int classNumber, int result) {
        Intent intent = new Intent(context, TestResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("numberClass", classNumber);
        intent.putExtra("subject", subject);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        Intent intent = getIntent();
        if (intent != null) {
            // The class number and result both fall back to 5 when their extras are missing.
            numberClass = intent.getIntExtra("numberClass", 5);
            subject = (Subject) getIntent().getSerializableExtra("subject");
            result = intent.getIntExtra("result", 5);
        }

        ImageButton btnRestart = findViewById(R.id.btnRestart);

        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Finishing after opening the new test keeps this result screen out of the back
                // stack.
                TestActivity.openTest(TestResultActivity.this, subject, numberClass);
                finish();
            }
        });

        View btnBack = findViewById(R.id.imgBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });


        TextView themeName = findViewById(R.id.themeName);
        String subjectName = SubjectFactory.toString(this, subject);

        // A class of -1 leaves the title as the bare subject name; with class 7 it becomes the
        // name, a space, 7, a space and the class_str text.
        if (numberClass!=-1)
            subjectName += " " + numberClass + " " + getString(R.string.class_str);
        themeName.setText(subjectName);

        findViewById(R.id.layoutResults).setVisibility(View.VISIBLE);

        TextView labelResults = findViewById(R.id.labelResults);
        // This text comes from QuestionFactory rather than the result extra, so it depends on the
        // factory still holding the last test.
        labelResults.setText(QuestionFactory.getResultTrueAnswers(this));


        TextView labelHint = findViewById(R.id.labelHint);
        // getResultStep is used as an index into the hints array, so it has to stay below that
        // array's length.
        labelHint.setText(getResources().getStringArray(R.array.test_result_hints)[QuestionFactory.getResultStep()]);

        // The record's name is the same title shown on screen, including the class suffix when
        // there is one.
        PassedTest test = new PassedTest();
        test.setTestName(subjectName);
        test.setRating(result);
        // The subject is stored by ordinal, so reordering the Subject constants changes which
        // subject older records point to.
        test.setTestSubject(subject.ordinal());
        test.setTestClass(numberClass);

        PassedTestManager.getInstance().add(this, test);

        findViewById(R.id.btnVK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VKHelper.getInstance().postVK(TestResultActivity.this);
            }
        });

        findViewById(R.id.btnFB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FBHelper.getInstance().postFB(TestResultActivity.this);
            }
        });

        findViewById(R.id.btnTw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TWHelper.getInstance().postTW(TestResultActivity.this);
            }
        });

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OKHelper.getInstance().postOK(TestResultActivity.this);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // All four helpers receive every result before the base class does, so whichever sharing
        // flow was started here gets its reply.
        VKHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        FBHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        TWHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        OKHelper.getInstance().onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void exitTest() {
        onBackPressed();
    }

}
