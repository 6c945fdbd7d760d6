/*
 * Tests GeneralDao_Impl queries behind stock audits, pending uploads, client refresh and address
 * lookups. Stock audits pick each client, variant and category's latest row, and the in-stock list
 * is filtered by division. Pending uploads count only some keywords, the client refresh keeps
 * checked-in clients, and addresses can be looked up by client or by address id. Helpers insert
 * product variants, audit stock rows, stored upload rows and client beans into tables emptied
 * before and after each test.
 */
package com.eltatia.dbGoogleRoom.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.eltatia.bean.AddressBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.ProductVariantEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneralDaoPart1Test {
    private CRMGoogleRoomDatabase db;
    private GeneralDao_Impl dao;

    @Before
    public void setUp() {
        EmptyDatabase.clear();
        db = CRMGoogleRoomDatabase.getInstance(RuntimeEnvironment.getApplication());
        dao = new GeneralDao_Impl(db);
    }

    @After
    public void tearDown() {
        EmptyDatabase.clear();
    }

    /**
     * Stores a variant whose info5 field holds its division, "west" or "east".
     */
    private void product(String variantId, String name, String division) {
        ProductVariantEntity product = new ProductVariantEntity();
        product.setVariantId(variantId);
        product.setProductName(name);
        product.setInfo5(division);
        dao.insert(product);
    }

    /**
     * Stores one stock row, copying the in-hand quantity into c1 as well.
     */
    private void stock(String clientId, String variantId, String inhand, String category) {
        AuditInventory row = new AuditInventory();
        row.setClientid(clientId);
        row.setVariantId(variantId);
        row.setInhand(inhand);
        row.setC1(inhand);
        row.setCategory(category);
        dao.insert(row);
    }

    private MyDataBean client(String clientId, String checkIn) {
        MyDataBean bean = new MyDataBean();
        bean.setClient_Id(clientId);
        bean.setClient_Name("Client " + clientId);
        bean.setCheckIn(checkIn);
        return bean;
    }

    @Test
    public void inStockListShowsTheSourcesLatestStock() {
        product("201", "Sunrise Tea", "west");
        product("202", "Sunrise Coffee", "west");
        product("203", "Hill Tea", "east");
        stock("301", "201", "3", "Saleable");
        stock("301", "201", "5", "Saleable");
        stock("301", "202", "0", "Saleable");
        stock("302", "202", "9", "Saleable");
        // The category is passed lower-case while the rows store "Saleable", and the rows are
        // still copied into the temp list.
        dao.insertAuditInventoryTempList(dao.getAuditInventoryTemp("301", "302", "saleable"));

        // the arguments in the order CRMBuildQueries passes them
        List<ProductVariantInventoryEntity> inStock = dao.getAuditProductVariantDataInStock("301", "saleable", "sale", "Company", true, "", "302", "",
                "Retailer", "", "", "", "", "", "", "", "", "west", "sale", false, "", "", false, false);
        // Variant 201 is listed with its latest stock of 5, which replaces 3. Variant 202 is left
        // out because client 301's stock of it is 0, and client 302's 9 does not bring it in.
        // Variant 203 is outside the "west" division.
        assertEquals(1, inStock.size());
        assertEquals("201", inStock.get(0).getVariantId());
        assertEquals("5", inStock.get(0).getInhand());
        // Without the in-stock filter, both west variants are listed.
        assertEquals(2, dao.getAuditProductVariantData("301", "saleable", "sale", "Company", true, "", "302", "", "Retailer", "", "", "", "", "", "",
                "", "", "west", false, "", "", false, false).size());
    }

    @Test
    public void stockOfOneClientVariantAndCategoryIsItsLatestRow() {
        stock("301", "201", "3", "Saleable");
        stock("301", "201", "7", "Saleable");
        stock("301", "201", "2", "Damage");
        stock("301", "202", "4", "Saleable");

        // The latest Saleable row for 301 and 201 is 7, which replaces 3. The Damage row of 2 is
        // another category and does not count.
        assertEquals(7, dao.getAuditInventoryInHand("301", "", "201", "saleable"));
        // Deleting variant 201 for client 301 removes its rows of every category, so in-hand drops
        // to 0 and only the 202 row is left to count.
        dao.deleteAuditInventory("301", new String[]{"201"});
        assertEquals(0, dao.getAuditInventoryInHand("301", "", "201", ""));
        assertEquals(1, dao.countAuditInventory("301"));
    }

    /**
     * Stores an upload row for client 301 with the given keyword and an empty JSON object.
     */
    private void stored(String keyword) {
        DataStorageEntity row = new DataStorageEntity();
        row.setKeyword(keyword);
        row.setClintId("301");
        row.setDataJsonValue("{}");
        dao.insertDataStorageToSync(row);
    }

    /** Settings' logout and sync wait for this to reach 0: only what the upload pass sends counts. */
    @Test
    public void pendingUploadsAreTheRowsTheUploadPassSends() {
        // Rows with these three keywords are expected to count as zero pending uploads, while
        // "saveClientConversation" counts.
        stored("client_form");
        stored("Error_Occur");
        stored("pre_client_Creation_doc");
        assertEquals(0, dao.countDataStorageEntity());
        stored("saveClientConversation");
        assertEquals(1, dao.countDataStorageEntity());
    }

    @Test
    public void refreshKeepsOnlyCheckedInClients() {
        // The check-in values are "1", "2" and "".
        dao.insertAll(Arrays.asList(client("301", "1"), client("302", "2"), client("303", "")));

        // Only "1" counts as checked in, yet the delete keeps both "1" and "2", removing only the
        // "" client.
        assertEquals(1, dao.countCheckInMyDataBean());
        dao.deleteMyDataBeanWithOutCheckIn();
        assertEquals(2, dao.getAllMyDataBean("", "", "", "").size());
        // Passing "302" as the third filter narrows the list to that single client.
        assertEquals(1, dao.getAllMyDataBean("", "", "302", "").size());
    }

    @Test
    public void storedAddressIsListedAsTheCallersAskForIt() {
        AddressBean address = new AddressBean();
        address.setAddressId("501");
        address.setCustomAddressId("A-1");
        address.setClient_Id("C-7");
        address.setCustomClientId("C-7");
        // Client id and custom client id are both "C-7", so either lookup style can find the
        // address.
        dao.insertMyDataAddressBean(address);

        // AddressVerification passes (ClientID, CustomClientId), "0" for a local-only client
        assertEquals(1, dao.getAllAddressBean("0", "C-7").size());
        // Looking up by ("C-7", "C-7") gives address 501, and the custom address id "A-1" leads
        // back to client "C-7".
        assertEquals("501", dao.getAddressBean("C-7", "C-7").getAddressId());
        assertEquals("C-7", dao.getAddressBeanByAddress("A-1").getClient_Id());
    }
}
