/*
 * Holds the display labels for units, grouped by kind: energy, time, area, pressure, speed, mass
 * and angle. The fields are static but not final, so an assignment anywhere changes the label for
 * every screen that reads it afterwards.
 */
package com.soltaren.supertools.util;

public class UnitNames {
    /**
     * Radian is an angle unit, kept apart from the other angle labels at the end.
     */
    public static String radianName = "Radian";
    /**
     * Energy labels; kilocalorieName is spelled with a space, as Kilo Calorie.
     */
    public static String jouleName = "Joule";
    public static String kilojoulesName = "Kilojoules";
    public static String wattHourName = "Watt Hour";
    public static String kilowattHourName = "Kilowatt Hour";
    public static String kilocalorieName = "Kilo Calorie";
    /**
     * Time labels, ordered from the shortest unit to the longest.
     */
    public static String nanosecondName = "Nanosecond";
    public static String microsecondName = "Microsecond";
    public static String millisecondName = "Millisecond";
    public static String secondName = "Second";
    public static String minuteName = "Minute";
    public static String hourName = "Hour";
    public static String dayName = "Day";
    public static String weekName = "Week";
    public static String monthName = "Month";
    public static String yearName = "Year";
    public static String decadeName = "Decade";
    public static String centuryName = "Century";
    /**
     * Area labels; the square units are abbreviated Sq. in the text shown.
     */
    public static String sqMeterName = "Sq. Meter";
    public static String sqKilometerName = "Sq. Kilometer";
    public static String sqMileName = "Sq. Mile";
    public static String sqYardName = "Sq. Yard";
    public static String sqFootName = "Sq. Foot";
    public static String sqInchName = "Sq. Inch";
    public static String hectareName = "Hectare";
    public static String acreName = "Acre";
    /**
     * Pressure labels.
     */
    public static String atmosphereName = "Atmosphere";
    public static String barName = "Bar";
    public static String pascalName = "Pascal";
    /**
     * Speed labels, which mix metric, nautical and imperial units.
     */
    public static String meterPerSecondName = "Meter per Second";
    public static String kilometerPerHourName = "Kilometer per Hour";
    public static String knotName = "Knot";
    public static String milesPerHourName = "Miles per Hour";
    public static String footPerSecondName = "Foot per Second";
    /**
     * Mass labels; microgram and milligram are the only plural labels here.
     */
    public static String kilogramName = "Kilogram";
    public static String gramName = "Gram";
    public static String microgramsName = "Micrograms";
    public static String milligramsName = "Milligrams";
    public static String poundName = "Pound";
    public static String ounceName = "Ounce";
    /**
     * Angle labels, with minute and second of arc named so they are not confused with the time
     * units.
     */
    public static String degreeName = "Degree";
    public static String gradianName = "Gradian";
    public static String minuteOfArcName = "Minute of Arc";
    public static String secondOfArcName = "Second of Arc";
}
