/*
 * Wraps a single text string, set by the constructor and read back through getText.
 */
package com.telvovia.edgescreen.data.gallery;

public class Note {
    private String text;

    public Note(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
