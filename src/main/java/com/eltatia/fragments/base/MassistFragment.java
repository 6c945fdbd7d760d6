/*
 * Base fragment that keeps the latest location and address delivered through onGetLocation for its
 * subclasses. On each resume it refreshes the access token when the stored refresh time passes the
 * 00:45 check. Its response and failure callbacks are empty, so subclasses override them to react.
 */
package com.eltatia.fragments.base;

import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.SessionUtil;

public class MassistFragment extends Fragment implements OnLocationCallBack , CRMResponseListener {
    protected String addressValue="";
    protected Location location;
    protected String geoLocationCity ;
    protected String geoLocationState;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetLocation(Location location, String address) {
        this.location = location;
        this.addressValue = address;
    }



    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs only when a refresh time is stored and isTimeBooleanByNumberAfter
        // returns true for it against 00:45.
        if (CRMStringUtil.isNonEmptyStr(SessionUtil.getAccessRefreshTimeTime(getContext())) && CRMStringUtil.isTimeBooleanByNumberAfter(SessionUtil.getAccessRefreshTimeTime(getContext()),"00:45")){
            CRMAqueryWay.refreshToken(this.getContext());
        }

    }

    @Override
    public void onResponse(Object response, int tag) {

    }

    @Override
    public void onFail(String status, int tag) {

    }
}
