/*
 * Opens a system settings screen for mobile data on click and never reads or changes the
 * connection: getState always returns 0 and a long click does nothing. It declares no permissions
 * and is not visible in the panel.
 */
package com.telvovia.edgescreen.data.tool;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.util.AppUtils;

public class MobileDataToggle extends Toggle {
   public MobileDataToggle(String label, Drawable icon, int toggleId) {
      super(label, icon, toggleId);
   }

   @Override
   public Drawable iconForLevel(int id) {
      return null;
   }

   @Override
   protected boolean isSupported() {
      return true;
   }

   @Override
   public void onLongClick() {

   }

   @Override
   public void onClick() {
      try {
          Intent intent = new Intent(Intent.ACTION_MAIN);
          // Targets the data usage activity of the com.android.settings package by explicit
          // component name. If anything in this block throws, for example because that activity is
          // absent on the device, the catch opens the data roaming settings screen instead.
          intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

         AppUtils.startActivityWithAnimation(MvpApp.getInstance(), intent);
      } catch (Exception e) {
          AppUtils.startActivityWithAnimation(
                  MvpApp.getInstance(),
                  new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
   }

   @Override
   public int getPermissionRequestCode() {
      return 4;
   }

   @Override
   public String[] getPermissions() {
      return new String[0];
   }

   @Override
   public String getPermissionDescription() {
      return null;
   }

   @Override
   public int getState() {
      return 0;
   }

   @Override
   public boolean isPersistent() {
      return true;
   }

   @Override
   public boolean isVisibleInPanel() {
      return false;
   }
}
