/*
 * Sorts beans alphabetically by client name, ignoring case by comparing upper-cased copies of both
 * names.
 */
package com.eltatia.Sort;

import com.eltatia.bean.MyDataBean;

import java.util.Comparator;

public class SortComparatorByClientName implements Comparator<MyDataBean>
{


    @Override
    public int compare(MyDataBean o1, MyDataBean o2) {
        return o1.getClient_Name().toUpperCase().compareTo(o2.getClient_Name().toUpperCase());
    }
}
