/*
 * Checks that a panel's gear opens EdgeSettingScreen with that panel's id, that the screen shows
 * the matching fragment and title, and that Done notifies AppListManager's listeners before
 * finishing. A second test maps every panel id from 1 to 12 to the fragment class
 * EdgeSettingFactory builds for it.
 */
package com.telvovia.edgescreen.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.factory.EdgeSettingFactory;
import com.telvovia.edgescreen.ui.blank.EmptySettingScreen;
import com.telvovia.edgescreen.ui.edge_setting_app.AppSettingFragment;
import com.telvovia.edgescreen.ui.edge_setting_people.PeopleSettingFragment;
import com.telvovia.edgescreen.ui.edge_setting_planner.PlannerSettingFragment;
import com.telvovia.edgescreen.ui.edge_setting_tool.ToolSettingFragment;
import com.telvovia.edgescreen.ui.file.FileSettingFragment;
import com.telvovia.edgescreen.ui.screenshot.ScreenshotScreen;
import com.telvovia.edgescreen.ui.softkey.SoftKeyEdgeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A panel's gear opens its settings screen; Done refreshes the panel and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeSettingScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PanelHost.reset();
        // ButterKnife's click debouncing is a static flag shared across tests; setting it back to
        // true lets this test's first click through.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void gearOpensSettingsOfItsPanelAndDoneRefreshesIt() {
        PanelHost.open(1).findViewById(R.id.btnEdgeSetting).performClick();
        PanelHost.idle();
        // The gear hides the panel before opening the settings.
        assertFalse(PanelHost.panelShown());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EdgeSettingScreen.class.getName(), intent.getComponent().getClassName());
        // The default 0 would mean the extra was missing.
        assertEquals(1, intent.getIntExtra("EDGE_ID_KEY", 0));

        EdgeSettingScreen screen = Robolectric.buildActivity(EdgeSettingScreen.class, intent).setup().get();
        PanelHost.idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.setting_container) instanceof AppSettingFragment);
        assertEquals(screen.getString(R.string.sub_title_app_edge),
                ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());

        // A one-element array lets the anonymous listener record the call from inside.
        final boolean[] refreshed = new boolean[1];
        com.telvovia.edgescreen.manager.AppListManager.getInstance().addChangeListener(new com.telvovia.edgescreen.ui.edge_setting_app.EdgeChangeListener() {
            @Override
            public void onAppsChanged() {
                refreshed[0] = true;
            }
        });
        screen.findViewById(R.id.toolbar_done).performClick();
        assertTrue(refreshed[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachPanelGetsItsSettings() {
        // Index 0 is a null placeholder so index equals panel id; panels 1, 7, 8 and 10 share
        // AppSettingFragment, and 2 and 11 share PeopleSettingFragment.
        Class<?>[] fragments = {null, AppSettingFragment.class, PeopleSettingFragment.class, ToolSettingFragment.class,
                SoftKeyEdgeScreen.class, PlannerSettingFragment.class, ScreenshotScreen.class, AppSettingFragment.class,
                AppSettingFragment.class, FileSettingFragment.class, AppSettingFragment.class,
                PeopleSettingFragment.class, EmptySettingScreen.class};
        for (int id = 1; id <= 12; id++) {
            assertEquals(fragments[id], EdgeSettingFactory.createSettingFragment(id).getClass());
        }
    }
}
