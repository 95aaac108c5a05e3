/*
 * Enumerates time units, each with a fixed factor: a span in seconds multiplied by perSecond gives
 * the same span in that unit, so 2 seconds with MS's 1000.0 gives 2000.0.
 */
package com.brararix.time;

public enum TimeUnit2 {

    AS(1E18),

    C(3.1709791983764586e-10),

    D(1.1574074074074073e-05),

    DE(3.1709791983764586e-09),

    FS(1E15),

    FN(8.267195767195768e-07),

    GY(3.168873850680139e-08),

    H(0.0002777777777777778),

    JY(3.168808781402895e-08),

    LY(3.1623153207852664e-08),

    MUS(1E06),

    M(3.1709791983764586e-11),

    MS(1000.0),

    MIN(0.016666666666666666),

    MON(3.8051750380517503e-07),

    NS(1E09),

    PS(1E12),

    S(1.0),

    WK(1.6534391534391535e-06),

    Y(3.1709791983764586e-08);


    // How many of this unit make up one second.
    public final double perSecond;

    TimeUnit2(double factor) {
        perSecond = factor;
    }
}
