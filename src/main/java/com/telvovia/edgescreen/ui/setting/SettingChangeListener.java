/*
 * Callback contract through which each edge appearance setting change is reported, one method per
 * setting.
 */
package com.telvovia.edgescreen.ui.setting;

public interface SettingChangeListener {

    void onOpacityChanged(float opacity);

    void onWidthChanged(int width);

    void onHeightChanged(int height);

    void onOffsetChanged(int offset);

    void onColorChanged(int color);

    void onSideChanged(int side);
}
