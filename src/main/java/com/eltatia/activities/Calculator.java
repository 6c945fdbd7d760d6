/*
 * Shows a grid or list of menu tiles built from the user's stored offline rights, filtered by the
 * "title" and "menu" intent extras, and opens each tile's web page when it is tapped. onCreate
 * sets up the toolbar and the RecyclerView, then calls getRequiredFields. That method copies the
 * matching HomeMenuBean entries into new beans with an icon chosen per branch, picks the layout
 * manager and hands the list to the inner CalculatorAdapter. The adapter inflates a per-title item
 * layout, tints tiles by menu key, and on click builds the page URL from WEB_VIEW_BASE_URL plus
 * the entry's path and session values.
 */
package com.eltatia.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.GifImageView;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;

public class Calculator extends MassistActivity {

    /**
     * Set to this activity in onCreate. It is used for the session lookups and by the adapter's
     * click handler.
     */
    Context context;
    private RecyclerView mRecyclerView;
    /**
     * Starts empty and is replaced in getRequiredFields by the stored rights list.
     */
    protected List<HomeMenuBean> homeMenuBeanArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
          // Must be assigned before getRequiredFields runs, because the session lookups there read
          // it.
          context = this;
        tool_bar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(tool_bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Drawable up = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        up.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(up);

        mRecyclerView = (RecyclerView) findViewById( R.id.recycler_view);
        // This initial two-column grid is replaced in getRequiredFields whenever stored rights
        // exist.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));

        TextView textviewtitle = (TextView) tool_bar.findViewById(R.id.title);
        // The "title" extra is also read later, in getRequiredFields, the adapter and the click
        // handler. Those calls use equalsIgnoreCase on it, so the activity expects the extra to be
        // present.
        textviewtitle.setText(getIntent().getStringExtra("title"));
        getRequiredFields();
    }

    /**
     * When the stored rights are null, the method returns without setting an adapter and the
     * screen stays empty. Otherwise each entry with isVisible "1" is tested against three branches
     * in order, and only the first one that matches adds a copy.
     */
    protected void getRequiredFields() {
        if (SessionUtil.getUserRightsoffline(context) != null) {
            homeMenuBeanArrayList = SessionUtil.getUserRightsoffline(context);
            if (homeMenuBeanArrayList != null){
                ArrayList<HomeMenuBean> listFreq = new ArrayList<HomeMenuBean>();
                for (int i = 0; i < homeMenuBeanArrayList.size(); i++) {
                    // The Calculator branch applies only when the entry's group and the title
                    // extra are both "Calculator", compared case-insensitively. Every such entry
                    // gets the calculator icon, whatever its menu key.
                    if (homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") && homeMenuBeanArrayList.get(i).getGroupName().equalsIgnoreCase("Calculator") && getIntent().getStringExtra("title").equalsIgnoreCase("Calculator")) {
                        // A new bean is built and filled field by field, so the icon chosen here
                        // is set on the copy and not on the stored entry.
                        HomeMenuBean mWorkingHrsPlaceData = new HomeMenuBean();
                        mWorkingHrsPlaceData.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                        mWorkingHrsPlaceData.setIcon(R.drawable.ic_calculator);
                        mWorkingHrsPlaceData.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                        mWorkingHrsPlaceData.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                        mWorkingHrsPlaceData.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                        mWorkingHrsPlaceData.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                        mWorkingHrsPlaceData.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                        listFreq.add(mWorkingHrsPlaceData);
                    } else if (homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") && homeMenuBeanArrayList.get(i).getSubGroup().equalsIgnoreCase("myacknowledgement") && getIntent().getStringExtra("menu").equalsIgnoreCase("myacknowledgement")) {
                        HomeMenuBean mWorkingHrsPlaceData = new HomeMenuBean();
                        mWorkingHrsPlaceData.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                        if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("lifting_confirmation"))
                            mWorkingHrsPlaceData.setIcon(R.drawable.credit_card);
                        else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("balance_confirmation"))
                            mWorkingHrsPlaceData.setIcon(R.drawable.credit_card);
                        else
                            mWorkingHrsPlaceData.setIcon(R.drawable.ani_analytics);
                        mWorkingHrsPlaceData.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                        mWorkingHrsPlaceData.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                        mWorkingHrsPlaceData.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                        mWorkingHrsPlaceData.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                        mWorkingHrsPlaceData.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                        listFreq.add(mWorkingHrsPlaceData);
                    } else if (homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") && homeMenuBeanArrayList.get(i).getSubGroup().equalsIgnoreCase("financialperformance") && getIntent().getStringExtra("menu").equalsIgnoreCase("financialperformance")) {
                        HomeMenuBean mWorkingHrsPlaceData = new HomeMenuBean();
                        mWorkingHrsPlaceData.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                        if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("lifting_confirmation"))
                            mWorkingHrsPlaceData.setIcon(R.drawable.ski_lift);
                        else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("balance_confirmation"))
                            mWorkingHrsPlaceData.setIcon(R.drawable.balance_scale);
                        else
                            mWorkingHrsPlaceData.setIcon(R.drawable.ani_leave_calender);
                        mWorkingHrsPlaceData.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                        mWorkingHrsPlaceData.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                        mWorkingHrsPlaceData.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                        mWorkingHrsPlaceData.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                        mWorkingHrsPlaceData.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                        listFreq.add(mWorkingHrsPlaceData);
                    }
                }
                // The same case-insensitive title test is used in onCreateViewHolder. The
                // two-column grid therefore always pairs with calculator_item tiles, and the
                // vertical list always pairs with retailer_menu_list rows.
                if (getIntent().getStringExtra("title").equalsIgnoreCase("calculator")) {
                  GridLayoutManager manager = new GridLayoutManager(context , 2);
                  manager.setOrientation(RecyclerView.VERTICAL);
                  mRecyclerView.setLayoutManager(manager);
                } else {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                }
                // If no entry matched, listFreq is empty and the adapter shows nothing.
                CalculatorAdapter adapter = new CalculatorAdapter(listFreq, getIntent().getStringExtra("title"));
                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Any options item, not only the home arrow, closes the screen through onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the filtered menu beans to tiles. strTitle selects the item layout, and each bean's
     * menu key selects the tile colour.
     */
    class CalculatorAdapter extends RecyclerView.Adapter<CalculatorAdapter.MyViewHolder> {

        private final List<HomeMenuBean> widgetsBeanList;
        private final String strTitle;
        public CalculatorAdapter(List<HomeMenuBean> widgetsBeanList, String title) {
            this.widgetsBeanList = widgetsBeanList;

            this.strTitle = title;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // Both layouts are read by MyViewHolder through the same four view ids, so each layout
            // must provide heading1, GifImageView, ll_image_bg and layout.
            if (strTitle.equalsIgnoreCase("calculator")) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.calculator_item, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.retailer_menu_list, parent, false);
            }
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final HomeMenuBean homeMenuBeanList = widgetsBeanList.get(position);

            holder.widgetName.setText(homeMenuBeanList.getDisplayName());
            holder.widgetImage.setGifImageResource((homeMenuBeanList.getIcon()));
            // These are independent checks on the menu key, compared case-insensitively, and at
            // most one of them can match. When a key matches none, ll_image_bg keeps whatever
            // background the recycled view already has.
            if (homeMenuBeanList.getMenu().equalsIgnoreCase("roicalculator")) {
                holder.ll_image_bg.setBackgroundResource(R.color.dashboard_back_color);
            }
            if (homeMenuBeanList.getMenu().equalsIgnoreCase("ICICI_Calculator")) {
                holder.ll_image_bg.setBackgroundResource(R.color.blue_selector);
            }
            if (homeMenuBeanList.getMenu().equalsIgnoreCase("premiumcalculator")) {
                holder.ll_image_bg.setBackgroundResource(R.color.dot_dark_screen3);
            }
            if (homeMenuBeanList.getMenu().equalsIgnoreCase("ROI_IRR_Grid")) {
                holder.ll_image_bg.setBackgroundResource(R.color.three);
            }
            if (homeMenuBeanList.getMenu().equalsIgnoreCase("KisanRuralFinance")) {
                holder.ll_image_bg.setBackgroundResource(R.color.mybeats_back_color);
            }
            if (homeMenuBeanList.getMenu().equalsIgnoreCase("DynamicProduct")) {
                holder.ll_image_bg.setBackgroundResource(R.color.five);
            }
            if (homeMenuBeanList.getMenu().equalsIgnoreCase("EMI_Calculator")) {
                holder.ll_image_bg.setBackgroundResource(R.color.widget_third_color);
            }

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the Calculator title, the session id is appended straight after the
                    // navigate path. For example, path "Calc/Roi?sid=" with session "abc" opens
                    // base + "Calc/Roi?sid=abc". An empty path does nothing.
                    if (getIntent().getStringExtra("title").equalsIgnoreCase("Calculator")) {
                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()))
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL() + SessionUtil.getSessionId(context), homeMenuBeanList.getDisplayName());
                    } else {
                        // For other titles, the first stored working-hours place supplies the
                        // client id. Placeholders in the path are replaced in order: @Session,
                        // @Client_Id, @EmpId and @date, the last with the current date from
                        // getCurrentDateMMDDYY. For example, "Ack?s=@Session&c=@Client_Id" with
                        // session "abc" and client "42" becomes "Ack?s=abc&c=42". When the place
                        // list is empty, the tap does nothing.
                        ArrayList<WorkingHrsPlaceData> mylist = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                        if (mylist.size() > 0 && CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()))
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@Client_Id", mylist.get(0).getClient_id()).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return widgetsBeanList.size();
        }

        /**
         * Looks up the tile's views once, when the holder is created, so onBindViewHolder only
         * sets their values.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView widgetName;
            private final GifImageView widgetImage;
            private final LinearLayout ll_image_bg;
            private final View view;

            private final RelativeLayout item;

            public MyViewHolder(View v) {
                super(v);
                view = v;
                widgetName = (TextView) v.findViewById(R.id.heading1);
                widgetImage = (GifImageView) v.findViewById(R.id.GifImageView);
                ll_image_bg = (LinearLayout) v.findViewById(R.id.ll_image_bg);
                // This RelativeLayout is the view that receives the click listener set in
                // onBindViewHolder.
                item = (RelativeLayout) v.findViewById(R.id.layout);
            }

            public View getView() {
                return view;
            }
        }
    }
}
