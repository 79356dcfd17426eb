package com.lorravel.hatberhelp.model;

import java.io.Serializable;

/**
 * One reference item: its name and the path of its PDF entry in the subject's zip.
 */
public class HelpData implements Serializable {
    private final String mName;
    private final String mPath;

    public HelpData(String name, String path) {
        this.mName = name;
        this.mPath = path;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }
}
