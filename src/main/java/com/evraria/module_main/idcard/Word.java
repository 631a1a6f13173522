package com.evraria.module_main.idcard;

/**
 * One recognised field; it prints as its words.
 */
public class Word {
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String toString() {
        return words;
    }
}
