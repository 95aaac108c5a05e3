/*
 * Callback interface through which a geocoding Forecast is passed to its implementer.
 */
package com.soltaren.supertools.listener;

import com.soltaren.supertools.geocoding.api.Forecast;

public interface ForecastListener {

    void onForecast(Forecast forecast);
}
