/*
 * Callback interface passing a single integer temperature value, named max, to implementers.
 */
package com.soltaren.supertools.listener;

public interface TemperatureListener {

    void onTemperature(int max);
}
