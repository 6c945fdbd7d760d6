/*
 * Shows a list of visiting-card beans as images in a RecyclerView: each row inflates a layout
 * holding one ImageView, and binding loads the card's image URL only for beans whose category is
 * ProductReturn, hiding the image for all others. The list given to the constructor is read on
 * every bind and count, so its owner must call a notify method after changing it.
 */
package com.eltatia.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.VisitingCardBean;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMImageUtil;

import java.util.List;

public class ReturnGalleryAdapter extends RecyclerView.Adapter<ReturnGalleryAdapter.MyViewHolder> {
    private final List<VisitingCardBean> visitingBeanArrayList;
    private final String productId;
    private final CRMAQuery aq;

    public ReturnGalleryAdapter(List<VisitingCardBean> beanArrayList, String productId, CRMAQuery aq) {
        this.visitingBeanArrayList = beanArrayList;
        this.productId = productId;
        this.aq = aq;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.visiting_card_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        VisitingCardBean visitingCardBean = visitingBeanArrayList.get(position);
        String imageURL = visitingCardBean.getCardImage();
        // The match ignores case, so "productreturn" also shows an image, and GONE rather than
        // INVISIBLE lets rows of other categories take no space.
        if (visitingCardBean.getCategory().equalsIgnoreCase("ProductReturn")) {
            holder.imgVisiting.setVisibility(View.VISIBLE);
            CRMImageUtil.setUpImage(holder.imgVisiting, imageURL, R.mipmap.ic_launcher);
        } else
            holder.imgVisiting.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return visitingBeanArrayList.size();
    }

    //ViewHolder class
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgVisiting;

        public MyViewHolder(View view) {
            super(view);
            // Looked up once per holder so binding never searches the view tree again.
            imgVisiting = (ImageView) view.findViewById(R.id.img_visiting);


        }


    }
}
