// Stand-in for the QuickAction library's ActionItem (me.piruin.quickaction), which no registry
// here serves: one entry of a QuickAction popup.
package me.piruin.quickaction;

public class ActionItem {
    private final int actionId;
    private final String title;
    private final int icon;

    public ActionItem(int actionId, String title, int icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
