package com.eltatia.fragments;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.eltatia.R;
import com.eltatia.common.CRMApplicationHelper;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.LruBitmapCache;

public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {
    protected RequestQueue requestQueue;
    protected LruBitmapCache cache;
    protected ImageLoader imageLoader;
    /**
     * Static, so one view is shared by every MyDataFragment instance. Assigning it from one
     * fragment replaces it for all, and it outlives the fragment that set it.
     */
    public static View view;
    /**
     * Inner, non-static class, so it needs an enclosing MyDataFragment instance and uses that
     * fragment's queue, cache and loader.
     */
    public class MyDataClientDataAdapter extends RecyclerView.Adapter<MyDataClientDataAdapter.MyViewHolder> implements SectionIndexer, Comparable {
        protected SparseBooleanArray mSelectedItemsIds;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout relativeLayoutBackground;
            public RelativeLayout viewBackground, viewForeground, rl_top;
            protected RelativeLayout innerLayout;
            protected TextView clientName,vanSales,visitTypeText, clientStageLastActivity,
                    clientStageLastActivityTitle, lastOrder, lastSale, clientCodeValue, clientNameId, stateCity, visitCheckInText,
                    dispositionStatus,beatNameSchedule;
            protected ImageView saleHistory, viewDetails, saleCart, fileAttach,
                    pddPhysicalActivity, clientDataInfo, makeUpArtistSale,client_audit_quiz,client_feedback_form
                    ,imgAdditionalLink,purchaseReturn,clientTagToEmployee,editClientDetails;
            public Context context;
            protected ImageView mbq,previousVanSales,additional_feedback_form;
            protected ImageView clientActivityHistory, userticket;
            protected ImageView counter_sale,nearestClient;
            protected TextView clientAddress,stageStatus, doorToDoorSale, activityDateTime, client_mobile,verifiedClient,beatName,client_distance,parent_child;
            protected ImageView imglocation, imgCart, imgActivity, imgrmisForm,imgUpDown;
            protected TextView imgMoney, img_add_client,child,influencer,retailer,child_text,influencer_text,retailer_text;
            protected ImageView firstLetterimg;
            protected LinearLayout linearLayout, starLayout, shared_client, linear_backgroundLayout,ll_child,ll_influencer,ll_retailer;
            protected View clientTypeView;
            protected RelativeLayout relativeLayout;
            protected ImageView iv_share_client;
            /**
             * Starts empty for each new holder, so a row bound before this is set sees an empty
             * string rather than null.
             */
            protected String strRightID = "";
            protected String strActiveValue = "";
            protected LinearLayout ll_downline;
            /**
             * Looks up every child view once per holder, so binding a recycled row does no
             * findViewById calls. An id that is absent from the inflated layout leaves its field
             * null.
             */
            public MyViewHolder(View us_view) {
                super(us_view);
                stageStatus = (TextView) us_view.findViewById(R.id.stageStatus);
                dispositionStatus = (TextView) us_view.findViewById(R.id.dispositionStatus);
                client_distance = (TextView) us_view.findViewById(R.id.client_distance);
                counter_sale=(ImageView)us_view.findViewById(R.id.counter_sale);
                nearestClient = (ImageView) us_view.findViewById(R.id.nearest_client);
                vanSales = (TextView) us_view.findViewById(R.id.vansales);
                previousVanSales = (ImageView) us_view.findViewById(R.id.previous_vansales);
                parent_child = (TextView) us_view.findViewById(R.id.parent_child);
                client_mobile = (TextView) us_view.findViewById(R.id.client_mobile);
                verifiedClient = (TextView) us_view.findViewById(R.id.verified_client);
                viewBackground = (RelativeLayout) us_view.findViewById(R.id.view_background);
                viewForeground = (RelativeLayout) us_view.findViewById(R.id.view_foreground);
                clientName = (TextView) us_view.findViewById(R.id.client_name);
                clientAddress = (TextView) us_view.findViewById(R.id.address);
                activityDateTime = (TextView) us_view.findViewById(R.id.date_activity);
                imglocation = (ImageView) us_view.findViewById(R.id.location);
                imgCart = (ImageView) us_view.findViewById(R.id.cart);
                imgMoney = (TextView) us_view.findViewById(R.id.money);
                imgActivity = (ImageView) us_view.findViewById(R.id.activity);
                img_add_client = (TextView) us_view.findViewById(R.id.img_add_client);
                firstLetterimg = (ImageView) us_view.findViewById(R.id.client_start_letter);
                visitCheckInText = (TextView) us_view.findViewById(R.id.visit_check_in_text);
                doorToDoorSale = (TextView) us_view.findViewById(R.id.door_to_door_sale);
                imgrmisForm = (ImageView) us_view.findViewById(R.id.rmis_form);
                linearLayout = (LinearLayout) us_view.findViewById(R.id.address_verify_layout);
                relativeLayout = (RelativeLayout) us_view.findViewById(R.id.relative_layout);
                visitTypeText = (TextView) us_view.findViewById(R.id.visit_type);
                innerLayout = (RelativeLayout) us_view.findViewById(R.id.inner_layout);
                starLayout = (LinearLayout) us_view.findViewById(R.id.asterik_layout);
                shared_client = (LinearLayout) us_view.findViewById(R.id.shared_client);
                iv_share_client = (ImageView) us_view.findViewById(R.id.iv_share_client);
                clientTypeView = (View) us_view.findViewById(R.id.client_type_view);
                linear_backgroundLayout = (LinearLayout) us_view.findViewById(R.id.tranparent_layout);
                relativeLayoutBackground = (RelativeLayout) us_view.findViewById(R.id.relative_background_layout);
                saleHistory = (ImageView) us_view.findViewById(R.id.sale_history);
                viewDetails = (ImageView) us_view.findViewById(R.id.view_details);
                saleCart = (ImageView) us_view.findViewById(R.id.sale_cart);
                fileAttach = (ImageView) us_view.findViewById(R.id.file_attach);
                userticket = (ImageView) us_view.findViewById(R.id.userticket);
                clientStageLastActivity = (TextView) us_view.findViewById(R.id.client_stage_last_activity);
                clientStageLastActivityTitle = (TextView) us_view.findViewById(R.id.client_stage_last_activity_title);
                pddPhysicalActivity = (ImageView) us_view.findViewById(R.id.physical_file_info);
                clientDataInfo = (ImageView) us_view.findViewById(R.id.client_data_info);
                lastOrder = (TextView) us_view.findViewById(R.id.last_order);
                lastSale = (TextView) us_view.findViewById(R.id.last_sale);
                makeUpArtistSale = (ImageView) us_view.findViewById(R.id.make_up_sale_cart);
                beatName = (TextView) us_view.findViewById(R.id.beat_name);
                mbq= (ImageView) us_view.findViewById(R.id.mbq);
                clientNameId = (TextView) us_view.findViewById(R.id.client_value_id);
                clientActivityHistory = (ImageView) us_view.findViewById(R.id.client_activity_history);
                rl_top = (RelativeLayout) us_view.findViewById(R.id.top);

                client_audit_quiz = (ImageView) us_view.findViewById(R.id.client_audit_quiz);
                client_feedback_form = (ImageView) us_view.findViewById(R.id.client_feedback_form);
                clientCodeValue = (TextView) us_view.findViewById(R.id.client_code_value);
                stateCity = (TextView) us_view.findViewById(R.id.state_city);
                ll_downline=(LinearLayout) us_view.findViewById(R.id.ll_down_line_count);
                imgAdditionalLink = (ImageView) us_view.findViewById(R.id.client_add_link);
                purchaseReturn = (ImageView) us_view.findViewById(R.id.purchase_return);
                clientTagToEmployee = (ImageView) us_view.findViewById(R.id.client_tagtoemployee);
                imgUpDown=(ImageView) us_view.findViewById(R.id.img_up_down);
                ll_child=(LinearLayout) us_view.findViewById(R.id.ll_child);
                ll_influencer=(LinearLayout) us_view.findViewById(R.id.ll_influencer);
                ll_retailer=(LinearLayout) us_view.findViewById(R.id.ll_retailer);
                child = (TextView) us_view.findViewById(R.id.child);
                influencer = (TextView) us_view.findViewById(R.id.influencer);
                retailer = (TextView) us_view.findViewById(R.id.retailer);
                child_text = (TextView) us_view.findViewById(R.id.child_text);
                influencer_text = (TextView) us_view.findViewById(R.id.influencer_text);
                retailer_text = (TextView) us_view.findViewById(R.id.retailer_text);
                editClientDetails=(ImageView)us_view.findViewById(R.id.edit_client_details);
                beatNameSchedule=(TextView)us_view.findViewById(R.id.beat_name_schedule);
                additional_feedback_form = (ImageView) us_view.findViewById(R.id.additional_feedback_form);
            }
        }

        /**
         * Selection is keyed by adapter position. True stores the position and false removes it,
         * so the array holds only selected positions and never false entries.
         */
        public void selectView(int position, boolean value) {
            if (value)
                mSelectedItemsIds.put(position, value);
            else
                mSelectedItemsIds.delete(position);
            // Rebinds every visible row, not just the changed position, so any row whose look
            // depends on the selection is redrawn.
            notifyDataSetChanged();
        }

        /**
         * Equals the number of selected positions, because deselection deletes the key rather than
         * storing false.
         */
        public int getSelectedCount() {
            return mSelectedItemsIds.size();
        }

        /**
         * Returns the live array, not a copy. Changes made through it alter the selection without
         * notifying the adapter.
         */
        public SparseBooleanArray getSelectedIds() {
            return mSelectedItemsIds;
        }

        /**
         * Every adapter compares equal to any object, so a stable sort keeps adapters in their
         * existing order.
         */
        @Override
        public int compareTo(Object o) {
            return 0;
        }

        /**
         * Maps every position to section 0, so a section indexer places all rows under the first
         * section.
         */
        @Override
        public int getSectionForPosition(int sectionIndex) {
            return 0;
        }

        /**
         * Builds the image loader lazily on first call and then returns the same instance. The
         * loader and cache are fields of the enclosing fragment, so every adapter of one fragment
         * shares them.
         */
        public ImageLoader getImageLoader() {
            requestQueue = CRMApplicationHelper.application().getRequestQueue();

            // The loader is created only once, bound to the queue fetched on that first call. The
            // queue is re-read on every call, but a queue fetched later never reaches an already
            // built loader.
            if (imageLoader == null) {
                // A cache the fragment already holds is reused rather than replaced, so bitmaps
                // stay cached across loader creation.
                if (cache == null)
                    cache = new LruBitmapCache();
                imageLoader = new ImageLoader(requestQueue,cache);
            }
            return imageLoader;
        }
    }
}
