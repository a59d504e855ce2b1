/*
 * Wraps a single string, set by the constructor and read back through getValue.
 */
package com.telvovia.edgescreen.data.folder;

public class Title {
    private String value;

    public Title(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
