/*
 * Builds a two-column grid of report shortcuts from the user's offline rights. It keeps only
 * entries marked visible whose group is "Report", and gives each one a drawable chosen by its menu
 * key. setTheme reads the "themeColor" admin setting from the Room database to colour the toolbar
 * and the status bar. Tapping a grid item opens a web view on the base URL plus the item's
 * navigate URL, with @Session and @EmpId filled in from the session. Tapping the reoprts layout
 * instead opens ReportPagerActivity with the full, unfiltered rights list.
 */
package com.eltatia.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltatia.R;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicReports extends MassistActivity {


    Context context = this;
    /**
     * After getRequiredFields runs, this holds every rights entry, not just reports. The reoprts
     * click puts this whole list into the "menuList" extra through a Serializable cast.
     */
    protected List<HomeMenuBean> homeMenuBeanArrayList = new ArrayList<>();
    private RelativeLayout reoprts;
    private Toolbar tool_bar;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_reports);

        tool_bar = findViewById(R.id.tool_bar);
        setSupportActionBar(tool_bar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        reoprts = findViewById(R.id.reoprts);

        // Runs after setContentView and the toolbar lookup, because it paints tool_bar directly.
        setTheme();

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // This is a provisional grid manager. getRequiredFields installs its own two-column
        // vertical manager when rights exist, and this one stays when the rights list is empty.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        TextView mTitle = tool_bar.findViewById(R.id.title);
        mTitle.setText(getString(R.string.report));

        // Runs before the click listener is attached, so a tap on reoprts sends the rights loaded
        // here rather than the initial empty list.
        getRequiredFields();
        reoprts.setOnClickListener(view -> {
            startActivity(new Intent(context, ReportPagerActivity.class).putExtra("menuList", (Serializable) homeMenuBeanArrayList));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
    }

    protected void getRequiredFields() {
        // Replaces the field with the stored rights. An empty list skips the block below, so the
        // grid gets no adapter and shows nothing.
        homeMenuBeanArrayList = SessionUtil.getUserRightsoffline(context);
        List<HomeMenuBean> reportArrayList = new ArrayList<>();
        if (homeMenuBeanArrayList.size() > 0) {
            for (int i = 0; i < homeMenuBeanArrayList.size(); i++) {
                // Both getters are dereferenced directly, so each entry needs a non-null
                // visibility flag and group name. Matching ignores case: for example, isVisible
                // "1" with group "report" passes.
                if (homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") && homeMenuBeanArrayList.get(i).getGroupName().equalsIgnoreCase("Report")) {

                    // The bean is changed in place. The icon set here therefore also appears on
                    // the same object inside homeMenuBeanArrayList, which is later sent to
                    // ReportPagerActivity.
                    HomeMenuBean homeMenuBean = homeMenuBeanArrayList.get(i);

                    if (homeMenuBean.getMenu().equalsIgnoreCase("LeaveReport")) {
                        homeMenuBean.setIcon(R.drawable.leave_report);
                    } else if (homeMenuBean.getMenu().equalsIgnoreCase("ClientPurchaseReport")) {
                        homeMenuBean.setIcon(R.drawable.purchase_report);
                    } else if (homeMenuBean.getMenu().equalsIgnoreCase("PurchaseHistory")) {
                        homeMenuBean.setIcon(R.drawable.purchase_history);
                    } else if (homeMenuBean.getMenu().equalsIgnoreCase("GroomingPictureReport")) {
                        homeMenuBean.setIcon(R.drawable.photo_album);
                    } else if (homeMenuBean.getMenu().equalsIgnoreCase("InventoryReport")) {
                        homeMenuBean.setIcon(R.drawable.inventory_report);
                    } else {
                        homeMenuBean.setIcon(R.drawable.reports_icon);
                    }

                    reportArrayList.add(homeMenuBean);
                }
            }
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            manager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            // Only the filtered reports reach the adapter, which keeps this list reference for
            // binding and counting.
            CalculatorAdapter calculatorAdapter = new CalculatorAdapter(reportArrayList);
            mRecyclerView.setAdapter(calculatorAdapter);
            calculatorAdapter.notifyDataSetChanged();
        }
    }

    private void setTheme() {
        String themeName;
        // Looks up the row keyed "themeColor" on the calling thread. When no row exists, nothing
        // below runs and the toolbar and status bar keep their layout defaults.
        AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("themeColor");
        if (adminSetting != null) {
            themeName = adminSetting.getType();
            // Each branch sets the toolbar colour, the theme and the status-bar colour together.
            // Values "2" and "3" give identical styling, and null or any unlisted value gets the
            // same look as "0".
            if (themeName != null && themeName.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, context);
            } else if (themeName != null && themeName.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, this, context);
            } else if (themeName != null && themeName.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, this, context);
            } else if (themeName != null && themeName.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, this, context);
            } else if (themeName != null && themeName.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, context);
            } else if (themeName != null && themeName.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                context.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, this, context);
            } else if (themeName != null && themeName.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                context.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.fnp_statusbar, this, context);
            } else if (themeName != null && themeName.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                context.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this, context);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, context);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, including the up arrow, acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each filtered HomeMenuBean to a dynamic_report_item cell that shows its display name
     * and icon and opens its web page on tap.
     */
    class CalculatorAdapter extends RecyclerView.Adapter<CalculatorAdapter.MyViewHolder> {


        private final List<HomeMenuBean> widgetsBeanList;

        public CalculatorAdapter(List<HomeMenuBean> friendList) {
            this.widgetsBeanList = friendList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dynamic_report_item, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            HomeMenuBean friend = widgetsBeanList.get(position);
            holder.widgetName.setText(friend.getDisplayName());
            // The icon is the drawable resource ID assigned in getRequiredFields, which Glide
            // loads as a resource.
            Glide.with(context).load(friend.getIcon()).into(holder.widgetImage);
            if(CRMStringUtil.isNonEmptyStr(friend.getNavigateURL())){
                String url = friend.getNavigateURL().replace("@Session",SessionUtil.getSessionId(context));
                url = url.replace("@EmpId",SessionUtil.getEmpId(context));
            }



            // Menu keys are checked one by one rather than with else-if. Each listed key colours
            // the icon backdrop, and keys not listed leave the background untouched.
            if (friend.getMenu().equalsIgnoreCase("roicalculator")) {

                holder.ll_image_bg.setBackgroundResource(R.color.dashboard_back_color);
            }
            if (friend.getMenu().equalsIgnoreCase("ICICI_Calculator")) {

                holder.ll_image_bg.setBackgroundResource(R.color.blue_selector);
            }
            if (friend.getMenu().equalsIgnoreCase("premiumcalculator")) {

                holder.ll_image_bg.setBackgroundResource(R.color.dot_dark_screen3);
            }
            if (friend.getMenu().equalsIgnoreCase("ROI_IRR_Grid")) {

                holder.ll_image_bg.setBackgroundResource(R.color.three);
            }
            if (friend.getMenu().equalsIgnoreCase("KisanRuralFinance")) {

                holder.ll_image_bg.setBackgroundResource(R.color.mybeats_back_color);
            }

            if (friend.getMenu().equalsIgnoreCase("DynamicProduct")) {

                holder.ll_image_bg.setBackgroundResource(R.color.five);
            }

            if (friend.getMenu().equalsIgnoreCase("EMI_Calculator")) {

                holder.ll_image_bg.setBackgroundResource(R.color.widget_third_color);
            }

            // Items with no navigate URL do nothing on tap. Otherwise the placeholders are
            // replaced at click time. For example, "r.aspx?s=@Session&e=@EmpId" with session "abc"
            // and employee "42" becomes WEB_VIEW_BASE_URL + "r.aspx?s=abc&e=42". That URL is
            // opened with the display name as the title.
            holder.item.setOnClickListener(v -> {
                if (CRMStringUtil.isNonEmptyStr(friend.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context,URLConstants.WEB_VIEW_BASE_URL + friend.getNavigateURL()
                            .replace("@Session",SessionUtil.getSessionId(context))
                            .replace("@EmpId",SessionUtil.getEmpId(context)),friend.getDisplayName());

                }
            });
        }



        @Override
        public int getItemCount() {
            return widgetsBeanList.size();
        }

        /**
         * Looks up the cell's views once per inflation so binding does not repeat findViewById.
         * item (id layout) is the view that receives taps, and ll_image_bg is the backdrop
         * recoloured by menu key.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {


            private final TextView widgetName;
            private final ImageView widgetImage;
            private final View view;
            private final RelativeLayout ll_image_bg;
            private final RelativeLayout item;
            private String navigateUrl;

            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                widgetName = view.findViewById(R.id.heading1);
                widgetImage = view.findViewById(R.id.img1);
                ll_image_bg = view.findViewById(R.id.ll_image_bg);
                item = view.findViewById(R.id.layout);
            }

            public View getView() {
                return view;
            }
        }
    }


}
