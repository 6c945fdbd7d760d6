package com.eltatia.fragments;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.activities.Calculator;
import com.eltatia.activities.DMSOrderList;
import com.eltatia.activities.DynamicReports;
import com.eltatia.activities.FieldActivitiesListActivity;
import com.eltatia.activities.MainActivity;
import com.eltatia.activities.ReportActivity;
import com.eltatia.activities.SchedulerActivity;
import com.eltatia.activities.SettingActivity;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.calender.CalendarActivity;
import com.eltatia.common.MyApplication;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.expense.MyExpenceActivity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.DialogUtilTester;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 *
 * Dashboard Screen(Home tab)
 * From this screen, the home menus can be opened (Like: sales report, stock etc)
 *
 * */

public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {
    private GeneralDao generalDao;
    /**
     * Admin flags stored as strings. A flag is active only when it equals "1", ignoring case. Null
     * or empty means off.
     */
    private String isRequiredGrooming;
    private String isRequiredSaleAfterGrooming;
    private String isRequiredSaleAfterWorkingHoursOn;
    /**
     * Left null when no retailer setting applies. Its null-ness is what previous_order_receive
     * passes on.
     */
    AdminSetting retailerApp;
    private Context context;
    /**
     * Used only for the context the tile animation is loaded with.
     */
    private CRMAQuery aq;

    /**
     * A theme code from "0" to "7". It is matched as a string, and any other value uses the
     * default color.
     */
    String themeColor;

    private View view;
    /**
     * The full menu list. It is handed to the dynamic reports screen, so its runtime type must be
     * serializable.
     */
    private List<HomeMenuBean> homeMenuBeanArrayList;

    /*Home menu adapter*/
    class RetailerAdapter extends RecyclerView.Adapter<RetailerAdapter.MyViewHolder> {
        /**
         * The menu items shown as tiles, indexed by adapter position.
         */
        private final List<HomeMenuBean> widgetsBeanList;

        /**
         * Binds one tile: its name, gif icon and theme colors, then the click routing for its menu
         * key, then the optional zoom animation.
         */
        @Override
        public void onBindViewHolder(final RetailerAdapter.MyViewHolder holder, final int position) {

            // The item for this position, captured below by the click listener.
            final HomeMenuBean homeMenuBeanList = widgetsBeanList.get(position);
            holder.widgetName.setText(homeMenuBeanList.getDisplayName());

            holder.gifImageView.setGifImageResource(homeMenuBeanList.getIcon());

            // Theme text and layout colors are applied before the button tint so that each bind
            // fully restyles a recycled holder.
            DialogUtilOrderSale.themeSetting(context, themeColor, holder.txt, holder.layout_bg);

            // The icon background is set on every bind because holders are recycled and could
            // otherwise keep a previous item's state.
            holder.icon_bg.setBackground(context.getResources().getDrawable(R.drawable.all_cell_round));

            // The theme code "0" to "7" picks the tile button color. Codes "2" and "3" use the
            // same color. A null or any other value falls back to colorPrimaryDark. SRC_ATOP tints
            // the drawable while keeping its own shape and transparency.
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(context.getResources().getColor(R.color.brown_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(context.getResources().getColor(R.color.indo_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(context.getResources().getColor(R.color.fnp_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(context.getResources().getColor(R.color.brown_bg), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.bg_red_button_rounded.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            }

            // The listener is replaced on every bind and captures this item, not the position. A
            // recycled holder therefore always routes to the item it currently shows. The menu key
            // is compared case-insensitively against three groups: the else-if chain from
            // "DashBoard" to "Report", the chain from "TravelReport" to "UserTicket", and the
            // standalone ifs below. A key that matches nothing does nothing. getMenu() is
            // dereferenced for every branch, so every item must carry a non-null key.
            holder.item.setOnClickListener(view -> {
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("New_Leave_Apply")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // Placeholders are replaced literally, every occurrence, and tokens not
                        // present are left alone. Here only @Session and @date are filled, so any
                        // other token stays in the URL as written. Example: a navigate URL of
                        // "/r/page.html?tokenkey=@Session" with session id "abc" opens
                        // WEB_VIEW_BASE_URL + "/r/page.html?tokenkey=abc". The navigate URL is
                        // appended to the base, so it must be a path relative to it, like the
                        // fixed paths used elsewhere.
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("myacknowledgement")) {
                    // The Calculator screen is reused here. The "menu" extra tells it which page
                    // to show. The plain "Calculator" tile sends no "menu" extra.
                    startActivity(new Intent(context, Calculator.class).putExtra("title", homeMenuBeanList.getDisplayName()).putExtra("menu", "myacknowledgement"));
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("financialperformance")) {
                    startActivity(new Intent(context, Calculator.class).putExtra("title", homeMenuBeanList.getDisplayName()).putExtra("menu", "financialperformance"));
                }
                // Dashboard opens MainActivity as a new screen on top of this one.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("DashBoard")) {
                    startActivity(new Intent(context, MainActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("check_inventory_stock_in")) {
                    // An empty display name falls back to the search-client title string.
                    CRMAppUtil.openInventoryList(context, CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getDisplayName()) ? homeMenuBeanList.getDisplayName() : CRMStringUtil.getString(context, R.string.search_client_title), "", themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("stock_godown_transfer")) {
                    // The godown transfer tile and the PurchaseReport_Tester tile open the same
                    // tester client dialog. Only the boolean flag differs: true here, false there.
                    DialogUtilTester.showClientDialogBoxOnlyTester(context, homeMenuBeanList.getDisplayName(), true);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Calendar")) {
                    startActivity(new Intent(context, CalendarActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Report")) {
                    // Dynamic reports open only when a connection is available. Otherwise the
                    // no-connection dialog is shown.
                    if (DialogUtil.checkInternetConnection(context)) {
                        Intent intent = new Intent(context, DynamicReports.class);
                        // The whole menu list is passed, not just this item. The cast succeeds
                        // only if the list's runtime class implements Serializable, as ArrayList
                        // does. HomeMenuBean must be serializable too for the extra to be written.
                        intent.putExtra("menuList", (Serializable) homeMenuBeanArrayList);
                        getActivity().startActivity(intent);
                        // overridePendingTransition has to follow startActivity directly to apply
                        // to that transition. This uses getActivity(), so the fragment must be
                        // attached when the tile is tapped.
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        DialogUtil.showNoConnectionDialog(context);
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("TravelReport")) {
                    // Fixed-path report pages send the session id as the "tokenkey" query
                    // parameter.
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/TravelReport.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, homeMenuBeanList.getDisplayName());
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("BeatReport")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalReport/beatreport.html?tokenkey=" + SessionUtil.getSessionId(context);
                    // The web view title is fixed here rather than taken from the display name.
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Report");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("rooster_plan")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/EmployeeClientScheduler.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Rooster Plan");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("sale_report_form_enable_working_hours_off")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/BACounterSale.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, homeMenuBeanList.getDisplayName());
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MyTeamReport")) {
                    startActivity(new Intent(context, ReportActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Schedular")) {
                    startActivity(new Intent(context, SchedulerActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MyBeats")) {
                    // Both arguments are passed as null from the home screen.
                    showPoupAddNewBeat(context, null, null);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Collection")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/PreviousOrder.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Collection");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Collection")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/PreviousOrder.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Collection");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserPolicyDocument")) {
                    // A display order of "1" means the page does not need a working-hours place.
                    // Client_Id is sent as "0", and no cache or network lookup happens.
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getDisplayOrder()) && homeMenuBeanList.getDisplayOrder().equalsIgnoreCase("1")) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@Client_Id", "0")
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    } else {
                        // This is the lookup pattern shared by several menus. It first uses the
                        // cached working-hours places and takes the first entry's client id. If
                        // the cache is empty and the device is online, it fetches the places.
                        // Offline, it reads the cache again. Nothing opens when the navigate URL
                        // is empty.
                        ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                        if (workingHrsPlaceDataArrayList.size() > 0) {
                            if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                String updatedUrl = homeMenuBeanList.getNavigateURL()
                                        .replace("@Session", SessionUtil.getSessionId(context))
                                        .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                            }
                        } else {

                            if (DialogUtil.checkInternetConnection(context)) {
                                // The two empty-string arguments are passed unchanged by every
                                // menu that calls this method.
                                getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                    @Override
                                    public void onFail(String errorMessage, int requestCode) {
                                        // When the fetch fails, the cached places are read again,
                                        // so a failed request still uses whatever is stored
                                        // locally.
                                        ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                            if (workingHrsPlaceDataArrayList != null) {
                                                String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                        .replace("@Session", SessionUtil.getSessionId(context))
                                                        .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                            }
                                        }

                                    }

                                    @Override
                                    public void onResponse(Object response, int requestCode) {
                                        // On success, the list returned by the request is used
                                        // directly instead of the cache.
                                        List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                            if (workingHrsPlaceDataArrayList != null) {
                                                String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                        .replace("@Session", SessionUtil.getSessionId(context))
                                                        .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                            }
                                        }
                                    }
                                });
                            } else {
                                ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                    if (workingHrsPlaceDataArrayList1 != null && workingHrsPlaceDataArrayList1.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList1.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }

                            }

                        }
                    }
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MySupport")) {
                    // Ticket id 0 and client id 0 are sent for both support entries. Only the web
                    // view title differs.
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/TicketSupport.html?tokenkey=" + SessionUtil.getSessionId(context) + "&TicketId=0&Client_Id=0";
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "MySupport");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Create_Ticket")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/TicketSupport.html?tokenkey=" + SessionUtil.getSessionId(context) + "&TicketId=0&Client_Id=0";
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Create Ticket");

                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Stat. Analysis")) {
                    // no action for this menu
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Settings")) {
                    startActivity(new Intent(context, SettingActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Expense")) {
                    startActivity(new Intent(context, MyExpenceActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("purchasereport")) {

                    // Every path ends in performPlacePurchaseOrder, even with an empty list. The
                    // empty case is left to that method to handle.
                    if (DialogUtil.checkInternetConnection(context)) {
                        ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                        if (workingHrsPlaceDataArrayList.size() > 0) {
                            performPlacePurchaseOrder(workingHrsPlaceDataArrayList);
                        } else {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    // A failed fetch falls back to the cached places, which may be
                                    // empty.
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    performPlacePurchaseOrder(workingHrsPlaceDataArrayList);
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    performPlacePurchaseOrder(workingHrsPlaceDataArrayList);
                                }
                            });
                        }
                    } else {
                        ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                        performPlacePurchaseOrder(workingHrsPlaceDataArrayList);
                    }

                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("PurchaseReport_Tester")) {
                    DialogUtilTester.showClientDialogBoxOnlyTester(context, homeMenuBeanList.getDisplayName(), false);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("PurchaseReport_TesterOrder")) {
                    // OrderTypeEnum ordinals are passed as plain ints to the product list. The
                    // receiver depends on the enum keeping its order.
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE_TESTER.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("SalesReport_Pending")) {
                    // -1 lies outside every OrderTypeEnum ordinal and is the value used for
                    // pending sales.
                    CRMAppUtil.openNewProductListActivity(context, -1, themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("SalesReport")) {

                    // The sale is blocked while working hours are off, but only when the admin
                    // flag is exactly "1". A null, empty or any other value lets the sale through
                    // to the grooming check and then to findWorkingHoursClientOnSale().
                    if (!SessionUtil.getWorkingHoursStatus(context) && CRMStringUtil.isNonEmptyStr(isRequiredSaleAfterWorkingHoursOn) && isRequiredSaleAfterWorkingHoursOn.equalsIgnoreCase("1")) {
                        CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                    } else if (SessionUtil.getWorkingHoursStatus(context) && !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context))) && CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                        CRMAppUtil.showToast(context, "Take grooming picture before sale");
                    } else {
                        findWorkingHoursClientOnSale();
                    }
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("stock_inventory_report")) {
                    // This overload takes the display name in place of an order type.
                    CRMAppUtil.openNewProductListActivity(context, homeMenuBeanList.getDisplayName(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("invoice_return")) {
                    // Invoice return and credit return share the product list screen. Only the
                    // ordinal passed differs.
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.INVOICE_RETURN.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("credit_return")) {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.RETURN.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Calculator")) {
                    // The plain calculator takes only a title, from string resources rather than
                    // the menu's display name.
                    startActivity(new Intent(context, Calculator.class).putExtra("title", getString(R.string.calculator)));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("field_activity")) {
                    // Started with getContext(), unlike the other tiles, which use the stored
                    // context field.
                    Intent intent = new Intent(getContext(), FieldActivitiesListActivity.class);
                    startActivity(intent);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Value_Calculator")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserTicket")) {
                    // The user ticket page needs a client id, taken from the first cached
                    // working-hours place.
                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                            String updatedUrl = homeMenuBeanList.getNavigateURL()
                                    .replace("@Session", SessionUtil.getSessionId(context))
                                    .replace("@EmpId", SessionUtil.getEmpId(context))
                                    .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id());
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                        }
                    } else {
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }
                            });
                        } else {
                            // Unlike the menus that fall back to the cache, an empty cache while
                            // offline only shows a no-internet toast.
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                        }
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("grninvoiceinward")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // The client id here comes from the "selected_client_id" preference, read
                        // through the application context, not from the working-hours place.
                        String client = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", client);
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());

                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserExpense")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("User_Monthly_Photo")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // The client id comes from the selected-client preference, as in the GRN
                        // inward menu.
                        String client = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", client)
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("customerfootfall")) {

                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String client = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", client)
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("QuizStats")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("TravelPlan")) {
                    // The travel plan page is built from a fixed path and ignores the item's
                    // navigate URL. Only the session id and the current date are added.
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/journeyplan.html?tokenkey=" + SessionUtil.getSessionId(context) + "&&date=" + CRMStringUtil.getCurrentDateMMDDYY();
                    CRMAppUtil.openVerticalWebViewActivity(context, url, homeMenuBeanList.getDisplayName());
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("ViewClientAllSchemeWhileBilling")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("pjp_calendar")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("vanUnload")) {
                    // Van unloading looks only at van places. With a cached van place it opens the
                    // inventory list for that godown. After a fetch, it opens the previous van
                    // sales order list instead, as shown below.
                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        openInventoryListWithGodown(workingHrsPlaceDataArrayList.get(0));
                    } else {
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                                    if (workingHrsPlaceDataArrayList.size() > 0) {
                                        WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataArrayList.get(0);
                                        String clientId = workingHrsPlaceData.getClient_id();
                                        String customClientId = workingHrsPlaceData.getCustomClientId();
                                        // The client is looked up by its client id first and by
                                        // the custom client id second. A toast shows when neither
                                        // id resolves to a stored client.
                                        ClientEntity clientEntity = generalDao.getClientEntity(clientId);
                                        if (clientEntity == null) {
                                            clientEntity = generalDao.getClientEntity(customClientId);
                                        }

                                        if (clientEntity != null) {
                                            Intent intent = new Intent(context, DMSOrderList.class);
                                            intent.putExtra("clientId", clientEntity.getClientId());
                                            intent.putExtra("ClientType", clientEntity.getClientType());
                                            // The order type travels as an enum ordinal.
                                            // Reordering OrderTypeEnum constants changes what the
                                            // receiving screen sees.
                                            intent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                                            intent.putExtra("fromHomePage", true);
                                            intent.putExtra("fromMyData", false);
                                            intent.putExtra("perform_back", true);
                                            intent.putExtra("isIncoming_order", true);
                                            // The screen title is fixed here and is not taken from
                                            // the menu's display name.
                                            intent.putExtra("title", "Previous Van Sales");
                                            startActivity(intent);
                                        } else {
                                            CRMAppUtil.showToast(context, R.string.no_data_available);
                                        }
                                    }
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    // This reads the van-only cache again rather than the response
                                    // list. Any places returned by the fetch are used only if they
                                    // are in that cache.
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                                    if (workingHrsPlaceDataArrayList.size() > 0) {
                                        WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataArrayList.get(0);
                                        String clientId = workingHrsPlaceData.getClient_id();
                                        String customClientId = workingHrsPlaceData.getCustomClientId();
                                        ClientEntity clientEntity = generalDao.getClientEntity(clientId);
                                        if (clientEntity == null) {
                                            clientEntity = generalDao.getClientEntity(customClientId);
                                        }

                                        if (clientEntity != null) {
                                            Intent intent = new Intent(context, DMSOrderList.class);
                                            intent.putExtra("clientId", clientEntity.getClientId());
                                            intent.putExtra("ClientType", clientEntity.getClientType());
                                            intent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                                            intent.putExtra("fromHomePage", true);
                                            intent.putExtra("fromMyData", false);
                                            intent.putExtra("perform_back", true);
                                            intent.putExtra("isIncoming_order", true);
                                            intent.putExtra("title", "Previous Van Sales");
                                            startActivity(intent);
                                        } else {
                                            CRMAppUtil.showToast(context, R.string.no_data_available);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Offline with an empty van cache, nothing opens and no message is
                            // shown.
                            ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                            if (workingHrsPlaceDataArrayList1.size() > 0) {
                                openInventoryListWithGodown(workingHrsPlaceDataArrayList1.get(0));
                            }
                        }
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("Field_Activity_Calendar_View")) {

                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("DealerPerformanceReportData")) {
                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                            String updatedUrl = homeMenuBeanList.getNavigateURL()
                                    .replace("@Session", SessionUtil.getSessionId(context))
                                    .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                    .replace("@EmpId", SessionUtil.getEmpId(context))
                                    .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                        }
                    } else {
                        // Both callbacks and the offline path check that the list is non-empty
                        // before reading its first entry.
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && workingHrsPlaceDataArrayList.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && workingHrsPlaceDataArrayList.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }
                            });
                        } else {
                            ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                            if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && workingHrsPlaceDataArrayList1.size() > 0) {
                                String updatedUrl = homeMenuBeanList.getNavigateURL()
                                        .replace("@Session", SessionUtil.getSessionId(context))
                                        .replace("@Client_Id", workingHrsPlaceDataArrayList1.get(0).getClient_id())
                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                            }
                        }
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("ClientInfoById")) {

                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                            String updatedUrl = homeMenuBeanList.getNavigateURL()
                                    .replace("@Session", SessionUtil.getSessionId(context))
                                    .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                    .replace("@Emp_Id", SessionUtil.getEmpId(context))
                                    .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                        }
                    } else {
                        // Offline with an empty cache, client info shows a no-internet toast
                        // instead of opening.
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                        if (workingHrsPlaceDataArrayList != null) {
                                            String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                    .replace("@Session", SessionUtil.getSessionId(context))
                                                    .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                    .replace("@EmpId", SessionUtil.getEmpId(context))
                                                    .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                        }
                                    }

                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                        if (workingHrsPlaceDataArrayList != null) {
                                            String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                    .replace("@Session", SessionUtil.getSessionId(context))
                                                    .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                    .replace("@EmpId", SessionUtil.getEmpId(context))
                                                    .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                        }
                                    }
                                }
                            });
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                        }
                    }

                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("ClientLedgerData")) {

                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    // The fetch path below runs only when the cached list is null. An empty list
                    // takes this branch and opens nothing. This branch fills @Emp_Id, while the
                    // fetch callbacks below fill @EmpId.
                    if (workingHrsPlaceDataArrayList != null) {
                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                            if (workingHrsPlaceDataArrayList.size() > 0) {
                                String updatedUrl = homeMenuBeanList.getNavigateURL()
                                        .replace("@Session", SessionUtil.getSessionId(context))
                                        .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                        .replace("@Emp_Id", SessionUtil.getEmpId(context))
                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                            }
                        }
                    } else {
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    // Both callbacks require a non-empty list and a navigate URL
                                    // before building the page address.
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && workingHrsPlaceDataArrayList.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> hrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && hrsPlaceDataArrayList.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", hrsPlaceDataArrayList.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }
                            });
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                        }
                    }

                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("previous_order_receive")) {
                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        // The second argument is true exactly when no retailer admin setting was
                        // loaded into retailerApp. The same value is passed on every path of this
                        // menu.
                        performIncomingOrder(workingHrsPlaceDataArrayList, retailerApp == null);
                    } else {
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    performIncomingOrder(workingHrsPlaceDataArrayList, retailerApp == null);
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    performIncomingOrder(workingHrsPlaceDataArrayList, retailerApp == null);
                                }
                            });
                        } else {
                            ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                            performIncomingOrder(workingHrsPlaceDataArrayList1, retailerApp == null);
                        }
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("mypurchaseorders")) {
                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        // My purchase orders uses the same flow as previous_order_receive but
                        // always passes false.
                        performIncomingOrder(workingHrsPlaceDataArrayList, false);
                    } else {
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    performIncomingOrder(workingHrsPlaceDataArrayList, false);
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    performIncomingOrder(workingHrsPlaceDataArrayList, false);
                                }
                            });
                        } else {
                            ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                            performIncomingOrder(workingHrsPlaceDataArrayList1, false);
                        }
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("Massist_Mydata_OFF")) {
                    // The "homeback" argument of "1" marks that MyDataFragment was opened from
                    // this home screen.
                    MyDataFragment fragment = new MyDataFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("homeback", "1");
                    fragment.setArguments(bundle);
                    // This swaps fragments in place and does not start a new activity.
                    setFragment(fragment);
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("previousOrderVisibleOnClient")) {
                    // This opens the previous sale order page directly, without any working-hours
                    // lookup.
                    openPreviousSaleOrderPageDirect();
                }
            });
            // The zoom animation is skipped only when the device runs exactly API level 23 (M).
            // Every other level, older or newer, gets it. Any exception from loading or attaching
            // the animation is caught and printed, so binding never fails because of it.
            if (Build.VERSION_CODES.M != Build.VERSION.SDK_INT) {
                try {
                    holder.getView().setAnimation(AnimationUtils.loadAnimation(aq.getContext(), R.anim.zoom_animation));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
