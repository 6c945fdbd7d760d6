package com.eltatia.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Handles results from pickers, camera, signature, voice input and order screens, each identified
 * by its request code. Field values, files and locations are kept in maps keyed by dynamic id.
 */
public class MyDataFragment extends MassistMyDataTodayFragment
        implements View.OnClickListener, OnDialogClick {

    //region variable
    private final Map<Integer, String> firstValueHashMap;
    protected List<MyDataBean> mydataBeanArrayList;

    private final Map<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic;
    private final Map<Integer, File> filesObject;
    private final Map<Integer, Location> filesObjectLocation;
    private EditText targetEditText;
    protected EditText info1, info2, info3, info4;
    protected Location location;
    protected TextView targetTextView;
    protected ImageView targetImageView;
    protected EditText et_Remark, et_NextRemark;
    protected File mediaFile;
    protected String mediaFileName, nextDate, strNextDate;
    protected String[] nexdateArray, nextValueArray;
    public static View view;
    ActivityWorkFlow currentDispositionAction, currentStageAction;
    EditText et_Info1, et_Info2;
    GeneralDao generalDao;
    /**
     * Index of the list row opened for editing. The 2061 result replaces the row at this index.
     */
    private int editablePosition;
    private boolean isUpdateClient;
    protected EditText filterText;
    private EditText searchTargetEditText;
    private String orderIDAfterManualSale;
    protected RecyclerView recyclerViewActivity;
    protected MyDataClientDataAdapter mAdapter;
    private int StageClick, DispositionClick;
    private ActivityDynamicWorkFlow currentActivityDynamicWorkFlow;
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The chosen date replaces slot 1 of nextValueArray. The list is rebound so it shows the
        // new date, and then the schedule dialog opens for a "Visit".
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            strNextDate = data.getStringExtra("selectedDate");
            nextValueArray[1] = strNextDate;

            nextDate = strNextDate;
            if (recyclerViewActivity != null)
                bindNextActivityDaysAdapter(nexdateArray, nextValueArray, recyclerViewActivity);
            showTheScheduleDialog(nextDate, "Visit");

        }
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only the first entry of the speech results is used. The cursor is then moved to
                // the end of the text.
                if (result != null && result.size() > 0) {
                    filterText.setText(result.get(0));
                    if (CRMStringUtil.isNonEmptyStr(filterText))
                        filterText.setSelection(CRMStringUtil.getTextFromView(filterText).length());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each speech request code fills one field: 1011 remark, 1012 next remark, 1001 and 1002
        // et_Info1 and et_Info2, 1015 to 1018 info1 to info4. An empty result list throws, and the
        // catch leaves the field unchanged.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                et_Remark.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 1012 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                et_NextRemark.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                et_Info2.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                et_Info1.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 1015 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                info1.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 1016 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                info2.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 1017 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                info3.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 1018 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                info4.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Every block above is a separate if, outside this else-if chain. So the voice, date and
        // 999 codes also reach the final else and go to the base fragment. Codes 2015 (stage) and
        // 2074 (disposition) come from the workflow picker. A result with no data resets only the
        // matching click counter to 0.
        if (requestCode == 2015 || requestCode == 2074) {
            try {
                if (data == null && requestCode == 2015)
                    StageClick=0;
                if (data == null && requestCode == 2074)
                    DispositionClick=0;

                if (data != null) {
                    if (data.hasExtra("result_value")) {
                        isUpdateClient = data.getBooleanExtra("isUpdateClient",
                                false);
                        ActivityWorkFlow action = data
                                .getParcelableExtra("result_value");

                        if(action!=null) {
                            try {
                                String field_type_check = targetTextView.getTag().toString();

                                if (CRMStringUtil.isNonEmptyStr(field_type_check)) {
                                    if (field_type_check.equalsIgnoreCase("DispositionList")) {
                                        currentDispositionAction = action;
                                        // The list is cleared before it is refilled. If
                                        // "result_value_list" is absent, the loop throws and the
                                        // catch below swallows it, leaving the list empty. The
                                        // text is still set after the catch.
                                        currentDispositionActionList.clear();

                                        ArrayList<ActivityWorkFlow> stages = data.getParcelableArrayListExtra("result_value_list");
                                        for(int i=0; i<stages.size(); i++){
                                            currentDispositionActionList.add(stages.get(i));
                                        }
                                        TextView dispositionListtv = layoutAlongWith.findViewWithTag("DispositionList");

                                        if (dispositionListtv != null) {
                                            dispositionListtv.setBackgroundColor(Color.parseColor("#c6c6c6"));
                                            dispositionListtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                            // For company id "282" the disposition field is locked
                                            // once chosen. Every other company gets an edit icon
                                            // instead.
                                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                                dispositionListtv.setEnabled(false);
                                            } else
                                                dispositionListtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);

                                        }
                                    }
                                    else
                                    if (field_type_check.equalsIgnoreCase("StageList")) {
                                        currentStageAction = action;
                                        currentStageActionList.clear();

                                        ArrayList<ActivityWorkFlow> stages = data.getParcelableArrayListExtra("result_value_list");
                                        for(int i=0; i<stages.size(); i++){
                                            currentStageActionList.add(stages.get(i));
                                        }
                                    }

                                }

                                // This runs for both stage and disposition picks, so the stage
                                // field is re-enabled with an edit icon even after a disposition
                                // choice.
                                TextView stageListtv = layoutAlongWith.findViewWithTag("StageList");

                                if (stageListtv != null) {
                                    stageListtv.setBackgroundColor(Color.parseColor("#c6c6c6"));
                                    stageListtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    stageListtv.setEnabled(true);
                                    stageListtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);

                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                            ActivityWorkFlow childvalue = null;

                            if (data.hasExtra("child_value"))
                                childvalue = data.getParcelableExtra("child_value");
                            String targetValue = action.getComm_Type();
                            // The text shows only Comm_Type unless a child value came back. Then
                            // it is "Comm_Type:StageFeedback", for example "Call:Done".
                            if (childvalue == null) {

                                targetTextView.setText(targetValue);
                            } else {
                                targetValue = targetValue + ":" + action.getStageFeedback();
                                targetTextView.setText(targetValue);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if (requestCode == 1111) {
            // The result codes 1112 and 1113 differ only in the label shown. Both lock the field
            // and store the same value, "Brand Availability", under the dynamic id.
            if (resultCode == 1112) {

                targetTextView.setEnabled(false);
                targetTextView.setTextColor(Color.GRAY);
                targetTextView.setText("Brand availability Done");
                targetTextView.setTypeface(null, Typeface.BOLD);
                targetTextView.setBackgroundColor(getResources().getColor(R.color.gray1));
                targetTextView.setGravity(Gravity.CENTER_VERTICAL);

                String targetValue = "Brand Availability";
                firstValueHashMap.put(currentActivityDynamicWorkFlow.getDynamicId(), targetValue);


            } else if (resultCode == 1113) {

                targetTextView.setEnabled(false);
                targetTextView.setTextColor(Color.GRAY);
                targetTextView.setText("Brand availability Not Done");
                targetTextView.setTypeface(null, Typeface.BOLD);
                targetTextView.setBackgroundColor(getResources().getColor(R.color.gray1));
                targetTextView.setGravity(Gravity.CENTER_VERTICAL);

                String targetValue = "Brand Availability";
                firstValueHashMap.put(currentActivityDynamicWorkFlow.getDynamicId(), targetValue);


            } else if (data != null) {
                boolean isOrderPlaced = data.getBooleanExtra("order_placed", false);
                long orderContributeAmount = data.getLongExtra("order_price", 0);
                String clientName = data.getStringExtra("order_client_name");
                orderIDAfterManualSale  = data.getStringExtra("order_id");
                StringBuilder consolidatedDisplayText = new StringBuilder();
                if (targetTextView != null) {
                    Object tag = targetTextView.getTag();
                    String formField = "";
                    if (tag instanceof  DynamicFormBean)
                        formField = ((DynamicFormBean) tag).getDbFeild();
                    if (tag instanceof  ActivityDynamicWorkFlow)
                        formField = ((ActivityDynamicWorkFlow) tag).getFieldName();
                    else if(tag instanceof  String){
                        formField = (String)tag;
                    }

                    // Only the "orderdetails" field shows a consolidated total. That total is the
                    // client's earlier value for the current date plus this order. With 1500
                    // earlier and 500 now, the lines read "Amount :500" and "Total Amount :2000".
                    // Any other tag shows only the amount line.
                    if (tag != null && formField.equalsIgnoreCase("orderdetails")) {
                        OrderDetailsEntity order = generalDao.getOrderDetails(orderIDAfterManualSale);
                        consolidatedDisplayText.append("Consolidated Details : ");
                        consolidatedDisplayText.append("\n");
                        // A zero amount leaves out the "Amount" line but still prints the total.
                        if (orderContributeAmount != 0) {
                            consolidatedDisplayText.append("Amount :").append(CRMStringUtil.getValue(orderContributeAmount));
                            consolidatedDisplayText.append("\n");
                        }
                        double consolidatedAmount;

                        String orderType = order.getOrderType();


                        // Sale orders are looked up under "saleMakeUpArtist" whenever the
                        // "MakeUpArtistSale" admin setting exists.
                        if (orderType.equalsIgnoreCase("sale")) {
                            if (generalDao.getAdminSettingFlag("MakeUpArtistSale") != null)
                                orderType = "saleMakeUpArtist";
                            else
                                orderType = "sale";

                        }
                        try {
                             consolidatedAmount = generalDao.getPreviousValue(order.getClient_Id(), orderType,
                                    CRMStringUtil.getCurrentDateMMDDYY(), CRMStringUtil.getCurrentDateMDYY(),
                                    SessionUtil.getEmpId(context));
                        } catch (Exception e) {
                            // If the lookup fails, the total falls back to this order's amount
                            // alone.
                            consolidatedAmount = 0d;
                            e.printStackTrace();
                        }


                        consolidatedAmount += orderContributeAmount;
                        consolidatedDisplayText.append("------------------------");
                        consolidatedDisplayText.append("\n");
                        consolidatedDisplayText.append("Total Amount :").append(CRMStringUtil.getValue(consolidatedAmount));
                    } else {
                        consolidatedDisplayText.append("Amount :").append(CRMStringUtil.getValue(orderContributeAmount));
                    }
                }

                // The field is locked and the value recorded only for a placed order. Otherwise
                // the field stays as it was.
                if (isOrderPlaced) {
                    if (targetTextView != null) {
                        targetTextView.setEnabled(false);
                        targetTextView.setTextColor(Color.GRAY);
                        targetTextView.setText(consolidatedDisplayText);
                        targetTextView.setTypeface(null, Typeface.BOLD);
                        targetTextView.setBackgroundColor(getResources().getColor(R.color.gray1));
                        targetTextView.setGravity(Gravity.CENTER_VERTICAL);

                        // The value stored is the order id when it is non-empty. Otherwise it is
                        // ":amount:client", for example ":500:Client A".
                        String targetValue = CRMStringUtil.isNonEmptyStr(orderIDAfterManualSale) ? orderIDAfterManualSale : ":" + orderContributeAmount + ":" + clientName;
                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getDynamicId(), targetValue);
                    }
                }
            }
        }
        else if (requestCode == 2061) {
            if (data != null && data.hasExtra("myDataBean")) {
                MyDataBean myDataBean = data.getParcelableExtra("myDataBean");
                // The edited row replaces the entry at editablePosition, but only while that index
                // is inside the list and the adapter exists.
                if (mydataBeanArrayList != null && mydataBeanArrayList.size() > editablePosition
                        && myDataBean != null && mAdapter != null) {
                    mydataBeanArrayList.set(editablePosition, myDataBean);
                    mAdapter.notifyItemChanged(editablePosition);
                }
            }
        }
        else if (requestCode == 2086 || requestCode == 5002) {
            // A signature result (2086) is used only on RESULT_OK. A 5002 result goes on to the
            // data-type check, and its non-OK results stop at the check below.
            if (requestCode == 2086 && resultCode != Activity.RESULT_OK)
                return;

            // Fields that are not file, image or liveimage hand the result to the base fragment.
            if (!currentActivityDynamicWorkFlow.getDataType().equalsIgnoreCase("file")
                    && !currentActivityDynamicWorkFlow.getDataType().equalsIgnoreCase("image")
                    && !currentActivityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            if (targetTextView != null && resultCode == Activity.RESULT_OK) {
                targetTextView.setText(requestCode == 2086 ? R.string.sign_selected : R.string.file_selected);
                targetTextView.setTextColor(Color.WHITE);

                depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(currentActivityDynamicWorkFlow, mediaFileName, targetTextView, currentActivityDynamicWorkFlow.getDataType()));

                // the captured file was written to the app's file directory under mediaFileName
                String filePath = CRMImageUtil.getFileDir(getContext()) + "/" + mediaFileName;
                mediaFile = new File(filePath);
                // The file and the current location are kept per dynamic id so they stay paired
                // with their field.
                filesObject.put(currentActivityDynamicWorkFlow.getDynamicId(), mediaFile);
                filesObjectLocation.put(currentActivityDynamicWorkFlow.getDynamicId(), location);

                // The parent's entry holds a comma-separated list of child dynamic ids. If parent
                // 10 gets child 11 and then child 12, the entry is "11,12". Picking 11 again
                // appends it again, giving "11,12,11".
                if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                    String firstValueIDFromArray = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                    firstValueIDFromArray = firstValueIDFromArray + "," + currentActivityDynamicWorkFlow.getDynamicId();
                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), firstValueIDFromArray);
                } else {
                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                }

                if (targetImageView != null && mediaFile != null) {
                    // With onlyScaleDown, images smaller than 256x192 are not enlarged. The image
                    // view's tag keeps the file it shows.
                    Picasso.get().load(mediaFile).resize(256, 192).onlyScaleDown().into(targetImageView);
                    targetImageView.setTag(mediaFile);
                }
            }
        }
        else if (requestCode == 7001) {
            // The result code is not checked here. The best match fills the search box and the
            // target field, whichever are set.
            if (searchTargetEditText != null) {
                try {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    searchTargetEditText.setText(result.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (targetEditText != null) {
                try {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    targetEditText.setText(result.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The value recorded is read back from the field, so it matches what the user sees
                // after the speech text is applied.
                depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(currentActivityDynamicWorkFlow, CRMStringUtil.getTextFromView(targetEditText), targetEditText, currentActivityDynamicWorkFlow.getDataType()));

                if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                    String firstValueIDFromArray = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                    firstValueIDFromArray = firstValueIDFromArray + "," + currentActivityDynamicWorkFlow.getDynamicId();
                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), firstValueIDFromArray);
                } else {
                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                }
            }
        }
        else if (requestCode == 50101) {
            // Any 50101 result reloads the filter data, whatever its result code.
            getFilterData();
        }
        else if (requestCode == 5001) {
            // The file picker accepts only the file and image types here. Liveimage results go to
            // the base fragment.
            if (!currentActivityDynamicWorkFlow.getDataType().equalsIgnoreCase("file")
                    && !currentActivityDynamicWorkFlow.getDataType().equalsIgnoreCase("image")) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            if (targetTextView != null && resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        // If the Uri does not parse to a File, the previous mediaFile and
                        // mediaFileName stay and are recorded again.
                        Object parsedFile = CRMImageUtil.parseUriShowImage(getContext(), selectedUri, true);
                        if (parsedFile instanceof File) {
                            mediaFile = (File) parsedFile;
                            mediaFileName = mediaFile.getName();
                        }
                    }
                    targetTextView.setText(R.string.file_selected);
                    targetTextView.setTextColor(Color.WHITE);

                    depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(currentActivityDynamicWorkFlow, mediaFileName, targetTextView, currentActivityDynamicWorkFlow.getDataType()));
                    filesObject.put(currentActivityDynamicWorkFlow.getDynamicId(), mediaFile);
                    filesObjectLocation.put(currentActivityDynamicWorkFlow.getDynamicId(), location);

                    if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                        String firstValueIDFromArray = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                        firstValueIDFromArray = firstValueIDFromArray + "," + currentActivityDynamicWorkFlow.getDynamicId();
                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), firstValueIDFromArray);
                    } else {
                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                    }

                    if (targetImageView != null && mediaFile != null) {
                        Picasso.get().load(mediaFile).resize(256, 256).into(targetImageView);
                        targetImageView.setTag(mediaFile);
                    }
                } else {
                    // A RESULT_OK with no Uri only shows a toast and records nothing.
                    CRMAppUtil.showToast(getContext(), R.string.no_images_selected);
                }
            }
        }
        else if (requestCode == 5020 || requestCode == 5021) {
            // The disposition/stage filter is applied first, then the client-type filter, using
            // the lower-cased filter text.
            if (mAdapter != null) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(text);
            }
        }
        else {
            // request codes not handled here go to the base fragment
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts a request whose
     * answer arrives later under code 121 and returns false, so callers have to try again after
     * that answer.
     */
    public boolean checkLocationPermission() {
        int j = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (j != PackageManager.PERMISSION_GRANTED) {
            // After the explanation dialog only fine location is requested. The direct request
            // asks for both fine and coarse.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(getActivity())
                        .setTitle("Location Permission")
                        .setMessage("Please Allow Location permission!!")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 121);
                            }
                        })
                        .create()
                        .show();

            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 121);
            }
            return false;
        } else {
            return true;
        }
    }
}
