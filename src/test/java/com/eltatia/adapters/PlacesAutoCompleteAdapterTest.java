/*
 * Feeds the places suggestion adapter a scripted geocoder result. It then checks the filtered
 * count, the two bound text lines and the Place handed to the click listener.
 */
package com.eltatia.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.libraries.places.api.model.Place;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlacesAutoCompleteAdapterTest {

    @Test
    public void aSuggestionIsBoundAndHandedOnWhenTapped() {
        Application app = RuntimeEnvironment.getApplication();
        Address address = new Address(Locale.US);
        address.setFeatureName("Sector 18");
        address.setAddressLine(0, "Sector 18, Noida, Uttar Pradesh");
        address.setLatitude(28.57);
        address.setLongitude(77.32);
        PlacesAutoCompleteAdapter adapter = new PlacesAutoCompleteAdapter(app);
        // The adapter's private geocoder is read by reflection so its shadow can be told to return
        // the one address.
        Geocoder geocoder = ReflectionHelpers.getField(adapter, "geocoder");
        ((ShadowGeocoder) Shadow.extract(geocoder)).setFromLocation(List.of(address));
        Place[] clicked = new Place[1];
        adapter.setClickListener(place -> clicked[0] = place);
        // Filter results are published on the main looper, so the count is read only after idling
        // it.
        adapter.getFilter().filter("Sector 18");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getItemCount());

        // A bare FrameLayout serves as parent, with view type 0.
        PlacesAutoCompleteAdapter.PredictionHolder holder = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(holder, 0);
        // text1 shows the feature name and text2 the full address line.
        assertEquals("Sector 18", ((TextView) holder.itemView.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Sector 18, Noida, Uttar Pradesh", ((TextView) holder.itemView.findViewById(android.R.id.text2)).getText().toString());
        holder.itemView.performClick();
        // The tapped suggestion reaches the listener as a Place carrying the address's latitude.
        assertEquals(28.57, clicked[0].getLatLng().latitude, 0.0001);
    }
}
