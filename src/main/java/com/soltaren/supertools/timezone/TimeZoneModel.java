package com.soltaren.supertools.timezone;

/**
 * One row of the time zones screen: a country and whether its row is expanded.
 */
public final class TimeZoneModel {
    private final String location;
    private final long value;
    private boolean expanded;

    public TimeZoneModel(String location, long value, boolean expanded) {
        this.location = location;
        this.value = value;
        this.expanded = expanded;
    }

    public String getLocation() {
        return location;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
