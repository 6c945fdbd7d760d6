/*
 * Binds order product rows for stock receiving or, when isReturn is set, for returns. Each row
 * shows name, prices, pack and weight text, batch and expiry, free quantity and a 'done / total'
 * progress badge. The adapter keeps no selection state of its own: each bind asks
 * OrderListenerInventory.getPurchaseQuantity for the row's current quantity. Every add, remove,
 * check-box, typed-quantity or comment action calls the listener and then re-binds. Rows whose Op1
 * and Op5 keys differ and carry free quantity are split across the keys c1 to c5 once in-hand
 * types are set, and filtering rebuilds the displayed list from a separate snapshot.
 */
package com.eltatia.adapters;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Controller.ViewModelController;
import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.ProductViewHolder;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.eltatia.utils.CRMUtil.CRMAppUtil.showToast;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.getCurrency;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.getMMMyyyy;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.getString;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.getValue;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.isEmptyStr;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.isNonEmptyStr;

/**
 * mProducts is the list that is shown and counted, and it is the same list object the caller
 * passed in, so when publishResults clears and refills it the caller's list changes too.
 * tempProducts is a separate copy that every filter pass reads from, so no rows are lost when a
 * filter is applied.
 */
public class OrderReceiveWiseInventoryAdapter extends RecyclerView.Adapter<ProductViewHolder> implements Filterable {
    private final Context mContext;
    private final ArrayList<OrderProductEntity> mProducts;
    private ArrayList<OrderProductEntity> tempProducts;
    private final OrderListenerInventory mOrderListener;
    private final boolean isDescriptionEnable;
    private final boolean isReturn;
    private final GeneralDao generalDao;
    /**
     * Holds the return reasons read at construction, with a prompt inserted at index 0 when any
     * exist. Index 0 is never saved as a reason, and an empty list leaves the reason picker
     * hidden.
     */
    private final List<String> returnReasonList = new ArrayList<>();
    /**
     * These flags, with isShowUnitPriceWithMrp, only change which text is shown in a row, never
     * any quantity sent to the listener.
     */
    private final boolean isShowProductName, isShowVariantName, isShowMrpOnly;
    /**
     * Entries whose getDbFeild is c1 to c5 label the per-key rows. If this list is non-empty, the
     * check box splits quantities by key. showInHandInventoryType and showInventoryRelativeLayout
     * read it too, and the latter shows no per-key row unless it holds more than one entry.
     */
    private ArrayList<DynamicFormContent> inventoryInHandTypeArrayList = new ArrayList<>();
    private final boolean isShowUnitPriceWithMrp;

    /**
     * Replaces the whole list without notifying, so rows already on screen keep their old layout
     * until they are bound again. Set it before the list is shown, or follow it with a notify.
     */
    public void setDefaultInHandSelectionValue(ArrayList<DynamicFormContent> inventoryUomList) {
        inventoryInHandTypeArrayList = inventoryUomList;
    }

    /**
     * Stores the list by reference for display and takes a copy as the filter source. In return
     * mode it reads the values filed under ReturnProductIssue through the Room GeneralDao
     * synchronously, during construction.
     */
    public OrderReceiveWiseInventoryAdapter(Context context, ArrayList<OrderProductEntity> products, OrderListenerInventory orderListenerInventory, boolean isDescriptionEnable, boolean isReturn, boolean isShowProductName, boolean isShowVariantName, boolean isShowMrpOnly, boolean isShowUnitPriceWithMrp) {
        mContext = context;
        this.mProducts = products;
        this.tempProducts = new ArrayList<>(products);
        this.mOrderListener = orderListenerInventory;
        this.isDescriptionEnable = isDescriptionEnable;
        this.isReturn = isReturn;
        this.generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
        if (isReturn) {
            returnReasonList.addAll(generalDao.getGeneralValueDataList("ReturnProductIssue"));
            // The prompt is added only when real reasons exist. For example, [Damaged, Expired]
            // becomes [Select Return Reason, Damaged, Expired], and spinner positions 1 and 2 map
            // to the stored reasons.
            if (returnReasonList.size() > 0)
                returnReasonList.add(0, "Select Return Reason");
        }

        this.isShowProductName = isShowProductName;
        this.isShowVariantName = isShowVariantName;
        this.isShowMrpOnly = isShowMrpOnly;
        this.isShowUnitPriceWithMrp = isShowUnitPriceWithMrp;
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout. All optional parts are hidden or shown during binding,
        // because a recycled holder keeps whatever the previous product left visible.
        View rowView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.product_list_item, parent, false);
        return new ProductViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // position is the row's place in the currently displayed list, which may be a filter
        // result.
        final OrderProductEntity product = mProducts.get(position);
        // Joins product and variant names with a hyphen only when both are enabled and non-empty,
        // so Soap and 100g give Soap-100g. If both flags are off, the name is blank.
        StringBuilder name = new StringBuilder();
        if (isNonEmptyStr(product.getProduct_Name()) && isShowProductName)
            name.append(product.getProduct_Name());
        if (isNonEmptyStr(product.getVariant_Name()) && isShowVariantName) {
            if (name.length() > 0) name.append("-");
            name.append(product.getVariant_Name());
        }

        holder.name.setText(name.toString());
        // Hidden first so a recycled row does not keep a previous price. The 'Landing price'
        // prefix is added only when the configured currency equals the R.string.rs text.
        holder.primaryProductPrice.setVisibility(GONE);
        if (isNonEmptyStr(product.getPrimaryMrpValue())) {
            String currency = getCurrency(mContext);
            String priceText = currency + " " + getValue(product.getPrimaryMrpValue());
            if (currency.equalsIgnoreCase(getString(mContext, R.string.rs)))
                holder.primaryProductPrice.setText("Landing price " + priceText);
            else
                holder.primaryProductPrice.setText(priceText);
            holder.primaryProductPrice.setVisibility(VISIBLE);
        }

        holder.mrpPrice.setVisibility(GONE);
        // The MRP text has no space between currency and value, so a value of 45 reads 'MRP
        // <currency>45'. In this mode the primary price stays visible only if
        // isShowUnitPriceWithMrp is set.
        if (isShowMrpOnly) {
            if (isNonEmptyStr(product.getProductMRP())) {
                String mrpText = mContext.getString(R.string.mrp) + " " + getCurrency(mContext) + getValue(product.getProductMRP());
                holder.mrpPrice.setText(mrpText);
                holder.mrpPrice.setVisibility(VISIBLE);
                holder.mrpLayout.setVisibility(VISIBLE);
            }
            if (!isShowUnitPriceWithMrp)
                holder.primaryProductPrice.setVisibility(GONE);
        }

        // Shows the unit type only if its first space-separated token is a positive integer. '12
        // Box' shows and '0 Box' stays hidden. 'Box 12' throws NumberFormatException, which is
        // caught, and the view stays hidden because it was set GONE before parsing.
        try {
            holder.unitTypeDescription.setVisibility(GONE);
            if (isNonEmptyStr(product.getUnitType())) {
                String[] UnitType = product.getUnitType().split(" ");
                if (UnitType.length > 0 && isNonEmptyStr(UnitType[0]) && Integer.parseInt(UnitType[0]) > 0) {
                    holder.unitTypeDescription.setVisibility(VISIBLE);
                    holder.unitTypeDescription.setText(product.getUnitType());
                    holder.unitTypeDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_carton_box, 0, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Weight follows the same rule: '500 g' is shown, while a zero or non-numeric first token
        // leaves it hidden.
        try {
            holder.totalWeigtDescription.setVisibility(GONE);
            if (isNonEmptyStr(product.getWeightMeasure())) {
                String[] weightMeasure = product.getWeightMeasure().split(" ");
                if (isNonEmptyStr(weightMeasure[0]) && Integer.parseInt(weightMeasure[0]) > 0) {
                    holder.totalWeigtDescription.setVisibility(VISIBLE);
                    holder.totalWeigtDescription.setText(product.getWeightMeasure());
                    holder.totalWeigtDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.check_box.setVisibility(VISIBLE);
        holder.add.setVisibility(VISIBLE);
        holder.remove.setVisibility(VISIBLE);
        holder.editStockIn.setVisibility(GONE);
        // Opens the typed-quantity dialog with the current count and an empty key, so the typed
        // value is sent with op4 1 and key ''.
        holder.quantity.setOnClickListener(v -> showPopupEditQuantity(mContext, product, holder.quantity.getText().toString(), position, ""));

        int remainingQuantity;
        // For receiving, the badge is received over target, where received is QuantityReceived
        // plus ReceivedQty, each read as 0 when empty. Target 10 with '3' and '2' gives '5 / 10'
        // and 5 remaining. Once nothing remains, the check box becomes invisible.
        holder.inHandValueWithOutChecked.setVisibility(VISIBLE);
        holder.inHandValueWithOutChecked.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn));
        int targetQty = product.getTargetQuantity();
        if (!isReturn) {//sales receivings
            String qtyRecInString = product.getQuantityReceived(), rcvQtyInString = product.getReceivedQty();
            int qtyReceived = Integer.parseInt(isEmptyStr(qtyRecInString) ? "0" : qtyRecInString) + Integer.parseInt(isEmptyStr(rcvQtyInString) ? "0" : rcvQtyInString);
            remainingQuantity = targetQty - qtyReceived;
            String text = qtyReceived + " / " + targetQty;
            holder.inHandValueWithOutChecked.setText(text);
            if (remainingQuantity <= 0)
                holder.check_box.setVisibility(View.INVISIBLE);
        } else {//sales returns
            // For returns, the badge is returned over received. An empty Return_Quantity with
            // QuantityReceived '8' gives '0 / 8' and 8 remaining. If nothing was received or
            // nothing remains, the check box is hidden.
            String strReturnQty = product.getReturn_Quantity();
            if (isEmptyStr(strReturnQty)) strReturnQty = "0";
            String receivedQtyStr = product.getQuantityReceived();
            int qtyReceived = Integer.parseInt(isEmptyStr(receivedQtyStr) ? "0" : receivedQtyStr);
            remainingQuantity = qtyReceived - Integer.parseInt(strReturnQty);
            String text = strReturnQty + " / " + qtyReceived;
            holder.inHandValueWithOutChecked.setText(text);
            if (qtyReceived <= 0 || remainingQuantity <= 0)
                holder.check_box.setVisibility(View.INVISIBLE);
        }

        // A null bean means this product has nothing selected; the check box state, the quantity
        // text and the remove button all follow from it. Add stays enabled while the selected
        // in-hand quantity is below remainingQuantity, so 4 selected of 5 remaining allows one
        // more tap.
        InventoryProductVariantBean variantBean = mOrderListener.getPurchaseQuantity(product);
        holder.add.setEnabled(variantBean == null || variantBean.getInHand() < remainingQuantity);
        holder.remove.setEnabled(variantBean != null);

        if (variantBean != null) {
            holder.quantity.setText(String.valueOf(variantBean.getInHand()));
            holder.check_box.setChecked(true);
        } else {
            holder.quantity.setText("0");
            holder.check_box.setChecked(false);
        }

        setUpImage(holder.productImage, product);

        holder.returnCommentLayout.setVisibility(View.GONE);
        // The return comment block appears only for a selected product in return mode.
        if (isReturn && variantBean != null) {
            holder.returnCommentLayout.setVisibility(View.VISIBLE);
            holder.returnReasonRemark.setVisibility(View.VISIBLE);
            holder.returnReasonSpinner.setVisibility(View.GONE);

            // The saved Return_Issue is restored by its index in returnReasonList. A value no
            // longer in the list leaves the default selection.
            if (returnReasonList.size() > 0) {
                holder.returnReasonSpinner.setVisibility(View.VISIBLE);
                ViewModelController.setUpAutoCompleteText(mContext, holder.returnReasonSpinner, returnReasonList);
                if (isNonEmptyStr(product.getReturn_Issue())) {
                    int index = returnReasonList.indexOf(product.getReturn_Issue());
                    if (index != -1) holder.returnReasonSpinner.setSelection(index);
                }

                holder.returnReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int spinnerPosition, long id) {
                        // Position 0 is the prompt, so choosing it never overwrites a saved
                        // reason. Any real reason is written to the product and reported at once.
                        if (spinnerPosition != 0) {
                            product.setReturn_Issue(returnReasonList.get(spinnerPosition));
                            mOrderListener.updateComment(product);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            // The watcher attached during an earlier bind is kept in the view's tag and removed
            // first; otherwise a recycled holder would also keep writing typed text into the
            // earlier product. The text is set before the new watcher is attached, so restoring
            // Return_Desc does not itself call updateComment.
            if (holder.returnReasonRemark.getTag() instanceof TextWatcher)
                holder.returnReasonRemark.removeTextChangedListener((TextWatcher) holder.returnReasonRemark.getTag());
            holder.returnReasonRemark.setText("");
            if (isNonEmptyStr(product.getReturn_Desc()))
                holder.returnReasonRemark.setText(product.getReturn_Desc());

            TextWatcher remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every keystroke copies the full text into the product and reports it, so the
                    // listener sees each intermediate value.
                    product.setReturn_Desc(s.toString());
                    mOrderListener.updateComment(product);
                }
            };
            holder.returnReasonRemark.addTextChangedListener(remarkWatcher);
            holder.returnReasonRemark.setTag(remarkWatcher);
        }
        // Tapping the name behaves exactly like tapping the image.
        holder.name.setOnClickListener(v -> holder.productImage.performClick());

        // Each tap builds a new untitled dialog whose header shows the product name and whose
        // close button dismisses it. The full-size image uses the same loading rules as the
        // thumbnail.
        holder.productImage.setOnClickListener(v -> {
            Dialog builder = new Dialog(mContext);
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.setContentView(R.layout.dialog_view_image);
            builder.show();

            TextView linkString = builder.findViewById(R.id.link_string);
            linkString.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_youtube, 0, 0, 0);
            ((TextView) builder.findViewById(R.id.header)).setText(product.getProduct_Name());
            builder.findViewById(R.id.close).setOnClickListener(vi -> builder.dismiss());
            setUpImage((ImageView) builder.findViewById(R.id.full_img), product);
        });

        // handle add/remove buttons
        holder.add.setEnabled(variantBean == null || variantBean.getInHand() < remainingQuantity);
        holder.add.setOnClickListener(v -> {
            holder.add.setEnabled(false); // for multiple times tap, don't allow multiple add.
            // The row is re-bound after the single unit is added, which recomputes from the new
            // selected quantity whether add stays enabled.
            mOrderListener.addProduct(product, 1, 0, "");
            notifyItemChanged(position);
        });

        // Company and model lines are always hidden here; the description line is reused for
        // free-quantity text.
        holder.companyName.setVisibility(GONE);
        holder.modelNumber.setVisibility(GONE);
        holder.description.setVisibility(GONE);
        try {
            // A null or non-numeric Freeqty throws, is caught, and leaves the description hidden.
            // Freeqty '2' with FreeUnitType '2 Pcs' and FreeWeightMeasure '500 g' gives '2 Pcs
            // (500 g) Free SKU's Including.', and a quantity of 1 uses the singular wording.
            int freeQty = Integer.parseInt(product.getFreeqty());
            if (freeQty > 0) {
                StringBuilder freeText = new StringBuilder().append(product.getFreeUnitType());
                if (isNonEmptyStr(product.getFreeWeightMeasure()))
                    freeText.append(" ").append("(").append(product.getFreeWeightMeasure()).append(")");
                if (freeQty > 1)
                    freeText.append(" ").append("Free SKU's Including.");
                else
                    freeText.append(" ").append("Free SKU Including.");
                holder.description.setText(freeText.toString());
                holder.description.setVisibility(VISIBLE);
                holder.description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_description_20, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The checked state was set from the listener's bean above, so this section shows only for
        // selected products.
        holder.relativeLayoutCheckBox.setVisibility(GONE);
        if (holder.check_box.isChecked())
            holder.relativeLayoutCheckBox.setVisibility(VISIBLE);
        // Remove passes true as isEditVisible and the product's Op1 as the key.
        holder.remove.setOnClickListener(v -> {
            mOrderListener.removeProduct(product, true, product.getOp1());
            notifyItemChanged(position);
        });
        // The click has already toggled the box, so isChecked gives the new state. A split row
        // (Op1 and Op5 both set and different, ignoring case, with Freeqty above 0) adds per key
        // when in-hand types are loaded. Otherwise receiving adds the full target quantity with
        // op4 1, and returns add one unit with op4 0. For example, target 12 while receiving sends
        // addProduct(product, 12, 1, '').
        holder.check_box.setOnClickListener(v -> {
            if (holder.check_box.isChecked()) {
                if (isNonEmptyStr(product.getOp5()) && isNonEmptyStr(product.getOp1()) && !product.getOp1().equalsIgnoreCase(product.getOp5()) && isNonEmptyStr(product.getFreeqty()) && Integer.parseInt(product.getFreeqty()) > 0) {
                    if (inventoryInHandTypeArrayList != null && inventoryInHandTypeArrayList.size() > 0)
                        performGodownReceiving(product, holder);
                    else {
                        if (!isReturn)
                            mOrderListener.addProduct(product, product.getTargetQuantity(), 1, "");
                        else
                            mOrderListener.addProduct(product, 1, 0, "");
                    }
                } else {
                    if (!isReturn)
                        mOrderListener.addProduct(product, product.getTargetQuantity(), 1, "");
                    else
                        mOrderListener.addProduct(product, 1, 0, "");
                }
            } else {
                // Unchecking applies the same split test. The plain path removes with
                // isEditVisible false under the Op1 key.
                if (isNonEmptyStr(product.getOp5()) && isNonEmptyStr(product.getOp1()) && !product.getOp1().equalsIgnoreCase(product.getOp5()) && isNonEmptyStr(product.getFreeqty()) && Integer.parseInt(product.getFreeqty()) > 0) {
                    if (inventoryInHandTypeArrayList != null && inventoryInHandTypeArrayList.size() > 0)
                        performGodownReceivingRemove(product, holder);
                    else
                        mOrderListener.removeProduct(product, false, product.getOp1());
                } else {
                    mOrderListener.removeProduct(product, false, product.getOp1());
                }
            }
            // Re-binding reads the listener's new state, and that state decides the final check
            // box, buttons and per-key rows.
            notifyItemChanged(position);
        });

        // Every bind starts with all per-key sections hidden; only the split-row branch at the end
        // of this method shows any of them again.
        holder.c1AddRemoveLayout.setVisibility(GONE);
        holder.c2AddRemoveLayout.setVisibility(GONE);
        holder.c3AddRemoveLayout.setVisibility(GONE);
        holder.c4AddRemoveLayout.setVisibility(GONE);
        holder.c5AddRemoveLayout.setVisibility(GONE);
        holder.c1Layout.setVisibility(GONE);
        holder.c2Layout.setVisibility(GONE);
        holder.c3Layout.setVisibility(GONE);
        holder.c4Layout.setVisibility(GONE);
        holder.c5Layout.setVisibility(GONE);
        holder.inHandLayout.setVisibility(GONE);
        holder.c1.setVisibility(GONE);
        holder.c2.setVisibility(GONE);
        holder.c3.setVisibility(GONE);
        holder.c4.setVisibility(GONE);
        holder.c5.setVisibility(GONE);
        holder.inventoryInHandTypeCard.setVisibility(GONE);
        holder.startEndLayout.setVisibility(VISIBLE);

        holder.batchDescription.setVisibility(GONE);
        // Batch and expiry share one text view, joined by a newline when both exist. If getMMMyyyy
        // fails on the date, the exception is caught and the batch line, if any, is still shown.
        StringBuilder batchDescription = new StringBuilder();
        if (isNonEmptyStr(product.getBatchNo())) {
            batchDescription.append("Batch No. : ").append(product.getBatchNo());
        }
        try {
            if (isNonEmptyStr(product.getExpiryDate())) {
                if (batchDescription.length() > 0) batchDescription.append("\n");
                String expiryDateString = getMMMyyyy(product.getExpiryDate());
                batchDescription.append("Expiry Date : ").append(expiryDateString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (batchDescription.length() > 0) {
            holder.batchDescription.setVisibility(VISIBLE);
            holder.batchDescription.setText(batchDescription.toString());
        }
        // The per-key view appears only for a selected split row with in-hand types loaded, and it
        // replaces startEndLayout. The arrow toggles the type list: rotation 0 counts as
        // collapsed, so a tap rotates it to 180 and shows the list, and the next tap reverses
        // both.
        if (holder.check_box.isChecked() && isNonEmptyStr(product.getOp5()) && isNonEmptyStr(product.getOp1()) && !product.getOp1().equalsIgnoreCase(product.getOp5()) && isNonEmptyStr(product.getFreeqty()) && Integer.parseInt(product.getFreeqty()) > 0) {
            if (inventoryInHandTypeArrayList != null && inventoryInHandTypeArrayList.size() > 0) {
                holder.startEndLayout.setVisibility(GONE);
                holder.inventoryInHandTypeLayout.setVisibility(VISIBLE);
                holder.inventoryInHandTypeCard.setVisibility(VISIBLE);
                showInHandInventoryType(holder, product);
                showInventoryRelativeLayout(holder, product, variantBean);
                holder.inventoryUpDown.setOnClickListener(v -> {
                    if (holder.inventoryUpDown.getRotation() == 0) {
                        holder.inventoryUpDown.setRotation(180);
                        holder.inventoryInHandTypeLayout.setVisibility(VISIBLE);
                    } else {
                        holder.inventoryUpDown.setRotation(0);
                        holder.inventoryInHandTypeLayout.setVisibility(GONE);
                    }
                });
            }
        }
    }

    /**
     * Adds the ordered Quantity under the Op1 key and the Freeqty under the Op5 key, one listener
     * call each, matching keys without regard to case. Op1 'C2', Op5 'c4', Quantity '6' and
     * Freeqty '1' while receiving give addProduct(p, 6, 1, 'c2') and then addProduct(p, 1, 1,
     * 'c4'). In return mode each call becomes a single unit with op4 0. A key outside c1 to c5
     * skips its call, and the caller's re-bind hides these layouts again before deciding what to
     * show.
     */
    private void performGodownReceiving(OrderProductEntity getProduct, ProductViewHolder holder) {
        switch (getProduct.getOp1().toLowerCase()) {
            case "c1":
                holder.c1AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.addProduct(getProduct, Integer.parseInt(getProduct.getQuantity()), 1, "c1");
                else
                    mOrderListener.addProduct(getProduct, 1, 0, "c1");
                break;
            case "c2":
                holder.c2AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.addProduct(getProduct, Integer.parseInt(getProduct.getQuantity()), 1, "c2");
                else
                    mOrderListener.addProduct(getProduct, 1, 0, "c2");
                break;
            case "c3":
                holder.c3AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.addProduct(getProduct, Integer.parseInt(getProduct.getQuantity()), 1, "c3");
                else
                    mOrderListener.addProduct(getProduct, 1, 0, "c3");
                break;
            case "c4":
                holder.c4AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.addProduct(getProduct, Integer.parseInt(getProduct.getQuantity()), 1, "c4");
                else
                    mOrderListener.addProduct(getProduct, 1, 0, "c4");
                break;
            case "c5":
                holder.c5AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.addProduct(getProduct, Integer.parseInt(getProduct.getQuantity()), 1, "c5");
                else
                    mOrderListener.addProduct(getProduct, 1, 0, "c5");
                break;
        }
        switch (getProduct.getOp5().toLowerCase()) {
            case "c1":
                holder.c1AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.addProduct(getProduct, Integer.parseInt(getProduct.getFreeqty()), 1, "c1");
                else
                    mOrderListener.addProduct(getProduct, 1, 0, "c1");
                break;
            case "c2":
                holder.c2AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.addProduct(getProduct, Integer.parseInt(getProduct.getFreeqty()), 1, "c2");
                else
                    mOrderListener.addProduct(getProduct, 1, 0, "c2");
                break;
            case "c3":
                holder.c3AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.addProduct(getProduct, Integer.parseInt(getProduct.getFreeqty()), 1, "c3");
                else
                    mOrderListener.addProduct(getProduct, 1, 0, "c3");
                break;
            case "c4":
                holder.c4AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.addProduct(getProduct, Integer.parseInt(getProduct.getFreeqty()), 1, "c4");
                else
                    mOrderListener.addProduct(getProduct, 1, 0, "c4");
                break;
            case "c5":
                holder.c5AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.addProduct(getProduct, Integer.parseInt(getProduct.getFreeqty()), 1, "c5");
                else
                    mOrderListener.addProduct(getProduct, 1, 0, "c5");
                break;
        }

    }

    /**
     * Removes the selection under both the Op1 key and the Op5 key with isEditVisible false, using
     * the same call in receiving and return mode. The check-box caller tests that Op1 and Op5 are
     * non-empty before calling, so both lowercase calls have a value.
     */
    private void performGodownReceivingRemove(OrderProductEntity getProduct, ProductViewHolder holder) {
        switch (getProduct.getOp1().toLowerCase()) {
            case "c1":
                holder.c1AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.removeProduct(getProduct, false, "c1");
                else
                    mOrderListener.removeProduct(getProduct, false, "c1");
                break;
            case "c2":
                holder.c2AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.removeProduct(getProduct, false, "c2");
                else
                    mOrderListener.removeProduct(getProduct, false, "c2");
                break;
            case "c3":
                holder.c3AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.removeProduct(getProduct, false, "c3");
                else
                    mOrderListener.removeProduct(getProduct, false, "c3");
                break;
            case "c4":
                holder.c4AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.removeProduct(getProduct, false, "c4");
                else
                    mOrderListener.removeProduct(getProduct, false, "c4");
                break;
            case "c5":
                holder.c5AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.removeProduct(getProduct, false, "c5");
                else
                    mOrderListener.removeProduct(getProduct, false, "c5");
                break;
        }
        switch (getProduct.getOp5().toLowerCase()) {
            case "c1":
                holder.c1AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.removeProduct(getProduct, false, "c1");
                else
                    mOrderListener.removeProduct(getProduct, false, "c1");
                break;
            case "c2":
                holder.c2AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.removeProduct(getProduct, false, "c2");
                else
                    mOrderListener.removeProduct(getProduct, false, "c2");
                break;
            case "c3":
                holder.c3AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.removeProduct(getProduct, false, "c3");
                else
                    mOrderListener.removeProduct(getProduct, false, "c3");
                break;
            case "c4":
                holder.c4AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.removeProduct(getProduct, false, "c4");
                else
                    mOrderListener.removeProduct(getProduct, false, "c4");
                break;
            case "c5":
                holder.c5AddRemoveLayout.setVisibility(VISIBLE);
                if (!isReturn)
                    mOrderListener.removeProduct(getProduct, false, "c5");
                else
                    mOrderListener.removeProduct(getProduct, false, "c5");
                break;
        }
    }

    /**
     * Loads the product URL scaled to 256 by 256, showing the placeholder while loading and on
     * failure. Without a URL the placeholder drawable itself is loaded, which also replaces any
     * image a recycled view still holds. Loader exceptions are printed and ignored.
     */
    protected void setUpImage(ImageView target, OrderProductEntity product) {
        try {
            if (isNonEmptyStr(product.getFileUrl())) {
                Picasso.get().load(product.getFileUrl()).resize(256, 256).error(R.drawable.dummy_product).placeholder(R.drawable.dummy_product).into(target);
            } else {
                Picasso.get().load(R.drawable.dummy_product).error(R.drawable.dummy_product).placeholder(R.drawable.dummy_product).into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back presses and outside taps cannot close the dialog; only cancel or a successful submit
     * does. The digits-only value is sent as a quantity with op4 1 and the given key string, so
     * typing 07 sends 7, and then the row at adapterPosition is re-bound. An empty field shows a
     * toast and keeps the dialog open.
     */
    protected void showPopupEditQuantity(final Context mContext, final OrderProductEntity orderProduct, final String qty, final int adapterPosition, String mrp) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        dialog.setCancelable(false);
        dialog.show();

        final EditText et_quantity = dialog.findViewById(R.id.et_quantity);
        et_quantity.setCursorVisible(true);
        // toggleSoftInput flips the current keyboard state, so it shows the keyboard only if the
        // keyboard was hidden when the dialog opened.
        showSoftKeyboard(mContext);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        et_quantity.setText(qty);

        et_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);

        Button submit = dialog.findViewById(R.id.submit);
        cancel.setOnClickListener(view -> {
            hideSoftKeyboard(view);
            dialog.dismiss();
        });

        submit.setOnClickListener(view -> {
            if (isNonEmptyStr(et_quantity)) {
                String enteredQty = et_quantity.getText().toString();
                mOrderListener.addProduct(orderProduct, Integer.parseInt(enteredQty), 1, mrp);
                notifyItemChanged(adapterPosition);
                hideSoftKeyboard(view);
                dialog.dismiss();
            } else {
                showToast(mContext, R.string.enter_quantity);
            }
        });
    }

    /**
     * Hides the keyboard for the window the passed view belongs to; both dialog buttons pass
     * themselves.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public int getItemCount() {
        // Counts the displayed rows, which may be a filter result.
        return mProducts.size();
    }

    /**
     * Replaces only the filter snapshot and leaves the displayed list untouched. New rows appear
     * after the next filter pass, while the notify just redraws the current list.
     */
    public void notifyDataSetChanged(ArrayList<OrderProductEntity> products) {
        this.tempProducts = new ArrayList<>(products);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<OrderProductEntity> filteredList = new ArrayList<>();

                if (charString.isEmpty()) {
                    filteredList.addAll(tempProducts);
                } else {
                    for (OrderProductEntity row : tempProducts) {
                        if (charString.equalsIgnoreCase("done_item") || charString.equalsIgnoreCase("pending_item")) {
                            String getQtyReceived = row.getQuantityReceived();
                            if (isEmptyStr(getQtyReceived)) {
                                getQtyReceived = "0";
                            }
                            int qtyReceived = Integer.parseInt(getQtyReceived);

                            if (charString.equalsIgnoreCase("pending_item")) {
                                if (qtyReceived == 0) {
                                    filteredList.add(row);
                                }
                            } else if (charString.equalsIgnoreCase("done_item")) {
                                if (qtyReceived != 0) {
                                    filteredList.add(row);
                                }
                            }
                        } else if (row != null && row.toString().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mProducts.clear();
                mProducts.addAll((ArrayList<OrderProductEntity>) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The screen implements this and owns all selection state. In the shown calls, op4 is 1 when a
     * full or typed quantity is set and 0 for single-unit steps, and the last string is '' or a
     * key c1 to c5. The adapter treats a null result from getPurchaseQuantity as nothing selected.
     */
    public interface OrderListenerInventory {
        void addProduct(OrderProductEntity orderProduct, int qty, int op4, String mrp);

        void removeProduct(OrderProductEntity orderProduct, boolean isEditVisible, String mrp);

        InventoryProductVariantBean getPurchaseQuantity(OrderProductEntity orderProduct);

        void updateComment(OrderProductEntity product);
    }

    /**
     * Labels the per-key rows from the in-hand type list: each entry's getDbFeild picks label c1
     * to c5, and an isRequired of 'true', in any case, appends a red asterisk as HTML for
     * Html.fromHtml to render. Entries with other keys are ignored, and a later entry with the
     * same key overwrites the label.
     */
    private void showInHandInventoryType(ProductViewHolder holder, OrderProductEntity product) {
        for (DynamicFormContent inventoryType : inventoryInHandTypeArrayList) {
            String name = inventoryType.getDisplayName();
            switch (inventoryType.getDbFeild().toLowerCase()) {
                case "c1":
                    if (isNonEmptyStr(inventoryType.getIsRequired()) && inventoryType.getIsRequired().equalsIgnoreCase("true")) {
                        name += "<font color='#ff0000'> *</font>";
                    }
                    holder.c1Label.setText(Html.fromHtml(name));
                    break;
                case "c2":
                    if (isNonEmptyStr(inventoryType.getIsRequired()) && inventoryType.getIsRequired().equalsIgnoreCase("true")) {
                        name += "<font color='#ff0000'> *</font>";
                    }
                    holder.c2Label.setText(Html.fromHtml(name));
                    break;
                case "c3":
                    if (isNonEmptyStr(inventoryType.getIsRequired()) && inventoryType.getIsRequired().equalsIgnoreCase("true")) {
                        name += "<font color='#ff0000'> *</font>";
                    }
                    holder.c3Label.setText(Html.fromHtml(name));
                    break;
                case "c4":
                    if (isNonEmptyStr(inventoryType.getIsRequired()) && inventoryType.getIsRequired().equalsIgnoreCase("true")) {
                        name += "<font color='#ff0000'> *</font>";
                    }
                    holder.c4Label.setText(Html.fromHtml(name));
                    break;
                case "c5":
                    if (isNonEmptyStr(inventoryType.getIsRequired()) && inventoryType.getIsRequired().equalsIgnoreCase("true")) {
                        name += "<font color='#ff0000'> *</font>";
                    }
                    holder.c5Label.setText(Html.fromHtml(name));
                    break;
            }

        }
    }

    /**
     * Needs at least two in-hand types. Shows the row for the Op1 key and the row for the Op5 key,
     * each filled from the bean's matching getC1 to getC5, or '0' when nothing is selected. Add
     * and remove change one unit under that key and then redraw the whole list rather than one
     * row. The typed dialog's position is found with indexOf at tap time, so it follows the row's
     * current place in the displayed list.
     */
    private void showInventoryRelativeLayout(final ProductViewHolder holder, OrderProductEntity product, InventoryProductVariantBean variantBean) {
        if (inventoryInHandTypeArrayList != null && inventoryInHandTypeArrayList.size() > 1) {
            if (product.getOp1().equalsIgnoreCase("c1")) {
                holder.c1AddRemoveLayout.setVisibility(View.VISIBLE);
                holder.c1Layout.setVisibility(VISIBLE);
                holder.productQuantityC1.setText("0");
                if (variantBean != null)
                    holder.productQuantityC1.setText(String.valueOf(variantBean.getC1()));
                holder.productQuantityC1.setOnClickListener(v -> showPopupEditQuantity(mContext, product, holder.productQuantityC1.getText().toString(), mProducts.indexOf(product), "c1"));
                holder.addC1.setOnClickListener(view -> {
                    mOrderListener.addProduct(product, 1, 0, "c1");
                    notifyDataSetChanged();
                });
                holder.removeC1.setOnClickListener(view -> {
                    mOrderListener.removeProduct(product, true, "c1");
                    notifyDataSetChanged();
                });
            } else if (product.getOp1().equalsIgnoreCase("c2")) {
                holder.c2AddRemoveLayout.setVisibility(View.VISIBLE);
                holder.c2Layout.setVisibility(VISIBLE);
                holder.productQuantityC2.setText("0");
                if (variantBean != null)
                    holder.productQuantityC2.setText(String.valueOf(variantBean.getC2()));
                holder.productQuantityC2.setOnClickListener(v -> showPopupEditQuantity(mContext, product, holder.productQuantityC2.getText().toString(), mProducts.indexOf(product), "c2"));
                holder.addC2.setOnClickListener(view -> {
                    mOrderListener.addProduct(product, 1, 0, "c2");
                    notifyDataSetChanged();
                });
                holder.removeC2.setOnClickListener(view -> {
                    mOrderListener.removeProduct(product, true, "c2");
                    notifyDataSetChanged();
                });
            } else if (product.getOp1().equalsIgnoreCase("c3")) {
                holder.c3AddRemoveLayout.setVisibility(View.VISIBLE);
                holder.c3Layout.setVisibility(VISIBLE);
                holder.productQuantityC3.setText("0");
                if (variantBean != null)
                    holder.productQuantityC3.setText(String.valueOf(variantBean.getC3()));
                holder.productQuantityC3.setOnClickListener(v -> showPopupEditQuantity(mContext, product, holder.productQuantityC3.getText().toString(), mProducts.indexOf(product), "c3"));
                holder.addC3.setOnClickListener(view -> {
                    mOrderListener.addProduct(product, 1, 0, "c3");
                    notifyDataSetChanged();
                });
                holder.removeC3.setOnClickListener(view -> {
                    mOrderListener.removeProduct(product, true, "c3");
                    notifyDataSetChanged();
                });
            } else if (product.getOp1().equalsIgnoreCase("c4")) {
                holder.c4AddRemoveLayout.setVisibility(View.VISIBLE);
                holder.c4Layout.setVisibility(VISIBLE);
                holder.productQuantityC4.setText("0");
                if (variantBean != null)
                    holder.productQuantityC4.setText(String.valueOf(variantBean.getC4()));
                holder.productQuantityC4.setOnClickListener(v -> showPopupEditQuantity(mContext, product, holder.productQuantityC4.getText().toString(), mProducts.indexOf(product), "c4"));
                holder.addC4.setOnClickListener(view -> {
                    mOrderListener.addProduct(product, 1, 0, "c4");
                    notifyDataSetChanged();
                });
                holder.removeC4.setOnClickListener(view -> {
                    mOrderListener.removeProduct(product, true, "c4");
                    notifyDataSetChanged();
                });
            } else if (product.getOp1().equalsIgnoreCase("c5")) {
                holder.c5AddRemoveLayout.setVisibility(View.VISIBLE);
                holder.c5Layout.setVisibility(VISIBLE);
                holder.productQuantityC5.setText("0");
                if (variantBean != null)
                    holder.productQuantityC5.setText(String.valueOf(variantBean.getC5()));
                holder.productQuantityC5.setOnClickListener(v -> showPopupEditQuantity(mContext, product, holder.productQuantityC5.getText().toString(), mProducts.indexOf(product), "c5"));
                holder.addC5.setOnClickListener(view -> {
                    mOrderListener.addProduct(product, 1, 0, "c5");
                    notifyDataSetChanged();
                });
                holder.removeC5.setOnClickListener(view -> {
                    mOrderListener.removeProduct(product, true, "c5");
                    notifyDataSetChanged();
                });
            }

            // The Op5 key gets the same setup as the Op1 key. The split-row test before this call
            // requires the two keys to differ, so two different key rows are shown.
            if (product.getOp5().equalsIgnoreCase("c1")) {
                holder.c1AddRemoveLayout.setVisibility(View.VISIBLE);
                holder.c1Layout.setVisibility(VISIBLE);
                holder.productQuantityC1.setText("0");
                if (variantBean != null)
                    holder.productQuantityC1.setText(String.valueOf(variantBean.getC1()));
                holder.productQuantityC1.setOnClickListener(v -> showPopupEditQuantity(mContext, product, holder.productQuantityC1.getText().toString(), mProducts.indexOf(product), "c1"));
                holder.addC1.setOnClickListener(view -> {
                    mOrderListener.addProduct(product, 1, 0, "c1");
                    notifyDataSetChanged();
                });
                holder.removeC1.setOnClickListener(view -> {
                    mOrderListener.removeProduct(product, true, "c1");
                    notifyDataSetChanged();
                });
            } else if (product.getOp5().equalsIgnoreCase("c2")) {
                holder.c2AddRemoveLayout.setVisibility(View.VISIBLE);
                holder.c2Layout.setVisibility(VISIBLE);
                holder.productQuantityC2.setText("0");
                if (variantBean != null)
                    holder.productQuantityC2.setText(String.valueOf(variantBean.getC2()));
                holder.productQuantityC2.setOnClickListener(v -> showPopupEditQuantity(mContext, product, holder.productQuantityC2.getText().toString(), mProducts.indexOf(product), "c2"));
                holder.addC2.setOnClickListener(view -> {
                    mOrderListener.addProduct(product, 1, 0, "c2");
                    notifyDataSetChanged();
                });
                holder.removeC2.setOnClickListener(view -> {
                    mOrderListener.removeProduct(product, true, "c2");
                    notifyDataSetChanged();
                });
            } else if (product.getOp5().equalsIgnoreCase("c3")) {
                holder.c3AddRemoveLayout.setVisibility(View.VISIBLE);
                holder.c3Layout.setVisibility(VISIBLE);
                holder.productQuantityC3.setText("0");
                if (variantBean != null)
                    holder.productQuantityC3.setText(String.valueOf(variantBean.getC3()));
                holder.productQuantityC3.setOnClickListener(v -> showPopupEditQuantity(mContext, product, holder.productQuantityC3.getText().toString(), mProducts.indexOf(product), "c3"));
                holder.addC3.setOnClickListener(view -> {
                    mOrderListener.addProduct(product, 1, 0, "c3");
                    notifyDataSetChanged();
                });
                holder.removeC3.setOnClickListener(view -> {
                    mOrderListener.removeProduct(product, true, "c3");
                    notifyDataSetChanged();
                });
            } else if (product.getOp5().equalsIgnoreCase("c4")) {
                holder.c4AddRemoveLayout.setVisibility(View.VISIBLE);
                holder.c4Layout.setVisibility(VISIBLE);
                holder.productQuantityC4.setText("0");
                if (variantBean != null)
                    holder.productQuantityC4.setText(String.valueOf(variantBean.getC4()));
                holder.productQuantityC4.setOnClickListener(v -> showPopupEditQuantity(mContext, product, holder.productQuantityC4.getText().toString(), mProducts.indexOf(product), "c4"));
                holder.addC4.setOnClickListener(view -> {
                    mOrderListener.addProduct(product, 1, 0, "c4");
                    notifyDataSetChanged();
                });
                holder.removeC4.setOnClickListener(view -> {
                    mOrderListener.removeProduct(product, true, "c4");
                    notifyDataSetChanged();
                });
            } else if (product.getOp5().equalsIgnoreCase("c5")) {
                holder.c5AddRemoveLayout.setVisibility(View.VISIBLE);
                holder.c5Layout.setVisibility(VISIBLE);
                holder.productQuantityC5.setText("0");
                if (variantBean != null)
                    holder.productQuantityC5.setText(String.valueOf(variantBean.getC5()));
                holder.productQuantityC5.setOnClickListener(v -> showPopupEditQuantity(mContext, product, holder.productQuantityC5.getText().toString(), mProducts.indexOf(product), "c5"));
                holder.addC5.setOnClickListener(view -> {
                    mOrderListener.addProduct(product, 1, 0, "c5");
                    notifyDataSetChanged();
                });
                holder.removeC5.setOnClickListener(view -> {
                    mOrderListener.removeProduct(product, true, "c5");
                    notifyDataSetChanged();
                });
            }
            // The in-hand count starts hidden and is shown only when the in-hand row is visible
            // and a selection exists.
            holder.productQuantityInHand.setVisibility(GONE);
            if (holder.inHandLayout.getVisibility() == VISIBLE) {
                holder.inHandAddRemoveLayout.setVisibility(GONE);
                holder.productQuantityInHand.setText("0");
                if (variantBean != null) {
                    holder.productQuantityInHand.setVisibility(VISIBLE);
                    holder.productQuantityInHand.setText(String.valueOf(variantBean.getInHand()));
                }
            }
        }
    }
}
