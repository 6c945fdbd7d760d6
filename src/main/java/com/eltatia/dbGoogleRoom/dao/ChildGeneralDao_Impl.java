package com.eltatia.dbGoogleRoom.dao;

import androidx.room.RoomDatabase;

/**
 * The DAO CRMBuildQueries.loadProductList reads through when the admin setting
 * "PaginationOnlineProducts" applies: GeneralDao_Impl's product lists of the synced variants, with
 * the inventory category left out (CRMBuildQueries passes it empty, and then does not rebuild
 * AuditInventoryTemp); the order screens read a product's stock and price when it is picked
 * (CRMOfflineDataUtil.loadAuditInventoryCustomPrice).
 */
public final class ChildGeneralDao_Impl extends GeneralDao_Impl implements ChildGeneralDao {

    public ChildGeneralDao_Impl(RoomDatabase __db) {
        super(__db);
    }
}
