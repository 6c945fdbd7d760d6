/*
 * Opens the scanner demo activity with a client type, beat selection and form type, types a card's
 * name and phone, and taps done. It then checks that the next activity started is
 * DynamicFieldActivity, carrying those three extras back along with Name and Phone, and that the
 * scanner is finishing.
 */
package com.eltatia.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.eltatia.R;
import com.eltatia.activities.DynamicFieldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OCRScannerDemoActivityTest {

    @Test
    public void typedCardGoesBackToTheClientForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OCRScannerDemoActivity.class)
                .putExtra("client_type_value", "Retailer").putExtra("beat_selection", true).putExtra("form_type", "Lead");
        // setup() takes the activity through create, start and resume, so its views exist and take
        // clicks.
        OCRScannerDemoActivity activity = Robolectric.buildActivity(OCRScannerDemoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.card_name)).setText(" Anil Traders ");
        ((EditText) activity.findViewById(R.id.card_phone)).setText("9800000001");
        activity.findViewById(R.id.done).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicFieldActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Retailer", next.getStringExtra("client_type_value"));
        assertTrue(next.getBooleanExtra("beat_selection", false));
        assertEquals("Lead", next.getStringExtra("form_type"));
        // The name was typed with spaces around it, so the form must receive it trimmed.
        assertEquals("Anil Traders", next.getStringExtra("Name"));
        assertEquals("9800000001", next.getStringExtra("Phone"));
        // The hand-off must also call finish() on the scanner itself.
        assertTrue(activity.isFinishing());
    }
}
