/*
 * Lists OrderProductEntity rows for an order so the user can choose a quantity for each product
 * with the +/− buttons, a checkbox or a typed-quantity dialog. In return mode the counts are
 * returned-against-received instead of received-against-target. The adapter stores no quantities
 * itself: every change goes to the OrderListenerInventory, and each bind reads getPurchaseQuantity
 * back to set the count, the checkbox and the button states. mProducts holds the rows on screen,
 * while tempProducts is the snapshot the Filter searches; publishResults refills mProducts in
 * place from that snapshot. In return mode the reason choices load from GeneralDao at
 * construction, and reason or remark edits are written onto the entity and reported through
 * updateComment.
 */
package com.eltatia.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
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
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OrderWiseInventoryAdapter extends RecyclerView.Adapter<ProductViewHolder> implements Filterable {

    /**
     * This list stays empty unless isReturn is set. When the DAO returns values, a prompt is
     * inserted at index 0, so real reasons start at index 1.
     */
    private final List<String> returnReasonList = new ArrayList<>();
    private final Context mContext;
    /**
     * This is the caller's list and holds the rows on screen. publishResults clears and refills
     * it, so the caller's list changes too.
     */
    private final ArrayList<OrderProductEntity> mProducts;
    /**
     * This snapshot is taken here and in notifyDataSetChanged(ArrayList). The filter searches only
     * this copy, never the rows currently shown.
     */
    private ArrayList<OrderProductEntity> tempProducts;
    private final OrderListenerInventory mOrderListener;
    private final boolean isDescriptionEnable;
    private final GeneralDao generalDao;
    private final boolean isReturn;


    public OrderWiseInventoryAdapter(Context mContext, ArrayList<OrderProductEntity> products, OrderListenerInventory orderListener, boolean isDescriptionEnable, boolean isReturn) {
        this.mContext = mContext;
        mProducts = products;
        this.tempProducts = new ArrayList<>(mProducts);
        this.mOrderListener = orderListener;
        this.isDescriptionEnable = isDescriptionEnable;
        this.isReturn = isReturn;
        generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
        if (isReturn) {
            returnReasonList.addAll(generalDao.getGeneralValueDataList("ReturnProductIssue"));
            if (returnReasonList.size() > 0) {
                returnReasonList.add(0, "Select Return Reason");
            }
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.product_list_item, viewGroup, false);

        return new ProductViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ProductViewHolder viewHolder, final int position) {

        final OrderProductEntity product = mProducts.get(position);

        // The name is built as "Product-Variant". A product with no name but with a variant shows
        // "-Variant".
        StringBuilder sb = new StringBuilder();

        if (CRMStringUtil.isNonEmptyStr(product.getProduct_Name())) {
            sb.append(product.getProduct_Name());
        }
        if (CRMStringUtil.isNonEmptyStr(product.getVariant_Name())) {
            sb.append("-");
            sb.append(product.getVariant_Name());
        }

        viewHolder.name.setText(sb.toString());
        if (CRMStringUtil.isNonEmptyStr(product.getPrimaryMrpValue())) {
            String rs = CRMStringUtil.getCurrency(mContext);
            String price = rs + " " + CRMStringUtil.getValue(product.getPrimaryMrpValue());
            // The "Landing price" prefix is added only when the currency symbol matches the
            // R.string.rs text. Any other currency shows the bare price.
            if (rs.equalsIgnoreCase(CRMStringUtil.getString(mContext, R.string.rs))) {
                viewHolder.primaryProductPrice.setText("Landing price " + price);
            } else {
                viewHolder.primaryProductPrice.setText(price);
            }
        }
        // The unit line is hidden first and shown only if a unit type exists, because holders are
        // reused across products.
        viewHolder.unitTypeDescription.setVisibility(View.GONE);

        if (CRMStringUtil.isNonEmptyStr(product.getUnitType())) {
            viewHolder.unitTypeDescription.setVisibility(View.VISIBLE);
            viewHolder.unitTypeDescription.setText(product.getUnitType());
            viewHolder.unitTypeDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_carton_box, 0, 0, 0);
        }

        viewHolder.check_box.setVisibility(View.VISIBLE);
        viewHolder.add.setVisibility(View.VISIBLE);
        viewHolder.remove.setVisibility(View.VISIBLE);
        viewHolder.editStockIn.setVisibility(View.GONE);
        // For company id "183" the +/− buttons are hidden, which leaves the checkbox and the
        // quantity dialog as the only inputs.
        if (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("183")) {
            viewHolder.add.setVisibility(View.INVISIBLE);
            viewHolder.remove.setVisibility(View.INVISIBLE);
        }
        viewHolder.quantity.setOnClickListener(v -> {
            showPopupEditQuantity(mContext, product, viewHolder.quantity.getText().toString(), position);
        });

        viewHolder.inHandValueWithOutChecked.setVisibility(View.VISIBLE);
        viewHolder.inHandValueWithOutChecked.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn));

        // Normal mode: the limit is target minus received, and the label reads "received /
        // target". For example, target 10 and received 4 give "4 / 10" with a limit of 6. A limit
        // of 0 hides the checkbox, and a non-numeric count makes parseInt throw.
        int productInHandQty = product.getTargetQuantity();
        int inHandValue;
        if (!isReturn) {
            String quantityReceived = product.getQuantityReceived();
            if (CRMStringUtil.isEmptyStr(quantityReceived)) {
                quantityReceived = "0";
            }
            inHandValue = productInHandQty - Integer.parseInt(quantityReceived);
            String inHandText = quantityReceived + " / " + productInHandQty;
            viewHolder.inHandValueWithOutChecked.setText(inHandText);
            if (inHandValue == 0) {
                viewHolder.check_box.setVisibility(View.INVISIBLE);
            }
        } else {
            // Return mode: the limit is received minus already returned, and the label reads
            // "returned / received". For example, received 5 and returned 2 give "2 / 5" with a
            // limit of 3. Nothing received, or nothing left to return, hides the checkbox.
            String returnQuantity = product.getReturn_Quantity();
            if (CRMStringUtil.isEmptyStr(returnQuantity)) {
                returnQuantity = "0";
            }
            String quantityReceived = product.getQuantityReceived();
            if (CRMStringUtil.isEmptyStr(quantityReceived)) {
                quantityReceived = "0";
            }
            int qtyReceived = Integer.parseInt(quantityReceived);
            inHandValue = qtyReceived - Integer.parseInt(returnQuantity);
            String inHandText = returnQuantity + " / " + qtyReceived;
            viewHolder.inHandValueWithOutChecked.setText(inHandText);
            if (qtyReceived == 0 || inHandValue == 0) {
                viewHolder.check_box.setVisibility(View.INVISIBLE);
            }
        }


        viewHolder.add.setEnabled(mOrderListener.getPurchaseQuantity(product) < inHandValue);
        viewHolder.remove.setEnabled(mOrderListener.getPurchaseQuantity(product) != 0);
        // A nonzero quantity from the listener shows the number and ticks the checkbox. The tick
        // state then decides further down whether relativeLayoutCheckBox is shown.
        if (mOrderListener.getPurchaseQuantity(product) != 0) {
            viewHolder.quantity.setText(String.valueOf(mOrderListener.getPurchaseQuantity(product)));
            viewHolder.check_box.setChecked(true);
        } else {
            viewHolder.quantity.setText("0");
            viewHolder.check_box.setChecked(false);
        }
        setUpImage(viewHolder.productImage, product);

        viewHolder.returnCommentLayout.setVisibility(View.GONE);
        // The reason and remark area appears only in return mode once the listener reports a
        // quantity above 0.
        if (isReturn && mOrderListener.getPurchaseQuantity(product) > 0) {
            viewHolder.returnCommentLayout.setVisibility(View.VISIBLE);
            viewHolder.returnReasonRemark.setVisibility(View.VISIBLE);
            viewHolder.returnReasonSpinner.setVisibility(View.GONE);

            if (returnReasonList.size() > 0) {
                viewHolder.returnReasonSpinner.setVisibility(View.VISIBLE);
                ViewModelController.setUpAutoCompleteText(mContext, viewHolder.returnReasonSpinner, returnReasonList);
                if (CRMStringUtil.isNonEmptyStr(product.getReturn_Issue())) {
                    // This restores the saved reason. A value that is no longer in the list gives
                    // -1 and leaves the selection alone.
                    int indexPosition = returnReasonList.indexOf(product.getReturn_Issue());
                    if (indexPosition != -1) {
                        viewHolder.returnReasonSpinner.setSelection(indexPosition);
                    }
                }

                viewHolder.returnReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // Position 0 is the prompt entry, so choosing it never overwrites the
                        // stored reason.
                        if (pos != 0) {
                            product.setReturn_Issue(returnReasonList.get(pos));
                            mOrderListener.updateComment(product);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }

            // The previous bind's watcher is kept in the view tag. It is detached before setText,
            // or setting this product's text would write into the product bound earlier.
            if (viewHolder.returnReasonRemark.getTag() instanceof TextWatcher)
                viewHolder.returnReasonRemark.removeTextChangedListener((TextWatcher) viewHolder.returnReasonRemark.getTag());
            viewHolder.returnReasonRemark.setText("");
            if (CRMStringUtil.isNonEmptyStr(product.getReturn_Desc())) {
                viewHolder.returnReasonRemark.setText(product.getReturn_Desc());
            }

            TextWatcher remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    product.setReturn_Desc(s.toString());
                    mOrderListener.updateComment(product);
                }
            };
            // The watcher is stored in the tag so the next bind of this holder can detach it.
            viewHolder.returnReasonRemark.addTextChangedListener(remarkWatcher);
            viewHolder.returnReasonRemark.setTag(remarkWatcher);
        }

        // Tapping the name behaves like tapping the image.
        viewHolder.name.setOnClickListener(v -> {
            viewHolder.productImage.performClick();
        });

        // Opens a dialog with the product name as header and the product image, loaded through
        // setUpImage.
        viewHolder.productImage.setOnClickListener(v -> {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_view_image);
            dialog.show();
            ((TextView) dialog.findViewById(R.id.link_string)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_youtube, 0, 0, 0);
            ((TextView) dialog.findViewById(R.id.header)).setText(product.getProduct_Name());
            dialog.findViewById(R.id.close).setOnClickListener(v1 -> dialog.dismiss());
            ImageView fullImage = dialog.findViewById(R.id.full_img);
            setUpImage(fullImage, product);
        });

        viewHolder.add.setEnabled(true);
        // The button is disabled at once so a quick second tap cannot add twice before the rebind.
        // Each tap asks the listener for 1 more unit.
        viewHolder.add.setOnClickListener(v -> {
            viewHolder.add.setEnabled(false);
            mOrderListener.addProduct(product, 1, 0);
            notifyItemChanged(position);
        });

        viewHolder.companyName.setVisibility(View.GONE);
        viewHolder.modelNumber.setVisibility(View.GONE);
        viewHolder.description.setVisibility(View.GONE);
        // freeqty is parsed as an int, so a null or non-numeric value throws, is caught, and
        // leaves the description hidden. A value of 1 gives "1 Free SKU Including." and 3 gives "3
        // Free SKU's Including.".
        try {
            int freeQuantity = Integer.parseInt(product.getFreeqty());
            if (freeQuantity > 0) {
                String free = "";
                if (freeQuantity > 1) {
                    free = freeQuantity + " Free SKU's Including.";
                } else {
                    free = freeQuantity + " Free SKU Including.";
                }
                viewHolder.description.setText(free);
                viewHolder.description.setVisibility(View.VISIBLE);
                viewHolder.description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_description_20, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (viewHolder.check_box.isChecked()) {
            viewHolder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.relativeLayoutCheckBox.setVisibility(View.GONE);
        }

        // The − button passes true for isDescDecrement, while unticking the checkbox passes false.
        viewHolder.remove.setOnClickListener(v -> {
            mOrderListener.removeProduct(product, true);
            notifyItemChanged(position);
        });
        // Ticking in normal mode requests the full target quantity with 1 as the third argument.
        // In return mode it adds 1 with 0, like the + button.
        viewHolder.check_box.setOnClickListener(v -> {
            if (viewHolder.check_box.isChecked()) {
                if (!isReturn) {
                    mOrderListener.addProduct(product, product.getTargetQuantity(), 1);
                } else {
                    mOrderListener.addProduct(product, 1, 0);
                }
            } else {
                mOrderListener.removeProduct(product, false);
            }
            notifyItemChanged(position);

        });
    }

    /**
     * Loads the product URL resized to 256x256 with dummy_product as placeholder and error image.
     * With no URL it shows dummy_product directly, and load errors are caught and printed.
     */
    protected void setUpImage(ImageView targetImage, OrderProductEntity product) {

        try {
            if (CRMStringUtil.isNonEmptyStr(product.getFileUrl())) {

                Picasso.get()
                        .load(product.getFileUrl())
                        .resize(256, 256)
                        .error(R.drawable.dummy_product)
                        .placeholder(R.drawable.dummy_product)
                        .into(targetImage);
            } else {

                Picasso.get()
                        .load(R.drawable.dummy_product)
                        .error(R.drawable.dummy_product)
                        .placeholder(R.drawable.dummy_product)
                        .into(targetImage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it, so it closes only through the cancel
     * icon or a valid submit. It starts with the current quantity text and accepts digits only. An
     * empty field shows a toast, and a number too large for int makes parseInt throw.
     */
    protected void showPopupEditQuantity(final Context mContext, final OrderProductEntity product, final String option, final int position) {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        dialog.setCancelable(false);
        dialog.show();
        final EditText et_new_quantity = dialog.findViewById(R.id.et_quantity);
        et_new_quantity.setCursorVisible(true);
        showSoftKeyboard(mContext);
        final ImageView view = dialog.findViewById(R.id.iv_cancel);
        et_new_quantity.setText(option);
        et_new_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        final Button btnLogin = dialog.findViewById(R.id.submit);
        view.setOnClickListener(v -> {
            hideSoftKeyboard(v);
            dialog.dismiss();
        });
        btnLogin.setOnClickListener(v -> {
            if (CRMStringUtil.isNonEmptyStr(et_new_quantity)) {

                String quantity = et_new_quantity.getText().toString();
                mOrderListener.addProduct(product, Integer.parseInt(quantity), 1);
                notifyItemChanged(position);
                hideSoftKeyboard(v);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(mContext, R.string.enter_quantity);
            }
        });
    }

    public void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }

    public void showSoftKeyboard(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggles the keyboard open so it appears alongside the quantity field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    /**
     * Only the filter snapshot is replaced here, not mProducts. The new rows are searched on the
     * next filter run.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataSetChanged(ArrayList<OrderProductEntity> mAllProducts) {
        this.tempProducts = new ArrayList<>(mAllProducts);
        notifyDataSetChanged();

    }

    @Override
    public Filter getFilter() {
        // An empty query returns the whole snapshot. "pending_item" keeps products with received 0
        // and "done_item" keeps those with a nonzero received count, while any other text is a
        // case-insensitive substring match on the entity's toString().
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<OrderProductEntity> filteredList = new ArrayList<>();
                if (charString.isEmpty()) {
                    filteredList.addAll(tempProducts);
                } else {
                    for (OrderProductEntity orderProduct : tempProducts) {
                        if (charString.equalsIgnoreCase("done_item") || charString.equalsIgnoreCase("pending_item")) {
                            String quantityRecieved = orderProduct.getQuantityReceived();
                            if (CRMStringUtil.isEmptyStr(quantityRecieved)) {
                                quantityRecieved = "0";
                            }
                            int quantityRecievedCount = Integer.parseInt(quantityRecieved);
                            if (charString.equalsIgnoreCase("pending_item") && quantityRecievedCount == 0) {
                                filteredList.add(orderProduct);
                            } else if (charString.equalsIgnoreCase("done_item") && quantityRecievedCount != 0) {
                                filteredList.add(orderProduct);
                            }
                        } else {
                            if ((orderProduct != null) && (orderProduct.toString().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(orderProduct);
                            }
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @SuppressLint("WrongConstant")
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // The results are copied into mProducts in place, so the caller's list now holds
                // only the matches.
                mProducts.clear();
                mProducts.addAll((ArrayList<OrderProductEntity>) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The implementer owns the chosen quantities, and the adapter asks for them again on every
     * bind.
     */
    public interface OrderListenerInventory {
        void addProduct(OrderProductEntity product, int quantity, int position);

        void removeProduct(OrderProductEntity product, boolean isDescDecrement);

        int getPurchaseQuantity(OrderProductEntity product);

        void updateComment(OrderProductEntity product);
    }
}
