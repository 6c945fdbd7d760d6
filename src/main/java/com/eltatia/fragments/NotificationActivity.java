/*
 * Shows the user's notifications in a paged RecyclerView, fetched from the server 50 at a time,
 * and falls back to a saved offline copy when there is no connection. onCreate styles the toolbar
 * from a stored theme code and then calls loadStoreList, which fetches page 0 and saves it
 * offline. Both swipe refresh and the adapter's bind step go through getPullDownNotificationData.
 * An empty page string reloads from page 0, and a page number appends the next page. The activity
 * fields notificationBeanArrayList, maxList, RnCount and pageCountId are shared by the fetch
 * callbacks and the adapter, which reads them to decide when to ask for more, and tapping a row
 * opens its web link and marks it read on the server.
 */
package com.eltatia.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.MassistActivity;
import com.eltatia.bean.NotificationBean;
import com.eltatia.common.CRMApplicationHelper;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CircularNetworkImageView;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.LruBitmapCache;
import com.eltatia.utils.SessionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public class NotificationActivity extends MassistActivity {

    /**
     * The list on screen. loadStoreList and the reload branch replace it with a new list, and the
     * paging branch appends to it in place.
     */
    private List<NotificationBean> notificationBeanArrayList = new ArrayList<>();
    /**
     * Filled only from SessionUtil's saved copy when loadStoreList runs with no connection.
     */
    private List<NotificationBean> offlineNotificationBeanArrayList = new ArrayList<>();
    private CRMAQuery aq;
    private NotificationAdapter adapter;
    /**
     * Built once by getImageLoader, together with cache, and then reused for every row image.
     */
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;
    private LruBitmapCache cache;
    private Context context;
    private GeneralDao generalDao;
    /**
     * Row count parsed from the most recently bound item whose row count is non-empty. The adapter
     * compares it with the list size to tell whether the server has more rows.
     */
    protected int RnCount;
    /**
     * Number of items loaded so far. The adapter requests the next page when it binds position
     * maxList - 1, so after a first page of 50 it is 50, and binding position 49 triggers the
     * request.
     */
    protected int maxList;
    /**
     * Index of the last page requested. A reload resets it to 0, and the adapter increments it
     * before each page request.
     */
    protected int pageCountId = 0;
    private SwipeRefreshLayout swipeContainer;
    private LinearLayout pagerProgress;
    /**
     * Theme code read from the admin settings in onCreate, with "0" as the starting value.
     */
    String themeColor = "0";
    private RecyclerView notificationRecyclerView;

    /**
     * Stays null until getImageLoader first builds the cache.
     */
    public LruBitmapCache getLruBitmapCache() {
        return cache;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Kept so the anonymous callbacks and the inner adapter can reach this activity.
        context = this;
        aq = new CRMAQuery(this);
        // Used here only to read the stored theme setting.
        generalDao = CRMGoogleRoomDatabase.getInstance(NotificationActivity.this).generalDao();

        tool_bar = (Toolbar) findViewById(R.id.tool_bar);
        TextView barTitle = (TextView) tool_bar.findViewById(R.id.title);
        barTitle.setText(getString(R.string.notification));
        tool_bar.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Codes "0" to "7" each pick a toolbar color, a theme and a status bar color. "2" and "3"
        // give the same look, and a null or unknown code or a missing setting gets the same look
        // as "0".
        AdminSetting adminSettingFlag = generalDao.getAdminSettingFlag("themeColor");
        if (adminSettingFlag != null) {
            themeColor = adminSettingFlag.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, this, context);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, this, context);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this, this);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, context);
            }

        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, context);
        }


        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        notificationRecyclerView = (RecyclerView) findViewById(R.id.notification_recycler);
        pagerProgress = (LinearLayout) findViewById(R.id.pagerProgress);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        notificationRecyclerView.setLayoutManager(layoutManager);

        // A pull gesture reloads from page 0 by passing the empty page string.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPullDownNotificationData("");
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Loads the first page once the views and listeners are in place.
        loadStoreList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads page 0 of notifications behind a blocking spinner, or shows the saved copy when
     * offline.
     */
    private void loadStoreList() {
        // Runs before the connection check, so the count update is requested whether or not the
        // device is online.
        CRMNetworkUtil.updateNotificationCount(context);
        if (DialogUtil.checkInternetConnection(this)) {
            String url = URLConstants.BASE_URL + "Notification/GetNotifications/";
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            // The user cannot dismiss the spinner, so it stays until one of the two callback
            // branches dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            progressDialog.show();

            // All values are sent as strings here, while getPullDownNotificationData sends PageNo
            // as an int.
            Map<String, String> params = new HashMap<String, String>();
            params.put("SessionId", SessionUtil.getSessionId(this));
            params.put("PageNo", "0");
            params.put("PageSize", "50");

            aq.ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // A null json means the request failed, and the slow-connection dialog is
                    // shown instead.
                    if (json != null) {
                        notificationBeanArrayList = ConversionHelper.getNotificationList(json);
                        // The fetched list is saved as the offline copy before it is checked, so a
                        // later start without connection shows this page.
                        SessionUtil.addAllNotificationListOffline(NotificationActivity.this, notificationBeanArrayList);
                        // An empty result hides the list and shows the noPosts view.
                        if (notificationBeanArrayList != null) {
                            if (notificationBeanArrayList.size() == 0) {
                                findViewById(R.id.noPosts).setVisibility(View.VISIBLE);
                                notificationRecyclerView.setVisibility(View.GONE);
                            } else {
                                notificationRecyclerView.setVisibility(View.VISIBLE);
                                findViewById(R.id.noPosts).setVisibility(View.GONE);
                                // Sets maxList to the loaded size so the adapter's paging check
                                // fires on the last row.
                                maxList = notificationBeanArrayList.size();
                                adapter = new NotificationAdapter(notificationBeanArrayList);
                                notificationRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        progressDialog.dismiss();
                    } else {
                        DialogUtil.showSlowConnectionDialog(NotificationActivity.this);
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            // The saved list is shown only when it is non-empty. Otherwise the list and the
            // noPosts view are left unchanged.
            offlineNotificationBeanArrayList = SessionUtil.getAllNotificationListOffline(this);
            if (offlineNotificationBeanArrayList != null && offlineNotificationBeanArrayList.size() > 0) {
                adapter = new NotificationAdapter(offlineNotificationBeanArrayList);
                notificationRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Request code 10101 reloads the first page; every other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10101:
                loadStoreList();
                break;
        }
    }

    /**
     * Reads the bean that onBindViewHolder stored in the row's tag and marks it read in memory
     * only. The row's background changes on its next bind. The view must be a row layout tagged by
     * onBindViewHolder, or the cast fails.
     */
    private void setReadStatusColor(View view) {
        RelativeLayout layout = (RelativeLayout) view;
        NotificationBean notificationObject = (NotificationBean) layout.getTag(R.string.tag_post_data);
        notificationObject.setRead(true);
    }


    /**
     * Only an empty page string, which swipe refresh sends, asks for page 0 and replaces the list.
     * Any other value asks for the current pageCountId and appends the result to the list already
     * shown.
     */
    private void getPullDownNotificationData(final String page) {
        // With no connection, the no-connection dialog is shown and the refresh spinner is
        // stopped.
        if (DialogUtil.checkInternetConnection(this)) {
            String url = URLConstants.BASE_URL + "Notification/GetNotifications/";

            // An Object map lets PageNo go out as an int, while PageSize stays a string.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("SessionId", SessionUtil.getSessionId(this));
            if (page.equalsIgnoreCase("")) {
                params.put("PageNo", 0);
            } else {
                params.put("PageNo", pageCountId);
            }
            params.put("PageSize", "50");

            aq.ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (json != null) {
                        if (page.equalsIgnoreCase("")) {
                            // The old list is cleared before a new list replaces the field, and
                            // the adapter still holds the old list until it is replaced below.
                            if (notificationBeanArrayList != null)
                                notificationBeanArrayList.clear();

                            notificationBeanArrayList = ConversionHelper.getNotificationList(json);
                            // Reset so the next page request, which increments first, asks for
                            // page 1.
                            pageCountId = 0;
                            if (notificationBeanArrayList.size() > 0) {
                                // maxList restarts from zero and takes the new size, for example
                                // 50 after a full first page.
                                maxList = 0;
                                maxList += notificationBeanArrayList.size();
                                notificationRecyclerView.setVisibility(View.VISIBLE);
                                findViewById(R.id.noPosts).setVisibility(View.GONE);
                                adapter = new NotificationAdapter(notificationBeanArrayList);
                                notificationRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                findViewById(R.id.noPosts).setVisibility(View.VISIBLE);
                                notificationRecyclerView.setVisibility(View.GONE);
                            }
                            // The reload is the swipe refresh's, so its spinner stops here.
                            swipeContainer.setRefreshing(false);
                        } else {
                            // The new page is appended to the shown list. maxList grows by the
                            // page size, so 50 plus 50 gives 100 and the next request fires at
                            // position 99.
                            final List<NotificationBean> pullNotificationBeanList = ConversionHelper.getNotificationList(json);
                            notificationBeanArrayList.addAll(pullNotificationBeanList);
                            maxList += pullNotificationBeanList.size();

                            // The whole combined list is saved offline here. The reload branch
                            // does not save.
                            SessionUtil.addAllNotificationListOffline(NotificationActivity.this, notificationBeanArrayList);

                            notificationRecyclerView.setVisibility(View.VISIBLE);
                            findViewById(R.id.noPosts).setVisibility(View.GONE);
                            // A new adapter is built on the appended list and replaces the one in
                            // the RecyclerView.
                            adapter = new NotificationAdapter(notificationBeanArrayList);
                            notificationRecyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Code -101 gets the slow-connection dialog. Any other failure shows its
                        // raw status code in a toast.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        } else {
                            Toast.makeText(aq.getContext(), "Error:" + status.getCode(), Toast.LENGTH_LONG).show();
                        }

                        for (int i = 0; i < notificationBeanArrayList.size(); i++) {
                            notificationBeanArrayList.get(i).isRead();
                        }
                        // Stops the refresh spinner on failure as well as on success.
                        swipeContainer.setRefreshing(false);
                    }
                }
            });

        } else {
            DialogUtil.showNoConnectionDialog(this);
            swipeContainer.setRefreshing(false);
        }
    }

    /**
     * Binds NotificationBean rows. Because it reads and writes the activity's RnCount, maxList and
     * pageCountId, binding a row is what drives paging.
     */
    class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
        /**
         * Keeps the reference given at construction, so the adapter sees later in-place changes to
         * that same list after a notify.
         */
        private final List<NotificationBean> notificationBeanArrayList;

        public NotificationAdapter(List<NotificationBean> notificationBeanArrayList) {
            this.notificationBeanArrayList = notificationBeanArrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notifications, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final NotificationBean categoryBean = notificationBeanArrayList.get(position);
            // Title and description are set as HTML only when non-empty. Otherwise the holder's
            // text is not touched.
            if (!TextUtils.isEmpty(categoryBean.getTitle())) {
                holder.title.setText(Html.fromHtml(categoryBean.getTitle()));
            }
            if (!TextUtils.isEmpty(categoryBean.getDescription())) {
                holder.desc.setText(Html.fromHtml(categoryBean.getDescription()));
            }

            String image = categoryBean.getImage();
            // Row images load through the activity's shared ImageLoader and its LRU bitmap cache.
            holder.image.setImageUrl(image, getImageLoader());

            // RnCount is updated only when this row carries a row count. Integer.parseInt throws
            // NumberFormatException on non-numeric text.
            if (CRMStringUtil.isNonEmptyStr(categoryBean.getRowCount())) {
                RnCount = Integer.parseInt(categoryBean.getRowCount());
            }
            Date date = null;
            try {
                // Converts server time from yyyy-MM-dd'T'HH:mm:ss to dd-MM-yyyy HH:mm a. Hours
                // stay in 24-hour form with the AM/PM marker added. On a parse failure the trace
                // is printed and the time text is left unchanged.
                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(categoryBean.getTime());
                if (date != null) {
                    String strDate = new SimpleDateFormat("dd-MM-yyyy HH:mm a", Locale.ENGLISH).format(date);
                    holder.time.setText(strDate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Read rows get a white background and unread rows get white_smoke.
            if (categoryBean.isRead()) {
                holder.layout.setBackgroundResource(R.color.white);
            } else {
                holder.layout.setBackgroundResource(R.color.white_smoke);
            }
            // Stores the bean on the row so setReadStatusColor can get it back from the view.
            holder.layout.setTag(R.string.tag_post_data, categoryBean);

            // A tap needs a connection. The web URL has "@Session" and "@EmpId" replaced by the
            // session id and employee id and is prefixed with WEB_VIEW_BASE_URL. The notification
            // is marked read even when it has no web URL.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DialogUtil.checkInternetConnection(context)) {
                        if (CRMStringUtil.isNonEmptyStr(categoryBean.getWebUrl())) {
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + categoryBean.getWebUrl().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)), categoryBean.getTitle());
                        }
                        setReadStatus(categoryBean);
                    } else {
                        CRMAppUtil.showToast(context, R.string.no_internet_connection);
                    }
                }
            });

            // Near the end of the list, request the next page
            if (RnCount > notificationBeanArrayList.size() && ((maxList - 1) == position)) {
                // Paging needs the bound item's row count to be more than the list size, and the
                // bound item to be the last one loaded. A null row count means no request is
                // made.
                if (categoryBean.getRowCount() != null) {
                    // pageCountId is incremented before the call, so the page string is non-empty,
                    // for example "1", and takes the append branch. For example, RnCount 120 with
                    // 50 rows loaded asks for page 1 when position 49 binds.
                    pagerProgress.setVisibility(View.VISIBLE);
                    pageCountId++;
                    getPullDownNotificationData("" + pageCountId);
                }
            }
        }

        /**
         * Reports the read to the server with the session id and notification id in the query
         * string and no body.
         */
        private void setReadStatus(final NotificationBean notificationBean) {
            if (DialogUtil.checkInternetConnection(NotificationActivity.this)) {
                String url = URLConstants.BASE_URL + "Notification/ReadNotification?tokenkey=" + SessionUtil.getSessionId(NotificationActivity.this) + "&NotificationID=" + notificationBean.getNotificationId();
                aq.ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray json, AjaxStatus status) {
                        // The bean is marked read whatever the server returns, because the json
                        // and status are not checked. Then the activity's current adapter is
                        // redrawn.
                        notificationBean.setRead(true);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                DialogUtil.showNoConnectionDialog(NotificationActivity.this);
            }
        }


        /**
         * Counts the list given at construction, which is the same object as the activity list
         * until that field is replaced.
         */
        @Override
        public int getItemCount() {
            return notificationBeanArrayList.size();
        }

        /**
         * Caches the views of one item_notifications row. layout is the row container whose
         * background, tag and click listener are set in onBindViewHolder.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView desc;
            public TextView time;
            private final RelativeLayout layout;
            public CircularNetworkImageView image;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                desc = (TextView) view.findViewById(R.id.desc);
                time = (TextView) view.findViewById(R.id.time);
                image = (CircularNetworkImageView) view.findViewById(R.id.image);
                layout = (RelativeLayout) view.findViewById(R.id.layout);
            }
        }
    }

    /**
     * Fetches the application's request queue on every call, but builds the cache and loader only
     * once. Later calls return the first loader with the queue it was given when created.
     */
    public ImageLoader getImageLoader() {
        requestQueue = CRMApplicationHelper.application().getRequestQueue();
        if (this.imageLoader == null) {
            if (cache == null)
                cache = new LruBitmapCache();
            this.imageLoader = new ImageLoader(this.requestQueue, cache);
        }
        return this.imageLoader;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item goes back first and is then still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
