package com.soltaren.supertools.directions.model;

/**
 * A distance or duration as the service words it, e.g. "12.3 km".
 */
public class TextValue {
    /**
     * Only "text" is read. Gson ignores the answer's other keys.
     */
    private String text;

    public String getText() {
        return text;
    }
}
