/*
 * Holds one row's views: a nested RecyclerView, a label block with name and expandIcon, and a
 * product block with an image, a name and an info icon. The constructor only looks these views up;
 * it sets no adapter or layout manager on the nested list, and any id missing from the layout
 * leaves its field null.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class RmisFormBeanViewHolder extends RecyclerView.ViewHolder{

   public RecyclerView recyclerView;
    public LinearLayout llLabel,llProduct;
    public ImageView expandIcon,productInfoIcon,product_image;
    public TextView name,product_name;


    public RmisFormBeanViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        llLabel = itemView.findViewById(R.id.llLabel);
        llProduct = itemView.findViewById(R.id.llProduct);
        name = itemView.findViewById(R.id.name);
        expandIcon = itemView.findViewById(R.id.expandIcon);
        product_image = itemView.findViewById(R.id.product_image);
        product_name = itemView.findViewById(R.id.product_name);
        productInfoIcon = itemView.findViewById(R.id.productInfoIcon);
    }
}
