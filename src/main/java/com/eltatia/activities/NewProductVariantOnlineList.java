/*
 * Shows product variants fetched page by page from the server, with a SearchView in place of the
 * parent NewProductList's own search controls. initRecyclerView hides those controls, prefills the
 * SearchView from the "search_text" extra, copies the shared order map into the local one, and
 * wires the query, close and scroll listeners. getProductVariantEntityList sends requests through
 * CRMNetworkUtil, and onResponse and onFail receive results; the loading flag is shared between
 * the scroll listener and these callbacks. Request code 2217 starts a chain that posts order
 * inventory to the server and deletes local orders the reply marks done. onBackPressed copies the
 * local order map back to the shared one.
 */
package com.eltatia.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewProductVariantOnlineList extends NewProductList {

    /**
     * Set when a scroll triggers a page request and cleared when the request ends, fails or
     * cannot be sent. While it is set, further scrolling cannot start another page request.
     */
    protected boolean loading;
    /**
     * Search text sent with every page request. It starts from the "search_text" extra, which may
     * be null, and is overwritten on each query change or submit.
     */
    protected String preSelectedString;
    protected SearchView tempOnlineSearchView;

    /**
     * After the parent's count display, the search hint becomes the search_products string
     * followed by the list size in brackets, so 42 loaded items append " (42)". This needs
     * searchViewText and the list to be non-null, and it relies on initRecyclerView having
     * assigned tempOnlineSearchView.
     */
    @Override
    public void showCurrentNumber() {
        super.showCurrentNumber();
        if (searchViewText != null && productAdaptorArrayList != null) {
            String hint = CRMStringUtil.getString(NewProductVariantOnlineList.this, R.string.search_products) + " (" + productAdaptorArrayList.size() + ")";
            tempOnlineSearchView.setQueryHint(hint);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The parent's text search, global search, category, company search, suggested-order, QR
        // scan and refresh views are hidden, leaving the SearchView to drive filtering.
        View searchTextIcon = findViewById(R.id.ic_search);
        searchTextIcon.setVisibility(View.GONE);
        searchViewText.setVisibility(View.GONE);
        paginationGlobalSearch.setVisibility(View.GONE);
        View parentAllCategoryView = findViewById(R.id.parent_all_category_view);
        parentAllCategoryView.setVisibility(View.GONE);
        tempOnlineSearchView = (SearchView) findViewById(R.id.search_view);
        tempOnlineSearchView.setVisibility(View.VISIBLE);
        suggestedOrder.setVisibility(View.GONE);
        searchCompanyLayout.setVisibility(View.GONE);
        search_cancel.setVisibility(View.GONE);
        preSelectedString = getIntent().getStringExtra("search_text");
        tempOnlineSearchView.setQuery(preSelectedString, false);
        // Iconified by default, then expanded and focused at once so the prefilled query is
        // visible and editable on open.
        tempOnlineSearchView.setIconifiedByDefault(true);
        tempOnlineSearchView.setFocusable(true);
        tempOnlineSearchView.setIconified(false);
        tempOnlineSearchView.requestFocusFromTouch();
        // The local map starts as a copy of the shared map; onBackPressed writes it back.
        orderLinkedHashMap.putAll(EltaTiaConstants.orderLinkedHashMap);
        scanQrCode.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        tempOnlineSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting stores the query and forces a reload from page 0. Returning false
                // keeps SearchView's default submit handling.
                Log.d("TAG", "onQueryTextSubmit: "+query);
                preSelectedString = query;
                getProductVariantEntityList(true);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("TAG", "onQueryTextChange: "+newText);
                // Clearing a non-empty query forces a server reload of the unfiltered list; any
                // other change only goes to performSearch with the new text. For example, "abc" to
                // "" reloads, while "ab" to "abc" only filters.
                if (CRMStringUtil.isNonEmptyStr(preSelectedString) && CRMStringUtil.isEmptyStr(newText)) {
                    preSelectedString = newText;
                    getProductVariantEntityList(true);
                } else {
                    preSelectedString = newText;
                    performSearch(preSelectedString);
                }
                return false;
            }
        });
        tempOnlineSearchView.setOnCloseListener(() -> {
            // Closing the search view forces a reload with the current preSelectedString.
            getProductVariantEntityList(true);
            return false;
        });

        // Registered last, after the list and search views are set up.
        initScrollListener();
    }

    @Override
    public void onBackPressed() {
        // The shared map is replaced with the local map so edits made here are kept.
        EltaTiaConstants.orderLinkedHashMap.clear();
        EltaTiaConstants.orderLinkedHashMap.putAll(orderLinkedHashMap);
        // Finishes without calling super, so the caller always receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void initScrollListener() {
        productListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires only when no page request is pending, something has been loaded, and the
                // last item is fully visible. For example, with 100 items shown, reaching position
                // 99 requests the next page. loading is set first so further scroll events in the
                // same gesture do nothing.
                if (!loading &&
                        allProductVariantEntityArrayList.size() > 0 &&
                        linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        == productAdaptorArrayList.size() - 1) {
                    Log.d("TAG", "onScrolled: ");
                    loading = true;
                    getProductVariantEntityList(false);
                }
            }
        });
    }

    @Override
    protected void getProductVariantEntityList(boolean isForce) {
            if (DialogUtil.checkInternetConnection(context)) {
                // A forced load clears both lists and refreshes the adapter, so old results
                // disappear before the new data arrives; a non-forced load keeps them. After a
                // forced clear the size is 0, so page 0 is requested with the search request code.
                // With 250 items loaded, a scroll requests page 250 / 100 = 2 with the plain
                // online code.
                if (isForce) {
                    productAdaptorArrayList.clear();
                    allProductVariantEntityArrayList.clear();
                    if (productAdapter != null) {
                        productAdapter.notifyDataSetChanged(allProductVariantEntityArrayList);
                    }
                }
                // page index is derived from the number of items already loaded, 100 per page
                CRMNetworkUtil.loadProductListingPagging(context, clientIDSource, clientId,
                        this, true,
                        isForce ? EltaTiaConstants.loadProductListOnlineBySearch : EltaTiaConstants.loadProductListOnline,
                        productAdaptorArrayList.size() / 100, preSelectedString, CRMStringUtil.getTextFromView(searchCompanyText), orderType);
            } else {
                // Clearing loading lets a later scroll try again once the connection is back.
                loading = false;
                CRMAppUtil.showToast(context, R.string.no_internet_connection);

            }
    }

    @Override
    public void onFail(String msg, int requestCode) {
        // Cleared before the parent's handling, so a failed page can be retried by scrolling.
        loading = false;
        super.onFail(msg, requestCode);
    }

    @Override
    public void onResponse(Object response, int requestCode) {
        // Each request code is handled separately, and codes not listed here are not passed to the
        // parent.
        switch (requestCode) {
            case EltaTiaConstants.insertShowProductOnline:
                // Any response ends the pending page request, so scroll paging can continue.
                loading = false;
                // A null response leaves the lists as they are.
                if (response != null) {
                    // The response must be a Collection. Its items replace the contents of both
                    // lists, so each response shows only what it contains instead of adding to
                    // earlier items.
                    ArrayList list = new ArrayList<>();
                    list.addAll((Collection) response);
                    if (list.size() > 0) {
                        allProductVariantEntityArrayList.clear();
                        allProductVariantEntityArrayList.addAll(list);
                        productAdaptorArrayList.clear();
                        productAdaptorArrayList.addAll(allProductVariantEntityArrayList);
                        productAdapter.notifyDataSetChanged(allProductVariantEntityArrayList);
                    } else {
                        // An empty response leaves both lists unchanged and only refreshes the
                        // adapter.
                        productAdapter.notifyDataSetChanged();
                    }
                    // Restores the list and search layout; this class's override ignores the -1.
                    setAllProductVariantEntitySection(-1);
                    // If the hidden searchViewText holds text, that filter is applied again over
                    // the new items.
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
                break;
            case EltaTiaConstants.viewOrderCart:
                super.onResponse(response, requestCode);
                break;
            case 2217: {
                    // The chain starts only with a non-null response and a connection; otherwise a
                    // no-internet toast is shown. The response is taken as the request JSON
                    // string. The inner switch handles performOrderOnlineInventoryAPI,
                    // InsertOrderInventoryAPI and deleteOrder, and the listener passes itself to
                    // both the POST and deleteOrder.
                    if (response != null && CRMAppUtil.checkInternetConnection(context)) {
                        String requestJSON = (String) response;
                        CRMOfflineDataUtil.getTargetJSON(context, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object response, int requestCode) {
                                switch (requestCode) {
                                    case EltaTiaConstants.performOrderOnlineInventoryAPI:
                                        JSONObject jsonObject = (JSONObject) response;
                                        // The target JSON is posted to Order/InsertOrderInventory,
                                        // and this same listener receives the reply.
                                        CRMVolleyNetworkUtil.callTheVolleyTarget(context, URLConstants.BASE_URL + "Order/InsertOrderInventory", jsonObject, this, true, EltaTiaConstants.InsertOrderInventoryAPI);
                                        break;
                                    case EltaTiaConstants.InsertOrderInventoryAPI:
                                        JSONObject responseJSON = (JSONObject) response;
                                        if (responseJSON.has("OrderList")) {
                                            try {
                                                Object oList = responseJSON.get("OrderList");
                                                // OrderList must be a JSON array, or nothing is
                                                // deleted. An entry is deleted locally only if
                                                // OrderDesc equals "Done" ignoring case and both ids
                                                // are non-empty. For example,
                                                // {"OrderDesc":"done","OrderId":"7","CustomOrderId":"A7"}
                                                // deletes order 7.
                                                if (oList instanceof JSONArray) {
                                                    JSONArray array = (JSONArray) oList;
                                                    for (int i = 0; i < array.length(); i++) {
                                                        JSONObject obj = array.getJSONObject(i);
                                                        if (obj != null &&
                                                                obj.has("OrderDesc")
                                                                && obj.getString("OrderDesc").equalsIgnoreCase("Done")
                                                                && obj.has("OrderId") && obj.has("CustomOrderId")
                                                                && CRMStringUtil.isNonEmptyStr(obj.getString("OrderId"))
                                                                && CRMStringUtil.isNonEmptyStr(obj.getString("CustomOrderId"))) {

                                                            String order_id = obj.getString("OrderId");
                                                            String customOrderId = obj.getString("CustomOrderId");
                                                            CRMOfflineDataUtil.deleteOrder(context, true, order_id, customOrderId, this);
                                                        }
                                                    }


                                                }
                                            } catch (Exception e) {
                                                // A JSON error ends the loop, so entries after it
                                                // are not processed.
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                    case EltaTiaConstants.deleteOrder:
                                        // Runs each time a deleteOrder result arrives.
                                        openPreviousActivityFalse();
                                        break;
                                }
                            }

                            @Override
                            public void onFail(String msg, int requestCode) {
                                // A failure at any step of the chain ends it with this toast.
                                CRMAppUtil.showToast(context, "Please try after some time.");
                            }
                        }, true, EltaTiaConstants.performOrderOnlineInventoryAPI, requestJSON);
                    } else
                       Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Ignores temp and always hides the sort control. The company controls are hidden first and
     * then shown again by the later checks, so those checks win. With company-wise search on and
     * company text set, both the spinner and the text view end up visible.
     */
    @Override
    protected void setAllProductVariantEntitySection(int temp) {
        productListRecyclerView.setVisibility(View.VISIBLE);
        searchCompanyText.setVisibility(View.GONE);
        searchViewLayout.setVisibility(View.VISIBLE);
        searchCompanySpinnerImage.setVisibility(View.GONE);
        searchCompanySpinner.setVisibility(View.GONE);
        searchCompanyText.setVisibility(View.GONE);
        sortProduct.setVisibility(View.GONE);
        if (isCompanyWiseSearch) {
            searchCompanySpinnerImage.setVisibility(View.VISIBLE);
            searchCompanySpinner.setVisibility(View.VISIBLE);
            searchCompanyText.setVisibility(View.GONE);
        }
        if (CRMStringUtil.isNonEmptyStr(searchCompanyText)) {
            searchCompanyText.setVisibility(View.VISIBLE);
        }
    }
}
