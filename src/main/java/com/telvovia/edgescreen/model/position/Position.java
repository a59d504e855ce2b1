/*
 * Wraps a single integer index, set by the constructor.
 */
package com.telvovia.edgescreen.model.position;

public class Position {

    private int index;

    public Position(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
