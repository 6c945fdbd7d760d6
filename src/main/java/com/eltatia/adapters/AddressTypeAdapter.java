/*
 * Spinner adapter that shows a list of address-type strings, one custom_spinner_item row per
 * entry.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltatia.R;

import java.util.List;

public class AddressTypeAdapter extends BaseAdapter {

    Context context;
    List<String> paymentList;
    LayoutInflater inflter;

    public AddressTypeAdapter(Context applicationContext, List<String> address) {
        this.context = applicationContext;
        this.paymentList = address;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return paymentList.size();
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
        // A new row is inflated on every call; the passed-in view is not reused. The string at
        // position i is shown in txtContinent.
        view = inflter.inflate(R.layout.custom_spinner_item, null);
        TextView names = (TextView) view.findViewById(R.id.txtContinent);
        names.setText(paymentList.get(i));
        return view;
    }
}
