/*
 * Three-page tutorial pager, reached from the splash screen or, with TUTORIAL_SHOW_KEY set, from
 * settings. In onCreate, a user on the normal path whose PREF_FIRST_TUTORIAL is already false goes
 * straight to finishTutorial. initViews then wires the adapter, the dot row and the skip/next
 * buttons. The page listener refreshes the dots and button labels on each page change. Skip, or
 * next on the last page, calls finishTutorial, which uses showFromSettings and PREF_FIRST_TUTORIAL
 * to choose where to go.
 */
package com.telvovia.edgescreen.ui.tutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.ui.setting.SettingScreen;
import com.telvovia.edgescreen.ui.setup.SetupScreen;

public class TutorialScreen extends MvpActivity {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * Set in initViews. getCount, updateDots and the page listener all read its length, so it must
     * exist before updateDots(0) and before the adapter is attached.
     */
    private int[] pageLayouts;

    private Button skipButton;
    private Button nextButton;

    private TutorialPagerAdapter pagerAdapter;

    private AppPreferences prefs = MvpApp.getInstance().getAppPreferences();

    /**
     * True only when the intent carries TUTORIAL_SHOW_KEY as true. It decides whether finishing
     * opens another screen or just closes this one.
     */
    private boolean showFromSettings = false;

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // With three pages, position 2 shows the start label and hides skip. Moving back
            // restores next and skip.
            if (position == pageLayouts.length - 1) {
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Rebuilds the whole dot row on each call. Both colour arrays are indexed by page position.
     * Example: at position 1, all three dots take inactiveColors[1], then dot 1 takes
     * activeColors[1].
     */
    private void updateDots(int position) {
        TextView[] dots = new TextView[pageLayouts.length];

        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColors[position]);
            dotsLayout.addView(dots[i]);
        }

        // Guards against an empty page array, where there is no dot to highlight.
        if (dots.length > 0) {
            dots[position].setTextColor(activeColors[position]);
        }
    }

    private int offsetCurrentItem(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    /**
     * Only on the first-run path is the tutorial marked seen and SetupScreen opened (SettingScreen
     * for a returning user). From settings, the screen just closes.
     */
    private void finishTutorial() {
        if (!showFromSettings) {
            // The first run goes on to SetupScreen, which loads the panels' defaults and then
            // opens SettingScreen itself.
            boolean firstRun = prefs.getBoolean("PREF_FIRST_TUTORIAL", true);
            // Cleared before the next screen starts, so later opens from the splash meet
            // onCreate's check and pass straight through.
            prefs.setBoolean("PREF_FIRST_TUTORIAL", false);
            startActivity(new Intent(this, firstRun ? SetupScreen.class : SettingScreen.class));
        }
        finish();
    }

    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void onPreInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // When the key is absent the field keeps its default of false.
        if (intent != null && intent.hasExtra("TUTORIAL_SHOW_KEY")) {
            showFromSettings = intent.getBooleanExtra("TUTORIAL_SHOW_KEY", false);
        }

        if (!showFromSettings) {
            // A returning user is forwarded immediately through finishTutorial.
            if (!prefs.getBoolean("PREF_FIRST_TUTORIAL", true)) {
                finishTutorial();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout draw under the status bar, which setTransparentStatusBar then makes
            // see-through.
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_tutorial);

        onPreInit();
        initViews();
    }

    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);

        skipButton = (Button) findViewById(R.id.btn_skip);
        nextButton = (Button) findViewById(R.id.btn_next);

        // The length of this array sets the page count, the number of dots and the index of the
        // last page.
        pageLayouts = new int[]{R.layout.layout_tutorial_1, R.layout.layout_tutorial_2, R.layout.layout_tutorial_3};

        updateDots(0);
        setTransparentStatusBar();

        pagerAdapter = new TutorialPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishTutorial();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on page 2 of 3, next is 3, which is not less than 3, so the tutorial
                // finishes.
                int next = offsetCurrentItem(1);
                if (next < pageLayouts.length) {
                    viewPager.setCurrentItem(next);
                } else {
                    finishTutorial();
                }
            }
        });
    }

    public class TutorialPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return pageLayouts.length;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            // The adapter adds the inflated page to the container itself and returns that view as
            // the key, so isViewFromObject can compare by identity and destroyItem can remove the
            // same view.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(pageLayouts[position], parent, false);
            parent.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
