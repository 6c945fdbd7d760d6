/*
 * Binds BeatBean rows for beat selection, either as single-choice radio buttons or as multi-choice
 * checkboxes, depending on isMultiPurpose. Each bind tints the edit button and sets the context
 * theme from themeColor. It also builds a label from the beat, employee name, count and limit. It
 * then reads the BeatEdit_MyBeat admin setting from the Room database to decide whether an edit
 * button opens the beat in WebViewActivity. Single choice tracks the chosen beat id in
 * selectedBeat and tells AddBeatListener. Multi choice writes selected and scheduleBeat on the
 * beans and collects them in beatBeanHashMap, where isBeatType "1" disables and "2" hides rows
 * whose todayBeat is "0".
 */
package com.eltatia.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.activities.WebViewActivity;
import com.eltatia.adapters.adapterViewHolder.BeatSelectionViewHolder;
import com.eltatia.bean.BeatBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.AddBeatListener;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BeatSelectionAdapter extends RecyclerView.Adapter<BeatSelectionViewHolder> {
    public List<BeatBean> beatBeanList;
    /**
     * Beans collected as selected. In single-choice mode it holds only the last clicked beat. In
     * checkbox mode, beans are added on bind and on change but never removed, so a deselected bean
     * stays here with isSelected false and scheduleBeat "0".
     */
    public HashSet<BeatBean> beatBeanHashMap = new HashSet<>();
    private final AddBeatListener addBeatListener;
    private final boolean isMultiPurpose;
    private final String isBeatType;
    private final Context context;
    public String themeColor;
    public Activity activity;
    public List<BeatBean> tempBeatEntityArrayList;
    public boolean b;
    /**
     * Id of the radio-chosen beat as text; empty means none has been chosen, so no radio starts
     * checked.
     */
    private String selectedBeat = "";

    public BeatSelectionAdapter(List<BeatBean> beatBeanList, AddBeatListener addBeatListener, boolean isMultiPurpose, String isBeatType, Context context, ArrayList<BeatBean> tempBeatEntityArrayList, String themeColor, Activity activity, boolean b) {
        this.beatBeanList = beatBeanList;
        this.addBeatListener = addBeatListener;
        this.isMultiPurpose = isMultiPurpose;
        this.isBeatType = isBeatType;
        this.context = context;
        this.tempBeatEntityArrayList = tempBeatEntityArrayList;
        this.activity = activity;
        this.themeColor = themeColor;
        this.b = b;
    }

    @NonNull
    @Override
    public BeatSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View fistInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_beat_list, parent, false);
        return new BeatSelectionViewHolder(fistInflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BeatSelectionViewHolder holder, final int position) {
        BeatBean itemsBean = beatBeanList.get(position);
        holder.radioButtonBeat.setVisibility(View.GONE);
        holder.checkBoxBeat.setVisibility(View.GONE);
        holder.tv_beat_schedule.setVisibility(View.GONE);

        // Codes "0" to "7" pick a header colour and theme, with "2" and "3" giving the same
        // result; null or any other value falls back to the same look as "0". setTheme is applied
        // to the shared context on every bind.
        if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
            holder.edit_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
            holder.edit_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            context.setTheme(R.style.AppThemeRSM);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
            holder.edit_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
            context.setTheme(R.style.AppThemeBA);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
            holder.edit_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
            context.setTheme(R.style.AppThemeBA);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
            holder.edit_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            context.setTheme(R.style.AppThemeZBM);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
            holder.edit_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            context.setTheme(R.style.AppThemeINDO);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
            holder.edit_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            context.setTheme(R.style.AppThemeFNP);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
            holder.edit_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            context.setTheme(R.style.AppThemeRED);
        } else {
            holder.edit_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }

        if (itemsBean != null) {

            // Example: beat text X, employee E, count 3, limit 10 gives "X : E (3/10)"; a limit of
            // "0" or empty drops the "/10", and no count drops the brackets.
            String isJointWorking = itemsBean + (CRMStringUtil.isNonEmptyStr(itemsBean.getEmp_Name()) ? (" : " + itemsBean.getEmp_Name()) : "");
            if (CRMStringUtil.isNonEmptyStr(itemsBean.getBeatCount())) {
                isJointWorking = isJointWorking + " (" + itemsBean.getBeatCount() + ((CRMStringUtil.isNonEmptyStr(itemsBean.getClientLimit()) && !itemsBean.getClientLimit().equalsIgnoreCase("0")) ? ("/" + itemsBean.getClientLimit()) : "") + ")";
            }

            if (CRMStringUtil.isNonEmptyStr(itemsBean.getBeatSchedule())) {
                holder.tv_beat_schedule.setVisibility(View.VISIBLE);
                holder.tv_beat_schedule.setText(itemsBean.getBeatSchedule());
            }

            // The shared badge shows only when sharedBeat equals "SharedBeat", ignoring case.
            if (CRMStringUtil.isNonEmptyStr(itemsBean.getSharedBeat()) && itemsBean.getSharedBeat().equalsIgnoreCase("SharedBeat")) {
                holder.shared_beat.setVisibility(View.VISIBLE);
            } else {
                holder.shared_beat.setVisibility(View.GONE);
            }


            // The setting is read from the database on every bind; its presence alone enables
            // editing, and its navigate URL and display name drive the web view.
            AdminSetting BeatEdit_MyBeat = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("BeatEdit_MyBeat");

            holder.edit_beat.setVisibility(View.GONE);
            // The edit button stays hidden when b is true, even if the setting exists.
            if (BeatEdit_MyBeat != null && !b) {
                holder.edit_beat.setVisibility(View.VISIBLE);
                holder.edit_beat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        // Placeholders in the navigate URL are replaced with the session employee
                        // id, the session id and this beat's id, and the result is appended to the
                        // web view base URL.
                        String url = URLConstants.WEB_VIEW_BASE_URL + BeatEdit_MyBeat.getNavigateURL().replace("@Emp_Id", SessionUtil.getEmpId(context)).replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@BeatId", "" + itemsBean.getID());
                        intent.putExtra("url", url);
                        intent.putExtra("title", BeatEdit_MyBeat.getDisplayName());
                        intent.putExtra("isVertical", true);
                        context.startActivity(intent);
                    }
                });
            }


            if (!isMultiPurpose) {
                holder.radioButtonBeat.setVisibility(View.VISIBLE);
                holder.radioButtonBeat.setText(isJointWorking);
                // A radio is checked only when its beat id matches selectedBeat, so redraws keep
                // at most one chosen row.
                holder.radioButtonBeat.setChecked(CRMStringUtil.isNonEmptyStr(selectedBeat) && selectedBeat.equalsIgnoreCase(String.valueOf(itemsBean.getID())));
                holder.radioButtonBeat.setOnClickListener(view -> {
                    if (addBeatListener != null) {
                        // selectedBeat is updated only when a listener is set; the set reset and
                        // the redraw happen either way.
                        selectedBeat = String.valueOf(itemsBean.getID());
                        addBeatListener.addBeat(position, itemsBean, holder.radioButtonBeat);
                    }
                    beatBeanHashMap.clear();
                    beatBeanHashMap.add(itemsBean);
                    // Redrawing every row unchecks the previously chosen radio.
                    notifyDataSetChanged();
                });

            } else {
                holder.checkBoxBeat.setText(isJointWorking);
                holder.checkBoxBeat.setVisibility(View.VISIBLE);
                holder.checkBoxBeat.setChecked(itemsBean.isSelected());
                // disable selected beat on beat recyclerview selection
                holder.selection_view.setBackgroundResource(R.color.white);
                // Enabled state and white background are reset on every bind because holders are
                // reused; the type checks below may then override them.
                holder.checkBoxBeat.setEnabled(true);
                if (CRMStringUtil.isNonEmptyStr(isBeatType) && isBeatType.equalsIgnoreCase("1")) {
                    // Type "1" keeps rows whose todayBeat is "0" visible but disabled and greyed.
                    if (itemsBean.getTodayBeat().equalsIgnoreCase("0")) {
                        holder.checkBoxBeat.setEnabled(false);
                        holder.selection_view.setBackgroundResource(R.color.separator_color);
                    } else {
                        holder.selection_view.setBackgroundResource(R.color.white);
                        holder.checkBoxBeat.setEnabled(true);
                    }
                } else if (CRMStringUtil.isNonEmptyStr(isBeatType) && isBeatType.equalsIgnoreCase("2")) {
                    // Type "2" hides those rows entirely instead of disabling them.
                    if (itemsBean.getTodayBeat().equalsIgnoreCase("0")) {
                        holder.selection_view.setVisibility(View.GONE);
                        holder.selection_view.setBackgroundResource(R.color.separator_color);
                    } else {
                        holder.selection_view.setVisibility(View.VISIBLE);
                        holder.selection_view.setBackgroundResource(R.color.white);
                    }
                }

                // Only rows the user can act on sync scheduleBeat with the selected flag, "1" when
                // selected and "0" otherwise, and only selected ones are added to the set here.
                if (holder.checkBoxBeat.isEnabled() && holder.checkBoxBeat.getVisibility() == View.VISIBLE && holder.selection_view.getVisibility() == View.VISIBLE) {
                    itemsBean.setScheduleBeat(!itemsBean.isSelected() ? "0" : "1");
                    if (itemsBean.isSelected()) {
                        beatBeanHashMap.add(itemsBean);
                    }
                }

                holder.checkBoxBeat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // This local shadows the field and holds the row's label, rebuilt the same way
                    // as above.
                    String selectedBeat =
                            itemsBean + (CRMStringUtil.isNonEmptyStr(itemsBean.getEmp_Name()) ? (" : " + itemsBean.getEmp_Name()) : "") +
                                    (CRMStringUtil.isNonEmptyStr(itemsBean.getBeatCount()) ? (" (" + itemsBean.getBeatCount() + (CRMStringUtil.isNonEmptyStr(itemsBean.getClientLimit()) && !itemsBean.getClientLimit().equalsIgnoreCase("0") ? ("/" + itemsBean.getClientLimit()) : "") + ")") : "");

                    // The label was set before setChecked ran on this bind, so a listener left
                    // from a previous bind normally sees a different label and leaves the bean's
                    // flags alone.
                    if (buttonView.getText().toString().equalsIgnoreCase(selectedBeat)) {
                        itemsBean.setSelected(isChecked);
                        itemsBean.setScheduleBeat(itemsBean.isSelected() ? "1" : "0");
                    }
                    // The bean is added whether or not the label matched and whether the box was
                    // checked or unchecked.
                    beatBeanHashMap.add(itemsBean);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return beatBeanList.size();
    }
}
