/*
 * Runs a multiple-choice test for one subject and class. openTest places the class number and the
 * serializable Subject in the Intent; onCreate reads them and startTest asks QuestionFactory to
 * load questions from the CSV named for the subject. QuestionFactory's static methods keep the
 * question list, current position and answers between calls. Each Next press records the checked
 * button as a 1-based answer and shows the next question. When no question is left, the result
 * screen opens with the count of right answers and this screen closes.
 */
package com.lorravel.hatberhelp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorravel.hatberhelp.model.Question;
import com.lorravel.hatberhelp.model.QuestionFactory;
import com.lorravel.hatberhelp.model.Subject;
import com.lorravel.hatberhelp.model.SubjectFactory;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {

    private Subject subject;
    /**
     * Replaced in onCreate by the Intent extra, or by 5 when the extra is missing.
     */
    private int numberClass = 0;

    public static void openTest(Context context, Subject subject, int classNumber) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("numberClass", classNumber);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Intent intent = getIntent();
        if (intent != null) {
            numberClass = intent.getIntExtra("numberClass", 5);
            subject = (Subject) getIntent().getSerializableExtra("subject");
        }

        ImageButton btnNext = findViewById(R.id.btnNext);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveCheckedAnswer();
            }
        });

        View btnBack = findViewById(R.id.imgBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                exitTest();
            }
        });

        // Listeners are set before the first question is shown, because startTest may finish the
        // activity straight away.
        startTest(numberClass);
    }

    /**
     * With no button checked the loop ends without effect, so Next does nothing until an answer is
     * picked.
     */
    private void saveCheckedAnswer() {
        RadioGroup rg = findViewById(R.id.answersLayout);

        for (int i = 0; i < rg.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rg.getChildAt(i);
            if (rb.isChecked()) {
                // Answers are 1-based: the first button records 1, the third records 3.
                QuestionFactory.saveCheckedAnswer(i + 1);
                initQuestionInfo(QuestionFactory.getNextQuestion());
                break;
            }
        }
    }

    private void initQuestionInfo(Question question) {
        // A null question marks the end of the test; finishing here keeps Back from returning to a
        // completed test.
        if (question == null) {
            TestResultActivity.openTestResult(this, subject, numberClass, QuestionFactory.getCurrentTrueAnswers());
            finish();
            return;
        }

        // Reset runs first so the old selection and any surplus buttons from the previous question
        // are cleared before the new texts go in.
        resetStateLayout();

        TextView labelTitleQuestion = findViewById(R.id.labelTitleQuestion);
        labelTitleQuestion.setText(question.getQuestion());
        TextView labelNumberQuestion = findViewById(R.id.labelNumberQuestion);
        labelNumberQuestion.setText(QuestionFactory.getNumberQuestion(this));
        ArrayList<String> answers = question.getAnswers();

        ViewGroup rg = findViewById(R.id.answersLayout);

        // Buttons past the number of answers stay invisible from the reset: with 3 answers and 4
        // buttons, the fourth stays hidden.
        for (int i = 0; i < rg.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rg.getChildAt(i);
            if (i < answers.size()) {
                rb.setVisibility(View.VISIBLE);
                rb.setText(answers.get(i));
            }
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Shows a white-tinted progress spinner and hides the answers for 500 ms, then swaps them
     * back, giving a short pause between questions.
     */
    private void resetStateLayout() {
        final RadioGroup rg = findViewById(R.id.answersLayout);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        progressBar.getIndeterminateDrawable()
                .setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        rg.setVisibility(View.GONE);
        rg.postDelayed(new Runnable() {
            @Override
            public void run() {

                progressBar.setVisibility(View.GONE);
                rg.setVisibility(View.VISIBLE);
            }
        }, 500);

        // Clearing the check makes each question need a fresh choice before Next takes effect.
        rg.clearCheck();

        for (int i = 0; i < rg.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rg.getChildAt(i);
            rb.setVisibility(View.INVISIBLE);
        }
    }

    private void startTest(int number) {
        // A false return means no questions could be loaded; a toast tells the user and the screen
        // closes.
        if (!QuestionFactory.initQuestions(this, number, SubjectFactory.getCsvName(this, subject))) {
            Toast.makeText(this, getString(R.string.test_not_found_message), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initQuestionInfo(QuestionFactory.getFirstQuestion());
        // The test layout becomes visible only after the first question has been filled in.
        findViewById(R.id.layoutTest).setVisibility(View.VISIBLE);
    }


    private void exitTest() {
        onBackPressed();
    }

}
