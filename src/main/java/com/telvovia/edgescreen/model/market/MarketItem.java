package com.telvovia.edgescreen.model.market;

/**
 * One app offered in a market row: its name, description and icon resource.
 */
public class MarketItem {

    private int id;
    private String name;
    private String description;
    private int iconResId;

    public MarketItem(int id, String name, String description, int iconResId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.iconResId = iconResId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResId() {
        return iconResId;
    }
}
