/*
 * The value of each constant equals its ordinal. SubjectFactory indexes its resource arrays by
 * ordinal(), so this declaration order must match those arrays.
 */
package com.lorravel.hatberhelp.model;

public enum Subject {
    Algebra(0),
    Biology(1),
    Geography(2),
    Geometry(3),
    ComputerScience(4),
    History(5),
    Literature(6),
    GermanLanguage(7),
    SocialScience(8),
    RussianLanguage(9),
    Physics(10),
    Chemistry(11),
    EnglishLanguage(12),
    ForEssays(13),
    Math(14),
    Obzh(15),
    WorldArt(16),
    ForeignLanguages(17);

    private final int value;

    Subject(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
