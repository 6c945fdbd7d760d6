package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.eltatia.R;
import com.eltatia.fragments.FieldActivityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FieldActivitiesListActivityTest {

    @Test
    public void showsFieldActivityFragmentWithTheExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FieldActivitiesListActivity.class)
                .putExtra("activityType", "Demo").putExtra("field_activity", "Field_Activity_Auto_Created");
        FieldActivitiesListActivity activity = Robolectric.buildActivity(FieldActivitiesListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof FieldActivityFragment);
        assertEquals("Demo", fragment.getArguments().getString("activityType"));
    }
}
