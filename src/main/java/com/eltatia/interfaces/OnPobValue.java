package com.eltatia.interfaces;

import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;

/**
 * Reports the value typed against an order row, with the order it belongs to.
 */
public interface OnPobValue {
    void OnPobValue(OrderDetailsEntity orderDetailsEntity, String value);
}
