/*
 * Callback interface passing a weather Report, even though its method is named onForecast.
 */
package com.soltaren.supertools.listener;

import com.soltaren.supertools.weather.api.Report;

public interface ReportListener {

    void onForecast(Report report);
}
