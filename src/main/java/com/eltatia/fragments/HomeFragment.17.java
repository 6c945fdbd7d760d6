package com.eltatia.fragments;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.activities.WebViewActivity;
import com.eltatia.adapters.BeatSelectionAdapter;
import com.eltatia.bean.BeatBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.BeatAllSelectionListener;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {

    /**
     * Keyed by ActivityDynamicWorkFlow dynamic id. It holds either the selected beat count or the
     * joined beat names.
     */
    private final Map<Integer, String> firstValueHashMap;
    private GeneralDao generalDao;
    private List<BeatBean> beatBeanList;
    String themeColor;
    private Dialog bottomSheet;
    RecyclerView recyclerView;
    BeatAllSelectionListener beatAllSelectionListener;
    private String iSmaximumBeatSelectionVisible, rangeMaximumBeatSelection, messageMaximumBeatSelection;
    CRMResponseListener crmResponseListener;
    private String displayOrderMyBeatChange;
    private String isVisibleBeatPopup;
    private String iSBeatReportVisible;
    private String isVisibleChangeBeat;

    /**
     * Shows the beat choice dialog and wires its buttons. Each call builds a new Dialog and
     * replaces bottomSheet. Submitting checks the selection limit and beat sources, updates
     * tvWorkingPar and firstValueHashMap, then sends the beats.
     */
    private synchronized void showPoupAddNewBeat(Context context, ActivityDynamicWorkFlow activityDynamicWorkFlow, TextView
            tvWorkingPar) {
        bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.add_new_beat_or_assign);
        bottomSheet.show();
        bottomSheet.setCancelable(true);

        Button submitBeats = bottomSheet.findViewById(R.id.submit_beats);
        Button changeBeats = bottomSheet.findViewById(R.id.change_beats);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        ImageView close_parcel = bottomSheet.findViewById(R.id.close);
        ImageView refresh = bottomSheet.findViewById(R.id.refresh);
        TextView tvEditBeat = bottomSheet.findViewById(R.id.edit_beat);
        TextView add_new_beat = bottomSheet.findViewById(R.id.add_new_beat);
        recyclerView = bottomSheet.findViewById(R.id.beats_list_rec);
        TextViewPlus textView = toolbar.findViewById(R.id.title);
        final ImageView iv_beat_report = bottomSheet.findViewById(R.id.iv_beat_report);
        final CheckBox select_all_check_box = bottomSheet.findViewById(R.id.select_all_check_box);
        AdminSetting BeatEdit_MyBeat = generalDao.getAdminSettingFlag("BeatEdit_MyBeat");
        // A null or unmatched themeColor falls to the default branch, which matches "0". Values
        // "2" and "3" share the same colours and theme, and "4" to "6" share one status bar
        // colour.
        if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            context.setTheme(R.style.AppThemeRSM);
            CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
            context.setTheme(R.style.AppThemeBA);
            CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
            context.setTheme(R.style.AppThemeBA);
            CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.brown_header),
                    PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.brown_header),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            context.setTheme(R.style.AppThemeZBM);
            CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.indo_header),
                    PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.indo_header),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            context.setTheme(R.style.AppThemeINDO);
            CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.fnp_header),
                    PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.fnp_header),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            context.setTheme(R.style.AppThemeFNP);
            CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.red_header),
                    PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.red_header),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            context.setTheme(R.style.AppThemeRED);
            CRMAppUtil.setStatusBarColor(R.color.red_statusbar, getActivity(), context);
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
        }
        // The edit link stays hidden unless the "BeatEdit_MyBeat" admin setting exists.
        tvEditBeat.setVisibility(View.GONE);
        if (BeatEdit_MyBeat != null) {
            tvEditBeat.setVisibility(View.VISIBLE);
            tvEditBeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The placeholders @Emp_Id and @EmpId both become the employee id, @Session
                    // becomes the session id, and @BeatId is always "0" here.
                    intent.putExtra("url", URLConstants.WEB_VIEW_BASE_URL + BeatEdit_MyBeat.getNavigateURL().replace("@Emp_Id",
                            SessionUtil.getEmpId(context)).replace("@Session",
                            SessionUtil.getSessionId(context)).replace("@EmpId",
                            SessionUtil.getEmpId(context)).replace("@BeatId", "0"));
                    intent.putExtra("title", BeatEdit_MyBeat.getDisplayName());
                    intent.putExtra("isVertical", true);
                    context.startActivity(intent);
                }
            });
        }

        if (iSBeatReportVisible != null && iSBeatReportVisible.equalsIgnoreCase("1")) {
            iv_beat_report.setVisibility(View.VISIBLE);
        }
        if (isVisibleBeatPopup != null && isVisibleBeatPopup.equalsIgnoreCase("1")) {
            add_new_beat.setVisibility(View.VISIBLE);
        }

        bottomSheet.setOnCancelListener(dialog -> CRMAppUtil.hideSoftKeyboard(context, textView));
        // Keeps the select-all checkbox in step with the adapter's selection state.
        this.beatAllSelectionListener = isChecked -> select_all_check_box.setChecked(isChecked);
        // The first load passes the working-parameter view. The refresh button below reloads with
        // null instead.
        getAllBeatData(context, recyclerView, bottomSheet, beatAllSelectionListener, tvWorkingPar, HomeFragment.this);

        textView.setText(CRMStringUtil.getString(context, R.string.choose_beat));
        iv_beat_report.setOnClickListener(view -> {
            CRMAppUtil.openVerticalWebViewActivity(context,
                    URLConstants.WEB_VIEW_BASE_URL + "/externalReport/beatreport.html?tokenkey=" + SessionUtil.getSessionId(context), "Report");
        });

        close_parcel.setOnClickListener(v -> {
            // Closing empties the fragment's beatBeanList before dismissing.
            beatBeanList.clear();
            CRMAppUtil.hideSoftKeyboard(context, textView);
            bottomSheet.dismiss();
        });

        add_new_beat.setOnClickListener(view -> {
            SharedPrefManager.SetPreferences(context, "BeatList", "1");
            CRMAppUtil.openVerticalWebViewActivity(context,
                    URLConstants.WEB_VIEW_BASE_URL + "/EmployeePages/beatmanagement.html?tokenkey=" + SessionUtil.getSessionId(context),
                    CRMStringUtil.getString(context, R.string.add_new_beat));
            bottomSheet.dismiss();
        });

        refresh.setOnClickListener(view -> {
            // Sets three preference flags to "1" before reloading the list.
            SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
            SharedPrefManager.SetPreferences(context, "BeatList", "1");
            SharedPrefManager.SetPreferences(context, "EMPBeatList", "1");
            getAllBeatData(context, recyclerView, bottomSheet, beatAllSelectionListener, null, HomeFragment.this);
        });
        // Set visible before the branches so that every path without an explicit choice keeps the
        // submit button shown.
        submitBeats.setVisibility(View.VISIBLE);
        // No braces: the else below pairs with the inner date check, not with this null test. When
        // tvWorkingPar is non-null, none of the branches run, the submit button stays visible, and
        // the change button keeps its layout visibility.
        if (tvWorkingPar == null)
            if (SharedPrefManager.getPreferences(context, "isBeatSubmit").equalsIgnoreCase(CRMStringUtil.getCurrentDate())) {
                // These rules apply only when the stored isBeatSubmit value equals today's date
                // string. displayOrderMyBeatChange "0" shows submit only, "1" shows change only,
                // and "2" shows both. Any other value leaves the change button as laid out.
                if (isVisibleChangeBeat != null && isVisibleChangeBeat.equalsIgnoreCase("1") && (displayOrderMyBeatChange != null &&
                        displayOrderMyBeatChange.equalsIgnoreCase("0"))) {
                    submitBeats.setVisibility(View.VISIBLE);
                    changeBeats.setVisibility(View.GONE);
                } else if (isVisibleChangeBeat != null && isVisibleChangeBeat.equalsIgnoreCase("1") && (displayOrderMyBeatChange != null &&
                        displayOrderMyBeatChange.equalsIgnoreCase("1"))) {
                    submitBeats.setVisibility(View.GONE);
                    changeBeats.setVisibility(View.VISIBLE);
                } else if (isVisibleChangeBeat != null && isVisibleChangeBeat.equalsIgnoreCase("1") && (displayOrderMyBeatChange != null &&
                        displayOrderMyBeatChange.equalsIgnoreCase("2"))) {
                    submitBeats.setVisibility(View.VISIBLE);
                    changeBeats.setVisibility(View.VISIBLE);
                } else {
                    submitBeats.setVisibility(View.VISIBLE);
                }
            } else {
                submitBeats.setVisibility(View.VISIBLE);
                changeBeats.setVisibility(View.GONE);
            }
        changeBeats.setOnClickListener(view -> {
            // The web page result comes back to this fragment under request code 5028.
            CRMAppUtil.openWebViewActivity((AppCompatActivity) getActivity(), HomeFragment.this,
                    URLConstants.WEB_VIEW_BASE_URL + "/employeepages/beatmanagement.html?tokenkey="
                            + SessionUtil.getSessionId(context) + "&&Type=" + "scheduledbeat", "Change Beat", true, 5028);
        });

        // Fetched once per dialog. Its presence alone turns on the inactive-source check at
        // submit.
        AdminSetting disabled_deleted_source_beat_selection = generalDao.getAdminSettingFlag(
                "disabled_deleted_source_beat_selection");

        // A beat whose source client is missing or inactive may not be selected when the setting is on
        submitBeats.setOnClickListener(v -> {
            boolean isProcess = true;
            // The adapter is null until getAllBeatData has filled the list. Submitting before then
            // only shows the no-data toast.
            if (recyclerView.getAdapter() != null) {
                if (DialogUtil.checkInternetConnection(context)) {
                    if (CRMStringUtil.isNonEmptyStr(iSmaximumBeatSelectionVisible) && !iSmaximumBeatSelectionVisible.equalsIgnoreCase(
                            "0")) {
                        // The limit defaults to 1 when the range setting is empty. A non-numeric
                        // value makes Integer.parseInt throw NumberFormatException.
                        int paramString = 1;
                        if (CRMStringUtil.isNonEmptyStr(rangeMaximumBeatSelection))
                            paramString = Integer.parseInt(rangeMaximumBeatSelection);
                        StringBuilder stringBuilder = new StringBuilder();
                        HashSet<BeatBean> selectedBeat = new HashSet<>();
                        BeatSelectionAdapter adapter = (BeatSelectionAdapter) recyclerView.getAdapter();
                        if (adapter != null) {
                            for (BeatBean beatBean : adapter.beatBeanHashMap) {

                                // A beat counts as selected when its schedule flag is non-empty
                                // and not "0".
                                if (CRMStringUtil.isNonEmptyStr(beatBean.getScheduleBeat()) && !beatBean.getScheduleBeat().equalsIgnoreCase(
                                        "0")) {
                                    selectedBeat.add(beatBean);
                                    stringBuilder.append(beatBean.getBeatName()).append(",");
                                    if (disabled_deleted_source_beat_selection != null) {
                                        BeatEntity beatEntity = generalDao.getBeatEntityWithClientId(
                                                String.valueOf(beatBean.getID()));
                                        if (beatEntity != null && CRMStringUtil.isNonEmptyStr(beatEntity.getClient_Id()) && !beatEntity.getClient_Id().equalsIgnoreCase("0")) {
                                            ClientEntity clientEntity = generalDao.getClientEntity(beatEntity.getClient_Id());
                                            // && binds tighter than ||, so the beat is blocked
                                            // when the client row is missing, or when its status
                                            // is non-empty and equals "Inactive" in any case. A
                                            // Client_Id that is empty or "0" skips this check
                                            // entirely.
                                            if (clientEntity == null || CRMStringUtil.isNonEmptyStr(clientEntity.getClientStatus()) && clientEntity.getClientStatus().equalsIgnoreCase("Inactive")) {
                                                isProcess = false;
                                                DialogUtil.showHalfDayDialog(context,
                                                        "You Can't select this beat because source of this beat is DE-ACTIVE Please Contact to your HO");
                                                // Only the first blocked beat is reported. The loop
                                                // stops there, so a single dialog is shown.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // Returning here leaves the dialog open and sends no request. It also
                            // skips showJointWorking below.
                            if (!isProcess) {
                                return;
                            }
                            // The second pass walks adapter.beatBeanList and adds selected beats
                            // not already found in the first pass.
                            for (BeatBean beatBean : adapter.beatBeanList) {
                                if (CRMStringUtil.isNonEmptyStr(beatBean.getScheduleBeat()) && !beatBean.getScheduleBeat().equalsIgnoreCase(
                                        "0")) {
                                    // The same HashSet spans both passes, so a beat found in
                                    // beatBeanHashMap and again in beatBeanList is counted and
                                    // named once. Duplicates are detected through BeatBean's
                                    // equals and hashCode.
                                    if (selectedBeat.contains(beatBean)) {
                                        continue;
                                    } else {
                                        selectedBeat.add(beatBean);
                                    }
                                    stringBuilder.append(beatBean.getBeatName()).append(",");
                                    if (disabled_deleted_source_beat_selection != null) {
                                        BeatEntity beatEntity = generalDao.getBeatEntityWithClientId(String.valueOf(beatBean.getID()));
                                        if (beatEntity != null && CRMStringUtil.isNonEmptyStr(beatEntity.getClient_Id()) && !beatEntity.getClient_Id().equalsIgnoreCase("0")) {
                                            ClientEntity clientEntity = generalDao.getClientEntity(beatEntity.getClient_Id());
                                            if (clientEntity == null || CRMStringUtil.isNonEmptyStr(clientEntity.getClientStatus()) && clientEntity.getClientStatus().equalsIgnoreCase("Inactive")) {
                                                isProcess = false;
                                                DialogUtil.showHalfDayDialog(context,
                                                        "You Can't select this beat because source of this beat is DE-ACTIVE Please Contact to your HO");
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!isProcess) {
                                return;
                            }
                            // The limit is inclusive. With rangeMaximumBeatSelection "3", three
                            // selected beats pass and four show messageMaximumBeatSelection. The
                            // dialog then stays open and nothing is sent.
                            if (paramString >= selectedBeat.size()) {
                                if (activityDynamicWorkFlow != null) {
                                    // The count is stored first. When names were collected and
                                    // tvWorkingPar is present, it is overwritten by the joined
                                    // names below.
                                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), String.valueOf(selectedBeat.size()));
                                    if (stringBuilder.length() > 0 && tvWorkingPar != null) {
                                        tvWorkingPar.setTypeface(null, Typeface.NORMAL);
                                        String beat_names = stringBuilder.toString().replaceFirst(",", "");
                                        // The display name goes in bold dark text, followed by the
                                        // beat names in the accent colour below it.
                                        tvWorkingPar.setText(Html.fromHtml("<font color='#212121'><b>" + activityDynamicWorkFlow.getDisplayName() + "</b></font><br><br>" + "<font color='#F77461'" + " size='30' " + ">" + beat_names + "</font>"));
                                        tvWorkingPar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_black, 0, 0, 0);
                                        firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), beat_names);
                                    } else {
                                        tvWorkingPar.setTypeface(null, Typeface.BOLD);
                                        tvWorkingPar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_click, 0, 0, 0);
                                        tvWorkingPar.setText(activityDynamicWorkFlow.getDisplayName());
                                    }
                                }
                                // The adapter's tempBeatEntityArrayList is what gets sent. The
                                // reply goes to the crmResponseListener field with request code
                                // 1016, not to this fragment directly.
                                CRMAqueryWay.addDeleteTodayBeat(context, adapter.tempBeatEntityArrayList, crmResponseListener,
                                        1016);
                                CRMAppUtil.hideSoftKeyboard(context, textView);
                                bottomSheet.dismiss();


                            } else {
                                CRMAppUtil.showToast(context, messageMaximumBeatSelection);
                            }

                        }
                    } else {
                        // With the maximum-selection setting empty or "0", no count limit is
                        // applied.
                        StringBuilder stringBuilder = new StringBuilder();
                        HashSet<BeatBean> selectedBeat = new HashSet<>();
                        BeatSelectionAdapter adapter = (BeatSelectionAdapter) recyclerView.getAdapter();
                        if (adapter != null) {

                            for (BeatBean beatBean : adapter.beatBeanHashMap) {

                                if (CRMStringUtil.isNonEmptyStr(beatBean.getScheduleBeat()) && !beatBean.getScheduleBeat().equalsIgnoreCase(
                                        "0")) {
                                    selectedBeat.add(beatBean);
                                    stringBuilder.append(beatBean.getBeatName()).append(",");
                                }

                                // In this branch the source check runs for every entry in
                                // beatBeanHashMap, whether or not its schedule flag marks it
                                // selected.
                                if (disabled_deleted_source_beat_selection != null) {
                                    BeatEntity beatEntity = generalDao.getBeatEntityWithClientId(String.valueOf(beatBean.getID()));
                                    if (beatEntity != null && CRMStringUtil.isNonEmptyStr(beatEntity.getClient_Id()) && !beatEntity.getClient_Id().equalsIgnoreCase("0")) {
                                        ClientEntity clientEntity = generalDao.getClientEntity(beatEntity.getClient_Id());
                                        if (clientEntity == null || CRMStringUtil.isNonEmptyStr(clientEntity.getClientStatus()) && clientEntity.getClientStatus().equalsIgnoreCase("Inactive")) {
                                            isProcess = false;
                                            DialogUtil.showHalfDayDialog(context,
                                                    "You Can't select this beat because source of this beat is DE-ACTIVE Please Contact to your HO");
                                            break;
                                        }
                                    }
                                }
                            }

                            if (!isProcess) {
                                return;
                            }

                            if (activityDynamicWorkFlow != null) {
                                firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), String.valueOf(selectedBeat.size()));
                                if (stringBuilder.length() > 0 && tvWorkingPar != null) {
                                    tvWorkingPar.setTypeface(null, Typeface.NORMAL);
                                    String beat_names = stringBuilder.toString().replaceFirst(",", "");
                                    tvWorkingPar.setText(Html.fromHtml("<font color='#212121'><b>" + activityDynamicWorkFlow.getDisplayName() + "</b></font><br><br>" + "<font color='#F77461'" + " size='30' " + ">" + beat_names + "</font>"));
                                    tvWorkingPar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_black, 0, 0, 0);
                                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), beat_names);
                                } else {
                                    tvWorkingPar.setTypeface(null, Typeface.BOLD);
                                    tvWorkingPar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_click, 0, 0, 0);
                                    tvWorkingPar.setText(activityDynamicWorkFlow.getDisplayName());
                                }
                            }
                            CRMAqueryWay.addDeleteTodayBeat(context, adapter.tempBeatEntityArrayList, crmResponseListener,
                                    1016);
                            CRMAppUtil.hideSoftKeyboard(context, textView);
                            bottomSheet.dismiss();


                        }
                    }

                } else {
                    DialogUtil.showNoConnectionDialog(context);
                }

                // This runs after the connection check, so it also runs after the no-connection
                // dialog. The early returns for a blocked beat skip it.
                if (tvWorkingPar == null) {
                    showJointWorking();
                }
            } else {
                // Shown when no list has been loaded into the RecyclerView.
                CRMAppUtil.showToast(context, R.string.no_data_available);
            }
        });
    }


}
