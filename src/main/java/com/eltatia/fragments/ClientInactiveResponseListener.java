/*
 * Handles the reply to a server request for MyDataFragment. When the reply's Flag is 1, it sets
 * the ScheduleRefresh preference, marks the held MyDataBean InActive, saves the bean and its
 * status through the fragment's generalDao, and reloads the fragment's data. A failed call only
 * shows a toast.
 */
package com.eltatia.fragments;

import android.content.Context;

import com.eltatia.R;
import com.eltatia.bean.MyDataBean;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import org.json.JSONObject;

class ClientInactiveResponseListener implements CRMResponseListener {
    final Context context;
    final MyDataBean myDataBean;
    final MyDataFragment myDataFragment;

    ClientInactiveResponseListener(MyDataFragment myDataFragment, Context context, MyDataBean myDataBean) {
        this.myDataFragment = myDataFragment;
        this.context = context;
        this.myDataBean = myDataBean;
    }

    @Override
    public void onFail(String error, int requestId) {
        CRMAppUtil.showToast(this.context, R.string.some_thing);
    }

    @Override
    public void onResponse(Object responseObject, int requestId) {
        try {
            // If the response is not a JSONObject, the cast throws, the catch below prints the
            // error, and nothing else changes.
            JSONObject jsonObject = (JSONObject) responseObject;
            if (jsonObject.has("Flag") && jsonObject.getInt("Flag") == 1) {
                SharedPrefManager.SetPreferences(this.context, "ScheduleRefresh", "1");
                // With a null bean only the preference is set, and the database and the list stay
                // as they were.
                if (this.myDataBean != null) {
                    this.myDataBean.setClientStatus("InActive");
                    this.myDataFragment.generalDao.updateMyDataBean(this.myDataBean);
                    this.myDataFragment.generalDao.updateClientStatus(this.myDataBean.getClientStatus(), this.myDataBean.getClient_Id(), this.myDataBean.getCustomClientId());
                    this.myDataFragment.loadMyData();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
