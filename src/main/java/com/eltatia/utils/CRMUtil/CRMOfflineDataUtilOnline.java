/*
 * Stores a list of ProductVariantInventorySchemeCustomPriceEntity rows through a background DAO
 * task and returns what the DAO then reads back.
 */
package com.eltatia.utils.CRMUtil;

import android.content.Context;

import com.eltatia.R;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;

public class CRMOfflineDataUtilOnline {

    /**
     * Request code 2096 tags the result for the listener, the title is empty, and loading_message
     * is the progress text. The lambda inserts first and then reads back, so the listener receives
     * the stored rows rather than the input list.
     */
    public static void insertProductVariantInventorySchemeCustomPriceEntity(Context context,
                                                                            CRMResponseListener crmResponseListener, final ArrayList<ProductVariantInventorySchemeCustomPriceEntity> orderArrayList, boolean showBackgroundProgress) {
        CRMRequestOfflineUtil.doPostRequest(context, crmResponseListener, "",
                CRMStringUtil.getString(context, R.string.loading_message), showBackgroundProgress, 2096, dao -> {
                    dao.insertProductVariantInventorySchemeCustomPriceEntity(orderArrayList);
                    return dao.getProductVariantInventorySchemeCustomPriceEntity();
                });
    }
}
