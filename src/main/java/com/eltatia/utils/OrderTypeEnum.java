package com.eltatia.utils;

/**
 * The order types. Screens pass them as ordinal() ints and compare them with plain numbers
 * (0 purchase, 1 sale, 2 return, 3 invoice return, 4 tester purchase, 5 make-up artist sale,
 * 8 van unload), so the declaration order is fixed.
 */
public enum OrderTypeEnum {
    PURCHASE,
    SALE,
    RETURN,
    INVOICE_RETURN,
    PURCHASE_TESTER,
    SALE_MAKEUP_ARTIST,
    PURCHASE_CONSUMER,
    VAN_SALE,
    VAN_UNLOAD
}
