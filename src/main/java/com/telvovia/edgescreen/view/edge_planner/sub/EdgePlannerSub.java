/*
 * Builds the planner sub-section: today's date, the selected calendar's name and a list of events.
 * A permission panel replaces the content while calendar permissions are missing. createView
 * inflates the layout once, binds it, attaches a planner presenter and then sets up the views.
 * Events load through the presenter into showEvents, which fills the adapter and picks content or
 * empty state. Loads are started by permission grants, by the event layout becoming visible, and
 * by the initial setup. Calendar name changes come in through onDataChanged. The object registers
 * with both the permission registry and the planner registry on every createView call.
 */
package com.telvovia.edgescreen.view.edge_planner.sub;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.model.calendar.CalendarEvent;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.ui.edge_setting_planner.PlannerListener;
import com.telvovia.edgescreen.ui.edge_setting_planner.PlannerListenerRegistry;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.DialogUtils;
import com.telvovia.edgescreen.util.Logger;
import com.telvovia.edgescreen.util.PermissionLauncher;
import com.telvovia.edgescreen.view.base.SubSection;
import com.telvovia.edgescreen.view.edge_planner.main.PlannerMainPresenter;
import com.telvovia.edgescreen.view.edge_planner.main.PlannerMainView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EdgePlannerSub extends SubSection implements PermissionResultListener, OnItemClickListener,
        ProgressFrameLayout.OnVisibleChangeListener, PlannerListener, PlannerMainView {
    private View rootView;

    private AppPreferences preferences;

    public EdgePlannerSub(Context context) {
        super(context);
        // Fetched once here and read later by showCalendarName.
        preferences = MvpApp.getInstance().getAppPreferences();
    }

    @BindView(R.id.permissionLayout)
    View mPermissionLayout;

    @BindView(R.id.contentLayout)
    View mContentLayout;

    @BindView(R.id.btnRequestPermission)
    View mBtnRequestPermission;

    @BindView(R.id.tvDate)
    TextView mTvDate;

    @BindView(R.id.eventLayout)
    ProgressFrameLayout mEventLayout;

    @BindView(R.id.rvEvent)
    RecyclerView mRvEvent;

    @BindView(R.id.tvCalendarDisplayName)
    TextView mTvCalendarName;

    private PlannerMainPresenter plannerPresenter;

    private BasicAdapter eventAdapter;

    @Override
    public View createView(ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_sub_planner, parent, false);

        }

        ButterKnife.bind(this, rootView);
        // The presenter must exist before initView, because initView can call reloadEvents, which
        // uses plannerPresenter.
        initPresenter();
        initView();

        return rootView;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_planner_edge);
    }

    @Override
    public void onVisibleChange(int visibility) {
        // Any exception from the permission check or the reload is swallowed, so a visibility
        // change cannot crash the panel.
        try {
            // Events reload only when the layout becomes visible and the permissions are already
            // granted.
            if (visibility == View.VISIBLE) {
                if (getMainSection().getPermissions() != null
                        && PermissionHelper.hasPermissions(getMainSection().getPermissions())) {
                    reloadEvents();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
        // The position indexes the adapter's current items, which are cast to CalendarEvent.
        final CalendarEvent event = (CalendarEvent) eventAdapter.getItems().get(position);

        // The event is opened only in onFinished, after the dispatch to the service.
        EdgeManager.getInstance().dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                openCalendarEvent(event);
            }
        });
    }

    @Override
    public void onGranted(int requestCode, String[] grantedPermissions) {
        showContent();
    }

    @Override
    public void showEvents(List<Object> events) {
        // events must not be null, because isEmpty is called on it; an empty list still replaces
        // the adapter's items.
        eventAdapter.setItems(events);

        if (events.isEmpty()) {
            // The empty-calendar text fills both text slots of the empty state.
            mEventLayout.showEmpty(R.drawable.ic_calendar_empty, AppUtils.getString(R.string.calendar_empty_desc),
                    AppUtils.getString(R.string.calendar_empty_desc));
        } else {
            mEventLayout.showContent();
        }
    }

    @Override
    public void onDataChanged() {
        showCalendarName();
    }

    @Override
    public void onDenied(int requestCode, String[] deniedPermissions) {
        showPermissionRequest();
    }

    @Override
    public void release() {

    }

    public void initView() {
        // Registers under the main section's id, the same id that requestPermission passes to the
        // permission screen.
        ListenerRegistry.getInstance().addListener(getMainSection().getId(), this);
        PlannerListenerRegistry.getInstance().addListener(this);

        mEventLayout.setOnVisibleChangeListener(this);

        // SimpleDateFormat without a locale uses the default one, so this gives, for example,
        // "Monday, 5": full weekday name, then day of month.
        SimpleDateFormat df = new SimpleDateFormat("EEEE, d");
        Calendar cal = Calendar.getInstance();
        String formattedDate = df.format(cal.getTime());
        mTvDate.setText(formattedDate);

        showCalendarName();

        eventAdapter = new BasicAdapter(context, new ArrayList<>(), 6);
        eventAdapter.setOnItemClickListener(this);
        mRvEvent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRvEvent.setAdapter(eventAdapter);

        // This check sets the inner event area, showing either the permission prompt or a loading
        // state while events load.
        if (getMainSection().getPermissions() == null
                || !PermissionHelper.hasPermissions(getMainSection().getPermissions())) {
            mEventLayout.showEmpty(R.drawable.ic_permission, AppUtils.getString(R.string.permission_request_message),
                    AppUtils.getString(R.string.permission_description));
        } else {
            reloadEvents();
        }

        // This check sets the outer panels, switching between the request panel and the content
        // panel.
        if (PermissionHelper.hasPermissions(getMainSection().getPermissions())) {
            showContent();
        } else {
            showPermissionRequest();
        }
    }

    public void initPresenter() {
        PresenterFactory factory = PresenterFactory.getInstance();
        plannerPresenter = factory.createPlannerPresenter();
        // Attaching this view lets the presenter's loadEvents hand its results to showEvents here.
        plannerPresenter.attachView(this);
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        PermissionLauncher.startPermissionScreen(context, getMainSection().getId(), getMainSection().getPermissions(), getMainSection().getPermissionDescription());
    }

    private void showContent() {
        mPermissionLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        // Showing the content also starts a reload, so a permission grant brings in fresh events.
        reloadEvents();
    }

    private void showPermissionRequest() {
        mPermissionLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
    }

    private void reloadEvents() {
        // The loading state remains until showEvents replaces it with the content or the empty
        // state.
        mEventLayout.showLoading();

        plannerPresenter.loadEvents();
    }

    private void showCalendarName() {
        // An unset name reads as "", so the label is hidden.
        String name = preferences.getString("PREF_CALENDAR_NAME", "");
        if (name.isEmpty()) {
            Logger.logInfo("Calendar name is empty.");
            mTvCalendarName.setVisibility(View.GONE);
        } else {
            mTvCalendarName.setVisibility(View.VISIBLE);
            mTvCalendarName.setText(name);
        }
    }

    private void openCalendarEvent(CalendarEvent event) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.withAppendedPath(CalendarContract.Events.CONTENT_URI, String.valueOf(event.getId()));
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            AppUtils.startActivityWithAnimation(context, intent);
        } catch (ActivityNotFoundException e) {
            DialogUtils.showOkDialog(context, AppUtils.getString(R.string.guide_activity_not_found), null);
        }
    }
}
