package com.telvovia.edgescreen.model.calendar;

/**
 * One calendar read by CalendarReader.
 */
public class CalendarInfo {

    private int id;
    private String name;
    private String accountName;

    public CalendarInfo(int id, String name, String accountName) {
        this.id = id;
        this.name = name;
        this.accountName = accountName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccountName() {
        return accountName;
    }
}
