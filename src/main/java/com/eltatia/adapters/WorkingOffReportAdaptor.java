/*
 * Renders a report as rows of "field : value" text, each followed by one text line per child
 * entry. The bind shows the row's dbFeild label only when it is non-empty, and appends " : " and
 * the target value when that value is present. When the row has child entries, the row's linear
 * layout is cleared and performSubLayout inflates one TextView per child into it, using the same
 * label rule. Each position gets its own view type, so holders are not shared between positions.
 */
package com.eltatia.adapters;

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

public class WorkingOffReportAdaptor extends RecyclerView.Adapter<WorkingOffReportAdaptor.MyViewHolder> {
    private final List<DynamicFormContent> filterList;
    private final AppCompatActivity appCompatActivity;

    public WorkingOffReportAdaptor(AppCompatActivity appCompatActivity, List<DynamicFormContent> filterList) {
        this.filterList = filterList;
        this.appCompatActivity = appCompatActivity;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_recyclerview_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final DynamicFormContent dynamicFormContent = filterList.get(position);

        // Hidden first so that a row with an empty dbFeild shows no label.
        holder.questionName.setVisibility(View.GONE);
        final String dbFeild = dynamicFormContent.getDbFeild();
        if (CRMStringUtil.isNonEmptyStr(dbFeild)) {
            holder.questionName.setVisibility(View.VISIBLE);
            // For example, dbFeild "Visits" with target value "3" becomes "Visits : 3", and with
            // an empty target it stays "Visits".
            String setTextValue = dbFeild;
            if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getTargetValue())) {
                setTextValue += " : " + dynamicFormContent.getTargetValue();
            }

            holder.questionName.setText(setTextValue);
        }
        final List<DynamicFormContent> changeDieLinear = dynamicFormContent.getChildData();

        // The layout is cleared and refilled only when there are children. A row without children
        // keeps whatever views its holder already had, and with per-position view types those come
        // from the same position.
        if (changeDieLinear != null && changeDieLinear.size() > 0) {
            holder.allViewLinearLayout.removeAllViews();
            performSubLayout(changeDieLinear, holder.allViewLinearLayout, holder.allViewLinearLayout);
        }
    }

    /**
     * Fills allViewLinear with one text line per entry, using the same label rule as the row
     * title. allViewLinear must be a LinearLayout or the cast throws.
     */
    private void performSubLayout(List<DynamicFormContent> changeDieLinear, View allViewLinear, LinearLayout subLinear) {
        final LinearLayout linearLayout = (LinearLayout) allViewLinear;
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setPadding(5, 5, 5, 5);

        for (DynamicFormContent dynamicFormContent : changeDieLinear) {
            // Inflating with a null parent drops the layout params from the XML, which is why they
            // are set explicitly below.
            final TextView textView = (TextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_text_inflate, null);
            // The NORMAL style clears any bold or italic from the inflated layout while keeping
            // its font family.
            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
            textView.setText(dynamicFormContent.getDbFeild());
            if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getTargetValue())) {
                String setTextValue = CRMStringUtil.getTextFromView(textView) + " : " + dynamicFormContent.getTargetValue();
                textView.setText(setTextValue);
            }
            textView.setVisibility(View.VISIBLE);

            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixels, so they look smaller on denser screens.
            layoutParams.setMargins(10, 10, 0, 0);
            textView.setLayoutParams(layoutParams);
            linearLayout.addView(textView);
        }


    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Each position is its own view type, so a holder is rebound only to the position it was
     * created for.
     */
    public int getItemViewType(final int position) {
        return position;
    }

    /**
     * recyclerViewSelectionView is looked up but never used by the bind; sub-entries go into
     * allViewLinearLayout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView questionName;
        public RecyclerView recyclerViewSelectionView;
        public LinearLayout allViewLinearLayout;

        MyViewHolder(final View itemView) {
            super(itemView);
            questionName = itemView.findViewById(R.id.questions_item);
            recyclerViewSelectionView = itemView.findViewById(R.id.answer_selection_selection_view);
            allViewLinearLayout = itemView.findViewById(R.id.answer_selection_all_view);
        }
    }
}
