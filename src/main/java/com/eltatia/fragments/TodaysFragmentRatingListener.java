/*
 * Click handler for a visit rating: it stores a dialog, the visit id and date, a layout, two image
 * views, status, remarks and a response listener. On click it hands all of them, plus the clicked
 * view, to TodaysFragment.onVisitStatusRating. Status and remarks are fixed at construction, while
 * the dialog and views are references whose current state the fragment method sees.
 */
package com.eltatia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

public final class TodaysFragmentRatingListener implements View.OnClickListener {
  public final TodaysFragment fragment;
  public final Dialog dialog;
  public final String visitId;
  public final String visitDate;
  public final CRMResponseListener listener;
  public final LinearLayout layout;
  public final Context context;
  public final ImageView firstImage;
  public final ImageView secondImage;
  public final String status;
  public final String remarks;

  public TodaysFragmentRatingListener(TodaysFragment fragment, Dialog dialog, String visitId, String visitDate, CRMResponseListener listener, LinearLayout layout, Context context, ImageView firstImage, ImageView secondImage, String status, String remarks) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.visitId = visitId;
    this.visitDate = visitDate;
    this.listener = listener;
    this.layout = layout;
    this.context = context;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.status = status;
    this.remarks = remarks;
  }

  /**
   * Arguments go in constructor order, with the clicked view added last, so both must stay in step
   * with onVisitStatusRating.
   */
  @Override
  public final void onClick(View view) {
    this.fragment.onVisitStatusRating(this.dialog, this.visitId, this.visitDate, this.listener, this.layout, this.context, this.firstImage, this.secondImage, this.status, this.remarks, view);
  }
}
