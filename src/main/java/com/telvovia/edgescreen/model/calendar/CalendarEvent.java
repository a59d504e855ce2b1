package com.telvovia.edgescreen.model.calendar;

/**
 * One event read by CalendarReader; start and end are in milliseconds.
 */
public class CalendarEvent {

    private long id;
    private String title;
    private String description;
    private String location;
    private long startTime;
    private long endTime;
    private boolean allDay;
    private int color;

    public CalendarEvent(long id, String title, String description, String location, long startTime, long endTime, boolean allDay, int color) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
        this.allDay = allDay;
        this.color = color;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public int getColor() {
        return color;
    }
}
