package com.eltatia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.eltatia.stubserver.AreaEndpoints.ok;
import static com.eltatia.stubserver.AreaEndpoints.stamp;
import static com.eltatia.stubserver.Store.obj;
import static com.eltatia.stubserver.Store.s;

/**
 * Stand-in of the app's server (stubs/server): orders, their products, payments, returns and the
 * order reads. Orders are kept in table Order_Dtls with the columns of the app's
 * OrderDetailsEntity (Order_Id is the server's id, CustomOrderId the id the phone gave the
 * order), their lines in Order_Products (OrderProductEntity columns), payments in Payment_Dtls
 * (PaymentDetails columns); the reads hand the rows back in those shapes, numbers as numbers.
 */
class OrderEndpoints {
    /** Columns the app's entities read as numbers (Gson refuses "" for them). */
    private static final Set<String> NUMBERS = Set.of("Order_Amt", "Paid_Amount", "Rem_Amount", "Discount", "SalesTax", "ServiceTax",
            "OrderDiscount", "ProductDiscount", "VAT", "NoOfProducts", "Param1", "Payment_Id", "uid", "ComboId", "ComboQty",
            "targetQuantity", "orderFavouriteID");

    /** Keys of a posted order (CRMBuildQueries.getTargetOrderJSON) → columns of Order_Dtls. */
    private static final Map<String, String> ORDER_KEYS = Map.of("ClientId", "Client_Id", "TotalOrder", "Order_Amt",
            "Order_Info1", "info1", "Order_Info2", "info2", "Order_Info3", "info3", "Order_Info4", "info4", "Order_Info5", "info5");

    /** Keys of a posted order line (OrderProductEntity.getTargetJSONObject) → columns of Order_Products. */
    private static final Map<String, String> PRODUCT_KEYS = Map.of("VariantId", "Variant_Id", "variantName", "Variant_Name",
            "ProductName", "Product_Name", "proDivision", "prodivision", "OP1", "op1", "OP2", "op2", "OP3", "op3", "OP4", "op4", "OP5", "op5");

    /** Parts of a posted order that are not columns of the order. */
    private static final String[] NOT_ORDER = {"SessionId", "ProductList", "Files", "isAdded", "isUpdated", "isCart", "isSync", "SubTotal",
            "TotalDiscount", "NoOfPcs", "OrderId", "Payments", "PaymentList"};

    static void register(StubServer server) {
        Store store = server.store;

        // UPQ (CRMNetworkUtil 1076): {SessionId, OrderList:[order], InventoryList:[stock row]};
        // CRMOfflineDataUtil.checkSyncOrNot marks each order answered "Done" by its CustomOrderId.
        server.on("Order/InsertOrderInventory", c -> {
            JsonArray answered = new JsonArray();
            for (JsonElement el : c.list("OrderList")) {
                JsonObject saved = saveOrder(store, c, el.getAsJsonObject());
                answered.add(obj("OrderDesc", "Done", "OrderId", s(saved, "Order_Id"), "CustomOrderId", s(saved, "CustomOrderId")));
            }
            int stock = 0;
            for (JsonElement el : c.list("InventoryList")) {
                JsonObject row = el.getAsJsonObject().deepCopy();
                row.remove("SessionId");
                store.insert("AuditInventory", row, "auditInventoryId");
                stock++;
            }
            JsonObject out = obj("Message", "True", "Flag", "1", "OrderList", answered);
            if (c.list("InventoryList").size() > 0) {
                out.addProperty("InventoryList", String.valueOf(stock));
            }
            return out;
        });

        // NewProductList / NewCartActivity (1076): one order as getTargetOrderJSON builds it; the
        // screen finishes the edit only when both OrderId and CustomOrderId come back.
        StubServer.Endpoint oneOrder = c -> {
            JsonObject saved = saveOrder(store, c, c.body());
            return obj("Message", "True", "Flag", "1", "OrderDesc", "Done", "OrderId", s(saved, "Order_Id"),
                    "CustomOrderId", s(saved, "CustomOrderId"));
        };
        server.on("Client/EditOrderMobile", oneOrder);
        server.on("Client/InsertOrder", oneOrder);

        // Cancel (CRMBuildQueries.getCancelJsonObject): Job_Id and Client_ID carry the order id.
        server.on("Client/DeleteOrderById", c -> {
            JsonObject order = findOrder(store, c.p("Job_Id", "Client_ID", "Order_Id", "OrderId"));
            if (order == null) {
                return obj("Message", "False", "Flag", "0", "Status", "False");
            }
            order.addProperty("IsDeleted", "TRUE");
            order.addProperty("OrderRemarks", c.p("OrderRemarks"));
            store.save();
            return ok("Order_Id", s(order, "Order_Id"));
        });

        // Order/GetClientOrderDetails (GCOD): Table names the rows, narrowed by Emp_Id (the
        // order's Added_By), Client_Id (the order's client or its source, ServiceTaxApplicableOn:
        // a distributor's incoming orders) and StartDate..EndDate (MM/dd/yyyy) on the order date.
        server.on("Order/GetClientOrderDetails", c -> {
            String table = c.p("Table", "TableName");
            JsonArray out = new JsonArray();
            if (table.equalsIgnoreCase("orderfavorite")) {
                return favourites(store, c);
            }
            // loadOrderDetails(..., isOrderId): Client_Id carries one order's id (server or phone id).
            if (table.equalsIgnoreCase("OrderById")) {
                JsonObject order = findOrder(store, c.p("Client_Id"));
                if (order != null) {
                    out.add(entity(order));
                }
                return out;
            }
            if (table.equalsIgnoreCase("OrderTrack")) {
                for (JsonObject r : store.where("OrderTrack", r -> (c.p("Emp_Id").isEmpty() || s(r, "Emp_Id").equals(c.p("Emp_Id")))
                        && (c.p("Client_Id").isEmpty() || s(r, "Client_Id").equals(c.p("Client_Id")) || s(r, "Order_Id").equals(c.p("Client_Id")))
                        && Store.inRange(r, "AddedDate", c.p("StartDate"), c.p("EndDate")))) {
                    out.add(entity(r));
                }
                return out;
            }
            List<JsonObject> orders = store.where("Order_Dtls", r -> (c.p("Emp_Id").isEmpty() || s(r, "Added_By").equals(c.p("Emp_Id")))
                    && (c.p("Client_Id").isEmpty() || s(r, "Client_Id").equals(c.p("Client_Id")) || s(r, "ServiceTaxApplicableOn").equals(c.p("Client_Id")))
                    && Store.inRange(r, "Order_Date", c.p("StartDate"), c.p("EndDate")));
            for (JsonObject order : orders) {
                String id = s(order, "Order_Id");
                if (table.equalsIgnoreCase("Order_Dtls")) {
                    out.add(entity(order));
                } else if (table.equalsIgnoreCase("Order_Products")) {
                    store.where("Order_Products", "Order_Id", id).forEach(p -> out.add(entity(p)));
                } else if (table.equalsIgnoreCase("Payment_Dtls")) {
                    store.where("Payment_Dtls", "Order_Id", id).forEach(p -> out.add(entity(p)));
                }
            }
            return out;
        });

        // WebViewActivity.getOrderDetails: {Order:[order], OrderProduct:[lines]} (OrderDetailsTempBean).
        server.on("Order/GetOrderDetailedData", c -> {
            JsonObject order = findOrder(store, c.p("Order_Id"));
            JsonArray orders = new JsonArray();
            JsonArray lines = new JsonArray();
            if (order != null) {
                orders.add(entity(order));
                store.where("Order_Products", "Order_Id", s(order, "Order_Id")).forEach(p -> lines.add(entity(p)));
            }
            return obj("Order", orders, "OrderProduct", lines);
        });

        // CRMRetrofitCall 1096/10968 (VanLoadUnloadDetailsEntity): the van status of the order.
        server.on("Order/GetOrderbyClient", c -> {
            JsonArray out = new JsonArray();
            JsonObject order = findOrder(store, c.p("Order_Id"));
            if (order != null) {
                out.add(obj("Order_Id", s(order, "Order_Id"), "VanStatus", s(order, "VanStatus")));
            }
            return out;
        });

        // CRMNetworkUtil.sendPaymentToServer: PaymentDetails.getPaymentDetailsJSONObject; the app
        // marks the payment synced on Status "Success". The order's paid and due amounts follow.
        server.on("Client/AddOrderPayment", c -> {
            JsonObject row = stamp(c, c.all());
            JsonObject order = findOrder(store, s(row, "Order_Id"));
            if (order != null) {
                row.addProperty("Order_Id", s(order, "Order_Id"));
                row.addProperty("Client_Id", s(order, "Client_Id"));
            }
            row.addProperty("Added_By", s(row, "Emp_Id"));
            row.addProperty("Added_Date", s(row, "AddedDate"));
            row.addProperty("IsActive", "1");
            row.addProperty("IsDeleted", "0");
            row.remove("Payment_Id");
            JsonObject saved = store.insert("Payment_Dtls", row, "Payment_Id");
            if (order != null) {
                double paid = 0;
                for (JsonObject p : store.where("Payment_Dtls", "Order_Id", s(order, "Order_Id"))) {
                    paid += number(s(p, "Paid_Amt"));
                }
                order.addProperty("Paid_Amount", paid);
                order.addProperty("Rem_Amount", number(s(order, "Order_Amt")) - paid);
                store.save();
            }
            return ok("Status", "Success", "Payment_Id", s(saved, "Payment_Id"));
        });

        // PaymentHistoryActivity (ConversionHelper.getPayHistoryJson): a client's payments.
        server.on("Client/GetClientPayment", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : store.where("Payment_Dtls", "Client_Id", c.p("ClientId", "Client_Id"))) {
                out.add(obj("Payment_Id", s(p, "Payment_Id"), "Order_Id", s(p, "Order_Id"), "Payment_Date", s(p, "Payment_Date"),
                        "Paid_Amt", s(p, "Paid_Amt"), "Payment_Mode", s(p, "Payment_Mode"), "PaymentRemarks", s(p, "PaymentRemarks"),
                        "Bank", s(p, "Bank_Name"), "Branch", s(p, "Branch_Code"), "Cheque", s(p, "ChequeNo")));
            }
            return out;
        });

        // Returns: each line of ProductList (or the body) is kept against its client;
        // CRMAqueryWay.getPreviousOrders reads {ProductList:[{OrderId, Product_Id, ProductName,
        // Return_Quantity, Unit_Price}]}.
        server.on("Client/ReturnOrderPoduct", c -> {
            JsonArray lines = c.list("ProductList");
            if (lines.size() == 0) {
                lines.add(c.all());
            }
            String client = c.p("Client_Id", "ClientId");
            for (JsonElement el : lines) {
                JsonObject row = stamp(c, el.getAsJsonObject().deepCopy());
                if (s(row, "Client_Id").isEmpty()) {
                    row.addProperty("Client_Id", client);
                }
                store.insert("ReturnProduct", row, "Return_Id");
            }
            return ok();
        });
        server.on("Client/GetReturnProducts", c -> {
            JsonArray out = new JsonArray();
            String client = c.p("ClientId", "Client_Id");
            for (JsonObject r : store.where("ReturnProduct", "Client_Id", client)) {
                out.add(obj("OrderId", s(r, "OrderId").isEmpty() ? s(r, "Order_Id") : s(r, "OrderId"), "Product_Id", s(r, "Product_Id"),
                        "ProductName", s(r, "ProductName").isEmpty() ? s(r, "Product_Name") : s(r, "ProductName"),
                        "Return_Quantity", s(r, "Return_Quantity"), "Unit_Price", s(r, "Unit_Price")));
            }
            // the lines of the return orders the client made or took back (a return, or an
            // order-wise invoice return)
            for (JsonObject order : store.where("Order_Dtls", r -> (s(r, "OrderType").equalsIgnoreCase("return") || s(r, "OrderType").equalsIgnoreCase("InvoiceReturn"))
                    && (s(r, "Client_Id").equals(client) || s(r, "ServiceTaxApplicableOn").equals(client)))) {
                for (JsonObject line : store.where("Order_Products", "Order_Id", s(order, "Order_Id"))) {
                    out.add(obj("OrderId", s(order, "Order_Id"), "Product_Id", s(line, "Product_Id"), "ProductName", s(line, "Product_Name"),
                            "Return_Quantity", s(line, "Quantity"), "Unit_Price", s(line, "Unit_Price")));
                }
            }
            return obj("ProductList", out);
        });
    }

    /** The order with this server id or phone id (CustomOrderId), or null. */
    static JsonObject findOrder(Store store, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        JsonObject order = store.first("Order_Dtls", "Order_Id", id);
        return order != null ? order : store.first("Order_Dtls", "CustomOrderId", id);
    }

    /**
     * Keeps one posted order and its ProductList: an order the store knows (by server id or
     * CustomOrderId) is replaced with its lines, an unknown one gets the next server id.
     */
    static JsonObject saveOrder(Store store, Call c, JsonObject posted) {
        String phoneId = s(posted, "OrderId");
        JsonObject old = findOrder(store, phoneId);
        JsonObject order = new JsonObject();
        for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
            order.add(ORDER_KEYS.getOrDefault(e.getKey(), e.getKey()), e.getValue());
        }
        for (String k : NOT_ORDER) {
            order.remove(k);
        }
        order.addProperty("Order_Id", old != null ? s(old, "Order_Id") : String.valueOf(store.nextId("Order_Dtls", "Order_Id")));
        order.addProperty("CustomOrderId", old != null ? s(old, "CustomOrderId") : phoneId.isEmpty() ? s(order, "Order_Id") : phoneId);
        if (s(order, "VAT2ApplicableOn").isEmpty()) {
            order.addProperty("VAT2ApplicableOn", s(order, "CustomOrderId"));
        }
        if (s(order, "Added_By").isEmpty()) {
            order.addProperty("Added_By", c.empId());
        }
        if (s(order, "Order_Date").isEmpty()) {
            order.addProperty("Order_Date", StartEndpoints.now());
        }
        order.addProperty("Added_Date", StartEndpoints.now());
        double paid = old != null ? number(s(old, "Paid_Amount")) : 0;
        // Payments the app sent in the same upload pass before the order itself name the order by
        // the phone's id: they join the order now.
        if (!phoneId.isEmpty() && !phoneId.equals(s(order, "Order_Id"))) {
            for (JsonObject p : store.where("Payment_Dtls", "Order_Id", phoneId)) {
                p.addProperty("Order_Id", s(order, "Order_Id"));
                p.addProperty("Client_Id", s(order, "Client_Id"));
                paid += number(s(p, "Paid_Amt"));
            }
        }
        order.addProperty("Paid_Amount", paid);
        order.addProperty("Rem_Amount", number(s(order, "Order_Amt")) - paid);
        order.addProperty("isSync", true);
        if (s(order, "IsActive").isEmpty()) {
            order.addProperty("IsActive", old != null && !s(old, "IsActive").isEmpty() ? s(old, "IsActive") : "true");
        }
        String orderId = s(order, "Order_Id");
        JsonArray lines = Store.get(posted, "ProductList") != null ? listOf(Store.get(posted, "ProductList")) : new JsonArray();
        if (old != null) {
            store.delete("Order_Dtls", r -> r == old);
            if (lines.size() > 0) {
                store.delete("Order_Products", r -> s(r, "Order_Id").equals(orderId));
            }
        }
        for (JsonElement el : lines) {
            JsonObject line = new JsonObject();
            for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                line.add(PRODUCT_KEYS.getOrDefault(e.getKey(), e.getKey()), e.getValue());
            }
            line.remove("Remark");
            line.addProperty("Order_Id", orderId);
            line.addProperty("Added_By", s(order, "Added_By"));
            line.addProperty("Added_Date", s(order, "Order_Date"));
            store.insert("Order_Products", line, null);
        }
        if (lines.size() > 0 && s(order, "NoOfProducts").isEmpty()) {
            order.addProperty("NoOfProducts", lines.size());
        }
        return store.insert("Order_Dtls", order, null);
    }

    /** The client's products bought in the period, one row a variant (OrderFavourite). */
    private static JsonArray favourites(Store store, Call c) {
        Map<String, JsonObject> byVariant = new LinkedHashMap<>();
        for (JsonObject order : store.where("Order_Dtls", r -> s(r, "Client_Id").equals(c.p("Client_Id"))
                && !s(r, "IsDeleted").equalsIgnoreCase("TRUE") && Store.inRange(r, "Order_Date", c.p("StartDate"), c.p("EndDate")))) {
            for (JsonObject line : store.where("Order_Products", "Order_Id", s(order, "Order_Id"))) {
                JsonObject f = byVariant.computeIfAbsent(s(line, "Variant_Id"), v -> obj("orderFavouriteID", byVariant.size() + 1,
                        "Variant_Id", v, "Product_Id", s(line, "Product_Id"), "Client_Id", s(order, "Client_Id"), "Type", "favourite",
                        "Billed", "1", "QUANTITY", "0", "LastOrder", ""));
                f.addProperty("QUANTITY", String.valueOf((long) (number(s(f, "QUANTITY")) + number(s(line, "Quantity")))));
                LocalDate last = Store.date(s(f, "LastOrder"));
                LocalDate date = Store.date(s(order, "Order_Date"));
                if (last == null || (date != null && date.isAfter(last))) {
                    f.addProperty("LastOrder", s(order, "Order_Date"));
                    f.addProperty("Order_Id", s(order, "Order_Id"));
                }
            }
        }
        JsonArray out = new JsonArray();
        byVariant.values().forEach(out::add);
        return out;
    }

    /** A row as the app's entity reads it: number columns as numbers, dropped when not numbers. */
    static JsonObject entity(JsonObject row) {
        JsonObject out = row.deepCopy();
        for (String k : NUMBERS) {
            if (out.has(k)) {
                String v = s(out, k);
                try {
                    out.addProperty(k, Double.parseDouble(v));
                    if (k.equals("NoOfProducts") || k.equals("Payment_Id") || k.equals("uid") || k.startsWith("Combo")
                            || k.equals("targetQuantity") || k.equals("orderFavouriteID")) {
                        out.addProperty(k, (long) Double.parseDouble(v));
                    }
                } catch (NumberFormatException e) {
                    out.remove(k);
                }
            }
        }
        return out;
    }

    private static JsonArray listOf(JsonElement v) {
        if (v.isJsonArray()) {
            return v.getAsJsonArray();
        }
        try {
            JsonElement inner = com.google.gson.JsonParser.parseString(v.getAsString());
            return inner.isJsonArray() ? inner.getAsJsonArray() : new JsonArray();
        } catch (Exception e) {
            return new JsonArray();
        }
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
