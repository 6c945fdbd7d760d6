/*
 * Click handler that keeps everything a visit-status confirmation needs and, on click, forwards
 * all of it with the clicked view to TodaysFragment.onVisitStatusConfirm. The two strings are
 * fixed when the listener is built. The check box, text field and dialog are live references, so
 * the fragment method sees their state at click time.
 */
package com.eltatia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eltatia.bean.MyDataBean;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

public final class TodaysFragmentConfirmListener implements View.OnClickListener {
  public final TodaysFragment fragment;
  public final Context context;
  public final CheckBox checkBox;
  public final EditText inputText;
  public final MyDataBean bean;
  public final Dialog dialog;
  public final String visitStatus;
  public final String remarks;
  public final CRMResponseListener listener;

  public TodaysFragmentConfirmListener(TodaysFragment fragment, Context context, CheckBox checkBox, EditText inputText, MyDataBean bean, Dialog dialog, String visitStatus, String remarks, CRMResponseListener listener) {
    this.fragment = fragment;
    this.context = context;
    this.checkBox = checkBox;
    this.inputText = inputText;
    this.bean = bean;
    this.dialog = dialog;
    this.visitStatus = visitStatus;
    this.remarks = remarks;
    this.listener = listener;
  }

  /**
   * Does no work itself; the argument order must match onVisitStatusConfirm, with the clicked view
   * last.
   */
  @Override
  public final void onClick(View view) {
    this.fragment.onVisitStatusConfirm(this.context, this.checkBox, this.inputText, this.bean, this.dialog, this.visitStatus, this.remarks, this.listener, view);
  }
}
