/*
 * Bundles an order being edited so it can be passed between Android components as a Parcelable.
 * The bundle holds its details entity, its product lines, its payment records, a map of product
 * variants by string key and a map of purchase-quantity strings. Payments and both maps go through
 * Parcel's own typed-list and map writers. The details entity and product list are turned into
 * JSON strings with Gson and parsed back when the object is rebuilt.
 */
package com.eltatia.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class OrderEditModel implements Parcelable {

    /**
     * Starts null; Gson writes a null entity as JSON null, and reading that back yields null
     * again.
     */
    OrderDetailsEntity orderDetailsEntity;

    List<OrderProductEntity> orderProductEntityList = new ArrayList<>();
    List<PaymentDetails> paymentDetailsList = new ArrayList<>();


    /**
     * Declared as HashMap but created as a LinkedHashMap so iteration follows insertion order;
     * after unparceling it holds the HashMap that readHashMap builds, so that order no longer
     * holds.
     */
    private HashMap<String, ProductVariantInventoryEntity>
            productVariantInventoryEntityLinkedHashMap = new LinkedHashMap<>();
    /**
     * Holds quantity values as strings, with the same loss of insertion order after unparceling.
     */
    private HashMap<String, String>
            productVariantInventoryEntityLinkedHashMapPurchaseQuantity = new LinkedHashMap<>();

    public OrderEditModel() {
    }


    /**
     * Reads must follow writeToParcel's order: payment list, variant map, quantity map, then the
     * order details and product lines (as JSON, the entities not being Parcelable).
     */
    protected OrderEditModel(Parcel in) {
        paymentDetailsList = in.createTypedArrayList(PaymentDetails.CREATOR);
        // Map values are rebuilt with ProductVariantInventoryEntity's class loader, so they must
        // be types Parcel.writeValue can write, such as Parcelable or Serializable objects.
        productVariantInventoryEntityLinkedHashMap = in.readHashMap(ProductVariantInventoryEntity.class.getClassLoader());
        productVariantInventoryEntityLinkedHashMapPurchaseQuantity = in.readHashMap(String.class.getClassLoader());
        orderDetailsEntity = new Gson().fromJson(in.readString(), OrderDetailsEntity.class);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // OrderProductEntity objects rather than untyped maps.
        orderProductEntityList = new Gson().fromJson(in.readString(), new TypeToken<ArrayList<OrderProductEntity>>() {}.getType());
    }

    public static final Creator<OrderEditModel> CREATOR = new Creator<OrderEditModel>() {
        @Override
        public OrderEditModel createFromParcel(Parcel in) {
            return new OrderEditModel(in);
        }

        @Override
        public OrderEditModel[] newArray(int size) {
            return new OrderEditModel[size];
        }
    };

    public OrderDetailsEntity getOrderDetailsEntity() {
        return orderDetailsEntity;
    }

    public void setOrderDetailsEntity(OrderDetailsEntity orderDetailsEntity) {
        this.orderDetailsEntity = orderDetailsEntity;
    }

    public List<OrderProductEntity> getOrderProductEntityList() {
        return orderProductEntityList;
    }

    public void setOrderProductEntityList(List<OrderProductEntity> orderProductEntityList) {
        this.orderProductEntityList = orderProductEntityList;
    }

    public List<PaymentDetails> getPaymentDetailsList() {
        return paymentDetailsList;
    }

    public void setPaymentDetailsList(List<PaymentDetails> paymentDetailsList) {
        this.paymentDetailsList = paymentDetailsList;
    }

    public HashMap<String, ProductVariantInventoryEntity> getProductVariantInventoryEntityLinkedHashMap() {
        return productVariantInventoryEntityLinkedHashMap;
    }

    /**
     * Accepts only a LinkedHashMap, although the getter and field are typed as HashMap.
     */
    public void setProductVariantInventoryEntityLinkedHashMap(LinkedHashMap<String, ProductVariantInventoryEntity> productVariantInventoryEntityLinkedHashMap) {
        this.productVariantInventoryEntityLinkedHashMap = productVariantInventoryEntityLinkedHashMap;
    }

    public HashMap<String, String> getProductVariantInventoryEntityLinkedHashMapPurchaseQuantity() {
        return productVariantInventoryEntityLinkedHashMapPurchaseQuantity;
    }

    public void setProductVariantInventoryEntityLinkedHashMapPurchaseQuantity(HashMap<String, String> productVariantInventoryEntityLinkedHashMapPurchaseQuantity) {
        this.productVariantInventoryEntityLinkedHashMapPurchaseQuantity = productVariantInventoryEntityLinkedHashMapPurchaseQuantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(paymentDetailsList);
        parcel.writeMap(productVariantInventoryEntityLinkedHashMap);
        parcel.writeMap(productVariantInventoryEntityLinkedHashMapPurchaseQuantity);
        // The two JSON strings must stay in this order, details first, because the constructor
        // reads them back with two positional readString calls.
        parcel.writeString(new Gson().toJson(orderDetailsEntity));
        parcel.writeString(new Gson().toJson(orderProductEntityList));

    }
}
