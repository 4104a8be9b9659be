/*
 * One language: its code, matched against the saved language code, its display name, and its
 * texts.
 */
package com.ib.pro.parent.parentmodel;

public class LanguageModel {

    public String code, name;
    public WordModels words = new WordModels();

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public WordModels getWordModels() {
        return words;
    }
}
