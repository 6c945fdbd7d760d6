/*
 * Finds one client right by id in the list held by SessionUtil, returning that bean, or null when
 * the list is absent or holds no match.
 */
package com.eltatia.utils.CRMUtil;

import android.content.Context;

import com.eltatia.bean.ClientRightsBean;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;

public class CRMClientRights {

    public static ClientRightsBean getClientRight(Context ctx, String right_id){
        ClientRightsBean clientRightsBean = null;
        ArrayList<ClientRightsBean> allClientRights = SessionUtil.getClientRights(ctx);
        if(allClientRights!=null ){
            try {
                for (ClientRightsBean bean : allClientRights) {
                    // Matching ignores case and returns the first hit, so duplicate ids give the
                    // earliest entry. A null Right_Id throws, and the catch ends the search with
                    // null.
                    if (bean.getRight_Id().equalsIgnoreCase(right_id)) {
                        return bean;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return clientRightsBean;
    }
}
