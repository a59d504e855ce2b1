/*
 * Builds a new screen action item for id 1 or 2, passing drawable and string resource ids through
 * unresolved; every other id returns null.
 */
package com.telvovia.edgescreen.factory;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.model.action.ActionItem;

public class ScreenActionItemFactory {

    public static ActionItem createScreenActionItem(int actionId) {
        switch (actionId) {
            case 1:
                return new ActionItem(actionId, R.drawable.ic_screen_capture, R.string.screen_capture);
            case 2:
                return new ActionItem(actionId, R.drawable.ic_screen_recorder, R.string.screen_recorder);
            default:
                return null;
        }
    }
}
