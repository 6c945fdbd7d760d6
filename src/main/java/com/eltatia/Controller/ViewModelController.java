/*
 * Builds CustomDataArrayAdapter instances and attaches them to input widgets, so every list shares
 * one item layout and background drawable. Each static method creates a new adapter and may fill
 * it from a list of strings. It then sets the adapter on the given AutoCompleteTextView or
 * Spinner, replacing any adapter already there, and returns it so the caller can keep changing its
 * items.
 */
package com.eltatia.Controller;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.eltatia.R;
import com.eltatia.adapters.CustomDataArrayAdapter;

import java.util.List;

public class ViewModelController
{
  /**
   * Gives an AutoCompleteTextView an empty adapter whose background is the caller's drawable
   * resource id. Suggestions appear only after items are added to the returned adapter.
   */
  public static ArrayAdapter setUpAutoCompleteText(Context context, AutoCompleteTextView targetAutoCompleteTextView, int targetDrawable)
  {
    CustomDataArrayAdapter customDataArrayAdapter = new CustomDataArrayAdapter(context, R.layout.spinner_item_inflate_white_bg,
        context.getResources().getDrawable(targetDrawable));
    // With a threshold of 1, the dropdown opens as soon as one character is typed.
    targetAutoCompleteTextView.setThreshold(1);
    targetAutoCompleteTextView.setAdapter(customDataArrayAdapter);
    customDataArrayAdapter.notifyDataSetChanged();
    return customDataArrayAdapter;
  }

  /**
   * Gives a Spinner an empty adapter with the shared button background, for callers that add
   * entries later through the returned adapter.
   */
  public static ArrayAdapter setUpAutoCompleteText(Context context, Spinner targetAutoCompleteTextView)
  {
    CustomDataArrayAdapter customDataArrayAdapter = new CustomDataArrayAdapter(context, R.layout.spinner_item_inflate_white_bg,
        context.getResources()
            .getDrawable(R.drawable.button_background));
    targetAutoCompleteTextView.setAdapter(customDataArrayAdapter);
    customDataArrayAdapter.notifyDataSetChanged();
    return customDataArrayAdapter;
  }

  public static ArrayAdapter setUpAutoCompleteText(Context context, Spinner targetAutoCompleteTextView, List<String> targetData)
  {
    CustomDataArrayAdapter customDataArrayAdapter = new CustomDataArrayAdapter(context, R.layout.spinner_item_inflate_white_bg,
        context.getResources()
            .getDrawable(R.drawable.button_background));
    // Items are added before setAdapter so the Spinner already has its entries when it is bound.
    customDataArrayAdapter.addAll(targetData);
    targetAutoCompleteTextView.setAdapter(customDataArrayAdapter);
    customDataArrayAdapter.notifyDataSetChanged();
    return customDataArrayAdapter;
  }

  public static ArrayAdapter setUpAutoCompleteTextProductItem(Context context, Spinner targetAutoCompleteTextView, List<String> targetData)
  {
    CustomDataArrayAdapter customDataArrayAdapter = new CustomDataArrayAdapter(context, R.layout.spinner_item_inflate_white_bg,
        context.getResources().getDrawable(R.drawable.button_background));
    customDataArrayAdapter.addAll(targetData);
    targetAutoCompleteTextView.setAdapter(customDataArrayAdapter);
    customDataArrayAdapter.notifyDataSetChanged();
    return customDataArrayAdapter;
  }

  public static ArrayAdapter setUpAutoCompleteTextSmall(Context context, Spinner targetAutoCompleteTextView, List<String> targetData)
  {
    // Uses the size-12 item layout and passes custom_spinner_client_type_12 as an extra layout
    // argument.
    CustomDataArrayAdapter customDataArrayAdapter = new CustomDataArrayAdapter(context, R.layout.spinner_item_inflate_white_bg_12,
        context.getResources().getDrawable(R.drawable.button_background), R.layout.custom_spinner_client_type_12);
    customDataArrayAdapter.addAll(targetData);
    targetAutoCompleteTextView.setAdapter(customDataArrayAdapter);
    customDataArrayAdapter.notifyDataSetChanged();
    return customDataArrayAdapter;
  }
}
