/*
 * Shows a searchable list of clients, each with a check box, and keeps the selection on the client
 * whose id matches source_ClintId. onBindViewHolder builds the title, detail line and distance for
 * each ClientEntity and decides the tick by comparing ids. A check-box tap reports the client, or
 * null when unticked, to OnDialogClick and stores the new id, then rebinds every row so ticks on
 * other clients clear. Searches run over the tempProducts copy and rewrite the list passed in.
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
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DynamicItemAdapterClientSingleSelection extends RecyclerView.Adapter<CheckBoxViewHolder> implements Filterable {

    protected List<ClientEntity> arraylist = new ArrayList<>();
    private final Context mContext;
    /**
     * The caller's list, shown as is and rewritten in place by the filter; every entry must be a
     * ClientEntity or binding fails on the cast.
     */
    private final List mTagsBean;
    private final OnDialogClick onDialogClick;
    private final boolean isCheckBoxVisible;
    private final HashSet<String> targetValue = new HashSet<>();
    private final int requestCode = 7015;
    /**
     * Id of the selected client; each check-box tap changes it, and every bind compares it
     * ignoring case.
     */
    private String source_ClintId;
    /**
     * A non-empty value turns on the detailed title for company id 282.
     */
    private String selectedDesignation;

    private String selectionType;

    private List tempProducts;

    public DynamicItemAdapterClientSingleSelection(Context mContext, List mTagsBean, OnDialogClick onDialogClick, boolean isCheckBoxVisible,
                                                   String source_ClintId, String designation) {
        this.mContext = mContext;
        this.mTagsBean = mTagsBean;
        this.onDialogClick = onDialogClick;
        this.isCheckBoxVisible = isCheckBoxVisible;
        // A separate copy, so filtering, which replaces mTagsBean's contents, keeps the full
        // search source.
        this.tempProducts = new ArrayList(mTagsBean);
        this.source_ClintId = source_ClintId;
        this.selectedDesignation = designation;
        if (mTagsBean != null) {
            arraylist.addAll(mTagsBean);
        }
    }

    @Override
    public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cell = inflater.inflate(R.layout.dynamic_joint_working_box, parent, false);
        return new CheckBoxViewHolder(cell);
    }

    /**
     * Visibilities and the tick are reset first because recycled holders keep the previous row's
     * state.
     */
    @Override
    public void onBindViewHolder(final CheckBoxViewHolder viewHolder, final int i) {
        final Object o = mTagsBean.get(i);
        // Throws ClassCastException for any row that is not a ClientEntity.
        ClientEntity clientEntity = (ClientEntity) o;
        viewHolder.empPhone.setVisibility(View.GONE);
        viewHolder.empImage.setVisibility(View.GONE);
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        viewHolder.empDistance.setVisibility(View.GONE);
        viewHolder.startImage.setVisibility(View.GONE);
        viewHolder.endImage.setVisibility(View.GONE);
        viewHolder.checkBox.setChecked(false);
        if (targetValue.contains(o.toString())) {
            viewHolder.checkBox.setChecked(true);
        }

        String item = o + (CRMStringUtil.isNonEmptyStr(clientEntity.getClientType()) ? " (" + clientEntity.getClientType() + ")" : "");

        // Company id 77 with user type "Registered Customer" shows the bare toString.
        if (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("77") && SharedPrefManager.getPreferences(mContext, "UserType").equalsIgnoreCase("Registered Customer")) {
            item = o.toString();
        }

        viewHolder.empName.setText(item);
        // For company id 282 with a designation set, this title replaces the earlier one,
        // including the company 77 form: toString "Alpha", type "Retail" and contact type "Phone"
        // give "Alpha(Retail-Phone)"; with no type it is just "Alpha", and the contact type is
        // only added inside a type.
        if (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("282")) {
            if (CRMStringUtil.isNonEmptyStr(selectedDesignation)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(o);
                if (CRMStringUtil.isNonEmptyStr(clientEntity.getClientType())) {
                    stringBuilder.append("(");
                    stringBuilder.append(clientEntity.getClientType());
                    if (CRMStringUtil.isNonEmptyStr(clientEntity.getContactType())) {
                        stringBuilder.append("-");
                        stringBuilder.append(clientEntity.getContactType());
                    }
                    stringBuilder.append(")");
                }
                item = stringBuilder.toString();
                viewHolder.empName.setText(item);
            }
        }
        StringBuilder subBuilder = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(clientEntity.getFullAddress())) {
            subBuilder.append(clientEntity.getFullAddress());
        }
        // Overrides the targetValue tick: only a row whose client id equals source_ClintId
        // ignoring case ends up ticked.
        viewHolder.checkBox.setChecked(CRMStringUtil.isNonEmptyStr(source_ClintId) && source_ClintId.equalsIgnoreCase(clientEntity.getClientId()));
        // The second detail part is the retailers-served count, or the phone number only when that
        // count is empty; a newline separates it from the address only if an address exists.
        if (CRMStringUtil.isNonEmptyStr(clientEntity.getNumberOfRetailersServiced())) {
            if (subBuilder.length() > 0) {
                subBuilder.append("\n");
            }
            subBuilder.append(clientEntity.getNumberOfRetailersServiced());
        } else if (CRMStringUtil.isNonEmptyStr(clientEntity.getPhoneNumber())) {
            if (subBuilder.length() > 0) {
                subBuilder.append("\n");
            }
            subBuilder.append(clientEntity.getPhoneNumber());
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

        // By the time this runs the tap has already toggled the box, so isChecked is the new
        // state: ticking reports the client and stores its id, and unticking reports null and
        // clears the id; the full rebind then unticks other clients.
        viewHolder.checkBox.setOnClickListener(view -> {
            onDialogClick.onSubmitClick(viewHolder.checkBox.isChecked() ? o : null, 7015);
            source_ClintId = viewHolder.checkBox.isChecked() ? clientEntity.getClientId() : "";
            notifyDataSetChanged();
        });

        // Hiding the box also removes this row's only tap handler, since no row-level click
        // listener is set.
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
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<ClientEntity> filteredList = new ArrayList<>();

                // An empty query restores every stored client; otherwise a client matches when its
                // lower-cased toString contains the lower-cased query, e.g. "alp" keeps "Alpha".
                if (charString.isEmpty()) {
                    filteredList.clear();
                    filteredList.addAll(tempProducts);
                } else {
                    filteredList.clear();
                    for (Object object : tempProducts) {
                        if (object.toString().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add((ClientEntity) object); // Add matching contacts to the filtered list
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Displayed rows are replaced in place, so the caller's list changes too.
                mTagsBean.clear();
                mTagsBean.addAll((ArrayList<ClientEntity>) filterResults.values);
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Replaces only the search source; the displayed rows wait for the next filter run.
     */
    public void notifyDataSetChanged(ArrayList clientEntityArrayList) {
        this.tempProducts = new ArrayList(clientEntityArrayList);
        notifyDataSetChanged();
    }


}
