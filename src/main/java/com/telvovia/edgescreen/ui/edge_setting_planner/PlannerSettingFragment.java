/*
 * Settings screen where the user picks the calendar used by the planner edge. On creation it binds
 * views and attaches a presenter. With calendar read and write permission, it shows a loading
 * state and asks the presenter for calendars, which return through showCalendars. Without
 * permission, an error panel offers to open the permission screen, and onGranted later starts the
 * same load. Tapping a row stores that calendar's id and name in app preferences.
 */
package com.telvovia.edgescreen.ui.edge_setting_planner;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.model.calendar.CalendarInfo;
import com.telvovia.edgescreen.ui.setting.BaseSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.PermissionLauncher;

import java.util.ArrayList;
import java.util.List;

public class PlannerSettingFragment extends BaseSettingScreen
        implements PermissionResultListener,
        OnItemClickListener, PlannerView {
    View rootView;
    /**
     * Read when the field is initialized, so MvpApp must exist before the fragment is constructed.
     */
    private AppPreferences preferences = MvpApp.getInstance().getAppPreferences();
    @BindView(R.id.rvCalendar)
    RecyclerView mRvCalendar;
    @BindView(R.id.calendarLayout)
    ProgressFrameLayout mCalendarLayout;
    private PlannerPresenter presenter;
    private BasicAdapter calendarAdapter;

    /**
     * Uses the bound views and the presenter, so binding and initPresenter must come first.
     */
    public void setupViews() {
        ListenerRegistry.getInstance().addListener(getPermissionRequestCode(), this);
        // Starts empty and is filled by showCalendars.
        calendarAdapter = new BasicAdapter(getActivity(), new ArrayList<>(),
                19);
        calendarAdapter.setOnItemClickListener(this);

        mRvCalendar.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvCalendar.setAdapter(calendarAdapter);
        // Both permissions are required. Without them, the list area shows an error panel on the
        // primary color with a button that opens the permission screen.
        if (getRequiredPermissions() == null || !PermissionHelper.hasPermissions(getRequiredPermissions())) {
            mCalendarLayout.setBackgroundResource(R.color.colorPrimary);
            mCalendarLayout.showError(R.drawable.ic_permission, getString(R.string.permission_request_message), getString(R.string.permission_description), getString(R.string.permission_grant_button),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionLauncher.startPermissionScreen(getActivity(), getPermissionRequestCode(),
                                    getRequiredPermissions(), getPermissionRationale());
                        }
                    });
            // onGranted performs the skipped load later.
            return;
        }

        mCalendarLayout.showLoading();
        presenter.loadCalendars();
    }

    public void initPresenter() {
        presenter = PresenterFactory.getInstance().createPlannerSettingPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
        CalendarInfo calendarInfo = (CalendarInfo) calendarAdapter.getItems().get(position);
        int id = calendarInfo.getId();
        preferences.setInt("PREF_CALENDAR_ID", id);
        preferences.setString("PREF_CALENDAR_NAME", calendarInfo.getName());
        calendarAdapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_planner_edge);
    }

    @Override
    public void onGranted(int requestId, String[] grantedPermissions) {
        mCalendarLayout.showLoading();
        presenter.loadCalendars();
    }

    @Override
    public void onDenied(int requestId, String[] deniedPermissions) {

    }

    @Override
    public void showCalendars(List<Object> objects) {
        calendarAdapter.setItems(objects);
        if (objects.isEmpty()) {
            mCalendarLayout.setBackgroundResource(R.color.colorPrimary);
            mCalendarLayout.showEmpty(R.drawable.ic_calendar_empty, AppUtils.getString(R.string.calendar_empty_desc), AppUtils.getString(R.string.calendar_empty_desc));
        } else {
            mCalendarLayout.setBackgroundResource(R.color.white);
            mCalendarLayout.showContent();
        }
    }

    @Override
    public void refresh() {
        getActivity().finish();
    }

    /**
     * Code 101 separates this screen's permission result from the people screen's 102.
     */
    public int getPermissionRequestCode() {
        return 101;
    }

    public String[] getRequiredPermissions() {
        return new String[]{
                "android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR"
        };
    }

    public String getPermissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_planner_setting, container, false);
        }
        ButterKnife.bind(this, rootView);
        initPresenter();
        setupViews();
        return rootView;
    }
}
