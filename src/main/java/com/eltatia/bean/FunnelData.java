/*
 * Pairs a CommEvent string with a Totalamount string as a Serializable holder; Totalamount is
 * text, so summing or charting it needs parsing by the caller.
 */
package com.eltatia.bean;

import java.io.Serializable;

public class FunnelData implements Serializable {
    private String CommEvent;
    private String Totalamount;

    public String getCommEvent() {
        return CommEvent;
    }

    public void setCommEvent(String commEvent) {
        CommEvent = commEvent;
    }

    public String getTotalamount() {
        return Totalamount;
    }

    public void setTotalamount(String totalamount) {
        Totalamount = totalamount;
    }
}
