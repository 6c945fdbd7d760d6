/*
 * Renders each file-upload field of a dynamic form as a row with a thumbnail, a remark box, status
 * dots, and download and edit actions. The hosting Activity must implement FileUploadListener,
 * which supplies any image or PDF Uri picked for a field. onBindViewHolder prefers that picked
 * file, then the field's stored file URL, and otherwise shows no file. Thumbnail taps either open
 * a stored file or, for editable fields, are reported to AdapterListener. Remark edits are written
 * back into the DynamicFormContent and reported the same way.
 */
package com.eltatia.adapters;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltatia.R;
import com.eltatia.activities.FullImageActivity;
import com.eltatia.activities.PdfWebViewActivity;
import com.eltatia.adapters.adapterViewHolder.FileCollectionFormBeanViewHolder;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.interfaces.AdapterListener;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter class for file upload type fields of a dynamic form.
 */
public class FileUploadAdapter extends RecyclerView.Adapter<FileCollectionFormBeanViewHolder> {

    private final FileUploadListener fileUploadListener;
    private final Activity activity;
    public OnDynamicClick onDynamicClick;
    private final ArrayList<DynamicFormContent> dynamicFormContentArrayList;
    private final AdapterListener itemSelectedListener;

    public FileUploadAdapter(Activity activity, ArrayList<DynamicFormContent> dynamicFormContentArrayList, AdapterListener itemSelectedListener) {
        this.activity = activity;
        this.dynamicFormContentArrayList = dynamicFormContentArrayList;
        this.itemSelectedListener = itemSelectedListener;
        // The cast requires the Activity to implement FileUploadListener; otherwise construction
        // throws ClassCastException.
        fileUploadListener = (FileUploadAdapter.FileUploadListener) activity;
    }

    @NonNull
    @Override
    public FileCollectionFormBeanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_fileupload, parent, false);
        return new FileCollectionFormBeanViewHolder(photoView);
    }

    @Override
    public void onBindViewHolder(@NonNull final FileCollectionFormBeanViewHolder holder, final int position) {

        final DynamicFormContent dynamicFormContent = dynamicFormContentArrayList.get(position);
        // A field whose isDisable is "True" or "1", in any case, is hidden. Nothing here sets a
        // row back to VISIBLE, but because getItemViewType returns the position, a holder is only
        // rebound for the same position.
        if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getIsDisable()) && (dynamicFormContent.getIsDisable().equalsIgnoreCase("True") || dynamicFormContent.getIsDisable().equalsIgnoreCase("1"))) {
            holder.itemView.setVisibility(View.GONE);
        }
        // getIsRequired() must be non-null. Required fields get a red asterisk through HTML, so
        // "Pan Card" becomes "Pan Card<font color='#ff0000'>*</font>". Any asterisk already in the
        // display name is coloured too, since replace changes every one.
        if (dynamicFormContent.getIsRequired().equalsIgnoreCase("True")) {
            String text = dynamicFormContent.getDisplayName() + "*";
            text = text.replace("*", "<font color='#ff0000'>*</font>");
            holder.fileName.setText(Html.fromHtml(text));
        } else {
            holder.fileName.setText(dynamicFormContent.getDisplayName());
        }
        // The watcher from an earlier bind is kept in the view's tag. It must be removed before
        // the setText below, or that setText would fire it and write this remark into the item it
        // was bound to.
        if (holder.remark.getTag() instanceof TextWatcher) {
            holder.remark.removeTextChangedListener((TextWatcher) holder.remark.getTag());
        }
        holder.remark.setText(dynamicFormContent.getRemark());
        holder.remarkValue.setText(dynamicFormContent.getRemark());
        if (dynamicFormContent.getDisplayName() != null && (dynamicFormContent.getDisplayName().equalsIgnoreCase("Pan Card") || dynamicFormContent.getDisplayName().equalsIgnoreCase("Aadhar Card"))) {
            // Pan Card and Aadhar Card fields ask for the card number in the remark hint; other
            // fields get a plain hint.
            holder.remarkValue.setHint("Remarks */" + dynamicFormContent.getDisplayName() + " Number");
            holder.remark.setHint("Remarks */" + dynamicFormContent.getDisplayName() + " Number");
        } else {
            holder.remarkValue.setHint("Remarks ");
            holder.remark.setHint("Remarks ");
        }
        // By default, the editable remark shows when no remark is stored, and a stored remark
        // switches to the read-only remarkValue. The file branches below can override this.
        holder.remark.setVisibility(View.VISIBLE);
        holder.remarkValue.setVisibility(View.GONE);
        if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getRemark())) {
            holder.remark.setVisibility(View.GONE);
            holder.remarkValue.setVisibility(View.VISIBLE);
        }
        holder.editImage.setVisibility(View.GONE);
        holder.downloadImage.setVisibility(View.GONE);
        // The host returns Uris for this field. A non-null image Uri is loaded with Picasso below,
        // and a non-null PDF Uri shows the PDF icon.
        Uri selectedImagePath = fileUploadListener.getPurchaseQuantity(dynamicFormContent);
        Uri pdfPath = fileUploadListener.getStringPdfPath(dynamicFormContent);
        // A field counts as editable when itemSelectedListener is set and isDisable is empty or
        // "false"; the same test guards the edit, thumbnail and URL-loading branches below.
        // Editable fields start with the generic document icon, while others load the stored URL
        // through Glide.
        if (itemSelectedListener != null && (CRMStringUtil.isEmptyStr(dynamicFormContent.getIsDisable()) || dynamicFormContent.getIsDisable().equalsIgnoreCase("false"))) {
            holder.file.setImageResource(R.drawable.kyc_document_icon);
        } else {
            Glide.with(activity)
                    .load(dynamicFormContent.getFileURL())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.material_upload_off)
                    .error(R.drawable.material_upload_off)
                    .override(512, 512)
                    .fitCenter()
                    .into(holder.file);
        }
        // Thumbnail precedence is: a picked image, then a picked PDF, then the stored URL, else
        // nothing. A picked file brings back the editable remark even when a remark is stored. The
        // image is only scaled down, to fit within 512 by 512.
        if (selectedImagePath != null) {
            Picasso.get()
                    .load(selectedImagePath)
                    .resize(512, 512)
                    .onlyScaleDown()
                    .into(holder.file);
            holder.remark.setVisibility(View.VISIBLE);
            holder.remarkValue.setVisibility(View.GONE);
        } else if (pdfPath != null) {
            holder.file.setImageResource(R.drawable.ic_pdf);
            holder.remark.setVisibility(View.VISIBLE);
            holder.remarkValue.setVisibility(View.GONE);
        } else if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getFileURL())) {
            // A URL ending in .pdf or containing "document%" gets the PDF icon. The Glide clear
            // cancels the load started above, so that load cannot replace the icon when it
            // finishes.
            if (dynamicFormContent.getFileURL().endsWith(".pdf") || dynamicFormContent.getFileURL().contains("document%")) {
                Glide.with(activity).clear(holder.file);
                holder.file.setImageResource(R.drawable.ic_pdf);
            } else {
                // Editable fields fall back to the document icon as placeholder and on error,
                // while read-only ones fall back to the upload-off image. Disk caching is turned
                // off, so the URL is fetched again on each load.
                if (itemSelectedListener != null && (CRMStringUtil.isEmptyStr(dynamicFormContent.getIsDisable()) || dynamicFormContent.getIsDisable().equalsIgnoreCase("false"))) {
                    Glide.with(activity)
                            .load(dynamicFormContent.getFileURL())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.kyc_document_icon)
                            .error(R.drawable.kyc_document_icon)
                            .override(512, 512)
                            .fitCenter()
                            .into(holder.file);
                } else {
                    Glide.with(activity)
                            .load(dynamicFormContent.getFileURL())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.material_upload_off)
                            .error(R.drawable.material_upload_off)
                            .override(512, 512)
                            .fitCenter()
                            .into(holder.file);
                }
            }
        } else {
            // With no picked file and no stored URL, the read-only remarkValue is shown, so the
            // remark cannot be typed.
            holder.remark.setVisibility(View.GONE);
            holder.remarkValue.setVisibility(View.VISIBLE);
        }

        holder.editImage.setOnClickListener(view -> {
            if (itemSelectedListener != null && (CRMStringUtil.isEmptyStr(dynamicFormContent.getIsDisable()) || dynamicFormContent.getIsDisable().equalsIgnoreCase("false"))) {
                itemSelectedListener.onClick(holder.file, position);
            }
        });
        // Download is offered only for URLs starting with "http", which also covers https.
        if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getFileURL()) && dynamicFormContent.getFileURL().startsWith("http")) {
            holder.downloadImage.setVisibility(View.VISIBLE);
        }
        holder.downloadImage.setOnClickListener(view -> {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getFileURL())) {
                // A URL containing "document%" is reported as still uploading and is neither
                // downloaded nor opened; the thumbnail tap below uses the same test.
                if (dynamicFormContent.getFileURL().contains("document%")) {
                    DialogUtil.showInfoDialog(activity, "Document file is still uploading.");
                } else {
                    try {
                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(dynamicFormContent.getFileURL()));
                        request.setMimeType("*/*");
                        request.setDescription("Downloading File...");
                        // The download title is the display name with spaces turned into
                        // underscores, so "Aadhar Card" becomes "Aadhar_Card". A null display name
                        // throws here and ends in the catch below with the failure toast.
                        request.setTitle(dynamicFormContent.getDisplayName().replace(" ", "_"));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The file name saved in public Downloads is guessed from the URL by
                        // URLUtil.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(dynamicFormContent.getFileURL(), "", "*/*"));
                        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        manager.enqueue(request);
                        Toast.makeText(activity, "Downloading File", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Unable to download file", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                CRMAppUtil.showToast(activity, R.string.no_data_available);
            }
        });


        holder.file.setOnClickListener(view -> {
            // getCompanyId() holds the review status here and must be non-null when a URL exists.
            // A stored URL that is not rejected opens a viewer: PdfWebViewActivity for a .pdf
            // ending, FullImageActivity otherwise. With no URL, or with a rejected file, an
            // editable field reports the tap to itemSelectedListener with the thumbnail view and
            // position.
            if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getFileURL()) && !dynamicFormContent.getCompanyId().equalsIgnoreCase("rejected")) {
                if (dynamicFormContent.getFileURL().contains("document%")) {
                    DialogUtil.showInfoDialog(activity, "Document file is still uploading.");
                } else {
                    if (dynamicFormContent.getFileURL().endsWith(".pdf")) {
                        Intent intent = new Intent(activity, PdfWebViewActivity.class);
                        intent.putExtra("url", dynamicFormContent.getFileURL());
                        intent.putExtra("title", "Details");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, FullImageActivity.class);
                        intent.putExtra("imageUrl", dynamicFormContent.getFileURL());
                        activity.startActivity(intent);
                    }
                }
            } else if (itemSelectedListener != null && (CRMStringUtil.isEmptyStr(dynamicFormContent.getIsDisable()) || dynamicFormContent.getIsDisable().equalsIgnoreCase("false"))) {
                itemSelectedListener.onClick(holder.file, position);
            }
        });

        TextWatcher remarkWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String rem = s.toString();
                // Writing back only when the text differs, ignoring case, keeps a setText of the
                // stored remark from re-notifying. itemSelectedListener is notified only when
                // present.
                if (CRMStringUtil.isEmptyStr(dynamicFormContent.getRemark()) || !rem.equalsIgnoreCase(dynamicFormContent.getRemark())) {
                    dynamicFormContent.setRemark(rem);
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onClick(holder.remark, position);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        };
        // The watcher is added after the setText above, so binding the stored remark does not
        // trigger it. It is kept in the tag so the next bind can remove it.
        holder.remark.addTextChangedListener(remarkWatcher);
        holder.remark.setTag(remarkWatcher);


        // The status string is matched ignoring case. A status containing "approved" adds a green
        // dot and hides the edit button, and one containing "rejected" adds a red dot. Neither
        // branch clears a drawable set earlier.
        if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getCompanyId())) {
            if (dynamicFormContent.getCompanyId().toLowerCase().contains("approved")) {
                holder.fileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_dot, 0);
                holder.editImage.setVisibility(View.GONE);
            }
            if (dynamicFormContent.getCompanyId().toLowerCase().contains("rejected")) {
                holder.fileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_dot, 0);
            }
        }
        holder.fileApprovedRemark.setVisibility(View.GONE);
        // When info5 is non-empty, it is shown in green as the approval remark after "Appr.
        // Remarks : ".
        if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getInfo5())) {
            holder.fileApprovedRemark.setVisibility(View.VISIBLE);
            String text = "Appr. Remarks" + " : <font color='#349a07'>" + dynamicFormContent.getInfo5() + "</font>";
            holder.fileApprovedRemark.setText(Html.fromHtml(text));
        }
    }

    @Override
    public int getItemCount() {
        return dynamicFormContentArrayList.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position, and per-row view state is never shared between fields.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }


    public interface FileUploadListener {


        /**
         * Returns the image Uri picked for the given field, or null; it is read once per bind.
         */
        Uri getPurchaseQuantity(DynamicFormContent productBean);

        void removeProduct(DynamicFormContent productBean);

        /**
         * Returns the PDF Uri picked for the given field, or null; its result is used only when
         * there is no image Uri.
         */
        Uri getStringPdfPath(DynamicFormContent dynamicFormContent);
    }


}
