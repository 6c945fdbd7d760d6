/*
 * Sorts beans by their "HH:mm" time string, earliest first. compare parses both strings and
 * compares the resulting dates. When a parse throws, it logs the exception and passes the raw
 * strings to compareUnparsed, which decides the order with the non-throwing parse overload.
 */
package com.eltatia.Sort;

import com.eltatia.bean.MyDataBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class SortComparatorByTime implements Comparator<MyDataBean>
{
    @Override
    public int compare(MyDataBean o1, MyDataBean o2) {
        // HH is the 24-hour field, so noon and afternoon hours order correctly.
        DateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        int value = 0;
        try {
            // If either time fails to parse, unparseable times sort after parseable ones.
            Date date1 = sdf.parse(o1.getDistanceTime());
            Date date2 = sdf.parse(o2.getDistanceTime());

            // Only hours and minutes are parsed, so both dates fall on the same default day and
            // date order equals time-of-day order: "09:30" sorts before "14:05".
            value = date1.compareTo(date2);

        } catch (ParseException e) {
            e.printStackTrace();
            value = compareUnparsed(sdf, o1.getDistanceTime(), o2.getDistanceTime());
        }
        return value;
     }

    /**
     * The ParsePosition overload returns null instead of throwing, so each string can be tested on
     * its own.
     */
    private static int compareUnparsed(DateFormat sdf, String t1, String t2) {
        boolean ok1 = sdf.parse(t1, new ParsePosition(0)) != null;
        boolean ok2 = sdf.parse(t2, new ParsePosition(0)) != null;
        // If exactly one string parses, it goes first; for example, only t1 parsing gives -1. If
        // neither parses, the raw strings are compared lexicographically.
        if (ok1 != ok2) return ok1 ? -1 : 1;
        return t1.compareTo(t2);
    }
}
