/*
 * Shows a checkbox list taken from the intent extra "alongWith", and on exit returns the checked
 * ids and names to the caller with RESULT_OK. The presence of the "alongWithText" extra picks
 * everything: the title becomes "Along With" with AlongBean items in InviteOthersAdapter, and
 * otherwise "Invite Other" with TagsBean items in AlongWithAdapter. onCreate and onBackPressed
 * both test that extra, so the list shown is the one collected. The adapters write checkbox state
 * into the shared list fields, which onBackPressed then reads.
 */
package com.eltatia.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.AlongBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.utils.CRMAQuery;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectTagsActivity extends MassistBaseActivity {

    private final Context mContext = this;
    private Toolbar toolBar;
    private CRMAQuery aQuery;
    private ListView recyclerView;

    /**
     * Used when "alongWithText" is absent. It is replaced by the intent's list before
     * AlongWithAdapter is built, since the adapter keeps the list object it is given at
     * construction.
     */
    List<TagsBean> tagsBeanList = new ArrayList<>();
    /**
     * Used when "alongWithText" is present, and replaced the same way before InviteOthersAdapter
     * is built.
     */
    List<AlongBean> alongBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filter_checkbox);

        toolBar = (Toolbar) findViewById(R.id.toolBar);
        TextView titleTextView = findViewById(R.id.title);
        if (getIntent().hasExtra("alongWithText")) {
            titleTextView.setText("Along With");
        } else {
            titleTextView.setText("Invite Other");
        }
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        aQuery = new CRMAQuery(this);
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        recyclerView = (ListView) findViewById(R.id.recyclerView);

        if (getIntent().hasExtra("alongWithText")) {

            // The caller must put a list under "alongWith". If the extra is absent, this field is
            // null and the loop in onBackPressed would throw.
            alongBeanList = (List<AlongBean>) getIntent().getSerializableExtra("alongWith");
            InviteOthersAdapter ordersAdapter = new InviteOthersAdapter(this, R.layout.custom_along_with_item);
            recyclerView.setAdapter(ordersAdapter);

        } else {
            tagsBeanList = (List<TagsBean>) getIntent().getSerializableExtra("alongWith");
            AlongWithAdapter ordersAdapter = new AlongWithAdapter(this, R.layout.custom_along_with_item);
            recyclerView.setAdapter(ordersAdapter);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();

        List<Integer> checkedList = new ArrayList<>();
        List<String> checkedStringList = new ArrayList<>();

        // This repeats the onCreate test so that the loop reads the list the adapter has been
        // editing.
        if (getIntent().hasExtra("alongWithText")) {

            // Selected entries are appended in list order to both outputs, which keeps them
            // aligned. For example, ids 3 and 8 checked out of 3, 5 and 8 give [3, 8] and the two
            // matching names.
            for (AlongBean alongBean : alongBeanList) {
                if (alongBean.isSelected()) {
                    checkedList.add(Integer.valueOf(alongBean.getId()));
                    checkedStringList.add(alongBean.getName());
                }
            }

        } else {
            for (TagsBean tagsBean : tagsBeanList) {
                if (tagsBean.isSelected()) {
                    checkedList.add(Integer.valueOf(tagsBean.getId()));
                    checkedStringList.add(tagsBean.getName());
                }
            }
        }
        // The casts hold because both lists were created as ArrayList above. setResult runs before
        // super.onBackPressed finishes the screen.
        intent.putIntegerArrayListExtra("checkBoxList", (ArrayList<Integer>) checkedList);
        intent.putStringArrayListExtra("alongWithName", (ArrayList<String>) checkedStringList);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }


    //AlongWith Adapter
    private class AlongWithAdapter extends ArrayAdapter<TagsBean> {

        /**
         * Bound to tagsBeanList as it stands when the adapter is constructed in onCreate.
         */
        public AlongWithAdapter(Context context, int cbbox_layoutResourceId) {
            super(context, cbbox_layoutResourceId, tagsBeanList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder viewHolder;
            // The view and listener are created once per physical row, and later binds reuse them
            // through the ViewHolder tag.
            if (row == null) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.custom_along_with_item, null);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (CheckBox) row.findViewById(R.id.cbSelect);
                row.setTag(viewHolder);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox cb = (CheckBox) view;
                        TagsBean contact = (TagsBean) cb.getTag();
                        // The tagged bean is updated directly. Unlike the other adapter, this does
                        // not depend on the bean's stored position matching its index.
                        contact.setSelected(cb.isChecked());
                    }
                });
            } else {
                viewHolder = (ViewHolder) row.getTag();
            }

            TagsBean contact = tagsBeanList.get(position);
            viewHolder.checkBox.setText(contact.getName());
            viewHolder.checkBox.setChecked(contact.isSelected());
            // The tag is refreshed on each bind, so a recycled row's clicks reach the bean it now
            // displays.
            viewHolder.checkBox.setTag(contact);
            return row;
        }

        private class ViewHolder {
            CheckBox checkBox;
        }
    }

    //InviteOthers Adapter
    private class InviteOthersAdapter extends ArrayAdapter<AlongBean> {

        /**
         * Bound to alongBeanList as it stands when the adapter is constructed in onCreate.
         */
        public InviteOthersAdapter(Context context, int cbbox_layoutResourceId) {
            super(context, cbbox_layoutResourceId, alongBeanList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            InviteOthersAdapter.ViewHolder viewHolder;
            if (row == null) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.custom_along_with_item, null);
                viewHolder = new InviteOthersAdapter.ViewHolder();
                viewHolder.checkBox = (CheckBox) row.findViewById(R.id.cbSelect);
                row.setTag(viewHolder);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox cb = (CheckBox) view;
                        AlongBean contact = (AlongBean) cb.getTag();
                        // The list is indexed by the bean's getPosition, so each AlongBean's
                        // position must equal its index in alongBeanList, or a different entry is
                        // toggled.
                        alongBeanList.get(contact.getPosition()).setSelected(cb.isChecked());
                    }
                });
            } else {
                viewHolder = (InviteOthersAdapter.ViewHolder) row.getTag();
            }

            AlongBean contact = alongBeanList.get(position);
            viewHolder.checkBox.setText(contact.getName());
            // setChecked does not trigger the click listener, so binding does not change selection
            // state.
            viewHolder.checkBox.setChecked(contact.isSelected());
            viewHolder.checkBox.setTag(contact);
            return row;
        }

        private class ViewHolder {
            CheckBox checkBox;
        }
    }

}
