/*
 * Lists a category's DynamicFormContent items as form rows inside the bottom sheet opened by
 * RmisCategoryAdapter. Each row shows the display name, red-starred when required, and an edit
 * box, a picture picker with preview, or nothing for the Id field. A watcher attached once per
 * holder finds the bound item through the view's tag and copies typing into it, so values sit on
 * the shared objects when the sheet is submitted.
 */
package com.eltatia.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.RmisChildFormBeanViewHolder;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.interfaces.RecyclerClickListenerForObject;
import com.eltatia.utils.SessionUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RmisProductAdapter extends RecyclerView.Adapter<RmisChildFormBeanViewHolder> {
    private final Activity activity;
    private final ArrayList<DynamicFormContent> list;
    private final RecyclerClickListenerForObject recyclerClickListener;
    public OnDynamicClick onDynamicClick;

    public RmisProductAdapter(Activity activity, ArrayList<DynamicFormContent> list, RecyclerClickListenerForObject recyclerClickListener) {
        this.activity = activity;
        this.list = list;
        this.recyclerClickListener = recyclerClickListener;
    }

    @Override
    public RmisChildFormBeanViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rmis_form, parent, false);

        final RmisChildFormBeanViewHolder holder = new RmisChildFormBeanViewHolder(itemView);

        // Added once here rather than in onBindViewHolder, so rebinding never stacks watchers that
        // would write the same text to several items.
        holder.editext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the tag rather than a captured variable, so the text lands in the item
                // currently bound to this view. setInputType in the first bind changes the text
                // before any item is tagged, and that change is not stored.
                DynamicFormContent customerData = (DynamicFormContent) holder.editext.getTag();
                if (customerData != null)
                    customerData.setTargetValue(s.toString());
            }
        });

        return holder;


    }

    @Override
    public void onBindViewHolder(final RmisChildFormBeanViewHolder holder, final int position) {

        DynamicFormContent dynamicFormContent = list.get(position);

        // Every "*" in the text becomes red markup, so "Price" becomes "Price<font
        // color='#ff0000'>*</font>", which Html.fromHtml renders with a red star.
        if (dynamicFormContent.getIsRequired().equalsIgnoreCase("true")) {
            String text = dynamicFormContent.getDisplayName() + "*";
            String coloredText = text.replace("*", "<font color='#ff0000'>*</font>");
            holder.fieldName.setText(Html.fromHtml(coloredText));
        } else {
            holder.fieldName.setText(dynamicFormContent.getDisplayName());
        }

        // Any length filter set here also applies to the setText below, so a stored value longer
        // than 3 characters shows cut to 3, and the watcher writes that cut value back to the
        // item.
        setInputType(holder.editext, dynamicFormContent.getDbFeild(), dynamicFormContent.getControlType());

        // The tag is set before setText because the watcher added when the holder was created
        // fires on setText and writes to whatever item the tag holds.
        holder.editext.setTag(dynamicFormContent);
        if (dynamicFormContent.getTargetValue() != null)
            holder.editext.setText(dynamicFormContent.getTargetValue());
        // Fields whose db name contains "Picture" are filled only by picking an image, so their
        // edit box is disabled.
        if (dynamicFormContent.getDbFeild().contains("Picture")) {
            holder.editext.setEnabled(false);
            holder.editext.setClickable(false);
        } else {
            holder.editext.setEnabled(true);
            holder.editext.setClickable(true);
        }
        if (dynamicFormContent.getDbFeild().equalsIgnoreCase("Id")) {
            holder.fieldName.setVisibility(View.GONE);
            holder.llCameraLayout.setVisibility(View.GONE);
            holder.llEditLayout.setVisibility(View.GONE);

        } else if (dynamicFormContent.getDbFeild().contains("Picture")) {
            holder.fieldName.setVisibility(View.VISIBLE);
            holder.llCameraLayout.setVisibility(View.VISIBLE);
            holder.llEditLayout.setVisibility(View.GONE);
            // The preview appears only once a picture is set; Picasso resizes it to 256 by 256 and
            // uses the dummy product image as placeholder and on error.
            if (dynamicFormContent.getFileCpPicture() != null)
                holder.file.setVisibility(View.VISIBLE);
            else
                holder.file.setVisibility(View.GONE);

            Picasso.get().load(dynamicFormContent.getFileCpPicture())
                    .resize(256, 256)
                    .error(R.drawable.dummy_product)
                    .placeholder(R.drawable.dummy_product)
                    .into(holder.file);
        } else {
            holder.fieldName.setVisibility(View.VISIBLE);
            holder.llCameraLayout.setVisibility(View.GONE);
            holder.llEditLayout.setVisibility(View.VISIBLE);

        }
        // Receives the preview ImageView, this row's item and this adapter, through the same
        // listener RmisCategoryAdapter was given, so picking happens outside both adapters.
        holder.selectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerClickListener.onClick(holder.file, dynamicFormContent, RmisProductAdapter.this);

            }
        });
        holder.editext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
    }

    /**
     * The six price and quantity fields always get a numeric keyboard: signed decimal when the
     * control type is decimal, whole numbers otherwise, even for a text control. Other fields
     * follow the control type and default to text, e.g. "number" gives digits only.
     */
    private void setInputType(EditText editText, String dbField, String controlType) {

        if (dbField.equalsIgnoreCase("CP_Mrp") || dbField.equalsIgnoreCase("CP_Quantity")
                || dbField.equalsIgnoreCase("CP_Wholesale") || dbField.equalsIgnoreCase("CP_Margin")
                || dbField.equalsIgnoreCase("CP_Sale") || dbField.equalsIgnoreCase("CP_CustomPrice")) {
            if (controlType.equalsIgnoreCase("decimal"))
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            else
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (controlType.equalsIgnoreCase("decimal"))
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        else if (controlType.equalsIgnoreCase("number"))
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        else
            editText.setInputType(InputType.TYPE_CLASS_TEXT);


        // For these three company ids the custom and wholesale price boxes take at most three
        // characters, pairing with the exact-length check on submit; since each position has its
        // own view type, the filter stays with that one field.
        if (SessionUtil.getCompanyId(activity).equalsIgnoreCase("268") || SessionUtil.getCompanyId(activity).equalsIgnoreCase("235")
                || SessionUtil.getCompanyId(activity).equalsIgnoreCase("3")) {
            if (dbField.equalsIgnoreCase("CP_CustomPrice") || dbField.equalsIgnoreCase("CP_Wholesale"))
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Position doubles as id and view type, giving each row its own holder pool, which the
     * once-per-holder watcher and filter setup rely on.
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        return position;
    }


}
