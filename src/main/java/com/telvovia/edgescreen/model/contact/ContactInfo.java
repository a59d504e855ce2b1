package com.telvovia.edgescreen.model.contact;

import java.util.List;

public class ContactInfo {
    private String name;
    private String phone;
    private String email;
    private List<String> tags;
    private String photoUri;

    /**
     * The phone number list is stored by reference, so later changes to the caller's list show
     * through getPhoneNumbers.
     */
    public ContactInfo(String contactId, String photoUri, String displayName, List<String> phoneNumbers, String email) {
        this.name = contactId;
        this.phone = photoUri;
        this.email = displayName;
        this.tags = phoneNumbers;
        this.photoUri = email;
    }

    public static ContactInfo createEmpty() {
        return new ContactInfo(null, null, null, null, null);
    }

    public String getContactId() {
        return name;
    }


    public String getPhotoUri() {
        return phone;
    }

    public String getDisplayName() {
        return email;
    }

    public List<String> getPhoneNumbers() {
        return tags;
    }

    public String getEmail() {
        return photoUri;
    }

    /**
     * Only null counts as missing. An empty string is treated as a present name.
     */
    public boolean isNameMissing() {
        return email == null;
    }

    public boolean hasPhotoUri() {
        return phone != null;
    }

    /**
     * A null list and an empty list are both treated as having no phone numbers.
     */
    public boolean hasPhoneNumbers() {
        return tags != null && !tags.isEmpty();
    }

    public boolean hasEmail() {
        return photoUri != null;
    }
}
