/*
 * Renders a tree of Category items as nested RecyclerViews and collects form input for its leaves.
 * A category whose child and available lists are both non-null and empty becomes a product row
 * with a done or info icon. Any other category becomes a header with a count, and its sub-list
 * gets a new RmisCategoryAdapter in the row's own RecyclerView. Tapping a row whose addedBy is "1"
 * loads its form content once and shows it in a bottom sheet driven by RmisProductAdapter; tapping
 * other rows toggles expansion and rebinds the row.
 */
package com.eltatia.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.RmisFormBeanViewHolder;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.interfaces.RecyclerClickListenerForObject;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Collection;

public class RmisCategoryAdapter extends RecyclerView.Adapter<RmisFormBeanViewHolder> {
    private final Activity activity;
    private final ArrayList<Category> categories;
    private final RecyclerClickListenerForObject recyclerClickListener;
    public OnDynamicClick onDynamicClick;
    /**
     * Replaced on every bind of a header row, so it refers only to the nested adapter created
     * last.
     */
    private RmisCategoryAdapter rmisCategoryAdapter;
    private RmisProductAdapter rmisProductAdapter;

    public RmisCategoryAdapter(Activity activity, ArrayList<Category> categories, RecyclerClickListenerForObject recyclerClickListener) {
        this.activity = activity;
        this.categories = categories;
        this.recyclerClickListener = recyclerClickListener;
    }

    @Override
    public RmisFormBeanViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout, parent, false);

        return new RmisFormBeanViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(final RmisFormBeanViewHolder holder, final int position) {
        Category category = categories.get(position);
        // Both lists must be non-null and empty for the product layout; a null child list sends
        // the category to the header branch instead.
        if (category.getChildArrayList() != null && category.getChildArrayList().size() == 0 && category.getAvailableCategoryList() != null && category.getAvailableCategoryList().size() == 0) {
            holder.llLabel.setVisibility(View.GONE);
            holder.llProduct.setVisibility(View.VISIBLE);
            holder.product_name.setText(category.getCategoryName());
            // Filled is set by the bottom sheet's submit, so a leaf shows a green tick after valid
            // input and a blue info icon before it.
            if (category.isFilled()) {
                holder.productInfoIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.crop__ic_done));
                holder.productInfoIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
            } else {
                holder.productInfoIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_information_blue));
                holder.productInfoIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimaryDark)));
            }
        } else {
            holder.llLabel.setVisibility(View.VISIBLE);
            holder.llProduct.setVisibility(View.GONE);
            holder.name.setText(category.getCategoryName());

            // Everything is first reset to hidden and collapsed because the holder may show an
            // earlier state when notifyItemChanged rebinds it; the steps below turn back on only
            // what applies.
            holder.expandIcon.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);
            holder.expandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_action_down_arrow_black));
            holder.recyclerView.setVisibility(View.GONE);

            // if dynamic category then show tick Image
            if (category.getAvailableCategoryList() != null && category.isFilled()) {
                holder.expandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.crop__ic_done));
            } else {
                performViewHide(holder, category, false);
            }

            if (CRMStringUtil.isNonEmptyStr(category.getCategoryName())) {
                StringBuilder textView = new StringBuilder();
                textView.append(category.getCategoryName());
                // The count prefers the child list and falls back to the available list only when
                // children are null or empty; e.g. 3 children give "Name ( 3 ) ", while no
                // children and 0 available categories give just the name. A blank name is shown as
                // "None" with the same suffix.
                if (category.getChildArrayList() != null && category.getChildArrayList().size() > 0)
                    textView.append(category.getChildArrayList().size() > 0 ? " ( " + category.getChildArrayList().size() + " ) " : "");
                else
                    textView.append(category.getAvailableCategoryList().size() > 0 ? " ( " + category.getAvailableCategoryList().size() + " ) " : "");
                holder.name.setText(textView);
                holder.name.setVisibility(View.VISIBLE);
                holder.expandIcon.setVisibility(View.VISIBLE);

            } else {
                StringBuilder textView = new StringBuilder();
                textView.append("None");
                if (category.getChildArrayList() != null && category.getChildArrayList().size() > 0)
                    textView.append(category.getChildArrayList().size() > 0 ? " ( " + category.getChildArrayList().size() + " ) " : "");
                else
                    textView.append(category.getAvailableCategoryList().size() > 0 ? " ( " + category.getAvailableCategoryList().size() + " ) " : "");
                holder.name.setText(textView);
                holder.name.setVisibility(View.VISIBLE);
                holder.expandIcon.setVisibility(View.VISIBLE);

            }


            // if the category has children then show them as sub categories
            if (category.getChildArrayList() != null && category.getChildArrayList().size() > 0) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                rmisCategoryAdapter = new RmisCategoryAdapter(activity, category.getChildArrayList(), recyclerClickListener);
                holder.recyclerView.setAdapter(rmisCategoryAdapter);
            }
            // if available categories exist then show them as sub categories
            if (category.getAvailableCategoryList() != null && category.getAvailableCategoryList().size() > 0) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                rmisCategoryAdapter = new RmisCategoryAdapter(activity, category.getAvailableCategoryList(), recyclerClickListener);
                holder.recyclerView.setAdapter(rmisCategoryAdapter);
            }
        }

        // Rows with addedBy "1" open a form instead of expanding; other rows flip isExpended and
        // rebind, so onBindViewHolder shows or hides the nested list.
        holder.itemView.setOnClickListener(view -> {
            if (category.getAddedBy() != null && category.getAddedBy().equalsIgnoreCase("1")) {
                loadDynamicFormContentData(category);
            } else {
                category.setExpended(!category.isExpended());
                // The row is disabled for five seconds after a toggle, so repeated taps are
                // ignored during that time.
                performEnableDisable(holder.itemView);
                notifyItemChanged(position);
            }
        });
    }

    /**
     * The sheet is non-cancelable and opens fully expanded, so only the close icon or a successful
     * submit dismisses it.
     */
    private void displayBottomSheet(Category category) {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_layout, null);
        sheetDialog.setContentView(sheetView);
        sheetDialog.setCancelable(false);
        sheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        sheetDialog.show();
        RecyclerView lvRecyclerView = sheetView.findViewById(R.id.recycler_view);
        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        Button imgSubmit = sheetView.findViewById(R.id.btnSubmit);
        imgClose.setOnClickListener(view -> sheetDialog.dismiss());
        imgSubmit.setOnClickListener(view -> {
            boolean required = false;
            float rsp = 0, wsp = 0;
            String rspStr = "", wspStr = "";
            // The form rows write edits straight into these DynamicFormContent objects, so the
            // loop reads what was typed; the first required item with no value shows a prompt and
            // stops the loop with the sheet still open.
            for (DynamicFormContent content : category.getDynamicContentList()) {
                if (content.getIsRequired().equalsIgnoreCase("true") && CRMStringUtil.isEmptyStr(content.getTargetValue())) {
                    DialogUtil.showInfoDialog(activity, "Please enter " + content.getDisplayName());
                    required = false;
                    break;
                }
                if (CRMStringUtil.isNonEmptyStr(content.getTargetValue())) {

                    // Prices are picked up by field name, so the RSP and WSP comparison happens
                    // only once both fields have been passed in list order.
                    if (content.getDbFeild().equalsIgnoreCase("CP_CustomPrice")) {
                        rsp = Float.parseFloat(content.getTargetValue());
                        rspStr = content.getTargetValue();
                    }
                    if (content.getDbFeild().equalsIgnoreCase("CP_Wholesale")) {
                        wsp = Float.parseFloat(content.getTargetValue());
                        wspStr = content.getTargetValue();
                    }

                    // For these three company ids each custom or wholesale price must be exactly
                    // three characters, matching the 3-character filter RmisProductAdapter sets,
                    // so "99" fails. Once both are known, a custom price of 150 against a
                    // wholesale price of 200 fails the RSP check and stops the loop.
                    if (SessionUtil.getCompanyId(activity).equalsIgnoreCase("268") || SessionUtil.getCompanyId(activity).equalsIgnoreCase("235")
                            || SessionUtil.getCompanyId(activity).equalsIgnoreCase("3")) {
                        if ((content.getDbFeild().equalsIgnoreCase("CP_CustomPrice") || content.getDbFeild().equalsIgnoreCase("CP_Wholesale")) && content.getTargetValue().length() != 3) {
                            DialogUtil.showInfoDialog(activity, "Enter Valid Price input( Rs-100 to Rs-999)");
                            required = false;
                            break;
                        } else if (CRMStringUtil.isNonEmptyStr(wspStr) && CRMStringUtil.isNonEmptyStr(rspStr)) {
                            if (rsp < wsp) {
                                DialogUtil.showInfoDialog(activity, "RSP should be greater than or equal to WSP.");
                                required = false;
                                break;
                            }
                        }
                    }
                    required = true;
                }


                // Filled is rewritten on each pass, so the last item reached before the loop ends
                // decides it, and a picked picture counts even without text; notifyDataSetChanged
                // rebinds the rows so the tick or info icon updates.
                if (content.getFileCpPicture() != null || required) {
                    category.setFilled(true);
                    notifyDataSetChanged();
                } else {
                    category.setFilled(false);
                    notifyDataSetChanged();
                }

            }
            // Every check that breaks sets required to false, so the sheet closes only when no
            // check stopped the loop and at least one item held a value.
            if (required)
                sheetDialog.dismiss();
        });

        lvRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The form adapter shares the category's own list and click listener, so edits and picture
        // picks land in the objects that submit checks.
        rmisProductAdapter = new RmisProductAdapter(activity, category.getDynamicContentList(), recyclerClickListener);
        lvRecyclerView.setAdapter(rmisProductAdapter);
    }

    private void performEnableDisable(View itemView) {
        itemView.setEnabled(false);
        new Handler().postDelayed(() -> itemView.setEnabled(true), 5000);
    }

    /**
     * Content is fetched only while the category's list is empty; results are appended to that
     * list, so later taps open the sheet from it directly. A failed load shows nothing.
     */
    private void loadDynamicFormContentData(Category category) {
        if (category.getDynamicContentList() != null && category.getDynamicContentList().size() > 0) {
            displayBottomSheet(category);
        } else
            CRMOfflineDataUtil.loadDynamicFormContent(activity, new CRMResponseListener() {
                @Override
                public void onResponse(Object responseJSON, int requestCode) {
                    category.getDynamicContentList().addAll((Collection<? extends DynamicFormContent>) responseJSON);
                    displayBottomSheet(category);
                }

                @Override
                public void onFail(String message, int requestCode) {


                }
            }, false, "CompetitorsProductsOnClient", category.getNavigateURL());
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Returning the position as both id and view type gives every position its own view type, so a
     * holder is only ever rebound to the row it was created for.
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    private void setExpandButton(ImageView expandButton, boolean expanded) {

        expandButton.setImageResource(expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp
                : R.drawable.ic_keyboard_arrow_down_black_24dp);
    }

    /**
     * Only ever opens: it shows the nested list when there are children or available categories
     * and flips the arrow up, while collapsing relies on onBindViewHolder having reset the views
     * to hidden before calling it.
     */
    public void performViewHide(RmisFormBeanViewHolder holder, Category category, boolean autoFill) {
        if (category.isExpended()) {
            if (category.getChildArrayList() != null && category.getChildArrayList().size() > 0) {
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else if (category.getAvailableCategoryList() != null && category.getAvailableCategoryList().size() > 0) {
                holder.recyclerView.setVisibility(View.VISIBLE);
            }
            holder.expandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_action_up_arrow_black));
        }

    }

    public interface CategoryBrandListener {
        void loadCategoryProducts(Category category, CRMResponseListener responseListener);
    }

}
