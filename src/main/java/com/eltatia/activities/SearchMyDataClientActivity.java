/*
 * Reads search filters from the launching intent and, when the "TAG" extra names
 * MySearchDataFragment's class, hands all of them to a new instance of that fragment and shows it
 * in the container. With any other TAG, or none, the screen stays empty.
 */
package com.eltatia.activities;

import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.eltatia.R;
import com.eltatia.fragments.MySearchDataFragment;

public class SearchMyDataClientActivity extends MassistActivity {
    /**
     * String filters default to empty so they are passed on as "" when absent, except area, which
     * stays null.
     */
    private String dataFor ="", dataCity ="", dataState ="", ClientType ="", dataTown ="",area,empid="", distance ="";
    String searchText,TAG;
    private Location location;
    boolean isGlobalSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_my_data);
        if (getIntent().getStringExtra("searchText") != null) {
            searchText = getIntent().getStringExtra("searchText");
        }

        if (getIntent().getStringExtra("TAG") != null) {
            TAG = getIntent().getStringExtra("TAG");
        }

        if (getIntent().getStringExtra("DataFor") != null) {
            dataFor = getIntent().getStringExtra("DataFor");
        }
        if (getIntent().getStringExtra("area") != null) {
            area = getIntent().getStringExtra("area");
        }
        if (getIntent().getStringExtra("DataTown") != null) {
            dataTown = getIntent().getStringExtra("DataTown");
        }
        if (getIntent().getStringExtra("DataCity") != null) {
            dataCity = getIntent().getStringExtra("DataCity");
        }

        if (getIntent().getStringExtra("DataState") != null) {
            dataState = getIntent().getStringExtra("DataState");
        }
        if (getIntent().getStringExtra("ClientType") != null) {
            ClientType = getIntent().getStringExtra("ClientType");
        }

        if (getIntent().getStringExtra("empid") != null) {
            empid = getIntent().getStringExtra("empid");
        }

        // Distance and location are copied whenever the key exists, so an extra explicitly set to
        // null replaces the "" default with null.
        if (this.getIntent().hasExtra("Distance")) {
            this.distance = this.getIntent().getStringExtra("Distance");
        }
        if (this.getIntent().hasExtra("location")) {
            this.location = this.getIntent().getParcelableExtra("location");
        }
        isGlobalSearch = getIntent().getBooleanExtra("global_search",false);

        // The match ignores case and compares against the fully qualified class name.
        if (TAG != null && TAG.equalsIgnoreCase(MySearchDataFragment.class.getName())) {
            MySearchDataFragment mySearchDataFragment = new MySearchDataFragment();
            Bundle dataBundle = new Bundle();
            dataBundle.putString("searchText", searchText);
            dataBundle.putBoolean("global_search", isGlobalSearch);

            dataBundle.putString("DataState", dataState);
            dataBundle.putString("DataCity", dataCity);
            dataBundle.putString("DataTown", dataTown);
            dataBundle.putString("area", area);
            dataBundle.putString("DataFor", dataFor);
            dataBundle.putString("ClientType", ClientType);
            dataBundle.putString("empid", empid);
            dataBundle.putString("Distance", distance);
            dataBundle.putParcelable("location", location);
            mySearchDataFragment.setArguments(dataBundle);

            setFragment(mySearchDataFragment);
        }
    }


    /**
     * Replaces whatever is in the container; commit runs the change asynchronously, after onCreate
     * returns.
     */
    private void setFragment(Fragment fragment) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.container, fragment);
        fragmentManager.commit();
    }
}
