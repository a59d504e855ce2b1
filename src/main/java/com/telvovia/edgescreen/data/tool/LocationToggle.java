/*
 * Reports whether location is on. For both click and long click it opens the system location
 * source settings instead of changing the setting itself. It declares an empty permission list
 * under request code 7, and isSupported always returns true.
 */
package com.telvovia.edgescreen.data.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.telvovia.edgescreen.MvpApp;

public class LocationToggle extends Toggle {

   public LocationToggle(String label, Drawable icon, int toggleId) {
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
      MvpApp.getInstance().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
   }

   @Override
   public void onClick() {
      MvpApp.getInstance().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
   }

   @Override
   public int getPermissionRequestCode() {
      return 7;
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
      return !isLocationEnabled() ? 1 : 0;
   }

   @Override
   public boolean isPersistent() {
      return true;
   }

   @Override
   public boolean isVisibleInPanel() {
      return true;
   }

   public boolean isLocationEnabled() {
       Context context = MvpApp.getInstance();
       try {
           // Any location mode other than LOCATION_MODE_OFF counts as enabled. If the setting is
           // missing, the method falls through to false, so getState yields 1.
           return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
       } catch (Settings.SettingNotFoundException e) {
           e.printStackTrace();
       }
       return false;
   }
}
