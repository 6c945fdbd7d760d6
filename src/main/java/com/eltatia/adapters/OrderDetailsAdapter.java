/*
 * Renders each OrderProductEntity of an order as a numbered row in item_order_details. The
 * constructor flags fix, for the adapter's life, which parts show: product and variant names, the
 * MRP line, and whether the primary price stays beside MRP; a purchase-tester user gets no price,
 * MRP or discount line. onBindViewHolder hides its optional views first and then reveals only
 * those whose entity fields are non-empty, so a recycled holder does not keep another product's
 * details. Combo products get a Combo Details link that hands the entity back through the
 * OnDialogClick callback.
 */
package com.eltatia.adapters;

import static com.eltatia.utils.CRMUtil.CRMStringUtil.getCurrency;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.getString;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.isEmptyStr;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.isNonEmptyStr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.OrderDetailsViewHolder;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.util.List;
import java.util.Locale;

/**
 * Adapter class for {@link RecyclerView} used for updating data in item view of recycler view.
 * In activities or fragments where we have to display list of products
 * this adapter will inflate views representing item layout to be displayed in list
 * and will write the data to this view from the list data source {@link OrderProductEntity}
 */
public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsViewHolder> {

    private final List<OrderProductEntity> productList; // This is list data source
    private final Context context;  // Context reference of calling activity or fragment
    /**
     * Compared with OrderTypeEnum ordinals; for RETURN and INVOICE_RETURN the return block is
     * bound even when the entity has no return quantity.
     */
    private final int orderType;  // current order type selected by user for which this list is used here
    private final boolean isPurchaseTester; // boolean value indicating that is user is of type purchase tester
    private final boolean isShowProductName; // is to show product name
    private final boolean isShowVariantName; // is to show Variant name
    private final OnDialogClick onDialogClick; // callback interface
    /**
     * MRP is shown only when this is true; isShowUnitPriceWithMrp then decides whether the primary
     * price stays visible next to it.
     */
    private final boolean isShowMrpOnly;//show mrp value flag
    private final boolean isShowUnitPriceWithMrp; // show unit price

    public OrderDetailsAdapter(Context context,
                               List<OrderProductEntity> widgetsClientBeanList,
                               int orderType,
                               boolean isPurchaseTester,
                               boolean isShowProductName,
                               boolean isShowVariantName,
                               boolean isShowMrpOnly,
                               boolean isShowUnitPriceWithMrp,
                               OnDialogClick onDialogClick) {
        this.context = context;
        this.productList = widgetsClientBeanList;
        this.orderType = orderType;
        this.isPurchaseTester = isPurchaseTester;
        this.isShowProductName = isShowProductName;
        this.isShowVariantName = isShowVariantName;
        this.onDialogClick = onDialogClick;
        this.isShowMrpOnly = isShowMrpOnly;
        this.isShowUnitPriceWithMrp = isShowUnitPriceWithMrp;
    }


    @NonNull
    @Override
    public OrderDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details, parent, false);
        return new OrderDetailsViewHolder(view);
    }

    /**
     * In this method we are doing all view processing like setting the data of item
     * elements, add listeners to it etc.
     *
     * @param holder   ViewHolder Object for which data is to be set.
     * @param position Position of the item whose data we have to set at this time.
     */
    @Override
    public void onBindViewHolder(@NonNull final OrderDetailsViewHolder holder, final int position) {
        OrderProductEntity productItem = productList.get(position);
        // Rows are numbered from 1, so position 0 shows "1)".
        String sNo = (position + 1) + ")";
        holder.sNo.setText(sNo);

        StringBuilder productName = new StringBuilder();
        if (isNonEmptyStr(productItem.getProduct_Name()) && isShowProductName) {
            productName.append(productItem.getProduct_Name());
        }
        // The variant is skipped when it equals the product name ignoring case, so matching names
        // show once; otherwise the two are joined with a hyphen, or the variant shows alone when
        // the product name is hidden or empty.
        if (isNonEmptyStr(productItem.getVariant_Name()) && isShowVariantName && !productItem.getVariant_Name().equalsIgnoreCase(productItem.getProduct_Name())) {
            productName.append(productName.length() > 0 ? "-" : "");
            productName.append(productItem.getVariant_Name());
        }
        holder.name.setText(productName);

        // INVISIBLE keeps the VSKU line's space, so rows line up whether or not a code exists.
        holder.vsku.setVisibility(View.INVISIBLE);
        if (isNonEmptyStr(productItem.getVSKU_Code())) {
            String vSKU = "VSKU : " + productItem.getVSKU_Code();
            holder.vsku.setText(vSKU);
            holder.vsku.setVisibility(View.VISIBLE);
        }

        holder.unit_price.setVisibility(View.INVISIBLE);
        // Purchase testers never see the primary price. The value is parsed here outside any try,
        // so it must be numeric text; it is formatted with Locale.US to two decimals after the
        // currency prefix, so 12.5 shows as 12.50 with a dot on any device locale.
        if (isNonEmptyStr(productItem.getPrimaryMrpValue()) && !this.isPurchaseTester) {
            double value = Double.parseDouble(productItem.getPrimaryMrpValue());
            String result = getCurrency(context) + String.format(Locale.US, "%.2f", value);
            holder.unit_price.setText(result);
            holder.unit_price.setVisibility(View.VISIBLE);
        }

        holder.mrpValue.setVisibility(View.GONE);
        if (isNonEmptyStr(productItem.getProductMRP()) && !this.isPurchaseTester && isShowMrpOnly) {
            double value = Double.parseDouble(productItem.getProductMRP());
            String result = context.getString(R.string.mrp) + getCurrency(context) + String.format(Locale.US, "%.2f", value);
            holder.mrpValue.setText(result);
            holder.mrpValue.setVisibility(View.VISIBLE);
            // When MRP is shown but the price is not wanted beside it, the price made visible
            // above is hidden again.
            if (!isShowUnitPriceWithMrp) {
                holder.unit_price.setVisibility(View.INVISIBLE);
            }
        }

        // Quantity is shown as a multiplier, for example x3.
        String productCount = "x" + productItem.getQuantity();
        holder.quantity.setText(productCount);


        holder.schemeQuantityTitle.setVisibility(View.GONE);
        holder.schemeQuantity.setVisibility(View.GONE);
        holder.schemeTitle.setVisibility(View.GONE);
        holder.schemeTitleHeader.setVisibility(View.GONE);
        holder.unitTypeDescription.setVisibility(View.GONE);
        holder.batchDescription.setVisibility(View.GONE);
        holder.expiryDescription.setVisibility(View.GONE);


        // Unit type and weight measure are joined with a comma, for example Box,500g; when both
        // are empty the line stays GONE.
        StringBuilder unitTypeDescription = new StringBuilder();
        if (isNonEmptyStr(productItem.getUnitType())) {
            unitTypeDescription.append(productItem.getUnitType());
        }
        if (isNonEmptyStr(productItem.getWeightMeasure())) {
            unitTypeDescription.append(unitTypeDescription.length() > 0 ? "," : "");
            unitTypeDescription.append(productItem.getWeightMeasure());
        }
        if (unitTypeDescription.length() > 0) {
            holder.unitTypeDescription.setText(unitTypeDescription.toString());
            holder.unitTypeDescription.setVisibility(View.VISIBLE);
        }

        if (isNonEmptyStr(productItem.getSchemeCode())) {
            holder.schemeTitle.setText(productItem.getSchemeCode());
            holder.schemeTitle.setVisibility(View.VISIBLE);
            holder.schemeTitleHeader.setVisibility(View.VISIBLE);
        }
        // A free quantity of "0" counts as none. For 2 free with unit Box and weight 1kg the text
        // is x2, a line break, then Box Free 1kg.
        if (isNonEmptyStr(productItem.getFreeqty()) && !productItem.getFreeqty().equalsIgnoreCase("0")) {
            StringBuilder str = new StringBuilder();
            str.append("x");
            str.append(productItem.getFreeqty());
            if (isNonEmptyStr(productItem.getFreeUnitType())) {
                str.append("\n");
                str.append(productItem.getFreeUnitType());
                str.append(" Free");
            }
            if (isNonEmptyStr(productItem.getFreeWeightMeasure())) {
                str.append(" ");
                str.append(productItem.getFreeWeightMeasure());
            }
            holder.schemeQuantity.setText(str);
            holder.schemeQuantity.setVisibility(View.VISIBLE);
            holder.schemeQuantityTitle.setVisibility(View.VISIBLE);
        }
        try {
            holder.schemeDiscountTypeHeader.setVisibility(View.GONE);
            holder.schemeDiscountType.setVisibility(View.GONE);
            holder.schemeDiscount.setVisibility(View.GONE);
            holder.schemeDiscountValue.setVisibility(View.GONE);
            // Shown only when type and amount are present and the amount parses above zero;
            // non-numeric text throws into the catch, leaving the four views hidden because they
            // were reset first.
            if (isNonEmptyStr(productItem.getSchemeDiscountType()) && isNonEmptyStr(productItem.getSchemediscounts()) && Double.parseDouble(productItem.getSchemediscounts()) > 0) {
                holder.schemeDiscountTypeHeader.setVisibility(View.VISIBLE);
                holder.schemeDiscountType.setVisibility(View.VISIBLE);
                holder.schemeDiscountType.setText(productItem.getSchemeDiscountType());
                holder.schemeDiscount.setVisibility(View.VISIBLE);
                holder.schemeDiscountValue.setVisibility(View.VISIBLE);
                // The Percentage type shows the raw amount with a percent sign, so 10 gives 10%;
                // any other type shows the currency before the unformatted amount, without two
                // decimals.
                if (productItem.getSchemeDiscountType().equalsIgnoreCase("Percentage")) {
                    String discouinValuePer = productItem.getSchemediscounts() + "%";
                    holder.schemeDiscountValue.setText(discouinValuePer);
                } else {
                    String schemediscounts = getCurrency(context) + productItem.getSchemediscounts();
                    holder.schemeDiscountValue.setText(schemediscounts);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //QPS Discount
        try {
            holder.qpsDiscountTypeHeader.setVisibility(View.GONE);
            holder.qpsDiscountType.setVisibility(View.GONE);
            holder.qpsDiscount.setVisibility(View.GONE);
            holder.qpsDiscountValue.setVisibility(View.GONE);

            // Same visibility rule as the scheme discount, but the QPS amount is always shown as
            // currency with two decimals.
            if (isNonEmptyStr(productItem.getQPSDiscountType()) && isNonEmptyStr(productItem.getQPSdiscamt()) && Double.parseDouble(productItem.getQPSdiscamt()) > 0) {
                holder.qpsDiscountTypeHeader.setVisibility(View.VISIBLE);
                holder.qpsDiscountType.setVisibility(View.VISIBLE);
                holder.qpsDiscountType.setText(productItem.getQPSDiscountType());
                holder.qpsDiscount.setVisibility(View.VISIBLE);
                holder.qpsDiscountValue.setVisibility(View.VISIBLE);

                double validValue = Double.parseDouble(productItem.getQPSdiscamt());
                String finalValue = getCurrency(context) + String.format(Locale.US, "%.2f", validValue);
                holder.qpsDiscountValue.setText(finalValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Visible by default, then hidden for purchase testers; the text below is still set
            // for them, but the line stays hidden.
            holder.discount_Txt.setVisibility(View.VISIBLE);
            if (isPurchaseTester) {
                holder.discount_Txt.setVisibility(View.GONE);
            }

            // A null discount, or one of zero or less, hides the line; 7.5 shows Discount: 7.50%.
            // Unparseable text reaches the catch with the same hidden result.
            if (productItem.getDiscount() != null && Double.parseDouble(productItem.getDiscount()) > 0) {
                double value = Double.parseDouble(productItem.getDiscount());
                String result = "Discount: " + String.format(Locale.US, "%.2f", value) + "%";
                holder.discount_Txt.setText(result);
            } else {
                holder.discount_Txt.setVisibility(View.GONE);
                holder.discount_Txt.setText("Discount: 0.00");
            }
        } catch (Exception e) {
            holder.discount_Txt.setVisibility(View.GONE);
            holder.discount_Txt.setText("Discount: 0.00");
            e.printStackTrace();
        }

        try {
            holder.retunDesc.setVisibility(View.GONE);
            holder.returnQuantityTitle.setVisibility(View.GONE);
            holder.returnQuantity.setVisibility(View.GONE);

            // Bound when a return quantity exists or the order is a return type; a quantity of "0"
            // is not displayed as a return quantity.
            if (isNonEmptyStr(productItem.getReturn_Quantity()) || (orderType == OrderTypeEnum.RETURN.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal())) {
                if (isNonEmptyStr(productItem.getReturn_Quantity()) && !productItem.getReturn_Quantity().equalsIgnoreCase("0")) {
                    holder.returnQuantityTitle.setVisibility(View.VISIBLE);
                    holder.returnQuantity.setVisibility(View.VISIBLE);
                    holder.returnQuantity.setText(("x" + productItem.getReturn_Quantity()));
                }
                // Issue and description are combined: with both, the text is the issue followed by
                // the description in parentheses, so Damaged and torn box give Damaged( torn box
                // ); with only one, that one stands alone.
                String returnDesc = getString(productItem.getReturn_Issue());
                if (isNonEmptyStr(productItem.getReturn_Desc())) {
                    if (isEmptyStr(returnDesc)) {
                        returnDesc = getString(productItem.getReturn_Desc());
                    } else {
                        returnDesc = returnDesc + "( " + getString(productItem.getReturn_Desc()) + " )";
                    }
                }
                if (isNonEmptyStr(returnDesc)) {
                    holder.returnQuantityTitle.setVisibility(View.VISIBLE);
                    holder.retunDesc.setText(returnDesc);
                    holder.retunDesc.setVisibility(View.VISIBLE);
                    // Puts the info icon at the start of the description text.
                    holder.retunDesc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_outline, 0, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-zero comboId marks a combo product, and the batch description view serves as its
        // Combo Details link, passing the entity with the comboProductList constant to the
        // callback.
        if (productItem.getComboId() != 0) {
            holder.batchDescription.setText("Combo Details");
            holder.batchDescription.setVisibility(View.VISIBLE);
            holder.batchDescription.setOnClickListener(view -> {
                onDialogClick.onSubmitClick(productItem, EltaTiaConstants.comboProductList);
            });
        }

        // For the two company ids checked here the unit price is hidden whatever the flags say;
        // this runs last so it overrides the price logic above, and equalsIgnoreCase is called on
        // the session value, so it must not be null.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183") || SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            holder.unit_price.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
