package com.eltatia.activities;

/**
 * Returns received products of one order (extra order_id): the receiving screen in return mode,
 * whatever is_return says.
 */
public class ReturnReceiveOrderWiseProductListActivity extends ReceiveOrderWiseProductListActivity {

    @Override
    protected boolean isReturn() {
        return true;
    }
}
