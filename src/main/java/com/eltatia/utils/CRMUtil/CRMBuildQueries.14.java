package com.eltatia.utils.CRMUtil;

import android.content.Context;
import com.google.common.collect.Collections2;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.R;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRMBuildQueries {

    /*---Build HTML summary text for the inventory opening / closing / stock out confirmation dialog---*/
    public static String showClosingDialog(Context context, String client_id, String InventoryType, String InventoryDate, int total_item, String currMonthYear,
                                           GeneralDao generalDao, boolean isCosingDone, DynamicFormContent godownState, boolean isIntentOut) {
        // A null entity or client from the DAO, or a non-numeric count, ends up in the catch. The
        // method then returns null, so callers must handle null.
        try {
            int skusAvailable = 0;
            ProductVariantInventoryEntity productVariantInventoryEntity;
            if (isIntentOut) {
                productVariantInventoryEntity = generalDao.getAuditInventoryStockOut(client_id, InventoryDate);
            } else if (isCosingDone) {
                productVariantInventoryEntity = generalDao.getAuditInventoryDone(client_id, InventoryType, InventoryDate, currMonthYear);
            } else {
                productVariantInventoryEntity = generalDao.getAuditInventoryDoneAuto(client_id, InventoryDate);
            }
            // This check runs after the branch above and replaces whichever entity it chose,
            // including the stock-out one, whenever the type is opening.
            if (InventoryType.equalsIgnoreCase("opening")) {
                productVariantInventoryEntity = generalDao.getAuditInventoryOpeningDone(client_id, InventoryType, InventoryDate);
            }
            // Only after closing is the available count read from the stored info1. Otherwise the
            // caller's total_item is used and the not-available count stays 0.
            if (isCosingDone)
                skusAvailable = Integer.parseInt(productVariantInventoryEntity.getInfo1());
            else
                skusAvailable = total_item;

            int totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getInhand());
            String subTotal = productVariantInventoryEntity.getSalePrice();
            // The godown field is matched case-insensitively. Any value other than c1 to c5 keeps
            // the in-hand quantity and sale price.
            if (godownState != null && CRMStringUtil.isNonEmptyStr(godownState.getDbFeild())) {
                switch (godownState.getDbFeild().toLowerCase()) {
                    case "c1":
                        totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getC1());
                        subTotal = productVariantInventoryEntity.getC1Info();
                        break;

                    case "c2":
                        totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getC2());
                        subTotal = productVariantInventoryEntity.getC2Info();
                        break;

                    case "c3":
                        totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getC3());
                        subTotal = productVariantInventoryEntity.getC3Info();
                        break;

                    case "c4":
                        totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getC4());
                        subTotal = productVariantInventoryEntity.getC4Info();
                        break;

                    case "c5":
                        totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getC5());
                        subTotal = productVariantInventoryEntity.getC5Info();
                        break;

                    default:
                        break;
                }
            }


            // For example, total_item 40 with info1 32 gives 8 SKUs not available.
            int skuNotAvail = isCosingDone ? (total_item - skusAvailable) : 0;



            ClientEntity clientEntity = generalDao.getClientEntity(client_id);
            StringBuilder closingNotification = new StringBuilder();
            // Empty client name, type or sub total are left out instead of printing null. The
            // value line is dropped entirely when there is no sub total.
            closingNotification.append("<p>").append(CRMStringUtil.isNonEmptyStr(clientEntity.getClientName()) ? clientEntity.getClientName() : "")
                    .append(" (").append(CRMStringUtil.isNonEmptyStr(clientEntity.getClientType()) ? clientEntity.getClientType() : "").append(") <br>").
                    append("<br>")
                    .append(isIntentOut ? "<u><b>Stock Out Summary : </b></u><br><br>" : InventoryType.equalsIgnoreCase("Opening") ? "<u><b>Opening Summary : </b></u><br><br>" : "<u><b>Closing Summary : </b></u><br><br>")
                    .append(CRMStringUtil.isNonEmptyStr(subTotal) ? "<b>Total Value of SKU's : </b> " + CRMStringUtil.getCurrency(context) + " " + subTotal + "<br>" : "")
                    .append("<b>SKU's Available : </b>").append(skusAvailable)
                    .append("<br><b>Total Qty of Available SKU's : </b>").append(totalQtyofSkus)
                    .append("<br><b>SKU's Not Available : </b>").append(skuNotAvail)
                    .append("<br>")
                    .append( (!(SessionUtil.getCompanyId(context).equalsIgnoreCase("109"))  && !(SessionUtil.getCompanyId(context).equalsIgnoreCase("314") ))? "<br><font color='red'><b>Important</b>: Please note that the inventory for the SKUs which are not selected will be considered as 0. \n</font>" :"")
                    .append("<br><br>")
                    .append(" Would you like to confirm the completion of ")
                    .append(isIntentOut ? "Stock Out" : InventoryType.equalsIgnoreCase("Opening") ? "opening" : "closing").append(" process ?</p>");
            return closingNotification.toString();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }
    /*---------------------------------------------------------------------------------------------*/

    /*--------------------Check order quantity available in stock or not ---------------------*/
    // Returns the variant id of the first product whose ordered quantity exceeds its stock, or "" when all are in stock.
    public static String isOutOfStock(OrderDetailModel orderDetailModels, ArrayList<Order> orderData, String defaultgodown) {
        // Linked maps keep first-seen order, and that order decides which out-of-stock id is
        // returned when several exceed stock.
        LinkedHashMap<String, Integer> quantityByProduct = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> quantityBySchemeFreeProduct = new LinkedHashMap<>();
        LinkedHashMap<String, ProductVariantInventoryEntity> productVariantInventoryEntityLinkedHashMap = new LinkedHashMap<>();
        // Quantities for the same variant id are summed across order lines. For example, two lines
        // of one variant with qty 3 and 2, each carrying 1 free, give 5 ordered and 2 free.
        for (Order orderModel : orderData) {
            int qty = orderModel.getQuantity();
            ProductVariantInventoryEntity productVariantInventoryEntity = orderModel.getProductVariantInventoryEntity();
            int schemeFreeQty = productVariantInventoryEntity.getSchemeFreeQuantity();
            if (quantityByProduct.containsKey(productVariantInventoryEntity.getVariantId())) {
                qty += quantityByProduct.get(productVariantInventoryEntity.getVariantId());
            }
            if (quantityBySchemeFreeProduct.containsKey(productVariantInventoryEntity.getVariantId())) {
                schemeFreeQty += quantityBySchemeFreeProduct.get(productVariantInventoryEntity.getVariantId());
            }
            quantityByProduct.put(productVariantInventoryEntity.getVariantId(), qty);
            quantityBySchemeFreeProduct.put(productVariantInventoryEntity.getVariantId(), schemeFreeQty);
            // The last entity stored for a variant id wins. A free-item entity with the same id
            // replaces the order line's entity used for the stock lookup.
            productVariantInventoryEntityLinkedHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantInventoryEntity);


            // Free items from both scheme lists add only to the free totals. These lists are
            // iterated outside any try, so a null list throws out of the method.
            List<ProductVariantInventoryEntity> productVariantInventoryEntities = productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList();

            for (ProductVariantInventoryEntity productVariantInventoryEntitysub : productVariantInventoryEntities) {
                int freeQty = productVariantInventoryEntitysub.getSchemeFreeQuantity();
                if (quantityBySchemeFreeProduct.containsKey(productVariantInventoryEntitysub.getVariantId())) {
                    freeQty += quantityBySchemeFreeProduct.get(productVariantInventoryEntitysub.getVariantId());
                }
                quantityBySchemeFreeProduct.put(productVariantInventoryEntitysub.getVariantId(), freeQty);
                productVariantInventoryEntityLinkedHashMap.put(productVariantInventoryEntitysub.getVariantId(), productVariantInventoryEntitysub);
            }



            List<ProductVariantInventoryEntity> productVariantInventoryEntities2 = productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList2();
            for (ProductVariantInventoryEntity productVariantInventoryEntitysub : productVariantInventoryEntities2) {
                int freeQty = productVariantInventoryEntitysub.getSchemeFreeQuantity();
                if (quantityBySchemeFreeProduct.containsKey(productVariantInventoryEntitysub.getVariantId())) {
                    freeQty += quantityBySchemeFreeProduct.get(productVariantInventoryEntitysub.getVariantId());
                }
                quantityBySchemeFreeProduct.put(productVariantInventoryEntitysub.getVariantId(), freeQty);
                productVariantInventoryEntityLinkedHashMap.put(productVariantInventoryEntitysub.getVariantId(), productVariantInventoryEntitysub);
            }

        }

        // Order-level free items are only added when a detail model is given. They add to the same
        // per-variant free totals.
        if (orderDetailModels != null) {
            List<ProductVariantInventoryEntity> productVariantInventoryEntities = orderDetailModels.getOrderDetailsSchemeFreeProductVariantInventoryEntityList();
            for (ProductVariantInventoryEntity productVariantInventoryEntitysub : productVariantInventoryEntities) {
                int freeQty = productVariantInventoryEntitysub.getSchemeFreeQuantity();
                if (quantityBySchemeFreeProduct.containsKey(productVariantInventoryEntitysub.getVariantId())) {
                    freeQty += quantityBySchemeFreeProduct.get(productVariantInventoryEntitysub.getVariantId());
                }
                quantityBySchemeFreeProduct.put(productVariantInventoryEntitysub.getVariantId(), freeQty);
                productVariantInventoryEntityLinkedHashMap.put(productVariantInventoryEntitysub.getVariantId(), productVariantInventoryEntitysub);
            }
        }

        // Only variants that appear as ordered lines are checked. A variant that shows up only as
        // a free item is never tested against stock.
        Set<String> setNew = quantityByProduct.keySet();
        Iterator<String> keyIterator = setNew.iterator();
        while (keyIterator.hasNext()) {
            // A stock value that is missing or not numeric throws. The exception is caught for
            // this key only, so that variant is treated as in stock and the loop goes on.
            try {
                String key = keyIterator.next();
                int valueNew = quantityByProduct.get(key);
                // Every ordered key was also put into the free map in the same pass, so this
                // lookup never returns null.
                int valueNewSchemeFree = quantityBySchemeFreeProduct.get(key);
                ProductVariantInventoryEntity productVariantInventoryEntityTemp = productVariantInventoryEntityLinkedHashMap.get(key);
                // The ordered quantity alone is checked first against the default godown's stock.
                // Scheme-free quantity is only counted in the later branches.
                if (productVariantInventoryEntityTemp != null && valueNew != 0 && valueNew > Integer.parseInt(productVariantInventoryEntityTemp.getDefaultInHandValue(defaultgodown))) {
                    return key;
                } else if (productVariantInventoryEntityTemp != null && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntityTemp.getOP5()) && !defaultgodown.equalsIgnoreCase(productVariantInventoryEntityTemp.getOP5())) {
                    // Free quantity is taken from a different godown, so it is checked against that godown's stock only
                    if (valueNewSchemeFree != 0 && valueNewSchemeFree > Integer.parseInt(productVariantInventoryEntityTemp.getDefaultInHandValue(productVariantInventoryEntityTemp.getOP5()))) {
                        return key;
                    }
                } else {
                    // Here ordered and free quantities share the default godown's stock. For
                    // example, stock 10, ordered 7 and free 4 gives 11, which is over 10, so this
                    // id is returned.
                    int totalOrder = valueNew + valueNewSchemeFree;
                    if (productVariantInventoryEntityTemp != null && totalOrder != 0 && totalOrder > Integer.parseInt(productVariantInventoryEntityTemp.getDefaultInHandValue(defaultgodown))) {
                        return key;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Builds a one-element array holding a new address with id "0" and a fresh custom id. Only
     * FullAddress carries the given text.
     */
    private static JSONArray targetAddressJSONArray(Context context, String address, String client_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Address_Id", "0");
            jsonObject.put("CustomAddressId", CRMStringUtil.getUniqueId(context));
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            jsonObject.put("Client_Id", client_id);
            jsonObject.put("Actual_Address", "");
            jsonObject.put("PhotoName", "default");
            jsonObject.put("Photo", "");
            jsonObject.put("Cordinates", "0.0,0.0");
            jsonObject.put("City", "");
            jsonObject.put("Address_Type", "");
            jsonObject.put("Territory", "");
            jsonObject.put("Taluk", "");
            jsonObject.put("Circle", "");
            jsonObject.put("Region", "");
            jsonObject.put("Division", "");
            jsonObject.put("District", "");
            jsonObject.put("Country", "");
            jsonObject.put("Pincode", "");
            jsonObject.put("State", "");
            jsonObject.put("IsDefault", "");
            jsonObject.put("Locality", "");
            jsonObject.put("Landmark", "");
            jsonObject.put("streetAddress", "");
            jsonObject.put("FullAddress", address);
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }

        JSONArray jArrAddress = new JSONArray();
        jArrAddress.put(jsonObject);
        return jArrAddress;
    }

    /**
     * Members are items whose trimmed Team_Leader_Id equals the leader id, ignoring case. Each
     * member gets its own subtree. A cycle in the leader ids recurses until the stack overflows.
     * An empty leader id gives an empty list.
     */
    public static List<TagsBean> getTeamList(TagsBean teamLeader, List<TagsBean> tagsBeans) {
        List<TagsBean> tempTeamMember = new ArrayList<>();
        tempTeamMember.addAll(Collections2.filter(tagsBeans, item -> item != null && CRMStringUtil.isNonEmptyStr(item.getTeam_Leader_Id()) && CRMStringUtil.isNonEmptyStr(teamLeader.getId()) && item.getTeam_Leader_Id().trim().equalsIgnoreCase(teamLeader.getId())));
        for (TagsBean tagsBean : tempTeamMember) {
            List<TagsBean> teamLeaderChild = getTeamList(tagsBean, tagsBeans);
            tagsBean.setTeamList(teamLeaderChild);
        }
        return tempTeamMember;
    }

    /**
     * Same walk as above, but every member at every depth is also appended to teamtempMember. A
     * leader's subordinates are appended before the leader's own level.
     */
    public static List<TagsBean> getTeamList(TagsBean teamLeader, List<TagsBean> tagsBeans, List<TagsBean> teamtempMember) {
        List<TagsBean> tempTeamMember = new ArrayList<>();
        tempTeamMember.addAll(Collections2.filter(tagsBeans, item -> item != null && CRMStringUtil.isNonEmptyStr(item.getTeam_Leader_Id()) && CRMStringUtil.isNonEmptyStr(teamLeader.getId()) && item.getTeam_Leader_Id().trim().equalsIgnoreCase(teamLeader.getId())));
        for (TagsBean tagsBean : tempTeamMember) {
            List<TagsBean> teamLeaderChild = getTeamList(tagsBean, tagsBeans, teamtempMember);
            tagsBean.setTeamList(teamLeaderChild);
        }
        teamtempMember.addAll(tempTeamMember);
        return tempTeamMember;
    }

    public static boolean beatNotInClient(Context levelLogger, GeneralDao generalDao, String sourceId, String beat_Id) {
        String myBeatID = SharedPrefManager.getPreferences(levelLogger, "beat_my_data");

        // An empty or "0" preference makes both beat checks return false, so beatNotInClient and
        // beatInClient are not opposites in that case.
        if (CRMStringUtil.isEmptyStr(myBeatID) || myBeatID.equalsIgnoreCase("0"))
            return false;

        // The saved beat ids are split on commas with no trimming, so spaces stay part of each id.
        String availableClient = generalDao.getBeatDetailsUsingClientIdBid(sourceId, beat_Id, myBeatID.split(","));
        return CRMStringUtil.isEmptyStr(availableClient);
    }

    public static boolean beatInClient(Context levelLogger, GeneralDao generalDao, String sourceId, String beat_Id) {
        String myBeatID = SharedPrefManager.getPreferences(levelLogger, "beat_my_data");

        if (CRMStringUtil.isEmptyStr(myBeatID) || myBeatID.equalsIgnoreCase("0"))
            return false;

        String availableClient = generalDao.getBeatDetailsUsingClientIdBid(sourceId, beat_Id, myBeatID.split(","));
        return CRMStringUtil.isNonEmptyStr(availableClient);
    }


    public static void performInActiveUpdateClient(Context context, MyDataBean dataBean, CRMResponseListener listener, String active_attempts, String remarks) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            jsonObject.put("Client_Id", dataBean.getClient_Id());
            jsonObject.put("CustomClientId", dataBean.getCustomClientId());
            jsonObject.put("Client_Type1", dataBean.getClient_Type1());
            jsonObject.put("Client_Type", dataBean.getClient_Type());
            jsonObject.put("Location", "Update_For_INACTIVE");
            // The attempt count is sent under Remarks and the remarks text under ResionToChange.
            jsonObject.put("Remarks", active_attempts);
            jsonObject.put("ResionToChange", remarks);

            CRMAqueryWay.saveClientDynamicField(context, URLConstants.BASE_URL + "MyCandidate/UpdateClientDynamicField",
                    dataBean.getClient_Id(), jsonObject, listener, "", false);

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public static List<DynamicFormEvent> buildDynamicFormEvent(GeneralDao generalDao) {
        List<DynamicFormEvent> eventDatas = generalDao.getDynamicFormEventByEventName("ActivityPlan");
        // A null result from the DAO is returned as is. Null events are skipped when attaching
        // children.
        if (eventDatas != null && eventDatas.size() > 0) {
            for (DynamicFormEvent event : eventDatas) {
                if (event != null) {
                    event.setChild(generalDao.getFieldActivityChildEntityByEventId(event.getEventID()));
                }
            }
        }
        return eventDatas;
    }


    public static ProductVariantInventoryEntity loadAuditInventoryCustomPrice(Context context, GeneralDao generalDao, String sourceClientId, String targetClientId, String variantId) {
        boolean show_custom_price_for_multiple_scheme_react = generalDao.getAdminSettingFlag("DmsMultipleSchemeApplicable");
        List<Integer> schemeMainIdListNew = new ArrayList<>();
        // Both client types are looked up from the source client.
        String targetCandidateType = getMyClientType(context, generalDao, sourceClientId);
        String clientType = getMyClientType(context, generalDao, sourceClientId);


        /*---------------Check for Client Contact Type Filter---------------------*/
        String contactType = "";
        String state = "";
        ClientEntity clientEntity = generalDao.getClientEntity(sourceClientId);
        if (clientEntity != null) {
            contactType = CRMStringUtil.isNonEmptyStr(clientEntity.getContactType()) ? clientEntity.getContactType() : "";
            // Contact type falls back to the stored contact type lookup when the entity has none,
            // and is lowercased so the product query compares in one case.
            contactType = CRMStringUtil.isEmptyStr(contactType) ? CRMBuildQueries.getMyContactType(generalDao, sourceClientId) : contactType;
            if (contactType != null && !contactType.isEmpty())
                contactType = contactType.toLowerCase();
            // State comes from the client itself, then from its address id, then from the address
            // stored under the client id. A missing client leaves contact type and state empty.
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getState())) {
                state = clientEntity.getState();
            } else if (CRMStringUtil.isNonEmptyStr(clientEntity.getAddressId())) {
                AddressBean addressBean = generalDao.getAddressBeanByAddress(clientEntity.getAddressId());
                state = addressBean != null ? addressBean.getState() : "";
            } else {
                AddressBean addressBean = generalDao.getAddressBean(sourceClientId, sourceClientId);
                state = addressBean != null ? addressBean.getState() : "";
            }
        }

        /*------contactTypeCounter and stateCounter----------------*/
        String contactTypeCounter = "";
        String stateCounter = "";
        // The counterpart side is resolved with the same fallbacks as the source client.
        ClientEntity clientEntityCounter = generalDao.getClientEntity(targetClientId);
        if (clientEntityCounter != null) {
            contactTypeCounter = CRMStringUtil.isNonEmptyStr(clientEntityCounter.getContactType()) ? clientEntityCounter.getContactType() : "";
            contactTypeCounter = CRMStringUtil.isEmptyStr(contactTypeCounter) ? CRMBuildQueries.getMyContactType(generalDao, targetClientId) : contactTypeCounter;
            if (contactTypeCounter != null && !contactTypeCounter.isEmpty())
                contactTypeCounter = contactTypeCounter.toLowerCase();
            if (CRMStringUtil.isNonEmptyStr(clientEntityCounter.getState())) {
                stateCounter = clientEntityCounter.getState();
            } else if (CRMStringUtil.isNonEmptyStr(clientEntityCounter.getAddressId())) {
                AddressBean addressBean = generalDao.getAddressBeanByAddress(clientEntityCounter.getAddressId());
                stateCounter = addressBean != null ? addressBean.getState() : "";
            } else {
                AddressBean addressBean = generalDao.getAddressBean(targetClientId, targetClientId);
                stateCounter = addressBean != null ? addressBean.getState() : "";
            }
        }

        // && binds tighter than ||, so this is true for the first two company ids on a stage URL,
        // or for the third on an api URL.
        boolean showOnlineProducts = URLConstants.BASE_URL.contains("stage") && (SessionUtil.getCompanyId(context).equalsIgnoreCase("168") || SessionUtil.getCompanyId(context).equalsIgnoreCase("154")) || URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245");
        boolean products_pagination = generalDao.getAdminSettingFlag("PaginationOnlineProducts");

        /*----------------------checkSingleProd-------------------------*/
        ProductVariantInventoryEntity productVariantInventoryEntity = generalDao.getProductDataByVariantIdUpgrade(variantId, sourceClientId, clientType, contactType, state, targetClientId, targetCandidateType, contactTypeCounter, stateCounter, showOnlineProducts);
        return productVariantInventoryEntity;

    }

    /*-----------------Get Customer Data----------------------*/
    public static List<ClientEntity> loadClientLisForSourceData(GeneralDao generalDao, String sourceIdForTopicId, int targetTopic, String... targetCandidateType) {
        List<ClientEntity> clientDataList = null;
        if (CRMStringUtil.isNonEmptyStr(sourceIdForTopicId)) {
            clientDataList = generalDao.getClientData(sourceIdForTopicId);
        } else if (targetCandidateType != null && targetCandidateType.length > 0) {
            String[] teamList = new String[targetCandidateType.length];
            for (int i = 0; i < targetCandidateType.length; i++) {
                String team = targetCandidateType[i].toLowerCase();
                teamList[i] = team;
            }
            clientDataList = generalDao.getClientData(teamList);
        } else {
            clientDataList = generalDao.getClientData();
        }
        return clientDataList;
    }

    /*---Calculate Total Sale Amount with GST for product -- -- -- -- -- --*/
    public static String valueToShowWithGst(double price, String gst, AdminSetting adminSetting_20) {
        double prod_mrp = price;
        if(adminSetting_20 != null){
            try {
                double gstInt = Double.parseDouble(gst);
                double change = (prod_mrp * gstInt) / 100;
                prod_mrp = prod_mrp + change;
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }


        String stringToReturn = CRMStringUtil.getValue(prod_mrp);
        return stringToReturn;
    }

    /**
     * Same as above but always applies the tax and returns the number instead of formatted text.
     */
    public static double valueToShowWithGstValue(double price, String gst) {
        double prod_mrp = price;
        try {
            double gstInt = Double.parseDouble(gst);
            double change = (prod_mrp * gstInt) / 100;
            prod_mrp = prod_mrp + change;
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return prod_mrp;
    }


    public static void findDistance(double currentLatitude, double currentLongitude, ArrayList<MyDataBean> masterList) {
        for (MyDataBean bean : masterList) {
            CRMStringUtil.isNonEmptyStr(bean.getLatitude());
        }

    }

    /**
     * The form is queued in local data storage with a relative target URL, to be sent later under
     * this keyword.
     */
    public static void performDynamicRmisForm(Context context, CRMResponseListener listener, String client_Id, JSONObject jsonObject, int requestCode) {
        DataStorageEntity dataStorageEntity = new DataStorageEntity();
        dataStorageEntity.setDataJsonValue(jsonObject.toString());
        dataStorageEntity.setKeyword("Client_RMIS_Form");
        dataStorageEntity.setClintId(client_Id);
        dataStorageEntity.setTargetUrl("order/AddUpdateCompetitorsProductsOnClient");
        CRMOfflineDataUtil.insertDataStorage(context, listener, true, dataStorageEntity, 0, R.string.data_updating, requestCode);
    }

    public static JSONObject getUnSyncDataOnOff(Context context) {
        JSONObject jsonObject = new JSONObject();
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        JSONArray jArrLocation = getLocationStatus(context, generalDao.getLocationStatusOnOff());
        try {
            // The counts are only added when there are pending location rows. With none, an empty
            // object is returned.
            if (jArrLocation.length() > 0) {
                jsonObject.put("LocationList", jArrLocation);
                jsonObject.put("LocationList_URL", "Employee/InsertBulkLocationStatus");
                jsonObject.put("location_table", generalDao.countLocationStatus());
                jsonObject.put("location_On_Off", generalDao.countLocationStatusOnOff());
                jsonObject.put("order_count", generalDao.countProductOrderData(false, false));
                jsonObject.put("inventory_count", generalDao.countAuditInventory(false));
                jsonObject.put("data_storage", generalDao.countDataStorageEntity());

            }
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
        return jsonObject;
    }

   public static JSONObject getUnSyncDataOnlyLocation(Context context) {
        JSONObject jsonObject = new JSONObject();
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // Unlike the on/off variant, this reads all location status rows and reports only the two
        // location counts.
        JSONArray jArrLocation = getLocationStatus(context, generalDao.getLocationStatus());
        try {
            if (jArrLocation.length() > 0) {
                jsonObject.put("LocationList", jArrLocation);
                jsonObject.put("LocationList_URL", "Employee/InsertBulkLocationStatus");
                jsonObject.put("location_table", generalDao.countLocationStatus());
                jsonObject.put("location_On_Off", generalDao.countLocationStatusOnOff());

            }
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
        return jsonObject;
    }
}
