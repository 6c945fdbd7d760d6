package com.eltatia.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.eltatia.R;
import com.eltatia.fragments.FieldActivityFragment;

/**
 * Hosts FieldActivityFragment. The extras activityType and field_activity, when given, reach the
 * fragment as arguments of the same names.
 */
public class FieldActivitiesListActivity extends MassistActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field_activities_list);
        FieldActivityFragment fieldActivityFragment = new FieldActivityFragment();
        // Without extras the fragment gets no arguments and keeps its empty defaults.
        fieldActivityFragment.setArguments(getIntent().getExtras());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fieldActivityFragment);
        fragmentTransaction.commit();
    }
}
