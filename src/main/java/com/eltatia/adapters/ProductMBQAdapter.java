/*
 * Binds product variants into rows where the user ticks items and sets quantities next to a
 * suggested quantity. Every add, remove and quantity lookup goes to a
 * ProductVariantInventoryListener, and the list is refreshed after each one. Two lists are kept:
 * mProducts is the displayed list and is the very object the caller passed in, while tempProducts
 * is a copy used as the source for text filtering. The filter rebuilds mProducts from tempProducts
 * and then asks the hosting MBQProductList to re-sort, so the context must be that activity or the
 * cast throws ClassCastException. Rows also open a dialog for typing an exact quantity and another
 * that previews the image with an optional link.
 */
package com.eltatia.adapters;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Controller.ProductVariantInventoryListener;
import com.eltatia.R;
import com.eltatia.activities.MBQProductList;
import com.eltatia.adapters.adapterViewHolder.ProductViewHolder;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductMBQAdapter extends RecyclerView.Adapter<ProductViewHolder> implements Filterable {

    /**
     * Displayed rows. The filter clears and refills this list in place, and because the
     * constructor stores the caller's list without copying it, filtering changes the caller's list
     * too.
     */
    private final List<ProductVariantInventoryEntity> mProducts;
    private final Context mContext;
    private final ProductVariantInventoryListener mOrderListener;
    /**
     * When true, the manufacturer, SKU code and description are shown for each row where that
     * field is non-empty.
     */
    private final boolean isDescriptionEnable;
    /**
     * Unfiltered source for getFilter. It is copied at construction and replaced by
     * notifyDataSetChanged(ArrayList).
     */
    private List<ProductVariantInventoryEntity> tempProducts;

    public ProductMBQAdapter(Context context, List<ProductVariantInventoryEntity> productEntities,
                             ProductVariantInventoryListener itemListener, boolean isDescriptionEnable) {
        this.mContext = context;
        this.mProducts = productEntities;
        tempProducts = new ArrayList<>(productEntities);
        this.mOrderListener = itemListener;
        this.isDescriptionEnable = isDescriptionEnable;

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = layoutInflater.inflate(R.layout.product_list_item, parent, false);
        return new ProductViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder cellHolder, final int position) {
        // The row title joins the product name and variant with "-". For example, "Soap" and
        // "200g" give "Soap-200g", a missing variant gives "Soap", and a missing name gives
        // "-200g".
        final ProductVariantInventoryEntity order = mProducts.get(position);
        StringBuilder productName = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(order.getProductName())) {
            productName.append(order.getProductName());
        }
        if (CRMStringUtil.isNonEmptyStr(order.getVariantName())) {
            productName.append("-").append(order.getVariantName());
        }
        cellHolder.name.setText(productName);
        // The category line is hidden first and shown only when the category is non-empty, so a
        // reused holder does not keep the previous row's text.
        cellHolder.productRoot.setVisibility(View.GONE);
        if (CRMStringUtil.isNonEmptyStr(order.getProductCategory())) {
            cellHolder.productRoot.setText(order.getProductCategory());
            cellHolder.productRoot.setVisibility(View.VISIBLE);
        }
        if (CRMStringUtil.isNonEmptyStr(order.getSalePrice())) {
            String salePrice = CRMStringUtil.getValue(order.getSalePrice());
            if (CRMStringUtil.isEmptyStr(salePrice)) {
                salePrice = CRMStringUtil.getValue(order.getSalePrice());
            }
            // Built as the MRP label, a space, the currency, then the value, e.g. label, " ",
            // currency and "99" joined in that order.
            String price = mContext.getString(R.string.mrp) + " " + CRMStringUtil.getCurrency(mContext) + salePrice;
            cellHolder.primaryProductPrice.setText(price);
        }
        // The listener's record for this variant sets the shown quantity: its in-hand value, or
        // "0" when there is no record. Together with the selected flag, it also decides whether
        // the box is ticked.
        InventoryProductVariantBean addedProductList = mOrderListener.getPurchaseQuantity(order);
        final Context context = mContext;
        if (addedProductList != null) {
            cellHolder.quantity.setText(String.valueOf(addedProductList.getInHand()));
        } else {
            cellHolder.quantity.setText("0");
        }

        cellHolder.endLayout.setVisibility(View.VISIBLE);
        cellHolder.check_box.setVisibility(View.VISIBLE);
        cellHolder.add.setVisibility(View.VISIBLE);
        cellHolder.remove.setVisibility(View.VISIBLE);
        cellHolder.editStockIn.setVisibility(View.GONE);
        cellHolder.itemParent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        cellHolder.startEndLayout.setVisibility(View.VISIBLE);
        // Tapping the quantity opens the edit dialog, seeded with the text currently shown.
        cellHolder.quantity.setOnClickListener(v -> showPopupEditQuantity(context, order, cellHolder.quantity.getText().toString(), -1));
        cellHolder.check_box.setChecked(addedProductList != null || order.isSelected());

        // The row is reset to the unticked layout first so a reused holder keeps nothing from its
        // last row. A ticked row then swaps the plain value for the MBQ header, divider and value.
        cellHolder.mbqHeaderDivider.setVisibility(View.GONE);
        cellHolder.mbqHeader.setVisibility(View.GONE);
        cellHolder.mbqQuantity.setVisibility(View.GONE);
        cellHolder.inHandValueWithOutChecked.setVisibility(View.VISIBLE);

        if (cellHolder.check_box.isChecked()) {
            cellHolder.mbqHeaderDivider.setVisibility(View.VISIBLE);
            cellHolder.mbqHeader.setVisibility(View.VISIBLE);
            cellHolder.mbqQuantity.setVisibility(View.VISIBLE);
            cellHolder.inHandValueWithOutChecked.setVisibility(View.GONE);
        }

        // The suggested quantity fills both the ticked and unticked views. It is 0 when the field
        // is empty, so "12" shows 12 in either layout.
        int limitQty = 0;
        if (CRMStringUtil.isNonEmptyStr(order.getSuggestedqty())) {
            limitQty = Integer.parseInt(order.getSuggestedqty());
        }

        cellHolder.mbqQuantity.setText(String.valueOf(limitQty));
        cellHolder.inHandValueWithOutChecked.setText(String.valueOf(limitQty));


        setUpImage(cellHolder.productImage, order);
        // Tapping the name behaves like tapping the image, which opens the preview dialog.
        cellHolder.name.setOnClickListener(v -> cellHolder.productImage.performClick());
        cellHolder.productImage.setOnClickListener(v -> showProductImage(order));
        // These sections are hidden on every bind. Only the description block below can bring some
        // of them back.
        cellHolder.inventoryInHandTypeCard.setVisibility(View.GONE);
        cellHolder.inventoryInHandTypeLayout.setVisibility(View.GONE);
        cellHolder.inventoryUpDown.setImageResource(R.drawable.ic_action_up);
        cellHolder.companyName.setVisibility(View.GONE);
        cellHolder.modelNumber.setVisibility(View.GONE);
        cellHolder.description.setVisibility(View.GONE);
        cellHolder.c1AddRemoveLayout.setVisibility(View.GONE);
        cellHolder.c2AddRemoveLayout.setVisibility(View.GONE);
        cellHolder.c3AddRemoveLayout.setVisibility(View.GONE);
        cellHolder.c4AddRemoveLayout.setVisibility(View.GONE);
        cellHolder.c5AddRemoveLayout.setVisibility(View.GONE);

        // Each detail line is shown, trimmed and with its icon, only if its field is non-empty.
        if (isDescriptionEnable) {
            if (CRMStringUtil.isNonEmptyStr(order.getManufacturer())) {
                cellHolder.companyName.setText(order.getManufacturer().trim());
                cellHolder.companyName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bank_finance_museum_banking_business_icon, 0, 0, 0);
                cellHolder.companyName.setVisibility(View.VISIBLE);
            }
            if (CRMStringUtil.isNonEmptyStr(order.getVskuCode())) {
                cellHolder.modelNumber.setText(order.getVskuCode().trim());
                cellHolder.modelNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cube_game_gaming_genres_icon, 0, 0, 0);
                cellHolder.modelNumber.setVisibility(View.VISIBLE);
            }
            if (CRMStringUtil.isNonEmptyStr(order.getDescription())) {
                cellHolder.description.setText(order.getDescription().trim());
                cellHolder.description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_description, 0, 0, 0);
                cellHolder.description.setVisibility(View.VISIBLE);
            }
        }

        if (cellHolder.check_box.isChecked()) {
            cellHolder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
        } else {
            cellHolder.relativeLayoutCheckBox.setVisibility(View.GONE);
        }

        // Adds one unit through the listener, then redraws everything. On rebind the listener's
        // record sets the quantity and the tick.
        cellHolder.add.setOnClickListener(v -> {
            mOrderListener.addProduct(order, 1, 0);
            notifyDataSetChanged();
            cellHolder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
        });

        // By the time this runs the checkbox has already toggled, so isChecked reports the new
        // state. Ticking marks the variant selected and adds one unit. Unticking clears the
        // selection and the custom-price flag, then calls removeProduct with the now-false
        // selected flag and a third argument of 1.
        cellHolder.check_box.setOnClickListener(view -> {
            if (cellHolder.check_box.isChecked()) {
                order.setSelected(true);
                cellHolder.check_box.setChecked(true);
                mOrderListener.addProduct(order, 1, 0);
                cellHolder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
            } else {
                order.setSelected(false);
                cellHolder.check_box.setChecked(false);
                order.setCartCustomPriceApplied(false);
                mOrderListener.removeProduct(order, order.isSelected(), 1);
                cellHolder.relativeLayoutCheckBox.setVisibility(View.GONE);
                cellHolder.inventoryInHandTypeLayout.setVisibility(View.GONE);
            }
            // Only this row is redrawn after a tick change.
            notifyItemChanged(position);
        });

        // Uses the two-argument removeProduct, unlike the untick path, and then redraws the whole
        // list.
        cellHolder.remove.setOnClickListener(v -> {
            mOrderListener.removeProduct(order, order.isSelected());
            notifyDataSetChanged();
        });
        cellHolder.schemeQuantityMessage.setVisibility(View.GONE);
        cellHolder.schemeDivider.setVisibility(View.GONE);
        // The scheme message shows only when info3 is non-empty and not "0".
        if (CRMStringUtil.isNonEmptyStr(order.getInfo3()) && !order.getInfo3().equalsIgnoreCase("0")) {
            cellHolder.schemeQuantityMessage.setText(order.getInfo3());
            cellHolder.schemeQuantityMessage.setVisibility(View.VISIBLE);
            cellHolder.schemeDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the image from the URL resized to 256x256, with the dummy drawable as placeholder and
     * on error. When there is no URL it loads the dummy drawable directly. Any exception is
     * printed so binding carries on.
     */
    private void setUpImage(ImageView productImage, ProductVariantInventoryEntity order) {
        try {
            if (CRMStringUtil.isNonEmptyStr(order.getFileURL())) {
                Picasso.get().load(order.getFileURL())
                        .resize(256, 256)
                        .error(R.drawable.dummy_product)
                        .placeholder(R.drawable.dummy_product)
                        .into(productImage);
            } else {
                Picasso.get().load(R.drawable.dummy_product)
                        .error(R.drawable.dummy_product)
                        .placeholder(R.drawable.dummy_product)
                        .into(productImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The quantity argument seeds the input field; addWithLimitCheck is not read inside.
     */
    private void showPopupEditQuantity(final Context context, final ProductVariantInventoryEntity order,
                                       final String quantity, int addWithLimitCheck) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        // The dialog is not cancelable, so it closes only through the cancel icon or a valid
        // submit.
        dialog.setCancelable(false);
        dialog.show();
        final EditText etQuantity = dialog.findViewById(R.id.et_quantity);
        etQuantity.setCursorVisible(true);
        CRMAppUtil.showSoftKeyboard(context);
        final ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        etQuantity.setText(quantity);
        // Number input limits the keyboard to digits. A value beyond int range is refused on
        // submit with a toast.
        etQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button submit = dialog.findViewById(R.id.submit);

        cancel.setOnClickListener(v -> {
            hideSoftKeyboard(v);
            dialog.dismiss();
        });

        submit.setOnClickListener(v -> {
            // Empty input shows a toast and keeps the dialog open. A parsed value goes to
            // addProduct with a third argument of 1, where the add button passes 0. For example,
            // typing 5 sends 5; the list then refreshes and the dialog closes.
            if (CRMStringUtil.isNonEmptyStr(etQuantity)) {
                String quantity1 = etQuantity.getText().toString();
                int parsedQuantity;
                try {
                    parsedQuantity = Integer.parseInt(quantity1);
                } catch (NumberFormatException e) {
                    CRMAppUtil.showToast(context, R.string.error_enter_quantity);
                    return;
                }
                mOrderListener.addProduct(order, parsedQuantity, 1);
                notifyDataSetChanged();
                hideSoftKeyboard(v);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, R.string.enter_quantity);
            }
        });
    }

    /**
     * Uses the adapter context's input manager with the given view's window token.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    /**
     * Replaces only the filter source. The displayed rows still come from mProducts until the
     * filter runs again.
     */
    public void notifyDataSetChanged(ArrayList<ProductVariantInventoryEntity> orderResults) {
        tempProducts = new ArrayList<>(orderResults);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ProductVariantInventoryEntity> filteredList = new ArrayList<>();
                // An empty query copies every source item. Otherwise an item is kept when its
                // toString, lowercased, contains the lowercased query; for example, "SOAP" keeps
                // any item whose text includes "soap".
                if (charString.isEmpty()) {
                    filteredList.addAll(tempProducts);
                } else {
                    for (ProductVariantInventoryEntity product : tempProducts) {
                        if (product.toString().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(product);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The same list object is cleared and refilled, and null results leave it empty.
                mProducts.clear();
                if (filterResults != null) {
                    mProducts.addAll((ArrayList<ProductVariantInventoryEntity>) filterResults.values);
                }
                // the hosting activity re-sorts and refreshes the list
                MBQProductList itemComboSearchActivity = ((MBQProductList) mContext);
                // The sort type is read from the "SortType_Inventory" preference and passed with
                // the sort constant.
                itemComboSearchActivity.onSubmitClick(SharedPrefManager.getPreferences(mContext, "SortType_Inventory"), EltaTiaConstants.sortPerform);
            }
        };
    }

    /**
     * Shows a dialog headed by the product name, with the product image and an optional underlined
     * link taken from info1.
     */
    private void showProductImage(ProductVariantInventoryEntity order) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);
        dialog.show();
        TextView link_string = dialog.findViewById(R.id.link_string);
        link_string.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_youtube, 0, 0, 0);
        TextView header = dialog.findViewById(R.id.header);
        ImageView ivImagePreview = dialog.findViewById(R.id.full_img);
        header.setText(order.getProductName());
        if (CRMStringUtil.isNonEmptyStr(order.getInfo1())) {
            // The whole info1 string is underlined.
            SpannableString mSpannableString = new SpannableString(order.getInfo1());
            mSpannableString.setSpan(new UnderlineSpan(), 0, mSpannableString.length(), 0);
            link_string.setText(mSpannableString);
            link_string.setVisibility(View.VISIBLE);
        } else {
            link_string.setVisibility(View.GONE);
        }

        // The listener is set even when the link is hidden. Opening it needs an app that handles
        // the URI, or startActivity throws ActivityNotFoundException, which is caught and printed.
        link_string.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(order.getInfo1()));
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });

        View imgClose = dialog.findViewById(R.id.close);
        imgClose.setOnClickListener(v -> dialog.dismiss());

        // Uses the same loader as the rows, so a missing or failed URL shows the dummy drawable.
        setUpImage(ivImagePreview, order);
    }
}
