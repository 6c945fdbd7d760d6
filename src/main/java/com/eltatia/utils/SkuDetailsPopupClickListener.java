/*
 * Click handler that keeps two layouts, a context, two lists and an SKUsSelectionAdapter from
 * construction. On each click it passes them, with the clicked view, to
 * DialogUtil.onSkuDetailsPopupBilledTabClick.
 */
package com.eltatia.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.eltatia.adapters.SKUsSelectionAdapter;

import java.util.List;

public final class SkuDetailsPopupClickListener implements View.OnClickListener {
    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final Context context;

    public final List list;

    public final List otherList;

    public final SKUsSelectionAdapter adapter;

    public SkuDetailsPopupClickListener(LinearLayout firstLayout, LinearLayout secondLayout, Context context, List list, List otherList, SKUsSelectionAdapter adapter) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.context = context;
        this.list = list;
        this.otherList = otherList;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // All state is fixed at construction, so every click reuses the same layout, list and
        // adapter references.
        DialogUtil.onSkuDetailsPopupBilledTabClick(firstLayout, secondLayout, context, list, otherList, adapter, view);
    }
}
