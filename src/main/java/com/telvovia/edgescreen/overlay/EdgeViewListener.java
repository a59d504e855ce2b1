package com.telvovia.edgescreen.overlay;

/**
 * Receives the handle settings from SettingChangeDispatcher as HandleSettingScreen changes them.
 */
public interface EdgeViewListener {

    void setOpacity(float opacity);

    void onEdgeWidthChanged(int width);

    void onEdgeHeightChanged(int height);

    void onEdgeOffsetChanged(int offset);

    void setTint(int color);

    void setSide(int side);
}
