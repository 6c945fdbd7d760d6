/*
 * Pairs a Room ClientEntity with an OrderDetailsEntity in one object. Both are exposed as public
 * fields and through getters and setters, and the class declares the Parcelable hooks Android uses
 * to rebuild instances.
 */
package com.eltatia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;

public class ClientEntityBeanWithOrderDetails implements Parcelable {

    public ClientEntity clientEntity;

    public OrderDetailsEntity orderDetailsEntity;

    public ClientEntity getClientEntity() {
        return clientEntity;
    }

    public void setClientEntity(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
    }

    public OrderDetailsEntity getOrderDetailsEntity() {
        return orderDetailsEntity;
    }

    public void setOrderDetailsEntity(OrderDetailsEntity orderDetailsEntity) {
        this.orderDetailsEntity = orderDetailsEntity;
    }

    public ClientEntityBeanWithOrderDetails() {
    }

    protected ClientEntityBeanWithOrderDetails(Parcel in) {
    }

    /**
     * Android calls CREATOR to rebuild instances from a Parcel and to allocate typed arrays;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ClientEntityBeanWithOrderDetails> CREATOR = new Creator<ClientEntityBeanWithOrderDetails>() {
        @Override
        public ClientEntityBeanWithOrderDetails createFromParcel(Parcel in) {
            return new ClientEntityBeanWithOrderDetails(in);
        }

        @Override
        public ClientEntityBeanWithOrderDetails[] newArray(int size) {
            return new ClientEntityBeanWithOrderDetails[size];
        }
    };

    /**
     * Returning 0 states that the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
