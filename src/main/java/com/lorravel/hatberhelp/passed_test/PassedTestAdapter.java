/*
 * Shows each passed test as a row with its name and its score out of that test's question count.
 * The question set is reloaded for every row before the count is read.
 */
package com.lorravel.hatberhelp.passed_test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorravel.hatberhelp.R;
import com.lorravel.hatberhelp.model.QuestionFactory;
import com.lorravel.hatberhelp.model.SubjectFactory;

import java.util.List;

/**
 * Адаптер для отображения списка пройденых тестов
 */
public class PassedTestAdapter extends ArrayAdapter<PassedTest>
{
    int resource;
    LayoutInflater lInflater;
    public PassedTestAdapter(Context context, int resource, List<PassedTest> items)
    {
        super(context, resource, items);
        this.resource=resource;
        lInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = lInflater.inflate(resource, parent, false);
        TextView ratingView = view.findViewById(R.id.rating);
        TextView nameView = view.findViewById(R.id.passedTextName);
        PassedTest test=getItem(position);
        //Обновляем информацию о тесте(вопросы), чтобы была возможность правильно отображать оценку
        QuestionFactory.initQuestions(getContext(), test.getTestClass(), SubjectFactory.getCsvName(getContext(), test.getTestSubject()));
        // The float rating is truncated, so 7.9 shows as 7. The text is the rating, the
        // rating_from string and the question count, each separated by a space; with 10 questions
        // it reads "7 <rating_from text> 10".
        ratingView.setText(((int)test.getRating()+" "+getContext().getString(R.string.rating_from)+" "+QuestionFactory.getQuestionCount()));
        nameView.setText(test.getTestName());
        return view;
    }
}
