/*
 * Shows a list of TagsBean people as rows with a name, an optional designation, a phone and a
 * round photo, plus a checkbox whose changes update each bean's selected flag and are reported to
 * an EmployeeSelectionListener. The checkBoxVisibility flag picks one of two row layouts and hides
 * the checkbox when false. Once setChildShow(true) has been called, a row whose bean has a
 * non-empty team list can expand into a nested instance of this adapter over a copy of that team
 * list, so selections at every depth reach the same listener. Beans are changed in place, so the
 * caller's list reflects the current selection.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.CheckBoxViewHolder;
import com.eltatia.bean.TagsBean;
import com.eltatia.interfaces.EmployeeSelectionListener;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CircleTransform;
import com.eltatia.utils.SessionUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AlongWithCheckBoxAdapter extends RecyclerView.Adapter<CheckBoxViewHolder> {

    private final Context mContext;
    private final ArrayList<TagsBean> mTagsBean;
    private final boolean checkBoxVisibility;
    private final EmployeeSelectionListener employeeSelectionListener;
    /**
     * Only the five-argument constructor sets this; the other two leave it false, which locks the
     * session employee's own row as checked and disabled.
     */
    private boolean isEmployeeEnable;
    /**
     * False by default, so team expansion stays hidden until setChildShow(true) is called before
     * rows are bound; nested adapters always get it set to true.
     */
    private boolean isChildShow;

    public AlongWithCheckBoxAdapter(Context mContext, ArrayList<TagsBean> mTagsBean, EmployeeSelectionListener employeeSelectionListener,boolean isEmployeeEnable,boolean checkBoxVisibility) {
        this.mContext = mContext;
        this.mTagsBean = mTagsBean;
        this.employeeSelectionListener = employeeSelectionListener;
        this.isEmployeeEnable = isEmployeeEnable;
        this.checkBoxVisibility = checkBoxVisibility;
    }

    public AlongWithCheckBoxAdapter(Context mContext, ArrayList<TagsBean> mTagsBean, EmployeeSelectionListener employeeSelectionListener) {
        this.mContext = mContext;
        this.mTagsBean = mTagsBean;
        this.employeeSelectionListener = employeeSelectionListener;
        this.checkBoxVisibility = true;
    }

    public AlongWithCheckBoxAdapter(Context mContext, ArrayList<TagsBean> mTagsBean, EmployeeSelectionListener employeeSelectionListener,boolean checkBoxVisibility) {
        this.mContext =  mContext;
        this.mTagsBean = mTagsBean;
        this.employeeSelectionListener = employeeSelectionListener;
        this.checkBoxVisibility = checkBoxVisibility;
    }

    
    @NonNull
    @Override
    public CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // true gives the joint-working box layout; false gives the employee box layout, and
        // onBindViewHolder also hides the checkbox in that case.
        View rootView = inflater.inflate(checkBoxVisibility ? R.layout.dynamic_joint_working_box :  R.layout.dynamic_emp_box_layout, parent, false);
        return new CheckBoxViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckBoxViewHolder holder,final int position) {
        TagsBean tagsBean = mTagsBean.get(position);
        // Example: name "A" with designation "B" gives "A (B)"; an empty designation gives just
        // "A".
        String designation = "";
        if (CRMStringUtil.isNonEmptyStr(tagsBean.getDesignation())){
            designation = " (" + CRMStringUtil.getString(tagsBean.getDesignation()) + ")";
        }
        String name = CRMStringUtil.getString(tagsBean.getName()) + designation;
        holder.empName.setText(name);
        // INVISIBLE rather than GONE keeps the phone's space in the layout even when there is no
        // number.
        holder.empPhone.setVisibility(View.INVISIBLE);
        if (CRMStringUtil.isNonEmptyStr(tagsBean.getPhone()))
        {
            holder.empPhone.setText(tagsBean.getPhone());
            holder.empPhone.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.empPhone.setText("");
        }
        if(CRMStringUtil.isNonEmptyStr(tagsBean.getImage()))
        {
            // Remote images are cropped to a circle; a failed load falls back to the default user
            // drawable.
            Picasso.get().load(tagsBean.getImage()).error(R.drawable.circle_user_image).transform(new CircleTransform()).into(holder.empImage);
        }else {

            Picasso.get().load(R.drawable.circle_user_image).into(holder.empImage);
        }

        /*Dynamic pated layout (Employeebox layout) so for joint working and joint care do to make the parent id from child layout id and child
        checkbox hide from parent*/
        if (!checkBoxVisibility){
            holder.checkBox.setVisibility(View.GONE);
        }

        // The tag is updated before any setChecked call below, so a listener left from this
        // holder's previous bind sees the new bean on the tag and, since the ids differ, ignores
        // the programmatic change.
        holder.checkBox.setTag(tagsBean);

        // When isEmployeeEnable is false, the logged-in employee's row is forced selected and
        // cannot be unchecked; the listener is not called for it here.
        if(!isEmployeeEnable && SessionUtil.getEmpId(mContext).equalsIgnoreCase(tagsBean.getId())) {
            holder.checkBox.setEnabled(false);
            holder.checkBox.setChecked(true);
            tagsBean.setSelected(true);
        } else if(tagsBean.isSelected()) {

            holder.checkBox.setChecked(true);
            // The listener is called on every bind of a selected row, so it receives the same bean
            // again each time the row scrolls back into view.
            employeeSelectionListener.EmployeeSelection(tagsBean);
            holder.checkBox.setEnabled(true);
        }else{

            holder.checkBox.setEnabled(true);
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Reacts only when the checkbox still carries this bean's id, so stale listeners on
            // recycled holders leave other beans untouched.
            if(compoundButton!=null && compoundButton.getTag()!=null && ((TagsBean)compoundButton.getTag()).getId().equalsIgnoreCase(tagsBean.getId()))
            {
                tagsBean.setSelected(isChecked);
                employeeSelectionListener.EmployeeSelection(tagsBean);
            }
        });

        // subItemLayout exists only in some row layouts, hence the null check; it starts hidden on
        // every bind because holders are reused.
        if(holder.subItemLayout != null){
            holder.subItemLayout.setVisibility(View.GONE);
            if (tagsBean.getTeamList() != null && tagsBean.getTeamList().size()>0 ){

                if (isChildShow){
                    String viewListTitle = CRMStringUtil.getString(mContext,R.string.team_details) + " (" + (tagsBean.getTeamList().size()) +")";
                    holder.appMenu.setText(viewListTitle);
                    // The arrow forwards its click to the header, so both toggle the team list the
                    // same way.
                    holder.teamUpDown.setOnClickListener(v -> holder.subRecyclerLayout.performClick());
                    holder.subItemRecyclerView.setVisibility(View.GONE);
                    // Each bind resets the row to collapsed with no adapter, so a recycled holder
                    // never shows another row's team.
                    holder.subItemRecyclerView.setAdapter(null);
                    holder.teamUpDown.setRotation(0);
                    holder.subItemLayout.setVisibility(View.VISIBLE);
                    holder.subRecyclerLayout.setOnClickListener(view -> {
                        if (holder.subItemRecyclerView.getVisibility() == View.VISIBLE){
                            holder.subItemRecyclerView.setVisibility(View.GONE);
                            holder.teamUpDown.setRotation(0);
                        }else {
                            holder.teamUpDown.setRotation(180);
                            holder.subItemRecyclerView.setVisibility(View.VISIBLE);
                            // Expanding builds a fresh layout manager and adapter every time,
                            // while collapsing only hides the list.
                            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                            holder.subItemRecyclerView.setLayoutManager(manager);
                            ArrayList<TagsBean> onwardTeamListView = new ArrayList<>(tagsBean.getTeamList());
                            // The child adapter gets isEmployeeEnable true and a visible checkbox,
                            // so the session employee is not locked inside team lists, and its
                            // selections are forwarded to this adapter's listener.
                            AlongWithCheckBoxAdapter mapLayoutViewAdapter = new AlongWithCheckBoxAdapter(mContext, onwardTeamListView, employeeSelectionTagBean -> employeeSelectionListener.EmployeeSelection(employeeSelectionTagBean),true,true);
                            // Setting childShow lets team members with their own team lists expand
                            // further, to any depth.
                            mapLayoutViewAdapter.setChildShow(true);
                            holder.subItemRecyclerView.setAdapter(mapLayoutViewAdapter);
                        }
                    });
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return mTagsBean.size();
    }

    public boolean isChildShow() {
        return isChildShow;
    }

    public void setChildShow(boolean childShow) {
        isChildShow = childShow;
    }
}
