package com.eltatia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.adapters.ActivityWorkFlowDataAdapter;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AllScheme;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.CustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import java.util.ArrayList;
import java.util.List;

public class DialogUtil {



    /**
     * Builds the price-level summary for one product from its source and destination price levels
     * and shows it in the info dialog. If neither level has a stored custom price, the dialog is
     * still shown with an empty message.
     */
    public static void showCustomPriceProductShow(Context mContext, ProductVariantInventoryEntity productVariantInventoryEntity) {

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
        StringBuilder schemeMessageShow = new StringBuilder();
        double primaryCPrice = 0;
        double secondaryPrice = 0;
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSourcePriceLevelId())) {
            CustomPriceEntity customPriceEntity = generalDao.getCustomPriceDataSingle(productVariantInventoryEntity.getSourcePriceLevelId());
            if (customPriceEntity != null) {
                primaryCPrice = customPriceEntity.getDiscountPercentage();
                secondaryPrice = customPriceEntity.getSalesPrice();
                // A non-zero sales price takes precedence over the discount percentage, and a
                // percentage takes precedence over a flat discount amount. Only one of the three
                // is reported for the source level.
                if (secondaryPrice != 0) {
                    double secondaryDiscount = 0;
                    // When GST is present, the offer price includes tax. For example, a sales
                    // price of 100 with GST "18" gives 100 * 18 / 100 = 18, then 18 + 100 = 118.
                    // GST must parse as a number or Double.parseDouble throws.
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getGst())) {
                        secondaryDiscount = (secondaryPrice * Double.parseDouble(productVariantInventoryEntity.getGst())) / 100;
                        secondaryDiscount = secondaryDiscount + secondaryPrice;
                    }
                    schemeMessageShow.append(productVariantInventoryEntity.getSourcePriceLevelId());
                    schemeMessageShow.append(" : ");
                    schemeMessageShow.append("Product available On ");
                    schemeMessageShow.append(CRMStringUtil.getCurrency(mContext));
                    schemeMessageShow.append(" ");
                    // An empty GST leaves secondaryDiscount at 0, so the untaxed sales price is
                    // shown instead.
                    schemeMessageShow.append(CRMStringUtil.getValue(secondaryDiscount != 0 ? secondaryDiscount : secondaryPrice));
                    schemeMessageShow.append(" offer Price.");
                } else if (primaryCPrice != 0) {
                    schemeMessageShow.append(CRMStringUtil.getValue(primaryCPrice));
                    schemeMessageShow.append(" % Discount applied.");
                } else {
                    double discountAmount = customPriceEntity.getDiscountAmount();
                    if (discountAmount != 0) {
                        schemeMessageShow.append(CRMStringUtil.getCurrency(mContext));
                        schemeMessageShow.append(" ");
                        // The flat amount is appended as a raw double, not through getValue like
                        // the other figures.
                        schemeMessageShow.append(discountAmount);
                        schemeMessageShow.append(" Discount applied.");
                    }
                }
                if (CRMStringUtil.isNonEmptyStr(customPriceEntity.getProduct_category())) {
                    schemeMessageShow.append("\n");
                    schemeMessageShow.append("Product Category : ");
                    schemeMessageShow.append(customPriceEntity.getProduct_category());
                    schemeMessageShow.append(" ");
                }
            }
        }
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDestinationPriceLevelId())) {
            CustomPriceEntity customPriceEntity = generalDao.getCustomPriceDataSingle(productVariantInventoryEntity.getDestinationPriceLevelId());
            if (customPriceEntity != null) {
                // The "& " separator is added only when the source level already wrote text, so a
                // destination-only message starts with the level id.
                if (schemeMessageShow.length() > 0) {
                    schemeMessageShow.append("\n");
                    schemeMessageShow.append("& ");
                }
                // This reuses primaryCPrice and overwrites the source level's percentage. The
                // source value is not needed after its own block.
                primaryCPrice = customPriceEntity.getDiscountPercentage();
                schemeMessageShow.append(productVariantInventoryEntity.getDestinationPriceLevelId());
                schemeMessageShow.append(" : ");
                if (primaryCPrice != 0) {
                    schemeMessageShow.append(CRMStringUtil.getValue(primaryCPrice));
                    schemeMessageShow.append(" % Discount applied.");
                } else if (CRMStringUtil.isNonEmptyStr(customPriceEntity.getInfo2())
                        && customPriceEntity.getInfo2().equalsIgnoreCase("do")
                        && customPriceEntity.getSalesPrice()!=0) {
                    schemeMessageShow.append("Product available On ");
                    schemeMessageShow.append(CRMStringUtil.getCurrency(mContext));
                    schemeMessageShow.append(" ");
                    schemeMessageShow.append(CRMStringUtil.getValue(customPriceEntity.getSalesPrice()));
                    schemeMessageShow.append(" offer Price.");
                }
                if (CRMStringUtil.isNonEmptyStr(customPriceEntity.getProduct_category())) {
                    schemeMessageShow.append("\n");
                    schemeMessageShow.append("Product Category : ");
                    schemeMessageShow.append(customPriceEntity.getProduct_category());
                    schemeMessageShow.append(" ");
                }
            }
        }
        DialogUtil.showDialogInfoDialog(mContext, schemeMessageShow.toString());
    }

    /**
     * The dialog cannot be cancelled, so the submit button is the only way to close it. The
     * callback runs before dismiss and receives a null object and request code 0.
     */
    public static void showPermissionDialog(final Context context, final OnDialogClick onDialogClick) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_permission);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.findViewById(R.id.submit).setOnClickListener(view -> {
            onDialogClick.onSubmitClick(null, 0);
            dialog.dismiss();
        });
    }

    /**
     * Same flow as showPermissionDialog, but it uses the "all the time" permission layout.
     */
    public static void showPermissionDialogAllow(final Context context, final OnDialogClick onDialogClick) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_permission_all_the_time);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.findViewById(R.id.submit).setOnClickListener(view -> {
            onDialogClick.onSubmitClick(null, 0);
            dialog.dismiss();
        });
    }

    /**
     * Two-level picker: a horizontal row of parent flows and, below it, the children of a tapped
     * parent. Each selection list holds at most one item. Submit returns the chosen child with its
     * parent attached, or the parent alone when no child is chosen.
     */
    public static void showSearchDialog(Context context, String title, final List<ActivityWorkFlow> activityWorkFlowList, final OnDialogClick onDialogClick, final int requestCode, final ActivityWorkFlow preSelectedActivityWorkFlow) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dynamic_filter_dialog);
        dialog.setCancelable(false);
        dialog.show();

        final TextView headerTextView = dialog.findViewById(R.id.header);
        final ImageView close = dialog.findViewById(R.id.iv_cancel);

        headerTextView.setText(title);

        final List<ActivityWorkFlow> parentActivityWorkFlowSelection = new ArrayList<>();
        final List<ActivityWorkFlow> childActivityWorkFlowArrayListSelection = new ArrayList<>();

        close.setOnClickListener(view -> dialog.dismiss());
        final LinearLayout linearLayout = dialog.findViewById(R.id.parent_search_selection);
        final TextView performSearch = dialog.findViewById(R.id.perform_search);
        final List<ActivityWorkFlow> childActivityWorkFlowList = new ArrayList<>();

        final RecyclerView selection = new RecyclerView(context);
        selection.setTag("parent");
        selection.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        final RecyclerView childSelection = new RecyclerView(context);
        childSelection.setTag("child");
        childSelection.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The child adapter shares childActivityWorkFlowList, so refilling that list and calling
        // notifyDataSetChanged is how the child row is updated.
        final ActivityWorkFlowDataAdapter childDynamicFieldListAdaptor = new ActivityWorkFlowDataAdapter(context, childActivityWorkFlowList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                final ActivityWorkFlow selected = (ActivityWorkFlow) object;
                childActivityWorkFlowArrayListSelection.clear();
                // Tapping the selected child deselects it and leaves the selection empty. Tapping
                // another child clears every flag first, so only one child is flagged at a time.
                if (selected.getIsSelected()) {
                    selected.setIsSelected(false);
                } else {
                    for (ActivityWorkFlow workFlow : childActivityWorkFlowList) {
                        workFlow.setIsSelected(false);
                    }
                    selected.setIsSelected(true);
                    childActivityWorkFlowArrayListSelection.add(selected);
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        });
        childSelection.setAdapter(childDynamicFieldListAdaptor);

        // Preselect the parent flow matching the preselected flow itself or its parent
        for (ActivityWorkFlow workFlow : activityWorkFlowList) {
            // A null preselection skips every item, and nothing starts selected.
            if (preSelectedActivityWorkFlow == null) {
                continue;
            }
            try {
                // The first parent wins if its id equals the preselected flow's id, or equals the
                // preselected flow's parent id. This covers both a preselected parent and a
                // preselected child.
                if (preSelectedActivityWorkFlow.getWorkFlowID().equalsIgnoreCase(workFlow.getWorkFlowID())) {
                    workFlow.setIsSelected(true);
                    parentActivityWorkFlowSelection.add(workFlow);
                    break;
                }

                if (CRMStringUtil.isNonEmptyStr(preSelectedActivityWorkFlow.getParentId())
                        && preSelectedActivityWorkFlow.getParentId().equalsIgnoreCase(workFlow.getWorkFlowID())) {
                    workFlow.setIsSelected(true);
                    parentActivityWorkFlowSelection.add(workFlow);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        selection.setAdapter(new ActivityWorkFlowDataAdapter(context, activityWorkFlowList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                final ActivityWorkFlow selected = (ActivityWorkFlow) object;
                // Request code -1 toggles the tapped parent the same way as the child row, and it
                // hides the child row.
                if (requestCode == -1) {
                    parentActivityWorkFlowSelection.clear();
                    if (selected.getIsSelected()) {
                        selected.setIsSelected(false);
                    } else {
                        for (ActivityWorkFlow workFlow : activityWorkFlowList) {
                            workFlow.setIsSelected(false);
                        }
                        selected.setIsSelected(true);
                        parentActivityWorkFlowSelection.add(selected);
                    }
                    childSelection.setVisibility(View.GONE);
                }
                // Request code 0 replaces the child list with the tapped parent's children. It
                // flags the first child whose id matches the preselected flow.
                if (requestCode == 0) {
                    childSelection.setVisibility(View.VISIBLE);
                    childActivityWorkFlowList.clear();
                    childActivityWorkFlowList.addAll(selected.getChildList());
                    for (ActivityWorkFlow workFlow : childActivityWorkFlowList) {
                        if (preSelectedActivityWorkFlow != null) {
                            if (workFlow.getWorkFlowID().equalsIgnoreCase(preSelectedActivityWorkFlow.getWorkFlowID())) {
                                workFlow.setIsSelected(true);
                                childActivityWorkFlowArrayListSelection.add(workFlow);
                                break;
                            }
                        }

                    }
                    childDynamicFieldListAdaptor.notifyDataSetChanged();
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }));
        // The parent row is added above the child row. The child row stays hidden until a parent
        // reports request code 0.
        linearLayout.addView(selection);
        childSelection.setVisibility(View.GONE);
        linearLayout.addView(childSelection);

        performSearch.setOnClickListener((View view) -> {
            ActivityWorkFlow childSelectedFlow = null;
            ActivityWorkFlow parentSelectedFlow = null;

            if (childActivityWorkFlowArrayListSelection.size() > 0) {
                childSelectedFlow = childActivityWorkFlowArrayListSelection.get(0);
            }
            if (parentActivityWorkFlowSelection.size() > 0) {
                parentSelectedFlow = parentActivityWorkFlowSelection.get(0);
            }
            // A chosen child wins over the parent. Its parent link is set from the current parent
            // selection, which may be null.
            if (childSelectedFlow != null) {

                childSelectedFlow.setParentActivityWorkFlow(parentSelectedFlow);
                onDialogClick.onSubmitClick(childSelectedFlow, requestCode);
                dialog.dismiss();
            } else {
                // With nothing chosen, the callback receives null. The dialog is dismissed after
                // the callback in both branches.
                onDialogClick.onSubmitClick(parentSelectedFlow, requestCode);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the counter entry, plus the client entries loaded for clientID. inventoryType must be
     * non-null because equalsIgnoreCase and contains are called on it.
     */
    public static void showClientInventoryDialog(final Activity context, final String counterID,final String inventoryType, String clientID) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_dynamic_layout);
        // The dialog is shown before any rows are added. Rows are appended as data arrives.
        dialog.show();
        final LinearLayout linearLayout = dialog.findViewById(R.id.linear_layout);
        linearLayout.removeAllViews();
        final GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        if (CRMStringUtil.isNonEmptyStr(clientID)) {
            CRMOfflineDataUtil.loadMultiClientListData(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        List<ClientEntity> clientEntityList = (List<ClientEntity>) object;
                        if (clientEntityList.size() > 0) {
                            for (ClientEntity clientEntity : clientEntityList) {
                                // One row is added per client. Their order relative to the counter
                                // row depends on when the listener fires.
                                linearLayout.addView(CRMDynamicView.addDynamicView(context, R.string.counter_name, clientEntity, generalDao));
                            }
                        } else {
                            // For the "cart" type, an empty result keeps the dialog open instead
                            // of showing a toast and closing it.
                            if(!inventoryType.equalsIgnoreCase("cart")) {
                                CRMAppUtil.showToast(context, R.string.no_client_available);
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if(!inventoryType.equalsIgnoreCase("cart")) {
                            CRMAppUtil.showToast(context, R.string.no_client_available);
                            dialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFail(String errorMesage, int reqCode) {
                }
            }, 1005, true,inventoryType, clientID);
        } else {
            if(!inventoryType.equalsIgnoreCase("cart")) {
                CRMAppUtil.showToast(context, R.string.no_client_available);
                dialog.dismiss();
            }
        }
        // The header is picked by substring, checked in this order. A type containing both "-1"
        // and "-2" gets the return header. Anything else keeps the distributor header.
        int headerTitle = R.string.distributor_name;
        if(inventoryType.contains("-1")){
            headerTitle = R.string.return_to;
        }else if(inventoryType.contains("-2")){
            headerTitle = R.string.transfer_to_counter;
        }else if(inventoryType.contains("beat")){
            headerTitle = R.string.distributor_name_header;
        }
        // The counter row uses the header chosen above, not the counter_name label used for client
        // rows.
        if (CRMStringUtil.isNonEmptyStr(counterID)) {
            linearLayout.addView(CRMDynamicView.addDynamicView(context, headerTitle, generalDao.getClientEntity(counterID), generalDao));
        }
        dialog.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Builds one text block per scheme: header fields, then each scheme detail row, then a dashed
     * separator. Null schemes and null detail rows are skipped. An empty list produces an empty
     * message.
     */
    public static void showSchemeProductShowMultiOnMonthly(Context mContext, List<AllScheme> allSchemeList, boolean schemeOnOrder, String clientId) {
        final GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
        StringBuilder schemeMessageShow = new StringBuilder();
        for (AllScheme allSchemes : allSchemeList) {
            if (allSchemes != null) {

                if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchemeCode())) {
                    schemeMessageShow.append("Scheme Code : ");
                    schemeMessageShow.append(allSchemes.getSchemeCode());
                    schemeMessageShow.append("\n");
                }

                if (CRMStringUtil.isNonEmptyStr(allSchemes.getPrimaryDiscount())
                        || CRMStringUtil.isNonEmptyStr(allSchemes.getSecondaryDiscount())) {
                    schemeMessageShow.append("Applied Discount ::");
                    schemeMessageShow.append("\n");
                    if (CRMStringUtil.isNonEmptyStr(allSchemes.getPrimaryDiscount())) {
                        schemeMessageShow.append("Scheme Primary Discount : ");
                        schemeMessageShow.append(allSchemes.getPrimaryDiscount());
                        // The single benefit discount type controls the " %" suffix for both the
                        // primary and the secondary discount.
                        if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchBenefitDiscountType()) && allSchemes.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            schemeMessageShow.append(" %");
                        }
                        schemeMessageShow.append("\n");
                    }
                    if (CRMStringUtil.isNonEmptyStr(allSchemes.getSecondaryDiscount())) {
                        schemeMessageShow.append("Scheme Secondary Discount : ");
                        schemeMessageShow.append(allSchemes.getSecondaryDiscount());
                        if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchBenefitDiscountType()) && allSchemes.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            schemeMessageShow.append(" %");
                        }
                        schemeMessageShow.append("\n");
                    }
                }

                if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchActivePattern())) {
                    // A pattern of "0" is treated as having no pattern and is not printed.
                    if (!allSchemes.getSchActivePattern().equalsIgnoreCase("0")) {
                        schemeMessageShow.append("Scheme Pattern : ");
                        schemeMessageShow.append(allSchemes.getSchActivePattern());
                        schemeMessageShow.append("\n");
                    }
                }
                if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchZone())) {
                    schemeMessageShow.append("Scheme Zone : ");
                    schemeMessageShow.append(allSchemes.getSchZone());
                    schemeMessageShow.append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(allSchemes.getToLocationCategory())) {
                    schemeMessageShow.append("Category : ");
                    schemeMessageShow.append(allSchemes.getToLocationCategory());
                    schemeMessageShow.append("\n");
                }

                if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchemeStartDate())) {
                    schemeMessageShow.append("Scheme Start Date : ");
                    // Start and end dates are reformatted through getMMDDYYYY, not printed as
                    // stored.
                    schemeMessageShow.append(CRMStringUtil.getMMDDYYYY(allSchemes.getSchemeStartDate()));
                    schemeMessageShow.append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchemeEndDate())) {
                    schemeMessageShow.append("Scheme End Date : ");
                    schemeMessageShow.append(CRMStringUtil.getMMDDYYYY(allSchemes.getSchemeEndDate()));
                    schemeMessageShow.append("\n");
                }
                schemeMessageShow.append("\n");

                List<SchemeDetails> schemeDetails = generalDao.getScheme(allSchemes.getSchemeId());
                if (schemeDetails != null && schemeDetails.size() > 0) {
                    schemeMessageShow.append("Available Scheme ::");
                    schemeMessageShow.append("\n");
                    schemeMessageShow.append("\n");
                    for (SchemeDetails schemeDetailss : schemeDetails) {
                        if (schemeDetailss != null) {
                            if (CRMStringUtil.isNonEmptyStr(schemeDetailss.getMinimum())) {
                                schemeMessageShow.append("Scheme Min ");
                                // schemeOnOrder switches the Min and Max labels from quantity to
                                // amount. The numbers themselves are printed unchanged.
                                if (!schemeOnOrder)
                                    schemeMessageShow.append("Quantity : ");
                                else
                                    schemeMessageShow.append("Amount : ");
                                schemeMessageShow.append(schemeDetailss.getMinimum());
                                schemeMessageShow.append("\n");
                            }
                            if (CRMStringUtil.isNonEmptyStr(schemeDetailss.getMaximum())) {
                                // A maximum or discount that parses to zero is hidden. A
                                // non-numeric value makes Double.parseDouble throw.
                                if (Double.parseDouble(schemeDetailss.getMaximum()) != 0) {
                                    schemeMessageShow.append("Scheme Max ");
                                    if (!schemeOnOrder)
                                        schemeMessageShow.append("Quantity : ");
                                    else
                                        schemeMessageShow.append("Amount : ");
                                    schemeMessageShow.append(schemeDetailss.getMaximum());
                                    schemeMessageShow.append("\n");
                                }
                            }
                            if (CRMStringUtil.isNonEmptyStr(schemeDetailss.getDiscount())) {
                                if (Double.parseDouble(schemeDetailss.getDiscount()) != 0) {
                                    schemeMessageShow.append("Scheme Discount : ");
                                    schemeMessageShow.append(schemeDetailss.getDiscount());
                                    if (CRMStringUtil.isNonEmptyStr(schemeDetailss.getDiscountType())) {
                                        if (schemeDetailss.getDiscountType().equalsIgnoreCase("Percentage"))
                                            schemeMessageShow.append(" %");
                                        else if (schemeDetailss.getDiscountType().equalsIgnoreCase("Fixed")) {
                                            schemeMessageShow.append(" ");
                                            schemeMessageShow.append(CRMStringUtil.getCurrency(mContext));
                                            if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchBilledAmount())) {
                                                schemeMessageShow.append(" on ");
                                                schemeMessageShow.append(allSchemes.getSchBilledAmount());
                                            }
                                        } else if (schemeDetailss.getDiscountType().equalsIgnoreCase("ProductDiscount")) {
                                            schemeMessageShow.append(" PD");
                                        }
                                    }
                                    schemeMessageShow.append("\n");
                                }
                            }
                            addMoreFreeQuantityData(schemeMessageShow, schemeDetailss, generalDao);
                            // Only the text "true" (any case) prints the multiple note.
                            if (CRMStringUtil.isNonEmptyStr(schemeDetailss.getIsMultiple())) {
                                if (schemeDetailss.getIsMultiple().equalsIgnoreCase("true")) {
                                    schemeMessageShow.append("Multiple Available.");
                                    schemeMessageShow.append("\n");
                                }
                            }
                            schemeMessageShow.append("\n");
                        }
                    }
                }
                schemeMessageShow.append("-------------------------------");
                schemeMessageShow.append("\n");
                schemeMessageShow.append("\n");
            }
        }
        showDialogInfoDialogMonthly(mContext, schemeMessageShow.toString());
    }
    /**
     * Same layout handling as the other info dialogs, but this one stays cancellable. An empty
     * message leaves the layout's own text in place.
     */
    public static void showDialogInfoDialogMonthly(Context mContext, String message) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_info_pop_up_monthly);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final TextView schemeName = dialog.findViewById(R.id.text_message);
        if (CRMStringUtil.isNonEmptyStr(message))
            schemeName.setText(message);

        dialog.findViewById(R.id.submit).setOnClickListener(view -> dialog.dismiss());
    }
}
