/*
 * Shows each form entry as a heading built from its field name, with " : " and the target value
 * appended when that value is non-empty. The entry's children are listed beneath it as text lines
 * in the same format. Those child lines are inflated by hand into a LinearLayout inside the row
 * rather than through a nested adapter.
 */
package com.eltatia.adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.List;

public class DynamicFormContentAdaptor extends RecyclerView.Adapter<DynamicFormContentAdaptor.MyViewHolder> {
    private final List<DynamicFormContent> filterList;
    private final AppCompatActivity appCompatActivity;

    public DynamicFormContentAdaptor(AppCompatActivity mContext, List<DynamicFormContent> filterList) {
        this.filterList = filterList;
        this.appCompatActivity = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_recyclerview_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder taskViewHolder, final int position) {
        DynamicFormContent formContent = filterList.get(position);
        // Hidden by default, so an entry with an empty field name shows no heading. For "Qty" with
        // target "5" the heading reads "Qty : 5"; with an empty target it reads just "Qty".
        taskViewHolder.questionName.setVisibility(View.GONE);
        String displayName = formContent.getDbFeild();
        if (CRMStringUtil.isNonEmptyStr(displayName)) {
            taskViewHolder.questionName.setVisibility(View.VISIBLE);
            if (CRMStringUtil.isNonEmptyStr(formContent.getTargetValue())) {
                displayName = displayName + " : " + formContent.getTargetValue();
            }
            taskViewHolder.questionName.setText(displayName);
        }
        List<DynamicFormContent> childData = formContent.getChildData();
        // Old child lines are removed first; without this, rebinding the same holder would append
        // a second copy of every line.
        taskViewHolder.allViewLinearLayout.removeAllViews();
        if (childData != null && childData.size() > 0) {
            performSubLayout(childData, taskViewHolder.allViewLinearLayout, taskViewHolder.allViewLinearLayout);
        } else {
            // With no children the container is collapsed. performSubLayout sets it visible again,
            // which matters when this holder is later bound to an entry that has children.
            taskViewHolder.allViewLinearLayout.setVisibility(View.GONE);
        }
    }

    private void performSubLayout(List<DynamicFormContent> subForm, View view, LinearLayout targetLayout) {
        LinearLayout linearLayout = (LinearLayout) view;
        linearLayout.setVisibility(View.VISIBLE);
        // Padding and margins here are raw pixel values, not dp.
        linearLayout.setPadding(5, 5, 5, 5);
        for (DynamicFormContent formContent : subForm) {
            // Inflated with no parent, so the layout's own root layout params are dropped and the
            // params set below decide the size.
            TextView formFieldTextView = (TextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_text_inflate, null);
            // Forces a normal style on the existing typeface family, overriding any bold or italic
            // from the inflated layout.
            formFieldTextView.setTypeface(Typeface.create(formFieldTextView.getTypeface(), Typeface.NORMAL));
            formFieldTextView.setText(formContent.getDbFeild());
            if (CRMStringUtil.isNonEmptyStr(formContent.getTargetValue())) {
                String tempText = CRMStringUtil.getTextFromView(formFieldTextView) + " : " + formContent.getTargetValue();
                formFieldTextView.setText(tempText);
            }
            formFieldTextView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 0, 0);
            formFieldTextView.setLayoutParams(params);
            linearLayout.addView(formFieldTextView);
        }
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView questionName;
        public RecyclerView recyclerViewSelectionView;
        public LinearLayout allViewLinearLayout;

        MyViewHolder(View view) {
            super(view);
            questionName = (TextView) view.findViewById(R.id.questions_item);
            recyclerViewSelectionView = (RecyclerView) view.findViewById(R.id.answer_selection_selection_view);
            allViewLinearLayout = (LinearLayout) view.findViewById(R.id.answer_selection_all_view);
        }
    }

}
