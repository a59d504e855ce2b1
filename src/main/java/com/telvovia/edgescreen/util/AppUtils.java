/*
 * Static helpers shared across the app: unit and time formatting, resource lookup, screen metrics,
 * and launching viewers, share sheets, Settings and the Play Store. Other helpers check
 * accessibility, network, overlay permission, SIM and premium purchase state. Many helpers read
 * from the application context held in appContext rather than from a passed-in context. Screen
 * width and height are cached in static fields after the first lookup. The file helpers build
 * content URIs through FileProvider under the authority formed by the package name plus
 * ".provider".
 */
package com.telvovia.edgescreen.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.service.AltiAccessibilityService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppUtils {

    /**
     * Captured once when the class is first loaded, so it holds whatever MvpApp.getInstance()
     * returned at that moment; every helper that uses appContext depends on that value.
     */
    private static Context appContext = MvpApp.getInstance();
    /**
     * -1 marks a value not yet measured. Once set, getScreenWidth and getScreenHeight return it
     * for the rest of the process, even after rotation or a display change.
     */
    private static int screenWidth = -1;
    private static int screenHeight = -1;

    /**
     * Uses the system display density and truncates: 10 dp at density 2.625 gives 26.25, returned
     * as 26.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }


    /**
     * The passed context is used only on the first call; later calls return the cached height.
     */
    public static int getScreenHeight(Context context) {
        if (screenHeight < 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }

    /**
     * Chooses one of 13 colours by the string's length modulo 13, so strings of equal length share
     * a colour. "work" (length 4) picks material_color_5, an empty string picks material_color_1
     * and a 14-character string picks material_color_2. A null string throws NullPointerException.
     */
    public static int getMaterialColor(String typeColor) {
        int[] colors = {R.color.material_color_1, R.color.material_color_2, R.color.material_color_3,
                R.color.material_color_4, R.color.material_color_5, R.color.material_color_6,
                R.color.material_color_7, R.color.material_color_8, R.color.material_color_9,
                R.color.material_color_10, R.color.material_color_11, R.color.material_color_12,
                R.color.material_color_13};
        return getColor(colors[typeColor.length() % colors.length]);
    }

    public static String getFontPreference() {
        return appContext.getString(R.string.font_preference);
    }

    /**
     * count selects the plural form and value fills the format placeholder, so the two may differ.
     */
    public static String getPluralString(int id, int count, int value) {
        return appContext.getResources().getQuantityString(id, count, value);
    }

    /**
     * Formats the time relative to now with a one-second minimum resolution. For example, a time
     * 300,000 ms in the past becomes text such as "5 minutes ago" in the current locale.
     */
    public static String getRelativeTime(long dateTime) {
        SimpleDateFormat df_received = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        CharSequence converted = DateUtils.getRelativeTimeSpanString(dateTime, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
        return converted.toString();
    }

    /**
     * The activity's layout must contain R.id.toolbar with toolbar_title and toolbar_back
     * children; otherwise the lookups return null and this method throws. The title text comes
     * from the activity's title, and the back image gets the given listener.
     */
    public static void setupToolbar(Activity activity, View.OnClickListener listener) {
        //Setup toolbar
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(activity.getTitle());
        ImageView imvBack = (ImageView) toolbar.findViewById(R.id.toolbar_back);
        imvBack.setOnClickListener(listener);
        // toolbar_title shows the title; the action bar that setSupportActionBar made would show it twice.
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * The enter animation slides the new screen in from the right, and slide_to_right is applied
     * as the exit animation of the screen being left.
     */
    public static void startActivityWithAnimation(Context context, Intent intent) {
        ActivityOptions options = ActivityOptions.makeCustomAnimation(
                context, R.anim.slide_from_right, R.anim.slide_to_right);

        context.startActivity(intent, options.toBundle());
    }

    public static void openFile(Context context, String file) {
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the viewer.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = FileProvider.getUriForFile(MvpApp.getInstance(), AppUtils.getPackageName() + ".provider", new File(file));
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String type = "";
        if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(data.toString()))) {
            type = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(data.toString()));
        } else {
            type = "*/*";
        }
        openIntent.setDataAndType(data, type);
        // Grants the receiving app read access to the content URI; without it the viewer cannot
        // open the file.
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(openIntent);
    }

    /**
     * Splits the input into hours, minutes and seconds: 3725 s gives 1 hour with 125 s left, then
     * 2 minutes and 5 s, i.e. "01:02:05". Hours are not capped, so 360000 s gives "100:00:00";
     * negative input returns "00:00:00".
     */
    public static String formatSeconds(int timeInSeconds) {
        if (timeInSeconds < 0)
            return "00:00:00";
        int hours = timeInSeconds / 3600;
        int secondsLeft = timeInSeconds - hours * 3600;
        int minutes = secondsLeft / 60;
        int seconds = secondsLeft - minutes * 60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Each unit is the remainder left after removing the larger unit: 90,061,000 ms is 1 day, 1
     * hour, 1 minute and 1 second, giving "1d 01:01:01". Below one day the day prefix is omitted,
     * e.g. 3,661,000 ms gives "01:01:01".
     */
    public static String formatDuration(long millis) {
        String res = "";
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));

        if (days == 0) {
            res = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            res = String.format("%dd %02d:%02d:%02d", days, hours, minutes, seconds);
        }

        return res;
    }

    /**
     * Uses the same FileProvider authority and MIME fallback as openFile, attaches the URI as
     * EXTRA_STREAM and shows a chooser titled "Share". The chooser also needs NEW_TASK because it
     * is the intent actually started.
     */
    public static void shareFile(Context context, String file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri = FileProvider.getUriForFile(MvpApp.getInstance(), MvpApp.getInstance().getPackageName() + ".provider", new File(file));
        String type = "";
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()))) {
            type = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()));
        } else {
            type = "*/*";
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setType(type);
        context.startActivity(Intent.createChooser(shareIntent, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * A missing file is ignored, and the boolean result of delete() is discarded, so a failed
     * deletion is silent.
     */
    public static void deleteFile(String file) {
        File deleteFile = new File(file);
        if (deleteFile.exists()) {
            deleteFile.delete();
        }
    }

    /**
     * Same one-time caching as getScreenHeight.
     */
    public static int getScreenWidth(Context context) {
        if (screenWidth < 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        }
        return screenWidth;
    }

    /**
     * Returns 24 dp on API 23 and later and 25 dp before, scaled by the context's density and
     * rounded up. At density 2.625, 24 dp gives 63 and 25 dp gives 66.
     */
    public static int getToolbarHeight(Context context) {
        Resources r = context.getResources();
        float px = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25) * r.getDisplayMetrics().density;
        return (int) Math.ceil(px);
    }

    public static String getFontPreferenceCategory() {
        return appContext.getString(R.string.font_preference_category);
    }

    public static int getColor(int id) {
        return appContext.getResources().getColor(id);
    }

    public static Drawable getDrawable(int id) {
        return appContext.getResources().getDrawable(id);
    }

    public static String getString(int id) {
        return appContext.getString(id);
    }

    /**
     * Opens the Accessibility Settings if the service is not enabled.
     *
     * @return true if Accessibility Settings activity opened, otherwise false.
     */
    public static boolean openAccessibilitySettings() {
        // Starts Settings from the application context, which requires NEW_TASK. Returns false
        // without opening anything when the service is already enabled.
        if (!isAccessibilityServiceEnabled()) {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MvpApp.getInstance().startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Returns false only when offline. Otherwise it tries the market: scheme and, if no app
     * handles it, falls back to the Play Store web URL, returning true in both cases.
     */
    public static boolean openPlayStore() {
        if (!isNetworkConnected()) {
            return false;
        }
        final String appPackageName = appContext.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            startActivityWithAnimation(appContext, intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityWithAnimation(appContext, intent);
        }
        return true;
    }

    /**
     * Checks whether the application accessibility service is enabled or not.
     *
     * @return true is accessibility service is enabled, otherwise false.
     */
    private static boolean isAccessibilityServiceEnabled() {
        // Builds "package/fully.qualified.ClassName" for AltiAccessibilityService and compares it
        // case-insensitively with each colon-separated entry of ENABLED_ACCESSIBILITY_SERVICES.
        // For example, "a/b.C:pkg/x.Y" is tested as "a/b.C" and then "pkg/x.Y". The list is read
        // only when ACCESSIBILITY_ENABLED is 1; a missing setting lands in the catch and yields
        // false.
        Context c = MvpApp.getInstance();
        String service = c.getPackageName() + "/" + AltiAccessibilityService.class.getName();
        try {
            int accessibilityEnabled = 0;
            accessibilityEnabled = Settings.Secure.getInt(
                    c.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
            if (accessibilityEnabled == 1) {
                String settingValue = Settings.Secure.getString(
                        c.getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    splitter.setString(settingValue);
                    while (splitter.hasNext()) {
                        String componentName = splitter.next();
                        if (componentName.equalsIgnoreCase(service)) {
                            return true;
                        }
                    }
                }

            }
        } catch (Settings.SettingNotFoundException e) {
        }
        return false;
    }

    /**
     * Delegates to PurchaseManager with the fixed SKU "sku_premium".
     */
    public static boolean isPremiumPurchased() {
        return PurchaseManager.getInstance().isPurchased("sku_premium");
    }

    /**
     * Checks whether the network is connected or not.
     *
     * @return true is is connected to network, otherwise false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline; a network that is still connecting counts as
        // connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Settings.canDrawOverlays exists from API 23, so callers must run on that level or later.
     */
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Returns an empty string if the package lookup fails.
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns -1 if the package lookup fails.
     */
    public static int getVersionCode() {
        int versionCode = -1;
        PackageInfo pInfo;
        try {
            pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Treats a missing telephony service as ready. Any SIM state other than ABSENT, including
     * locked or unknown states, also counts as ready.
     */
    public static boolean isSimReady() {
        TelephonyManager telephony = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

        return telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }

    public static String getPackageName() {
        return appContext.getPackageName();
    }

}
