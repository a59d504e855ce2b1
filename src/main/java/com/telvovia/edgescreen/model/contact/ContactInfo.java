package com.telvovia.edgescreen.model.contact;

import java.util.List;

public class ContactInfo {
    private String name;
    private String phone;
    private String email;
    private List<String> tags;
    private String photoUri;

    /**
     * The tags list is stored by reference, so later changes to the caller's list show through
     * getTags.
     */
    public ContactInfo(String name, String phone, String email, List<String> tags, String photoUri) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.tags = tags;
        this.photoUri = photoUri;
    }

    public static ContactInfo createEmpty() {
        return new ContactInfo(null, null, null, null, null);
    }

    public String getName() {
        return name;
    }


    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    /**
     * Only null counts as missing. An empty string is treated as a present email.
     */
    public boolean isEmailMissing() {
        return email == null;
    }

    public boolean hasPhone() {
        return phone != null;
    }

    /**
     * A null list and an empty list are both treated as having no tags.
     */
    public boolean hasTags() {
        return tags != null && !tags.isEmpty();
    }

    public boolean hasPhotoUri() {
        return photoUri != null;
    }
}
