package com.lorravel.hatberhelp.classes;

import com.lorravel.hatberhelp.Utils;

/**
 * One row of the class list: the class name and its index in the subject's data, -1 for
 * "all classes".
 */
public class ClassData {
    private final String className;
    private final int classID;

    public ClassData(String className, int classID) {
        this.className = className;
        this.classID = classID;
    }

    public String getClassName() {
        return className;
    }

    public int getClassID() {
        return classID;
    }

    /**
     * The number before the first space of the name, -1 when there is none.
     */
    public int getClassNumber() {
        return Utils.parseClassName(className);
    }
}
