/*
 * Turns typed text into place suggestions shown as two-line rows. The Filter runs getAddresses on
 * its worker thread and turns each Address into a Places SDK Place. publishResults then swaps that
 * list into mResultList on the UI thread and redraws. getAddresses uses the blocking geocoder call
 * on older Android versions and a listener plus a latch from API 33, so the filter thread gets a
 * plain list either way. Rows read mResultList by position, and a tapped row hands its bound Place
 * to the listener, if one is set.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Address suggestions for a search box: getFilter().filter(text) looks the text up with the
 * device geocoder (up to five places) and lists each place's name and address. A tapped row is
 * handed to the ClickListener.
 */
public class PlacesAutoCompleteAdapter extends RecyclerView.Adapter<PlacesAutoCompleteAdapter.PredictionHolder> implements Filterable {

    /**
     * Upper bound passed to both geocoder calls; the geocoder may return fewer.
     */
    private static final int MAX_RESULTS = 5;
    private final Geocoder geocoder;
    private final List<Place> mResultList = new ArrayList<>();
    /**
     * Null until setClickListener is called; taps before then are ignored.
     */
    private ClickListener clickListener;

    public PlacesAutoCompleteAdapter(Context context) {
        geocoder = new Geocoder(context, Locale.getDefault());
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Runs the lookup on the filter's worker thread; a failed or empty lookup empties the list.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Place> places = new ArrayList<>();
                // Null, empty or blank text skips the lookup and publishes an empty list, which
                // clears the rows.
                if (constraint != null && constraint.toString().trim().length() > 0) {
                    try {
                        for (Address address : getAddresses(constraint.toString())) {
                            String addressLine = address.getAddressLine(0);
                            // The feature name is the preferred row title, and when the geocoder
                            // gives none the first address line fills both lines; coordinates are
                            // set only when both latitude and longitude are present.
                            places.add(Place.builder()
                                    .setName(address.getFeatureName() != null ? address.getFeatureName() : addressLine)
                                    .setAddress(addressLine)
                                    .setLatLng(address.hasLatitude() && address.hasLongitude() ? new LatLng(address.getLatitude(), address.getLongitude()) : null)
                                    .build());
                        }
                    } catch (Exception e) {
                        // Places built before the failure are still published.
                        e.printStackTrace();
                    }
                }
                FilterResults results = new FilterResults();
                results.values = places;
                results.count = places.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mResultList.clear();
                // performFiltering always puts a non-null list in values, so addAll never sees
                // null.
                mResultList.addAll((List<Place>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * From API 33 the geocoder answers through a listener; the filter's worker thread waits up to
     * ten seconds for it.
     */
    private List<Address> getAddresses(String locationName) throws IOException, InterruptedException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            List<Address> addresses = geocoder.getFromLocationName(locationName, MAX_RESULTS);
            // The older call may return null, which is turned into an empty list.
            return addresses != null ? addresses : new ArrayList<>();
        }
        List<Address> found = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        geocoder.getFromLocationName(locationName, MAX_RESULTS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(@NonNull List<Address> addresses) {
                // This runs on a thread the geocoder picks, so results are copied into found
                // before the latch releases the waiting filter thread.
                found.addAll(addresses);
                done.countDown();
            }

            @Override
            public void onError(String errorMessage) {
                // An error releases the latch with found still empty, so the filter gets no rows.
                done.countDown();
            }
        });
        // On timeout a fresh empty list is returned instead of found, so an answer that arrives
        // late and fills found is never handed back.
        return done.await(10, TimeUnit.SECONDS) ? found : new ArrayList<>();
    }

    @NonNull
    @Override
    public PredictionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new PredictionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PredictionHolder holder, int position) {
        Place place = mResultList.get(position);
        holder.address.setText(place.getName());
        holder.area.setText(place.getAddress());
        // The Place is captured at bind time, so a tap reports the item shown when the row was
        // last bound.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.click(place);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mResultList.size();
    }

    public interface ClickListener {
        void click(Place place);
    }

    public static class PredictionHolder extends RecyclerView.ViewHolder {
        private final TextView address;
        private final TextView area;

        PredictionHolder(View itemView) {
            super(itemView);
            // simple_list_item_2 provides text1 and text2; text1 gets the place name and text2 its
            // address.
            address = itemView.findViewById(android.R.id.text1);
            area = itemView.findViewById(android.R.id.text2);
        }
    }
}
