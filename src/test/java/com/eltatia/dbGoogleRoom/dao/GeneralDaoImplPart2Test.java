/*
 * Checks two groups of GeneralDao_Impl queries. One group covers order product lists and quantity
 * totals that take both ids of one order. The other covers client lookups that hide rows flagged
 * as deleted. Each test starts from empty tables.
 */
package com.eltatia.dbGoogleRoom.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneralDaoImplPart2Test {
    private GeneralDao_Impl dao;

    @Before
    public void setUp() {
        EmptyDatabase.clear();
        // The DAO is built directly on the singleton database, so its writes land in the tables
        // that EmptyDatabase clears.
        dao = new GeneralDao_Impl(CRMGoogleRoomDatabase.getInstance(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        EmptyDatabase.clear();
    }

    /**
     * Stores one order product with quantity and free quantity as strings, and free may be null.
     */
    private void product(String orderId, String variantId, String quantity, String free) {
        OrderProductEntity product = new OrderProductEntity();
        product.setOrder_Id(orderId);
        product.setVariant_Id(variantId);
        product.setQuantity(quantity);
        product.setFreeqty(free);
        dao.insert(product);
    }

    @Test
    public void orderProductsAndTotalsCoverBothIdsOfOneOrderOnly() {
        product("L1", "201", "3", "1");
        product("S1", "202", "4", null);
        product("L2", "201", "9", "9");

        // The two ids are given in either order and match rows "S1" and "L1" but not "L2".
        // Quantity totals 3 + 4 = 7, and the free total is 1 because the null free quantity adds
        // nothing.
        assertEquals(2, dao.getOrderProductEntity("S1", "L1").size());
        assertEquals(7, dao.getOrderProductEntityTotalQuantity("L1", "S1"));
        assertEquals(1, dao.getOrderProductEntityTotalFreeQuantity("L1", "S1"));
        // With no matching rows the total is expected to be 0 rather than an error.
        assertEquals(0, dao.getOrderProductEntityTotalQuantity("X", "Y"));
    }

    @Test
    public void deletedClientIsFoundOnlyWithDeleted() {
        ClientEntity client = new ClientEntity();
        client.setClientId("301");
        client.setClientName("Shree Ganesh Stores");
        // IsDeleted "1" hides the client from getClientEntity but not from
        // getClientEntityWithDeleted.
        client.setIsDeleted("1");
        dao.insert(client);

        assertNull(dao.getClientEntity("301"));
        assertNotNull(dao.getClientEntityWithDeleted("301"));
    }
}
