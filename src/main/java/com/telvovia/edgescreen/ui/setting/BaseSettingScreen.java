/*
 * Base fragment type requiring each subclass to supply a title and a refresh action.
 */
package com.telvovia.edgescreen.ui.setting;

import com.telvovia.edgescreen.ui.mvp.MvpFragment;

public abstract class BaseSettingScreen extends MvpFragment {

  public abstract String getTitle();

  public abstract void refresh();
}
