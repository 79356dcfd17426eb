/*
 * Plain holder for one test question: its text, the class number it belongs to, the answer texts,
 * and the number of the correct answer, which isTrueAnswer compares against a chosen answer.
 */
package com.lorravel.hatberhelp.model;

import java.util.ArrayList;

/**
 * One test question read from a CSV row. Answers are numbered from 1.
 */
public class Question {
    private String mQuestion;
    private int mNumClass;
    private int mNumTrueAnswer;
    private ArrayList<String> mAnswers = new ArrayList<>();

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        this.mQuestion = question;
    }

    public int getNumClass() {
        return mNumClass;
    }

    public void setNumClass(int numClass) {
        this.mNumClass = numClass;
    }

    public void setNumTrueAnswer(int numTrueAnswer) {
        this.mNumTrueAnswer = numTrueAnswer;
    }

    public ArrayList<String> getAnswers() {
        return mAnswers;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.mAnswers = answers;
    }

    /**
     * This is an exact match, so a 0-based list index must be raised by one first: the answer at
     * mAnswers.get(1) is passed as 2. If setNumTrueAnswer was never called, the number stays 0 and
     * no answer from 1 up matches.
     */
    public boolean isTrueAnswer(int answer) {
        return answer == mNumTrueAnswer;
    }
}
