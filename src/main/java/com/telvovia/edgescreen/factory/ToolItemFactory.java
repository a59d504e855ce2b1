/*
 * Builds a fresh tool toggle for an item id on every call. The arguments are the label first, then
 * the icon, then the id, which is the reverse of the soft-key factory's icon-then-label order.
 * Label and icon come from resources through AppUtils at call time, and no instance is reused
 * between calls.
 */
package com.telvovia.edgescreen.factory;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.data.tool.AirplaneModeToggle;
import com.telvovia.edgescreen.data.tool.AutoRotateTool;
import com.telvovia.edgescreen.data.tool.BluetoothToggle;
import com.telvovia.edgescreen.data.tool.BrightnessToggle;
import com.telvovia.edgescreen.data.tool.FlashlightToggle;
import com.telvovia.edgescreen.data.tool.LocationToggle;
import com.telvovia.edgescreen.data.tool.MobileDataToggle;
import com.telvovia.edgescreen.data.tool.PlaceholderToggle;
import com.telvovia.edgescreen.data.tool.Toggle;
import com.telvovia.edgescreen.data.tool.VolumeDownTool;
import com.telvovia.edgescreen.data.tool.VolumeUpTool;
import com.telvovia.edgescreen.data.tool.WifiTool;
import com.telvovia.edgescreen.util.AppUtils;

public class ToolItemFactory {

    public static Toggle createToolItem(int itemId) {
        Toggle toggle;
        switch (itemId) {
            case -1:
                // Id -1 gives a placeholder with a null label and a null icon, holding only its
                // id.
                toggle = new PlaceholderToggle(null, null, itemId);
                break;
            case 0:
                // The handled ids are -1, 0 and 2 through 10. Every other id, 1 included, falls to
                // the default and yields null, so a caller has to check the result.
                toggle = new WifiTool(AppUtils.getString(R.string.tool_wifi), AppUtils.getDrawable(R.drawable.ic_tool_wifi), itemId);
                break;
            case 2:
                toggle = new BluetoothToggle(AppUtils.getString(R.string.tool_bluetooth), AppUtils.getDrawable(R.drawable.ic_tool_bluetooth), itemId);
                break;
            case 3:
                toggle = new AutoRotateTool(AppUtils.getString(R.string.tool_rotation), AppUtils.getDrawable(R.drawable.ic_tool_rotation), itemId);
                break;
            case 4:
                toggle = new FlashlightToggle(AppUtils.getString(R.string.tool_flashlight), AppUtils.getDrawable(R.drawable.ic_tool_flashlight), itemId);
                break;
            case 5:
                toggle = new AirplaneModeToggle(AppUtils.getString(R.string.tool_airplane), AppUtils.getDrawable(R.drawable.ic_tool_airplane), itemId);
                break;
            case 6:
                toggle = new LocationToggle(AppUtils.getString(R.string.tool_location), AppUtils.getDrawable(R.drawable.ic_tool_location), itemId);
                break;
            case 7:
                // Volume up and down, like wifi and auto-rotate, use classes named Tool rather
                // than Toggle, yet all of them are returned through the Toggle type.
                toggle = new VolumeUpTool(AppUtils.getString(R.string.tool_volume_up), AppUtils.getDrawable(R.drawable.ic_tool_volume_up), itemId);
                break;
            case 8:
                toggle = new VolumeDownTool(AppUtils.getString(R.string.tool_volume_down), AppUtils.getDrawable(R.drawable.ic_tool_volume_down), itemId);
                break;
            case 9:
                toggle = new MobileDataToggle(AppUtils.getString(R.string.tool_data), AppUtils.getDrawable(R.drawable.ic_tool_data), itemId);
                break;
            case 10:
                toggle = new BrightnessToggle(AppUtils.getString(R.string.tool_brightness), AppUtils.getDrawable(R.drawable.ic_tool_brightness_auto), itemId);
                break;
            default:
                toggle = null;
        }
        return toggle;
    }

}
