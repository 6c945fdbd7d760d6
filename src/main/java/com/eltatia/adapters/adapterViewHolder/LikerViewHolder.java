/*
 * Caches the widgets of one feed card: name, date, avatar, status and dashboard images, update
 * text, and like, dislike and comment counters with their layouts and labels. The adapter sets
 * counts and states on these references at bind time. Because holders are recycled, like and
 * dislike images and labels set for one card carry over to the next unless they are bound again.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.utils.CircularNetworkImageView;

public class LikerViewHolder extends RecyclerView.ViewHolder {

    public TextView userName;
    public ImageView like_image;
    public ImageView dislike_image;
    public TextView date;
    /**
     * The project's CircularNetworkImageView type means the widget at R.id.user_image must be that
     * class.
     */
    public CircularNetworkImageView userImage;
    public ImageView statusImage;
    public ImageView image_Dashboard;/**Dashboard Image**/
    public TextView updateText;
    public TextView likeCount;
    public TextView dislikeCount;
    public TextView commentCount;
    public RelativeLayout detailsLay;
    public LinearLayout empLayout;
    public LinearLayout updateLayout;
    public LinearLayout likeLay;
    public LinearLayout dislikeLay;
    public RelativeLayout commentLay;
    public TextView likeLabel;
    public TextView dislikeLabel;
    public CardView cardView;
    public LinearLayout imageDashBoardLayout;

    /**
     * Kept as plain View, so these two can be any widget type. Only View-level calls such as click
     * listeners or visibility work on them without a cast.
     */
    public View likeRelative,dislikeRelative;

    public LikerViewHolder(View v) {
        super(v);
        userName = v.findViewById(R.id.name);
        like_image= v.findViewById(R.id.like_image);
        // Bound to R.id.dislike. Further down, detailsLay reads R.id.client_details_lay, so the
        // field names do not match their IDs.
        dislike_image= v.findViewById(R.id.dislike);
        date= v.findViewById(R.id.date);
        userImage = v.findViewById(R.id.user_image);
        statusImage = v.findViewById(R.id.status_image);
        image_Dashboard = v.findViewById(R.id.image_dashboard); /**Dashboard Image**/
        updateText = v.findViewById(R.id.update_text);
        likeCount = v.findViewById(R.id.like_count);
        dislikeCount= v.findViewById(R.id.dislike_count);
        commentCount =  v.findViewById(R.id.comment_count);
        detailsLay= v.findViewById(R.id.client_details_lay);
        empLayout = v.findViewById(R.id.emp_layout);
        updateLayout = v.findViewById(R.id.update_layout);
        likeLay= v.findViewById(R.id.like_layout);
        dislikeLay= v.findViewById(R.id.dislike_layout);
        commentLay= v.findViewById(R.id.comment_lay);
        likeLabel= v.findViewById(R.id.like_label);
        dislikeLabel= v.findViewById(R.id.dislike_label);
        cardView =v.findViewById(R.id.cardView);
        imageDashBoardLayout =  v.findViewById(R.id.linear_layout_image_dashboard);
        likeRelative = v.findViewById(R.id.like_relative);
        dislikeRelative = v.findViewById(R.id.dislike_relative);

    }
}
