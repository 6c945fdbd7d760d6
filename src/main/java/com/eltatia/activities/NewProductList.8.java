package com.eltatia.activities;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.collect.Collections2;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {

    boolean isCheckInventory;
    boolean isInventoryContinue;
    boolean isVanSales;
    protected Location location;
    protected File mediaFile;
    protected String mediaFileName;
    protected Context context;
    protected CategoryAdapter categoryAdapter;
    protected ProductVariantAdapter productAdapter;
    protected EditText searchViewText;
    protected EditText categorySearchViewText;
    protected TextView suggestedOrder, viewCart;
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected LinkedHashMap<String, Set<String>> orderProductLinkedHashMap = new LinkedHashMap<>();
    protected final ArrayList<Category> categoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> allCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> availableCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> focusCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> nonFocusCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> inStockCategoryArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> allProductVariantEntityArrayList = new ArrayList<>();
    protected ImageView previewImg;
    protected String clientId = "";
    protected double longitude, latitude;
    protected String addressValue;
    private EditText targetEditText;

    double totalPrice = 0.00;
    int totalNoOfFeeSkus, totalNoOfSkus;
    protected String defaultGodownSelectedInHandType = "";
    protected String selectedCategory = "all";
    protected String themeColor;

    private ActivityDynamicWorkFlow currentActivityDynamicWorkFlow;
    private LinkedHashMap<Integer, String> firstValueHashMap = new LinkedHashMap<>();
    private LinkedHashMap<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic = new LinkedHashMap<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the camera request and code 2 the storage or media request. Both must be
        // granted before the camera opens, so a grant for 1 may chain into a request for 2.
        if (requestCode == 1 || requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 1) {
                    // From Android 13 (TIRAMISU) image access is READ_MEDIA_IMAGES. Older releases
                    // ask for WRITE_EXTERNAL_STORAGE instead.
                    if (ContextCompat.checkSelfPermission(this.context, Build.VERSION.SDK_INT
                                    >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES :
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Build.VERSION.SDK_INT
                                        >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES :
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                2);
                    } else {
                        CRMImageUtil.openCamera(this, 5002);
                    }
                } else {
                    // Reached when code 2 is granted. Camera access was already granted earlier in
                    // the chain.
                    CRMImageUtil.openCamera(this, 5002);
                }
            } else {
                if (requestCode == 1) {
                    Toast.makeText(this.context, "Permission to access Camera is required to Take a photo using EltaTia."
                            , Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.context, "Permission to access photos, media and files is required to Take a photo using EltaTia."
                            , Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (requestCode == 1000) {
            // Only a single denied location result shows the hint. An empty result array, such as
            // from a cancelled request, is ignored.
            if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this.context, "Please enable location services to allow GPS tracking", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int i = -1;
        if (resultCode == Activity.RESULT_OK) {
            // Codes 13 and 10 are voice input for the category search and the product search. The
            // first recognised phrase replaces the field text.
            if (requestCode == 13) {
                if (data != null) {
                    try {
                        ArrayList<String> arrayList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        categorySearchViewText.setText(arrayList.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 10) {
                if (data != null) {
                    try {
                        ArrayList<String> arrayList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        searchViewText.setText(arrayList.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 5002) {
                // The captured photo is looked up by mediaFileName in the app file directory. A
                // missing file only shows a toast.
                if (CRMStringUtil.isEmptyStr(mediaFileName)) {
                    CRMAppUtil.showToast(context, R.string.no_images_selected);
                }
                try {
                    mediaFile = new File(CRMImageUtil.getFileDir(context), mediaFileName);
                    if (mediaFile.exists()) {
                        if (CRMImageUtil.getUriValue(context, mediaFile) != null) {
                            if (previewImg != null) {
                                Picasso.get().load(CRMImageUtil.getUriValue(context, mediaFile))
                                        .resize(256, 256).into(previewImg);
                            }
                        }
                    } else {
                        CRMAppUtil.showToast(context, R.string.no_images_selected);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 7001) {
                // Voice input for a dynamic workflow field. The entered value is stored under its
                // dynamic id, replacing any earlier value.
                if (targetEditText != null) {
                    try {
                        ArrayList<String> arrayList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        targetEditText.setText(arrayList.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(),
                            getResultActivityDynamicParentEntity(currentActivityDynamicWorkFlow,
                                    CRMStringUtil.getTextFromView(targetEditText),
                                    targetEditText, currentActivityDynamicWorkFlow.getDataType()));
                    // Each parent id collects its child dynamic ids as a comma-joined string. With
                    // parent 4 and children 7 then 9, the value becomes "7,9". Recording the same
                    // child again appends it again, for example "7,9,9".
                    if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                        String firstValue = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                        firstValue = firstValue + "," + currentActivityDynamicWorkFlow.getDynamicId();
                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), firstValue);
                    } else {
                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(),
                                String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                    }
                }
            } else if (requestCode == 1015) {
                try {
                    if (data != null && data.hasExtra("variant_Id")) {
                        String variantId = data.getStringExtra("variant_Id");
                        String aduit_text = data.getStringExtra("value_audit");
                        // The binary search assumes allProductVariantEntityArrayList stays sorted
                        // by the key it searches on. An index outside the list makes get throw,
                        // and the catch below swallows it.
                        int index = BinarySearchPerform.searchProductVariantInventoryEntity(allProductVariantEntityArrayList, variantId);
                        ProductVariantInventoryEntity productVariantEntity = allProductVariantEntityArrayList.get(index);
                        // The godown type is matched case-insensitively, so "C3" and "c3" both map
                        // to index 2. Any other value leaves i at -1, so no field is set but the
                        // list still refreshes.
                        switch (defaultGodownSelectedInHandType.toLowerCase()) {
                            case "c1":
                                i = 0;
                                break;
                            case "c2":
                                i = 1;
                                break;
                            case "c3":
                                i = 2;
                                break;
                            case "c4":
                                i = 3;
                                break;
                            case "c5":
                                i = 4;
                                break;
                        }
                        switch (i) {
                            case 0:
                                productVariantEntity.setC1For(aduit_text);
                                break;
                            case 1:
                                productVariantEntity.setC2For(aduit_text);
                                break;
                            case 2:
                                productVariantEntity.setC3For(aduit_text);
                                break;
                            case 3:
                                productVariantEntity.setC4For(aduit_text);
                                break;
                            case 4:
                                productVariantEntity.setC5For(aduit_text);
                                break;
                        }
                        productAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 5001) {
                if (data != null) {
                    if (data.getData() != null) {
                        Uri selectedImage = data.getData();
                        // Only a File result is previewed. Any other return from the parse is
                        // ignored without a message.
                        Object object = CRMImageUtil.parseUriShowImage(this.context, selectedImage, true);
                        if (object instanceof File) {
                            mediaFile = (File) object;
                            if (selectedImage != null) {
                                if (previewImg != null) {
                                    Picasso.get().load(mediaFile)
                                            .resize(256, 256).into(previewImg);
                                }
                            }
                        }
                    } else {
                        CRMAppUtil.showToast(context, R.string.no_images_selected);
                    }
                } else {
                    CRMAppUtil.showToast(context, R.string.no_images_selected);
                }
            } else if (requestCode == 5004) {
                if (data != null) {
                    // The scanner returns its result under "product_code".
                    performScanner(data.getStringExtra("product_code"));
                } else {
                    Toast.makeText(this.context, "No Product Found !!", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 2088) {
                // After the list reloads, the tag "1" marks the suggested-order button as not
                // holding a loaded suggestion.
                getProductVariantEntityList(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    suggestedOrder.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                } else {
                    suggestedOrder.setBackgroundColor(Color.BLUE);
                }
                suggestedOrder.setTag("1");
            } else if (requestCode == 2022) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (resultCode == 1111) {
            if (data == null) {
                data = new Intent();
            }
            data.putExtra("order_placed", true);
            setResult(1111, data);
            finish();
        }
    }

    @Override
    public void onGetLocation(Location location, String addr) {
        // A null location keeps the previous coordinates, but the address is always overwritten,
        // even with null.
        if (location != null) {
            this.location = location;
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }
        this.addressValue = addr;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_qr_code) {
            CRMAppUtil.callBarcodeScanner(this);
        } else if (v.getId() == R.id.view_cart_order) {
            CRMOfflineDataUtil.viewCart(this, this, true, 2021, new ArrayList<>(orderLinkedHashMap.values()));
        } else if (v.getId() == R.id.suggested_order) {
            // Tag "2" means a suggested order is loaded, so a tap offers to clear it. Any other
            // tag, including none, offers to load one.
            if (suggestedOrder.getTag() != null && suggestedOrder.getTag().toString().equalsIgnoreCase("2")) {
                DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object b, int requestCode1) {
                        suggestedOrder.setTag("0");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            suggestedOrder.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                        } else {
                            suggestedOrder.setBackgroundColor(Color.BLUE);
                        }
                        // The cart is held both here and in the static EltaTiaConstants maps. All
                        // of them and the totals must be reset together, or they drift apart.
                        orderLinkedHashMap.clear();
                        orderProductLinkedHashMap.clear();
                        EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();
                        EltaTiaConstants.orderSchemeProductHashMapQuantity.clear();
                        totalPrice = 0.00;
                        totalNoOfFeeSkus = 0;
                        totalNoOfSkus = 0;
                        if (productAdapter != null) {
                            productAdapter.notifyDataSetChanged();
                        }
                        if (categoryAdapter != null) {
                            categoryAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onDismiss(int dialogCode) {

                    }
                }, isVanSales ? CRMStringUtil.getString(context, R.string.suggestive_clear_cart_sale) :
                        CRMStringUtil.getString(context, R.string.suggestive_clear_cart), R.drawable.ic_cart_blue,
                        2212, themeColor);
            } else {
                // The prompt text depends on whether the cart already has items, because loading
                // replaces them.
                DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object b, int requestCode) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            suggestedOrder.setBackgroundColor(getColor(R.color.blue));
                        } else {
                            suggestedOrder.setBackgroundColor(Color.GRAY);
                        }
                        suggestedOrder.setTag("2");
                        orderLinkedHashMap.clear();
                        orderProductLinkedHashMap.clear();
                        EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();
                        EltaTiaConstants.orderSchemeProductHashMapQuantity.clear();
                        totalPrice = 0.00;
                        totalNoOfFeeSkus = 0;
                        totalNoOfSkus = 0;
                        // The totals are zeroed before loading so the suggestion starts from an
                        // empty cart.
                        CRMOfflineDataUtil.loadSuggestedOrder(context, NewProductList.this, true, clientId, defaultGodownSelectedInHandType, allProductVariantEntityArrayList, orderLinkedHashMap, isCheckInventory, isInventoryContinue, defaultGodownSelectedInHandType);
                    }

                    @Override
                    public void onDismiss(int dialogCode) {

                    }
                }, isVanSales ? CRMStringUtil.getString(context, orderLinkedHashMap.size() > 0 ?
                        R.string.suggestive_sale_message : R.string.suggested_sale_message) :
                        CRMStringUtil.getString(context, orderLinkedHashMap.size() > 0 ?
                                R.string.suggestive_order_message : R.string.suggested_order_message),
                        R.drawable.ic_cart_blue, 2212, themeColor);
            }
        } else if (v.getId() == R.id.repeat_order) {
            // Argument 0 builds a repeat order, 1 a pending order and 2 an average order.
            buildAveragePendingRepeatOrder(0);
        } else if (v.getId() == R.id.pending_order) {
            buildAveragePendingRepeatOrder(1);
        } else if (v.getId() == R.id.average_order) {
            buildAveragePendingRepeatOrder(2);
        }
    }


    /**
     * Narrows the category list for the section named by selectedCategory. A section not listed
     * below, including the default "all", clears the list.
     */
    public void performCategorySearch(String searchQuery) {
        List<Category> tempCategoryArrayList = new ArrayList<>();
        switch (selectedCategory.toLowerCase()) {
            case "category":
                tempCategoryArrayList.addAll(allCategoryArrayList);
                break;
            case "instockcategory":
                tempCategoryArrayList.addAll(inStockCategoryArrayList);
                break;
            case "focuscategory":
                tempCategoryArrayList.addAll(focusCategoryArrayList);
                break;
            case "availablecategory":
                tempCategoryArrayList.addAll(availableCategoryArrayList);
                break;
            case "othercategory":
                tempCategoryArrayList.addAll(nonFocusCategoryArrayList);
                break;
        }
        categoryArrayList.clear();
        // Matching is a case-insensitive substring test on the category's text. The query itself
        // is not trimmed, and an empty query keeps every category whose text is non-empty. A null
        // query throws.
        categoryArrayList.addAll(Collections2.filter(tempCategoryArrayList,
                category -> category != null && CRMStringUtil.isNonEmptyStr(category.toString())
                        && category.toString().toLowerCase().trim().contains(searchQuery.toLowerCase())));
        ((EditText) categorySearchViewText).setVisibility(View.VISIBLE);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Leading and trailing spaces are dropped before filtering, so "  rice " and "rice" give the
     * same result.
     */
    public void performSearch(String searchQuery) {
        productAdapter.getFilter().filter(searchQuery.trim());
    }

}
