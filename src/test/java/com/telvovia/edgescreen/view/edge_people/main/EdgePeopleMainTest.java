/*
 * Robolectric tests for the people panel, opened as page 2 through PanelHost, on contact, phone
 * and e-mail rows inserted into a TableProvider registered under the contacts authority. They
 * cover the actions offered when a contact is tapped and the intents each one starts, the
 * permission screen that comes before loading, the settings screen that searches contacts and
 * fills or clears slots, contact search itself, and how slots are first seeded. Every test starts
 * from the three contacts that setUp inserts; some tests add more. tapContact reopens the panel on
 * each call because choosing an action hides it.
 */
package com.telvovia.edgescreen.view.edge_people.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.TableProvider;
import com.telvovia.edgescreen.manager.PeopleManager;
import com.telvovia.edgescreen.model.contact.ContactInfo;
import com.telvovia.edgescreen.provider.ContactsReader;
import com.telvovia.edgescreen.setup.PeopleSetupTask;
import com.telvovia.edgescreen.ui.dummy.PermissionScreen;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EdgePeopleMainTest {
    /**
     * All helpers insert through this application's resolver, so the rows land in the provider
     * that setUp registers.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resetting first keeps panel state from an earlier test out of this one.
        PanelHost.reset();
        // Registration must come before the inserts below, or the contacts URIs would have no
        // provider to write to.
        TableProvider.register(ContactsContract.AUTHORITY);
        // Ann has two numbers and one e-mail; the tests expect the first number, 555-0101, to be
        // the one dialled and texted.
        contact(1, "Ann Lee", 1, "555-0101", "555-0199");
        app.getContentResolver().insert(Email.CONTENT_URI, TableProvider.row(Email.CONTACT_ID, 1, Email.ADDRESS, "ann@example.org"));
        // Bob has a number row but is not flagged as having one.
        contact(2, "Bob Stone", 0, "555-0202");
        // Annette also contains "ann", so searching "ann" finds two contacts and searching "nett"
        // finds only her.
        contact(3, "Annette Roy", 1, "555-0303");
    }

    /**
     * Writes one contact row, then one phone row per number. hasPhone is set on its own, so a test
     * can make the flag and the phone rows disagree. An empty numbers array writes no phone rows.
     */
    private void contact(int id, String name, int hasPhone, String... numbers) {
        app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, TableProvider.row(ContactsContract.Contacts._ID, id,
                ContactsContract.Contacts.DISPLAY_NAME, name, ContactsContract.Contacts.HAS_PHONE_NUMBER, hasPhone,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI, null));
        for (String number : numbers) {
            app.getContentResolver().insert(Phone.CONTENT_URI, TableProvider.row(Phone.CONTACT_ID, id, Phone.NUMBER, number));
        }
    }

    /**
     * Tests that skip this, such as the permission test, see the panel's permission layout instead
     * of the list.
     */
    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
    }

    /** Opens the panel, taps the contact and the named action; returns the actions offered. */
    private List<String> tapContact(int position, String action) {
        // position is an index into the panel's rvPeople list. choose returns the action labels
        // that were on offer.
        PanelHost.item(PanelHost.open(2), R.id.rvPeople, position).performClick();
        return PanelHost.choose(action);
    }

    @Test
    public void tapOffersCallMessageEmailAndDetails() {
        grant();
        // The setup task runs once before the panel is first opened, and the assertion that
        // follows expects slot 0 to hold Ann Lee.
        new PeopleSetupTask(Robolectric.buildActivity(Activity.class).get()).apply();
        assertEquals("Ann Lee", PanelHost.text(PanelHost.item(PanelHost.open(2), R.id.rvPeople, 0), R.id.tvDesc));

        // A contact with a flagged number and an e-mail is offered all four actions, in this
        // order.
        assertEquals(Arrays.asList("Call", "Message", "E-mail", "Details"), tapContact(0, "Call"));
        // Choosing an action hides the panel, which is why tapContact opens it again each time.
        assertFalse(PanelHost.panelShown());
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Of Ann's two numbers, only the first is dialled.
        assertEquals("tel:555-0101", call.getDataString());
        tapContact(0, "Message");
        assertEquals("sms:555-0101", shadowOf(app).getNextStartedActivity().getDataString());
        tapContact(0, "E-mail");
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"ann@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        tapContact(0, "Details");
        // Details opens the contact's own URI, built from contact id 1.
        assertEquals("content://com.android.contacts/contacts/1", shadowOf(app).getNextStartedActivity().getDataString());
        // By name Bob Stone comes third: no number flagged, no e-mail, so only the details.
        assertEquals(Arrays.asList("Details"), tapContact(2, "Details"));
    }

    @Test
    public void subAsksForTheContactsPermissionThenThePanelLoads() {
        // No permission has been granted, so the page shows its permission layout.
        View page = PanelHost.open(2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.permissionLayout).getVisibility());
        page.findViewById(R.id.btnRequestPermission).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionScreen.class.getName(), request.getComponent().getClassName());

        // The screen is built from the intent the button started, so that intent's extras decide
        // which permissions it asks for.
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        grant();
        // A result of 0 is PERMISSION_GRANTED for both entries. grant() runs just before so the
        // shadow application agrees with this result.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        // Idling lets the panel's reload run before the page is checked.
        PanelHost.idle();

        // The screen finishes itself after the result, and the same page view now shows the list
        // in place.
        assertTrue(screen.isFinishing());
        assertEquals(View.GONE, page.findViewById(R.id.permissionLayout).getVisibility());
        assertEquals("Ann Lee", PanelHost.text(PanelHost.item(page, R.id.rvPeople, 0), R.id.tvDesc));
    }

    @Test
    public void settingsSearchFillAndClearSlotsAndDoneRefreshesThePanel() {
        grant();
        View page = PanelHost.open(2);
        page.findViewById(R.id.btnEdgeSetting).performClick();
        PanelHost.idle();
        // The settings screen is built from the intent the settings button started.
        EdgeSettingScreen screen = Robolectric.buildActivity(EdgeSettingScreen.class, shadowOf(app).getNextStartedActivity()).setup().get();
        PanelHost.idle();
        View root = screen.getWindow().getDecorView();
        // The slots leave room for the search box and the contacts to pick from.
        assertTrue(root.findViewById(R.id.peopleSearchView).getHeight() > 0);
        assertTrue(root.findViewById(R.id.rvContact).getHeight() > 0);

        ((SearchView) root.findViewById(R.id.peopleSearchView)).setQuery("nett", true);
        PanelHost.idle();
        assertEquals(1, PanelHost.items(root, R.id.rvContact).size());
        View annette = PanelHost.item(root, R.id.rvContact, 0);
        assertEquals("Annette Roy", PanelHost.text(annette, R.id.tvDesc));
        // Removing slot 0 empties it, and Annette is then dropped onto slot 5.
        PanelHost.item(root, R.id.rvPeopleEdge, 0).findViewById(R.id.btnAppRemove).performClick();
        PanelHost.drop(annette, PanelHost.item(root, R.id.rvPeopleEdge, 5));
        screen.findViewById(R.id.toolbar_done).performClick();
        PanelHost.idle();

        // getPositionKey takes the slot position first and the panel second. The stored value
        // holds the name in quotes.
        assertTrue(MvpApp.getInstance().getAppPreferences().getString(PeopleManager.getPositionKey(5, 2), "").contains("\"Annette Roy\""));
        List<Object> shown = PanelHost.items(page, R.id.rvPeople);
        // The removed slot stays in the list as an empty contact, so later slots keep their
        // positions.
        assertTrue(((ContactInfo) shown.get(0)).isNameMissing());
        assertEquals("Annette Roy", ((ContactInfo) shown.get(5)).getDisplayName());
    }

    @Test
    public void searchMatchesPartOfTheNameAndReadsNumbersOnlyWhenFlagged() {
        // The lowercase query finds both capitalised names, Ann Lee first, and not Bob Stone.
        List<Object> found = new ContactsReader(app).searchContacts("ann");
        assertEquals(2, found.size());
        ContactInfo ann = (ContactInfo) found.get(0);
        assertEquals("Ann Lee", ann.getDisplayName());
        assertEquals(Arrays.asList("555-0101", "555-0199"), ann.getPhoneNumbers());
        assertEquals("ann@example.org", ann.getEmail());
        assertEquals("Annette Roy", ((ContactInfo) found.get(1)).getDisplayName());
        // Bob is found by surname, but with his flag at 0 he has no numbers, even though a phone
        // row exists for him.
        assertFalse(((ContactInfo) new ContactsReader(app).searchContacts("Stone").get(0)).hasPhoneNumbers());
    }

    @Test
    public void slotsSeedTheFirstTenContactsOnceAndKeepThirty() {
        // Adds nine more contacts, twelve in all, with no phone numbers.
        for (int id = 4; id <= 12; id++) {
            contact(id, "Zed " + id, 0);
        }
        // Panel 11 has never been set up. Only ten of the twelve contacts are seeded, so slots 0
        // to 9 are filled and 10 to 29 stay empty.
        List<Object> slots = PeopleManager.getInstance().getPeople(11);
        assertEquals(30, slots.size());
        assertEquals("Annette Roy", ((ContactInfo) slots.get(1)).getDisplayName());
        assertFalse(((ContactInfo) slots.get(9)).isNameMissing());
        assertTrue(((ContactInfo) slots.get(10)).isNameMissing());

        // Stores an empty contact in panel 11's slot 1. The next read returns it and does not seed
        // the slot again.
        MvpApp.getInstance().getAppPreferences().setObject(PeopleManager.getPositionKey(1, 11), ContactInfo.createEmpty());
        assertTrue(((ContactInfo) PeopleManager.getInstance().getPeople(11).get(1)).isNameMissing());
        // Panel 2 is unaffected by panel 11's keys, and its slot 0 still carries both of Ann's
        // numbers.
        assertEquals(Arrays.asList("555-0101", "555-0199"), ((ContactInfo) PeopleManager.getInstance().getPeople(2).get(0)).getPhoneNumbers());
    }
}
