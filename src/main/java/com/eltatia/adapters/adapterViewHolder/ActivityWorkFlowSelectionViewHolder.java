/*
 * Keeps references to a workflow question row's views: the question label, a second star label, an
 * outer LinearLayout and a nested RecyclerView with id answer_selection_selection_view. All
 * lookups happen once in the constructor, so binding only reads fields. The nested list shows
 * nothing until the caller gives it an adapter and a layout manager.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class ActivityWorkFlowSelectionViewHolder extends RecyclerView.ViewHolder {
    public TextView questionName, questionNameStar;
    public LinearLayout allViewLinearLayout;
    public RecyclerView recyclerViewSelectionView;

    public ActivityWorkFlowSelectionViewHolder(View view) {
        super(view);
        questionName = (TextView) itemView.findViewById(R.id.questions_item);
        questionNameStar = (TextView) itemView.findViewById(R.id.questions_item_star);
        recyclerViewSelectionView = (RecyclerView) itemView.findViewById(R.id.answer_selection_selection_view);
        allViewLinearLayout = (LinearLayout) itemView.findViewById(R.id.answer_selection_all_view);
    }
}
