/*
 * Keeps the views of a category row: name and inventory labels, expand and search icons, the
 * category image, two nested RecyclerViews for sub-categories and products, and a brand card with
 * a message and yes/no buttons. The nested lists display nothing until the caller gives each one
 * its own adapter and layout manager.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView name, productInventoryCount, messageBrand;
    /**
     * viewMore is a plain View, so any widget under R.id.view_more works, with only View methods
     * available unless the caller casts.
     */
    public View viewMore;
    public ImageView expandIcon;
    public RecyclerView subCategoryRV, productRV;
    public ImageView searchProduct, categoryImage;
    public LinearLayout itemLayout;
    public Button yes, no;
    public CardView cardViewBrandView;

    public CategoryViewHolder(View view) {
        super(view);
        name = (TextView) itemView.findViewById(R.id.name);
        productInventoryCount = (TextView) itemView.findViewById(R.id.product_inventory);
        expandIcon = (ImageView) itemView.findViewById(R.id.expand);
        subCategoryRV = (RecyclerView) itemView.findViewById(R.id.rv_sub_categories);
        productRV = (RecyclerView) itemView.findViewById(R.id.rv_products);
        viewMore = itemView.findViewById(R.id.view_more);
        searchProduct = (ImageView) itemView.findViewById(R.id.search_product);
        categoryImage = (ImageView) itemView.findViewById(R.id.category_image);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        // The cast requires R.id.brand_layout to be a CardView in the row layout; any other type
        // makes the constructor throw ClassCastException.
        cardViewBrandView = (CardView) itemView.findViewById(R.id.brand_layout);
        messageBrand = (TextView) itemView.findViewById(R.id.message_layout);
        yes = (Button) itemView.findViewById(R.id.yes);
        no = (Button) itemView.findViewById(R.id.no);
    }
}
