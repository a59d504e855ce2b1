/*
 * A setup step that saves the ids of up to ten default tools into the preference slots
 * tool_pos_key1 to tool_pos_key10 and then sets SETUP_TOOL, which isApplied reads back.
 */
package com.telvovia.edgescreen.setup;

import android.app.Activity;

import com.telvovia.edgescreen.manager.ToolSetup;
import com.telvovia.edgescreen.data.tool.Toggle;

import java.util.List;

public class ToolSetupTask extends SetupTask{

    public ToolSetupTask(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "Tool setting up...";
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public void apply() {
        List<Object> tools = ToolSetup.getInstance().getDefaultTools();
        // Index i goes to slot i + 1, so the first tool fills tool_pos_key1. Tools after the tenth
        // are not saved.
        for (int i = 0; i < tools.size() && i < 10; i++) {
            Toggle tool = (Toggle) tools.get(i);
            prefs.setInt("tool_pos_key" + (i + 1), tool.getToggleId());
        }
        prefs.setBoolean("SETUP_TOOL", true);
    }

    @Override
    public boolean isApplied() {
        return prefs.getBoolean("SETUP_TOOL", false);
    }
}
