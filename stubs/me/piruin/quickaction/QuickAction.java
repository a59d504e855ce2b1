// Stand-in for the QuickAction library's QuickAction (me.piruin.quickaction), which no registry
// here serves: a popup that lists its items (icon and title) at the anchor view and tells the
// listener which item was tapped. Orientation 0 lays the items out in a row, 1 in a column.
package me.piruin.quickaction;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QuickAction {
    private final Context context;
    private final int orientation;
    private final List<ActionItem> items = new ArrayList<>();
    private final PopupWindow popup;
    private int color = 0xFF424242;
    private int textColor = 0xFFFFFFFF;
    private OnActionItemClickListener listener;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
        popup = new PopupWindow(context);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
    }

    public void setColorRes(int colorRes) {
        color = context.getResources().getColor(colorRes);
    }

    public void setTextColorRes(int colorRes) {
        textColor = context.getResources().getColor(colorRes);
    }

    public void addActionItem(ActionItem... actionItems) {
        for (ActionItem item : actionItems) {
            items.add(item);
        }
    }

    public ActionItem getActionItemById(int actionId) {
        for (ActionItem item : items) {
            if (item.getActionId() == actionId) {
                return item;
            }
        }
        return null;
    }

    public void remove(int actionId) {
        items.remove(getActionItemById(actionId));
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The library's popup draws an arrow toward the anchor and can open above it, whereas this one
     * always drops down below the anchor on a plain coloured background.
     */
    public void show(View anchor) {
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(orientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (final ActionItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextColor(textColor);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding * 2, padding);
            row.setCompoundDrawablePadding(padding);
            Drawable icon = item.getIcon() != 0 ? context.getResources().getDrawable(item.getIcon()) : null;
            if (orientation == 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            } else {
                row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            list.addView(row);
        }
        popup.setBackgroundDrawable(new ColorDrawable(color));
        popup.setContentView(list);
        popup.showAsDropDown(anchor);
    }

    public interface OnActionItemClickListener {
        void onItemClick(ActionItem item);
    }
}
