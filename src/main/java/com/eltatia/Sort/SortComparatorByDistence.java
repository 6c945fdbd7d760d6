/*
 * Sorts beans by distance, largest first, after parsing each distance string as a double.
 */
package com.eltatia.Sort;

import com.eltatia.bean.MyDataBean;

import java.util.Comparator;

public class SortComparatorByDistence implements Comparator<MyDataBean>
{
    @Override
    public int compare(MyDataBean o1, MyDataBean o2) {
        double bean1Distence=Double.valueOf(o1.getDistance());
        double bean2Distence=Double.valueOf(o2.getDistance());
        // The signs are reversed for descending order: 5.2 against 3.0 returns -1, so 5.2 sorts
        // first. A non-numeric distance makes Double.valueOf throw NumberFormatException before
        // any comparison is made.
        if (bean1Distence >  bean2Distence ){
            return -1;
        }
        if (bean2Distence  >  bean1Distence){
            return 1;
        }
        return 0;
    }
}
