/*
 * Loads one subject's help data as a list of classes. fromSubject turns a Subject into a file name
 * through getSubjectName and passes it to fromFile. fromFile reads that file's JSON text through
 * Utils, builds each entry of its "classes" array with HelpDataClass.fromJson, and sorts the
 * result by the number Utils.parseClassName gives for each class name.
 */
package com.lorravel.hatberhelp.model;

import android.content.Context;

import com.lorravel.hatberhelp.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpDataSubject extends ArrayList<HelpDataClass> {


    /**
     * Returns null if Utils gives no text for fileName or the JSON cannot be parsed.
     * HelpDataClass.fromJson returns null on its own errors, and that class is left out.
     */
    public static HelpDataSubject fromFile(Context context, String fileName) {
        String jsonData = Utils.getJsonStringFromZip(context, fileName);

        if (jsonData == null) {
            return null;
        }

        HelpDataSubject result = null;

        try {
            result = new HelpDataSubject();

            // A missing or non-array "classes" key also throws JSONException here. The catch then
            // turns the whole subject into null, and any classes already added are dropped with
            // it.
            JSONObject jObject = new JSONObject(jsonData);
            JSONArray jArray = jObject.getJSONArray("classes");
            for (int i = 0; i < jArray.length(); i++) {
                HelpDataClass clazz = HelpDataClass.fromJson(jArray.getJSONObject(i));
                if (clazz != null)
                    result.add(clazz);
            }

            // Classes are ordered by the integer from Utils.parseClassName, ascending. Equal
            // numbers compare as 0, and Collections.sort is stable, so such classes keep their
            // file order. Comparing with > and < rather than subtracting keeps the sign right even
            // for large or negative values.
            Collections.sort(result, new Comparator<HelpDataClass>() {
                public int compare(HelpDataClass lh, HelpDataClass rh) {
                    int lClass = Utils.parseClassName(lh.getName());
                    int rClass = Utils.parseClassName(rh.getName());
                    if (lClass > rClass) {
                        return 1;
                    } else if (lClass < rClass) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    public static HelpDataSubject fromSubject(Context context, Subject subject) {
        String fileName = getSubjectName(subject);

        return fromFile(context, fileName);
    }

    /**
     * Each of the 18 Subject constants has a case, so the empty starting value is never returned
     * for a non-null subject, while a null subject makes the switch throw NullPointerException.
     * Math and Algebra both map to "algebra", so they load the same file.
     */
    public static String getSubjectName(Subject subject) {
        String result = "";
        switch (subject) {
            case Algebra:
                result = "algebra";
                break;
            case Biology:
                result = "biologija";
                break;
            case Geography:
                result = "geografija";
                break;
            case Geometry:
                result = "geometrija";
                break;
            case ComputerScience:
                result = "informatika";
                break;
            case History:
                result = "istorija";
                break;
            case Literature:
                result = "literatura";
                break;
            case GermanLanguage:
                result = "nemeckiy";
                break;
            case SocialScience:
                result = "objshestvoznanie";
                break;
            case RussianLanguage:
                result = "russkiy_jazihk";
                break;
            case Physics:
                result = "fizika";
                break;
            case Chemistry:
                result = "khimija";
                break;
            case EnglishLanguage:
                result = "angliyskiy_jazihk";
                break;
            case ForEssays:
                result = "dlja_sochineniy";
                break;
            case Obzh:
                result = "obzh";
                break;
            case WorldArt:
                result = "mirovaya_kultura";
                break;
            case ForeignLanguages:
                result = "inostrannihe_jazihki";
                break;
            case Math:
                result = "algebra";
                break;
        }

        return result;
    }
}
