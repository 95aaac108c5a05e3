package com.soltaren.supertools.timezone;

/**
 * One row of the time zones screen: a country and whether its row is expanded. The value is read by
 * no screen and not kept.
 */
public final class TimeZoneModel {
    private final String location;
    /**
     * Unlike location, this is mutable, so a row can expand or collapse in place.
     */
    private boolean expanded;

    public TimeZoneModel(String location, long value, boolean expanded) {
        this.location = location;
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
