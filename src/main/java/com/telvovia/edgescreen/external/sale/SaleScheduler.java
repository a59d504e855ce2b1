/*
 * Schedules sale alarms with the system AlarmManager. scheduleBigSale() sets a weekly repeating
 * broadcast to BigSaleScheduleReceiver on Thursdays at 19:00. startSale() sets a one-off exact
 * broadcast to SaleReceiver after a delay, guarded by and recording state in SalePrefs.
 */
package com.telvovia.edgescreen.external.sale;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telvovia.edgescreen.receiver.BigSaleScheduleReceiver;
import com.telvovia.edgescreen.receiver.SaleReceiver;
import com.telvovia.edgescreen.util.Logger;

import java.util.Calendar;
import java.util.Date;

public class SaleScheduler {
    private static final SaleScheduler instance = new SaleScheduler();

    private AlarmManager alarmManager;
    private SalePrefs saleState;

    private SaleScheduler() {
        saleState = SalePrefs.getInstance();
    }

    public static SaleScheduler getInstance() {
        return instance;
    }

    /**
     * Uses Calendar day numbers, Sunday 1 to Saturday 7, and keeps the time of day. Example for
     * Thursday (5): from Monday (2), ((2-5)%7+7)%7 is 4, so 3 days are added; from Friday (6) it
     * is 1, so 6 days are added.
     */
    public Date nextDayOfWeek(Date date, int dow) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int currentDow = cal.get(Calendar.DAY_OF_WEEK);
        // The same weekday returns the input date unchanged, not the one a week later.
        if (currentDow == dow) {
            return cal.getTime();
        }
        int daysToAdd = 7 - (((currentDow - dow) % 7 + 7) % 7);
        cal.add(Calendar.DAY_OF_YEAR, daysToAdd);
        return cal.getTime();
    }

    public void scheduleBigSale(Context context) {
        Logger.logInfo("Start big sale schedule");
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, BigSaleScheduleReceiver.class);
        // Request code 0 and no flags, so a repeat call yields the same PendingIntent, and the
        // alarm set with it replaces any earlier one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        Calendar cal = Calendar.getInstance();
        Date nextThursday = nextDayOfWeek(cal.getTime(), Calendar.THURSDAY);
        cal.setTime(nextThursday);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.HOUR_OF_DAY, 19);

        // Inexact repeating lets the system shift delivery; the 7-day interval repeats from this
        // start time.
        long alarmStartTime = cal.getTimeInMillis();

        // Repeat every week
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime,
                AlarmManager.INTERVAL_DAY * 7, pendingIntent);
    }

    public void startSale(Context context, SaleType sale, long delay) {
        if (!saleState.canShow(sale)) {
            Logger.logDebug("Sale is disabled. Exit");
            return;
        }

        // Checked after canShow(), so a disabled sale exits even if its running flag is still set.
        if (saleState.isRunning(sale)) {
            Logger.logDebug("Sale is running. Exit");
            return;
        }

        // Marked running before the alarm is set, so later calls exit until setRunning(false) or
        // reset() clears the flag.
        saleState.setRunning(sale, true);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SaleReceiver.class);
        intent.putExtra("sale", sale.getCode());
        // The sale code serves as both the extra and the request code, so each sale type gets its
        // own alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sale.getCode(), intent, 0);
        long startTime = System.currentTimeMillis() + delay;
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
        // Stores the absolute trigger time; for example, a delay of 3600000 stores now plus one
        // hour in milliseconds.
        saleState.setTimer(sale, startTime);
    }
}
