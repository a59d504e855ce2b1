/*
 * Holds one call log row and turns it into display values. These are a duration text that reads as
 * missed for missed calls, a name that falls back to the number, an icon chosen by call type, and
 * a relative date. Type is compared against the Android CallLog.Calls constants.
 */
package com.telvovia.edgescreen.model.calllog;

import android.provider.CallLog;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;

public class CallLogEntry {

    private String number;
    private String name;
    private int duration;
    private long date;
    private int type;
    private String lookupKey;

    public CallLogEntry(String lookupKey, String number, String name, int duration, long date, int type) {
        this.lookupKey = lookupKey;
        this.number = number;
        this.name = name;
        this.duration = duration;
        this.date = date;
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationText() {
        if (type == CallLog.Calls.MISSED_TYPE)
            return AppUtils.getString(R.string.calllog_missed_call);
        else
            return AppUtils.formatSeconds(duration);
    }

    public long getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public String getDisplayName() {
        // A null name falls back to the number, which may itself be null.
        if (name != null)
            return name;
        else
            return number;
    }

    public int getIconRes() {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                return R.drawable.ic_calllog_incoming;
            case CallLog.Calls.OUTGOING_TYPE:
                return R.drawable.ic_calllog_outgoing;
            case CallLog.Calls.MISSED_TYPE:
                return R.drawable.ic_callog_misscall;
        }
        // Any type other than incoming or outgoing also gets the missed-call icon.
        return R.drawable.ic_callog_misscall;
    }

    public String getFormattedDate() {
        return AppUtils.getRelativeTime(date);
    }

    @Override
    public String toString() {
        // Joins the raw fields with commas. Null fields print as the text null.
        return number + "," + name + "," + lookupKey;
    }
}
