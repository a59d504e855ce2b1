/*
 * Callbacks the setup presenter drives: one shows a task's title while it runs, the other signals
 * that setup is finished.
 */
package com.telvovia.edgescreen.ui.setup;

import com.telvovia.edgescreen.setup.SetupTask;
import com.telvovia.edgescreen.ui.mvp.MvpView;

public interface SetupView extends MvpView {
    void onSetupFinished();

    void showSetupDesc(SetupTask setupTask);
}
