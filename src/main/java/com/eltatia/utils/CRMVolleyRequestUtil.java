/*
 * Sends HTTP requests through Volley and reports each outcome to a caller's CRMResponseListener,
 * optionally covering the wait with a progress dialog. Every request method follows the same path.
 * It shows a CRMProgressBar stored under the request code and wraps the caller's listener in one
 * that removes and dismisses that dialog before forwarding. It binds the wrapper to small Volley
 * listener adapters, then builds the request with headers and enqueues it through
 * CRMApplicationHelper. The JSON-object and form POST methods also hand a failed body, its error
 * message and URL to CRMBuildQueries.pushInsertData.
 */
package com.eltatia.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.eltatia.R;
import com.eltatia.activities.ReceiveOrderWiseProductListActivity;
import com.eltatia.common.CRMApplicationHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRMVolleyRequestUtil {

    /**
     * Maps a request code to the dialog currently shown for it. Codes are the only key, so two
     * requests in flight with the same code share one slot: the second dialog replaces the first,
     * and whichever request finishes first removes and dismisses the second, leaving nothing for
     * the other to dismiss.
     */
    private final Map<Integer, CRMProgressBar> progressBarHashMap = new HashMap<>();
    /**
     * Instance Of CST Common
     */
    private static CRMVolleyRequestUtil requestUtilInstance = null;

    /**
     * Constructor for CST Common
     */
    private CRMVolleyRequestUtil() {
    }

    /**
     * Created on the first call and reused afterwards, so every caller works on the same
     * progressBarHashMap.
     */
    public static CRMVolleyRequestUtil getInstance() {
        if (requestUtilInstance == null) {
            requestUtilInstance = new CRMVolleyRequestUtil();
        }
        return requestUtilInstance;
    }

    /**
     * POSTs params as a JSON body and reports through responseListener; on failure the same body
     * is also passed to pushInsertData.
     */
    void doPostRequest(final Context context, final String url, final JSONObject params, final CRMResponseListener responseListener, final int requestCode, final boolean isProgressShow) {

        if (isProgressShow) {
            CRMProgressBar progressBar = new CRMProgressBar(context);
            // For EltaTiaConstants.InsertOrderInventoryAPI with a listener, a
            // ReceiveOrderWiseProductListActivity listener gets receiving_updating and any other
            // listener gets data_syncing; every other case, including a null listener, gets
            // loading.
            String msg = requestCode == EltaTiaConstants.InsertOrderInventoryAPI && responseListener != null ?
                    responseListener instanceof ReceiveOrderWiseProductListActivity ? CRMStringUtil.getString(context, R.string.receiving_updating) :
                            CRMStringUtil.getString(context, R.string.data_syncing) : CRMStringUtil.getString(context, R.string.loading);
            progressBar.setMessage(msg);
            progressBar.show();
            // put returns the dialog already stored for this code; dismissing it keeps the older
            // dialog from staying on screen with no map entry left to close it.
            CRMProgressBar previousProgressBar = progressBarHashMap.put(requestCode, progressBar);
            if (previousProgressBar != null) {
                previousProgressBar.dismiss();
            }
        }
        CRMResponseListener cstResponseListener = new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                // The requestCode here is the one the adapters below carry, which is the code this
                // call stored its dialog under; remove yields null when no dialog was shown, so
                // the null check covers isProgressShow being false.
                if (progressBarHashMap.size() > 0) {
                    CRMProgressBar mProgressBar = progressBarHashMap.remove(requestCode);
                    if (mProgressBar != null) {
                        mProgressBar.cancel();
                        mProgressBar.dismiss();
                    }
                }
                if (responseListener != null) {
                    responseListener.onFail(message, requestCode);
                }
                try {
                    // Runs after the caller has been notified, and any exception is only printed,
                    // so a storage problem cannot interrupt or repeat the caller's failure
                    // handling.
                    CRMBuildQueries.pushInsertData(context, params, message, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Object response, int requestCode) {
                // Same dialog cleanup as onFail; successes go only to the caller and are never
                // passed to pushInsertData.
                if (progressBarHashMap.size() > 0) {
                    CRMProgressBar mProgressBar = progressBarHashMap.remove(requestCode);
                    if (mProgressBar != null) {
                        mProgressBar.cancel();
                        mProgressBar.dismiss();
                    }
                }
                if (responseListener != null) {
                    responseListener.onResponse(response, requestCode);
                }
            }
        };

        // Both adapters carry requestCode so the wrapper gets it back and can find the matching
        // dialog.
        CSTJSONObjectResponse jsonObjectResponse = new CSTJSONObjectResponse(cstResponseListener, requestCode);
        CSTErrorResponse errorResponse = new CSTErrorResponse(cstResponseListener, requestCode);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                jsonObjectResponse, errorResponse) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                // Built fresh each time Volley asks for headers, so the admin setting is read
                // again on every call rather than cached.
                Map<String, String> headers = new HashMap<>();

                if (url.contains("razorpay")) {
                    AdminSetting adminSettingFlag = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("RazorPay", "PaymentSetting");
                    // When no row matches "RazorPay" and "PaymentSetting", no Authorization is set
                    // here and the bearer header below is used instead.
                    if (adminSettingFlag != null) {
                        // The setting's description and navigate URL are joined by a colon, so
                        // description "k" and URL "s" give "k:s", which is Base64 encoded without
                        // line breaks and sent as a Basic credential.
                        String creds = String.format("%s:%s", adminSettingFlag.getDescription(), adminSettingFlag.getNavigateURL());
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                    }

                }
                headers.put("Content-Type", "application/json");
                // The common headers are added only when no Authorization header was set above.
                if (!headers.containsKey("Authorization")) {
                    // getHeaders(context) only supplies the bearer Authorization, so a razorpay
                    // URL with a setting row sends Basic credentials plus Content-Type, while any
                    // other URL sends Content-Type plus the bearer token.
                    headers.putAll(CRMVolleyRequestUtil.getHeaders(context));
                }
                return headers;
            }
        };

        CRMApplicationHelper.application().addToRequestQueue(jsonObjectRequest, url);
    }

    public static String getValueToken(Context context) {
        StringBuilder token = new StringBuilder().append("bearer ").append(SessionUtil.getAccessToken(context));
        return token.toString();
    }

    /**
     * Form POST: params go out through getParams, which StringRequest encodes as a form body, and
     * only the bearer header is sent. There is no receiving message here, so the inventory insert
     * code with a listener always shows data_syncing.
     */
    void doPostRequest(final Context context, final String url, final Map<String, String> params, final CRMResponseListener responseListener, final int requestCode, final boolean isProgressShow) {

        if (isProgressShow) {
            CRMProgressBar progressBar = new CRMProgressBar(context);
            String msg = requestCode == EltaTiaConstants.InsertOrderInventoryAPI && responseListener != null ? CRMStringUtil.getString(context, R.string.data_syncing) : CRMStringUtil.getString(context, R.string.loading);
            progressBar.setMessage(msg);
            progressBar.show();
            CRMProgressBar previousProgressBar = progressBarHashMap.put(requestCode, progressBar);
            if (previousProgressBar != null) {
                previousProgressBar.dismiss();
            }
        }
        CRMResponseListener cstResponseListener = new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                if (progressBarHashMap.size() > 0) {
                    CRMProgressBar mProgressBar = progressBarHashMap.remove(requestCode);
                    if (mProgressBar != null) {
                        mProgressBar.cancel();
                        mProgressBar.dismiss();
                    }
                }
                if (responseListener != null) {
                    responseListener.onFail(message, requestCode);
                }
                try {
                    // The form map is converted to a JSONObject so it can be stored through the
                    // same pushInsertData call as JSON bodies.
                    CRMBuildQueries.pushInsertData(context, new JSONObject(params), message, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Object response, int requestCode) {
                if (progressBarHashMap.size() > 0) {
                    CRMProgressBar mProgressBar = progressBarHashMap.remove(requestCode);
                    if (mProgressBar != null) {
                        mProgressBar.cancel();
                        mProgressBar.dismiss();
                    }
                }
                if (responseListener != null) {
                    responseListener.onResponse(response, requestCode);
                }
            }
        };
        // String success adapter: a body rejected by CRMStringUtil.isNonEmptyStr is reported
        // through onFail with an empty message.
        CSTStringRequest jsonObjectResponse = new CSTStringRequest(cstResponseListener, requestCode);
        CSTErrorResponse errorResponse = new CSTErrorResponse(cstResponseListener, requestCode);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                jsonObjectResponse, errorResponse) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                return CRMVolleyRequestUtil.getHeaders(context);
            }

            @Override
            protected Map<String, String> getParams() {
                // Returns the caller's map itself, not a copy, as the form fields for the body.
                return params;
            }
        };

        CRMApplicationHelper.application().addToRequestQueue(stringRequest, url);
    }

    /**
     * POSTs a JSON array body with the bearer header; unlike the other two POST methods, a failure
     * is only forwarded to the caller and nothing is passed to pushInsertData.
     */
    public void doPostRequestJSONArray(final Context context, final String url, final JSONArray params, final CRMResponseListener responseListener, final int requestCode, final boolean isProgressShow) {

        if (isProgressShow) {
            CRMProgressBar progressBar = new CRMProgressBar(context);
            String msg = requestCode == EltaTiaConstants.InsertOrderInventoryAPI && responseListener != null ? CRMStringUtil.getString(context, R.string.data_syncing) : CRMStringUtil.getString(context, R.string.loading);
            progressBar.setMessage(msg);
            progressBar.show();
            CRMProgressBar previousProgressBar = progressBarHashMap.put(requestCode, progressBar);
            if (previousProgressBar != null) {
                previousProgressBar.dismiss();
            }
        }
        CRMResponseListener cstResponseListener = new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                if (progressBarHashMap.size() > 0) {
                    CRMProgressBar mProgressBar = progressBarHashMap.remove(requestCode);
                    if (mProgressBar != null) {
                        mProgressBar.cancel();
                        mProgressBar.dismiss();
                    }
                }
                if (responseListener != null) {
                    responseListener.onFail(message, requestCode);
                }

            }

            @Override
            public void onResponse(Object response, int requestCode) {
                if (progressBarHashMap.size() > 0) {
                    CRMProgressBar mProgressBar = progressBarHashMap.remove(requestCode);
                    if (mProgressBar != null) {
                        mProgressBar.cancel();
                        mProgressBar.dismiss();
                    }
                }
                if (responseListener != null) {
                    responseListener.onResponse(response, requestCode);
                }
            }
        };

        // This adapter reports a null array as onFail with an empty message.
        CSTJsonArrayRequest jsonArrayRequest = new CSTJsonArrayRequest(cstResponseListener, requestCode);
        CSTErrorResponse errorResponse = new CSTErrorResponse(cstResponseListener, requestCode);

        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.POST, url, params,
                jsonArrayRequest, errorResponse) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                return CRMVolleyRequestUtil.getHeaders(context);
            }
        };

        CRMApplicationHelper.application().addToRequestQueue(jsonObjectRequest, url);
    }


    /**
     * Sends a GET with the bearer header and delivers the response string; the dialog message
     * follows the same rule as the form POST.
     */
    void doGetRequest(final Context context, final String url, final CRMResponseListener responseListener, final int requestCode, final boolean isProgressShow) {

        if (isProgressShow) {
            CRMProgressBar progressBar = new CRMProgressBar(context);
            String msg = requestCode == EltaTiaConstants.InsertOrderInventoryAPI && responseListener != null ? CRMStringUtil.getString(context, R.string.data_syncing) : CRMStringUtil.getString(context, R.string.loading);
            progressBar.setMessage(msg);
            progressBar.show();
            CRMProgressBar previousProgressBar = progressBarHashMap.put(requestCode, progressBar);
            if (previousProgressBar != null) {
                previousProgressBar.dismiss();
            }
        }
        CRMResponseListener cstResponseListener = new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                if (progressBarHashMap.size() > 0) {
                    CRMProgressBar mProgressBar = progressBarHashMap.remove(requestCode);
                    if (mProgressBar != null) {
                        mProgressBar.cancel();
                        mProgressBar.dismiss();
                    }
                }
                if (responseListener != null) {
                    responseListener.onFail(message, requestCode);
                }
            }

            @Override
            public void onResponse(Object response, int requestCode) {
                if (progressBarHashMap.size() > 0) {
                    CRMProgressBar mProgressBar = progressBarHashMap.remove(requestCode);
                    if (mProgressBar != null) {
                        mProgressBar.cancel();
                        mProgressBar.dismiss();
                    }
                }
                if (responseListener != null) {
                    responseListener.onResponse(response, requestCode);
                }
            }
        };

        CSTStringRequest stringRequest = new CSTStringRequest(cstResponseListener, requestCode);
        CSTErrorResponse errorResponse = new CSTErrorResponse(cstResponseListener, requestCode);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url,
                stringRequest, errorResponse) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                return CRMVolleyRequestUtil.getHeaders(context);

            }
        };


        CRMApplicationHelper.application().addToRequestQueue(jsonObjectRequest, url);
    }

    /**
     * GET that expects a JSON array; the dialog always shows loading, whatever the request code.
     */
    void doGetRequestJSONArray(final Context context, final String url, final CRMResponseListener responseListener, final int requestCode, final boolean isProgressShow) {

        if (isProgressShow) {
            CRMProgressBar progressBar = new CRMProgressBar(context);
            progressBar.setMessage(CRMStringUtil.getString(context, R.string.loading));
            progressBar.show();
            CRMProgressBar previousProgressBar = progressBarHashMap.put(requestCode, progressBar);
            if (previousProgressBar != null) {
                previousProgressBar.dismiss();
            }
        }
        // Logs the full URL, query included, at debug level under tag "TAG" on every call.
        Log.d("TAG", "doGetRequestJSONArray: " + url);
        CRMResponseListener cstResponseListener = new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                if (progressBarHashMap.size() > 0) {
                    CRMProgressBar mProgressBar = progressBarHashMap.remove(requestCode);
                    if (mProgressBar != null) {
                        mProgressBar.cancel();
                        mProgressBar.dismiss();
                    }
                }
                if (responseListener != null) {
                    responseListener.onFail(message, requestCode);
                }
            }

            @Override
            public void onResponse(Object response, int requestCode) {
                if (progressBarHashMap.size() > 0) {
                    CRMProgressBar mProgressBar = progressBarHashMap.remove(requestCode);
                    if (mProgressBar != null) {
                        mProgressBar.cancel();
                        mProgressBar.dismiss();
                    }
                }
                if (responseListener != null) {
                    responseListener.onResponse(response, requestCode);
                }
            }
        };

        CSTJsonArrayRequest jsonArrayRequest = new CSTJsonArrayRequest(cstResponseListener, requestCode);
        CSTErrorResponse errorResponse = new CSTErrorResponse(cstResponseListener, requestCode);

        // A null body is passed because a GET sends none.
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                jsonArrayRequest, errorResponse) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {

                return CRMVolleyRequestUtil.getHeaders(context);

            }
        };
        CRMApplicationHelper.application().addToRequestQueue(jsonObjectRequest, url);
    }

    /**
     * Volley success adapter for array responses. Any exception thrown while forwarding, including
     * one from the caller's own onResponse, is caught and printed here, so it never reaches
     * Volley; by then the wrapper has already removed the dialog.
     */
    private static class CSTJsonArrayRequest implements com.android.volley.Response.Listener<JSONArray> {
        CRMResponseListener cstResponseListener;
        int requestCode;

        CSTJsonArrayRequest(CRMResponseListener cstResponseListener, int requestCode) {
            this.cstResponseListener = cstResponseListener;
            this.requestCode = requestCode;
        }

        @Override
        public void onResponse(JSONArray response) {
            try {
                if (response != null) {
                    cstResponseListener.onResponse(response, requestCode);
                } else {
                    cstResponseListener.onFail("", requestCode);
                }
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single Authorization entry built by getValueToken; used by every request except a razorpay
     * JSON POST that found a setting row.
     */
    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", getValueToken(context));
        return headers;
    }

    /**
     * Turns a VolleyError into its toString text; a null error becomes an empty message, the same
     * message an empty or null success body produces, so callers cannot tell those cases apart by
     * message alone.
     */
    private static class CSTErrorResponse implements Response.ErrorListener {
        CRMResponseListener cstResponseListener;
        int requestCode;

        CSTErrorResponse(CRMResponseListener cstResponseListener, int requestCode) {
            this.cstResponseListener = cstResponseListener;
            this.requestCode = requestCode;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            cstResponseListener.onFail(error != null ? error.toString() : "", requestCode);
        }
    }

    private static class CSTStringRequest implements com.android.volley.Response.Listener<String> {
        CRMResponseListener cstResponseListener;
        int requestCode;

        CSTStringRequest(CRMResponseListener cstResponseListener, int requestCode) {
            this.cstResponseListener = cstResponseListener;
            this.requestCode = requestCode;
        }

        @Override
        public void onResponse(String response) {
            try {
                // Null and empty bodies both take the onFail branch.
                if (CRMStringUtil.isNonEmptyStr(response)) {
                    cstResponseListener.onResponse(response, requestCode);
                } else {
                    cstResponseListener.onFail("", requestCode);
                }
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * JSON-object success adapter; like the array adapter, a null object becomes onFail with an
     * empty message, and exceptions raised while forwarding are printed and go no further.
     */
    private static class CSTJSONObjectResponse implements Response.Listener<JSONObject> {

        CRMResponseListener cstResponseListener;
        int requestCode;

        CSTJSONObjectResponse(CRMResponseListener cstResponseListener, int requestCode) {
            this.cstResponseListener = cstResponseListener;
            this.requestCode = requestCode;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response != null) {
                    cstResponseListener.onResponse(response, requestCode);
                } else {
                    cstResponseListener.onFail("", requestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
