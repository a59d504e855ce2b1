/*
 * Settings screen where the user fills the people slots of one edge, chosen by the edge id given
 * to newInstance. On creation it binds views and attaches a presenter. When contacts permission is
 * held, it asks the presenter for the edge's saved people and for contacts, which come back
 * through showPeopleEdges and showContacts. Without permission, an error panel offers to open the
 * permission screen, and onGranted later runs the same loads. refresh writes the slot list to
 * preferences, one key per position, and then notifies the PeopleManager's listeners.
 */
package com.telvovia.edgescreen.ui.edge_setting_people;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.ActionAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.manager.PeopleManager;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.model.contact.ContactInfo;
import com.telvovia.edgescreen.ui.setting.BaseSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.PermissionLauncher;

import java.util.ArrayList;
import java.util.List;

public class PeopleSettingFragment extends BaseSettingScreen implements SearchView.OnQueryTextListener,
        PermissionResultListener,
        OnItemClickListener, PeopleView {
    /**
     * Kept across onCreateView calls, so the layout is inflated only once per fragment instance.
     */
    View rootView;
    @BindView(R.id.rvContact)
    RecyclerView mRvContact;
    @BindView(R.id.rvPeopleEdge)
    RecyclerView mRvPeopleEdge;
    @BindView(R.id.contactLayout)
    ProgressFrameLayout mContactLayout;
    @BindView(R.id.peopleSearchView)
    SearchView mSearchView;
    private ActionAdapter contactAdapter;
    private ActionAdapter peopleEdgeAdapter;
    /**
     * Set in initPresenter, which must run before setupViews calls it.
     */
    PeoplePresenter presenter;
    /**
     * Stays 0 unless the arguments carry key_edge_id.
     */
    private int edgeId;

    private PeopleManager edgeRepository = PeopleManager.getInstance();

    /**
     * Puts the edge id into the arguments bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static PeopleSettingFragment newInstance(int edgeId) {
        PeopleSettingFragment fragment = new PeopleSettingFragment();
        Bundle args = new Bundle();
        args.putInt("key_edge_id", edgeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes each slot under a key built from its position and the edge id; for example, the third
     * item goes under PeopleManager.getPositionKey(2, edgeId). Every item must be a ContactInfo or
     * the cast throws.
     */
    private void saveEdgePeople() {
        AppPreferences appPreferences = MvpApp.getInstance().getAppPreferences();
        List<Object> peoples = peopleEdgeAdapter.getItems();

        for (int i = 0; i < peoples.size(); i++) {
            ContactInfo contactInfo = (ContactInfo) peoples.get(i);
            appPreferences.setObject(PeopleManager.getPositionKey(i, edgeId), contactInfo);
        }

        // Listeners run only after all slots are written, and null entries are skipped.
        for (Refreshable refresh : edgeRepository.getPeopleListeners()) {
            if (refresh != null) {
                refresh.refresh();
            }
        }
    }

    /**
     * Uses the bound views and the presenter, so binding and initPresenter must come first.
     */
    public void setupViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("key_edge_id")) {
                edgeId = arguments.getInt("key_edge_id", 2);
            }
        }
        // Registers this fragment under its permission request code, 102, to receive onGranted and
        // onDenied.
        ListenerRegistry.getInstance().addListener(getPermissionRequestCode(), this);
        mSearchView.setOnQueryTextListener(this);

        mRvContact.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        mRvPeopleEdge.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));

        // Both adapters start empty and are filled by the presenter's callbacks; only the edge
        // list reacts to taps.
        contactAdapter = new ActionAdapter(getActivity(), new ArrayList<Object>(), 104);
        peopleEdgeAdapter = new ActionAdapter(getActivity(), new ArrayList<Object>(), 103);

        mRvContact.setAdapter(contactAdapter);
        mRvPeopleEdge.setAdapter(peopleEdgeAdapter);
        peopleEdgeAdapter.setOnItemClickListener(this);

        // Without READ_CONTACTS, the contact area shows an error panel whose button opens the
        // permission screen.
        if (getRequiredPermissions() == null || !PermissionHelper.hasPermissions(getRequiredPermissions())) {
            mContactLayout.showError(R.drawable.ic_permission, getString(R.string.permission_request_message),
                    getString(R.string.permission_description), getString(R.string.permission_grant_button),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PermissionLauncher.startPermissionScreen(getActivity(), getPermissionRequestCode(), getRequiredPermissions(), getPermissionRationale());
                        }
                    });
            // Returning here skips loading; onGranted repeats these loads once permission arrives.
            return;
        }

        mContactLayout.showLoading();
        presenter.loadEdgePeople(edgeId);
        // A null query is the same request that an emptied search box sends.
        presenter.searchContacts(null);

    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
        List<Object> items = new ArrayList<>(peopleEdgeAdapter.getItems());
        items.set(position, ContactInfo.createEmpty());
        peopleEdgeAdapter.setItems(items);
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_people_edge);
    }

    public void initPresenter() {
        presenter = PresenterFactory.getInstance().createPeopleSettingPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onGranted(int requestId, String[] grantedPermissions) {
        mContactLayout.showLoading();
        presenter.loadEdgePeople(edgeId);
        presenter.searchContacts(null);
    }

    @Override
    public void onDenied(int requestId, String[] deniedPermissions) {

    }

    @Override
    public void showPeopleEdges(List<Object> objects) {
        peopleEdgeAdapter.setItems(objects);
    }

    @Override
    public void showContacts(List<Object> objects) {
        contactAdapter.setItems(objects);
        if (objects.isEmpty()) {
            mContactLayout.showEmpty(R.drawable.ic_people_empty, AppUtils.getString(R.string.people_empty_desc), AppUtils.getString(R.string.people_empty_desc));
        } else {
            mContactLayout.showContent();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        presenter.searchContacts(query.isEmpty() ? null : query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.isEmpty())
            presenter.searchContacts(null);

        return true;
    }

    @Override
    public void refresh() {
        if (getRequiredPermissions() == null || !PermissionHelper.hasPermissions(getRequiredPermissions())) {
            return;
        }
        saveEdgePeople();
    }

    public int getPermissionRequestCode() {
        return 102;
    }

    public String[] getRequiredPermissions() {
        return new String[]{"android.permission.READ_CONTACTS"};
    }

    public String getPermissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_people_setting, container, false);
        }

        ButterKnife.bind(this, rootView);
        initPresenter();
        setupViews();
        return rootView;
    }
}
