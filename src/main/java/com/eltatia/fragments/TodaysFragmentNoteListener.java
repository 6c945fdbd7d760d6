/*
 * Click handler that captures a visit's id, name, date and type, plus the note field, a layout and
 * a response listener, and passes them with the clicked view to TodaysFragment.onVisitStatusNote.
 * The text field is held by reference, so the fragment method sees whatever it contains at click
 * time.
 */
package com.eltatia.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

public final class TodaysFragmentNoteListener implements View.OnClickListener {
  public final TodaysFragment fragment;
  public final String visitId;
  public final String visitName;
  public final String visitDate;
  public final EditText inputText;
  public final String visitType;
  public final LinearLayout layout;
  public final CRMResponseListener listener;

  public TodaysFragmentNoteListener(TodaysFragment fragment, String visitId, String visitName, String visitDate, EditText inputText, String visitType, LinearLayout layout, CRMResponseListener listener) {
    this.fragment = fragment;
    this.visitId = visitId;
    this.visitName = visitName;
    this.visitDate = visitDate;
    this.inputText = inputText;
    this.visitType = visitType;
    this.layout = layout;
    this.listener = listener;
  }

  /**
   * Arguments go in constructor order, with the clicked view added last.
   */
  @Override
  public final void onClick(View view) {
    this.fragment.onVisitStatusNote(this.visitId, this.visitName, this.visitDate, this.inputText, this.visitType, this.layout, this.listener, view);
  }
}
