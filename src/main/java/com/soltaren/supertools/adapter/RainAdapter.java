/*
 * Adapts a list of forecast entries to RecyclerView rows, each showing a rain status, a 12-hour
 * time and a condition icon. RecyclerView's onCreateViewHolder goes through createHolder, which
 * inflates the row layout and wraps it in a RainViewHolder that looks up its three views once.
 * onBindViewHolder goes through bindHolder to RainViewHolder.bind, which fills those views from
 * the item at the given position. The adapter's Context is used both for inflating rows and for
 * loading icons with Glide.
 */
package com.soltaren.supertools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.soltaren.supertools.weather.model.ForecastItem;
import com.soltaren.supertools.weather.model.WeatherCondition;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class RainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Holds the caller's list itself, not a copy, so later changes to it show up at the next count
     * or bind.
     */
    private final List<ForecastItem> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The cast holds because createHolder builds every holder this adapter hands out.
        return (RecyclerView.ViewHolder)this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast would throw ClassCastException for a holder not made by createHolder.
        this.bindHolder((RainViewHolder)holder, position);
    }

    public void bindHolder(RainViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(this.context, this.items.get(position));
    }

    public RainViewHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.li_rain_predictions, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new RainViewHolder(view);
    }
    public RainAdapter(Context context, List<? extends ForecastItem> dataList) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dataList, "dataList");
        this.context = context;
        // The unchecked cast is fine for use here because the list is only read, through size and
        // get.
        this.items = (List<ForecastItem>)dataList;
    }

    public static final class RainViewHolder extends RecyclerView.ViewHolder {
        private final TextView statusText;
        private final ImageView iconView;
        private final TextView timeText;
        /**
         * Looks up the three views once per holder, so binding never searches the row again.
         */
        public RainViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            View found = view.findViewById(R.id.rainStatusTv);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.rainStatusTv)");
            this.statusText = (TextView)found;
            found = view.findViewById(R.id.iconIv);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.iconIv)");
            this.iconView = (ImageView)found;
            found = view.findViewById(R.id.timeTv);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.timeTv)");
            this.timeText = (TextView)found;
        }

        public final void bind(Context context, ForecastItem item) {
            try {
                Intrinsics.checkParameterIsNotNull(context, "context");
                Intrinsics.checkParameterIsNotNull(item, "obj");
                TextView statusView;
                String status;
                // With rain data, the status is the main text of the first item in the forecast's
                // weather list, so an empty list throws. Otherwise the status is "No Rain".
                if (item.getRain() != null && item.getRain().getWeather() != null) {
                    statusView = this.statusText;
                    Object first = item.getWeather().get(0);
                    Intrinsics.checkExpressionValueIsNotNull(first, "obj.weather[0]");
                    status = ((WeatherCondition)first).getMain();
                } else {
                    statusView = this.statusText;
                    status = "No Rain";
                }

                statusView.setText((CharSequence)status);
                Calendar cal = Calendar.getInstance();
                // "HH" parses the forecast's 24-hour time, so "12:00:00" is noon and "00:00:00"
                // midnight.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
                // A malformed date makes parse throw ParseException, which leaves through rethrow.
                // Both the parse and the Calendar use the device's default time zone.
                cal.setTime(format.parse(item.getDateText()));
                String AM_PM;
                // Field 9 is Calendar.AM_PM, where 1 means PM. For example, "15:05:00" gives PM,
                // hour 3 and minute 5, shown as "03:05 PM". "00:30:00" gives AM with hour 0, which
                // becomes "12:30 AM".
                if (cal.get(9) == 1) {
                    AM_PM = "PM";
                } else {
                    AM_PM = "AM";
                }

                // 12-hour clock hour, shown as 12 instead of 0
                int time = cal.get(10);
                if (time == 0) {
                    time = 12;
                }

                TextView timeView = this.timeText;
                StringCompanionObject hourCompanion = StringCompanionObject.INSTANCE;
                Object[] hourArgs = new Object[]{time};
                // "%02d" pads to two digits, so hour 3 becomes "03".
                String hour = String.format("%02d", Arrays.copyOf(hourArgs, hourArgs.length));
                Intrinsics.checkExpressionValueIsNotNull(hour, "java.lang.String.format(format, *args)");
                StringCompanionObject minuteCompanion = StringCompanionObject.INSTANCE;
                // Field 12 is Calendar.MINUTE.
                Object[] minuteArgs = new Object[]{cal.get(12)};
                String minute = String.format("%02d", Arrays.copyOf(minuteArgs, minuteArgs.length));
                Intrinsics.checkExpressionValueIsNotNull(minute, "java.lang.String.format(format, *args)");
                timeView.setText((CharSequence)(hour + ":" + minute + " " + AM_PM));
                RequestManager requests = Glide.with(context);
                Object iconSource = item.getWeather().get(0);
                Intrinsics.checkExpressionValueIsNotNull(iconSource, "obj.weather[0]");
                // The icon URL is the string resource followed by the condition's icon code and
                // ".png". Glide loads it asynchronously into iconView.
                requests.load(context.getString(R.string.weather_icon_base_url) + ((WeatherCondition)iconSource).getIcon() + ".png").into(this.iconView);
            } catch (Throwable thrown) {
                // rethrow never returns. Writing throw here lets the method compile without
                // declaring checked exceptions.
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable, including checked parse errors, without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Generics erasure makes this cast unchecked, so the original throwable is thrown
            // unchanged.
            throw (T)thrown;
        }
    }
}
