package com.telvovia.edgescreen.ui.setting;

public interface SettingChangeListener {

    void onOpacityChanged(float opacity);

    void onSizeChanged(int width);

    void onPositionChanged(int height);

    void onColorChanged(int color);

    void onSpeedChanged(int speed);

    void onDelayChanged(int delay);
}
