/*
 * Shows a searchable list of mixed items (ClientEntity, MyDataBean, BeatEntity, or any other
 * object shown through toString) as rows with a check box, a title, an optional detail line and an
 * optional distance. onBindViewHolder builds each row's text according to the item's type. Taps
 * are reported to OnDialogClick with the tapped object and requestCode. The list passed in is what
 * the rows show, and the filter rewrites it, while tempProducts keeps a separate copy that every
 * search runs against. The constructor chosen sets the extra mode: ship-to titles, a custom
 * request code, or multi-selection from a set of pre-selected labels.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.CheckBoxViewHolder;
import com.eltatia.bean.MyDataBean;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DynamicItemAdapter extends RecyclerView.Adapter<CheckBoxViewHolder> implements Filterable {

    private final Context mContext;
    /**
     * Held by reference: publishResults clears and refills it, so the caller's list changes with
     * each search.
     */
    private final List mTagsBean;
    private final OnDialogClick onDialogClick;
    private final boolean isCheckBoxVisible;
    private final String source_ClintId;
    /**
     * Null from every constructor except the HashSet one, which sets it to "Multi"; a non-empty
     * value makes taps rebind the whole list instead of ticking the tapped row directly.
     */
    private String selectionType;
    /**
     * When non-null, client titles show function and district instead of client type.
     */
    private AdminSetting partyToShipForShipingAddress;
    /**
     * Labels (toString values) whose rows start ticked; the HashSet constructor stores the
     * caller's own set, so changes made to that set show on the next rebind.
     */
    private HashSet<String> targetValue = new HashSet<>();
    /**
     * Passed back with every tap; only the int constructor changes it from 7015.
     */
    private int requestCode = 7015;

    /**
     * Snapshot of the rows taken at construction, the source every filter run searches;
     * notifyDataSetChanged(ArrayList) replaces it.
     */
    private List tempProducts;

    public DynamicItemAdapter(Context mContext, List mTagsBean, OnDialogClick onDialogClick, boolean isCheckBoxVisible, String source_ClintId) {
        this.mContext = mContext;
        this.mTagsBean = mTagsBean;
        this.onDialogClick = onDialogClick;
        this.isCheckBoxVisible = isCheckBoxVisible;
        // Copying means later filtering, which rewrites mTagsBean, cannot shrink the search
        // source.
        this.tempProducts = new ArrayList(mTagsBean);
        this.source_ClintId = source_ClintId;
    }
    public DynamicItemAdapter(Context mContext, List mTagsBean, OnDialogClick onDialogClick, boolean isCheckBoxVisible, String source_ClintId,int requestCode) {
        this.mContext = mContext;
        this.mTagsBean = mTagsBean;
        this.onDialogClick = onDialogClick;
        this.isCheckBoxVisible = isCheckBoxVisible;
        this.tempProducts = new ArrayList(mTagsBean);
        this.source_ClintId = source_ClintId;
        this.requestCode=requestCode;
    }

    public DynamicItemAdapter(Context mContext, List mTagsBean, OnDialogClick onDialogClick, boolean isCheckBoxVisible, String source_ClintId, AdminSetting partyToShipForShipingAddress) {
        this.mContext = mContext;
        this.mTagsBean = mTagsBean;
        this.onDialogClick = onDialogClick;
        this.isCheckBoxVisible = isCheckBoxVisible;
        this.tempProducts = new ArrayList(mTagsBean);
        this.source_ClintId = source_ClintId;
        this.partyToShipForShipingAddress = partyToShipForShipingAddress;
    }

    public DynamicItemAdapter(Context mContext, List mTagsBean, OnDialogClick onDialogClick, boolean isCheckBoxVisible, String source_ClintId, HashSet<String> targetValue) {
        this.mContext = mContext;
        this.mTagsBean = mTagsBean;
        this.onDialogClick = onDialogClick;
        this.isCheckBoxVisible = isCheckBoxVisible;
        this.tempProducts = new ArrayList(mTagsBean);
        this.source_ClintId = source_ClintId;
        this.targetValue = targetValue;
        this.selectionType = "Multi";
    }

    @Override
    public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cell = inflater.inflate(R.layout.dynamic_joint_working_box, parent, false);
        return new CheckBoxViewHolder(cell);
    }

    /**
     * Every visibility and the tick are reset first because recycled holders keep state from their
     * previous row; the type branches then switch on only what the item has.
     */
    @Override
    public void onBindViewHolder(final CheckBoxViewHolder viewHolder, final int i) {
        final Object o = mTagsBean.get(i);
        viewHolder.empPhone.setVisibility(View.GONE);
        viewHolder.empImage.setVisibility(View.GONE);
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        viewHolder.empDistance.setVisibility(View.GONE);
        viewHolder.startImage.setVisibility(View.GONE);
        viewHolder.endImage.setVisibility(View.GONE);
        viewHolder.client_code.setVisibility(View.GONE);
        viewHolder.checkBox.setChecked(false);
        // A tick from targetValue only survives for MyDataBean and plain objects; the ClientEntity
        // and BeatEntity branches overwrite it with the source_ClintId match.
        if (targetValue != null && targetValue.contains(o.toString())) {
            viewHolder.checkBox.setChecked(true);
        }

        if (o instanceof ClientEntity) {
            ClientEntity clientEntity = (ClientEntity) o;
            // With a ship-to setting, toString "Alpha", function "F1" and district "North" give
            // "Alpha (F1) - North"; without it, client type "Retailer" gives "Alpha (Retailer)";
            // empty parts are left out.
            String item = o +
                    (partyToShipForShipingAddress != null ? (
                            (CRMStringUtil.isNonEmptyStr(clientEntity.getFunction()) ? " (" + clientEntity.getFunction() + ")" : "")
                                    + (CRMStringUtil.isNonEmptyStr(clientEntity.getDistrict()) ? " - " + clientEntity.getDistrict() : ""))
                            :
                            (CRMStringUtil.isNonEmptyStr(clientEntity.getClientType()) ? " (" + clientEntity.getClientType() + ")" : ""));

            // For company id 77 and user type "Registered Customer" the title is the bare toString
            // with no suffix.
            if (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("77") && SharedPrefManager.getPreferences(mContext, "UserType").equalsIgnoreCase("Registered Customer")) {
                item = o.toString();
            }
            viewHolder.empName.setText(item);

            StringBuilder subBuilder = new StringBuilder();
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getFullAddress())) {
                subBuilder.append(clientEntity.getFullAddress());
            }
            // Ticked only when source_ClintId is non-empty and equals this client's id ignoring
            // case, so only rows with that id show ticked.
            viewHolder.checkBox.setChecked(CRMStringUtil.isNonEmptyStr(source_ClintId) && source_ClintId.equalsIgnoreCase(clientEntity.getClientId()));
            // The detail line puts a newline between the address and the retailers-served count
            // only when both exist, so a blank part never leaves a stray line break.
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getNumberOfRetailersServiced())) {
                if (subBuilder.length() > 0) {
                    subBuilder.append("\n");
                }
                subBuilder.append(clientEntity.getNumberOfRetailersServiced());
            }
            // Company id 268 also shows the function value as a counter code.
            if (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("268")) {
                if (CRMStringUtil.isNonEmptyStr(clientEntity.getFunction())) {
                    viewHolder.client_code.setVisibility(View.VISIBLE);
                    viewHolder.client_code.setText("Counter Code : " + clientEntity.getFunction());
                }
            }
            if (subBuilder.length() > 0) {
                viewHolder.empPhone.setText(subBuilder.toString());
                viewHolder.empPhone.setVisibility(View.VISIBLE);
            }
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getDistance())) {
                String distanceStr = CRMStringUtil.getValue(clientEntity.getDistance()) + " KM";
                viewHolder.empDistance.setText(distanceStr);
                viewHolder.empDistance.setVisibility(View.VISIBLE);
            }
        } else if (o instanceof MyDataBean) {
            MyDataBean dataBean = (MyDataBean) o;
            // Same title rule as the client branch minus the ship-to form: the client type in
            // brackets after toString, e.g. "Alpha (Retailer)".
            String item = o +
                    (CRMStringUtil.isNonEmptyStr(dataBean.getClient_Type()) ? " (" + dataBean.getClient_Type() + ")" : "");

            if (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("77") && SharedPrefManager.getPreferences(mContext, "UserType").equalsIgnoreCase("Registered Customer")) {
                item = o.toString();
            }
            viewHolder.empName.setText(item);
            StringBuilder subBuilder = new StringBuilder();
            if (CRMStringUtil.isNonEmptyStr(dataBean.getAddress())) {
                subBuilder.append(dataBean.getAddress());
            }
            if (CRMStringUtil.isNonEmptyStr(dataBean.getNumberOfRetailersServiced())) {
                if (subBuilder.length() > 0) {
                    subBuilder.append("\n");
                }
                subBuilder.append(dataBean.getNumberOfRetailersServiced());
            }
            if (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("268")) {
                if (CRMStringUtil.isNonEmptyStr(dataBean.getFunction())) {
                    viewHolder.client_code.setVisibility(View.VISIBLE);
                    viewHolder.client_code.setText("Counter Code : " + dataBean.getFunction());
                }
            }
            if (subBuilder.length() > 0) {
                viewHolder.empPhone.setText(subBuilder.toString());
                viewHolder.empPhone.setVisibility(View.VISIBLE);
            }
            if (CRMStringUtil.isNonEmptyStr(dataBean.getDistance())) {
                String distanceStr = CRMStringUtil.getValue(dataBean.getDistance()) + " KM";
                viewHolder.empDistance.setText(distanceStr);
                viewHolder.empDistance.setVisibility(View.VISIBLE);
            }
        } else if (o instanceof BeatEntity) {
            BeatEntity data = (BeatEntity) o;
            StringBuilder subBuilder = new StringBuilder();
            if (CRMStringUtil.isNonEmptyStr(data.getBeatCount())) {
                // A beat shown as "Beat" with count 5 and limit 20 gives "Beat (5/20)"; a limit
                // that is empty or "0" drops the slash part, giving "Beat (5)"; the employee name
                // then follows after " : ".
                subBuilder.append(o + " (" + data.getBeatCount() + (CRMStringUtil.isNonEmptyStr(data.getClientLimit()) && !data.getClientLimit().equalsIgnoreCase("0") ? ("/" + data.getClientLimit()) : "") + ")");
            } else {
                subBuilder.append(o);
            }
            if (CRMStringUtil.isNonEmptyStr(data.getEmpName())) {
                subBuilder.append(" : ");
                subBuilder.append(data.getEmpName());
            }
            viewHolder.empName.setText(subBuilder.toString());
            if (CRMStringUtil.isNonEmptyStr(data.getBeatSchedule())) {
                viewHolder.empPhone.setText(data.getBeatSchedule());
                viewHolder.empPhone.setVisibility(View.VISIBLE);
            }
            // Beats are matched against source_ClintId by their own ID rather than a client id.
            viewHolder.checkBox.setChecked(CRMStringUtil.isNonEmptyStr(source_ClintId) && source_ClintId.equalsIgnoreCase(data.getID()));
        } else {
            viewHolder.empName.setText(o.toString());
        }

        // MyDataBean rows get no click listeners here, so tapping them reports nothing.
        if (!(o instanceof MyDataBean)) {
            // Single mode (no selectionType) ticks the row before reporting it; multi mode reports
            // first and then rebinds every row, so ticks are recomputed from targetValue after the
            // callback has run.
            viewHolder.itemView.setOnClickListener(view -> {
                if(CRMStringUtil.isEmptyStr(selectionType)) {
                    viewHolder.checkBox.setChecked(true);
                }
                onDialogClick.onSubmitClick(o, requestCode);
                if(CRMStringUtil.isNonEmptyStr(selectionType)) {
                    notifyDataSetChanged();
                }
            });
            // The check box toggles itself on tap, so only the callback and the multi-mode rebind
            // are needed here.
            viewHolder.checkBox.setOnClickListener(view -> {
                onDialogClick.onSubmitClick(o, requestCode);
                if(CRMStringUtil.isNonEmptyStr(selectionType)) {
                    notifyDataSetChanged();
                }
            });
        }

        // Runs after the listeners are set, so rows with the box hidden still report row taps and
        // show the image in its place.
        if (!isCheckBoxVisible) {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.empImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mTagsBean.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter on each call; Android's Filter runs performFiltering off the main thread
        // and publishResults on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList filteredList = new ArrayList<>();

                // An empty query restores every stored row; otherwise a row matches when its
                // lower-cased toString contains the lower-cased query, e.g. "alp" matches "Alpha
                // Traders".
                if (charString.isEmpty()) {
                    filteredList.clear();
                    filteredList.addAll(tempProducts);
                } else {
                    filteredList.clear();
                    for (Object object : tempProducts) {
                        if (object.toString().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(object); // Add matching contacts to the filtered list
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed rows in place, so getItemCount and onBindViewHolder see
                // the filtered list.
                mTagsBean.clear();
                mTagsBean.addAll((ArrayList) filterResults.values);
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Only swaps the search source; the displayed list keeps its contents until the next filter
     * run.
     */
    public void notifyDataSetChanged(ArrayList clientEntityArrayList) {
        this.tempProducts = new ArrayList(clientEntityArrayList);
        notifyDataSetChanged();
    }


}
