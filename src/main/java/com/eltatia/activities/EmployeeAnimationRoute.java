/*
 * Sets up a toolbar titled "Animation Route" with a white back arrow, then puts
 * AnimationRouteFragment into R.id.container, passing the intent's string extras in order. The
 * home button goes back.
 */
package com.eltatia.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.fragments.AnimationRouteFragment;

/**
 * An employee's route replayed on the map (extras empId, startDate, endDate, coordinates,
 * empName), through AnimationRouteFragment.
 */
public class EmployeeAnimationRoute extends MassistBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_animation_route);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.title)).setText("Animation Route");
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment itself, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, AnimationRouteFragment.newInstance("Animation Route", getIntent().getStringExtra("empId"),
                            getIntent().getStringExtra("startDate"), getIntent().getStringExtra("endDate"),
                            getIntent().getStringExtra("coordinates"), getIntent().getStringExtra("empName")))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The back step runs first, and the item is still handed to the superclass afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
