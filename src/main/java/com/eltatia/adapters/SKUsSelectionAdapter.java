/*
 * Shows a list of product variant rows. Each row has a label built from product, variant and
 * colour, plus a check or remove icon that depends on billed state. When isMsl is true and the
 * admin setting exists, the row also shows target, achieved and pending quantities. The setting is
 * read once from the Room database in the constructor. setBilled sets an adapter-wide flag that
 * every row's icon honours the next time it is bound.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.List;

public class SKUsSelectionAdapter extends RecyclerView.Adapter<SKUsSelectionAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty default with the caller's list, held by reference and
     * not copied, so later changes to that list appear after a notify call.
     */
    public List<ProductVariantInventoryEntity> skuList = new ArrayList<>();
    /**
     * Overwritten by each view holder with its row view's context; onBindViewHolder uses it to
     * load the tar, ach and pen label strings.
     */
    private Context context;
    /**
     * Only whether this is null matters here: a non-null setting, together with isMsl, turns on
     * the target block in each row.
     */
    private final AdminSetting clientWiseTargetOnProduct;
    private final boolean isMsl;
    private boolean isBilled;

    public SKUsSelectionAdapter(Context context, List<ProductVariantInventoryEntity> skuList, boolean isMsl) {
        this.skuList = skuList;
        this.context = context;
        // Runs the database query on the calling thread during construction, so the setting stays
        // fixed for the adapter's lifetime.
        clientWiseTargetOnProduct = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("ClientWiseTargetOnProduct");
        this.isMsl = isMsl;
    }

    /**
     * Forces the check icon on every row, but rows already on screen keep their old icon until
     * they are bound again.
     */
    public void setBilled(boolean billed){
        isBilled = billed;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.unbilled_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // The label is the product name, then "-" and the variant (the dash only if something
        // comes before it), then the colour in parentheses. For example, product Soap, variant
        // 100g and colour Red give "Soap-100g (Red) ", and an empty product gives "100g (Red) ".
        StringBuilder productTxt = new StringBuilder();
        ProductVariantInventoryEntity requiredFile = skuList.get(position);

        if (CRMStringUtil.isNonEmptyStr(requiredFile.getProductName())) {
            productTxt.append(requiredFile.getProductName());
        }

        if (CRMStringUtil.isNonEmptyStr(requiredFile.getVariantName())) {
            if (productTxt.length() > 0) {
                productTxt.append("-");
            }
            productTxt.append(requiredFile.getVariantName());
        }

        if (CRMStringUtil.isNonEmptyStr(requiredFile.getColor())) {
            productTxt.append(" (");
            productTxt.append(requiredFile.getColor());
            productTxt.append(") ");
        }

        holder.categoryName.setText(productTxt);

        // The remove icon is set first on every bind so that a recycled holder never keeps a check
        // icon from an earlier row.
        holder.categoryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_remove_circle, 0, 0, 0);

        // Because && binds tighter than ||, the check appears when the row's billed value is
        // non-empty and not "0", or whenever the adapter-wide isBilled flag is set, whatever the
        // row holds.
        if (CRMStringUtil.isNonEmptyStr(requiredFile.getBilled()) && !requiredFile.getBilled().equalsIgnoreCase("0") || isBilled) {
            holder.categoryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle, 0, 0, 0);
        }


        if (isMsl && clientWiseTargetOnProduct != null) {
            holder.productTargetLayout.setVisibility(View.VISIBLE);
            // Each figure falls back to "0" when the entity value is empty; for example, an empty
            // pending quantity renders as the pen label followed by 0.
            String tarText = CRMStringUtil.getString(context, R.string.tar) + (CRMStringUtil.isNonEmptyStr(requiredFile.getQtyTarget()) ? CRMStringUtil.getValue(requiredFile.getQtyTarget()) : "0");
            holder.productTar.setText(tarText);
            String achText = CRMStringUtil.getString(context, R.string.ach) + (CRMStringUtil.isNonEmptyStr(requiredFile.getQtyTargetAch()) ? CRMStringUtil.getValue(requiredFile.getQtyTargetAch()) : "0");
            holder.productAch.setText(achText);
            String penText = CRMStringUtil.getString(context, R.string.pen) + (CRMStringUtil.isNonEmptyStr(requiredFile.getQtyTargetPending()) ? CRMStringUtil.getValue(requiredFile.getQtyTargetPending()) : "0");
            holder.productPen.setText(penText);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never hands a
     * holder bound at one position to another position.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return skuList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryName,productTar,productAch,productPen;
        public View productTargetLayout;

        MyViewHolder(View view) {
            super(view);
            // Replaces the adapter's shared context with the inflated row's context, which
            // onBindViewHolder then uses to resolve strings.
            SKUsSelectionAdapter.this.context = view.getContext();
            categoryName = view.findViewById(R.id.name);
            productTar = view.findViewById(R.id.product_tar_value);
            productAch = view.findViewById(R.id.product_ach_value);
            productPen = view.findViewById(R.id.product_pen_value);
            productTargetLayout=view.findViewById(R.id.product_target);
        }
    }


}
