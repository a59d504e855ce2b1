package com.telvovia.edgescreen.overlay;

/**
 * Told once the edge panel has closed, so the caller's action runs with the panel out of the way.
 */
public interface EdgeAnimationListener {

    void onFinished();
}
