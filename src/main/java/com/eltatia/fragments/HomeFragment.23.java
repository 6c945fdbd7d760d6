package com.eltatia.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.activities.Calculator;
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
import com.eltatia.expense.MyExpenceActivity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilTester;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Home screen fragment that lists menu tiles and opens the screen or web page each tile names.
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {

    private View view;
    private CRMAQuery aq;
    private Context context;

    private TextView dateCounter;
    private List<HomeMenuBean> homeMenuBeanArrayList;

    /**
     * Theme colour passed on to the product, inventory and tester screens opened from tiles.
     */
    String themeColor;
    /**
     * These flags count as on only when they equal "1", ignoring case. Null or empty counts as
     * off.
     */
    private String isRequiredSaleAfterWorkingHoursOn;

    /**
     * Callback for the joint working dialog: submit passes the chosen date and place, cancel
     * passes nothing.
     */
    public interface OnJointWorkingSubmit {
        void onJointWorkingSubmit(String date, String place);

        void onJointWorkingCancel();
    }

    private String isRequiredGrooming;
    private String isRequiredSaleAfterGrooming;

    /**
     * Adapter for the home menu grid. It binds the name and icon of each HomeMenuBean and routes
     * taps by its menu key.
     */
    class SideBarAdapter extends RecyclerView.Adapter<SideBarAdapter.MyViewHolder> {

        private final List<HomeMenuBean> widgetsBeanList;

        public SideBarAdapter(List<HomeMenuBean> widgetsBeans) {
            this.widgetsBeanList = widgetsBeans;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sidebar, parent, false);
            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The bean for this position is captured final, so the click listener acts on the tile
            // as bound.
            final HomeMenuBean homeMenuBeanList = widgetsBeanList.get(position);

            holder.widgetName.setText(homeMenuBeanList.getDisplayName());
            // getIcon() is used as a drawable resource id.
            holder.widgetImage.setImageResource(homeMenuBeanList.getIcon());

            /* Calendar icon text added */
            if (homeMenuBeanList.getMenu().equalsIgnoreCase("Calendar")) {
                Calendar calendar = Calendar.getInstance();
                // Two-digit day of month in the device's default time zone, so the 5th shows as
                // "05". Locale.US keeps the digits ASCII.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.US);
                String date = simpleDateFormat.format(calendar.getTime());
                dateCounter = view.findViewById(R.id.date_counter);
                holder.calendar_date.setText(simpleDateFormat.format(calendar.getTime()));
            }

            // Each tap is matched against getMenu() case-insensitively, through two if/else chains
            // and then a row of standalone ifs. A key that appears in more than one of these
            // places runs every matching action, so a new key must not reuse an existing one.
            // getMenu() is dereferenced on every check, so it must be non-null.
            holder.item.setOnClickListener(view -> {

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("New_Leave_Apply"))
                {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // Placeholders are replaced in every place they occur. The result is
                        // appended to WEB_VIEW_BASE_URL, so the navigate URL must be a path. An
                        // empty navigate URL means the tap does nothing.
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("DashBoard")) {
                    Intent dashBoardIntent = new Intent(context, MainActivity.class);
                    startActivity(dashBoardIntent);
                }
                else if (homeMenuBeanList.getMenu().equalsIgnoreCase("check_inventory_stock_in")) {
                    // An empty display name falls back to the search-client title string.
                    CRMAppUtil.openInventoryList(context, CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getDisplayName()) ? homeMenuBeanList.getDisplayName() : CRMStringUtil.getString(context, R.string.search_client_title), "", themeColor);
                }
                else if (homeMenuBeanList.getMenu().equalsIgnoreCase("stock_godown_transfer")) {
                    DialogUtilTester.showClientDialogBoxOnlyTester(context, homeMenuBeanList.getDisplayName(), true);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Calendar")) {
                    Intent intent = new Intent(context, CalendarActivity.class);
                    startActivity(intent);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Report")) {
                    //Report Activity start
                    if (DialogUtil.checkInternetConnection(context))
                    {
                        // The cast only succeeds if the list held in the field is Serializable at
                        // runtime, as ArrayList is. The beans in it must be serializable too for
                        // the extra to be written.
                        Intent intent = new Intent(context, DynamicReports.class)
                        .putExtra("menuList",(Serializable) homeMenuBeanArrayList);
                        // getActivity() is dereferenced, so this branch requires the fragment to
                        // still be attached when the tile is tapped.
                        getActivity().startActivity(intent);
                        // The transition is applied right after startActivity, so the report
                        // screen slides in from the right.
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        DialogUtil.showNoConnectionDialog(context);
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("TravelReport")) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/TravelReport.html?tokenkey=" + SessionUtil.getSessionId(context), homeMenuBeanList.getDisplayName());
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("BeatReport")) {
                    // The web view title is fixed to "Report", not taken from the display name.
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "/externalReport/beatreport.html?tokenkey=" + SessionUtil.getSessionId(context), "Report");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("rooster_plan")) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "/externalreport/EmployeeClientScheduler.html?tokenkey=" + SessionUtil.getSessionId(context), "Rooster Plan");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("sale_report_form_enable_working_hours_off")) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/BACounterSale.html?tokenkey=" + SessionUtil.getSessionId(context), homeMenuBeanList.getDisplayName());
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MyTeamReport")) {
                    Intent intent = new Intent(context, ReportActivity.class);
                    startActivity(intent);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Schedular")) {
                    startActivity(new Intent(context, SchedulerActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MyBeats")) {
                    showPoupAddNewBeat(context, null, null);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Collection")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/PreviousOrder.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Collection");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Collection")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/PreviousOrder.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Collection");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserPolicyDocument")) {
                    // A display order of exactly "1" skips the working-hours place lookup and sets
                    // the client placeholder to "0". Any other value, including empty, needs a
                    // stored or fetched place.
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getDisplayOrder()) && homeMenuBeanList.getDisplayOrder().equalsIgnoreCase("1")) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@Client_Id", "0")
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    } else {
                        // The client id comes from the first stored working-hours place. With none
                        // stored and a connection available, places are requested first. With none
                        // stored and no connection, the list read here is empty as well, so
                        // nothing opens.
                        ArrayList<WorkingHrsPlaceData> dataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                        if (dataArrayList.size() > 0) {
                            if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                WorkingHrsPlaceData data = dataArrayList.get(0);
                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                        .replace("@Session", SessionUtil.getSessionId(context))
                                        .replace("@Client_Id", data.getClient_id())
                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                            }
                        } else if (DialogUtil.checkInternetConnection(context)) {
                            // Empty date and place arguments are passed. The result is handled in
                            // the listener below, not returned.
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String message, int requestCode) {
                                    // A failed request still falls back to the offline store. The
                                    // page opens only if that store now has at least one place.
                                    ArrayList<WorkingHrsPlaceData> dataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && dataArrayList1 != null && dataArrayList1.size() > 0) {
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", dataArrayList1.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                                    }

                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    // This cast checks only that the response is a List. An
                                    // element of another type fails when get(0) is read as
                                    // WorkingHrsPlaceData.
                                    List<WorkingHrsPlaceData> data = (List<WorkingHrsPlaceData>) response;
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && data != null && data.size() > 0) {
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", data.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                                    }
                                }
                            });
                        } else {
                            ArrayList<WorkingHrsPlaceData> dataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                            if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && dataArrayList1 != null && dataArrayList1.size() > 0) {
                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                        .replace("@Session", SessionUtil.getSessionId(context))
                                        .replace("@Client_Id", dataArrayList1.get(0).getClient_id())
                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                            }
                        }
                    }
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MySupport")) {
                    // This opens the ticket page with TicketId=0 and Client_Id=0. Create_Ticket
                    // below opens the same URL under a different title.
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/TicketSupport.html?tokenkey=" + SessionUtil.getSessionId(context) + "&TicketId=0&Client_Id=0";
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "MySupport");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Create_Ticket")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/TicketSupport.html?tokenkey=" + SessionUtil.getSessionId(context) + "&TicketId=0&Client_Id=0";
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Create Ticket");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Stat. Analysis")) {
                    // No action for this menu.
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Settings")) {
                    startActivity(new Intent(context, SettingActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Expense")) {
                    startActivity(new Intent(context, MyExpenceActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("purchasereport")) {
                    // An enum ordinal is passed as a plain int, so reordering OrderTypeEnum
                    // constants changes what the opened screen receives.
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("PurchaseReport_ConsumerOrder")) {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE_CONSUMER.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("PurchaseReport_Tester")) {
                    DialogUtilTester.showClientDialogBox(context, homeMenuBeanList.getDisplayName(), "", themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("PurchaseReport_TesterOrder")) {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE_TESTER.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("SalesReport_Pending")) {
                    // -1 is passed in place of an ordinal. Ordinals start at 0, so it cannot match
                    // any OrderTypeEnum constant.
                    CRMAppUtil.openNewProductListActivity(context, -1, themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("SalesReport")) {
                    // The sale gate is checked in order. With working hours off and the
                    // after-working-hours flag "1", only a toast is shown. With working hours on,
                    // the grooming date not matching today's date from the working-on time, and
                    // both grooming flags "1", only a toast is shown. Sale opens in every other
                    // case, including when the flags are null or empty.
                    if (SessionUtil.getWorkingHoursStatus(context) == false && CRMStringUtil.isNonEmptyStr(isRequiredSaleAfterWorkingHoursOn) && isRequiredSaleAfterWorkingHoursOn.equalsIgnoreCase("1")) {
                        CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                    } else if (SessionUtil.getWorkingHoursStatus(context) != false &&
                            !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context)))
                            && CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")
                            && CRMStringUtil.isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                        CRMAppUtil.showToast(context, "Take grooming picture before sale");
                    } else {
                        findWorkingHoursClientOnSale();
                    }
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("stock_inventory_report")) {
                    CRMAppUtil.openNewProductListActivity(context, homeMenuBeanList.getDisplayName(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("invoice_return")) {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.INVOICE_RETURN.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("credit_return")) {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.RETURN.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Calculator")) {
                    // The calculator screen receives its title as the "title" extra, taken from a
                    // string resource.
                    Intent intent = new Intent(context, Calculator.class).putExtra("title", getString(R.string.calculator));
                    startActivity(intent);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("field_activity")){
                    Intent intent = new Intent(getContext(), FieldActivitiesListActivity.class);
                    startActivity(intent);
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("grninvoiceinward")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // The client id is read from application-level preferences, not from the
                        // adapter's context. String.replace throws if it is given a null
                        // replacement, so a stored id is expected here.
                        String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", clientId), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for navigating to run My expense  page for user .
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserExpense")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for navigating to run My Monthly Photo page for user .

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("User_Monthly_Photo")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", clientId)
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Opens the customer footfall page for the selected client.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("customerfootfall")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", clientId)
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for navigating to the quiz stats page.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("QuizStats")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("TravelPlan")) {
                    // This URL is built in code, so it opens even when the menu has no navigate
                    // URL.
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "/externalreport/journeyplan.html?tokenkey=" + SessionUtil.getSessionId(context) + "&&date=" + CRMStringUtil.getCurrentDateMMDDYY(), homeMenuBeanList.getDisplayName());
                }

                //Used for navigating to scheme page in client on mobile screen.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("ViewClientAllSchemeWhileBilling")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for navigating to pjp calendar view on mobile screen.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("pjp_calendar")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for navigating view Field Activity Calendar view page .
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("Field_Activity_Calendar_View")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for showing the previous sale order page directly.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("previousOrderVisibleOnClient")) {
                    // No navigate URL is needed; the previous sale order page is opened directly.
                    openPreviousSaleOrderPageDirect();
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("SRBAManufacturerSale")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context,URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserDailyTask")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context,URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("Joint_Work_Calendar")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("ExternalUrlForCompanyRequirement")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // This URL is used as given, without WEB_VIEW_BASE_URL, and only @Username
                        // is substituted.
                        CRMAppUtil.openVerticalWebViewActivity(context, homeMenuBeanList.getNavigateURL().replace("@Username", SessionUtil.getUserName(context)), homeMenuBeanList.getDisplayName());
                    }
                }

                //Opens van unload for the first van place, fetching places first when none are stored.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("vanUnload")) {
                    // Only van places are read here. A request is made only when none are stored
                    // and a connection is available. Both callbacks ignore the response and read
                    // the stored van places again, opening the first one or showing the same
                    // toast.
                    ArrayList<WorkingHrsPlaceData> dataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);

                    if (dataArrayList1.size() == 0 && DialogUtil.checkInternetConnection(context)) {
                        getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                            @Override
                            public void onFail(String message, int requestCode) {
                                // Falls back to the stored van places even when the request fails.
                                ArrayList<WorkingHrsPlaceData> dataArrayList = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                                if (dataArrayList.size() > 0) {
                                    WorkingHrsPlaceData placeDataVanOnOff = dataArrayList.get(0);
                                    openVanUnloadData(placeDataVanOnOff);
                                } else {
                                    CRMAppUtil.showToast(context, "Van is not available.");
                                }

                            }

                            @Override
                            public void onResponse(Object response, int requestCode) {
                                ArrayList<WorkingHrsPlaceData> dataArrayList = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                                if (dataArrayList.size() > 0) {
                                    WorkingHrsPlaceData placeDataVanOnOff = dataArrayList.get(0);
                                    openVanUnloadData(placeDataVanOnOff);
                                } else {
                                    CRMAppUtil.showToast(context, "Van is not available.");
                                }
                            }
                        });
                    } else if (dataArrayList1.size() > 0) {
                        // The first stored van place is used when more than one exists.
                        WorkingHrsPlaceData placeDataVanOnOff = dataArrayList1.get(0);
                        openVanUnloadData(placeDataVanOnOff);
                    } else {
                        // Reached when no van place is stored and there is no connection to fetch
                        // one.
                        CRMAppUtil.showToast(context, "Van is not available.");
                    }
                }

            });

            //Custom Animation
            if (Build.VERSION_CODES.M != (Build.VERSION.SDK_INT)) {
                try {
                    Animation shake = AnimationUtils.loadAnimation(aq.getContext(), R.anim.zoom_animation);
                    holder.getView().setAnimation(shake);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public int getItemCount() {
            // The list given to the constructor must be non-null; its size is read on every layout
            // pass.
            return widgetsBeanList.size();
        }


        /**
         * Caches the tile's child views so binding does not repeat findViewById. calendar_date is
         * written only for the Calendar tile.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final View view;
            private final TextView widgetName;
            private final ImageView widgetImage;
            private final LinearLayout ll_image_bg;
            private final RelativeLayout item;
            private final TextView calendar_date;

            public View getView() {
                return view;
            }

            /**
             * The ids must exist in item_sidebar. A missing id leaves its field null, and binding
             * then fails.
             */
            public MyViewHolder(View convertView) {
                super(convertView);
                view = convertView;

                widgetName = convertView.findViewById(R.id.heading1);
                widgetImage = convertView.findViewById(R.id.img1);
                ll_image_bg = convertView.findViewById(R.id.ll_image_bg);
                item = convertView.findViewById(R.id.layout);
                calendar_date = convertView.findViewById(R.id.calendar_date);
            }

        }
    }

}
