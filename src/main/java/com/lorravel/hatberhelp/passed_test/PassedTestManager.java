/*
 * Keeps the in-memory list of passed tests, mirrored in the PassedTestPref preferences as a count
 * plus indexed records written by PassedTest.save. load reads records 0 to count-1 into the list.
 * add either raises an existing entry's rating or appends a new record at index count. getAdapter
 * hands this same list object to the adapter, so entries that add appends are in the adapter's
 * data.
 */
package com.lorravel.hatberhelp.passed_test;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorravel.hatberhelp.R;

import java.util.ArrayList;

/**
 * Класс для управлением пройденых тестов
 */
public class PassedTestManager
{
    private static String PrefrenceName="PassedTestPref";
    private static PassedTestManager instance=null;
    /**
     * A list position equals its storage index only if load ran before any add, because load adds
     * records in index order and add appends at the stored count.
     */
    ArrayList<PassedTest> list=new ArrayList<>();
    public static PassedTestManager getInstance(){
        if(instance==null)
            instance=new PassedTestManager();
        return instance;
    }
    public PassedTestAdapter getAdapter(Context context){
        return new PassedTestAdapter(context, R.layout.layout_passed_test, list);
    }

    public void load(Context context){
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName,Context.MODE_PRIVATE);
        int c=pref.getInt("count",0);
        for (int i = 0; i < c; i++)
        {
            PassedTest e=PassedTest.load(pref,i);
            list.add(e);
        }
    }

    /**
     * Matches on subject and class, the same test as PassedTest.equals, and returns -1 when there
     * is no match.
     */
    private int indexOf(ArrayList<PassedTest> array, PassedTest element){
        for (int i = 0; i < array.size(); i++)
        {
            PassedTest e=array.get(i);
            if(e.getTestSubject()==element.getTestSubject()&&
                    e.getTestClass()==element.getTestClass())
                return i;
        }
        return -1;
    }
    public void add(Context context, PassedTest element){
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =pref.edit();
        int index=indexOf(list,element);
        // The list position is reused as the storage index, so the record is rewritten under its
        // own keys. With a stored rating of 5, a new 8 writes 8 to that slot; a new 4 changes and
        // writes nothing.
        if(index>=0){
            PassedTest test=list.get(index);
            //обновление значение рейтинга, если текущий результат был выюше чем сохраненный
            if(test.getRating()<element.getRating()){
                test.setRating(element.getRating());
                test.save(editor, index);
                editor.commit();
            }
        }else{
            // The count is read from storage, not from the list size. With count 3, the new record
            // goes to slot 3, and count becomes 4 in the same commit.
            int c=pref.getInt("count",0)+1;
            editor.putInt("count",c);
            element.save(editor,c-1);
            editor.commit();
            list.add(element);
        }
    }
}
