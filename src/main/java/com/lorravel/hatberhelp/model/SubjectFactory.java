/*
 * Converts between Subject and outside values. fromQRcodeValue maps scanned text to a Subject,
 * while toString and getCsvName look up a subject's display name and quiz file name in
 * string-array resources, indexed by the subject's ordinal.
 */
package com.lorravel.hatberhelp.model;

import android.content.Context;

import com.lorravel.hatberhelp.R;

public class SubjectFactory {

    /**
     * Each branch needs an exact, case-sensitive match of an escaped label followed by " =>
     * Hatberhelp". Every Subject constant has one branch, and any other text, including null,
     * returns null. Obzh and WorldArt are tested in a different order from the enum, which changes
     * nothing because each test is an exact match.
     */
    public static Subject fromQRcodeValue(String value) {
        Subject result = null;

        if ("\u0410\u041b\u0413\u0415\u0411\u0420\u0410 => Hatberhelp".equals(value)) {
            result = Subject.Algebra;
        } else if ("\u0411\u0418\u041e\u041b\u041e\u0413\u0418\u042f => Hatberhelp".equals(value)) {
            result = Subject.Biology;
        } else if ("\u0413\u0415\u041e\u0413\u0420\u0410\u0424\u0418\u042f => Hatberhelp".equals(value)) {
            result = Subject.Geography;
        } else if ("\u0413\u0415\u041e\u041c\u0415\u0422\u0420\u0418\u042f => Hatberhelp".equals(value)) {
            result = Subject.Geometry;
        } else if ("\u0418\u041d\u0424\u041e\u0420\u041c\u0410\u0422\u0418\u041a\u0410 => Hatberhelp".equals(value)) {
            result = Subject.ComputerScience;
        } else if ("\u0418\u0421\u0422\u041e\u0420\u0418\u042f => Hatberhelp".equals(value)) {
            result = Subject.History;
        } else if ("\u041b\u0418\u0422\u0415\u0420\u0410\u0422\u0423\u0420\u0410 => Hatberhelp".equals(value)) {
            result = Subject.Literature;
        } else if ("\u041d\u0415\u041c\u0415\u0426\u041a\u0418\u0419 => Hatberhelp".equals(value)) {
            result = Subject.GermanLanguage;
        } else if ("\u041e\u0411\u0429\u0415\u0421\u0422\u0412\u041e\u0417\u041d\u0410\u041d\u0418\u0415 => Hatberhelp".equals(value)) {
            result = Subject.SocialScience;
        } else if ("\u0420\u0423\u0421\u0421\u041a\u0418\u0419 \u042f\u0417\u042b\u041a => Hatberhelp".equals(value)) {
            result = Subject.RussianLanguage;
        } else if ("\u0424\u0418\u0417\u0418\u041a\u0410 => Hatberhelp".equals(value)) {
            result = Subject.Physics;
        } else if ("\u0425\u0418\u041c\u0418\u042f => Hatberhelp".equals(value)) {
            result = Subject.Chemistry;
        } else if ("\u0410\u041d\u0413\u041b\u0418\u0419\u0421\u041a\u0418\u0419 => Hatberhelp".equals(value)) {
            result = Subject.EnglishLanguage;
        } else if ("\u0414\u041b\u042f \u0421\u041e\u0427\u0418\u041d\u0415\u041d\u0418\u0419 => Hatberhelp".equals(value)) {
            result = Subject.ForEssays;
        } else if ("\u041c\u0410\u0422\u0415\u041c\u0410\u0422\u0418\u041a\u0410 => Hatberhelp".equals(value)) {
            result = Subject.Math;
        } else if ("\u041c\u0425\u041a => Hatberhelp".equals(value)) {
            result = Subject.WorldArt;
        } else if ("\u041e\u0411\u0416 => Hatberhelp".equals(value)) {
            result = Subject.Obzh;
        } else if ("\u0418\u041d\u041e\u0421\u0422\u0420\u0410\u041d\u041d\u042b\u0419 \u042f\u0417\u042b\u041a => Hatberhelp".equals(value)) {
            result = Subject.ForeignLanguages;
        }

        return result;
    }

    public static String toString(Context context, Subject subject) {
        // The resource array must list display names in Subject declaration order, with at least
        // one entry per constant; otherwise the index throws ArrayIndexOutOfBoundsException.
        String[] a = context.getResources().getStringArray(R.array.subjects_name);

        return a[subject.ordinal()];
    }

    public static String getCsvName(Context context, Subject subject) {
        return getCsvName(context, subject.ordinal());
    }

    /**
     * Indexes the subjects_name_cvs_file array directly, so the index must be in range. For
     * example, index 0 gives the first entry followed by ".csv".
     */
    public static String getCsvName(Context context, int index) {
        String[] a = context.getResources().getStringArray(R.array.subjects_name_cvs_file);

        return a[index] + ".csv";
    }
}
