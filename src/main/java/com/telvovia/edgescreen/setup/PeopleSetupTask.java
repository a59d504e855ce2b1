/*
 * A setup step that fills the two people lists keyed 2 and 11 with device contacts and marks both
 * as set up. apply reads contacts, so READ_CONTACTS has to be granted first, and
 * SetupTask.requestPermissions can ask for it.
 */
package com.telvovia.edgescreen.setup;

import android.Manifest;
import android.app.Activity;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.manager.PeopleManager;
import com.telvovia.edgescreen.model.contact.ContactInfo;
import com.telvovia.edgescreen.provider.ContactsReader;
import com.telvovia.edgescreen.util.AppUtils;

import java.util.List;

public class PeopleSetupTask extends SetupTask{

    public PeopleSetupTask(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "People setting up...";
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_CONTACTS};
    }

    @Override
    public void apply() {
        ContactsReader contactsReader = new ContactsReader(MvpApp.getInstance());
        // A null query is passed. Each result is cast to ContactInfo and saved at its own index in
        // both lists, so contact i lands at position i of list 2 and at position i of list 11.
        List<Object> contacts = contactsReader.searchContacts(null);
        for (int i = 0; i < contacts.size(); i++) {
            ContactInfo contact = (ContactInfo) contacts.get(i);
            prefs.setObject(PeopleManager.getPositionKey(i, 2), contact);
            prefs.setObject(PeopleManager.getPositionKey(i, 11), contact);
        }
        prefs.setBoolean(PeopleManager.getSetupKey(2), true);
        prefs.setBoolean(PeopleManager.getSetupKey(11), true);
    }

    @Override
    public boolean isApplied() {
        // For premium users both lists must be marked; for others, list 2 alone is enough.
        if (AppUtils.isPremiumPurchased()) {
            return prefs.getBoolean(PeopleManager.getSetupKey(2), false)
                    && prefs.getBoolean(PeopleManager.getSetupKey(11), false);
        } else {
            return prefs.getBoolean(PeopleManager.getSetupKey(2), false);
        }
    }
}
