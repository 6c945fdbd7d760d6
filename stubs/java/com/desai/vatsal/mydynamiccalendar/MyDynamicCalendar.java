/*
 * Stand-in for MyDynamicCalendar (com.desai.vatsal.mydynamiccalendar), which no registry here
 * serves. showMonthViewWithBelowEvents() lays out the shown month: a header with the month's name
 * between previous and next arrows, the weekday names, six weeks of day cells (days of the
 * neighbouring months in their own colours, today in its colour, days with events in the event
 * colours) and, below, one line per event of the month. A tapped or long-pressed day is reported
 * to the OnDateClickListener. Events are added as (date "dd-MM-yyyy", start, end, name). Colour
 * setters take "#RRGGBB"/"#AARRGGBB" and apply at once to a month already shown; holiday colours
 * are kept for holiday days, which this calendar is never given.
 */
package com.desai.vatsal.mydynamiccalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyDynamicCalendar extends LinearLayout {

    private final SimpleDateFormat eventDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    private final List<String[]> events = new ArrayList<>();
    private final Calendar month = Calendar.getInstance();
    private OnDateClickListener onDateClickListener;
    private boolean shown;

    private int calendarBackgroundColor = Color.WHITE;
    private int headerBackgroundColor = Color.WHITE;
    private int headerTextColor = Color.BLACK;
    private int nextPreviousIndicatorColor = Color.BLACK;
    private int weekDayLayoutBackgroundColor = Color.WHITE;
    private int weekDayLayoutTextColor = Color.BLACK;
    private int extraDatesOfMonthBackgroundColor = Color.WHITE;
    private int extraDatesOfMonthTextColor = Color.LTGRAY;
    private int datesOfMonthBackgroundColor = Color.WHITE;
    private int datesOfMonthTextColor = Color.BLACK;
    private int currentDateTextColor = Color.BLUE;
    private int eventCellBackgroundColor = Color.LTGRAY;
    private int eventCellTextColor = Color.BLACK;
    private int belowMonthEventTextColor = Color.BLACK;
    private int belowMonthEventDividerColor = Color.LTGRAY;
    private int holidayCellBackgroundColor = Color.WHITE;
    private int holidayCellTextColor = Color.RED;
    private boolean holidayCellClickable = true;

    public MyDynamicCalendar(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyDynamicCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public void addEvent(String date, String startTime, String endTime, String name) {
        events.add(new String[]{date, startTime, endTime, name});
    }

    public void deleteAllEvent() {
        events.clear();
    }

    public void showMonthViewWithBelowEvents() {
        shown = true;
        removeAllViews();
        setBackgroundColor(calendarBackgroundColor);

        LinearLayout header = row(headerBackgroundColor);
        TextView previous = cell(header, "<", nextPreviousIndicatorColor);
        TextView title = cell(header, new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()), headerTextColor);
        ((LayoutParams) title.getLayoutParams()).weight = 5;
        TextView next = cell(header, ">", nextPreviousIndicatorColor);
        previous.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));

        LinearLayout weekDays = row(weekDayLayoutBackgroundColor);
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, day.getFirstDayOfWeek() - day.get(Calendar.DAY_OF_WEEK));
        if (day.get(Calendar.MONTH) == month.get(Calendar.MONTH) && day.get(Calendar.DAY_OF_MONTH) > 1) {
            day.add(Calendar.DAY_OF_MONTH, -7);
        }
        SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            Calendar weekDay = (Calendar) day.clone();
            weekDay.add(Calendar.DAY_OF_MONTH, i);
            cell(weekDays, weekDayFormat.format(weekDay.getTime()), weekDayLayoutTextColor);
        }

        String today = eventDateFormat.format(new Date());
        for (int week = 0; week < 6; week++) {
            LinearLayout days = row(datesOfMonthBackgroundColor);
            for (int i = 0; i < 7; i++) {
                final Date date = day.getTime();
                String key = eventDateFormat.format(date);
                boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                TextView dayCell = cell(days, String.valueOf(day.get(Calendar.DAY_OF_MONTH)),
                        !inMonth ? extraDatesOfMonthTextColor : hasEvent(key) ? eventCellTextColor
                                : key.equals(today) ? currentDateTextColor : datesOfMonthTextColor);
                dayCell.setBackgroundColor(!inMonth ? extraDatesOfMonthBackgroundColor
                        : hasEvent(key) ? eventCellBackgroundColor : datesOfMonthBackgroundColor);
                dayCell.setOnClickListener(v -> {
                    if (onDateClickListener != null) {
                        onDateClickListener.onClick(date);
                    }
                });
                dayCell.setOnLongClickListener(v -> {
                    if (onDateClickListener != null) {
                        onDateClickListener.onLongClick(date);
                    }
                    return true;
                });
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        for (String[] event : events) {
            try {
                Calendar eventDay = Calendar.getInstance();
                eventDay.setTime(eventDateFormat.parse(event[0]));
                if (eventDay.get(Calendar.MONTH) != month.get(Calendar.MONTH)
                        || eventDay.get(Calendar.YEAR) != month.get(Calendar.YEAR)) {
                    continue;
                }
            } catch (ParseException e) {
                continue;
            }
            View divider = new View(getContext());
            divider.setBackgroundColor(belowMonthEventDividerColor);
            addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            TextView line = new TextView(getContext());
            // The start and end times given to addEvent are never shown in this stub; only the
            // date and the name appear on each line.
            line.setText(event[0] + "  " + event[3]);
            line.setTextColor(belowMonthEventTextColor);
            line.setPadding(16, 12, 16, 12);
            addView(line);
        }
    }

    private void moveMonth(int months) {
        month.add(Calendar.MONTH, months);
        showMonthViewWithBelowEvents();
    }

    private boolean hasEvent(String date) {
        for (String[] event : events) {
            if (event[0].equals(date)) {
                return true;
            }
        }
        return false;
    }

    private LinearLayout row(int backgroundColor) {
        LinearLayout row = new LinearLayout(getContext());
        row.setBackgroundColor(backgroundColor);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text, int textColor) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(textColor);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private void refresh() {
        if (shown) {
            showMonthViewWithBelowEvents();
        }
    }

    public void setCalendarBackgroundColor(String color) {
        calendarBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setHeaderBackgroundColor(String color) {
        headerBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setHeaderTextColor(String color) {
        headerTextColor = Color.parseColor(color);
        refresh();
    }

    public void setNextPreviousIndicatorColor(String color) {
        nextPreviousIndicatorColor = Color.parseColor(color);
        refresh();
    }

    public void setWeekDayLayoutBackgroundColor(String color) {
        weekDayLayoutBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setWeekDayLayoutTextColor(String color) {
        weekDayLayoutTextColor = Color.parseColor(color);
        refresh();
    }

    public void setExtraDatesOfMonthBackgroundColor(String color) {
        extraDatesOfMonthBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setExtraDatesOfMonthTextColor(String color) {
        extraDatesOfMonthTextColor = Color.parseColor(color);
        refresh();
    }

    public void setDatesOfMonthBackgroundColor(String color) {
        datesOfMonthBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setDatesOfMonthTextColor(String color) {
        datesOfMonthTextColor = Color.parseColor(color);
        refresh();
    }

    public void setCurrentDateTextColor(String color) {
        currentDateTextColor = Color.parseColor(color);
        refresh();
    }

    public void setEventCellBackgroundColor(String color) {
        eventCellBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setEventCellTextColor(String color) {
        eventCellTextColor = Color.parseColor(color);
        refresh();
    }

    public void setBelowMonthEventTextColor(String color) {
        belowMonthEventTextColor = Color.parseColor(color);
        refresh();
    }

    public void setBelowMonthEventDividerColor(String color) {
        belowMonthEventDividerColor = Color.parseColor(color);
        refresh();
    }

    public void setHolidayCellBackgroundColor(String color) {
        holidayCellBackgroundColor = Color.parseColor(color);
    }

    public void setHolidayCellTextColor(String color) {
        holidayCellTextColor = Color.parseColor(color);
    }

    /**
     * The flag is only stored: this stub has no holiday days, so it changes nothing, whereas the
     * library stops taps on holiday cells when it is false.
     */
    public void setHolidayCellClickable(boolean clickable) {
        holidayCellClickable = clickable;
    }
}
