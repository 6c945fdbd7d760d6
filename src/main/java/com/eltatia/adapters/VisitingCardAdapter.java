/*
 * Lists visiting cards and lets the user attach a card image to an order. Only cards of category
 * "PO" show their image. Tapping an image that has a URL opens a yes/no confirmation. Yes posts
 * the card's file id to the file-collection update endpoint, with the order id in the Remarks
 * field and the client id from the supplied Intent. A reply of any kind shows a toast and closes
 * the dialog that was passed in. No reply leaves that dialog open and shows a connection dialog.
 */
package com.eltatia.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.bean.VisitingCardBean;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitingCardAdapter extends RecyclerView.Adapter<VisitingCardAdapter.MyViewHolder> {

    private final List<VisitingCardBean> visitingBeanArrayList;
    /**
     * This is the order the tapped card gets linked to; it is sent as the Remarks field, not as a
     * separate order field.
     */
    private final String orderId;
    CRMAQuery aq;
    Context context;
    /**
     * Its extras must hold "clientId", which is read when the request body is built; the code has
     * no null check on the extras.
     */
    Intent intent;
    /**
     * An outer dialog owned by the caller. It is dismissed only after the server sends a JSON
     * reply.
     */
    Dialog dialog;

    public VisitingCardAdapter(Context context, List<VisitingCardBean> visitingBeanArrayList, String orderId, CRMAQuery aq, Intent intent, Dialog dialog) {
        this.visitingBeanArrayList = visitingBeanArrayList;
        this.orderId = orderId;
        this.aq = aq;
        this.context = context;
        this.intent = intent;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visiting_card_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final VisitingCardBean visitingCardBean = visitingBeanArrayList.get(position);
        final String cardImageUrl = visitingCardBean.getCardImage();

        // Only "PO" cards, in any case, show an image and take taps. Hiding the image for other
        // categories also clears a row recycled from a "PO" card.
        if (visitingCardBean.getCategory().equalsIgnoreCase("PO")) {
            holder.imgVisiting.setVisibility(View.VISIBLE);
            CRMImageUtil.setUpImage(holder.imgVisiting, cardImageUrl, R.mipmap.ic_launcher);
            holder.imgVisiting.setOnClickListener(v -> {
                // Taps on a card whose image URL is empty or null do nothing.
                if (!TextUtils.isEmpty(cardImageUrl)) {
                    final Dialog conf_dialog = new Dialog(context);
                    conf_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    conf_dialog.setContentView(R.layout.dialog_confirmation);
                    conf_dialog.show();

                    TextView txt = (TextView) conf_dialog.findViewById(R.id.txt);
                    txt.setText("Are you sure you want to the image with this order?");

                    (conf_dialog.findViewById(R.id.yes)).setOnClickListener( view -> {
                        linkImageWithOrder(orderId, visitingCardBean.getFileId());
                        conf_dialog.dismiss();
                    });

                    (conf_dialog.findViewById(R.id.no)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            conf_dialog.dismiss();
                        }
                    });
                }
            });
        } else {
            holder.imgVisiting.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return visitingBeanArrayList.size();
    }

    /**
     * Posts a single-file update that ties fileId to orderId. With no connection it shows the
     * no-connection dialog and posts nothing.
     */
    private void linkImageWithOrder(String orderId, String fileId) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "FileUpload/UpdateFileCollection";

            // The dialog is not shown here. aq.progress(progress) passes it to the query, which
            // shows it while the post runs. Making it non-cancelable keeps Back from closing it
            // during the request.
            ProgressDialog progress = new ProgressDialog(context);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject body = new JSONObject();
            JSONObject obj = new JSONObject();
            // The body has the form {"Files":[{SessionId, ClientId, FileID, Remarks: orderId,
            // Category: "PO", Status: ""}]}, with exactly one entry in the array.
            try {
                obj.put("SessionId", SessionUtil.getSessionId(context));
                obj.put("ClientId", intent.getExtras().getString("clientId"));
                obj.put("FileID", fileId);
                obj.put("Remarks", orderId);
                obj.put("Category", "PO");
                obj.put("Status", "");

                JSONArray jsArray = new JSONArray();
                jsArray.put(obj);
                body.put("Files", jsArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.progress(progress).post(url, body, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        try {
                            // Only Status 1 counts as linked, and any other number shows the
                            // failure toast. A missing or non-numeric Status throws into the catch
                            // below, so no toast appears, but the outer dialog is still dismissed.
                            if (json.getInt("Status") == 1) {
                                Toast.makeText(context, "Image successfully linked with this order.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Unable to save image right now.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    } else {
                        // With no reply the dialog stays open. Code -101 gets the slow-connection
                        // dialog and every other code the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        } else {
                            DialogUtil.showNoConnectionDialog(context);
                        }
                    }
                }

            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Holds only the card image view, which is looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgVisiting;

        public MyViewHolder(View view) {
            super(view);
            imgVisiting = view.findViewById(R.id.img_visiting);
        }
    }
}
