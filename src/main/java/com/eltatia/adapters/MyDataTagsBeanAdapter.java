/*
 * Supplies TagsBean names to a list or spinner through the BaseAdapter contract: getCount reports
 * the list size, and getView inflates custom_spinner_item for a position and writes that bean's
 * name into its txtContinent text view.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltatia.R;
import com.eltatia.bean.TagsBean;

import java.util.List;

public class MyDataTagsBeanAdapter extends BaseAdapter {

    Context context;
    List<TagsBean> mydataBeanArrayList;
    LayoutInflater inflter;

    public MyDataTagsBeanAdapter(Context applicationContext, List<TagsBean> mydataBeanArrayList) {
        this.context = applicationContext;
        this.mydataBeanArrayList = mydataBeanArrayList;
        // Built once from the given context and used by every getView call to inflate rows.
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return mydataBeanArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.custom_spinner_item, null);
        final TagsBean mydataBean = mydataBeanArrayList.get(i);
        TextView names = (TextView) view.findViewById(R.id.txtContinent);
        names.setText(mydataBean.getName());
        return view;
    }
}
