/*
 * Keeps the contacts for each people page as 30 preference slots per page type, stored as
 * ContactInfo objects through setObject and getObject. On first use, getPeople seeds a page with
 * the first ten contacts from ContactsReader.searchContacts(null) and sets the page's flag. It
 * then reads all 30 slots, and an unset slot becomes ContactInfo.createEmpty().
 */
package com.telvovia.edgescreen.manager;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.model.contact.ContactInfo;
import com.telvovia.edgescreen.provider.ContactsReader;
import com.telvovia.edgescreen.ui.edge_setting_people.Refreshable;

import java.util.ArrayList;
import java.util.List;

public class PeopleManager {

    private static PeopleManager instance;
    private AppPreferences preferences;

    private List<Refreshable> listeners;

    private PeopleManager() {
        this.preferences = MvpApp.getInstance().getAppPreferences();
        this.listeners = new ArrayList<>();
    }

    public static PeopleManager getInstance() {
        if (instance == null) {
            instance = new PeopleManager();
        }
        return instance;
    }

    public static String getSetupKey(int type) {
        // Example: type 2 gives "SETUP_CONTACT" and type 4 gives "SETUP_CONTACT4".
        boolean firstMode = type == 2;
        return firstMode ? "SETUP_CONTACT" : "SETUP_CONTACT" + type;
    }

    // The first contact page uses the plain key; other pages append their page index.
    public static String getPositionKey(int index, int type) {
        boolean firstMode = type == 2;
        // Example: index 0, type 2 gives "people_pos_key1"; index 0, type 4 gives
        // "people_pos_key1people_pos_key2".
        return firstMode ? "people_pos_key" + (index + 1) :
                "people_pos_key" + (index + 1) + "people_pos_key" + (type - 2);
    }

    public List<Object> getPeople(int type) {
        String setupKey = getSetupKey(type);
        boolean isInitialized = this.preferences.getBoolean(setupKey, false);
        if (isInitialized) {
            return readPeople(type);
        } else {
            savePeople(type);
            return readPeople(type);
        }
    }

    public void addListener(Refreshable refreshable) {
        this.listeners.add(refreshable);
    }

    /**
     * Returns the internal list itself, so changes made by callers alter the registrations.
     */
    public List<Refreshable> getPeopleListeners() {
        return this.listeners;
    }

    public List<Object> readPeople(int type) {
        List<Object> people = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            String key = getPositionKey(i, type);
            ContactInfo contactInfo = this.preferences.getObject(key, ContactInfo.createEmpty());
            people.add(contactInfo);
        }
        return people;
    }

    public void savePeople(int type) {
        List<Object> contacts = new ContactsReader(MvpApp.getInstance()).searchContacts(null);
        // With fewer than ten contacts, only that many slots are written; the rest read back as
        // empty.
        for (int i = 0; i < contacts.size() && i < 10; i++) {
            ContactInfo contactInfo = (ContactInfo) contacts.get(i);
            this.preferences.setObject(getPositionKey(i, type), contactInfo);
        }
        // The flag is set even when no contacts were found, so the page is not seeded again.
        this.preferences.setBoolean(getSetupKey(type), true);
    }
}
