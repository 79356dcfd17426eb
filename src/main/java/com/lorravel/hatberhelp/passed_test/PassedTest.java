/*
 * Holds one passed test's subject, class, name and rating, and copies those four fields to and
 * from SharedPreferences under keys ending in a list index. A save and a load at the same index
 * return the same values.
 */
package com.lorravel.hatberhelp.passed_test;

import android.content.SharedPreferences;

/**
 * Элемент пройденого теста
 */

public class PassedTest
{
    private int testSubject;
    private int testClass;
    private String testName;
    private float rating;

    public String getTestName()
    {
        return testName;
    }

    public void setTestName(String testName)
    {
        this.testName=testName;
    }

    public float getRating()
    {
        return rating;
    }

    public void setRating(float rating)
    {
        this.rating=rating;
    }

    /**
     * Two records are equal when subject and class match. Name and rating are ignored, so a
     * retaken test with a new score counts as the same entry.
     */
    @Override
    public boolean equals(Object o)
    {
        PassedTest pass=(PassedTest)o;
        return (pass.getTestSubject()==this.getTestSubject())&&
                (pass.getTestClass()==this.getTestClass());
    }

    /**
     * Writes only into the editor, so the caller must commit. For index 2 the keys are subject2,
     * class2, name2 and rating2.
     */
    public void save(SharedPreferences.Editor editor, int index){
        editor.putInt("subject"+index, getTestSubject());
        editor.putInt("class"+index, getTestClass());
        editor.putString("name"+index, getTestName());
        editor.putFloat("rating"+index, getRating());

    }
    /**
     * Missing keys give subject and class 0, an empty name and rating 0.
     */
    public static PassedTest load(SharedPreferences pref,  int index){
        PassedTest p=new PassedTest();
        p.setTestSubject(pref.getInt("subject"+index,0));
        p.setTestClass(pref.getInt("class"+index,0));
        p.setTestName(pref.getString("name"+index,""));
        p.setRating(pref.getFloat("rating"+index,0));
        return p;
    }

    public int getTestSubject()
    {
        return testSubject;
    }

    public void setTestSubject(int testSubject)
    {
        this.testSubject=testSubject;
    }

    public int getTestClass()
    {
        return testClass;
    }

    public void setTestClass(int testClass)
    {
        this.testClass=testClass;
    }
}
