/*
 * Sorts lists of the app's beans and entities in place and binary-searches them by one key, with a
 * static comparator for each type and key. Each lookup builds a probe object that carries only the
 * key and passes it to Collections.binarySearch with the same comparator the list is ordered by.
 * The result is the match, null or an index. Most lookups sort the caller's list first, which
 * changes its order. searchBeatEntity, searchOrderProductEntity and the AuditInventory overload of
 * searchActivityDynamicWorkFlow do not sort, so the caller must pass a list already ordered by
 * that comparator. The public comparators are also exposed for direct sorting, and several of them
 * run in descending order or parse numeric strings.
 */
package com.eltatia.Sort;

import com.eltatia.Model.Order;
import com.eltatia.Model.OrderOnlineBean;
import com.eltatia.bean.ClientRightsBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.bean.TagsBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements raw Comparable so an instance can be compared by distance against a MyDataBean. The
 * static comparators and lookups need no instance.
 */
public class BinarySearchPerform implements Comparable {


    /**
     * Read only by compareTo. As a double field it starts at 0.0 until assigned.
     */
    private double distance;
    /**
     * Orders MyDataBean by client id in plain String order, so "10" sorts before "9". Empty ids
     * sort before non-empty ones.
     */
    private static final Comparator<MyDataBean> comparatorClientBean = (o1, o2) -> {
        // When the ids are equal, both branches return the same compareTo result, which is 0.
        // Otherwise the sign follows the first differing character.
        if (CRMStringUtil.isNonEmptyStr(o1.getClient_Id()) && CRMStringUtil.isNonEmptyStr(o2.getClient_Id())) {
            if (o1.getClient_Id().equals(o2.getClient_Id()))
                return o1.getClient_Id().compareTo(o2.getClient_Id());
            else
                return o1.getClient_Id().compareTo(o2.getClient_Id());
        }
        // Empty ids compare equal to each other, so the lookups below refuse an empty id
        // themselves.
        return Boolean.compare(CRMStringUtil.isNonEmptyStr(o1.getClient_Id()), CRMStringUtil.isNonEmptyStr(o2.getClient_Id()));
    };
    /**
     * Same String order as comparatorClientBean, keyed on the custom client id. When either id is
     * empty the result is -1.
     */
    private static final Comparator<MyDataBean> comparatorGetCustomClientId = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getCustomClientId()) && CRMStringUtil.isNonEmptyStr(o2.getCustomClientId())) {
            if (o1.getCustomClientId().equals(o2.getCustomClientId()))
                return o1.getCustomClientId().compareTo(o2.getCustomClientId());
            else
                return o1.getCustomClientId().compareTo(o2.getCustomClientId());
        }
        // Because -1 comes back whichever argument is empty, binarySearch treats every probe with
        // an empty key as greater than the middle element and keeps moving right. The search then
        // ends with a negative result, which the lookup turns into null.
        return -1;
    };
    /**
     * Orders TagsBean by id as plain Strings, so "10" sorts before "9". If either id is empty the
     * result is -1.
     */
    private static final Comparator<TagsBean> comparatorTagsBean = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getId()) && CRMStringUtil.isNonEmptyStr(o2.getId())) {
            if (o1.getId().equals(o2.getId()))
                return o1.getId().compareTo(o2.getId());
            else
                return o1.getId().compareTo(o2.getId());
        }
        return -1;
    };

    /**
     * Public so callers can sort with it. searchBeatEntity searches with it without sorting first.
     */
    public static Comparator<BeatEntity> comparatorBeatEntity = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getID()) && CRMStringUtil.isNonEmptyStr(o2.getID())) {
            if (o1.getID().equals(o2.getID()))
                return o1.getID().compareTo(o2.getID());
            else
                return o1.getID().compareTo(o2.getID());
        }
        return -1;
    };

    /**
     * Same String order on ClientEntity client ids. Empty ids sort first, because
     * Boolean.compare(false, true) is -1.
     */
    public static Comparator<ClientEntity> comparatorClientEntity = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getClientId()) && CRMStringUtil.isNonEmptyStr(o2.getClientId())) {
            if (o1.getClientId().equals(o2.getClientId()))
                return o1.getClientId().compareTo(o2.getClientId());
            else
                return o1.getClientId().compareTo(o2.getClientId());
        }
        return Boolean.compare(CRMStringUtil.isNonEmptyStr(o1.getClientId()), CRMStringUtil.isNonEmptyStr(o2.getClientId()));
    };

    /**
     * Ascending by distance parsed as a double. A non-numeric distance makes parseDouble throw
     * NumberFormatException.
     */
    public static Comparator<ClientEntity> comparatorClientEntityOnDistance = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getDistance()) && CRMStringUtil.isNonEmptyStr(o2.getDistance()))
            return Double.compare(Double.parseDouble(o1.getDistance()), Double.parseDouble(o2.getDistance()));
        // Arguments are swapped so that empty distances sort last. For o1 empty and o2 "3.5",
        // Boolean.compare(true, false) is 1, so o1 goes after o2.
        return Boolean.compare(CRMStringUtil.isNonEmptyStr(o2.getDistance()), CRMStringUtil.isNonEmptyStr(o1.getDistance()));
    };
    /**
     * Orders inventory entities by variant id as plain Strings. Empty ids give -1.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorProductVariantInventoryEntity = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getVariantId()) && CRMStringUtil.isNonEmptyStr(o2.getVariantId())) {
            if (o1.getVariantId().equals(o2.getVariantId()))
                return o1.getVariantId().compareTo(o2.getVariantId());
            else
                return o1.getVariantId().compareTo(o2.getVariantId());
        }
        return -1;

    };

    /**
     * searchOrderProductEntity searches with this comparator on an unsorted list, so the caller
     * must sort with it first.
     */
    public static Comparator<OrderProductEntity> comparatorOrderProductEntity = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getVariant_Id()) && CRMStringUtil.isNonEmptyStr(o2.getVariant_Id())) {
            if (o1.getVariant_Id().equals(o2.getVariant_Id()))
                return o1.getVariant_Id().compareTo(o2.getVariant_Id());
            else
                return o1.getVariant_Id().compareTo(o2.getVariant_Id());
        }
        return -1;

    };
    /**
     * Ascending by primary MRP. An empty or non-numeric MRP makes parseDouble throw
     * NumberFormatException.
     */
    public static Comparator<Order> comparatorProductMRP = (o1, o2) -> {

        double mrp1=Double.parseDouble(o1.getProductVariantInventoryEntity().getPrimaryMrpValue());
        double mrp2=Double.parseDouble(o2.getProductVariantInventoryEntity().getPrimaryMrpValue());
        // The values are compared as parsed numbers, so "12.5" and "12.50" compare equal and
        // return 0.
        if (mrp1 == mrp2) {
            return 0;
        } else if (mrp1 > mrp2) {
            return 1;
        } else {
            return -1;
        }


    };
    /**
     * Reads the variant id through getProductVariantInventoryEntity, so every Order in the list
     * and the probe need that entity set. searchOrderByVariantId builds its probe that way.
     */
    public static Comparator<Order> comparatorProductVariantId = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getProductVariantInventoryEntity().getVariantId()) && CRMStringUtil.isNonEmptyStr(o2.getProductVariantInventoryEntity().getVariantId())) {
            if (o1.getProductVariantInventoryEntity().getVariantId().equals(o2.getProductVariantInventoryEntity().getVariantId()))
                return o1.getProductVariantInventoryEntity().getVariantId().compareTo(o2.getProductVariantInventoryEntity().getVariantId());
            else
                return o1.getProductVariantInventoryEntity().getVariantId().compareTo(o2.getProductVariantInventoryEntity().getVariantId());
        }
        return -1;

    };

    /* Comparator for sorting the list by template name*/
    private static final Comparator<SMSTemplats> smsTemplatsComparator = (templats, templats1) -> {
        // The equality test ignores case but compareTo does not. So "Promo" against "promo" still
        // returns 'P' minus 'p', which is 80 - 112 = -32, and a name spelled in a different case
        // is not found.
        if (CRMStringUtil.isNonEmptyStr(templats.getTemplateName()) && CRMStringUtil.isNonEmptyStr(templats1.getTemplateName())) {
            if (templats.getTemplateName().equalsIgnoreCase(templats1.getTemplateName()))
                return templats.getTemplateName().compareTo(templats1.getTemplateName());
            else
                return templats.getTemplateName().compareTo(templats1.getTemplateName());
        }
        return -1;
    };

    /*Comparator for sorting the list by client type*/


    private static final Comparator<ClientEntity> customerClientEntity = (ClientEntity1, ClientEntity2) -> {
        // Many clients can share one type, so equal results are common. The search then returns
        // whichever equal entry binarySearch lands on.
        if (CRMStringUtil.isNonEmptyStr(ClientEntity1.getClientType()) && CRMStringUtil.isNonEmptyStr(ClientEntity2.getClientType())) {
            if (ClientEntity1.getClientType().equals(ClientEntity2.getClientType()))
                return ClientEntity1.getClientType().compareTo(ClientEntity2.getClientType());
            else
                return ClientEntity1.getClientType().compareTo(ClientEntity2.getClientType());
        }
        return -1;
    };
    /**
     * Orders OrderDetailsEntity by order type as a plain String. If either type is empty the
     * result is -1.
     */
    public static Comparator<OrderDetailsEntity> comparatorOrderDetailsEntity = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getOrderType()) && CRMStringUtil.isNonEmptyStr(o2.getOrderType()))
            return o1.getOrderType().compareTo(o2.getOrderType());
        return -1;
    };


    /**
     * Orders by product name followed by variant name. If a variant name is missing it falls back
     * to product name alone.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByName = (o1, o2) -> {
        try {

            // Example: "Tea"+"Black" gives "TeaBlack" and "Tea"+"Lemon" gives "TeaLemon". Since
            // 'B' sorts before 'L', Black comes first.
            if (o1 != null && o2 != null && CRMStringUtil.isNonEmptyStr(o1.getProductName()) && CRMStringUtil.isNonEmptyStr(o2.getProductName()) && CRMStringUtil.isNonEmptyStr(o1.getVariantName()) && CRMStringUtil.isNonEmptyStr(o2.getVariantName()))
                return (o1.getProductName() + o1.getVariantName()).compareTo((o2.getProductName() + o2.getVariantName()));
            else if (o1 != null && o2 != null && CRMStringUtil.isNonEmptyStr(o1.getProductName()) && CRMStringUtil.isNonEmptyStr(o2.getProductName()))
                return o1.getProductName().compareTo(o2.getProductName());
        } catch (Exception e) {
            // A runtime exception thrown inside the comparison is printed and the comparison falls
            // through to -1. Null entities and empty product names also reach that -1.
            e.printStackTrace();
        }
        return -1;
    };
    /**
     * Descending by suggested quantity, because the arguments are swapped in Integer.compare. For
     * 5 and 12, compare(12, 5) is 1, so 12 sorts first.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByMBQ = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getSuggestedqty()) && CRMStringUtil.isNonEmptyStr(o2.getSuggestedqty())) {
            // Integer.parseInt accepts only whole numbers, so "2.5" throws NumberFormatException
            // here. Nothing in this comparator catches it.
            int i1 = Integer.parseInt(o1.getSuggestedqty());
            return Integer.compare(Integer.parseInt(o2.getSuggestedqty()), i1);
        }
        return -1;
    };
    /**
     * Descending by in-hand quantity, with the same parsing and empty-value rules as the
     * suggested-quantity comparator.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByInventory = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getInhand()) && CRMStringUtil.isNonEmptyStr(o2.getInhand())) {
            int i1 = Integer.parseInt(o1.getInhand());
            return Integer.compare(Integer.parseInt(o2.getInhand()), i1);
        }
        return -1;
    };
    /**
     * Descending by parsed C1, in the same pattern as the in-hand comparator. The C2 to C5
     * comparators below repeat it for their own fields.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByInventoryC1 = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getC1()) && CRMStringUtil.isNonEmptyStr(o2.getC1())) {
            int i1 = Integer.parseInt(o1.getC1());
            return Integer.compare(Integer.parseInt(o2.getC1()), i1);
        }
        return -1;
    };
    /**
     * Descending by parsed C2. Empty on either side gives -1.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByInventoryC2 = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getC2()) && CRMStringUtil.isNonEmptyStr(o2.getC2())) {
            int i1 = Integer.parseInt(o1.getC2());
            return Integer.compare(Integer.parseInt(o2.getC2()), i1);
        }
        return -1;
    };
    /**
     * Descending by parsed C3. Empty on either side gives -1.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByInventoryC3 = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getC3()) && CRMStringUtil.isNonEmptyStr(o2.getC3())) {
            int i1 = Integer.parseInt(o1.getC3());
            return Integer.compare(Integer.parseInt(o2.getC3()), i1);
        }
        return -1;
    };
    /**
     * Descending by parsed C4. Empty on either side gives -1.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByInventoryC4 = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getC4()) && CRMStringUtil.isNonEmptyStr(o2.getC4())) {
            int i1 = Integer.parseInt(o1.getC4());
            return Integer.compare(Integer.parseInt(o2.getC4()), i1);
        }
        return -1;
    };
    /**
     * Descending by parsed C5. Empty on either side gives -1.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByInventoryC5 = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getC5()) && CRMStringUtil.isNonEmptyStr(o2.getC5())) {
            int i1 = Integer.parseInt(o1.getC5());
            return Integer.compare(Integer.parseInt(o2.getC5()), i1);
        }
        return -1;
    };
    /**
     * Descending and case-insensitive on scheme id, so "b" sorts before "A". The focus and
     * favourite comparators below follow the same rule.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByScheme = (o1, o2) -> o2.getSchemeId().compareToIgnoreCase(o1.getSchemeId());
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByFocus = (o1, o2) -> o2.getFocusId().compareToIgnoreCase(o1.getFocusId());
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByFav = (o1, o2) -> o2.getFavourite().compareToIgnoreCase(o1.getFavourite());
    /**
     * Orders rights by Right_Id as a plain String. Used by clientRightsBean to sort and search.
     */
    public static Comparator<ClientRightsBean> comparatorClientRightsBean = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getRight_Id()) && CRMStringUtil.isNonEmptyStr(o2.getRight_Id()))
            return o1.getRight_Id().compareTo(o2.getRight_Id());
        return -1;
    };
    /**
     * Orders place data by id as a plain String. Empty ids give -1.
     */
    public static Comparator<WorkingHrsPlaceData> comparatorWorkingHrsPlaceData = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getId()) && CRMStringUtil.isNonEmptyStr(o2.getId()))
            return o1.getId().compareTo(o2.getId());
        return -1;
    };
    /**
     * Integer.compare avoids the overflow that subtracting two ids could cause.
     */
    public static Comparator<ActivityDynamicWorkFlow> comparatorActivityDynamicWorkFlow = (o1, o2) -> Integer.compare(o1.getDynamicId(), o2.getDynamicId());
    /**
     * Ascending by the custom price on each bean's scheme price entity.
     */
    public static Comparator<OrderOnlineBean> comparatorProductOnlineMRP = (o1, o2) -> Double.compare(o1.getProductVariantInventorySchemeCustomPriceEntity().getPrice(), o2.getProductVariantInventorySchemeCustomPriceEntity().getPrice());
    /**
     * Used by the AuditInventory overload of searchActivityDynamicWorkFlow, which does not sort,
     * so the list must already be ordered by it.
     */
    public static Comparator<AuditInventory> comparatorAuditInventoryEntity = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getVariantId()) && CRMStringUtil.isNonEmptyStr(o2.getVariantId())) {
            if (o1.getVariantId().equals(o2.getVariantId()))
                return o1.getVariantId().compareTo(o2.getVariantId());
            else
                return o1.getVariantId().compareTo(o2.getVariantId());
        }
        return -1;
    };
    /**
     * Orders home menu entries by position, ascending.
     */
    public static Comparator<HomeMenuBean> comparatorHomeBeanByMenu = (o1, o2) -> Integer.compare(o1.getPosition(), o2.getPosition());
    /**
     * Orders by product id as a plain String. Used by searchOrderByProductId.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorProductId = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getProductId()) && CRMStringUtil.isNonEmptyStr(o2.getProductId())) {
            if (o1.getProductId().equals(o2.getProductId()))
                return o1.getProductId().compareTo(o2.getProductId());
            else
                return o1.getProductId().compareTo(o2.getProductId());
        }
        return -1;
    };
    /**
     * Orders form events by event id as a plain String. Empty ids give -1.
     */
    private static final Comparator<DynamicFormEvent> comparatorDynamicFromEvent = (dynamicFormEvent, dynamicFormEvent1) -> {
        if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getEventID()) && CRMStringUtil.isNonEmptyStr(dynamicFormEvent1.getEventID())) {
            if (dynamicFormEvent.getEventID().equals(dynamicFormEvent1.getEventID()))
                return dynamicFormEvent.getEventID().compareTo(dynamicFormEvent1.getEventID());
            else
                return dynamicFormEvent.getEventID().compareTo(dynamicFormEvent1.getEventID());
        }
        return -1;
    };
    /**
     * Orders by name as a plain String. searchGeneralDataEntityByDistance searches with it.
     */
    private static final Comparator<GeneralDataEntity> comparatorGeneralDataEntity = (o1, o2) -> {
        if (CRMStringUtil.isNonEmptyStr(o1.getName()) && CRMStringUtil.isNonEmptyStr(o2.getName())) {
            if (o1.getName().equals(o2.getName()))
                return o1.getName().compareTo(o2.getName());
            else
                return o1.getName().compareTo(o2.getName());
        }
        return -1;
    };

    /**
     * Sorts the caller's list before the empty check, so even a call that returns null reorders
     * the list.
     */
    public static MyDataBean searchMyDataBeanByClientId(List<MyDataBean> list, String Id) {
        Comparator<MyDataBean> comparator = comparatorClientBean;
        Collections.sort(list, comparator);
        // An empty id matches no bean, so the caller can fall back to the custom client id.
        if (!CRMStringUtil.isNonEmptyStr(Id))
            return null;
        MyDataBean myDataBean = new MyDataBean();
        myDataBean.setClient_Id(Id);
        // A non-negative position is a match. For example, in the sorted ids "1", "10", "9",
        // searching for "9" returns 2.
        int position = Collections.binarySearch(list, myDataBean, comparator);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }

    }

    /**
     * Has no empty check of its own and sorts the caller's list in place before searching.
     */
    public static MyDataBean searchMyDataBeanByCustomClientID(List<MyDataBean> list, String Id) {
        Comparator<MyDataBean> comparator = comparatorGetCustomClientId;
        Collections.sort(list, comparator);
        MyDataBean myDataBean = new MyDataBean();
        myDataBean.setCustomClientId(Id);
        int position = Collections.binarySearch(list, myDataBean, comparator);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }

    }

    /**
     * Searches on the TagsBean id field through comparatorTagsBean.
     */
    public static TagsBean searchTagsBeanByEmpId(List<TagsBean> list, String Id) {
        Comparator<TagsBean> comparator = comparatorTagsBean;
        Collections.sort(list, comparator);
        TagsBean tagsBean = new TagsBean();
        tagsBean.setId(Id);
        int position = Collections.binarySearch(list, tagsBean, comparator);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }

    }

    /**
     * Does not sort. Collections.binarySearch gives undefined results on a list that is not
     * ordered by comparatorBeatEntity.
     */
    public static BeatEntity searchBeatEntity(List<BeatEntity> list, String Id) {
        BeatEntity beatEntity = new BeatEntity();
        beatEntity.setID(Id);
        int position = Collections.binarySearch(list, beatEntity, comparatorBeatEntity);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }

    }

    public static ClientEntity searchClientEntity(List<ClientEntity> list, String Id) {
        Collections.sort(list, comparatorClientEntity);
        // Without this check, an empty probe against an empty entry would give
        // Boolean.compare(false, false) = 0, and that entry would be returned as a match.
        if (!CRMStringUtil.isNonEmptyStr(Id))
            return null;
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setClientId(Id);
        int position = Collections.binarySearch(list, clientEntity, comparatorClientEntity);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }

    }

    /**
     * Does not sort, so the list must already be ordered by comparatorOrderProductEntity.
     */
    public static OrderProductEntity searchOrderProductEntity(List<OrderProductEntity> list, String Id) {
        OrderProductEntity orderProductEntity = new OrderProductEntity();
        orderProductEntity.setVariant_Id(Id);
        int position = Collections.binarySearch(list, orderProductEntity, comparatorOrderProductEntity);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }

    }

    /**
     * Sorts by template name, then finds a case-sensitive exact name.
     */
    public static SMSTemplats searchSmsTemplatsBYTemplateName(List<SMSTemplats> list, String templateName) {
        Comparator<SMSTemplats> comparator = smsTemplatsComparator;
        Collections.sort(list, comparator);
        SMSTemplats smsTemplats = new SMSTemplats();
        smsTemplats.setTemplateName(templateName);
        int position = Collections.binarySearch(list, smsTemplats, comparator);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }

    }

    /**
     * The method shares its name with the comparator field, which Java allows because fields and
     * methods have separate namespaces.
     */
    public static ClientEntity customerClientEntity(List<ClientEntity> list, String name) {
        Comparator<ClientEntity> tempcomparator = customerClientEntity;
        Collections.sort(list, tempcomparator);
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setClientType(name);
        int position = Collections.binarySearch(list, clientEntity, tempcomparator);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns one entry whose order type equals orderType, after sorting the list.
     */
    public static OrderDetailsEntity orderDetailsEntity(List<OrderDetailsEntity> list, String orderType) {
        Collections.sort(list, comparatorOrderDetailsEntity);
        OrderDetailsEntity orderDetailsEntity = new OrderDetailsEntity();
        orderDetailsEntity.setOrderType(orderType);
        int position = Collections.binarySearch(list, orderDetailsEntity, comparatorOrderDetailsEntity);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }


    }

    /**
     * Sorts by Right_Id and returns the matching rights bean or null.
     */
    public static ClientRightsBean clientRightsBean(List<ClientRightsBean> list, String Right_Id) {
        Collections.sort(list, comparatorClientRightsBean);
        ClientRightsBean clientRightsBean = new ClientRightsBean();
        clientRightsBean.setRight_Id(Right_Id);
        int position = Collections.binarySearch(list, clientRightsBean, comparatorClientRightsBean);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }


    }

    /**
     * Sorts by id and returns the matching place data or null.
     */
    public static WorkingHrsPlaceData workingHrsPlaceData(List<WorkingHrsPlaceData> list, String Id) {
        Collections.sort(list, comparatorWorkingHrsPlaceData);
        WorkingHrsPlaceData workingHrsPlaceData = new WorkingHrsPlaceData();
        workingHrsPlaceData.setId(Id);
        int position = Collections.binarySearch(list, workingHrsPlaceData, comparatorWorkingHrsPlaceData);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }


    }

    /**
     * Returns the raw binarySearch result. For variant ids "A" and "C", searching "B" has
     * insertion point 1 and returns -(1+1) = -2, so callers should treat any negative value as a
     * miss.
     */
    public static int searchProductVariantInventoryEntity(List<ProductVariantInventoryEntity> list, String Id) {
        Collections.sort(list, comparatorProductVariantInventoryEntity);
        ProductVariantInventoryEntity productVariantInventoryEntity = new ProductVariantInventoryEntity();
        productVariantInventoryEntity.setVariantId(Id);
        return Collections.binarySearch(list, productVariantInventoryEntity, comparatorProductVariantInventoryEntity);
    }

    /**
     * The key is an int, so there is no empty-key case here.
     */
    public static ActivityDynamicWorkFlow searchActivityDynamicWorkFlow(List<ActivityDynamicWorkFlow> list, int Id) {
        Collections.sort(list, comparatorActivityDynamicWorkFlow);
        ActivityDynamicWorkFlow activityDynamicWorkFlow = new ActivityDynamicWorkFlow();
        activityDynamicWorkFlow.setDynamicId(Id);
        int position = Collections.binarySearch(list, activityDynamicWorkFlow, comparatorActivityDynamicWorkFlow);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }


    }

    /**
     * An overload for AuditInventory that searches by variant id without sorting first.
     */
    public static AuditInventory searchActivityDynamicWorkFlow(List<AuditInventory> list, String Id) {
        AuditInventory inventory = new AuditInventory();
        inventory.setVariantId(Id);
        int position = Collections.binarySearch(list, inventory, comparatorAuditInventoryEntity);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }
    }

    /**
     * The probe wraps a fresh inventory entity that holds only the id, because
     * comparatorProductVariantId reads the id through that entity.
     */
    public static Order searchOrderByVariantId(List<Order> list, String Id) {
        Collections.sort(list, comparatorProductVariantId);
        Order inventory = new Order();
        ProductVariantInventoryEntity variantInventoryEntity = new ProductVariantInventoryEntity();
        variantInventoryEntity.setVariantId(Id);
        inventory.setProductVariantInventoryEntity(variantInventoryEntity);
        int position = Collections.binarySearch(list, inventory, comparatorProductVariantId);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }
    }

    /**
     * Unlike searchProductVariantInventoryEntity, every miss becomes -1, so the insertion point is
     * lost.
     */
    public static int searchOrderByProductId(ArrayList<ProductVariantInventoryEntity> list, String Id) {
        Collections.sort(list, comparatorProductId);
        ProductVariantInventoryEntity inventoryEntity = new ProductVariantInventoryEntity();
        inventoryEntity.setProductId(Id);
        int position = Collections.binarySearch(list, inventoryEntity, comparatorProductId);
        if (position >= 0) {
            return position;
        } else {
            return -1;
        }
    }

    /**
     * Sorts by event id and returns the matching event or null.
     */
    public static DynamicFormEvent searchDynamicEventId(List<DynamicFormEvent> list, String EventId) {
        Comparator<DynamicFormEvent> comparator = comparatorDynamicFromEvent;
        Collections.sort(list, comparator);
        DynamicFormEvent dynamicFormEvent = new DynamicFormEvent();
        dynamicFormEvent.setEventID(EventId);
        int position = Collections.binarySearch(list, dynamicFormEvent, comparator);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }

    }

    /**
     * The caller supplies the probe bean. Any entry with an equal parsed distance matches, so "2"
     * finds "2.0", and among ties the returned entry is whichever one binarySearch reaches.
     */
    public static MyDataBean searchMyDataBeanByDistance(List<MyDataBean> list, MyDataBean myDataBean) {
        Comparator<MyDataBean> comparator = comparatorGetDestance;
        Collections.sort(list, comparator);
        int position = Collections.binarySearch(list, myDataBean, comparator);
        if (position >= 0) {
            return list.get(position);
        } else {
            return null;
        }

    }

    /**
     * Sorts and searches on name through comparatorGeneralDataEntity, and returns the raw index or
     * negative insertion result.
     */
    public static int searchGeneralDataEntityByDistance(List<GeneralDataEntity> list, GeneralDataEntity dataBean) {
        Comparator<GeneralDataEntity> comparator = comparatorGeneralDataEntity;
        Collections.sort(list, comparator);
        return Collections.binarySearch(list, dataBean, comparator);

    }


    /**
     * Ascending by parsed distance. Empty distances sort last.
     */
    private static final Comparator<MyDataBean> comparatorGetDestance = (lhs, rhs) -> {
        if (CRMStringUtil.isNonEmptyStr(rhs.getDistance()) && CRMStringUtil.isNonEmptyStr(lhs.getDistance())) {
            // Double.valueOf throws NumberFormatException for non-numeric text.
            double rhsDistance = Double.valueOf(rhs.getDistance());
            double lhsDistance = Double.valueOf(lhs.getDistance());
            if (rhsDistance > lhsDistance) {
                return -1;
            } else if (lhsDistance > rhsDistance) {
                return 1;
            } else {
                return 0;
            }
        }
        return Boolean.compare(CRMStringUtil.isNonEmptyStr(rhs.getDistance()), CRMStringUtil.isNonEmptyStr(lhs.getDistance()));
    };


    // Comparator for sorting the list by client Distance
    public static final Comparator<MyDataBean> comparatorClientDistance = (lhs, rhs) -> {
        // Ascending by distance. Empty values sort last.
        if (CRMStringUtil.isNonEmptyStr(lhs.getDistance()) && CRMStringUtil.isNonEmptyStr(rhs.getDistance())) {
            // RightDistance holds lhs's value and LeftDistance holds rhs's, so the comparison
            // below is ascending. For "1.5" against "0.8" it returns 1.
            double RightDistance = Double.valueOf(lhs.getDistance());
            double LeftDistance = Double.valueOf(rhs.getDistance());
            return Double.valueOf(RightDistance).compareTo(LeftDistance);
        }
        return Boolean.compare(CRMStringUtil.isNonEmptyStr(rhs.getDistance()), CRMStringUtil.isNonEmptyStr(lhs.getDistance()));
    };

    /**
     * Ascending by inventory parsed as a double, with no empty check, so an empty inventory string
     * throws NumberFormatException.
     */
    public static Comparator<ProductVariantInventoryEntity> comparatorOrderProductVarEntityComparatorByInventoryColumn = (o1, o2) -> Double.compare(Double.parseDouble(o1.getInventory()), Double.parseDouble(o2.getInventory()));


    @Override
    public int compareTo(Object o) {
        MyDataBean myDataBean = (MyDataBean) o;
        // Casts to MyDataBean, so any other type throws ClassCastException. It never returns 0: a
        // larger own distance gives -1 and equal distances give 1. For 5.0 against "3" the result
        // is -1, which puts larger distances first.
        return (distance > Double.valueOf(myDataBean.getDistance())) ? -1 : 1;
    }


}
