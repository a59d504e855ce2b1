/*
 * Shows airplane mode as a toggle that reads the system setting but never changes it: both click
 * and long click open the system airplane mode settings screen. getState reads
 * Settings.System.AIRPLANE_MODE_ON. The permission hooks make the base class require
 * WRITE_SETTINGS under request code 1 before either click action runs.
 */
package com.telvovia.edgescreen.data.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;

public class AirplaneModeToggle extends Toggle {

   private Context context;

   public AirplaneModeToggle(String label, Drawable icon, int toggleId) {
      super(label, icon, toggleId);
      this.context = MvpApp.getInstance();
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
      // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
      // context, not from an activity.
      MvpApp.getInstance().startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
   }

   @Override
   public void onClick() {
      MvpApp.getInstance().startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
   }

   @Override
   public int getPermissionRequestCode() {
      return 1;
   }

   @Override
   public String[] getPermissions() {
      return new String[]{"android.permission.WRITE_SETTINGS"};
   }

   @Override
   public String getPermissionDescription() {
      return AppUtils.getString(R.string.permission_description);
   }

   @Override
   public int getState() {
      // Returns 0 while airplane mode is on and 1 while it is off. A missing setting reads as 0 in
      // isAirplaneModeOn, so it counts as off and yields 1.
      return !isAirplaneModeOn() ? 1 : 0;
   }

   @Override
   public boolean isPersistent() {
      return true;
   }

   @Override
   public boolean isVisibleInPanel() {
      return true;
   }

   public boolean isAirplaneModeOn() {
      int airplaneMode = Settings.System.getInt(MvpApp.getInstance().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
      return airplaneMode == 1;
   }
}
