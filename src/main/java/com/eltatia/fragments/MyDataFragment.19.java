package com.eltatia.fragments;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.eltatia.R;
import com.eltatia.activities.ClientDetailsActivity;
import com.eltatia.activities.ClientMiniUpdateActivity;
import com.eltatia.activities.DMSOrderList;
import com.eltatia.activities.FileUploadActivity;
import com.eltatia.activities.MainActivity;
import com.eltatia.activities.NewProductList;
import com.eltatia.activities.PhysicalFileInformationPddActivity;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.activities.RmisDynamicFormActivity;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.CallLogBean;
import com.eltatia.bean.ClientCountEntity;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.AdapterListener;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMClientDetails;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.List;

import static com.eltatia.utils.CRMUtil.CRMStringUtil.getTextFromView;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.isEmptyStr;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.isNonEmptyStr;

/**
 * The client list screen. Fragment-wide fields such as clientID and clientType hold the row last
 * acted on, and the fragment receives dialog results through OnDialogClick.
 */
public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {
    
    /**
     * These two fields are static, so every MyDataFragment instance shares them, including the
     * downline fragments opened from rows.
     */
    public static View view;
    protected String clientID;
    protected String custumClientId;
    protected String clientName;
    String clientType;
    boolean isCheckInButtonShow;
    GeneralDao generalDao;
    private PropertyTypeBean propertyTypeBeanClient;
    private AdminSetting showClientParentChild;
    /**
     * Any row action that starts a new flow ends this shared action mode first.
     */
    static public ActionMode mActionMode;
    protected TextView distanceFilter;
    protected List<MyDataBean> mydataBeanArrayList;
    String subClientType;
    private String themeColor;

    
    /**
     * Row adapter for the client list. Every bind decides each action button's visibility and
     * click handler from the row's MyDataBean, from the fragment's admin flags and from the
     * company id in the session. Many of these decisions are later overridden by blocks further
     * down, so the order of blocks in onBindViewHolder is part of the behaviour.
     */
    public class MyDataClientDataAdapter extends RecyclerView.Adapter<MyDataClientDataAdapter.MyViewHolder> implements SectionIndexer, Comparable {
        
        protected boolean isBlueBar;
        protected List<MyDataBean> mydataBeanList = new ArrayList<>();
        protected SparseBooleanArray mSelectedItemsIds;
        protected AdapterListener adapterListener;
        
        /**
         * Binds one client row. Every block resets its views first, then applies admin flags,
         * company-specific overrides and the row's own state, in a fixed order.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            MyDataBean myDataBean = mydataBeanList.get(position);
            
            // Holders are kept out of the recycled pool, so the listeners set here, which capture
            // myDataBean and position, are not handed to another row. A rebind of the same holder
            // still happens, which is why each view is reset to GONE or INVISIBLE before its
            // condition is checked.
            holder.setIsRecyclable(false);
            
            String clientName = myDataBean.getClient_Name();
            holder.imgUpDown.setVisibility(View.GONE);
            holder.ll_downline.setVisibility(View.GONE);
            // Client_Type must be non-null here, because equalsIgnoreCase is called on it. The
            // downline arrow exists only for the listed types, and only when a credit limit is
            // present.
            if (isNonEmptyStr(myDataBean.getCredit_Limit())) {
                if (myDataBean.getClient_Type().equalsIgnoreCase("Distributor") || myDataBean.getClient_Type().equalsIgnoreCase("Dealer") || myDataBean.getClient_Type().equalsIgnoreCase("Retailer") || myDataBean.getClient_Type().equalsIgnoreCase("Lead") || myDataBean.getClient_Type().equalsIgnoreCase("Influencer")) {
                    holder.imgUpDown.setVisibility(View.VISIBLE);
                    holder.imgUpDown.setOnClickListener(view -> {
                        // This toggles the downline panel and its arrow. The counts are re-read
                        // from the database on every expansion.
                        holder.ll_downline.setVisibility(holder.ll_downline.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        holder.imgUpDown.setImageResource(holder.ll_downline.getVisibility() == View.VISIBLE ? R.drawable.ic_action_up : R.drawable.ic_action_down);
                        if (holder.ll_downline.getVisibility() == View.VISIBLE) {
                            List<ClientCountEntity> clientCountEntityList = generalDao.getClientCountEntityList(myDataBean.getClient_Id());
                            // Entries are mapped by position: index 0 to the child row, index 1 to
                            // influencer, index 2 to retailer. An empty list or more than three
                            // entries fill nothing.
                            if (clientCountEntityList.size() == 3) {
                                ClientCountEntity clientCountEntity = clientCountEntityList.get(0);
                                holder.child.setText(clientCountEntity.getLabel());
                                holder.child_text.setText(clientCountEntity.getTotal());
                                ClientCountEntity influencerCountEntity = clientCountEntityList.get(1);
                                holder.influencer.setText(influencerCountEntity.getLabel());
                                holder.influencer_text.setText(influencerCountEntity.getTotal());
                                ClientCountEntity retailerCountEntity = clientCountEntityList.get(2);
                                holder.retailer.setText(retailerCountEntity.getLabel());
                                holder.retailer_text.setText(retailerCountEntity.getTotal());
                                holder.ll_child.setVisibility(View.VISIBLE);
                                holder.ll_retailer.setVisibility(View.VISIBLE);
                                holder.ll_influencer.setVisibility(View.VISIBLE);
                            } else if (clientCountEntityList.size() == 2) {
                                ClientCountEntity clientCountEntity = clientCountEntityList.get(0);
                                holder.child.setText(clientCountEntity.getLabel());
                                holder.child_text.setText(clientCountEntity.getTotal());
                                ClientCountEntity influencerCountEntity = clientCountEntityList.get(1);
                                holder.influencer.setText(influencerCountEntity.getLabel());
                                holder.influencer_text.setText(influencerCountEntity.getTotal());
                                holder.ll_child.setVisibility(View.VISIBLE);
                                holder.ll_influencer.setVisibility(View.VISIBLE);
                            } else if (clientCountEntityList.size() == 1) {
                                ClientCountEntity clientCountEntity = clientCountEntityList.get(0);
                                holder.child.setText(clientCountEntity.getLabel());
                                holder.child_text.setText(clientCountEntity.getTotal());
                                holder.ll_child.setVisibility(View.VISIBLE);
                            }
                        }
                        // Each downline row opens a new MyDataFragment filtered to this client's
                        // downline of the tapped label. A "source" or "ReferedClient" label whose
                        // id is non-empty and not "0" lists that client instead, with no type
                        // filter. These listeners are attached on every toggle, whether expanded
                        // or not.
                        holder.ll_child.setOnClickListener(view1 -> {
                            MyDataFragment myDataFragment = new MyDataFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("homeback", "1");
                            bundle.putString("parentId", myDataBean.getClient_Id());
                            bundle.putString("clientTypedownline", getTextFromView(holder.child));
                            if (isNonEmptyStr(myDataBean.getClientSource()) && !myDataBean.getClientSource().equalsIgnoreCase("0") && getTextFromView(holder.child).equalsIgnoreCase("source")) {
                                bundle.putString("parentId", myDataBean.getClientSource());
                                bundle.putString("clientTypedownline", "");
                            } else if (isNonEmptyStr(myDataBean.getReferedclient()) && !myDataBean.getReferedclient().equalsIgnoreCase("0") && getTextFromView(holder.child).equalsIgnoreCase("ReferedClient")) {
                                bundle.putString("parentId", myDataBean.getReferedclient());
                                bundle.putString("clientTypedownline", "");
                            }
                            myDataFragment.setArguments(bundle);
                            setFragment(myDataFragment);
                        });
                        // This is the same downline navigation as the child row, driven by the
                        // influencer label.
                        holder.ll_influencer.setOnClickListener(view1 -> {
                            MyDataFragment myDataFragment = new MyDataFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("homeback", "1");
                            bundle.putString("parentId", myDataBean.getClient_Id());
                            bundle.putString("clientTypedownline", getTextFromView(holder.influencer));
                            if (isNonEmptyStr(myDataBean.getClientSource()) && !myDataBean.getClientSource().equalsIgnoreCase("0") && getTextFromView(holder.influencer).equalsIgnoreCase("source")) {
                                bundle.putString("parentId", myDataBean.getClientSource());
                                bundle.putString("clientTypedownline", "");
                            } else if (isNonEmptyStr(myDataBean.getReferedclient()) && !myDataBean.getReferedclient().equalsIgnoreCase("0") && getTextFromView(holder.influencer).equalsIgnoreCase("ReferedClient")) {
                                bundle.putString("parentId", myDataBean.getReferedclient());
                                bundle.putString("clientTypedownline", "");
                            }
                            myDataFragment.setArguments(bundle);
                            setFragment(myDataFragment);
                        });
                        // This is the same downline navigation as the child row, driven by the
                        // retailer label.
                        holder.ll_retailer.setOnClickListener(view1 -> {
                            MyDataFragment myDataFragment = new MyDataFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("homeback", "1");
                            bundle.putString("parentId", myDataBean.getClient_Id());
                            bundle.putString("clientTypedownline", getTextFromView(holder.retailer));
                            if (isNonEmptyStr(myDataBean.getClientSource()) && !myDataBean.getClientSource().equalsIgnoreCase("0") && getTextFromView(holder.retailer).equalsIgnoreCase("source")) {
                                bundle.putString("parentId", myDataBean.getClientSource());
                                bundle.putString("clientTypedownline", "");
                            } else if (isNonEmptyStr(myDataBean.getReferedclient()) && !myDataBean.getReferedclient().equalsIgnoreCase("0") && getTextFromView(holder.retailer).equalsIgnoreCase("ReferedClient")) {
                                bundle.putString("parentId", myDataBean.getReferedclient());
                                bundle.putString("clientTypedownline", "");
                            }
                            myDataFragment.setArguments(bundle);
                            setFragment(myDataFragment);
                        });
                    });
                }
            }
            holder.nearestClient.setVisibility(View.GONE);
            // The nearest-client icon needs both the sorting flag "1" and an address image flag of
            // "1".
            if (isNonEmptyStr(isnearestClientSortingOnMyData) && isnearestClientSortingOnMyData.equalsIgnoreCase("1")) {
                if (isNonEmptyStr(myDataBean.getAddressImage()) && myDataBean.getAddressImage().equalsIgnoreCase("1")) {
                    holder.nearestClient.setVisibility(View.VISIBLE);
                    holder.nearestClient.setOnClickListener(view -> {
                        // The distance filter preference is cleared before locating, so the search
                        // starts without a previous distance.
                        SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                        performLocation(myDataBean);
                    });
                }
            }
            // Disposition and stage from the last activity appear only for company id "282". For
            // other companies these two views keep whatever visibility the layout gives them.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                String dispositionStatus = generalDao.getStatusClientLastActivity(myDataBean.getClient_Id(), "Disposition");
                holder.dispositionStatus.setVisibility(View.GONE);
                if (isNonEmptyStr(dispositionStatus)) {
                    holder.dispositionStatus.setVisibility(View.VISIBLE);
                    holder.dispositionStatus.setText("Disposition :- " + dispositionStatus);
                }
                String stage = generalDao.getStatusClientLastActivity(myDataBean.getClient_Id(), "Stage");
                holder.stageStatus.setVisibility(View.GONE);
                if (isNonEmptyStr(stage)) {
                    holder.stageStatus.setVisibility(View.VISIBLE);
                    holder.stageStatus.setText("Stage :- " + stage);
                }
            }
            holder.lastOrder.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getLastOrder())) {
                // replaceFirst with an empty regex matches at index 0, so this only prefixes the
                // text. For example, "Order 5" becomes "* Order 5". The result is parsed as HTML,
                // so any tags in the value are rendered.
                String lastOrder = myDataBean.getLastOrder().replaceFirst("", "* ");
                holder.lastOrder.setText(Html.fromHtml(lastOrder));
                if (isNonEmptyStr(myDataBean.getClientLabel())) {
                    if (myDataBean.getClientLabel().equalsIgnoreCase("active")) {
                        holder.lastOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background_green));
                        holder.lastOrder.setTextColor(Color.parseColor("#155724"));
                    } else if (myDataBean.getClientLabel().equalsIgnoreCase("inactive")) {
                        holder.lastOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background_red));
                        holder.lastOrder.setTextColor(Color.parseColor("#721C24"));
                    } else {
                        holder.lastOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background_orange));
                    }
                }
                holder.lastOrder.setVisibility(View.VISIBLE);
            }
            holder.img_add_client.setVisibility(View.GONE);
            // The add-client button needs the counter flag "1" and the flag allowed for this
            // client type. Its click listener is attached even while it is hidden.
            if (isNonEmptyStr(isAddClientFromCounter) && isAddClientFromCounter.equalsIgnoreCase("1") && isFlagAllow(AddClientFromCounter, myDataBean.getClient_Type())) {
                holder.img_add_client.setVisibility(View.VISIBLE);
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                    holder.img_add_client.setText("Add Lead");
                }
            }
            holder.img_add_client.setOnClickListener(view -> {
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                if (isNonEmptyStr(myDataBean.getClient_Id())) {
                    // The clicked row is captured here before the client type loader starts. When
                    // the client id is empty, the field keeps whatever an earlier click left.
                    propertyTypeBeanClient = new PropertyTypeBean();
                    propertyTypeBeanClient.setName(myDataBean.getClient_Name());
                    propertyTypeBeanClient.setGroupName("MyData");
                    propertyTypeBeanClient.setId(myDataBean.getClient_Id());
                    propertyTypeBeanClient.setValue(myDataBean.getClient_Type());
                }
                CRMOfflineDataUtil.loadClientType(context, MyDataFragment.this, true, 1053, false, true, myDataBean.getClient_Type(), "client_type_for_referred");
            });
            
            holder.lastSale.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getLastSale())) {
                // Same prefixing as the last order line: "Sale 3" becomes "* Sale 3" before being
                // rendered as HTML.
                String lastSale = myDataBean.getLastSale().replaceFirst("", "* ");
                holder.lastSale.setText(Html.fromHtml(lastSale));
                holder.lastSale.setVisibility(View.VISIBLE);
            }
            
            holder.beatName.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getBeats())) {
                // Company id "294" shows the beat frequency below instead of the beat name.
                if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    holder.beatName.setVisibility(View.VISIBLE);
                    String BeatText = "Beat Name : " + myDataBean.getBeats();
                    holder.beatName.setText(BeatText);
                }
            }
            
            holder.beatNameSchedule.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getBeatSchedule())) {
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    holder.beatNameSchedule.setVisibility(View.VISIBLE);
                    String BeatText = "Beat frequency : " + myDataBean.getBeatSchedule();
                    holder.beatNameSchedule.setText(BeatText);
                }
            }
            holder.verifiedClient.setVisibility(View.GONE);
            // The warning badge is shown only for unverified contacts. A verified contact gets the
            // verified text and icon, but the view stays GONE. Custom display names replace the
            // default strings when present.
            if (isNonEmptyStr(isClientVerifiedByUser) && isClientVerifiedByUser.equalsIgnoreCase("1")) {
                if (isFlagAllow("ClientVerifiedbyUser", myDataBean.getClient_Type())) {
                    holder.verifiedClient.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                    holder.verifiedClient.setText(R.string.contact_not_verified);
                    if (isNonEmptyStr(clientVerifiedByUserDisplayName))
                        holder.verifiedClient.setText(clientVerifiedByUserDisplayName);
                    holder.verifiedClient.setVisibility(View.VISIBLE);
                    if (isNonEmptyStr(myDataBean.getOTP_Verified()) && myDataBean.getOTP_Verified().equalsIgnoreCase("True")) {
                        holder.verifiedClient.setVisibility(View.GONE);
                        holder.verifiedClient.setText(R.string.contact_verified);
                        if (isNonEmptyStr(clientVerifiedByUserDisplayNavigation))
                            holder.verifiedClient.setText(clientVerifiedByUserDisplayNavigation);
                        holder.verifiedClient.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verified, 0, 0, 0);
                    } else if (isEmptyStr(myDataBean.getOTP_Verified()) || !myDataBean.getOTP_Verified().equalsIgnoreCase("True")) {
                        // The context must be a MainActivity for this cast. The OTP dialog opens
                        // only when sending the OTP returned true.
                        holder.verifiedClient.setOnClickListener(v -> {
                            String generatedOTP = CRMAppUtil.getOTP();
                            boolean sendOtpForSMS = ((MainActivity) context).OTPVerificationAgainstClient(myDataBean, generatedOTP);
                            if (sendOtpForSMS) {
                                DialogUtil.clientVerifyOTP(myDataBean, context, getActivity(), generatedOTP, generalDao, MyDataFragment.this);
                            }
                        });
                    }
                }
            }
            // clientName must be non-null. Whitespace is removed before taking the first letter,
            // so a name of only spaces makes charAt(0) throw, and the catch leaves the previous
            // avatar.
            if (!clientName.equalsIgnoreCase("")) {
                String clientNameString = clientName.replaceAll("\\s+", "");
                try {
                    // This is the default avatar colour. Theme colours "1" to "7" redraw the
                    // avatar below; "0" and unknown themes keep this one.
                    TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), Color.parseColor("#287DB6"));
                    holder.firstLetterimg.setImageDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (myDataBean.getFilter() != null) {
                    // This is a case-insensitive substring match on "starred". A null filter
                    // leaves starLayout as it was.
                    boolean isStarred = myDataBean.getFilter().toLowerCase().contains("Starred".toLowerCase());
                    if (isStarred) {
                        holder.starLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.starLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            try {
                // "YES" and "WITH_ME" both show the shared icon, with different tints. Any other
                // value, or no value, hides it.
                String filterFlag = myDataBean.getFlag();
                if (isNonEmptyStr(filterFlag) && filterFlag.equalsIgnoreCase("YES")) {
                    holder.shared_client.setVisibility(View.VISIBLE);
                    ImageViewCompat.setImageTintList(holder.iv_share_client, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
                } else if (isNonEmptyStr(filterFlag) && filterFlag.equalsIgnoreCase("WITH_ME")) {
                    holder.shared_client.setVisibility(View.VISIBLE);
                    ImageViewCompat.setImageTintList(holder.iv_share_client, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorClear)));
                } else {
                    holder.shared_client.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // For "Lead" rows this also tints the background and icons. The type text set here
                // is overwritten by the client-type badge built further down whenever Client_Type
                // is non-empty.
                if (myDataBean.getClient_Type1() != null && !myDataBean.getClient_Type1().equalsIgnoreCase("")) {
                    if (myDataBean.getClient_Type1().equalsIgnoreCase("Lead")) {
                        if (myDataBean.getClient_Type() != null && !myDataBean.getClient_Type().equalsIgnoreCase("")) {
                            StringBuilder visitTypeText = new StringBuilder();
                            visitTypeText.append(myDataBean.getClient_Type());
                            if (isNonEmptyStr(myDataBean.getContactType())) {
                                visitTypeText.append("-");
                                visitTypeText.append(myDataBean.getContactType());
                            }
                            holder.visitTypeText.setText(visitTypeText.toString());
                            holder.visitTypeText.setVisibility(View.VISIBLE);
                        } else {
                            holder.visitTypeText.setVisibility(View.INVISIBLE);
                        }
                        // getActivity() is null when the fragment is detached. The surrounding
                        // catch then swallows the exception and the theme colouring below is
                        // skipped for this row.
                        holder.innerLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_color));
                        holder.saleCart.setColorFilter(ContextCompat.getColor(context, R.color.rsm_name_bg), android.graphics.PorterDuff.Mode.MULTIPLY);
                        holder.imglocation.setColorFilter(ContextCompat.getColor(context, R.color.rsm_name_bg), android.graphics.PorterDuff.Mode.MULTIPLY);
                        holder.saleHistory.setColorFilter(ContextCompat.getColor(context, R.color.rsm_name_bg), android.graphics.PorterDuff.Mode.MULTIPLY);
                    } else {
                        
                        if (myDataBean.getClient_Type() != null && !myDataBean.getClient_Type().equalsIgnoreCase("")) {
                            StringBuilder visitTypeText = new StringBuilder();
                            visitTypeText.append(myDataBean.getClient_Type());
                            if (isNonEmptyStr(myDataBean.getContactType())) {
                                visitTypeText.append("-");
                                visitTypeText.append(myDataBean.getContactType());
                            }
                            holder.visitTypeText.setText(visitTypeText.toString());
                            holder.visitTypeText.setVisibility(View.VISIBLE);
                        } else {
                            holder.visitTypeText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                
                // Themes "2" and "3" use the same colours. Themes "5" to "7" take the avatar
                // colour from resources rather than a literal.
                if (themeColor != null) {
                    if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                        
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.rsm_header));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.rsm_header));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), Color.parseColor("#8805A8"));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.ba_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.ba_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), Color.parseColor("#E73687"));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.ba_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.ba_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), Color.parseColor("#E73687"));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.brown_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.brown_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), Color.parseColor("#92350A"));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.indo_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.indo_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), context.getResources().getColor(R.color.indo_name_bg));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.fnp_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.fnp_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), context.getResources().getColor(R.color.fnp_name_bg));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.red_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.red_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), context.getResources().getColor(R.color.red_name_bg));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                    }
                } else {
                    holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                    holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // CheckIn "1" means the client is checked in and the toggle offers check-out. "2" and
            // any other value offer check-in with different backgrounds. An empty or null value
            // leaves the toggle text as the layout had it.
            if (isNonEmptyStr(myDataBean.getCheckIn())) {
                if (myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                    holder.visitCheckInText.setText(R.string.visit_check_out);
                    holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_toggle_on, 0);
                    holder.relativeLayoutBackground.setBackgroundColor(Color.parseColor("#EDFFF1"));
                    
                    // Client is currently checked in
                    
                } else if (myDataBean.getCheckIn().equalsIgnoreCase("2")) {
                    holder.visitCheckInText.setText(R.string.visit_check_in);
                    holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off, 0);
                    holder.relativeLayoutBackground.setBackgroundColor(Color.parseColor("#E9F4FF"));
                    
                    // No order taken today: highlight the client in pink
                    if (isOrderColorOnClientLayout) {
                        // The row turns pink unless the last-order text contains "today", compared
                        // case-insensitively.
                        if (!isNonEmptyStr(myDataBean.getLastOrder()) || !myDataBean.getLastOrder().toLowerCase().contains("today")) {
                            holder.relativeLayoutBackground.setBackgroundColor(Color.parseColor("#FBE2E6"));
                            holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_toggle_on_pink, 0);
                        }
                    }
                } else {
                    holder.visitCheckInText.setText(R.string.visit_check_in);
                    holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off, 0);
                    holder.relativeLayoutBackground.setBackgroundColor(context.getResources().getColor(R.color.unselected_list));
                }
            }
            
            holder.clientStageLastActivity.setVisibility(View.GONE);
            holder.clientStageLastActivityTitle.setVisibility(View.GONE);
            // Titles and values are built in parallel so that line n of the title matches line n
            // of the value. With both fields present the title is "Disposition - \nStage - " and
            // the value is "<disposition>\n<stage>". With neither present both views stay GONE.
            StringBuilder builder = new StringBuilder();
            StringBuilder builderTitle = new StringBuilder();
            
            if (isNonEmptyStr(myDataBean.getDispositionStatus())) {
                builderTitle.append("Disposition");
                builderTitle.append(" - ");
                builder.append(myDataBean.getDispositionStatus());
            }
            if (isNonEmptyStr(myDataBean.getDispositionStageStatus())) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                if (builderTitle.length() > 0) {
                    builderTitle.append("\n");
                }
                builderTitle.append("Stage");
                builderTitle.append(" - ");
                builder.append(myDataBean.getDispositionStageStatus());
            }
            
            if (builder.length() > 0) {
                holder.clientStageLastActivity.setVisibility(View.VISIBLE);
                holder.clientStageLastActivityTitle.setVisibility(View.VISIBLE);
                holder.clientStageLastActivity.setText(builder.toString());
                holder.clientStageLastActivityTitle.setText(builderTitle.toString());
            }
            
            // This has to stay after every other background and avatar assignment above, because
            // it overwrites them. A selected row shows the plain circle drawable instead of the
            // initial letter. mSelectedItemsIds is keyed by adapter position.
            if (mSelectedItemsIds != null && mSelectedItemsIds.get(position)) {
                holder.linear_backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.light_blue_alice));
                holder.relativeLayoutBackground.setBackgroundColor(context.getResources().getColor(R.color.light_blue_alice));
                holder.firstLetterimg.setImageDrawable(context.getResources().getDrawable(R.drawable.circle));
            }
            
            if (distanceFilter != null && distanceFilter.getVisibility() == View.VISIBLE) {
                holder.client_distance.setVisibility(View.VISIBLE);
                // A distance of "99999999", or coordinates of "0.0,0.0", are shown as not
                // available. The line appears only while the distance filter view is visible.
                if (isNonEmptyStr(myDataBean.getDistance()) && !myDataBean.getDistance().equalsIgnoreCase("99999999")) {
                    if (isNonEmptyStr(myDataBean.getCoord()) && !myDataBean.getCoord().equalsIgnoreCase("0.0,0.0")) {
                        holder.client_distance.setText("Distance:- " + CRMStringUtil.getValue(myDataBean.getDistance()) + " km");
                    } else {
                        holder.client_distance.setText("Distance:- Not Available");
                    }
                } else {
                    holder.client_distance.setText("Distance:- Not Available");
                }
            }
            if (isNonEmptyStr(myDataBean.getClient_Name())) {
                holder.clientName.setText(myDataBean.getClient_Name());
            }
            
            holder.clientNameId.setVisibility(View.INVISIBLE);
            // The id is shown only when the admin flag is on, the id is not "0", and it has fewer
            // than 10 characters.
            if (isNonEmptyStr(myDataBean.getClient_Id()) && isClientValueId && !myDataBean.getClient_Id().equalsIgnoreCase("0") && myDataBean.getClient_Id().length() < 10) {
                holder.clientNameId.setVisibility(View.VISIBLE);
                String clientValueId = "Client ID : " + myDataBean.getClient_Id();
                holder.clientNameId.setText(clientValueId);
            }
            holder.client_mobile.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getPhone1()) && isClientMobileShow) {
                holder.client_mobile.setVisibility(View.VISIBLE);
                String clientPhone = "Contact No. : " + myDataBean.getPhone1();
                holder.client_mobile.setText(clientPhone);
            }
            
            holder.clientCodeValue.setVisibility(View.GONE);
            holder.stateCity.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getFunction()) && clientCodeValue != null) {
                holder.clientCodeValue.setVisibility(View.VISIBLE);
                String clientCodeValue;
                if (isNonEmptyStr(MyDataFragment.this.clientCodeValue.getDisplayName())) {
                    clientCodeValue = MyDataFragment.this.clientCodeValue.getDisplayName() + " : ";
                } else {
                    clientCodeValue = "Client Code : ";
                }
                if (isNonEmptyStr(myDataBean.getFunction())) {
                    // The label already ends in " : ", so display name "Code" and function "A12"
                    // give "Code :  A12" with two spaces. Without a display name the prefix is
                    // "Client Code : ".
                    clientCodeValue = clientCodeValue + " " + myDataBean.getFunction();
                }
                if (isNonEmptyStr(MyDataFragment.this.clientCodeValue.getDisplayOrder()) && MyDataFragment.this.clientCodeValue.getDisplayOrder().equalsIgnoreCase("1")) {
                    // This joins city and state with a dash. City "X" and state "Y" give "X-Y". A
                    // state alone gives "-Y", and with neither the line stays hidden.
                    String city = "";
                    if (isNonEmptyStr(myDataBean.getCity())) {
                        city = myDataBean.getCity();
                    }
                    if (isNonEmptyStr(myDataBean.getState())) {
                        city = city + "-" + myDataBean.getState();
                    }
                    if (isNonEmptyStr(city)) {
                        holder.stateCity.setText(city);
                        holder.stateCity.setVisibility(View.VISIBLE);
                    }
                }
                holder.clientCodeValue.setText(clientCodeValue);
            }
            
            if (myDataBean.getAddress() != null && !myDataBean.getAddress().equalsIgnoreCase("")) {
                holder.clientAddress.setVisibility(View.VISIBLE);
                holder.clientAddress.setText(myDataBean.getAddress());
                Log.d("TAG4", "onBindViewHolder: " + myDataBean.getAddress());
            } else {
                holder.clientAddress.setVisibility(View.INVISIBLE);
            }
            // Company id "294" hides the address even when one is present, after the branch above
            // has set it.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                holder.clientAddress.setVisibility(View.GONE);
                Log.d("TAG4", "onBindViewHolder: 294" + myDataBean.getAddress());
            }
            
            
            // Both branches render the history as HTML. An empty history keeps the view visible
            // with blank text.
            if (myDataBean.getHistory() != null && !myDataBean.getHistory().equalsIgnoreCase("")) {
                holder.activityDateTime.setVisibility(View.VISIBLE);
                holder.activityDateTime.setText(myDataBean.getHistory());
                if (!TextUtils.isEmpty(myDataBean.getHistory())) {
                    holder.activityDateTime.setText(Html.fromHtml(myDataBean.getHistory()));
                } else {
                    holder.activityDateTime.setText(Html.fromHtml(myDataBean.getHistory()));
                }
            } else {
                holder.activityDateTime.setText("");
                holder.activityDateTime.setVisibility(View.VISIBLE);
            }
            
            holder.clientTypeView.setVisibility(View.INVISIBLE);
            if (isNonEmptyStr(myDataBean.getClient_Type())) {
                StringBuilder visitTypeText = new StringBuilder();
                // For company id "294" the stage is appended even when empty; a null stage appends
                // the text "null". Other companies add a yellow stage chip only when present.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    visitTypeText.append(myDataBean.getClientStage());
                    visitTypeText.append("  |  ");
                } else {
                    if (isNonEmptyStr(myDataBean.getClientStage())) {
                        // The chips are joined with "  |  " and end with the client type. For
                        // example, stage "Hot", category "A" and type "Dealer" render as "Hot  |
                        // A  |  Dealer".
                        String clientStage = "<font color='#FFFF00'><b>" + myDataBean.getClientStage() + "</b></font>";
                        visitTypeText.append(clientStage);
                        visitTypeText.append("  |  ");
                    }
                }
                if (isNonEmptyStr(myDataBean.getContactCategory())) {
                    String contactCategory = "<font color='#FFD580'><b>" + myDataBean.getContactCategory() + "</b></font>";
                    visitTypeText.append(contactCategory);
                    visitTypeText.append("  |  ");
                }
                if (isNonEmptyStr(myDataBean.getClientDivision())) {
                    String clientDivision = "<font color='#90EE90'><b>" + myDataBean.getClientDivision() + "</b></font>";
                    visitTypeText.append(clientDivision);
                    visitTypeText.append("  |  ");
                }
                visitTypeText.append(myDataBean.getClient_Type());
                if (isNonEmptyStr(myDataBean.getContactType())) {
                    visitTypeText.append("-");
                    visitTypeText.append(myDataBean.getContactType());
                }
                holder.visitTypeText.setText(Html.fromHtml(visitTypeText.toString()));
                holder.visitTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_discount_24, 0, 0, 0);
                holder.clientTypeView.setVisibility(View.VISIBLE);
            }
            
            holder.visitCheckInText.setVisibility(View.INVISIBLE);
            holder.linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bottom_grey_address));
            // The toggle and green border appear only when check-in is enabled and the address
            // image flag is set to something other than "" or "0". The beat-wise and inactive
            // blocks below can change this again.
            if (isCheckInButtonShow && myDataBean.getAddressImage() != null && !myDataBean.getAddressImage().equalsIgnoreCase("") && !myDataBean.getAddressImage().equalsIgnoreCase("0")) {
                holder.visitCheckInText.setVisibility(View.VISIBLE);
                holder.linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bottom_green_address));
            }
            
            holder.doorToDoorSale.setVisibility(View.GONE);
            if (isNonEmptyStr(isVisibleDoorToDoorSale) && isVisibleDoorToDoorSale.equalsIgnoreCase("1")) {
                if (isFlagAllow("door_to_door_sale", myDataBean.getClient_Type())) {
                    holder.doorToDoorSale.setVisibility(View.VISIBLE);
                }
            }
            holder.parent_child.setVisibility(View.GONE);
            if (showClientParentChild != null) {
                // A parent id of "0" is shown as "Parent" only when a client count entry exists
                // for it. Any other non-empty parent id is shown as "Child".
                if (isNonEmptyStr(myDataBean.getParent_Id()) && myDataBean.getParent_Id().equalsIgnoreCase("0")) {
                    if (generalDao.getClientCountEntity(myDataBean.getClient_Id()) != null) {
                        holder.parent_child.setText("Parent");
                        holder.parent_child.setVisibility(View.VISIBLE);
                    }
                } else if (isNonEmptyStr(myDataBean.getParent_Id()) && !myDataBean.getParent_Id().equalsIgnoreCase("0")) {
                    holder.parent_child.setText("Child");
                    holder.parent_child.setVisibility(View.VISIBLE);
                }
            }
            holder.doorToDoorSale.setOnClickListener(view -> {
                // A door-to-door sale needs the counter's client source. Without one, only a toast
                // is shown.
                ClientEntity client = generalDao.getClientEntityDoorToDoorSaleSourceCounter(myDataBean.getClient_Id(), myDataBean.getCustomClientId());
                if (client != null && isNonEmptyStr(client.getClientSource())) {
                    Intent oredr = new Intent(context, NewProductList.class);
                    oredr.putExtra("fromHomePage", false);
                    oredr.putExtra("fromMyData", true);
                    oredr.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                    oredr.putExtra("clientIdSource", client.getClientId());
                    oredr.putExtra("client_type_source", client.getClientType());
                    oredr.putExtra("clientId", myDataBean.getClient_Id());
                    oredr.putExtra("sale_date", "");
                    context.startActivity(oredr);
                } else {
                    CRMAppUtil.showToast(context, R.string.no_source_available);
                }
                
            });
            holder.mbq.setVisibility(View.GONE);
            if (isNonEmptyStr(isVisibleMBQ) && isVisibleMBQ.equalsIgnoreCase("1")) {
                if (isFlagAllow("MBQ_suggest_order", myDataBean.getClient_Type())) {
                    holder.mbq.setVisibility(View.VISIBLE);
                }
            }
            
            holder.mbq.setOnClickListener(view -> {
                openMBQDetails(myDataBean);
                
            });
            
            
            holder.clientTagToEmployee.setVisibility(View.GONE);
            // This per-type admin setting is queried on every bind. Its presence alone shows the
            // button.
            AdminSetting clientTagToEmployee = generalDao.getAdminSettingFlagClintTypeWise("ClientTagToEmployee", myDataBean.getClient_Type());
            if (clientTagToEmployee != null) {
                holder.clientTagToEmployee.setVisibility(View.VISIBLE);
                holder.clientTagToEmployee.setOnClickListener(view -> {
                    if (isNonEmptyStr(clientTagToEmployee.getNavigateURL())) {
                        // This template uses @Emp_Id, while the other web links in this adapter
                        // use @EmpId.
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientTagToEmployee.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@Emp_Id", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), clientTagToEmployee.getDisplayName());
                    }
                });
            }
            
            
            holder.visitCheckInText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check-in is allowed when fieldActivityAllowCheckIn is set to something other
                    // than "0", or when no check-in dynamic form event is pending. Otherwise the
                    // user must finish that activity first.
                    if ((!isEmptyStr(fieldActivityAllowCheckIn) && !fieldActivityAllowCheckIn.equalsIgnoreCase("0")) || generalDao.countCheckInFieldActivityDynamicFormEvent() <= 0) {
                        
                        if (editClientOnMyData != null && isFlagAllow("EditClientOnMyData", myDataBean.getClient_Type()) && isNonEmptyStr(editClientOnMyData.getDisplayOrder()) && editClientOnMyData.getDisplayOrder().equalsIgnoreCase("1")) {
                            if (DialogUtil.checkInternetConnection(context)) {
                                // The edit-first rule applies only with display order "1" and a
                                // connection. When isRequireToUpdateFromCurrent returns false, the
                                // mini update screen opens with from="1" and the check-in stops
                                // there.
                                if (!CRMClientDetails.isRequireToUpdateFromCurrent(context, generalDao, myDataBean)) {
                                    CRMAppUtil.showToast(context, "Update your Client Details First.");
                                    Intent intent = new Intent(context, ClientMiniUpdateActivity.class);
                                    intent.putExtra("clientId", myDataBean.getClient_Id());
                                    intent.putExtra("phone", myDataBean.getPhone1());
                                    intent.putExtra("email", myDataBean.getEmail_Address());
                                    intent.putExtra("name", myDataBean.getClient_Name());
                                    intent.putExtra("ClientType", myDataBean.getClient_Type());
                                    intent.putExtra("clientTypeOne", myDataBean.getClient_Type1());
                                    intent.putExtra("customClientId", myDataBean.getCustomClientId());
                                    intent.putExtra("from", "1");
                                    context.startActivity(intent);
                                    return;
                                }
                            }
                        }
                        
                        if (isNonEmptyStr(isClientVerifiedByUser) && isClientVerifiedByUser.equalsIgnoreCase("1")) {
                            if (isFlagAllow("ClientVerifiedbyUser", myDataBean.getClient_Type())) {
                                if ((isEmptyStr(myDataBean.getOTP_Verified()) || !myDataBean.getOTP_Verified().equalsIgnoreCase("True"))) {
                                    // Display order "2" or "3" blocks check-in for unverified
                                    // contacts. The cart gate uses "1" or "3", so "3" blocks both.
                                    if (isNonEmptyStr(isClientVerifiedByUserDisplayOrder) && (isClientVerifiedByUserDisplayOrder.equalsIgnoreCase("2") || isClientVerifiedByUserDisplayOrder.equalsIgnoreCase("3"))) {
                                        CRMAppUtil.showToast(context, "Please Verify Your Client Contact.");
                                        return;
                                    }
                                }
                            }
                        }
                        
                        synchronized (this) {
                            // This checks the fragment's list, not the adapter's. If that list is
                            // empty, the tap does nothing.
                            if (mydataBeanArrayList.size() > 0) {
                                // The toggle is disabled for 500 ms to swallow double taps. The
                                // Handler posts to the looper of the thread handling the click.
                                holder.visitCheckInText.setEnabled(false);
                                new Handler().postDelayed(() -> holder.visitCheckInText.setEnabled(true), 500);
                                
                                // This only blocks checking in. A row already checked in ("1") can
                                // still check out while working hours are off.
                                if (isCheckInCheckOutEnableWhenWorkingHoursOn && !SessionUtil.getWorkingHoursStatus(context) && (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) && isWorkingHoursEnable) {
                                    CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                                } else if (!isBlueBar) {
                                    checkCurrentLocationByGlobalSearch(holder, v, position, isNonEmptyStr(isCheckInCheckOutMapVisible) && isCheckInCheckOutMapVisible.equalsIgnoreCase("1") && isFlagAllow("check_in_check_out_map_visible", myDataBean.getClient_Type()));
                                } else {
                                    checkCurrentLocation(holder, v, position, isNonEmptyStr(isCheckInCheckOutMapVisible) && isCheckInCheckOutMapVisible.equalsIgnoreCase("1") && isFlagAllow("check_in_check_out_map_visible", myDataBean.getClient_Type()));
                                }
                            }
                        }
                    } else {
                        CRMAppUtil.showToast(context, "Complete your Activity First.");
                    }
                    
                }
            });
            
            // isVisiblePopup must be non-null here, because equalsIgnoreCase is called on it
            // directly.
            if (isVisiblePopup.equalsIgnoreCase("1")) {
                if (isFlagAllow("ActivityPopUp", myDataBean.getClient_Type())) {
                    holder.imgActivity.setVisibility(View.VISIBLE);
                    holder.imgActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isEmptyStr(myDataBean.getClientStatus()) || !myDataBean.getClientStatus().equalsIgnoreCase("InActive")) {
                                // The clicked client is copied onto the fragment fields before the
                                // popup opens, so handling in this fragment sees this row rather
                                // than the last one bound.
                                clientType = myDataBean.getClient_Type();
                                clientID = myDataBean.getClient_Id();
                                custumClientId = myDataBean.getCustomClientId();
                                clientTypeOne = myDataBean.getClient_Type1();
                                MyDataFragment.this.clientName = myDataBean.getClient_Name();
                                subClientType = myDataBean.getContactType();
                                
                                showPopupVisitStatus(myDataBean.getClient_Id(), myDataBean.getClient_Type1(), myDataBean.getClient_Name(), context, isActivityDirectOpen, "Direct", 0, new CallLogBean(), isCancelable, themeColor, "ActivityForm");
                            } else {
                                CRMAppUtil.showToast(context, "Client Inactive..!!");
                            }
                        }
                        
                        
                    });
                    
                } else {
                    holder.imgActivity.setVisibility(View.GONE);
                    
                }
            } else {
                holder.imgActivity.setVisibility(View.GONE);
                
            }
            holder.saleHistory.setOnClickListener(view -> {
                Intent intent = new Intent(context, PreviousNewOrdersActivity.class);
                intent.putExtra("perform_back", true);
                intent.putExtra("clientId", myDataBean.getClient_Id());
                intent.putExtra("clientName", myDataBean.getClient_Name());
                intent.putExtra("ClientType", myDataBean.getClient_Type());
                intent.putExtra("orderType", OrderTypeEnum.valueOf("SALE").ordinal());
                startActivity(intent);
            });
            
            holder.editClientDetails.setVisibility(View.GONE);
            
            // The edit button appears only when the client is not checked in, the display order is
            // "0", and a connection exists at bind time. Connectivity is not rechecked on click.
            if (editClientOnMyData != null && isFlagAllow("EditClientOnMyData", myDataBean.getClient_Type()) && (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1"))) {
                if (isNonEmptyStr(editClientOnMyData.getDisplayOrder()) && editClientOnMyData.getDisplayOrder().equalsIgnoreCase("0")) {
                    if (DialogUtil.checkInternetConnection(context)) {
                        holder.editClientDetails.setVisibility(View.VISIBLE);
                        holder.editClientDetails.setOnClickListener(view -> {
                            if (isEmptyStr(myDataBean.getClientStatus()) || !myDataBean.getClientStatus().equalsIgnoreCase("InActive")) {
                                Intent intent = new Intent(context, ClientMiniUpdateActivity.class);
                                intent.putExtra("clientId", myDataBean.getClient_Id());
                                intent.putExtra("phone", myDataBean.getPhone1());
                                intent.putExtra("email", myDataBean.getEmail_Address());
                                intent.putExtra("name", myDataBean.getClient_Name());
                                intent.putExtra("ClientType", myDataBean.getClient_Type());
                                intent.putExtra("clientTypeOne", myDataBean.getClient_Type1());
                                intent.putExtra("customClientId", myDataBean.getCustomClientId());
                                context.startActivity(intent);
                            } else {
                                CRMAppUtil.showToast(context, "Client Inactive..!!");
                            }
                            
                        });
                    }
                }
            }
            
            holder.viewDetails.setVisibility(View.GONE);
            if (isNonEmptyStr(clientDetailsShowVisible) && clientDetailsShowVisible.equalsIgnoreCase("1")) {
                if (isFlagAllow("client_details_show", myDataBean.getClient_Type())) {
                    holder.viewDetails.setVisibility(View.VISIBLE);
                    holder.viewDetails.setOnClickListener(view -> {
                        if (DialogUtil.checkInternetConnection(context)) {
                            Intent intent = new Intent(context, ClientDetailsActivity.class);
                            intent.putExtra("client_id", myDataBean.getClient_Id());
                            intent.putExtra("client", myDataBean);
                            context.startActivity(intent);
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                        }
                    });
                }
                
            }
            // This is reset after its click listener is set. It is shown either by the SalesReport
            // flag or by the door-to-door flag on the parent type.
            holder.saleHistory.setVisibility(View.GONE);
            
            if (isSale) {
                if (isFlagAllow("SalesReport", myDataBean.getClient_Type())) {
                    holder.saleHistory.setVisibility(View.VISIBLE);
                }
            }
            
            if (isNonEmptyStr(isVisibleDoorToDoorSale) && isVisibleDoorToDoorSale.equalsIgnoreCase("1")) {
                if (isParentFlagAllow("door_to_door_sale", myDataBean.getClient_Type(), generalDao)) {
                    holder.saleHistory.setVisibility(View.VISIBLE);
                }
            }
            
            holder.imgMoney.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_black, 0, 0, 0);
            
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                holder.imgMoney.setText(R.string.delivery);
                holder.imgMoney.setBackgroundResource(R.drawable.background_with_gradient_pink);
            }
            
            
            // The purchase flag shows both the money and cart buttons. When order verification
            // applies, both need a non-empty address image flag other than "0". The previous-order
            // flag below can show the money button alone.
            holder.imgMoney.setVisibility(View.GONE);
            holder.imgCart.setVisibility(View.GONE);
            
            if (isPurchase) {
                if (isFlagAllow("purchasereport", myDataBean.getClient_Type())) {
                    if (isVerificationRequired && isFlagAllow("client_verification_required_for_order", myDataBean.getClient_Type())) {
                        if (isNonEmptyStr(myDataBean.getAddressImage()) && !myDataBean.getAddressImage().equalsIgnoreCase("0")) {
                            holder.imgMoney.setVisibility(View.VISIBLE);
                            holder.imgCart.setVisibility(View.VISIBLE);
                        } else {
                            holder.imgMoney.setVisibility(View.GONE);
                            holder.imgCart.setVisibility(View.GONE);
                        }
                    } else {
                        holder.imgMoney.setVisibility(View.VISIBLE);
                        holder.imgCart.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (isPreviousOrder) {
                if (isFlagAllow("previousOrderVisibleOnClient", myDataBean.getClient_Type())) {
                    if (isVerificationRequired && isFlagAllow("client_verification_required_for_order", myDataBean.getClient_Type())) {
                        if (isNonEmptyStr(myDataBean.getAddressImage()) && !myDataBean.getAddressImage().equalsIgnoreCase("0")) {
                            holder.imgMoney.setVisibility(View.VISIBLE);
                        } else {
                            holder.imgMoney.setVisibility(View.GONE);
                        }
                    } else {
                        holder.imgMoney.setVisibility(View.VISIBLE);
                    }
                }
            }
            holder.imgMoney.setOnClickListener(view -> {
                Intent intent;
                // Company id "183" lists orders in DMSOrderList. All other companies use
                // PreviousNewOrdersActivity with the same extras.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183")) {
                    intent = new Intent(context, DMSOrderList.class);
                } else {
                    intent = new Intent(context, PreviousNewOrdersActivity.class);
                }
                intent.putExtra("perform_back", true);
                intent.putExtra("clientId", myDataBean.getClient_Id());
                intent.putExtra("clientName", myDataBean.getClient_Name());
                intent.putExtra("ClientType", myDataBean.getClient_Type());
                startActivity(intent);
            });
            
            holder.imgCart.setOnClickListener(view -> {
                // These order gates run in this sequence, and the first one that fails shows its
                // toast and returns: visited-only, KYC and outstanding, OTP verification,
                // online-only. Then the parent shipping path is tried, then either the direct
                // product list or the order dialog.
                if (isOrderOnlyVisitedClient && isFlagAllow("take_order_only_visited_client", myDataBean.getClient_Type())) {
                    if (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                        CRMAppUtil.showToast(context, R.string.visit_client_fist);
                        return;
                    }
                }
                if (isKYCMandateonClientList && isFlagAllow("KYCMandateonClientList", myDataBean.getClient_Type())) {
                    if (isEmptyStr(myDataBean.getKYC_Status()) || myDataBean.getKYC_Status().equalsIgnoreCase("0")) {
                        // A client without KYC is handled by display order. "1" opens the upload
                        // screen silently, "2" opens it with the description as a toast, and any
                        // other value only shows the toast. homeMenuBeanForKYC must be non-null
                        // whenever the KYC flag is on.
                        if (homeMenuBeanForKYC.getDisplayOrder().equalsIgnoreCase("1")) {
                            Intent intent = new Intent(context, FileUploadActivity.class);
                            intent.putExtra("clientId", myDataBean.getClient_Id());
                            intent.putExtra("clientName", myDataBean.getClient_Name());
                            intent.putExtra("ClientType", myDataBean.getClient_Type());
                            intent.putExtra("ClientTypeOne", myDataBean.getClient_Type1());
                            startActivity(intent);
                            return;
                        } else if (homeMenuBeanForKYC.getDisplayOrder().equalsIgnoreCase("2")) {
                            Intent intent = new Intent(context, FileUploadActivity.class);
                            intent.putExtra("clientId", myDataBean.getClient_Id());
                            intent.putExtra("clientName", myDataBean.getClient_Name());
                            intent.putExtra("ClientType", myDataBean.getClient_Type());
                            intent.putExtra("ClientTypeOne", myDataBean.getClient_Type1());
                            CRMAppUtil.showToast(context, homeMenuBeanForKYC.getDescription());
                            startActivity(intent);
                            return;
                        } else {
                            CRMAppUtil.showToast(context, homeMenuBeanForKYC.getDescription());
                            return;
                        }
                    } else {
                        int clientOutstanding = generalDao.getGeneralCollectionList(myDataBean.getClient_Id());
                        if (isNonEmptyStr(homeMenuBeanForKYC.getNavigateURL())) {
                            // NavigateURL holds a number that is compared with the client's
                            // outstanding from getGeneralCollectionList. With "5000" and an
                            // outstanding of 3000 the order is blocked with the description as the
                            // toast. A non-numeric value throws NumberFormatException.
                            if (clientOutstanding < Integer.parseInt(homeMenuBeanForKYC.getNavigateURL())) {
                                CRMAppUtil.showToast(context, homeMenuBeanForKYC.getDescription());
                                return;
                            }
                        }
                    }
                }
                
                if (isNonEmptyStr(isClientVerifiedByUser) && isClientVerifiedByUser.equalsIgnoreCase("1")) {
                    if (isFlagAllow("ClientVerifiedbyUser", myDataBean.getClient_Type())) {
                        if ((isEmptyStr(myDataBean.getOTP_Verified()) || !myDataBean.getOTP_Verified().equalsIgnoreCase("True"))) {
                            // Display order "1" or "3" blocks ordering for unverified contacts.
                            // The check-in gate uses "2" or "3", so "3" blocks both.
                            if (isNonEmptyStr(isClientVerifiedByUserDisplayOrder) && (isClientVerifiedByUserDisplayOrder.equalsIgnoreCase("1") || isClientVerifiedByUserDisplayOrder.equalsIgnoreCase("3"))) {
                                CRMAppUtil.showToast(context, "Please Verify Your Client Contact.");
                                return;
                            }
                        }
                    }
                }
                
                if (isSaleOrderPunchOnline) {
                    if (!DialogUtil.checkInternetConnection(context)) {
                        CRMAppUtil.showToast(context, saleOrderPunchOnlineDescription);
                        return;
                    }
                }
                int countDivision = generalDao.countDivision();
                AdminSetting adminSettings = generalDao.getAdminSettingFlag("DivisionWiseProduct");
                // When the partyToshipForShipingAddress setting exists and the client has a
                // non-zero parent, the order dialog is opened for the parent's id and source, with
                // this client's id as the last argument. If the parent is not found locally, the
                // normal flow below continues.
                if (generalDao.getAdminSettingFlag("partyToshipForShipingAddress") != null) {
                    if (isNonEmptyStr(myDataBean.getParent_Id()) && !myDataBean.getParent_Id().equalsIgnoreCase("0")) {
                        ClientEntity dataClient = generalDao.getClientEntity(myDataBean.getParent_Id());
                        if (dataClient != null) {
                            DialogUtilOrderSale.showPlaceOrderDialog(context, null, dataClient.getClientId(), dataClient.getClientSource(), true, themeColor, isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen, myDataBean.getClient_Id());
                            return;
                        }
                    }
                }
                
                // The product list is opened directly only when the skip flag is on, the client
                // has a ClientSource, and the division rule is met. That rule holds when there is
                // no DivisionWiseProduct setting, no divisions are stored, or the client has its
                // own division. Otherwise the order details dialog is shown.
                if (isSkipOrderDetailsDialogSaleOrder && (adminSettings == null || countDivision == 0 || isNonEmptyStr(myDataBean.getClientDivision())) && isNonEmptyStr(myDataBean.getClientSource())) {
                    Intent intentProduct = new Intent(context, NewProductList.class);
                    intentProduct.putExtra("fromHomePage", "");
                    intentProduct.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                    intentProduct.putExtra("fromMyData", true);
                    intentProduct.putExtra("isFromActivityFlow", false);
                    intentProduct.putExtra("isCallOnlyOrder", isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                    intentProduct.putExtra("order_id", "");
                    intentProduct.putExtra("purchase_tester", false);
                    // The division is passed only when division-wise products are configured;
                    // otherwise this extra is empty.
                    intentProduct.putExtra("divisionTargetType", adminSettings == null ? "" : myDataBean.getClientDivision());
                    intentProduct.putExtra("client_type", myDataBean.getClient_Type());
                    intentProduct.putExtra("clientId", myDataBean.getClient_Id());
                    intentProduct.putExtra("clientName", myDataBean.getClient_Name());
                    intentProduct.putExtra("clientIdSource", myDataBean.getClientSource());
                    
                    ClientEntity client = generalDao.getClientEntity(myDataBean.getClientSource());
                    // && binds tighter than ||, so this reads as (BASE_URL contains "stage" and
                    // company id is "168") or (BASE_URL contains "api" and company id is "245").
                    // Only then does a source of type "Company" open the order dialog instead of
                    // the product list.
                    if (client != null && client.getClientType().equalsIgnoreCase("Company") && (URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168") || URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                        
                        DialogUtilOrderSale.showPlaceOrderDialog(context, null, myDataBean.getClient_Id(), myDataBean.getClientSource(), true, themeColor, isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen, "");
                    } else {
                        intentProduct.putExtra("client_type_source", client != null ? client.getClientType() : "");
                        context.startActivity(intentProduct);
                    }
                } else {
                    DialogUtilOrderSale.showPlaceOrderDialog(context, null, myDataBean.getClient_Id(), myDataBean.getClientSource(), true, themeColor, isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen, "");
                    
                }
                
                
            });
            holder.saleCart.setVisibility(View.GONE);
            if (isNonEmptyStr(isCountWiseSale) && isCountWiseSale.equalsIgnoreCase("1")) {
                if (isFlagAllow("mydata_counter_saleReports", myDataBean.getClient_Type())) {
                    holder.saleCart.setVisibility(View.VISIBLE);
                    holder.saleCart.setOnClickListener(view -> {
                        
                        // Sale gates, in order. Sales are refused while working hours are off if
                        // the admin requires working hours for sale. While working hours are on,
                        // the "isGroomingTake" preference must equal the working-on date formatted
                        // as MMddyyyy when grooming before sale is required. Visited-only clients
                        // must be checked in.
                        if (!SessionUtil.getWorkingHoursStatus(context) && isWorkingHoursEnable && isNonEmptyStr(isRequiredSaleAfterWorkingHoursOn) && isRequiredSaleAfterWorkingHoursOn.equalsIgnoreCase("1")) {
                            CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                            return;
                        }
                        if (SessionUtil.getWorkingHoursStatus(context) && !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context))) && isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                            if (isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                                CRMAppUtil.showToast(context, "Take grooming picture before sale");
                                return;
                            }
                        }
                        if (isOrderOnlyVisitedClient && isFlagAllow("take_order_only_visited_client", myDataBean.getClient_Type())) {
                            if (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                                CRMAppUtil.showToast(context, R.string.visit_client_fist);
                                return;
                            }
                        }
                        // Counter sale continues with choosing a source for the SALE order type.
                        DialogUtilOrderSale.showClientSourceSelection(context, myDataBean.getClient_Id(), OrderTypeEnum.SALE.ordinal(), themeColor);
                    });
                }
            }
            holder.previousVanSales.setVisibility(View.GONE);
            
            holder.vanSales.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_delivery_truck, 0, 0);
            
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                holder.vanSales.setText(R.string.survey);
                holder.vanSales.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.vanSales.setBackgroundResource(R.drawable.background_with_gradient_pink);
            }
            holder.vanSales.setVisibility(View.GONE);
            
            
            if (isNonEmptyStr(isVanSales) && isVanSales.equalsIgnoreCase("1")) {
                if (vansalebean != null) {
                    if (isFlagAllow(vansalebean, myDataBean.getClient_Type())) {
                        holder.vanSales.setVisibility(View.VISIBLE);
                        holder.vanSales.setOnClickListener(view -> {
                            
                            // Same working-hours, grooming and visited-only gates as the counter
                            // sale button, checked in the same order.
                            if (!SessionUtil.getWorkingHoursStatus(context) && isWorkingHoursEnable && isNonEmptyStr(isRequiredSaleAfterWorkingHoursOn) && isRequiredSaleAfterWorkingHoursOn.equalsIgnoreCase("1")) {
                                CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                                return;
                            }
                            if (SessionUtil.getWorkingHoursStatus(context) && !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context))) && isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                                if (isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                                    CRMAppUtil.showToast(context, "Take grooming picture before sale");
                                    return;
                                }
                            }
                            if (isOrderOnlyVisitedClient && isFlagAllow("take_order_only_visited_client", myDataBean.getClient_Type())) {
                                if (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                                    CRMAppUtil.showToast(context, R.string.visit_client_fist);
                                    return;
                                }
                            }
                            // Vanilla-sale source selection works as follows. With display order
                            // "1", the client's own ClientSource is used and must be non-empty and
                            // not "0". Otherwise the source is the first working-hours place,
                            // taken from the offline store or, if that is empty, fetched from the
                            // server.
                            if (vansalebean != null && isNonEmptyStr(vansalebean.getDisplayOrder()) && vansalebean.getDisplayOrder().equalsIgnoreCase("1")) {
                                if (isNonEmptyStr(myDataBean.getClientSource()) && !myDataBean.getClientSource().equalsIgnoreCase("0")) {
                                    Intent intentProduct = new Intent(context, NewProductList.class);
                                    intentProduct.putExtra("fromHomePage", "");
                                    intentProduct.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                                    intentProduct.putExtra("isVenSales", true);
                                    intentProduct.putExtra("fromMyData", true);
                                    intentProduct.putExtra("isFromActivityFlow", false);
                                    intentProduct.putExtra("isCallOnlyOrder", isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                                    intentProduct.putExtra("order_id", "");
                                    intentProduct.putExtra("purchase_tester", false);
                                    intentProduct.putExtra("divisionTargetType", "");
                                    intentProduct.putExtra("client_type", myDataBean.getClient_Type());
                                    intentProduct.putExtra("clientId", myDataBean.getClient_Id());
                                    intentProduct.putExtra("clientName", myDataBean.getClient_Name());
                                    ClientEntity client = generalDao.getClientEntity(myDataBean.getClient_Id());
                                    intentProduct.putExtra("clientIdSource", myDataBean.getClientSource());
                                    intentProduct.putExtra("client_type_source", client != null ? client.getClientType() : "");
                                    intentProduct.putExtra("avoid_dialog", true);
                                    context.startActivity(intentProduct);
                                } else {
                                    CRMAppUtil.showToast(context, "Client Source not available .");
                                }
                            } else {
                                ArrayList<WorkingHrsPlaceData> workingHrsPlace = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                if (workingHrsPlace.size() > 0) {
                                    WorkingHrsPlaceData data = workingHrsPlace.get(0);
                                    if (data != null && !data.getClient_id().equalsIgnoreCase("0")) {
                                        Intent intentProduct = new Intent(context, NewProductList.class);
                                        intentProduct.putExtra("fromHomePage", "");
                                        intentProduct.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                                        intentProduct.putExtra("isVenSales", true);
                                        intentProduct.putExtra("fromMyData", true);
                                        intentProduct.putExtra("isFromActivityFlow", false);
                                        intentProduct.putExtra("isCallOnlyOrder", isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                                        intentProduct.putExtra("order_id", "");
                                        intentProduct.putExtra("purchase_tester", false);
                                        intentProduct.putExtra("divisionTargetType", "");
                                        intentProduct.putExtra("client_type", myDataBean.getClient_Type());
                                        intentProduct.putExtra("clientId", myDataBean.getClient_Id());
                                        intentProduct.putExtra("clientName", myDataBean.getClient_Name());
                                        // clientIdSource is put twice. The later put with the
                                        // working-hours place's client id replaces the row's own
                                        // ClientSource, because Intent extras overwrite by key.
                                        intentProduct.putExtra("clientIdSource", myDataBean.getClientSource());
                                        intentProduct.putExtra("avoid_dialog", true);
                                        intentProduct.putExtra("clientIdSource", data.getClient_id());
                                        ClientEntity client = generalDao.getClientEntity(data.getClient_id());
                                        intentProduct.putExtra("client_type_source", client != null ? client.getClientType() : "");
                                        context.startActivity(intentProduct);
                                    } else {
                                        CRMAppUtil.showToast(context, "Client Source not available .");
                                    }
                                } else {
                                    // When there are no offline places and no connection, the
                                    // click does nothing and shows no toast.
                                    if (DialogUtil.checkInternetConnection(context)) {
                                        getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                            @Override
                                            public void onResponse(Object response, int requestCode) {
                                                if (response != null) {
                                                    // The response is cast unchecked, so it must be a
                                                    // List of WorkingHrsPlaceData. A client id of "0" on
                                                    // the first place counts as no source.
                                                    List<WorkingHrsPlaceData> WorkingHrsPlaceList = (List<WorkingHrsPlaceData>) response;
                                                    if (WorkingHrsPlaceList != null && WorkingHrsPlaceList.size() > 0) {
                                                        WorkingHrsPlaceData data = WorkingHrsPlaceList.get(0);
                                                        if (data != null && !data.getClient_id().equalsIgnoreCase("0")) {
                                                            Intent intentProduct = new Intent(context, NewProductList.class);
                                                            intentProduct.putExtra("fromHomePage", "");
                                                            intentProduct.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                                                            intentProduct.putExtra("isVenSales", true);
                                                            intentProduct.putExtra("fromMyData", true);
                                                            intentProduct.putExtra("isFromActivityFlow", false);
                                                            intentProduct.putExtra("isCallOnlyOrder", isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                                                            intentProduct.putExtra("order_id", "");
                                                            intentProduct.putExtra("purchase_tester", false);
                                                            intentProduct.putExtra("divisionTargetType", "");
                                                            intentProduct.putExtra("client_type", myDataBean.getClient_Type());
                                                            intentProduct.putExtra("clientId", myDataBean.getClient_Id());
                                                            intentProduct.putExtra("clientName", myDataBean.getClient_Name());
                                                            intentProduct.putExtra("clientIdSource", data.getClient_id());
                                                            ClientEntity client = generalDao.getClientEntity(data.getClient_id());
                                                            intentProduct.putExtra("client_type_source", client != null ? client.getClientType() : "");
                                                            context.startActivity(intentProduct);
                                                        } else {
                                                            CRMAppUtil.showToast(context, "Client Source not available .");
                                                        }
                                                    } else {
                                                        CRMAppUtil.showToast(context, "Client Source not available .");
                                                    }
                                                } else {
                                                    CRMAppUtil.showToast(context, "Client Source not available .");
                                                }
                                            }
                                            
                                            @Override
                                            public void onFail(String error, int requestCode) {
                                                CRMAppUtil.showToast(context, "Client Source not available .");
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }
            }
            
            holder.makeUpArtistSale.setVisibility(View.GONE);
            if (isNonEmptyStr(isCounterWiseMakeUpArtistSale) && isCounterWiseMakeUpArtistSale.equalsIgnoreCase("1")) {
                if (isFlagAllow("MakeUpArtistSale", myDataBean.getClient_Type())) {
                    holder.makeUpArtistSale.setVisibility(View.VISIBLE);
                    holder.makeUpArtistSale.setOnClickListener(view -> {
                        // Same gates as the counter sale button, in the same order, before the
                        // make-up artist sale type opens the source selection.
                        if (!SessionUtil.getWorkingHoursStatus(context) && isWorkingHoursEnable && isNonEmptyStr(isRequiredSaleAfterWorkingHoursOn) && isRequiredSaleAfterWorkingHoursOn.equalsIgnoreCase("1")) {
                            CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                            return;
                        }
                        if (SessionUtil.getWorkingHoursStatus(context) && !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context))) && isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                            if (isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                                CRMAppUtil.showToast(context, "Take grooming picture before sale");
                                return;
                            }
                        }
                        
                        if (isOrderOnlyVisitedClient && isFlagAllow("take_order_only_visited_client", myDataBean.getClient_Type())) {
                            if (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                                CRMAppUtil.showToast(context, R.string.visit_client_fist);
                                return;
                            }
                        }
                        DialogUtilOrderSale.showClientSourceSelection(context, myDataBean.getClient_Id(), OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), themeColor);
                        
                    });
                }
            }
            
            holder.imglocation.setOnClickListener(v -> {
                try {
                    AddressBean addressBean = generalDao.getAddressBean(myDataBean.getClient_Id(), myDataBean.getCustomClientId());
                    String cooardinates = "";
                    if (addressBean != null) {
                        cooardinates = addressBean.getCoordinates();
                    }
                    try {
                        if (isNonEmptyStr(cooardinates) && !cooardinates.equalsIgnoreCase("0.0,0.0")) {
                            String[] coordinatesArray = cooardinates.split(",");
                            String lat = coordinatesArray[0];
                            String lng = coordinatesArray[1];
                            String uri = "http://maps.google.com/maps?q=loc:" + Double.parseDouble(lat) + "," + Double.parseDouble(lng) + " (" + myDataBean.getAddress() + ")";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "Coordinates not available.", Toast.LENGTH_LONG).show();
                            
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "Coordinates not available.", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Coordinates not available.", Toast.LENGTH_LONG).show();
                }
                
            });
            
            // Returning false leaves the long press unconsumed, so Android can still deliver a
            // click to the listener below when the finger lifts. Both listeners pass the position
            // captured at bind time, which is stale if rows move without a rebind.
            holder.relativeLayout.setOnLongClickListener(v -> {
                if (adapterListener != null) {
                    adapterListener.onLongClick(v, position);
                }
                return false;
            });
            
            holder.relativeLayout.setOnClickListener(view -> {
                if (adapterListener != null) {
                    adapterListener.onClick(view, position);
                }
                
            });
            
            holder.fileAttach.setVisibility(View.GONE);
            if (isNonEmptyStr(isMyClientFileCollection) && isMyClientFileCollection.equalsIgnoreCase("1")) {
                if (isFlagAllow("MyClient_FileCollection", myDataBean.getClient_Type())) {
                    // An empty type list allows every client. Otherwise the client's ClientType1
                    // must occur as a substring of the configured list.
                    if (isEmptyStr(myClientFileCollectionClientTypeOne) || myClientFileCollectionClientTypeOne.contains(myDataBean.getClient_Type1())) {
                        holder.fileAttach.setVisibility(View.VISIBLE);
                        holder.fileAttach.setOnClickListener(view -> {
                            Intent intent = new Intent(context, FileUploadActivity.class);
                            intent.putExtra("clientId", myDataBean.getClient_Id());
                            intent.putExtra("clientName", myDataBean.getClient_Name());
                            intent.putExtra("ClientType", myDataBean.getClient_Type());
                            intent.putExtra("ClientTypeOne", myDataBean.getClient_Type1());
                            startActivity(intent);
                        });
                    }
                }
            }
            
            holder.pddPhysicalActivity.setVisibility(View.GONE);
            
            if (isNonEmptyStr(isPhysicalFileDetailsPdd) && isPhysicalFileDetailsPdd.equalsIgnoreCase("1")) {
                if (isFlagAllow("physicalFileDetailsPdd", myDataBean.getClient_Type())) {
                    holder.pddPhysicalActivity.setVisibility(View.VISIBLE);
                    holder.pddPhysicalActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PhysicalFileInformationPddActivity.class);
                            intent.putExtra("clientId", myDataBean.getClient_Id());
                            intent.putExtra("clientName", myDataBean.getClient_Name());
                            intent.putExtra("ClientType", myDataBean.getClient_Type());
                            intent.putExtra("ClientTypeOne", myDataBean.getClient_Type1());
                            startActivity(intent);
                        }
                    });
                }
            }
            
            
            holder.clientDataInfo.setVisibility(View.GONE);
            if (clientDataContribution != null && isNonEmptyStr(clientDataContribution.getIsVisible()) && clientDataContribution.getIsVisible().equalsIgnoreCase("1")) {
                if (isFlagAllow("client_data_80_per_contribution", myDataBean.getClient_Type())) {
                    holder.clientDataInfo.setVisibility(View.VISIBLE);
                    holder.clientDataInfo.setOnClickListener(view -> {
                        if (isNonEmptyStr(clientDataContribution.getNavigateURL())) {
                            // The client id is appended directly after NavigateURL, then the
                            // session is appended as tokenkey. The URL must therefore end where
                            // the id belongs: "page?cid=" with id "42" gives
                            // "page?cid=42&tokenkey=<session>".
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientDataContribution.getNavigateURL() + myDataBean.getClient_Id() + "&tokenkey=" + SessionUtil.getSessionId(context), clientDataContribution.getDisplayName());
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_details);
                        }
                    });
                }
            }
            
            holder.userticket.setVisibility(View.GONE);
            if (isNonEmptyStr(isUserTicket) && isUserTicket.equalsIgnoreCase("1")) {
                if (isFlagAllow("UserTicket", myDataBean.getClient_Type())) {
                    holder.userticket.setVisibility(View.VISIBLE);
                }
            }
            holder.userticket.setOnClickListener(view -> {
                // userTicketData must be non-null when this view is visible. The listener is
                // attached even when the button is hidden.
                if (isNonEmptyStr(userTicketData.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + userTicketData.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), userTicketData.getDisplayName());
                }
            });
            
            holder.clientActivityHistory.setVisibility(View.GONE);
            
            if (isNonEmptyStr(isClientActivityHistory) && isClientActivityHistory.equalsIgnoreCase("1")) {
                if (isFlagAllow("ClientActivityHistory", myDataBean.getClient_Type())) {
                    holder.clientActivityHistory.setVisibility(View.VISIBLE);
                }
            }
            
            holder.counter_sale.setVisibility(View.GONE);
            if (isNonEmptyStr(iscounterSale) && iscounterSale.equalsIgnoreCase("1")) {
                holder.counter_sale.setVisibility(View.VISIBLE);
            }
            holder.counter_sale.setOnClickListener(view -> {
                // counterSale must be non-null when iscounterSale is "1". Unlike the other web
                // links, this button is not checked against a per-type flag.
                if (isNonEmptyStr(counterSale.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + counterSale.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), counterSale.getDisplayName());
                }
            });
            
            holder.clientActivityHistory.setOnClickListener(view -> {
                if (isNonEmptyStr(clientActivityHistoryHomeMenuBean.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientActivityHistoryHomeMenuBean.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), clientActivityHistoryHomeMenuBean.getDisplayName());
                }
            });
            // The disable rule applies only when the row is not checked in, so a checked-in client
            // can always check out.
            if (myDataCheckInDisable != null) {
                if (isFlagAllow(myDataCheckInDisable, myDataBean.getClient_Type()) && myDataCheckInDisable.getIsVisible().equalsIgnoreCase("1") && (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1"))) {
                    holder.visitCheckInText.setEnabled(false);
                    holder.visitCheckInText.setTextColor(Color.DKGRAY);
                    holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off_gray, 0);
                }
            }
            // Beat-wise check-in: a client outside today's beat has its toggle greyed out. When
            // the toggle is normally hidden, a client inside the beat with an address image gets
            // it shown and enabled.
            if (onlyBeatWiseCheckClient != null) {
                if (isFlagAllow(onlyBeatWiseCheckClient, myDataBean.getClient_Type())) {
                    if (isCheckInButtonShow && (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) && CRMBuildQueries.beatNotInClient(context, generalDao, myDataBean.getClient_Id(), myDataBean.getCustomClientId())) {
                        holder.visitCheckInText.setEnabled(false);
                        holder.visitCheckInText.setTextColor(Color.DKGRAY);
                        holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off_gray, 0);
                    } else if (!isCheckInButtonShow && isNonEmptyStr(myDataBean.getAddressImage()) && !myDataBean.getAddressImage().equalsIgnoreCase("0") && CRMBuildQueries.beatInClient(context, generalDao, myDataBean.getClient_Id(), myDataBean.getCustomClientId())) {
                        holder.visitCheckInText.setVisibility(View.VISIBLE);
                        holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off, 0);
                        holder.visitCheckInText.setEnabled(true);
                        holder.visitCheckInText.setTextColor(getResources().getColor(R.color.colorPrimary));
                        
                    }
                }
            }
            // Company ids "109" and "314" hide the beat name and activity history, overriding the
            // blocks above.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("109") || SessionUtil.getCompanyId(context).equalsIgnoreCase("314")) {
                holder.beatName.setVisibility(View.GONE);
                holder.activityDateTime.setVisibility(View.GONE);
            }
            holder.imglocation.setVisibility(View.VISIBLE);
            holder.innerLayout.setVisibility(View.VISIBLE);
            holder.firstLetterimg.setVisibility(View.VISIBLE);
            
            // When isBlueBar is false the row is reduced to a compact form. Most actions are
            // hidden, while the cart and clientDataInfo are forced visible whatever their flags
            // decided above. This block must run after those flag blocks or they would undo it.
            if (!isBlueBar) {
                holder.imgCart.setVisibility(View.VISIBLE);
                holder.imgMoney.setVisibility(View.GONE);
                holder.imgActivity.setVisibility(View.GONE);
                holder.saleHistory.setVisibility(View.GONE);
                holder.saleCart.setVisibility(View.GONE);
                holder.fileAttach.setVisibility(View.GONE);
                holder.pddPhysicalActivity.setVisibility(View.GONE);
                holder.makeUpArtistSale.setVisibility(View.GONE);
                holder.doorToDoorSale.setVisibility(View.GONE);
                holder.mbq.setVisibility(View.GONE);
                holder.userticket.setVisibility(View.GONE);
                holder.clientDataInfo.setVisibility(View.VISIBLE);
                holder.clientActivityHistory.setVisibility(View.GONE);
                holder.client_audit_quiz.setVisibility(View.GONE);
                holder.verifiedClient.setVisibility(View.GONE);
                holder.imgUpDown.setVisibility(View.GONE);
            }
            
            
            // An inactive client overrides the compact and normal layouts above, except for
            // company id "268". The toggle keeps its hint but shows "InActive" and is disabled.
            // The file attach button stays only when fileUploadHomeBean has display order "2".
            // client_audit_quiz, client_feedback_form and imgAdditionalLink are decided again by
            // the blocks below, which run after this one.
            if (isNonEmptyStr(myDataBean.getClientStatus()) && myDataBean.getClientStatus().trim().equalsIgnoreCase("InActive") && !SessionUtil.getCompanyId(context).equalsIgnoreCase("268")) {
                holder.clientName.setTextColor(Color.GRAY);
                holder.visitTypeText.setBackgroundColor(Color.GRAY);
                holder.visitCheckInText.setText("InActive");
                holder.visitCheckInText.setHint(R.string.visit_check_in);
                holder.visitCheckInText.setTextColor(Color.GRAY);
                holder.visitCheckInText.setTypeface(null, Typeface.BOLD);
                holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off_gray, 0);
                holder.visitCheckInText.setVisibility(View.VISIBLE);
                holder.visitCheckInText.setEnabled(false);
                holder.editClientDetails.setVisibility(View.GONE);
                holder.imgCart.setVisibility(View.GONE);
                holder.imgActivity.setVisibility(View.GONE);
                holder.saleCart.setVisibility(View.GONE);
                holder.fileAttach.setVisibility(View.GONE);
                if (fileUploadHomeBean != null && isNonEmptyStr(fileUploadHomeBean.getDisplayOrder()) && fileUploadHomeBean.getDisplayOrder().equalsIgnoreCase("2")) {
                    holder.fileAttach.setVisibility(View.VISIBLE);
                }
                holder.pddPhysicalActivity.setVisibility(View.GONE);
                holder.makeUpArtistSale.setVisibility(View.GONE);
                holder.doorToDoorSale.setVisibility(View.GONE);
                holder.mbq.setVisibility(View.GONE);
                holder.userticket.setVisibility(View.GONE);
                holder.client_audit_quiz.setVisibility(View.GONE);
                holder.client_feedback_form.setVisibility(View.GONE);
                holder.imgAdditionalLink.setVisibility(View.GONE);
            }
            
            // This is reset and re-decided after the isBlueBar and inactive blocks, so only the
            // ClientAuditQuiz flag decides its final visibility.
            holder.client_audit_quiz.setVisibility(View.GONE);
            if (isNonEmptyStr(isClientAuditQuiz) && isClientAuditQuiz.equalsIgnoreCase("1")) {
                if (isFlagAllow("ClientAuditQuiz", myDataBean.getClient_Type())) {
                    holder.client_audit_quiz.setVisibility(View.VISIBLE);
                }
            }
            
            holder.client_audit_quiz.setOnClickListener(view -> {
                if (isNonEmptyStr(clientAuditQuizNavigationUrl)) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientAuditQuizNavigationUrl.replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), clientAuditQuizDisplayName);
                }
            });
            
            holder.additional_feedback_form.setVisibility(View.GONE);
            if (additionalFeedbackFormHomeBean != null) {
                if (isFlagAllow("Additional_FeedbackForm", myDataBean.getClient_Type())) {
                    holder.additional_feedback_form.setVisibility(View.VISIBLE);
                }
            }
            
            holder.additional_feedback_form.setOnClickListener(view -> {
                if (additionalFeedbackFormHomeBean != null && isNonEmptyStr(additionalFeedbackFormHomeBean.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + additionalFeedbackFormHomeBean.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), isNonEmptyStr(additionalFeedbackFormHomeBean.getDisplayName()) ? additionalFeedbackFormHomeBean.getDisplayName() : "");
                }
            });
            
            holder.client_feedback_form.setVisibility(View.GONE);
            if (clientFeedBackUrl != null) {
                if (isFlagAllow("ClientFeedbackForm", myDataBean.getClient_Type())) {
                    holder.client_feedback_form.setVisibility(View.VISIBLE);
                }
            }
            
            holder.client_feedback_form.setOnClickListener(view -> {
                if (clientFeedBackUrl != null && isNonEmptyStr(clientFeedBackUrl.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientFeedBackUrl.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), isNonEmptyStr(clientFeedBackUrl.getDisplayName()) ? clientFeedBackUrl.getDisplayName() : "");
                }
            });
            
            holder.imgAdditionalLink.setVisibility(View.GONE);
            if (clientAdditionalUrlOnClient != null) {
                if (isFlagAllow("clientAdditionalUrlOnClient", myDataBean.getClient_Type())) {
                    holder.imgAdditionalLink.setVisibility(View.VISIBLE);
                }
            }
            
            holder.imgAdditionalLink.setOnClickListener(view -> {
                if (clientAdditionalUrlOnClient != null && isNonEmptyStr(clientAdditionalUrlOnClient.getNavigateURL())) {
                    // The placeholders must be replaced in this order. @ClientType1 has to go
                    // before @ClientType; otherwise a template holding "@ClientType1" with type
                    // "Dealer" would become "Dealer1". The other placeholders do not overlap with
                    // each other.
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientAdditionalUrlOnClient.getNavigateURL().replace("@ClientType1", myDataBean.getClient_Type1()).replace("@ClientType", myDataBean.getClient_Type()).replace("@Client_Id", myDataBean.getClient_Id()).replace("@Session", SessionUtil.getSessionId(context)).replace("@SubClientType", myDataBean.getContactType()), isNonEmptyStr(clientAdditionalUrlOnClient.getDisplayName()) ? clientAdditionalUrlOnClient.getDisplayName() : "");
                }
            });
            
            holder.purchaseReturn.setVisibility(View.GONE);
            if (isPurchaseReturn) {
                if (isFlagAllow("credit_return", myDataBean.getClient_Type())) {
                    holder.purchaseReturn.setVisibility(View.VISIBLE);
                }
            }
            
            holder.purchaseReturn.setOnClickListener(view -> {
                int countDivision = generalDao.countDivision();
                AdminSetting adminSettings = generalDao.getAdminSettingFlag("DivisionWiseProduct");
                // Unlike the order path, the direct return path also needs a non-empty status that
                // is not "InActive". A row with an empty status falls through to the return
                // dialog.
                if (isSkipOrderDetailsDialogSaleOrder && (adminSettings == null || countDivision == 0 || isNonEmptyStr(myDataBean.getClientDivision())) && isNonEmptyStr(myDataBean.getClientSource()) && isNonEmptyStr(myDataBean.getClientStatus()) && !myDataBean.getClientStatus().trim().equalsIgnoreCase("InActive")) {
                    Intent intentProduct = new Intent(context, NewProductList.class);
                    intentProduct.putExtra("fromHomePage", "");
                    intentProduct.putExtra("orderType", OrderTypeEnum.RETURN.ordinal());
                    intentProduct.putExtra("fromMyData", true);
                    intentProduct.putExtra("isFromActivityFlow", false);
                    intentProduct.putExtra("isCallOnlyOrder", isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                    intentProduct.putExtra("order_id", "");
                    intentProduct.putExtra("purchase_tester", false);
                    intentProduct.putExtra("divisionTargetType", adminSettings == null ? "" : myDataBean.getClientDivision());
                    intentProduct.putExtra("client_type", myDataBean.getClient_Type());
                    intentProduct.putExtra("clientId", myDataBean.getClient_Id());
                    intentProduct.putExtra("clientName", myDataBean.getClient_Name());
                    intentProduct.putExtra("clientIdSource", myDataBean.getClientSource());
                    ClientEntity client = generalDao.getClientEntity(myDataBean.getClientSource());
                    intentProduct.putExtra("client_type_source", client != null ? client.getClientType() : "");
                    context.startActivity(intentProduct);
                } else {
                    // Inactive clients get a toast instead of the return dialog. trim() lets a
                    // value padded with spaces still count as inactive.
                    if (isNonEmptyStr(myDataBean.getClientStatus()) && myDataBean.getClientStatus().trim().equalsIgnoreCase("InActive")) {
                        CRMAppUtil.showToast(context, "Client not Active now.");
                    } else {
                        DialogUtilOrderSale.showReturnOrderDialog(context, generalDao, themeColor, myDataBean.getClient_Id());
                    }
                }
            });
            
            holder.imgrmisForm.setVisibility(View.GONE);
            if (rmisForm != null) {
                // The RMIS form button appears for display order "0" or "2". getDisplayOrder()
                // must be non-null.
                if (rmisForm.getDisplayOrder().equalsIgnoreCase("0") || rmisForm.getDisplayOrder().equalsIgnoreCase("2")) {
                    if (isNonEmptyStr(rmisForm.getIsVisible()) && rmisForm.getIsVisible().equalsIgnoreCase("1")) {
                        if (isFlagAllow("Client_RMIS_Form", myDataBean.getClient_Type())) {
                            holder.imgrmisForm.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            
            holder.imgrmisForm.setOnClickListener(view -> {
                if (myDataBean != null && rmisForm != null && (rmisForm.getDisplayOrder().equalsIgnoreCase("0") || rmisForm.getDisplayOrder().equalsIgnoreCase("2"))) {
                    // The form opens natively only when NavigateURL is empty and the form's flag
                    // allows this client type. Otherwise the click does nothing.
                    if (rmisForm.getNavigateURL().equalsIgnoreCase("") && isFlagAllow(rmisForm, myDataBean.getClient_Type())) {
                        Intent takeAttendance = new Intent(context, RmisDynamicFormActivity.class);
                        takeAttendance.putExtra("clientData", myDataBean);
                        startActivity(takeAttendance);
                    }
                }
            });
        }
        
        
    }
}
