/*
 * Stand-in for MyDynamicCalendar's OnDateClickListener (com.desai.vatsal.mydynamiccalendar),
 * which no registry here serves: told which date of the month view was tapped or long-pressed.
 */
package com.desai.vatsal.mydynamiccalendar;

import java.util.Date;

public interface OnDateClickListener {

    void onClick(Date date);

    void onLongClick(Date date);
}
