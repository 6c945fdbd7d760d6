package com.eltatia.utils.CRMUtil;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.common.collect.Collections2;
import com.eltatia.R;
import com.eltatia.adapters.DynamicItemAdapter;
import com.eltatia.adapters.SKUsSelectionAdapter;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.interfaces.OnDialogClick;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CRMDynamicView {
    // searchable selection layout initialization :-
    private static void DynamicSelectionCheckBoxAdapter(
            Context context, RecyclerView selectionLayoutRecyclerView, List productCategoryList,
            Dialog view, TextView targetValue, OnDialogClick onDialogClick,
            String source_ClintId, int requestCode) {
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Copy so the adapter's list can be cleared and refilled on each search while
        // productCategoryList stays the full source to filter from.
        ArrayList tempEmployeeList = new ArrayList(productCategoryList);
        selectionLayoutRecyclerView.setAdapter(new DynamicItemAdapter(
                context, tempEmployeeList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                // A null selection leaves the target text unchanged and is not forwarded, but the
                // dialog still closes below.
                if (object != null) {
                    targetValue.setText(object.toString());
                    if (onDialogClick != null) {
                        onDialogClick.onSubmitClick(object, requestCode);
                    }
                }
                // Closing runs 200 ms later, whether or not anything was selected.
                new Handler().postDelayed(() -> {
                    view.dismiss();
                    view.cancel();
                }, 200);
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, true, source_ClintId, requestCode));
        EditText search_editText = view.findViewById(R.id.search_client_search_view);
        // The count in the hint is the size of the full list and does not change while filtering.
        search_editText.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + productCategoryList.size() + ")");
        search_editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.places_ic_search, 0, 0, 0);
        search_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Rebuild from the full list on every change. An empty query matches every
                    // item whose text is non-empty, because contains("") is true.
                    tempEmployeeList.clear();
                    // Collections2.filter returns a lazy view, so the predicate runs during addAll
                    // and the matches are copied at that point.
                    tempEmployeeList.addAll(Collections2.filter(productCategoryList, it -> {
                        if (it instanceof ClientEntity) {
                            ClientEntity entity = (ClientEntity) it;
                            // A client matches on its name or its full address, compared
                            // case-insensitively. Null or empty fields never match.
                            return (CRMStringUtil.isNonEmptyStr(entity.getClientName()) && entity.getClientName().
                                    toLowerCase().contains(s.toString().toLowerCase())
                            ) || (CRMStringUtil.isNonEmptyStr(entity.getFullAddress()) && entity.getFullAddress().
                                    toLowerCase().contains(s.toString().toLowerCase()));
                        } else if (it instanceof BeatEntity) {
                            BeatEntity beat = (BeatEntity) it;
                            // A beat matches on its toString() text or its employee name.
                            return (CRMStringUtil.isNonEmptyStr(beat.toString()) &&
                                    beat.toString().toLowerCase().contains(s.toString().toLowerCase())
                            ) || (CRMStringUtil.isNonEmptyStr(beat.getEmpName()) && beat.getEmpName().toLowerCase().
                                    contains(s.toString().toLowerCase()));
                        } else {
                            // Any other item type matches only on its toString() text.
                            String value = it.toString().toLowerCase();
                            return (CRMStringUtil.isNonEmptyStr(value) && value.contains(s.toString().toLowerCase()));
                        }
                    }));
                    // The adapter was set above, so this lookup is expected to be non-null.
                    Objects.requireNonNull(selectionLayoutRecyclerView.getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                    // Any exception here is only logged. By then the shown list has already been
                    // cleared and the adapter has not been notified.
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Codes "0" to "7" pick a colour and style. "2" and "3" share one theme. Null or any other
     * code falls back to the same look as "0". Each header and submit background is set directly,
     * so it changes even on views that already exist.
     */
    private static void themeSetting(Context context, String selectedTheme, View dynamicHeaderLayout, View dynamicSubmitLayout) {
        if (selectedTheme != null && selectedTheme.equalsIgnoreCase("0")) {
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        } else if (selectedTheme != null && selectedTheme.equalsIgnoreCase("1")) {
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            context.setTheme(R.style.AppThemeRSM);
        } else if (selectedTheme != null && (selectedTheme.equalsIgnoreCase("2") || selectedTheme.equalsIgnoreCase("3"))) {
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_bg));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_bg));
            context.setTheme(R.style.AppThemeBA);
        } else if (selectedTheme != null && selectedTheme.equalsIgnoreCase("4")) {
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            context.setTheme(R.style.AppThemeZBM);
        } else if (selectedTheme != null && selectedTheme.equalsIgnoreCase("5")) {
            context.setTheme(R.style.AppThemeINDO);
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
        } else if (selectedTheme != null && selectedTheme.equalsIgnoreCase("6")) {
            context.setTheme(R.style.AppThemeFNP);
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
        } else if (selectedTheme != null && selectedTheme.equalsIgnoreCase("7")) {
            context.setTheme(R.style.AppThemeRED);
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
        } else {
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }
    }

    // used for billed unBilled summary :-
    public static View billedUnBilledSummaryLayoutBuild(AppCompatActivity context, String name, Map tempMap) {
        TextView tempTV;
        View view = context.getLayoutInflater().inflate(R.layout.before_order_billed_unbilled_item, null);
        tempTV = view.findViewById(R.id.fav_skus_title);
        tempTV.setText(name);
        TextView tv_favSkuCount = view.findViewById(R.id.fav_skus_count);
        TextView tv_favBilledCount = view.findViewById(R.id.fav_billed_count);
        TextView tv_favUnBilledCount = view.findViewById(R.id.fav_unbilled_count);

        LinearLayout ll_billed = view.findViewById(R.id.ll_billed);
        LinearLayout ll_unbilled = view.findViewById(R.id.fav_unbilled_layout);
        RecyclerView fav_sku_List = view.findViewById(R.id.fav_sku_list);
        fav_sku_List.setLayoutManager(new LinearLayoutManager(context));

        // A missing key leaves the count blank.
        tv_favSkuCount.setText(tempMap.containsKey("TotalCountValue") ? tempMap.get("TotalCountValue").toString() : "");
        tv_favBilledCount.setText(tempMap.containsKey("BilledCountValue") ? tempMap.get("BilledCountValue").toString() : "");
        tv_favUnBilledCount.setText(tempMap.containsKey("UnbilledCountValue") ? tempMap.get("UnbilledCountValue").toString() : "");

        // Both lists are read as ArrayList. A missing key gives an empty list.
        List tempBilledList = tempMap.containsKey("tempProductListBilled") ? (ArrayList) tempMap.get("tempProductListBilled") : new ArrayList<>();
        List tempUnBilledList = tempMap.containsKey("tempProductListUnBilled") ? (ArrayList) tempMap.get("tempProductListUnBilled") : new ArrayList<>();

        // This is a separate list owned by the adapter, so the tabs can clear it without emptying
        // the lists held in tempMap.
        List tempList = new ArrayList<>();
        // The view opens showing the unbilled items.
        tempList.addAll(tempUnBilledList);
        SKUsSelectionAdapter favSkuAdapter = new SKUsSelectionAdapter(context, tempList, true);
        fav_sku_List.setAdapter(favSkuAdapter);
        // Each tab highlights itself, greys the other, swaps the adapter's list in place and sets
        // the billed flag to match.
        ll_billed.setOnClickListener(v -> {
            ll_billed.setBackgroundColor(Color.WHITE);
            ll_unbilled.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
            tempList.clear();
            tempList.addAll(tempBilledList);
            favSkuAdapter.setBilled(true);
            favSkuAdapter.notifyDataSetChanged();
        });
        ll_unbilled.setOnClickListener(v -> {
            ll_unbilled.setBackgroundColor(Color.WHITE);
            ll_billed.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
            tempList.clear();
            tempList.addAll(tempUnBilledList);
            favSkuAdapter.setBilled(false);
            favSkuAdapter.notifyDataSetChanged();
        });

        return view;
    }

}
