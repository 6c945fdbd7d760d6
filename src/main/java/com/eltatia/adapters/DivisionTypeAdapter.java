/*
 * Shows a list of strings as rows of the godown item layout and passes each row tap to the
 * RecyclerClickListener given at construction. The adapter keeps the caller's list itself, not a
 * copy, so counts and binds read whatever that list holds at the time.
 */
package com.eltatia.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.GodownFormBeanViewHolder;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.interfaces.RecyclerClickListener;
import com.eltatia.interfaces.RecyclerClickSelectedView;

import java.util.ArrayList;

public class DivisionTypeAdapter extends RecyclerView.Adapter<GodownFormBeanViewHolder> {
    public OnDynamicClick onDynamicClick;
    private final Activity activity;
    /**
     * Backs both getItemCount and onBindViewHolder; its size is the number of rows.
     */
    private final ArrayList<String> devisionFormContentArrayList;
    private final RecyclerClickListener recyclerClickListener;
    private RecyclerClickSelectedView recyclerClickSelectedView;


    public DivisionTypeAdapter(Activity activity, ArrayList<String> dynamicFormContentArrayList, RecyclerClickListener recyclerClickListener) {
        this.activity = activity;
        this.devisionFormContentArrayList = dynamicFormContentArrayList;
        this.recyclerClickListener = recyclerClickListener;
    }

    @NonNull
    @Override
    public GodownFormBeanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.godown_list_item, parent, false);
        return new GodownFormBeanViewHolder(view);
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so RecyclerView only hands a recycled holder back
        // to the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow a row's index rather than its content.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull final GodownFormBeanViewHolder godownFormBeanViewHolder, final int position) {
        String godownModelBean = devisionFormContentArrayList.get(position);

        godownFormBeanViewHolder.godownTextview.setText(godownModelBean);

        // The position captured here is the one at bind time; the listener receives it together
        // with the tapped row view.
        godownFormBeanViewHolder.itemView.setOnClickListener(v -> {
            recyclerClickListener.onClick(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return devisionFormContentArrayList.size();
    }

}
