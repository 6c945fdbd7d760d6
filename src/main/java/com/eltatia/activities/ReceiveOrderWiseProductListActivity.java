/*
 * Lists one order's products so the user can pick quantities, then writes them locally as received
 * or returned stock and starts an upload. Each pick goes through the adapter callbacks into
 * selectedProducts, which holds only products with a positive total. Submit needs at least one
 * pick and a successful local write; the upload then runs as a chain of listener callbacks, each
 * keyed by a request code, which ends in done(). Every path through the chain, including failure,
 * closes the screen with RESULT_OK.
 */
package com.eltatia.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.adapters.OrderReceiveWiseInventoryAdapter;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMVolleyNetworkUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Receives the products of one order (extras order_id, server_order_id, invoice_no, invoice_date),
 * or returns received ones when is_return is set. The quantities picked per product are kept by
 * godown bucket (c1..c5; a product's own bucket is Op1, else c1). Submit records them locally
 * (CRMBuildQueries receive or return audit), uploads the pending orders and stock through
 * Order/InsertOrderInventory (1077 builds, 1076 posts with this screen as listener, 1015 marks them
 * synced) and closes with RESULT_OK; a failed upload is left to the next sync.
 */
public class ReceiveOrderWiseProductListActivity extends MassistBaseActivity implements OrderReceiveWiseInventoryAdapter.OrderListenerInventory {

    /**
     * Holds the picks in the order they were made, and submit hands them on in that order; set()
     * keeps only products whose in-hand total is above zero.
     */
    protected final Map<OrderProductEntity, InventoryProductVariantBean> selectedProducts = new LinkedHashMap<>();
    /**
     * Filled once in onCreate and handed to the adapter; it stays empty when the order id has no
     * order details.
     */
    private final ArrayList<OrderProductEntity> products = new ArrayList<>();
    private GeneralDao generalDao;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_order_wise_product_list);
        generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        orderId = getIntent().getStringExtra("order_id");
        Toolbar toolbar = findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.title)).setText(isReturn() ? "Return Products" : "Receive Products");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // When no order is found the list is empty, so a submit can only show the select-a-product
        // toast.
        OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderId);
        if (orderDetailsEntity != null) {
            products.addAll(generalDao.getOrderProductEntity(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn()));
        }
        // Product and variant names follow ShowProductVariant, prices orderProductMrp, as on the
        // order list.
        AdminSetting showProductVariant = generalDao.getAdminSettingFlag("ShowProductVariant");
        // A missing setting, an empty value or "0" shows both names. "1" shows only the product
        // name, "2" only the variant name, and any other value shows neither.
        boolean isShowProductName = showProductVariant == null || CRMStringUtil.isEmptyStr(showProductVariant.getDisplayOrder()) || showProductVariant.getDisplayOrder().equalsIgnoreCase("0");
        boolean isShowVariantName = isShowProductName;
        if (!isShowProductName) {
            isShowProductName = showProductVariant.getDisplayOrder().equalsIgnoreCase("1");
            isShowVariantName = showProductVariant.getDisplayOrder().equalsIgnoreCase("2");
        }
        AdminSetting showMrpModule = generalDao.getAdminSettingFlag("orderProductMrp");
        // The MRP column is shown whenever the setting exists, but the unit price is paired with
        // the MRP only when its value is exactly "1".
        boolean isShowUnitPriceWithMrp = showMrpModule != null && CRMStringUtil.isNonEmptyStr(showMrpModule.getDisplayOrder()) && showMrpModule.getDisplayOrder().equalsIgnoreCase("1");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The description flag depends only on whether the setting row exists, not on its value.
        recyclerView.setAdapter(new OrderReceiveWiseInventoryAdapter(this, products, this, generalDao.getAdminSettingFlag("show_product_description") != null,
                isReturn(), isShowProductName, isShowVariantName, showMrpModule != null, isShowUnitPriceWithMrp));
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    protected boolean isReturn() {
        // Read from the intent on each call; without the extra the screen receives stock.
        return getIntent().getBooleanExtra("is_return", false);
    }

    /**
     * The bucket a pick goes to: the one the adapter names, else the product's Op1, else c1.
     */
    private static String bucket(OrderProductEntity orderProduct, String mrp) {
        // The name is lowercased so that "C3" matches the "c3" cases; a name outside c1..c5 falls
        // to the default branch of get and set, which is c1.
        if (CRMStringUtil.isNonEmptyStr(mrp)) {
            return mrp.toLowerCase();
        }
        return CRMStringUtil.isNonEmptyStr(orderProduct.getOp1()) ? orderProduct.getOp1().toLowerCase() : "c1";
    }

    private static int get(InventoryProductVariantBean bean, String bucket) {
        // Any bucket name other than c2..c5 reads c1.
        switch (bucket) {
            case "c2":
                return bean.getC2();
            case "c3":
                return bean.getC3();
            case "c4":
                return bean.getC4();
            case "c5":
                return bean.getC5();
            default:
                return bean.getC1();
        }
    }

    private void set(OrderProductEntity orderProduct, InventoryProductVariantBean bean, String bucket, int quantity) {
        // Clamping at zero stops repeated minus taps from going negative; a minus on a bucket at 0
        // keeps it at 0.
        quantity = Math.max(quantity, 0);
        switch (bucket) {
            case "c2":
                bean.setC2(quantity);
                break;
            case "c3":
                bean.setC3(quantity);
                break;
            case "c4":
                bean.setC4(quantity);
                break;
            case "c5":
                bean.setC5(quantity);
                break;
            default:
                bean.setC1(quantity);
        }
        // In hand is the sum of all five buckets, for example c1 = 2 and c3 = 1 give 3.
        bean.setInHand(bean.getC1() + bean.getC2() + bean.getC3() + bean.getC4() + bean.getC5());
        // A product whose total drops to 0 leaves the map, so the next pick starts a fresh bean.
        if (bean.getInHand() > 0) {
            selectedProducts.put(orderProduct, bean);
        } else {
            selectedProducts.remove(orderProduct);
        }
    }

    /**
     * op4 1 sets the bucket to qty (a tick), op4 0 adds qty to it (the + button).
     */
    @Override
    public void addProduct(OrderProductEntity orderProduct, int qty, int op4, String mrp) {
        InventoryProductVariantBean bean = selectedProducts.get(orderProduct);
        // A new bean is stored only if set() leaves it with a positive total.
        if (bean == null) {
            bean = new InventoryProductVariantBean();
        }
        // With bucket c2 at 3 and qty 2, op4 0 gives 5 and op4 1 gives 2.
        String bucket = bucket(orderProduct, mrp);
        set(orderProduct, bean, bucket, op4 == 1 ? qty : get(bean, bucket) + qty);
    }

    /**
     * The - button (isEditVisible) takes one off the bucket; an untick empties it.
     */
    @Override
    public void removeProduct(OrderProductEntity orderProduct, boolean isEditVisible, String mrp) {
        InventoryProductVariantBean bean = selectedProducts.get(orderProduct);
        // A product with no picks is left untouched.
        if (bean != null) {
            // A minus tap on a bucket at 1 sets it to 0; if the other buckets are also 0, the
            // product is dropped.
            String bucket = bucket(orderProduct, mrp);
            set(orderProduct, bean, bucket, isEditVisible ? get(bean, bucket) - 1 : 0);
        }
    }

    @Override
    public InventoryProductVariantBean getPurchaseQuantity(OrderProductEntity orderProduct) {
        // Null means the product has no picks.
        return selectedProducts.get(orderProduct);
    }

    @Override
    public void updateComment(OrderProductEntity product) {
        // The return reason and remark are written on the product itself and saved with it.
    }

    private void submit() {
        // Nothing is written when no product has a positive total.
        if (selectedProducts.isEmpty()) {
            CRMAppUtil.showToast(this, "Please select a product.");
            return;
        }
        long result;
        if (isReturn()) {
            // A return carries only each product's in-hand total; the bucket split is kept only on
            // the receive path, which passes the whole beans along with the invoice extras.
            Map<OrderProductEntity, Integer> returnProducts = new LinkedHashMap<>();
            for (Map.Entry<OrderProductEntity, InventoryProductVariantBean> entry : selectedProducts.entrySet()) {
                returnProducts.put(entry.getKey(), entry.getValue().getInHand());
            }
            result = CRMBuildQueries.performReturnAuditInventory(this, orderId, returnProducts);
        } else {
            result = CRMBuildQueries.performReceiveAuditInventoryInventoryProductVariantBean(this, orderId, selectedProducts,
                    getIntent().getStringExtra("invoice_no"), getIntent().getStringExtra("invoice_date"), getIntent().getStringExtra("server_order_id"));
        }
        // A result of -1 keeps the screen open with the picks intact, so the user can submit
        // again.
        if (result == -1) {
            CRMAppUtil.showToast(this, "Please try after some time.");
            return;
        }
        // This activity is both the context and the listener, so the prepared payload arrives in
        // onResponse under uploadOrderInventoryAPI.
        CRMOfflineDataUtil.uploadOrderInventory(this, this, true, EltaTiaConstants.uploadOrderInventoryAPI);
    }

    @Override
    public void onResponse(Object response, int requestCode) {
        switch (requestCode) {
            case EltaTiaConstants.uploadOrderInventoryAPI:
                // With no payload or no connection the screen closes at once; the local records
                // are already written.
                if (response != null && CRMAppUtil.checkInternetConnection(this)) {
                    CRMVolleyNetworkUtil.callTheVolleyTarget(this, URLConstants.BASE_URL + "Order/InsertOrderInventory", (JSONObject) response, this, true, EltaTiaConstants.InsertOrderInventoryAPI);
                } else {
                    done();
                }
                break;
            case EltaTiaConstants.InsertOrderInventoryAPI:
                // The server reply goes to the sync check, which calls back here with code 1015.
                CRMOfflineDataUtil.checkSyncOrNot(this, (JSONObject) response, this, true, 1015);
                break;
            case 1015:
                done();
                break;
        }
    }

    @Override
    public void onFail(String result, int requestCode) {
        // Any failed request still ends with done(), because the local write finished before the
        // upload began.
        done();
    }

    private void done() {
        // Reached from three places: a skipped upload, the 1015 callback and a failure, and each
        // gives the caller RESULT_OK.
        CRMAppUtil.showToast(this, isReturn() ? "Products returned." : "Products received.");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home item goes back, and the item is still passed on to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
