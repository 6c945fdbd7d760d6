/*
 * Reuses the MyDataFragment screen to show client search results for a query and a set of filters
 * handed in through the arguments. onCreate copies those arguments into fields. onCreateView lets
 * the parent build the view, then shows a back button and fills the search box, and onResume hides
 * the parent's refresh, filter and header controls. getMyDataList overrides the parent's loader:
 * it posts the search text, filters, paging values and optional location to the client-details
 * endpoint, then binds the result or shows the empty view. onClick reruns the search from the
 * search icon and otherwise defers to the parent.
 */
package com.eltatia.fragments;

import android.app.ProgressDialog;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MySearchDataFragment extends MyDataFragment {


    /**
     * Sent as Filter when isGlobalSearch is true, or as workAssign when it is false.
     */
    String searchText = "";
    boolean isGlobalSearch;

    /**
     * ClientType, with a capital C, comes from the arguments and is separate from the inherited
     * clientType field.
     */
    private String dataFor = "", dataCity = "", dataState = "", dataTown = "", ClientType = "", area = "", empid = "";

    /**
     * Sent as-is, and it is not checked for null.
     */
    private String distance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Bundle.getString returns null when the key is absent, so this can replace the empty
            // default with null.
            searchText = getArguments().getString("searchText");
            // Defaults to false, which routes the text to workAssign.
            isGlobalSearch = getArguments().getBoolean("global_search", false);

            dataFor = getArguments().getString("DataFor");
            dataTown = getArguments().getString("DataTown");
            dataCity = getArguments().getString("DataCity");
            dataState = getArguments().getString("DataState");
            ClientType = getArguments().getString("ClientType");
            area = getArguments().getString("area");
            empid = getArguments().getString("empid");
            distance = getArguments().getString("Distance");
            // Assigns the inherited location field. When it stays null, the request keeps Lat and
            // Lng at "0".
            location = (Location) getArguments().getParcelable("location");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called for the parent's setup. Its return value is ignored, and fragmentView is returned
        // below.
        super.onCreateView(inflater, container, savedInstanceState);

        View backBtn = fragmentView.findViewById(R.id.back_button);
        if (backBtn != null) {
            backBtn.setVisibility(View.VISIBLE);
            // Back behaves like the system back button for the hosting activity.
            backBtn.setOnClickListener(v1 -> {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });
        }
        try {
            if (filterText != null) {
                filterText.setText(searchText);
                // Moves the cursor to the end of the filled-in text.
                filterText.setSelection(filterText.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stores "1" under "Datafragment" every time this view is built.
        SharedPrefManager.SetPreferences(context, "Datafragment", "1");

        return fragmentView;
    }

    @Override
    public void onResume() {
        // Runs after the parent's onResume, so these hides override whatever the parent shows on
        // each resume. Each view is null-checked, so a view that was not found is skipped.
        super.onResume();
        if (refresh != null) {
            refresh.setVisibility(View.GONE);
        }
        if (imgGlobalSearch != null) {
            imgGlobalSearch.setVisibility(View.GONE);
        }
        if (textViewRefreshCount != null) {
            textViewRefreshCount.setVisibility(View.GONE);

        }
        if (myBeatListRecyclerView != null) {
            myBeatListRecyclerView.setVisibility(View.GONE);
        }
        if (imgFilterHeader != null) {
            imgFilterHeader.setVisibility(View.GONE);
        }
        if (imgAddClient != null) {
            imgAddClient.setVisibility(View.GONE);
        }
        if (imgBeatData != null) {
            imgBeatData.setVisibility(View.GONE);
        }
        if (employeeSelectionFilerLayout != null) {
            employeeSelectionFilerLayout.setVisibility(View.GONE);
        }
        if (help != null) {
            help.setVisibility(View.GONE);
        }
        if (imgClientType != null) {
            imgClientType.setVisibility(View.GONE);
        }
        if (voiceSearch != null) {
            voiceSearch.setVisibility(View.GONE);
        }
        if (mobileClientTypeFilter != null) {
            mobileClientTypeFilter.setVisibility(View.GONE);
        }
        if (mobileClientTypeFilterSubSubType != null) {
            mobileClientTypeFilterSubSubType.setVisibility(View.GONE);
        }
        if (mobileClientTypeFilterSubType != null) {
            mobileClientTypeFilterSubType.setVisibility(View.GONE);
        }
        if (imageViewOrderFilter != null) {
            imageViewOrderFilter.setVisibility(View.GONE);
        }
        if (disposition != null) {
            disposition.setVisibility(View.GONE);
        }
        if (stage != null) {
            stage.setVisibility(View.GONE);
        }

    }

    @Override
    public void getMyDataList() {
        boolean isConnected = DialogUtil.checkInternetConnection(context);
        if (isConnected) {
            String BaseURLNew;

            BaseURLNew = URLConstants.BASE_URL + "Client/GetClientsDetails/";
            final ProgressDialog progress;
            progress = new ProgressDialog(context);
            progress.setMessage(CRMStringUtil.getString(context, R.string.loading));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("filterEmp", empid);
                // This value is replaced by the second Client_Type put below, so the request
                // always sends the fixed list.
                jsonObject.put("Client_Type", clientType);
                jsonObject.put("SubType", "");
                jsonObject.put("DataState", dataState);
                jsonObject.put("DataCity", dataCity);
                jsonObject.put("DataTown", dataTown);
                jsonObject.put("Location", area);
                jsonObject.put("DataFor", dataFor);
                jsonObject.put("ClientType", ClientType);
                jsonObject.put("Client_Type", "Company,Individual,Lead");

                jsonObject.put("SessionId", SessionUtil.getSessionId(context));

                // Global search sends the text as Filter with an empty workAssign. Otherwise the
                // two values are swapped.
                if (isGlobalSearch) {
                    jsonObject.put("Filter", searchText);
                    jsonObject.put("workAssign", "");
                } else {
                    jsonObject.put("Filter", "");
                    jsonObject.put("workAssign", searchText);
                }
                // Paging values go as strings: start at 0, with a length of 1000.
                jsonObject.put("Length", "1000");
                jsonObject.put("Start", "0");
                // Defaults of "0" are overwritten with numeric coordinates only when a location
                // was passed in.
                jsonObject.put("Lat", "0");
                jsonObject.put("Lng", "0");
                if (location != null) {
                    jsonObject.put("Lat", location.getLatitude());
                    jsonObject.put("Lng", location.getLongitude());
                }
                // If distance is null, JSONObject.put removes the Distance key, so the request
                // omits it.
                jsonObject.put("Distance", distance);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            (aq.progress(progress)).post(BaseURLNew, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, final JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        // Replaces the inherited list with the converted response.
                        mydataBeanArrayList = ConversionHelper.getMyDataList(json, getContext());

                        if (mydataBeanArrayList.size() > 0) {
                            // The final flag is true only for non-global searches. The adapter is
                            // also registered with the parent's observer before it is attached.
                            mAdapter = new MyDataClientDataAdapter(mydataBeanArrayList, getActivity(), rightID, activeValue, getItemSelectedListener(), mActionMode, !isGlobalSearch);
                            mAdapter.registerAdapterDataObserver(adapterDataObserver);
                            myDataRecyclerView.setAdapter(mAdapter);
                            noPosts.setVisibility(View.GONE);
                            // maxList records how many rows this response returned.
                            maxList = mydataBeanArrayList.size();
                            myDataRecyclerView.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged(mydataBeanArrayList);
                            progress.dismiss();
                        } else {
                            // An empty result resets the list, hides the old rows and shows the
                            // empty-state view. The previous adapter stays attached.
                            mydataBeanArrayList = new ArrayList<>();
                            myDataRecyclerView.setVisibility(View.GONE);
                            noPosts.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        }
                    }
                }

            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    @Override
    public void onClick(View v) {
        // The search icon reads the current box text, lowercased with the default locale, and
        // reloads only when online. Otherwise it shows a toast.
        if (v == searchImage) {
            if (filterText != null) {
                searchText = filterText.getText().toString().toLowerCase(Locale.getDefault());
                if (DialogUtil.checkInternetConnection(getActivity())) {
                    getMyDataList();
                } else {
                    CRMAppUtil.showToast(context, R.string.kindly_go_online);
                }
            }
        } else if (v == clearSearch) {
            if (getActivity() != null) {
                // Clearing empties the box only; it does not send a new request.
                filterText.setText("");
            }
        } else {
            // Every other view click is handled by MyDataFragment.
            super.onClick(v);
        }
    }
}
