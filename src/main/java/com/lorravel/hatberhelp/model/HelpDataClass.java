package com.lorravel.hatberhelp.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpDataClass extends ArrayList<HelpDataTheme> {
    private String mName;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Builds a class from its JSON object, which needs a "themes" array and a "name" string. Any
     * missing key or wrong type returns null instead of a partly filled list; a theme that
     * HelpDataTheme.fromJson cannot read is left out. The themes come back sorted by name in plain
     * String order.
     */
    public static HelpDataClass fromJson(JSONObject jObject) {
        HelpDataClass result = null;

        try {
            result = new HelpDataClass();

            JSONArray jArray = jObject.getJSONArray("themes");
            for (int i = 0; i < jArray.length(); i++) {
                HelpDataTheme theme = HelpDataTheme.fromJson(jArray.getJSONObject(i));
                if (theme != null)
                    result.add(theme);
            }

            result.setName(jObject.getString("name"));

            Collections.sort(result, new Comparator<HelpDataTheme>() {
                public int compare(HelpDataTheme lh, HelpDataTheme rh) {
                    return lh.getName().compareTo(rh.getName());
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    public ArrayList<String> getNameList() {
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < size(); i++) {
            list.add(this.get(i).getName());
        }

        return list;
    }

}
