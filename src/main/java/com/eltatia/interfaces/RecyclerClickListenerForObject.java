/*
 * Click callback that passes the clicked view, its DynamicFormContent item and a
 * RmisProductAdapter.
 */
package com.eltatia.interfaces;

import android.view.View;

import com.eltatia.adapters.RmisProductAdapter;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;

public interface RecyclerClickListenerForObject {

    public void onClick(View view, DynamicFormContent entity, RmisProductAdapter adapter);
}
