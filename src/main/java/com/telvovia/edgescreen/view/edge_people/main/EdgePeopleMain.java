/*
 * Main panel of the people edge: a two-column grid of contacts with a popup menu for calling,
 * texting, emailing or opening a contact. createView binds the layout, creates and attaches the
 * presenter, then initList registers listeners, builds the menu and grid, and loads contacts only
 * if READ_CONTACTS and CALL_PHONE are both held. The presenter answers through showContacts, which
 * switches the layout between content and an empty state. Each tap rebuilds the menu from what
 * that contact has. The chosen action, like a long press or a tap on a nameless contact, runs only
 * after dispatchToService calls back onFinished.
 */
package com.telvovia.edgescreen.view.edge_people.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.manager.PeopleManager;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.model.contact.ContactInfo;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.ui.edge_setting_people.Refreshable;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.MainSection;

import java.util.ArrayList;
import java.util.List;

public class EdgePeopleMain extends MainSection
	implements PermissionResultListener, OnItemClickListener, OnItemLongClickListener,
		 Refreshable, PeopleMainView, me.piruin.quickaction.QuickAction.OnActionItemClickListener {

	/**
	 * Created and attached in initPresenter, which createView runs before initList because
	 * initList may already call loadContacts.
	 */
	private PeopleMainPresenter presenter;

	private me.piruin.quickaction.QuickAction quickActionMenu;
	/**
	 * The ids 0 to 3 given to these items in setupQuickActions are the ids that resetQuickActions
	 * removes and that onItemClick(ActionItem) switches on.
	 */
	private me.piruin.quickaction.ActionItem callAction;
	private me.piruin.quickaction.ActionItem messageAction;
	private me.piruin.quickaction.ActionItem emailAction;
	private me.piruin.quickaction.ActionItem detailAction;

	RecyclerView recyclerView;

	private Scene scene;

	@BindView(R.id.peopleLayout)
	ProgressFrameLayout mPeopleLayout;

	private View rootView;

	private BasicAdapter adapter;
	/**
	 * Set on every grid tap and read later by the menu action, so the action always targets the
	 * contact tapped last.
	 */
	private ContactInfo selectedContact;
	/**
	 * Passed to the presenter for each load and to the settings screen under EDGE_ID_KEY.
	 */
	private int edgeId;

	public EdgePeopleMain(int edgeId, Context context) {
		super(context);
		this.edgeId = edgeId;
	}

	private void callContact(ContactInfo info) {
		// getPhoneNumbers must not be empty, or get(0) throws; call and message are added to the menu only
		// when hasPhoneNumbers() is true.
		List<String> numbers = info.getPhoneNumbers();

		// ACTION_CALL dials straight away and needs CALL_PHONE, which is one of the permissions in
		// getPermissions.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", numbers.get(0), null));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtils.startActivityWithAnimation(getContext(), intent);
	}

	private void sendSms(ContactInfo info) {
		List<String> numbers = info.getPhoneNumbers();

		// The same rule as in callContact holds: the first number is used, and messaging is
		// offered only for contacts with phone numbers. ACTION_VIEW with an sms: URI opens a
		// messaging app without sending anything.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + numbers.get(0)));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtils.startActivityWithAnimation(getContext(), intent);
	}

	private void sendEmail(ContactInfo info) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser to email apps; only the recipient address is
		// filled in.
		intent.setType("message/rfc822");
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ info.getEmail() });
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtils.startActivityWithAnimation(getContext(), intent);
	}

	private void viewContactDetail(ContactInfo info) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Appends the contact id as a path segment to the contacts URI; for example, id 42 yields
		// ContactsContract.Contacts.CONTENT_URI followed by /42, which ACTION_VIEW opens as that
		// contact's entry.
		intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(info.getContactId())));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtils.startActivityWithAnimation(context, intent);
	}

	private void setupQuickActions() {
		callAction = new me.piruin.quickaction.ActionItem(0,
			AppUtils.getString(R.string.quickaction_people_call),
			R.drawable.ic_quickaction_people_call);
		messageAction = new me.piruin.quickaction.ActionItem(1,
			AppUtils.getString(R.string.quickaction_people_message),
			R.drawable.ic_quickaction_people_message);
		emailAction = new me.piruin.quickaction.ActionItem(2,
            AppUtils.getString(R.string.quickaction_people_email),
            R.drawable.ic_quickaction_people_email);
        detailAction = new me.piruin.quickaction.ActionItem(3,
            AppUtils.getString(R.string.quickaction_people_detail),
            R.drawable.ic_quickaction_people_detail);

        quickActionMenu = new me.piruin.quickaction.QuickAction(context, 1);

		// menu color
		quickActionMenu.setColorRes(R.color.quickaction_color);

		// text color
		quickActionMenu.setTextColorRes(R.color.quickaction_text);

		// Clicks on menu items come back to onItemClick(ActionItem).
		quickActionMenu.setOnActionItemClickListener(this);
	}

	/**
	 * The menu is reused across taps, so the previous contact's items are removed first; each id
	 * is checked because a contact without a phone number or email never had those items added.
	 */
	private void resetQuickActions() {
		if (quickActionMenu.getActionItemById(0) != null)
			quickActionMenu.remove(0);
		if (quickActionMenu.getActionItemById(1) != null)
			quickActionMenu.remove(1);
		if (quickActionMenu.getActionItemById(2) != null)
			quickActionMenu.remove(2);
		if (quickActionMenu.getActionItemById(3) != null)
			quickActionMenu.remove(3);
	}

	@Override
	public View createView(ViewGroup parent) {
		// The layout is inflated only once, but binding, presenter creation and initList run on
		// every call.
		if (rootView == null) {
			rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_people, parent, false);
		}
		ButterKnife.bind(this, rootView);

		initPresenter();
		initList();
		return rootView;
	}

	@Override
	public int getId() {
		return 102;
	}

	@Override
	public void refresh() {
		// Shows the spinner first; showContacts replaces it when the presenter answers.
		mPeopleLayout.showLoading();
		presenter.loadContacts(edgeId);
	}

	@Override
	public void onItemClick(final int position, final RecyclerView.ViewHolder holder) {
		selectedContact = (ContactInfo) adapter.getItems().get(position);
		// For a contact whose name is missing, this opens the edge settings screen for this edge
		// instead of the menu, once dispatchToService reports it has finished.
		if (selectedContact.isNameMissing()) {
			edgeManager.dispatchToService(0, new EdgeAnimationListener() {
				@Override
				public void onFinished() {
					Intent intent = new Intent(context, EdgeSettingScreen.class);
	            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("EDGE_ID_KEY", edgeId);
	            	AppUtils.startActivityWithAnimation(context, intent);
				}
			});
		} else {
			resetQuickActions();
			// Call and message are added together, so both depend on hasPhoneNumbers, while detail
			// is always present; for example, a contact with an email but no number gets email and
			// detail only.
			if (selectedContact.hasPhoneNumbers())
				quickActionMenu.addActionItem(callAction, messageAction);
			if (selectedContact.hasEmail())
				quickActionMenu.addActionItem(emailAction);
			quickActionMenu.addActionItem(detailAction);

			// Anchored at the tapped grid cell.
			quickActionMenu.show(holder.itemView);
		}
	}

	@Override
	public void onItemLongClick(int position, RecyclerView.ViewHolder holder) {
		// A long press on any cell opens the edge settings screen for this edge without looking at
		// the contact.
		edgeManager.dispatchToService(0, new EdgeAnimationListener() {
			@Override
			public void onFinished() {
				Intent intent = new Intent(context, EdgeSettingScreen.class);
	            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("EDGE_ID_KEY", edgeId);
	            AppUtils.startActivityWithAnimation(context, intent);
			}
		});
	}

	@Override
	public void onGranted(int requestCode, String[] permissions) {
		// Loads contacts now that the permissions are held; onDenied leaves the permission empty
		// state in place.
		mPeopleLayout.showLoading();
		presenter.loadContacts(edgeId);
	}

	@Override
	public void onDenied(int requestCode, String[] permissions) {

	}

	@Override
	public void release() {

	}

	@Override
	public String[] getPermissions() {
		// The same list gates loading in initList and covers ACTION_CALL in callContact; both
		// permissions must be held.
		return new String[]{ Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE };
	}

	@Override
	public String getPermissionDescription() {
		return AppUtils.getString(R.string.permission_description);
	}

	@Override
	public void showContacts(List<Object> contacts) {
		adapter.setItems(contacts);
		// An empty result shows ic_empty with the common empty text and the permission description
		// as the second line.
		if (contacts.isEmpty()) {
			mPeopleLayout.showEmpty(R.drawable.ic_empty, AppUtils.getString(R.string.common_empty),
				AppUtils.getString(R.string.permission_description));
		} else {
			mPeopleLayout.showContent();
		}
	}

	@Override
	public void onItemClick(me.piruin.quickaction.ActionItem actionItem) {
		// Copied into a final local so the callback can read it after dispatchToService finishes;
		// the ids match those given in setupQuickActions, and any other id does nothing.
		final int actionId = actionItem.getActionId();

		edgeManager.dispatchToService(0, new EdgeAnimationListener() {
			@Override
			public void onFinished() {
				switch (actionId) {
					case 0:
						callContact(selectedContact);
						break;
					case 1:
						sendSms(selectedContact);
						break;
                    case 2:
                        sendEmail(selectedContact);
                        break;
                    case 3:
                        viewContactDetail(selectedContact);
                        break;
				}
			}
		});
	}

	public void initList() {
		PeopleManager.getInstance().addListener(this);
		setupQuickActions();
		ListenerRegistry.getInstance().addListener(getId(), this);

		// Show the people list scene
		View infoLayout = LayoutInflater.from(getContext()).inflate(R.layout.scene_people_list, mPeopleLayout, false);
		scene = new Scene(mPeopleLayout, infoLayout);

		TransitionManager.go(scene);
		recyclerView = infoLayout.findViewById(R.id.rvPeople);
		// Vertical grid with two columns per row.
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
		adapter = new BasicAdapter(getContext(), new ArrayList<Object>(), 2);
		adapter.setOnItemClickListener(this);
		adapter.setOnItemLongClickListener(this);
		recyclerView.setAdapter(adapter);

		// load contacts only when the permissions are granted
		if (getPermissions() != null && PermissionHelper.hasPermissions(getPermissions())) {
			mPeopleLayout.showLoading();
			presenter.loadContacts(edgeId);
		} else {
			mPeopleLayout.showEmpty(R.drawable.ic_permission,
				AppUtils.getString(R.string.permission_request_message),
				AppUtils.getString(R.string.permission_description));
		}
	}

	public void initPresenter() {
		// Each call takes a new presenter from the factory and attaches this panel as its view, so
		// loaded contacts arrive in showContacts.
		presenter = PresenterFactory.getInstance().createPeoplePresenter();
		presenter.attachView(this);
	}
}
