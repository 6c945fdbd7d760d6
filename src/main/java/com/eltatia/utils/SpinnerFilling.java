package com.eltatia.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.eltatia.bean.TagsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a spinner with the names of a team list. The spinner's positions match the list's
 * indexes, so callers read the chosen TagsBean with tagsList.get(spinner.getSelectedItemPosition()).
 */
public class SpinnerFilling {

    /**
     * Shows one entry per TagsBean and selects the one named selectedName, if any. Returns the
     * names shown.
     */
    public ArrayList<String> loadspinner(Spinner spinner, Context context, String selectedName, List<TagsBean> tagsList) {
        ArrayList<String> names = new ArrayList<>();
        for (TagsBean tagsBean : tagsList) {
            names.add(tagsBean.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (selectedName != null && names.contains(selectedName)) {
            spinner.setSelection(names.indexOf(selectedName));
        }
        return names;
    }
}
