/*
 * Searches device contacts by display name and assembles each match into a ContactInfo.
 * searchContacts drives the flow with one query over Contacts. For every contact row it then runs
 * a query for the contact's first email and, when the contact reports a phone number, a query for
 * all its numbers. Every cursor is closed before its method returns, and null or empty cursors
 * yield null or empty results.
 */
package com.telvovia.edgescreen.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.telvovia.edgescreen.model.contact.ContactInfo;
import com.telvovia.edgescreen.util.CursorUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsReader {

    private static final Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
    private static final Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    private static final Uri emailUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
    private static final String[] contactProjection = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
    };
    private static final String[] phoneProjection = new String[]{
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };
    private static final String[] emailProjection = new String[]{
            ContactsContract.CommonDataKinds.Email.ADDRESS
    };
    private Context context;
    private ContentResolver resolver;

    public ContactsReader(Context context) {
        this.context = context;
        this.resolver = this.context.getContentResolver();
    }

    /**
     * Returns the ADDRESS of whichever email row the provider returns first for the contact, since
     * no sort order is given, or null when the contact has none.
     */
    private String getPrimaryEmail(String contactId) {
        String email = null;
        // The contact id is concatenated into the selection, e.g. id "42" gives "contact_id = 42".
        Cursor cursor = resolver.query(emailUri, emailProjection, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            email = CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.Email.ADDRESS);
        }
        if (cursor != null) {
            cursor.close();
        }
        return email;
    }

    /**
     * Collects every phone row for the contact in provider order. A number stored twice appears
     * twice, and an empty list means there were no rows.
     */
    private List<String> getPhoneNumbers(String contactId) {
        List<String> phoneNumbers = new ArrayList<>();
        Cursor cursor = resolver.query(phoneUri, phoneProjection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String phoneNumber = CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.Phone.NUMBER);
                phoneNumbers.add(phoneNumber);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return phoneNumbers;
    }

    /**
     * A null name matches all contacts. Otherwise the name is wrapped in % and bound as a LIKE
     * argument, so "ann" becomes "%ann%" and matches "Joanna"; a % or _ inside the name also acts
     * as a wildcard. Results are sorted by display name, ascending.
     */
    public List<Object> searchContacts(String name) {
        List<Object> contacts = new ArrayList<>();
        String selection = null;
        String[] selectionArgs = null;
        if (name != null) {
            selection = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
            selectionArgs = new String[]{"%" + name + "%"};
        }
        Cursor cursor =
                resolver.query(contactsUri, contactProjection, selection, selectionArgs, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String id = CursorUtils.getString(cursor, ContactsContract.Contacts._ID);
                String displayName = CursorUtils.getString(cursor, ContactsContract.Contacts.DISPLAY_NAME);
                int hasPhoneNumber = CursorUtils.getInt(cursor, ContactsContract.Contacts.HAS_PHONE_NUMBER);
                String photoUri = CursorUtils.getString(cursor, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
                // Each contact costs one email query and at most one phone query, so the number of
                // provider queries grows with the number of matches.
                String primaryEmail = getPrimaryEmail(id);
                List<String> phoneNumbers = new ArrayList<>();
                // A HAS_PHONE_NUMBER of 0 or null skips the phone query and leaves the list empty.
                if (hasPhoneNumber > 0) {
                    phoneNumbers.addAll(getPhoneNumbers(id));
                }
                ContactInfo contact = new ContactInfo(id, photoUri, displayName, phoneNumbers, primaryEmail);
                contacts.add(contact);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return contacts;
    }

}
