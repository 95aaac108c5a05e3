package com.soltaren.supertools.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.soltaren.supertools.listener.TemperatureListener;
import com.soltaren.supertools.timezone.TimeZoneModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One row per country: its name beside a circle in the row's colour. A tap hands the row's
 * position to the screen (the context, a TemperatureListener), which expands or collapses it; an
 * expanded row also shows the time and day in the country's first time zone.
 */
public final class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.Holder> {
    private final Context context;
    private final List<TimeZoneModel> items;
    private final int[] colors;
    private final TemperatureListener listener;

    public TimeZoneAdapter(Context context, List<TimeZoneModel> items, int[] colors) {
        this.context = context;
        // The list is kept without copying, so the expand flags the screen sets show on rebind.
        this.items = items;
        this.colors = colors;
        // The context must implement TemperatureListener, or this cast throws ClassCastException.
        this.listener = (TemperatureListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.li_time_zone, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed. It is passed on unchanged.
                listener.onTemperature(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TimeZoneModel item = items.get(position);
        holder.countryName.setText(item.getLocation());
        ((GradientDrawable) holder.circleBg.getBackground().mutate()).setColor(colors[position]);
        // Visibility is set both ways because a recycled holder may come from an expanded row.
        holder.child.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        if (item.isExpanded()) {
            TimeZone zone = zoneOf(item.getLocation());
            // The time is read when the row is bound and only changes on the next rebind.
            holder.time.setText(format("HH:mm", zone));
            holder.day.setText(format("EEEE", zone));
        }
    }

    private static String format(String pattern, TimeZone zone) {
        // The day name is written in the device's language.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone);
        return format.format(new Date());
    }

    /** The first time zone of the country with this display name; the device's own if none is known. */
    private static TimeZone zoneOf(String country) {
        // android.icu needs API 24. On older devices every country gets the device's own zone.
        if (Build.VERSION.SDK_INT >= 24) {
            for (String code : Locale.getISOCountries()) {
                // Names are compared in the device's language. A location written otherwise finds
                // no country and gets the device's zone.
                if (new Locale("", code).getDisplayCountry().equals(country)) {
                    String[] ids = android.icu.util.TimeZone.getAvailableIDs(code);
                    // A country spanning several zones shows only the first zone listed for it.
                    return ids.length > 0 ? TimeZone.getTimeZone(ids[0]) : TimeZone.getDefault();
                }
            }
        }
        return TimeZone.getDefault();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView countryName;
        final View circleBg;
        final View child;
        final TextView time;
        final TextView day;

        Holder(View view) {
            super(view);
            countryName = (TextView) view.findViewById(R.id.countryNameTv);
            circleBg = view.findViewById(R.id.circleBgView);
            child = view.findViewById(R.id.childView);
            time = (TextView) view.findViewById(R.id.timeTv);
            day = (TextView) view.findViewById(R.id.dayTv);
        }
    }
}
