/*
 * Callback interface through which a ForecastResponse is handed to its implementer.
 */
package com.soltaren.supertools.listener;

import com.soltaren.supertools.weather.model.ForecastResponse;

public interface DetailListener {

    void onDetail(ForecastResponse report);
}
