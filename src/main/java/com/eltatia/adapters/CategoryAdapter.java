/*
 * Shows a tree of categories in a RecyclerView, one row per category with its product count, where
 * a row that has children nests a new CategoryAdapter for them in its own sub-list and passes its
 * settings down. Tapping a row flips the expanded flag stored on the Category model and rebinds
 * that row, so the expanded state lives on the data rather than on the recycled holder. The search
 * action opens the product selection popup, asking the host activity to load the products first
 * when the category holds none. The host activity must implement CategoryBrandListener, because
 * the adapter casts its context to it for brand-availability checks, product loading, saving
 * Yes/No answers and showing follow-up forms.
 */
package com.eltatia.adapters;

import static com.eltatia.utils.CRMUtil.CRMStringUtil.isNonEmptyStr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.CategoryViewHolder;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.CategorySelectionEntity;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelection;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.OrderTypeEnum;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    private final AppCompatActivity mContext;
    private final ArrayList<Category> mCategories;
    private final OrderListener mOrderListener;
    private final boolean  isDescriptionEnable;
    private final  boolean isCheckInventory;
    private final boolean isInventoryContinue;
    private final boolean isProductCountLayoutHide;
    private final String defaultSelectedInHandType;
    private final boolean isReturnLayout;
    private final boolean isMBQEnable;
    private final String clientTypeSource;
    private final String clientIdSourceCounter;
    /**
     * Compared against OrderTypeEnum ordinals when the popup opens, to choose which client id to
     * send and whether to pass the category.
     */
    private final int orderType;
    /**
     * Only handed on to nested adapters; this class never registers it itself.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver;
    AdminSetting manualSalePriceAdminSetting;
  AdminSetting paginationAdminSetting;
  /**
   * Its display name, when present, becomes the text of the brand-availability question on each
   * row.
   */
  AdminSetting categoryBrandAvailable;
    private final boolean isMineInventoryEnable;
    private final String clientId;
    private final String clientType;
    /**
     * When true, answering the brand question does not go on to open the product popup.
     */
    private boolean isForCategoryAvailability;

    public CategoryAdapter(AppCompatActivity context, ArrayList<Category> categories, OrderListener orderListener, boolean isDescriptionEnable, boolean isReturnLayout
            , boolean isCheckInventory, boolean isInventoryContinue, boolean isProductCountLayoutHide, String defaultSelectedInHandType, boolean isMBQEnable, String clientTypeSource
    , String clientIdSourceCounter, int orderType, boolean isMineInventoryEnable, RecyclerView.AdapterDataObserver adapterDataObserver, AdminSetting manualSalePriceAdminSetting,
                           AdminSetting paginationAdminSetting, final String clientId, final String clientType, boolean isForCategoryAvailability) {
        this.mContext = context;
        this.mCategories = categories;
        this.mOrderListener = orderListener;
        this.isDescriptionEnable = isDescriptionEnable;
        this.isCheckInventory = isCheckInventory;
        this.isInventoryContinue = isInventoryContinue;
        this.isProductCountLayoutHide = isProductCountLayoutHide;
        this.defaultSelectedInHandType = defaultSelectedInHandType;
        this.isReturnLayout = isReturnLayout;
        this.isMBQEnable = isMBQEnable;
        this.clientTypeSource = clientTypeSource;
        this.clientIdSourceCounter = clientIdSourceCounter;
        this.orderType = orderType;
        this.isMineInventoryEnable = isMineInventoryEnable;
        this.adapterDataObserver=adapterDataObserver;
        this.manualSalePriceAdminSetting = manualSalePriceAdminSetting;
        this.paginationAdminSetting = paginationAdminSetting;
        // This Room lookup runs for every adapter built, including each nested adapter created
        // while a parent row with children is bound.
        categoryBrandAvailable= CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("categoryBrandAvailable");
        this.clientId = clientId;
        this.clientType = clientType;
        this.isForCategoryAvailability = isForCategoryAvailability;
    }

    @NotNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView;
        rowView = inflater.inflate(R.layout.category_list_item, parent, false);
        return new CategoryViewHolder(rowView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder viewHolder, int i) {
        final Category category = mCategories.get(i);

        // Recycled holders keep the previous category's visibility, so every toggled view is reset
        // before this category's state is applied.
        viewHolder.expandIcon.setVisibility(View.GONE);
        viewHolder.name.setVisibility(View.GONE);
        viewHolder.subCategoryRV.setVisibility(View.GONE);
        viewHolder.productRV.setVisibility(View.GONE);
        viewHolder.viewMore.setVisibility(View.GONE);
        viewHolder.searchProduct.setVisibility(View.VISIBLE);
            // A count above zero is appended, e.g. name "Shoes" with 12 products shows "Shoes ( 12
            // ) "; a count of 0 shows only the name, and an empty name shows as "None".
            if (isNonEmptyStr(category.getCategoryName())) {
                viewHolder.name.setText(category.getCategoryName() +
                        (category.getCategoryProductCount() > 0 ? " ( " + category.getCategoryProductCount() + " ) " : ""));
                viewHolder.name.setVisibility(View.VISIBLE);
                viewHolder.expandIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.name.setText("None" +
                        (category.getCategoryProductCount() > 0 ? " ( " + category.getCategoryProductCount() + " ) " : ""));
                viewHolder.name.setVisibility(View.VISIBLE);
                viewHolder.expandIcon.setVisibility(View.VISIBLE);
            }

        viewHolder.productInventoryCount.setVisibility(View.GONE);
        viewHolder.expandIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action_down_arrow_black));

        // A fresh child adapter is built on each bind, so the sub-list always reflects the current
        // child list.
        if(category.getChildArrayList() != null && category.getChildArrayList().size() > 0) {
            viewHolder.subCategoryRV.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            CategoryAdapter categoryAdapter = new CategoryAdapter(mContext, category.getChildArrayList(), mOrderListener, isDescriptionEnable
                    , isReturnLayout, isCheckInventory, isInventoryContinue, isProductCountLayoutHide, defaultSelectedInHandType, isMBQEnable, clientTypeSource,
                    clientIdSourceCounter, orderType, isMineInventoryEnable, adapterDataObserver, manualSalePriceAdminSetting, paginationAdminSetting, clientId, clientType
                    , isForCategoryAvailability);
            viewHolder.subCategoryRV.setAdapter(categoryAdapter);
        }
        // A leaf with no brand question hides the expand arrow; a null child list leaves the arrow
        // visible.
        if(category.getChildArrayList() != null && category.getChildArrayList().size() == 0 && !((CategoryBrandListener) mContext).isBrandAvailableRequire(category))
        viewHolder.expandIcon.setVisibility(View.GONE);

        // Only leaf categories keep the search button, so products are browsed at the bottom of
        // the tree.
        if(category.getChildArrayList() != null && category.getChildArrayList().size() != 0)
        {
            viewHolder.searchProduct.setVisibility(View.GONE);
        }
        viewHolder.cardViewBrandView.setVisibility(View.GONE);
        // Applies the expanded state after the reset above, turning back on the views that an
        // expanded row needs.
        performViewHide(viewHolder, category, false);

        // The position i is captured at bind time and used to rebind this row; for a leaf without
        // a brand question the tap also opens the product popup at once.
        viewHolder.itemView.setOnClickListener(v -> {
            category.setExpended(!category.isExpended());
            performEnableDisable(viewHolder.itemView);
            notifyItemChanged(i);
            if(category.getChildArrayList().size() == 0 && viewHolder.searchProduct.getVisibility() == View.VISIBLE && !((CategoryBrandListener) mContext).isBrandAvailableRequire(category)) {
                viewHolder.searchProduct.performClick();
            }
        });

        // Products loaded once are stored on the category, so later taps open the popup straight
        // away, with a copy of the list, instead of asking the host again.
        viewHolder.searchProduct.setOnClickListener(v -> {
            performEnableDisable(viewHolder.searchProduct);
            if(category.getProductList().size() > 0){
                Log.d("TAG3TAG", "LoadProduct: Done " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs()+" Progress ");
                ArrayList<ProductVariantInventoryEntity> productArrayList = new ArrayList<>(category.getProductList());

                // The category is passed only for purchase orders; for SALE, SALE_MAKEUP_ARTIST
                // and INVOICE_RETURN the counter source id is sent as the client id, and for every
                // other type clientId is sent.
                CRMDynamicProductSelection.showDynamicPopup(productArrayList, mContext, category.getCategoryName(),
                        defaultSelectedInHandType, mOrderListener, isDescriptionEnable, isCheckInventory, isInventoryContinue, isReturnLayout, isProductCountLayoutHide, "Submit",
                        EltaTiaConstants.productSelectionCategoryItem, isMBQEnable, clientTypeSource, "", orderType, isMineInventoryEnable, manualSalePriceAdminSetting, orderType == OrderTypeEnum.PURCHASE.ordinal() ? category : null,
                        orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ||
                                orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() ? clientIdSourceCounter : clientId, clientType);
            } else{
                ((CategoryBrandListener) mContext).loadCategoryProducts(category, new CRMResponseListener(){
                    @Override
                    public void onResponse(Object object, int requestCode) {
                        // The host must deliver an ArrayList of ProductVariantInventoryEntity
                        // here, or this unchecked cast fails.
                        ArrayList<ProductVariantInventoryEntity> productArrayList = (ArrayList<ProductVariantInventoryEntity>) object;
                        category.setProductList(productArrayList);
                        CRMDynamicProductSelection.showDynamicPopup(new ArrayList<>(category.getProductList()), mContext, category.getCategoryName(),
                        defaultSelectedInHandType, mOrderListener, isDescriptionEnable, isCheckInventory, isInventoryContinue, isReturnLayout, isProductCountLayoutHide, "Submit",
                        EltaTiaConstants.productSelectionCategoryItem, isMBQEnable, clientTypeSource, "", orderType, isMineInventoryEnable, manualSalePriceAdminSetting, orderType == OrderTypeEnum.PURCHASE.ordinal() ? category : null,
                        orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ||
                                orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() ? clientIdSourceCounter : clientId, clientType);
                    }

                    @Override
                    public void onFail(String message, int requestCode) {

                    }
                });
            }
        });

        // Any exception in the brand block is printed and the rest of this binding is skipped.
        try{
            // Resets the background because the holder may have been bound to a brand row before.
            viewHolder.itemLayout.setBackgroundColor(Color.WHITE);
            // Background colours are applied in order and the last one wins: the unanswered
            // colour, then the answered colour, then the focus-product gradient, then the
            // not-selected colour on top of all.
            if(((CategoryBrandListener) mContext).isBrandAvailableRequire(category))
            {
                viewHolder.searchProduct.setVisibility(View.GONE);
                viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#CFBF03"));
                if(((CategoryBrandListener) mContext).isBrandAvailable(category.getCategoryName()) != null)
                {
                    viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#b5cbbb"));
                    viewHolder.searchProduct.setVisibility(View.VISIBLE);
                }
                if(category.getFocusProductList().size() > 0)
                {
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.background_with_gradient_yellow_triangle);
                }
                if(category.isBrandAvailableNotSelected())
                {
                    viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#ffcccb"));
                }
                viewHolder.yes.setBackgroundResource(R.drawable.button_background);
                viewHolder.no.setBackgroundResource(R.drawable.button_background);
                // Yes and No build the same selection record, using the category name as the id
                // when the category has none, report it to the host, highlight the tapped button
                // and clear the not-selected flag; once the follow-up form calls back, the product
                // popup opens unless the adapter is in availability mode.
                viewHolder.yes.setOnClickListener(v -> {
                    CategorySelectionEntity categorySelectionEntity = new CategorySelectionEntity();
                    if(isNonEmptyStr(category.getId()))
                        categorySelectionEntity.setCategoryId(category.getId());
                    else
                        categorySelectionEntity.setCategoryId(category.getCategoryName());
                    categorySelectionEntity.setCategoryName(category.getCategoryName());
                    categorySelectionEntity.setValue("Yes");

                    ((CategoryBrandListener) mContext).categoryBrandAvailableStatus(category.getCategoryName(), categorySelectionEntity);
                    viewHolder.yes.setBackgroundResource(R.drawable.button_background_green_selection);
                    viewHolder.no.setBackgroundResource(R.drawable.button_background);
                    category.setBrandAvailableNotSelected(false);
                    ((CategoryBrandListener) mContext).showActivityForm(category, "Yes", (dynamicForm, message, activityName) -> {
                        if(!isForCategoryAvailability)
                            viewHolder.searchProduct.performClick();
                    });
                });
                viewHolder.no.setOnClickListener(v -> {
                    CategorySelectionEntity categorySelectionEntity = new CategorySelectionEntity();
                    if(isNonEmptyStr(category.getId()))
                        categorySelectionEntity.setCategoryId(category.getId());
                    else
                        categorySelectionEntity.setCategoryId(category.getCategoryName());
                    categorySelectionEntity.setCategoryName(category.getCategoryName());
                    categorySelectionEntity.setValue("No");

                    ((CategoryBrandListener) mContext).categoryBrandAvailableStatus(category.getCategoryName(), categorySelectionEntity);
                    viewHolder.no.setBackgroundResource(R.drawable.button_background_green_selection);
                    viewHolder.yes.setBackgroundResource(R.drawable.button_background);
                    category.setBrandAvailableNotSelected(false);
                    ((CategoryBrandListener) mContext).showActivityForm(category, "No", (dynamicForm, message, activityName) -> {
                        if(!isForCategoryAvailability)
                            viewHolder.searchProduct.performClick();
                    });
                });
                viewHolder.messageBrand.setVisibility(View.VISIBLE);
                  // Without that setting the message keeps whatever text it already has.
                  if(categoryBrandAvailable != null && isNonEmptyStr(categoryBrandAvailable.getDisplayName()))
                     viewHolder.messageBrand.setText(categoryBrandAvailable.getDisplayName());
                // A non-null stored selection means the question was already answered, so the
                // saved choice is highlighted again after recycling.
                CategorySelectionEntity categorySelectionEntity = ((CategoryBrandListener) mContext).isBrandAvailable(category.getCategoryName());
                if(categorySelectionEntity != null)
                {
                    // Any stored value other than "yes", ignoring case, including an empty one,
                    // highlights No.
                    if(!isNonEmptyStr(categorySelectionEntity.getValue()) || !categorySelectionEntity.getValue().equalsIgnoreCase("yes"))
                    {
                        viewHolder.no.setBackgroundResource(R.drawable.button_background_green_selection);
                        viewHolder.yes.setBackgroundResource(R.drawable.button_background);
                    }
                    else
                    {
                        viewHolder.yes.setBackgroundResource(R.drawable.button_background_green_selection);
                        viewHolder.no.setBackgroundResource(R.drawable.button_background);
                    }
                }
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    // Disables the view for a few seconds to block repeated taps.
    private void performEnableDisable(View itemView) {
        itemView.setEnabled(false);
        // Handler() with no arguments posts to the calling thread's looper, which is the main
        // thread when this runs from a click, and the view comes back after 5000 ms.
        Handler handler = new Handler();
        handler.postDelayed(() -> itemView.setEnabled(true), 5000);
    }

    /**
     * Acts only on expanded rows; a collapsed row relies on onBindViewHolder having already hidden
     * these views and set the down arrow.
     */
    public void performViewHide(CategoryViewHolder viewHolder, Category category, boolean isForce)
    {
        if(category.isExpended())
        {
            if((category.getChildArrayList() != null && category.getChildArrayList().size() > 0)) {
                    viewHolder.subCategoryRV.setVisibility(View.VISIBLE);
            }

            if(((CategoryBrandListener) mContext).isBrandAvailableRequire(category))
                viewHolder.cardViewBrandView.setVisibility(View.VISIBLE);

            viewHolder.expandIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action_up_arrow_black));
        }
    }
    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    /**
     * Implemented by the hosting activity; isBrandAvailable returns the saved selection for a
     * category name, or null when none was saved yet.
     */
    public interface CategoryBrandListener{
        boolean isBrandAvailableRequire(Category category);
        void loadCategoryProducts(Category category, CRMResponseListener crmResponseListener);
        void categoryBrandAvailableStatus(String categoryName, CategorySelectionEntity categorySelectionEntity);
        CategorySelectionEntity isBrandAvailable(String userAvail);
        void showActivityForm(Category category, String action, OnDynamicClick dynamicClick);
    }
}
