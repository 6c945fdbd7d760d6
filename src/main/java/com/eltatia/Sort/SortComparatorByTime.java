package com.eltatia.Sort;

import com.eltatia.bean.MyDataBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class SortComparatorByTime implements Comparator<MyDataBean>
{
    @Override
    public int compare(MyDataBean o1, MyDataBean o2) {
        // hh is the 12-hour field, and the pattern has no AM/PM marker.
        DateFormat sdf = new SimpleDateFormat("hh:mm", Locale.US);
        int value = 0;
        try {
            // If either time fails to parse, value stays 0 and the pair counts as equal.
            Date date1 = sdf.parse(o1.getDistanceTime());
            Date date2 = sdf.parse(o2.getDistanceTime());

            value = date1.compareTo(date2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
     }
}
