package com.brararix.time;

import java.util.Locale;

/**
 * The unit converters of the units conversion screen, one per category. Each holds a value in its
 * category's base unit: a setter, named for the unit the value is given in, stores it and returns
 * the converter; a getter, named for the unit wanted, gives it back in that unit. For example
 * new k.e_2().d(1.5).e() is 1.5 kilometres in metres, 1500.0.
 */
public final class k {

    /**
     * No instances; the class only groups the converters.
     */
    private k() {
    }

    /**
     * Rounds every getter's result to 12 significant digits, so exact factors give exact values:
     * 3 ft is 36.0 in, not 36.00000000000001.
     */
    private static double exact(double v) {
        // "%.11e" keeps one digit before the point and 11 after, 12 significant digits. Parsing
        // that back drops the binary noise beyond them: 36.00000000000001 prints as
        // 3.60000000000e+01 and reads back as 36.0. Digits past the twelfth are lost too, so
        // 1.23456789012345 comes back as 1.23456789012. Locale.ROOT keeps the decimal point a dot,
        // which parseDouble needs.
        return Double.parseDouble(String.format(Locale.ROOT, "%.11e", v));
    }

    /** Plane angle in degrees: a degree, b gradian, c minute of arc, d radian, e second of arc. */
    public static final class a_2 {
        /**
         * The one stored value. Each setter replaces it, so the last setter called decides what
         * every getter returns.
         */
        private double degrees;

        public a_2 a(double v) { degrees = v; return this; }
        /**
         * A gradian is 0.9 degree, so 100 gradians is 90 degrees.
         */
        public a_2 b(double v) { degrees = v * 0.9; return this; }
        public a_2 c(double v) { degrees = v / 60.0; return this; }
        /**
         * Pi radians is 180 degrees.
         */
        public a_2 d(double v) { degrees = v * 180.0 / Math.PI; return this; }
        public a_2 e(double v) { degrees = v / 3600.0; return this; }

        public double a() { return exact(degrees); }
        /**
         * 90 degrees / 0.9 gives 100 gradians.
         */
        public double b() { return exact(degrees / 0.9); }
        public double c() { return exact(degrees * 60.0); }
        public double d() { return exact(degrees * Math.PI / 180.0); }
        public double e() { return exact(degrees * 3600.0); }
    }

    /**
     * Area in square metres: a acre, b hectare, c sq. foot, d sq. inch, e sq. kilometre, f sq. metre;
     * the value is given in g sq. yard or h sq. mile, and read in g sq. mile or h sq. yard.
     */
    public static final class b_2 {
        /**
         * Each factor is an exact product of defined lengths. SQ_FOOT is 0.3048², SQ_INCH is
         * 0.0254², SQ_YARD is 0.9144² and SQ_MILE is 1609.344². ACRE is 43560 square feet: 43560 ×
         * 0.09290304 = 4046.8564224.
         */
        private static final double ACRE = 4046.8564224;
        private static final double SQ_FOOT = 0.09290304;
        private static final double SQ_INCH = 6.4516e-4;
        private static final double SQ_MILE = 2589988.110336;
        private static final double SQ_YARD = 0.83612736;
        private double squareMetres;

        public b_2 a(double v) { squareMetres = v * ACRE; return this; }
        /**
         * A hectare is 100 m × 100 m.
         */
        public b_2 b(double v) { squareMetres = v * 1e4; return this; }
        public b_2 c(double v) { squareMetres = v * SQ_FOOT; return this; }
        public b_2 d(double v) { squareMetres = v * SQ_INCH; return this; }
        public b_2 e(double v) { squareMetres = v * 1e6; return this; }
        public b_2 f(double v) { squareMetres = v; return this; }
        public b_2 g(double v) { squareMetres = v * SQ_YARD; return this; }
        public b_2 h(double v) { squareMetres = v * SQ_MILE; return this; }

        public double a() { return exact(squareMetres / ACRE); }
        public double b() { return exact(squareMetres / 1e4); }
        public double c() { return exact(squareMetres / SQ_FOOT); }
        public double d() { return exact(squareMetres / SQ_INCH); }
        public double e() { return exact(squareMetres / 1e6); }
        public double f() { return exact(squareMetres); }
        public double g() { return exact(squareMetres / SQ_MILE); }
        public double h() { return exact(squareMetres / SQ_YARD); }
    }

    /** Energy in joules: a joule, b kilocalorie, c kilojoule, d kilowatt hour, e watt hour. */
    public static final class c_2 {
        private double joules;

        public c_2 a(double v) { joules = v; return this; }
        /**
         * One kilocalorie is taken as 4184 J.
         */
        public c_2 b(double v) { joules = v * 4184.0; return this; }
        public c_2 c(double v) { joules = v * 1e3; return this; }
        /**
         * 1 kWh is 1000 W × 3600 s = 3.6e6 J. A watt hour is 3600 J.
         */
        public c_2 d(double v) { joules = v * 3.6e6; return this; }
        public c_2 e(double v) { joules = v * 3600.0; return this; }

        public double a() { return exact(joules); }
        public double b() { return exact(joules / 4184.0); }
        public double c() { return exact(joules / 1e3); }
        public double d() { return exact(joules / 3.6e6); }
        public double e() { return exact(joules / 3600.0); }
    }

    /** Frequency in hertz: a gigahertz, b hertz, c kilohertz, d megahertz. */
    public static final class d_2 {
        private double hertz;

        public d_2 a(double v) { hertz = v * 1e9; return this; }
        public d_2 b(double v) { hertz = v; return this; }
        public d_2 c(double v) { hertz = v * 1e3; return this; }
        public d_2 d(double v) { hertz = v * 1e6; return this; }

        public double a() { return exact(hertz / 1e9); }
        public double b() { return exact(hertz); }
        public double c() { return exact(hertz / 1e3); }
        public double d() { return exact(hertz / 1e6); }
    }

    /** Length in metres: a centimetre, b foot, c inch, d kilometre, e metre, f mile, g millimetre. */
    public static final class e_2 {
        private double metres;

        public e_2 a(double v) { metres = v * 0.01; return this; }
        /**
         * A foot is 0.3048 m exactly, an inch 0.0254 m, and a mile 5280 ft = 1609.344 m.
         */
        public e_2 b(double v) { metres = v * 0.3048; return this; }
        public e_2 c(double v) { metres = v * 0.0254; return this; }
        public e_2 d(double v) { metres = v * 1e3; return this; }
        public e_2 e(double v) { metres = v; return this; }
        public e_2 f(double v) { metres = v * 1609.344; return this; }
        public e_2 g(double v) { metres = v * 1e-3; return this; }

        /**
         * Division by the same factor the setter used makes a round trip give the input back,
         * within exact()'s 12 digits.
         */
        public double a() { return exact(metres / 0.01); }
        public double b() { return exact(metres / 0.3048); }
        public double c() { return exact(metres / 0.0254); }
        public double d() { return exact(metres / 1e3); }
        public double e() { return exact(metres); }
        public double f() { return exact(metres / 1609.344); }
        public double g() { return exact(metres / 1e-3); }
    }

    /** Mass in kilograms: a gram, b kilogram, c microgram, d milligram, e ounce, f pound. */
    public static final class f_2 {
        /**
         * OUNCE is POUND / 16: 0.45359237 / 16 = 0.028349523125.
         */
        private static final double OUNCE = 0.028349523125;
        private static final double POUND = 0.45359237;
        private double kilograms;

        public f_2 a(double v) { kilograms = v * 1e-3; return this; }
        public f_2 b(double v) { kilograms = v; return this; }
        public f_2 c(double v) { kilograms = v * 1e-9; return this; }
        public f_2 d(double v) { kilograms = v * 1e-6; return this; }
        public f_2 e(double v) { kilograms = v * OUNCE; return this; }
        public f_2 f(double v) { kilograms = v * POUND; return this; }

        public double a() { return exact(kilograms / 1e-3); }
        public double b() { return exact(kilograms); }
        public double c() { return exact(kilograms / 1e-9); }
        public double d() { return exact(kilograms / 1e-6); }
        public double e() { return exact(kilograms / OUNCE); }
        public double f() { return exact(kilograms / POUND); }
    }

    /**
     * Pressure in pascals: given in a pascal, b atmosphere or c bar; read in a bar, b pascal or
     * c atmosphere.
     */
    public static final class g {
        /**
         * One standard atmosphere is 101325 Pa. One bar is 1e5 Pa.
         */
        private static final double ATMOSPHERE = 101325.0;
        private double pascals;

        public g a(double v) { pascals = v; return this; }
        public g b(double v) { pascals = v * ATMOSPHERE; return this; }
        public g c(double v) { pascals = v * 1e5; return this; }

        public double a() { return exact(pascals / 1e5); }
        public double b() { return exact(pascals); }
        public double c() { return exact(pascals / ATMOSPHERE); }
    }

    /** Speed in metres per second: a foot/s, b km/h, c knot, d m/s, e mile/h. */
    public static final class h {
        /**
         * A knot is 1852 m per hour, about 0.5144 m/s. It is kept as a quotient rather than a
         * rounded literal.
         */
        private static final double KNOT = 1852.0 / 3600.0;
        private double metresPerSecond;

        public h a(double v) { metresPerSecond = v * 0.3048; return this; }
        /**
         * 36 km/h / 3.6 gives 10 m/s.
         */
        public h b(double v) { metresPerSecond = v / 3.6; return this; }
        public h c(double v) { metresPerSecond = v * KNOT; return this; }
        public h d(double v) { metresPerSecond = v; return this; }
        /**
         * One mile per hour is 1609.344 m / 3600 s = 0.44704 m/s exactly.
         */
        public h e(double v) { metresPerSecond = v * 0.44704; return this; }

        public double a() { return exact(metresPerSecond / 0.3048); }
        public double b() { return exact(metresPerSecond * 3.6); }
        public double c() { return exact(metresPerSecond / KNOT); }
        public double d() { return exact(metresPerSecond); }
        public double e() { return exact(metresPerSecond / 0.44704); }
    }

    /** Temperature in degrees Celsius: a Celsius, b Fahrenheit, c Kelvin. */
    public static final class i {
        private double celsius;

        public i a(double v) { celsius = v; return this; }
        /**
         * 212 °F gives (212 - 32) × 5 / 9 = 100 °C.
         */
        public i b(double v) { celsius = (v - 32.0) * 5.0 / 9.0; return this; }
        /**
         * 0 K is -273.15 °C.
         */
        public i c(double v) { celsius = v - 273.15; return this; }

        public double a() { return exact(celsius); }
        public double b() { return exact(celsius * 9.0 / 5.0 + 32.0); }
        public double c() { return exact(celsius + 273.15); }
    }

    /**
     * Time in seconds, through TimeUnit2: a century, b day, c decade, d hour, e microsecond,
     * f millisecond, g minute, h month, i nanosecond, j second, k week, l year.
     */
    public static final class j {
        private double seconds;

        /**
         * Every setter goes through here. The getters multiply by the same perSecond this divides
         * by, so a round trip through one unit returns the value.
         */
        private j in(double v, TimeUnit2 unit) { seconds = v / unit.perSecond; return this; }

        public j a(double v) { return in(v, TimeUnit2.C); }
        public j b(double v) { return in(v, TimeUnit2.D); }
        public j c(double v) { return in(v, TimeUnit2.DE); }
        public j d(double v) { return in(v, TimeUnit2.H); }
        public j e(double v) { return in(v, TimeUnit2.MUS); }
        public j f(double v) { return in(v, TimeUnit2.MS); }
        public j g(double v) { return in(v, TimeUnit2.MIN); }
        public j h(double v) { return in(v, TimeUnit2.MON); }
        public j i(double v) { return in(v, TimeUnit2.NS); }
        public j j(double v) { return in(v, TimeUnit2.S); }
        public j k(double v) { return in(v, TimeUnit2.WK); }
        public j l(double v) { return in(v, TimeUnit2.Y); }

        public double a() { return exact(seconds * TimeUnit2.C.perSecond); }
        public double b() { return exact(seconds * TimeUnit2.D.perSecond); }
        public double c() { return exact(seconds * TimeUnit2.DE.perSecond); }
        public double d() { return exact(seconds * TimeUnit2.H.perSecond); }
        public double e() { return exact(seconds * TimeUnit2.MUS.perSecond); }
        public double f() { return exact(seconds * TimeUnit2.MS.perSecond); }
        public double g() { return exact(seconds * TimeUnit2.MIN.perSecond); }
        public double h() { return exact(seconds * TimeUnit2.MON.perSecond); }
        public double i() { return exact(seconds * TimeUnit2.NS.perSecond); }
        public double j() { return exact(seconds * TimeUnit2.S.perSecond); }
        public double k() { return exact(seconds * TimeUnit2.WK.perSecond); }
        public double l() { return exact(seconds * TimeUnit2.Y.perSecond); }
    }
}
