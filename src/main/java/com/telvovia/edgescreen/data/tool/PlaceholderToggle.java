/*
 * A toggle with no behaviour: both click handlers are empty, it has no level icons or permissions,
 * it reports a fixed state of 1, and it is neither persistent nor visible in the panel.
 */
package com.telvovia.edgescreen.data.tool;

import android.graphics.drawable.Drawable;

public class PlaceholderToggle extends Toggle {

   public PlaceholderToggle(String label, Drawable icon, int toggleId) {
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

   }

   @Override
   public int getPermissionRequestCode() {
      // onGranted matches permission results by this code, and no other toggle here uses 5.
      return 5;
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
      return 1;
   }

   @Override
   public boolean isPersistent() {
      return false;
   }

   @Override
   public boolean isVisibleInPanel() {
      return false;
   }
}
