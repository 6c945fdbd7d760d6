/*
 * Shows a checkbox list of contacts passed in through the intent extra "currentContact", and hands
 * the checked ids and names back to the caller when the screen is left. The mere presence of the
 * "contactPerson" extra chooses the bean type and adapter. onCreate and onBackPressed both test
 * it, so the list shown is the same list read on return. Each adapter writes checkbox state back
 * into the list field it was built on, and onBackPressed gathers the selected entries into two
 * index-aligned extras before finishing with RESULT_OK. Toolbar and status-bar colours come from a
 * stored admin setting.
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
import androidx.core.content.ContextCompat;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.ClientContactBean;
import com.eltatia.bean.ClientContactNextBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectContactActivity extends MassistBaseActivity {

    private Toolbar tool_bar;
    private ListView recyclerView;
    private CRMAQuery aQuery;

    /**
     * Holds the contacts when "contactPerson" is absent. onCreate replaces it with the list from
     * the intent before building the adapter, because the adapter keeps whatever list object the
     * field holds at construction.
     */
    List<ClientContactBean> tagsBeanList = new ArrayList<>();
    /**
     * Holds the contacts when "contactPerson" is present, and is filled and read exactly like
     * tagsBeanList.
     */
    List<ClientContactNextBean> contactNextBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multi_select_contact);

        tool_bar = (Toolbar) findViewById(R.id.toolBar);
        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText("Contact");
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        aQuery = new CRMAQuery(this);
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        recyclerView = (ListView) findViewById(R.id.recyclerView);

        // Only whether the "contactPerson" extra exists matters; its value is never read.
        if (getIntent().hasExtra("contactPerson")) {

            // The caller must put a serializable list of ClientContactNextBean under
            // "currentContact". If that extra is missing, this field becomes null and the loop in
            // onBackPressed would throw.
            contactNextBeanList = (List<ClientContactNextBean>) getIntent().getSerializableExtra("currentContact");
            // The adapter is created after the assignment so that its super constructor receives
            // the list from the intent rather than the empty initial list.
            ContactPersonNextAdapter ordersAdapter = new ContactPersonNextAdapter(this, R.layout.custom_along_with_item);
            recyclerView.setAdapter(ordersAdapter);

        } else {
            tagsBeanList = (List<ClientContactBean>) getIntent().getSerializableExtra("currentContact");
            ContactPersonAdapter ordersAdapter = new ContactPersonAdapter(this, R.layout.custom_along_with_item);
            recyclerView.setAdapter(ordersAdapter);
        }

        // This calls the private no-argument setTheme below, after setContentView, so tool_bar is
        // already found and can be recoloured.
        setTheme();

    }

    /**
     * Reads the "themeColor" admin setting from the Room database on the calling thread, using the
     * entity's type field as the code. For example, "1" gives the RSM header, theme and status
     * bar, while "2" and "3" give identical BA styling. "6" pairs the FNP header with the brown
     * status bar. A missing setting, a null value or any unlisted code falls back to the same
     * styling as "0".
     */
    private void setTheme() {
        // set theme
        CRMGoogleRoomDatabase database = CRMGoogleRoomDatabase.getInstance(this);
        AdminSetting themeAdminSetting = database.generalDao().getAdminSettingFlag("themeColor");

        if (themeAdminSetting != null) {
            String value = themeAdminSetting.getType();

            // equalsIgnoreCase behaves like equals for these digit codes. The null check is
            // repeated in each branch, so a null value drops through to the final else.
            if (value != null && value.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(MultiSelectContactActivity.this, R.color.colorPrimaryDark));
                this.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, MultiSelectContactActivity.this, this);
            } else if (value != null && value.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(MultiSelectContactActivity.this, R.color.rsm_header));
                this.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_statusbar, MultiSelectContactActivity.this, this);
            } else if (value != null && value.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(MultiSelectContactActivity.this, R.color.ba_header));
                this.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_bg, MultiSelectContactActivity.this, this);
            } else if (value != null && value.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(MultiSelectContactActivity.this, R.color.ba_header));
                this.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_bg, MultiSelectContactActivity.this, this);
            } else if (value != null && value.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(MultiSelectContactActivity.this, R.color.brown_header));
                this.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, MultiSelectContactActivity.this, this);
            } else if (value != null && value.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(MultiSelectContactActivity.this, R.color.indo_header));
                this.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, MultiSelectContactActivity.this, this);
            } else if (value != null && value.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(MultiSelectContactActivity.this, R.color.fnp_header));
                this.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, MultiSelectContactActivity.this, this);
            } else if (value != null && value.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(MultiSelectContactActivity.this, R.color.red_header));
                this.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, MultiSelectContactActivity.this, this);
            } else {
                // This fallback for unknown codes matches the "0" branch and the missing-setting
                // branch below.
                tool_bar.setBackgroundColor(ContextCompat.getColor(MultiSelectContactActivity.this, R.color.colorPrimaryDark));
                this.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, MultiSelectContactActivity.this, this);
            }

        } else {

            // This branch runs when no "themeColor" row exists.
            tool_bar.setBackgroundColor(ContextCompat.getColor(MultiSelectContactActivity.this, R.color.colorPrimaryDark));
            this.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, MultiSelectContactActivity.this, this);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow goes back here; other items are still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result is built on every exit through onBackPressed, whether from the hardware back
        // button or the toolbar arrow. The caller therefore always gets RESULT_OK, with empty
        // lists if nothing was checked.
        Intent intent = new Intent();

        List<Integer> checkedList = new ArrayList<>();
        List<String> checkedStringList = new ArrayList<>();

        // This tests the same extra as onCreate, so the loop walks the list that the visible
        // adapter was editing.
        if (getIntent().hasExtra("contactPerson")) {

            // The two output lists stay index-aligned. For example, entries A (id 4, checked), B
            // (id 7) and C (id 9, checked) give checkBoxList [4, 9] and alongWithName ["A", "C"].
            for (ClientContactNextBean tagsBean : contactNextBeanList) {
                if (tagsBean.isSelected()) {
                    // Each id passes through Integer.valueOf before it is stored as an Integer in
                    // the result.
                    checkedList.add(Integer.valueOf(tagsBean.getId()));
                    checkedStringList.add(tagsBean.getName());
                }
            }
        } else {
            for (ClientContactBean tagsBean : tagsBeanList) {
                if (tagsBean.isSelected()) {
                    checkedList.add(Integer.valueOf(tagsBean.getId()));
                    checkedStringList.add(tagsBean.getName());
                }
            }
        }
        intent.putIntegerArrayListExtra("checkBoxList", (ArrayList<Integer>) checkedList);
        intent.putStringArrayListExtra("alongWithName", (ArrayList<String>) checkedStringList);
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Shows contactNextBeanList, the list that is current when the adapter is constructed, with
     * one checkbox per contact.
     */
    private class ContactPersonNextAdapter extends ArrayAdapter<ClientContactNextBean> {

        public ContactPersonNextAdapter(Context context, int cbbox_layoutResourceId) {
            super(context, cbbox_layoutResourceId, contactNextBeanList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ContactPersonNextAdapter.ViewHolder viewHolder;
            // A row is inflated and given its click listener only when no recycled view is
            // supplied. Because the listener reads the bean from the checkbox tag, a recycled row
            // acts on whichever contact it currently shows.
            if (row == null) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.custom_along_with_item, null);
                viewHolder = new ContactPersonNextAdapter.ViewHolder();
                viewHolder.checkBox = (CheckBox) row.findViewById(R.id.cbSelect);
                row.setTag(viewHolder);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox cb = (CheckBox) view;
                        ClientContactNextBean contact = (ClientContactNextBean) cb.getTag();
                        // The bean's own getPosition indexes the list, so each bean's position
                        // must equal its index in contactNextBeanList, or a different entry gets
                        // toggled.
                        contactNextBeanList.get(contact.getPosition()).setSelected(cb.isChecked());
                    }
                });
            } else {
                viewHolder = (ContactPersonNextAdapter.ViewHolder) row.getTag();
            }

            ClientContactNextBean contact = contactNextBeanList.get(position);
            viewHolder.checkBox.setText(contact.getName());
            // setChecked does not fire the OnClickListener, so restoring state while binding never
            // writes back into the list.
            viewHolder.checkBox.setChecked(contact.isSelected());
            // The tag is reset on every bind so that a recycled checkbox points at the contact now
            // in this row.
            viewHolder.checkBox.setTag(contact);
            return row;
        }

        private class ViewHolder {
            CheckBox checkBox;
        }
    }


    /**
     * Shows tagsBeanList, the list that is current when the adapter is constructed, using the same
     * row and recycling scheme as ContactPersonNextAdapter.
     */
    private class ContactPersonAdapter extends ArrayAdapter<ClientContactBean> {

        public ContactPersonAdapter(Context context, int cbbox_layoutResourceId) {
            super(context, cbbox_layoutResourceId, tagsBeanList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder viewHolder;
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
                        ClientContactBean contact = (ClientContactBean) cb.getTag();
                        // This also indexes by getPosition, so each ClientContactBean's position
                        // must match its index in tagsBeanList.
                        tagsBeanList.get(contact.getPosition()).setSelected(cb.isChecked());
                    }
                });
            } else {
                viewHolder = (ViewHolder) row.getTag();
            }

            // The bean is taken by the adapter position here, while clicks locate it through the
            // tag and getPosition.
            ClientContactBean contact = tagsBeanList.get(position);
            viewHolder.checkBox.setText(contact.getName());
            viewHolder.checkBox.setChecked(contact.isSelected());
            viewHolder.checkBox.setTag(contact);
            return row;
        }

        private class ViewHolder {
            CheckBox checkBox;
        }
    }
}
