package com.lorravel.hatberhelp.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpDataTheme extends ArrayList<HelpData> {
    private String mName;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Builds a theme from its JSON object, which needs an "items" array of objects with "name"
     * and "path", and a "name" string. Any missing key or wrong type returns null.
     */
    public static HelpDataTheme fromJson(JSONObject jObject) {
        HelpDataTheme result = null;

        try {
            result = new HelpDataTheme();

            JSONArray jArray = jObject.getJSONArray("items");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject item = jArray.getJSONObject(i);
                result.add(new HelpData(item.getString("name"), item.getString("path")));
            }

            result.setName(jObject.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }
}
