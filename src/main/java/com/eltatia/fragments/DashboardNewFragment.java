/*
 * Shows a feed of employee update posts with filters, paging, reactions, comments and status
 * posting. onCreateView applies the theme, fills the update-type spinner and calls getAssistData.
 * getAssistData either asks the server for the first page or reads the offline cache, depending on
 * the "firstDashboard" preference. getPullDownAssistData refreshes the first page or appends a
 * later one, using the MaxID held in pageCountId. AssistAdapter draws each row by its update type
 * and requests the next page when the last row is bound. Everything works on the single assistList
 * shared with the adapter, so loaders change it in place and then notify the adapter.
 */
package com.eltatia.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.bumptech.glide.Glide;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.R;
import com.eltatia.activities.CommentActivity;
import com.eltatia.activities.DetailsActivity;
import com.eltatia.activities.DisLikeActivity;
import com.eltatia.activities.LikerActivity;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.activities.StatusActivity;
import com.eltatia.adapters.adapterViewHolder.LikerViewHolder;
import com.eltatia.bean.DashboardBean;
import com.eltatia.bean.GuideViewEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.CRMApplicationHelper;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.guideView.CRMGuideViewUtil;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.service.MyTeamEmpListAsyncDashboard;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CircleTransform;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.LruBitmapCache;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment state lives in fields shared by the loaders, the adapter and the click handlers. Most
 * of them are set in onCreateView, so nothing below may run before the view exists.
 */
public class DashboardNewFragment extends Fragment {

    /**
     * This same list instance is handed to AssistAdapter. Loaders must clear or add to it rather
     * than replace it, or the adapter would keep showing the old rows.
     */
    private final List<DashboardBean> assistList = new ArrayList<>();
    private RecyclerView assistRecyclerView;
    private AssistAdapter assistAdapter;
    private TextViewPlus postText;
    private String strUserImage;
    Context context;
    JSONArray jArr = new JSONArray();
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private LruBitmapCache cache;
    private View commentView;
    /**
     * Refreshed from the "emp_filer_Dashboard" preference before each feed request and sent as
     * EmpList. When the preference is null, the request sends "0" instead.
     */
    private String empId = "0";
    private LinearLayout pagerProgress;
    private CRMAQuery aq;
    private Toolbar tool_bar;

    private GeneralDao generalDao;
    /**
     * Holds the Room rows for "DashboardUpdateType". When non-empty, an "All" entry is inserted at
     * index 0. onItemSelected reads this list by spinner position, so the spinner entries and this
     * list must stay in the same order.
     */
    private List<GeneralDataEntity> dashboardUpdateTypeArrayList=new ArrayList<>();
    ImageView user_image;
    Spinner spinnerUpdates;
    /**
     * The current update-type filter sent as Update_Type. It is restored from the "updates"
     * preference only when the type list has entries. After that, only a spinner change with a
     * different value updates it.
     */
    private String str_dashboardUpdateType = "";
    /**
     * The MaxID of the last non-header row loaded, sent as MaxID to fetch the next page. An empty
     * string means there are no more pages, so the adapter's last-row check makes no request.
     */
    private String pageCountId = "";

    private ImageView privacy;
    /**
     * The audience flag sent with a posted status. The privacy dialog sets it to "All", "Team" or
     * "Me", and it starts as "Team".
     */
    private String privacyFlag = "Team";
    /**
     * The employee selection sent as EmpList with a posted status. Choosing "All" or "Team" clears
     * it. The employee-selection callback fills it from the "emp_filer_Dashboard" preference.
     */
    private String empList = "";

    private AdminSetting applicationUsageAnalytics;
    /**
     * Set in onResume only while the fragment is visible. onPause passes it to time logging as the
     * start of the visit.
     */
    private long startTimeOnPage;

    /**
     * A code from "0" to "7" taken from the "themeColor" admin setting. It picks both the toolbar
     * colour and theme and the row backgrounds in AssistAdapter. It stays "0" when the setting is
     * absent.
     */
    private String themeColor = "0";

    private SwipeRefreshLayout swipeContainer;

    double latitude,longitude;
    int version;

    View changeSelection;
    private RecyclerView dashboardEmpListView;

    private TextView noDataAvailable;
    TextView imgPost;

    /**
     * RecyclerView calls onChanged for notifyDataSetChanged but not for notifyItemChanged. The
     * empty-state label is therefore rechecked after full reloads, not after single-row reaction
     * or comment updates.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            showCurrentNumber();
        }
    };

    /**
     * Hides the "no data" label first, then shows it again only when the shared list is empty.
     * Each full refresh therefore leaves the label matching the current row count.
     */
    public void showCurrentNumber(){
        noDataAvailable.setVisibility(View.GONE);
        if(assistList.size() == 0){
            noDataAvailable.setVisibility(View.VISIBLE);
        }
    }

    // newInstance constructor for creating fragment with arguments
    public static DashboardNewFragment newInstance(String page) {
        DashboardNewFragment fragmentFirst = new DashboardNewFragment();
        Bundle args = new Bundle();
        args.putString("pageTitle", page);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "UploadStatus" preference acts as a one-shot signal. When it is "1", the first page
        // is reloaded without a dialog and the flag is reset to "0", so the reload happens once
        // per signal. context is assigned in onCreateView, which runs before onResume.
        if (SharedPrefManager.getPreferences(context, "UploadStatus").equalsIgnoreCase("1")) {
            getPullDownAssistData("0", false);
            SharedPrefManager.SetPreferences(context, "UploadStatus", "0");
        }
        // Timing starts only when the fragment is actually visible. A hidden fragment resuming
        // therefore keeps the previous start time.
        if(isVisible()){
            startTimeOnPage = Calendar.getInstance().getTimeInMillis();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_new, container, false);
        // The DAO is created first because the admin settings for analytics and theme are read
        // from it right after. Only later code uses the context field, which is why it can be
        // assigned on the next line.
        generalDao=CRMGoogleRoomDatabase.getInstance(getActivity()).generalDao();
        context=getActivity();
        // A null result means onPause skips time logging. Only whether the row exists matters
        // here; none of its fields are read.
        applicationUsageAnalytics=generalDao.getAdminSettingFlag("ApplicationUsageAnalytics");
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        tool_bar = view.findViewById(R.id.tool_bar);
        aq=new CRMAQuery(context);
        TextView title=tool_bar.findViewById(R.id.title);
        title.setText(R.string.dashboard);

        swipeContainer = view.findViewById(R.id.swipe_refresh_layout);
        assistRecyclerView = view.findViewById(R.id.assist_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        assistRecyclerView.setLayoutManager(linearLayoutManager);
        noDataAvailable = view.findViewById(R.id.no_data_available);
        dashboardEmpListView = view.findViewById(R.id.dashboard_emp_list);

        // Maps the theme code to a toolbar colour and activity theme. Codes "2" and "3" both use
        // the BA header and theme. A missing setting, a null type or an unknown code falls back to
        // colorPrimaryDark and AppTheme.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting!=null) {
            themeColor = adminSetting.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                getActivity().setTheme(R.style.AppTheme);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.rsm_header));
                getActivity().setTheme(R.style.AppThemeRSM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
                getActivity().setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
                getActivity().setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brown_header));
                getActivity().setTheme(R.style.AppThemeZBM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.indo_header));
                getActivity().setTheme(R.style.AppThemeINDO);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fnp_header));
                getActivity().setTheme(R.style.AppThemeFNP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_header));
                getActivity().setTheme(R.style.AppThemeRED);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                getActivity().setTheme(R.style.AppTheme);
            }
        }else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            getActivity().setTheme(R.style.AppTheme);
        }
        // The adapter is built only after themeColor is resolved because it copies the code at
        // construction. The observer is registered before the first notify so the empty-state
        // label is set right away.
        assistAdapter = new AssistAdapter(assistList,themeColor);
        assistRecyclerView.setAdapter(assistAdapter);
        assistAdapter.registerAdapterDataObserver(adapterDataObserver);
        assistAdapter.notifyDataSetChanged();
        postText = view.findViewById(R.id.postText);
        privacy = view.findViewById(R.id.privacy);
        spinnerUpdates = (Spinner) view.findViewById(R.id.spinner_updates);
        changeSelection = view.findViewById(R.id.change_selection);
        // The "All" entry with uid 0 and value "All" is prepended only when Room returned rows.
        // With an empty list the spinner has no entries, and the saved filter is left unread.
        dashboardUpdateTypeArrayList = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralData("DashboardUpdateType");
        if (dashboardUpdateTypeArrayList != null && dashboardUpdateTypeArrayList.size() > 0) {
            GeneralDataEntity generalDataEntity=new GeneralDataEntity();
            generalDataEntity.setUid(0);
            generalDataEntity.setName("All");
            generalDataEntity.setValue("All");
            str_dashboardUpdateType = SharedPrefManager.getPreferences(context, "updates");
            dashboardUpdateTypeArrayList.add(0,generalDataEntity);
        }
        // Fills the spinner from the type list. Its positions must match
        // dashboardUpdateTypeArrayList indices, because the selection listener looks entries up by
        // position.
        ViewModelController.setUpAutoCompleteText(context, spinnerUpdates).addAll(dashboardUpdateTypeArrayList);
        // The feed loads once with the filter restored above, before the listener is attached. A
        // restored selection with the same value therefore does not cause a second load.
        getAssistData();
        spinnerUpdates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (dashboardUpdateTypeArrayList != null) {
                    GeneralDataEntity generalDataEntity = dashboardUpdateTypeArrayList.get(position);
                    String id_updateType = generalDataEntity.getValue();
                    // Reloads only when the chosen value differs from the current filter. For
                    // example, if "Order" is restored and setSelection lands on "Order", no
                    // request is made. Setting "firstDashboard" to "1" forces getAssistData to ask
                    // the server instead of reading the cache, and "updates" saves the choice for
                    // later visits.
                    if (!id_updateType.equalsIgnoreCase(str_dashboardUpdateType)) {
                        str_dashboardUpdateType = id_updateType;
                        SharedPrefManager.SetPreferences(context, "firstDashboard", "1");
                        SharedPrefManager.SetPreferences(context, "updates", id_updateType);
                        getAssistData();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores the spinner to the saved filter by matching values without regard to case. If
        // no entry matches, the selection is left as the spinner set it.
        if(CRMStringUtil.isNonEmptyStr(str_dashboardUpdateType)){
            for (GeneralDataEntity obj : dashboardUpdateTypeArrayList) {
                if(CRMStringUtil.isNonEmptyStr(obj.getValue()) && obj.getValue().equalsIgnoreCase(str_dashboardUpdateType)){
                    spinnerUpdates.setSelection(dashboardUpdateTypeArrayList.indexOf(obj));
                    break;
                }
            }
        }else {
            spinnerUpdates.setSelection(0);
        }
        pagerProgress = (LinearLayout) view.findViewById(R.id.pagerProgress);
        imgPost = view.findViewById(R.id.imgPost);
        user_image = view.findViewById(R.id.user_image);
        strUserImage = SessionUtil.getEmpPhoto(context);
        // The employee photo is drawn as a circle, and the circle_user_image drawable is used
        // while loading, on error, or when no photo URL is stored.
        showProfileImage(user_image,strUserImage,R.drawable.circle_user_image,true);
        // Tapping the status text opens StatusActivity rather than editing in place.
        postText.setOnClickListener(view1 -> {
            Intent intent=new Intent(context, StatusActivity.class);
            startActivity(intent);
        });
        // Opens employee selection with loading and messages on, so a new selection reloads the
        // first page with a progress dialog.
        changeSelection.setOnClickListener(view12 -> showTheListSelectionEmployeeForMyData(true,true));
        // An empty post text is ignored. Otherwise the soft keyboard is hidden from whatever view
        // has focus before the status is sent.
        view.findViewById(R.id.imgPost).setOnClickListener(view13 -> {
            String postMessage = postText.getText().toString();
            if (!postMessage.equalsIgnoreCase("")) {
                View focusedView = requireActivity().getCurrentFocus();
                if (focusedView != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                getChangeStatus(postMessage);
            }
        });

        // Pull-to-refresh fetches the first page (MaxID "0") without a progress dialog. The
        // request callback turns the refresh spinner off for both success and failure.
        swipeContainer.setOnRefreshListener(() -> getPullDownAssistData("0", false));
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The guide runs first. Then the employee list is prepared silently, without a reload or a
        // toast, so empList gets a value when a selection is confirmed.
        guideview();
        showTheListSelectionEmployeeForMyData(false,false);
        return view;
    }

    /**
     * Runs only while the "guideDashboard" preference is "1" and then sets it to "0", so the
     * walkthrough shows once. It highlights the spinner, the change-selection control, the status
     * text and the post button in that order, starting at index 0.
     */
    private void guideview() {
        if(SharedPrefManager.getPreferences(context,"guideDashboard").equalsIgnoreCase("1")) {
            List<GuideViewEntity> toInitGuideList = new ArrayList<>();

            GuideViewEntity teamTreeLay=new GuideViewEntity();
            teamTreeLay.setTargetId(R.id.spinner_updates);
            teamTreeLay.setTargetView(spinnerUpdates);
            teamTreeLay.setTitle(getString(R.string.emp_dashboard));
            teamTreeLay.setDescription(getString(R.string.guide_emp_dashboard));
            toInitGuideList.add(teamTreeLay);

            GuideViewEntity addNewOrderLay=new GuideViewEntity();
            addNewOrderLay.setTargetId(R.id.change_selection);
            addNewOrderLay.setTargetView(changeSelection);
            addNewOrderLay.setTitle(getString(R.string.update_dashboard));
            addNewOrderLay.setDescription(getString(R.string.guide_update_dashbord));
            toInitGuideList.add(addNewOrderLay);

            GuideViewEntity postText_ = new GuideViewEntity();
            postText_.setTargetId(R.id.postText);
            postText_.setTargetView(postText);
            postText_.setTitle(getString(R.string.status_dashboard));
            postText_.setDescription(getString(R.string.guide_status_dashboard));
            toInitGuideList.add(postText_);

            GuideViewEntity menuImg = new GuideViewEntity();
            menuImg.setTargetId(R.id.imgPost);
            menuImg.setTargetView(imgPost);
            menuImg.setTitle(getString(R.string.post));
            menuImg.setDescription(getString(R.string.guide_post));
            toInitGuideList.add(menuImg);

            CRMGuideViewUtil.performGuide(context, toInitGuideList, 0);
            SharedPrefManager.SetPreferences(context,"guideDashboard","0");
        }
    }

    /**
     * Lets the user pick who sees the next status. "All" and "Team" clear empList, close the
     * dialog and swap the privacy icon. "Me" keeps the dialog open and starts employee selection
     * with messages on; empList is filled only when that selection is confirmed.
     */
    private void openPrivacyDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_privacy);
        dialog.show();
        ImageView back_button=dialog.findViewById(R.id.close);
        RelativeLayout layout_public_status=dialog.findViewById(R.id.layout_public_status);
        RelativeLayout layout_team_status=dialog.findViewById(R.id.layout_team_status);
        RelativeLayout layout_emp_status=dialog.findViewById(R.id.layout_employee_status);
        back_button.setOnClickListener(view -> dialog.dismiss());
        layout_public_status.setOnClickListener(view -> {
            privacyFlag="All";
            empList = "";
            dialog.dismiss();
            privacy.setImageResource(R.drawable.ic_public);
        });
        layout_team_status.setOnClickListener(view -> {
            privacyFlag="Team";
            empList = "";
            dialog.dismiss();
            privacy.setImageResource(R.drawable.ic_team);
        });
        layout_emp_status.setOnClickListener(view -> {
            privacyFlag="Me";
            showTheListSelectionEmployeeForMyData(false,true);
        });
    }

    /**
     * Chooses between server and cache with the "firstDashboard" preference. When it is "1" and
     * the device is online, the first page is fetched. A non-empty result is cached and sets the
     * flag to "0", so later calls read the cache until something sets it back to "1". An empty
     * result empties the cache and leaves the flag at "1".
     */
    private void getAssistData() {
        if (SharedPrefManager.getPreferences(context, "firstDashboard").equalsIgnoreCase("1")) {
            if (DialogUtil.checkInternetConnection(context)) {
                String url = URLConstants.BASE_URL + "Employee/GetUpdates/";
                final ProgressDialog progress = new ProgressDialog(context);
                progress.setMessage(CRMStringUtil.getString(context, R.string.loading));
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminate(true);
                progress.setCancelable(false);
                JSONObject param = new JSONObject();
                try {
                    param.put("SessionId", SessionUtil.getSessionId(context));
                    param.put("MaxID", "0");
                    // A null, "0" or empty filter is sent as "All". For example, with nothing
                    // saved the request carries Update_Type "All".
                    if (str_dashboardUpdateType != null && !str_dashboardUpdateType.equalsIgnoreCase("0") && !str_dashboardUpdateType.equalsIgnoreCase("")) {
                        param.put("Update_Type", str_dashboardUpdateType);
                    } else {
                        param.put("Update_Type", "All");
                    }
                    empId = SharedPrefManager.getPreferences(context, "emp_filer_Dashboard");
                    if (empId != null) {
                        param.put("EmpList", empId);
                    } else {
                        param.put("EmpList", "0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The progress dialog is attached to this request, and the JSON body is posted
                // expecting an array in reply.
                aq.progress(progress).post(url, param, JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                        if (jsonArray != null) {
                            try {
                                // The list is replaced, not appended to. pageCountId ends as the
                                // MaxID of the last non-header row with a non-empty, non-"0"
                                // MaxID. For rows [dateHeader, MaxID "15", MaxID "12"],
                                // pageCountId becomes "12". Parsing errors are only printed, and
                                // the adapter is still notified.
                                assistList.clear();
                                assistList.addAll(ConversionHelper.getDashBoardList(jsonArray));
                                if (assistList.size() > 0) {

                                    for (DashboardBean data : assistList) {
                                        if (!data.getUpdateType().equalsIgnoreCase("dateHeader") && data.getMaxID() != null && !data.getMaxID().equalsIgnoreCase("") && !data.getMaxID().equalsIgnoreCase("0")) {
                                            pageCountId = data.getMaxID();
                                        }
                                    }
                                    SessionUtil.addDashboardListOffline(context, assistList);
                                    SharedPrefManager.SetPreferences(context, "firstDashboard", "0");
                                } else {
                                    SessionUtil.addDashboardListOffline(context, new ArrayList<>());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            assistAdapter.notifyDataSetChanged();
                        } else {
                            // A null array means the request failed or returned nothing parseable,
                            // so the list is left as it was and the slow-connection dialog is
                            // shown.
                            DialogUtil.showSlowConnectionDialog(context);
                        }
                    }
                });
            } else {
                // When offline on a forced refresh, cached rows are added to the list and the
                // no-connection dialog is shown.
                assistList.addAll(SessionUtil.getDashboardListOffline(context));
                assistAdapter.notifyDataSetChanged();
                DialogUtil.showNoConnectionDialog(context);
            }
        }else{
            // On the cache path, pageCountId is recomputed from the cached rows with the same rule
            // as the server path. Scrolling to the end then continues paging from the last cached
            // page.
            assistList.clear();
            assistList.addAll(SessionUtil.getDashboardListOffline(context));
            if (assistList != null && assistList.size() > 0) {
                for (DashboardBean data : assistList) {
                    if(!data.getUpdateType().equalsIgnoreCase("dateHeader") && data.getMaxID()!=null && !data.getMaxID().equalsIgnoreCase("") && !data.getMaxID().equalsIgnoreCase("0")){
                        pageCountId = data.getMaxID();
                    }
                }
            }
            assistAdapter.notifyDataSetChanged();
        }
    }

    /**
     * stage is the MaxID to send. "0" asks for the first page and clears the list when the reply
     * arrives, while any other value appends the page after that ID. raiseDialogFlag controls both
     * the progress dialog and the "No more data available" toast.
     */
    private void getPullDownAssistData(final String stage, final boolean raiseDialogFlag) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/GetUpdates/";
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage(CRMStringUtil.getString(context,R.string.loading));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            JSONObject param = new JSONObject();
            try {
                param.put("SessionId", SessionUtil.getSessionId(context));
                param.put("MaxID", stage);
                // Unlike getAssistData, the filter is sent as stored, with only null turned into
                // an empty string.
                if (str_dashboardUpdateType != null) {
                    param.put("Update_Type", str_dashboardUpdateType);
                } else {
                    param.put("Update_Type", "");
                }
                empId = SharedPrefManager.getPreferences(context, "emp_filer_Dashboard");
                if (empId != null) {
                    param.put("EmpList", empId);
                } else {
                    param.put("EmpList", "0");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(raiseDialogFlag ? progress : null).post(url, param, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                    if (jsonArray!=null) {
                        // The dialog is closed as soon as an array arrives. Failure replies are
                        // left to the library's progress handling.
                        if (progress != null) {
                            progress.dismiss();
                            progress.cancel();
                        }
                        if (assistList != null) {
                            // Old rows stay on screen until the first-page reply arrives, so a
                            // failed refresh keeps the previous feed.
                            if (stage.equalsIgnoreCase("0")) {
                                assistList.clear();
                            }

                            // pageCountId advances to the new page's last qualifying MaxID before
                            // the rows are appended. For example, a page with MaxIDs "30" and "25"
                            // sets it to "25", and the next page is requested with MaxID "25". The
                            // cache then stores every loaded page.
                            List<DashboardBean> getPullBackAssist = ConversionHelper.getDashBoardList(jsonArray);
                            if (getPullBackAssist.size() != 0) {
                                for (DashboardBean data : getPullBackAssist) {
                                    if(!data.getUpdateType().equalsIgnoreCase("dateHeader") && data.getMaxID()!=null && !data.getMaxID().equalsIgnoreCase("")&& !data.getMaxID().equalsIgnoreCase("0"))
                                        pageCountId = data.getMaxID();
                                }
                                assistList.addAll(getPullBackAssist);
                                SessionUtil.addDashboardListOffline(context, assistList);
                                assistAdapter.notifyDataSetChanged();
                                pagerProgress.setVisibility(View.GONE);
                            } else {
                                // The offline cache is replaced with the current list here, so a
                                // later cache read yields the rows already shown.
                                SessionUtil.addDashboardListOffline(context, assistList);
                                assistAdapter.notifyDataSetChanged();
                                if (raiseDialogFlag)
                                    Toast.makeText(context,"No more data available",Toast.LENGTH_SHORT).show();
                                pagerProgress.setVisibility(View.GONE);
                                // Clearing pageCountId stops the adapter's last-row check from
                                // requesting more. Only a later load that returns rows sets it
                                // again.
                                pageCountId = "";
                            }
                        }
                    }else if (getActivity() != null) {
                        DialogUtil.showSlowConnectionDialog(getActivity());
                    }
                    // Stops the pull-to-refresh spinner for both outcomes.
                    swipeContainer.setRefreshing(false);
                }
            });
        } else {
            // When offline, the pull spinner and the paging indicator are cleared so the screen
            // does not stay in a loading state.
            DialogUtil.showNoConnectionDialog(context);
            swipeContainer.setRefreshing(false);
            pagerProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Binds feed rows using one item layout for every row type, switching sections by UpdateType:
     * "dateHeader", "emplopyeeHeader", "Order"/"Sell", or anything else. It shares the fragment's
     * list and keeps the theme code it was given at construction.
     */
    public class AssistAdapter extends RecyclerView.Adapter<LikerViewHolder> {
        private final List<DashboardBean> assistList;
        private final String themeColor;

        AssistAdapter(final List<DashboardBean> assistList,String themeColor) {
            this.assistList = assistList;
            this.themeColor=themeColor;
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared list, so every loader must notify after
            // changing it.
            return assistList.size();
        }

        @Override
        public void onBindViewHolder(LikerViewHolder holder, int i) {
            // Rows with a file URL show the image area and load the picture with Glide. An empty
            // URL or any exception during the load setup hides the area instead.
            final DashboardBean dashboardBean = assistList.get(i);
            try {
                if (dashboardBean.getFileUrl() != null && !dashboardBean.getFileUrl().equalsIgnoreCase("")) {
                    holder.imageDashBoardLayout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(dashboardBean.getFileUrl()).into(holder.image_Dashboard);
                } else {
                    holder.imageDashBoardLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.imageDashBoardLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // Mirrors the toolbar theme switch for the date and employee backgrounds. Codes "2"
            // and "3" share the BA drawables, codes "4" to "7" use one drawable for both views,
            // and null or unknown codes use the dark and light blue rectangles.
            if (themeColor!=null) {
                if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                    holder.date.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_darkblue, context.getTheme()));
                    holder.empLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_liteblue, context.getTheme()));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                    holder.date.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_rsm, context.getTheme()));
                    holder.empLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_light_rsm, context.getTheme()));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                    holder.date.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_ba, context.getTheme()));
                    holder.empLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_light_ba, context.getTheme()));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                    holder.date.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_ba, context.getTheme()));
                    holder.empLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_light_ba, context.getTheme()));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                    holder.date.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_brown_ba, context.getTheme()));
                    holder.empLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_brown_ba, context.getTheme()));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                    holder.date.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_indo_ba, context.getTheme()));
                    holder.empLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_indo_ba, context.getTheme()));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                    holder.date.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_fnp_ba, context.getTheme()));
                    holder.empLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_fnp_ba, context.getTheme()));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                    holder.date.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_red_ba, context.getTheme()));
                    holder.empLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_red_ba, context.getTheme()));
                } else {
                    holder.date.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_darkblue, context.getTheme()));
                    holder.empLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_liteblue, context.getTheme()));
                }
            }else{
                holder.date.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_darkblue, context.getTheme()));
                holder.empLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_rectangle_liteblue, context.getTheme()));
            }

            // A date header shows only the date view. Any "null" text inside the creation date is
            // removed, so "Today null" becomes "Today ".
            if(CRMStringUtil.isNonEmptyStr(dashboardBean.getUpdateType()) && dashboardBean.getUpdateType().equalsIgnoreCase("dateHeader")){
                holder.empLayout.setVisibility(View.GONE);
                holder.date.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
                holder.updateLayout.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(dashboardBean.getCreationDate())){
                    holder.date.setText(dashboardBean.getCreationDate().replaceAll("null",""));
                }
            }else if(CRMStringUtil.isNonEmptyStr(dashboardBean.getUpdateType()) && dashboardBean.getUpdateType().equalsIgnoreCase("emplopyeeHeader")){
                holder.empLayout.setVisibility(View.VISIBLE);
                holder.userName.setText(dashboardBean.getComment());
                holder.userImage.setImageUrl(dashboardBean.getPhoto(),getImageLoader());
                holder.date.setVisibility(View.GONE);
                holder.cardView.setVisibility(View.GONE);
                holder.updateLayout.setVisibility(View.GONE);
            } else if(CRMStringUtil.isNonEmptyStr(dashboardBean.getUpdateType())
                    && (dashboardBean.getUpdateType().equalsIgnoreCase("Order")
                    || dashboardBean.getUpdateType().equalsIgnoreCase("Sell"))){
                // Order and Sell rows show the card with HTML-formatted "name update" text and the
                // like, dislike and comment counts.
                holder.empLayout.setVisibility(View.GONE);
                holder.date.setVisibility(View.GONE);
                holder.cardView.setVisibility(View.VISIBLE);
                holder.updateLayout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(dashboardBean.getEmpUpdates()))
                    holder.updateText.setText(Html.fromHtml(dashboardBean.getEmpName()+" "+dashboardBean.getEmpUpdates()));
                else
                    holder.updateText.setText(Html.fromHtml(dashboardBean.getEmpName()+" "+dashboardBean.getEmpUpdates()));
                holder.likeCount.setText(CRMStringUtil.getString(dashboardBean.getLike()));
                holder.dislikeCount.setText(CRMStringUtil.getString(dashboardBean.getDislike()));
                holder.commentCount.setText(CRMStringUtil.getString(dashboardBean.getComment()));
                // A flag of "L" draws like as active and "D" draws dislike as active. Any other
                // value draws both as plain. Because holders are recycled, each branch resets both
                // sides it draws.
                if (CRMStringUtil.isNonEmptyStr(dashboardBean.getFlag()) && dashboardBean.getFlag().equalsIgnoreCase("L")) {
                    holder.likeLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    holder.likeLabel.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    holder.like_image.setImageResource(R.drawable.ic_like_new);
                    holder.like_image.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
                    holder.dislike_image.setImageResource(R.drawable.dislike);
                    holder.dislike_image.setColorFilter(getResources().getColor(R.color.like_dislike_text));
                    holder.dislikeLabel.setTypeface(Typeface.DEFAULT);
                    holder.dislikeLabel.setTextColor(getResources().getColor(R.color.like_dislike_text));
                } else if (CRMStringUtil.isNonEmptyStr(dashboardBean.getFlag()) && dashboardBean.getFlag().equalsIgnoreCase("D")) {
                    holder.dislikeLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    holder.dislikeLabel.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    holder.dislike_image.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
                    holder.dislike_image.setImageResource(R.drawable.ic_dislike_new);
                    holder.like_image.setImageResource(R.drawable.like);
                    holder.like_image.setColorFilter(getResources().getColor(R.color.like_dislike_text));
                    holder.likeLabel.setTypeface(Typeface.DEFAULT);
                    holder.likeLabel.setTextColor(getResources().getColor(R.color.like_dislike_text));
                } else {
                    holder.dislikeLabel.setTypeface(Typeface.DEFAULT);
                    holder.dislikeLabel.setTextColor(getResources().getColor(R.color.like_dislike_text));
                    holder.likeLabel.setTypeface(Typeface.DEFAULT);
                    holder.like_image.setImageResource(R.drawable.like);
                    holder.dislike_image.setImageResource(R.drawable.dislike);
                    holder.likeLabel.setTextColor(getResources().getColor(R.color.like_dislike_text));
                }
            } else {
                // Other update types draw the same card as Order and Sell. They differ only in
                // where the details tap leads.
                holder.empLayout.setVisibility(View.GONE);
                holder.date.setVisibility(View.GONE);
                holder.cardView.setVisibility(View.VISIBLE);
                holder.updateLayout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(dashboardBean.getEmpUpdates()))
                    holder.updateText.setText(Html.fromHtml(dashboardBean.getEmpName()+" "+dashboardBean.getEmpUpdates()));
                else
                    holder.updateText.setText(Html.fromHtml(dashboardBean.getEmpName()+" "+dashboardBean.getEmpUpdates()));
                holder.likeCount.setText(CRMStringUtil.getString(dashboardBean.getLike()));
                holder.dislikeCount.setText(CRMStringUtil.getString(dashboardBean.getDislike()));
                holder.commentCount.setText(CRMStringUtil.getString(dashboardBean.getComment()));
                if (CRMStringUtil.isNonEmptyStr(dashboardBean.getFlag()) && dashboardBean.getFlag().equalsIgnoreCase("L")) {
                    holder.likeLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    holder.likeLabel.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    holder.like_image.setImageResource(R.drawable.ic_like_new);
                    holder.like_image.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
                    holder.dislike_image.setImageResource(R.drawable.dislike);
                    holder.dislike_image.setColorFilter(getResources().getColor(R.color.like_dislike_text));
                    holder.dislikeLabel.setTypeface(Typeface.DEFAULT);
                    holder.dislikeLabel.setTextColor(getResources().getColor(R.color.like_dislike_text));
                } else if (CRMStringUtil.isNonEmptyStr(dashboardBean.getFlag()) && dashboardBean.getFlag().equalsIgnoreCase("D")) {
                    holder.dislikeLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    holder.dislikeLabel.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    holder.dislike_image.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
                    holder.dislike_image.setImageResource(R.drawable.ic_dislike_new);
                    holder.like_image.setColorFilter(getResources().getColor(R.color.like_dislike_text));
                    holder.like_image.setImageResource(R.drawable.like);
                    holder.likeLabel.setTypeface(Typeface.DEFAULT);
                    holder.likeLabel.setTextColor(getResources().getColor(R.color.like_dislike_text));
                } else {
                    holder.dislikeLabel.setTypeface(Typeface.DEFAULT);
                    holder.dislikeLabel.setTextColor(getResources().getColor(R.color.like_dislike_text));
                    holder.likeLabel.setTypeface(Typeface.DEFAULT);
                    holder.like_image.setImageResource(R.drawable.like);
                    holder.dislike_image.setImageResource(R.drawable.dislike);
                    holder.likeLabel.setTextColor(getResources().getColor(R.color.like_dislike_text));
                }
            }

            // Reaction controls are hidden first because holders are reused. They are shown only
            // when the "dashboardLikeDislike" admin setting exists with isVisible "1", and this
            // setting is queried on every bind.
            holder.likeRelative.setVisibility(View.GONE);
            holder.dislikeRelative.setVisibility(View.GONE);
            AdminSetting adminSetting = generalDao.getAdminSettingFlag("dashboardLikeDislike");
            if (adminSetting!=null && adminSetting.getIsVisible().equalsIgnoreCase("1")) {
                holder.likeRelative.setVisibility(View.VISIBLE);
                holder.dislikeRelative.setVisibility(View.VISIBLE);
            }

            // The bean and its bind-time position are stored as view tags. addLikeDislike and
            // onActivityResult read them back to find the row to update.
            holder.likeLay.setTag(R.string.tag_post_id, dashboardBean.getClientId());
            holder.likeLay.setTag(R.string.tag_post_data, dashboardBean);
            holder.likeLay.setTag(R.string.tag_post_index, i);
            holder.dislikeLay.setTag(R.string.tag_post_id, dashboardBean.getClientId());
            holder.dislikeLay.setTag(R.string.tag_post_data, dashboardBean);
            holder.dislikeLay.setTag(R.string.tag_post_index, i);
            holder.commentLay.setTag(R.string.tag_post_id, dashboardBean.getClientId());
            holder.commentLay.setTag(R.string.tag_post_data, dashboardBean);
            holder.commentLay.setTag(R.string.tag_post_index, i);
            holder.likeLay.setOnClickListener(view -> addLikeDislike("Like", view));
            holder.dislikeLay.setOnClickListener(view -> addLikeDislike("Dislike", view));
            // The tapped view is kept in commentView so the result for request 10211 can recover
            // the row's bean and position from its tags.
            holder.commentLay.setOnClickListener(view -> {
                commentView = view;
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("updateId", "" + dashboardBean.getId());
                intent.putExtra("updatedText", dashboardBean.getEmpName() + " " + dashboardBean.getEmpUpdates());
                startActivityForResult(intent, 10211);
            });
            // Tapping a count opens the list of likers or dislikers for that post id.
            holder.likeCount.setOnClickListener(view -> {
                Intent intent = new Intent(context, LikerActivity.class);
                intent.putExtra("postId", "" + dashboardBean.getId());
                startActivity(intent);
            });
            holder.dislikeCount.setOnClickListener(view -> {
                Intent intent = new Intent(context, DisLikeActivity.class);
                intent.putExtra("postId", "" + dashboardBean.getId());
                startActivity(intent);
            });
            // Order and Sell rows open the order screen with the order id, client id and a
            // back-navigation flag. All other rows open DetailsActivity with the post id.
            holder.detailsLay.setOnClickListener(view -> {
                if (dashboardBean.getUpdateType().equalsIgnoreCase("Order") || dashboardBean.getUpdateType().equalsIgnoreCase("Sell")) {
                    Intent intent = new Intent(context, PreviousNewOrdersActivity.class);
                    intent.putExtra("order_id", dashboardBean.getComm_Id());
                    intent.putExtra("clientId", dashboardBean.getClientId());
                    intent.putExtra("perform_back", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    intent.putExtra("postId", "" + dashboardBean.getId());
                    startActivity(intent);
                }
            });

            // Reaching the last item loads the next page
            if (i == assistList.size() - 1) {
                // An empty pageCountId means no more pages. The next page is fetched without a
                // dialog and appended when it arrives.
                if (CRMStringUtil.isNonEmptyStr(pageCountId)) {
                    getPullDownAssistData(pageCountId, false);
                }
            }
        }

        @Override
        public LikerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView;
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.assist_item, viewGroup, false);
            return new LikerViewHolder(itemView);
        }

    }

    /**
     * Sends a Like or Dislike for the tapped row and then updates the row locally instead of
     * reloading. For Like, the transitions are: "D" to "L" (dislike minus 1, like plus 1), "L" to
     * "NA" (like minus 1), and "NA" to "L" (like plus 1). An empty count means zero, and a count
     * that reaches zero is stored as "". A null reply only closes the dialog.
     */
    private synchronized void addLikeDislike(final String action, final View view) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setCancelable(false);
        progress.setMessage(CRMStringUtil.getString(context, R.string.data_updating));
        progress.show();
        // The tapped view must be the LinearLayout whose tags were set in onBindViewHolder. The
        // stored position is the one from the last bind.
        final LinearLayout relativeLikeDislike = (LinearLayout) view;
        final DashboardBean dashboardBean = (DashboardBean) relativeLikeDislike.getTag(R.string.tag_post_data);
        final int adapterPosition = (Integer) relativeLikeDislike.getTag(R.string.tag_post_index);
        String url = URLConstants.BASE_URL + "Update/Add_like_dislike/";
        Map<String, String> params = new HashMap<>();
        params.put("SessionId", SessionUtil.getSessionId(context));
        params.put("UpdateID", dashboardBean.getId() + "");
        params.put("UpdateAction", action);
        if (action.equalsIgnoreCase("Like")) {
            aq.ajax(url, params, String.class, new AjaxCallback<String>() {
                @Override
                public void callback(String url, String s, AjaxStatus status) {
                    progress.dismiss();
                    if (s == null) {
                        return;
                    }
                    // Example: flag "D", dislike "3", like "" becomes dislike "2", like "1" and
                    // flag "L".
                    if (dashboardBean.getFlag().equalsIgnoreCase("D")) {
                        int i = Integer.parseInt(dashboardBean.getDislike()) - 1;
                        if (i == 0) {
                            dashboardBean.setDislike("");
                        } else {
                            dashboardBean.setDislike("" + i);
                        }
                        dashboardBean.setFlag("L");
                        if (!TextUtils.isEmpty(dashboardBean.getLike())) {
                            int j = Integer.parseInt(dashboardBean.getLike()) + 1;
                            dashboardBean.setLike("" + j);
                        } else {
                            dashboardBean.setLike("" + 1);
                        }

                    } else if (dashboardBean.getFlag().equalsIgnoreCase("L")) {
                        dashboardBean.setFlag("NA");
                        int i = Integer.parseInt(dashboardBean.getLike()) - 1;
                        if (i == 0) {
                            dashboardBean.setLike("");
                        } else {
                            dashboardBean.setLike("" + i);
                        }

                    } else if (dashboardBean.getFlag().equalsIgnoreCase("NA")) {
                        dashboardBean.setFlag("L");
                        if (!TextUtils.isEmpty(dashboardBean.getLike())) {
                            int i = Integer.parseInt(dashboardBean.getLike()) + 1;
                            dashboardBean.setLike("" + i);
                        } else {
                            dashboardBean.setLike("" + 1);
                        }

                    }
                    // Rebinds only this row, which does not trigger the observer's onChanged.
                    assistAdapter.notifyItemChanged(adapterPosition);
                }
            });
        } else {
            aq.ajax(url, params, String.class, new AjaxCallback<String>() {
                @Override
                public void callback(String url, String s, AjaxStatus status) {
                    progress.dismiss();
                    if (s == null) {
                        return;
                    }
                    // Dislike mirrors Like: "L" to "D" moves one count from like to dislike, "D"
                    // to "NA" removes one dislike, and "NA" to "D" adds one dislike.
                    if (dashboardBean.getFlag().equalsIgnoreCase("L")) {
                        int i = Integer.parseInt(dashboardBean.getLike()) - 1;
                        if (i == 0) {
                            dashboardBean.setLike("");
                        } else {
                            dashboardBean.setLike("" + i);
                        }
                        dashboardBean.setFlag("D");
                        if (!TextUtils.isEmpty(dashboardBean.getDislike())) {
                            dashboardBean.setDislike(Integer.parseInt(dashboardBean.getDislike()) + 1 + "");
                        } else {
                            dashboardBean.setDislike("1");
                        }

                    } else if (dashboardBean.getFlag().equalsIgnoreCase("D")) {
                        dashboardBean.setFlag("NA");
                        int i = Integer.parseInt(dashboardBean.getDislike()) - 1;
                        if (i == 0) {
                            dashboardBean.setDislike("");
                        } else {
                            dashboardBean.setDislike("" + i);
                        }

                    } else if (dashboardBean.getFlag().equalsIgnoreCase("NA")) {
                        dashboardBean.setFlag("D");
                        if (!TextUtils.isEmpty(dashboardBean.getDislike())) {
                            dashboardBean.setDislike(Integer.parseInt(dashboardBean.getDislike()) + 1 + "");
                        } else {
                            dashboardBean.setDislike("1");
                        }

                    }
                    assistAdapter.notifyItemChanged(adapterPosition);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comment screen returns the new comment total as the "listSize" extra, which replaces
        // the row's comment count. commentView must be the RelativeLayout saved when the comment
        // row was tapped. Request 20102 reloads the feed through getAssistData.
        if (requestCode == 10211 && data != null) {
            RelativeLayout commentLay = (RelativeLayout) commentView;
            DashboardBean dashboardBean = (DashboardBean) commentLay.getTag(R.string.tag_post_data);
            int adapterPosition = (Integer) commentLay.getTag(R.string.tag_post_index);
            dashboardBean.setComment(Objects.requireNonNull(data.getExtras()).getInt("listSize") + "");
            assistAdapter.notifyItemChanged(adapterPosition);
        } else if (requestCode == 20102 && data != null) {
            getAssistData();
        }
    }

    /**
     * Posts the typed status with the chosen privacyFlag and empList. The text field is cleared
     * whatever the reply. A Message of "true" reloads through getAssistData, which goes to the
     * server only when "firstDashboard" is "1" and otherwise shows the cache.
     */
    private void getChangeStatus(String status_change) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "dashboard/Add_Status";
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage(CRMStringUtil.getString(context, R.string.loading));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            JSONObject param = new JSONObject();
            try {
                param.put("SessionId", SessionUtil.getSessionId(context));
                param.put("Comments", status_change);
                param.put("flag", privacyFlag);
                param.put("EmpList", empList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.progress(progress).post(url, param, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonArray, AjaxStatus status) {
                    postText.setText("");
                    if (jsonArray!=null) {
                        try {
                            // getString throws JSONException when Message is missing, and that
                            // exception is only printed.
                            if (jsonArray.getString("Message").equalsIgnoreCase("true")) {
                                getAssistData();
                            } else {
                                CRMAppUtil.showToast(context,R.string.unable_to_connect);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        DialogUtil.showSlowConnectionDialog(context);
                    }
                }
            });

        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * The request queue is fetched again on each call, but the LruBitmapCache and ImageLoader are
     * created once and reused for every later employee-header bind.
     */
    public ImageLoader getImageLoader() {
        requestQueue = CRMApplicationHelper.application().getRequestQueue();
        if (imageLoader == null) {
            if (cache == null)
                cache = new LruBitmapCache();
            imageLoader = new ImageLoader(requestQueue, cache);
        }
        return imageLoader;

    }

    /**
     * Downloads a bitmap off the main thread from the URL string in args[0], then installs it as
     * level 1 of the LevelListDrawable in args[1], so argument order matters. On an IOException
     * the bitmap is null and the drawable is left unchanged.
     */
    class LoadImage extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... args) {
            String source = (String) args[0];
            mDrawable = (LevelListDrawable) args[1];
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(new URL(source).openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if(bitmap!=null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);

                // Adding the bitmap at level 1 and switching to that level replaces what the
                // drawable showed. Setting its bounds to the bitmap size gives it the bitmap's
                // dimensions.
                mDrawable.addLevel(1, 1, d);
                mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);
            }
        }
    }

    /**
     * If the cached employee list has exactly one entry, the change-selection control is hidden
     * and, when isRaiseEvent is set, a no-downline toast is shown. Otherwise the team list task
     * fills dashboardEmpListView on the thread pool. A null cached list also reaches the task.
     */
    private void showTheListSelectionEmployeeForMyData(boolean isLoadData, boolean isRaiseEvent){
        ArrayList<TagsBean> addEmpArrayList = SessionUtil.getAllEmployeeListOffline(context);
        if(addEmpArrayList!=null && addEmpArrayList.size()==1){
            changeSelection.setVisibility(View.GONE);
            if(isRaiseEvent) {
                CRMAppUtil.showToast(context, "You don't have down line");
            }
            return;
        }
        new MyTeamEmpListAsyncDashboard(context, dashboardEmpListView, isRaiseEvent, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object o, int REQUEST_CODE) {
                switch (REQUEST_CODE){
                    // On a confirmed selection the list is rebuilt silently. Then either the first
                    // page is reloaded with a dialog (isLoadData) or empList is copied from the
                    // "emp_filer_Dashboard" preference for the next status post.
                    case EltaTiaConstants.performEmployeeUpdateSelection:
                        showTheListSelectionEmployeeForMyData(false,false);
                        if(isLoadData) {
                            getPullDownAssistData("0", true);
                        }else {
                            empList = SharedPrefManager.getPreferences(context, "emp_filer_Dashboard");
                        }
                        break;
                }
            }

            @Override
            public void onDismiss(int REQUEST_CODE) {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A non-empty source is loaded with Picasso, skipping both memory and network caches so a
     * changed photo at the same URL is fetched again. It is optionally cropped to a circle. An
     * empty source shows the default resource, which also serves as the placeholder and error
     * image.
     */
    private void showProfileImage(ImageView target, String imageSource, int defaultImageResId, boolean isCircularImageView) {
        if(CRMStringUtil.isNonEmptyStr(imageSource)) {
            if (isCircularImageView)
                Picasso.get().load(imageSource).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).transform(new CircleTransform()).placeholder(defaultImageResId).error(defaultImageResId).into(target);
            else
                Picasso.get().load(imageSource).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(defaultImageResId).error(defaultImageResId).into(target);
        }else{
            Picasso.get().load(defaultImageResId).placeholder(defaultImageResId).error(defaultImageResId).into(target);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Time on page is logged under "Dashboard" only when the analytics admin setting exists,
        // starting from the time saved in onResume.
        if(applicationUsageAnalytics!=null)
            CRMBuildQueries.pushTimeLogging(context,generalDao,"Dashboard",startTimeOnPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView, so the observer is not left on the adapter
        // after the view is destroyed.
        assistAdapter.unregisterAdapterDataObserver(adapterDataObserver);
    }

}
