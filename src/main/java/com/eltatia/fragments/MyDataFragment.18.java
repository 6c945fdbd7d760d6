package com.eltatia.fragments;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.bean.MyDataBean;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyDataFragment extends MassistMyDataTodayFragment
        implements View.OnClickListener, OnDialogClick {

    protected RecyclerView myDataRecyclerView;
    /**
     * These are the disposition filter selections read by isDataValid. An empty value or "0" means
     * none.
     */
    private String dispositionDisposition, dispositionChildDisposition, dispositionClientType, dispositionClientTypeOne;

    /**
     * These are the stage filter selections read by isDataValid. The child stage is used whenever
     * it is non-empty.
     */
    private String stageStage, stageChildStage, stageClientType, stageClientTypeOne;

    private String dynamicFilter;
    private String orderBasedClientFilter;

    protected TextView txtNoClientAvailable;

    protected CardView noPosts;

    protected MyDataClientDataAdapter mAdapter;

    protected List<MyDataBean> mydataBeanArrayList;

    /**
     * Holds the master list in arraylist and the shown rows in mydataBeanList. It also provides
     * alphabet sections over the shown rows.
     */
    public class MyDataClientDataAdapter extends RecyclerView.Adapter<MyDataClientDataAdapter.MyViewHolder>
            implements SectionIndexer, Comparable {

        protected ArrayList<Integer> mSectionPositions;
        protected List<MyDataBean> mydataBeanList = new ArrayList<>();
        protected ArrayList<MyDataBean> arraylist = new ArrayList<MyDataBean>();


        /**
         * This appends to the fragment's list and then refreshes the adapter.
         */
        public void addAll(List<MyDataBean> list) {
            mydataBeanArrayList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Rebuilds the displayed list from the master list. The first matching action branch
         * decides each bean, and the gates above them apply to all beans. The search text is
         * lowercased with the default locale.
         */
        public void filter(String charText, String action, String childAction, String accordianText) {
            charText = charText.toLowerCase(Locale.getDefault());
            // The displayed list is cleared and refilled, while the master list is only read, so
            // repeated filtering always starts from the full set.
            mydataBeanList.clear();
            for (MyDataBean sBean : arraylist) {
                // Skip beans that don't match the active/inactive status filter
                if ((!CRMStringUtil.isEmptyStr(dynamicFilter) && (!dynamicFilter.equalsIgnoreCase("0") && !dynamicFilter.equalsIgnoreCase("Active Client") && !dynamicFilter.equalsIgnoreCase("InActive Client") && !dynamicFilter.equalsIgnoreCase("InActive") && !dynamicFilter.equalsIgnoreCase("Active") && !dynamicFilter.equalsIgnoreCase(sBean.getClientStatus()))) ||
                        (CRMStringUtil.isNonEmptyStr(dynamicFilter) && (
                                dynamicFilter.equalsIgnoreCase("InActive Client") || dynamicFilter.equalsIgnoreCase("InActive")) &&
                                (CRMStringUtil.isEmptyStr(sBean.getClientStatus()) || sBean.getClientStatus().equalsIgnoreCase("Active") || !sBean.getClientStatus().equalsIgnoreCase("Inactive"))) ||
                        (CRMStringUtil.isNonEmptyStr(dynamicFilter) && (dynamicFilter.equalsIgnoreCase("Active Client") || dynamicFilter.equalsIgnoreCase("Active")) &&
                                CRMStringUtil.isNonEmptyStr(sBean.getClientStatus()) && sBean.getClientStatus().equalsIgnoreCase("InActive")))
                    continue;
                // Disposition and stage narrowing runs before any action branch, so it applies to
                // every action.
                if (!isDataValid(sBean))
                    continue;
                // An empty label filter or "0" disables this check. Otherwise the bean's client
                // label must match exactly.
                if (!CRMStringUtil.isEmptyStr(orderBasedClientFilter)) {
                    if (!(orderBasedClientFilter.equalsIgnoreCase("0") ||
                            orderBasedClientFilter.equalsIgnoreCase(sBean.getClientLabel())))
                        continue;
                }
                // This case is tested before the plain "Filter" branch, so Filter with ClientType
                // never reaches it. The bean needs contact type equal to charText and client type
                // equal to accordianText.
                if (CRMStringUtil.isNonEmptyStr(action) && CRMStringUtil.isNonEmptyStr(childAction)
                        && action.equalsIgnoreCase("Filter") && childAction.equalsIgnoreCase("ClientType")) {
                    if (CRMStringUtil.isNonEmptyStr(sBean.getContactType()) && sBean.getContactType().equalsIgnoreCase(charText)) {
                        if (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(accordianText.toLowerCase())) {
                            mydataBeanList.add(sBean);
                        }
                    }
                }
                else if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("Lead Site")) {
                    if (CRMStringUtil.isNonEmptyStr(childAction) && childAction.equalsIgnoreCase("ClientType1")) {
                        if (CRMStringUtil.isNonEmptyStr(charText)) {
                            if ((sBean.getClient_Type().equalsIgnoreCase(accordianText))
                                    && ((CRMStringUtil.isEmptyStr(charText)) ||
                                    (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type1()) &&
                                            sBean.getClient_Type1().equalsIgnoreCase(charText)))) {
                                mydataBeanList.add(sBean);
                            }
                        } else {
                            if (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(action)) {
                                mydataBeanList.add(sBean);
                            }
                        }
                    }
                    else {
                        if (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(action)) {
                            mydataBeanList.add(sBean);
                        }
                    }
                }
                else if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("NoSale")) {
                    // Only beans with a non-empty status other than In-active, inactive or
                    // Terminated are considered. An empty last-sale value marks a bean with no
                    // sale.
                    if (!CRMStringUtil.isEmptyStr(sBean.getClientStatus()) && !(sBean.getClientStatus().equalsIgnoreCase("In-active") || sBean.getClientStatus().equalsIgnoreCase("inactive") || sBean.getClientStatus().equalsIgnoreCase("Terminated")))
                        if (CRMStringUtil.isNonEmptyStr(childAction) && childAction.equalsIgnoreCase("LastSale") && CRMStringUtil.isNonEmptyStr(charText)) {
                            if ((sBean.getLastSale().equalsIgnoreCase("")) && ((CRMStringUtil.isEmptyStr(charText)) ||
                                    (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(charText)))) {
                                mydataBeanList.add(sBean);
                            }
                        } else if ((sBean.getLastSale() != null && sBean.getLastSale().equalsIgnoreCase(""))) {
                            mydataBeanList.add(sBean);
                        }
                }
                else if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("NoOrder")) {
                    // Same status rule as NoSale. An empty last-order value marks a bean with no
                    // order.
                    if (!CRMStringUtil.isEmptyStr(sBean.getClientStatus()) && !(sBean.getClientStatus().equalsIgnoreCase("In-active") || sBean.getClientStatus().equalsIgnoreCase("inactive") || sBean.getClientStatus().equalsIgnoreCase("Terminated")))
                        if (CRMStringUtil.isNonEmptyStr(childAction) && childAction.equalsIgnoreCase("LastOrder") && CRMStringUtil.isNonEmptyStr(charText)) {
                            if ((sBean.getLastOrder().equalsIgnoreCase("")) && ((CRMStringUtil.isEmptyStr(charText)) ||
                                    (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(charText)))) {
                                mydataBeanList.add(sBean);
                            }
                        } else if ((sBean.getLastOrder() != null && sBean.getLastOrder().equalsIgnoreCase(""))) {
                            mydataBeanList.add(sBean);
                        }
                }
                else if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("NoVisit")) {
                    if (!CRMStringUtil.isEmptyStr(sBean.getClientStatus()) && !(sBean.getClientStatus().equalsIgnoreCase("In-active") || sBean.getClientStatus().equalsIgnoreCase("inactive") || sBean.getClientStatus().equalsIgnoreCase("Terminated"))) {
                        Log.e("visit last", sBean.getLastVisit());
                        Log.e("visit current month", CRMStringUtil.getCurrentMonth());
                        // Beans visited in the current month are skipped
                        if (!(CRMStringUtil.isNonEmptyStr(sBean.getLastVisit()) && CRMStringUtil.isMonthContainMMDDYYYYHHmm(sBean.getLastVisit(), CRMStringUtil.getCurrentMonth()))) {
                            Log.d("TAG101", "filter: " + sBean.getClient_Type() + " : " + charText);
                            if ((CRMStringUtil.isNonEmptyStr(childAction) && childAction.equalsIgnoreCase("LastVisit") && CRMStringUtil.isNonEmptyStr(charText))) {
                                if (CRMStringUtil.isEmptyStr(charText) || (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(charText))) {
                                    mydataBeanList.add(sBean);
                                }
                            } else {
                                mydataBeanList.add(sBean);
                            }
                        }
                    }
                }
                else if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("Filter")) {
                    // Client type equal to the search text is accepted first, before any accordion
                    // or text matching.
                    if (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(charText.toLowerCase())) {
                        mydataBeanList.add(sBean);
                    } else if ((!CRMStringUtil.isEmptyStr(childAction) && (!CRMStringUtil.isNonEmptyStr(childAction) || !childAction.equalsIgnoreCase("ClientType")))
                            || !CRMStringUtil.isNonEmptyStr(accordianText)) {
                        if (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().toLowerCase().equalsIgnoreCase(accordianText) &&
                                ((CRMStringUtil.isNonEmptyStr(sBean.getFilter()) && sBean.getFilter().toLowerCase().contains(charText.toLowerCase())) ||
                                        (sBean.getClient_Name() != null && sBean.getClient_Name().toLowerCase().contains(charText.toLowerCase())) ||
                                        (sBean.getClient_Type() != null && sBean.getClient_Type().toLowerCase().contains(charText.toLowerCase())) ||
                                        (CRMStringUtil.isNonEmptyStr(sBean.getBeats()) && sBean.getBeats().toLowerCase().contains(charText.toLowerCase())))
                        ) {
                            mydataBeanList.add(sBean);
                        }
                    } else if (sBean.getContactType().equalsIgnoreCase(charText) &&
                            (CRMStringUtil.isNonEmptyStr(charText) || (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) &&
                                    sBean.getClient_Type().equalsIgnoreCase(accordianText)))
                    ) {
                        mydataBeanList.add(sBean);
                    } else if ((CRMStringUtil.isEmptyStr(charText) &&
                            ((CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(accordianText))))) {
                        mydataBeanList.add(sBean);
                    } else {
                        try {
                            if ((CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(accordianText))) {
                                // The filter action names a field of the bean
                                Field field = sBean.getClass().getDeclaredField(action);
                                field.setAccessible(true);
                                String value = String.valueOf(field.get(sBean));
                                if (((CRMStringUtil.isNonEmptyStr(sBean.getFilter()) && sBean.getFilter().toLowerCase().contains(charText.toLowerCase())) ||
                                        (sBean.getClient_Name() != null && sBean.getClient_Name().toLowerCase().contains(charText.toLowerCase())) ||
                                        (sBean.getClient_Type() != null && sBean.getClient_Type().toLowerCase().contains(charText.toLowerCase())) ||
                                        (CRMStringUtil.isNonEmptyStr(sBean.getBeats()) && sBean.getBeats().toLowerCase().contains(charText.toLowerCase())))
                                ) {
                                    mydataBeanList.add(sBean);
                                }
                                if (value.equalsIgnoreCase(charText)) {
                                    mydataBeanList.add(sBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    // This company id gets its own Remarks handling. Status is matched against
                    // accordianText and client type against charText. The continue below always
                    // skips the generic Remarks path for this company.
                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("Remarks"))) {
                        if ((!CRMStringUtil.isEmptyStr(childAction) && (!CRMStringUtil.isNonEmptyStr(childAction) || !childAction.equalsIgnoreCase("ClientType")))
                                || !CRMStringUtil.isNonEmptyStr(accordianText)) {
                            if ((CRMStringUtil.isNonEmptyStr(charText) && CRMStringUtil.isNonEmptyStr(sBean.getClientStatus()) && (sBean.getClientStatus().equalsIgnoreCase(charText)))) {
                                mydataBeanList.add(sBean);
                            }
                        } else if ((CRMStringUtil.isNonEmptyStr(sBean.getClientStatus()) && sBean.getClientStatus().equalsIgnoreCase(accordianText)) &&
                                (CRMStringUtil.isEmptyStr(charText) || (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(charText)))
                        ) {
                            mydataBeanList.add(sBean);
                        }
                        continue;
                    }
                    if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("Remarks") && CRMStringUtil.isNonEmptyStr(charText)) {
                        // A bean with no status counts as "active" here. Any other bean needs its
                        // status equal to charText.
                        if (CRMStringUtil.isEmptyStr(sBean.getClientStatus()) && charText.equalsIgnoreCase("active")
                                || (sBean.getClientStatus().equalsIgnoreCase(charText))) {
                            mydataBeanList.add(sBean);
                        }
                    } else {
                        try {
                            if (CRMStringUtil.isNonEmptyStr(action) && !action.equalsIgnoreCase("Filter")
                                    && !action.equalsIgnoreCase("LastOrder") && !action.equalsIgnoreCase("LastSale")
                                    && !action.equalsIgnoreCase("LastVisit")) {

                                // The filter action names a field of the bean
                                Field field = sBean.getClass().getDeclaredField(action);
                                field.setAccessible(true);
                                String value = String.valueOf(field.get(sBean));
                                if ((CRMStringUtil.isNonEmptyStr(accordianText) && accordianText.equalsIgnoreCase(value)) &&
                                        ((CRMStringUtil.isNonEmptyStr(sBean.getFilter()) && sBean.getFilter().toLowerCase().contains(charText.toLowerCase())) ||
                                                (sBean.getClient_Name() != null && sBean.getClient_Name().toLowerCase().contains(charText.toLowerCase())) ||
                                                (sBean.getClient_Type() != null && sBean.getClient_Type().toLowerCase().contains(charText.toLowerCase())) ||
                                                (CRMStringUtil.isNonEmptyStr(sBean.getBeats()) && sBean.getBeats().toLowerCase().contains(charText.toLowerCase())))
                                ) {
                                    mydataBeanList.add(sBean);
                                }
                                if (value.equalsIgnoreCase(charText)) {
                                    mydataBeanList.add(sBean);
                                }
                                // On a field lookup that succeeds, this skips the text search
                                // below, so a bean is judged only on the field value and the
                                // accordion text.
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The text search checks filter, name, client type and beats. With an
                        // empty charText, contains("") is true, so any bean with a non-null name
                        // or type is kept. For example, an empty action with empty text keeps
                        // nearly every bean.
                        if (CRMStringUtil.isNonEmptyStr(sBean.getFilter()) && sBean.getFilter().toLowerCase().contains(charText.toLowerCase()) ||
                                (sBean.getClient_Name() != null && sBean.getClient_Name().toLowerCase().contains(charText.toLowerCase())) ||
                                (sBean.getClient_Type() != null && sBean.getClient_Type().toLowerCase().contains(charText.toLowerCase())) ||
                                (CRMStringUtil.isNonEmptyStr(sBean.getBeats()) && sBean.getBeats().toLowerCase().contains(charText.toLowerCase()))
                        ) {
                            mydataBeanList.add(sBean);
                        }
                    }
                }
            }
            if(mydataBeanList.size()>0) {
                mAdapter.notifyDataSetChanged();
                noPosts.setVisibility(View.GONE);
                myDataRecyclerView.setVisibility(View.VISIBLE);
            }
            else {
                myDataRecyclerView.setVisibility(View.GONE);
                // The empty message uses the last chosen filter name, or "Client" when none is
                // stored. This gives, for example, "Client not available !!!".
                String lastSelectedFilter = SharedPrefManager.getPreferences(context,"lastSelectedFilter");
                if(!CRMStringUtil.isNonEmptyStr(lastSelectedFilter)){
                    lastSelectedFilter = "Client";
                }
                    txtNoClientAvailable.setText(lastSelectedFilter + " not available !!!");
                    noPosts.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();

        }

        private boolean isDataValid(MyDataBean sBean) {
            boolean isvalid = true;
            // No disposition or stage filter selected
            if((CRMStringUtil.isEmptyStr(dispositionDisposition) || dispositionDisposition.equalsIgnoreCase("0")) &&
                    (CRMStringUtil.isEmptyStr(stageStage) || stageStage.equalsIgnoreCase("0"))) {
                return isvalid;
            }
            if(CRMStringUtil.isNonEmptyStr(dispositionDisposition) && !dispositionDisposition.equalsIgnoreCase("0") &&
                    CRMStringUtil.isNonEmptyStr(stageStage) && !stageStage.equalsIgnoreCase("0")) {
                String dispositionStatus = dispositionDisposition;
                // A child value of "0" is left out, giving "Hot" rather than "Hot : 0". The stage
                // child below is appended whenever it is non-empty.
                if(CRMStringUtil.isNonEmptyStr(dispositionChildDisposition) && !dispositionChildDisposition.equalsIgnoreCase("0"))
                    dispositionStatus += " : "+dispositionChildDisposition;
                String stageStatus = stageStage;
                if(CRMStringUtil.isNonEmptyStr(stageChildStage))
                    stageStatus += " : "+stageChildStage;
                // When both disposition and stage are chosen, both combined statuses must match
                // exactly and both client type selections must agree with the bean. A
                // client-type-one of "client" maps to "Company"; anything else maps to "lead".
                isvalid = sBean.getClient_Type1().equalsIgnoreCase(dispositionClientTypeOne.equalsIgnoreCase("client")?"Company":"lead") &&
                        sBean.getClient_Type1().equalsIgnoreCase(stageClientTypeOne.equalsIgnoreCase("client")?"Company":"lead") &&
                        sBean.getClient_Type().equalsIgnoreCase(dispositionClientType) &&
                        sBean.getClient_Type().equalsIgnoreCase(stageClientType) &&
                        CRMStringUtil.isNonEmptyStr(sBean.getDispositionStatus()) &&
                        CRMStringUtil.isNonEmptyStr(sBean.getDispositionStageStatus()) &&
                        (sBean.getDispositionStatus().equalsIgnoreCase(dispositionStatus)) &&
                        sBean.getDispositionStageStatus().equalsIgnoreCase(stageStatus);
            }
            else if(CRMStringUtil.isNonEmptyStr(dispositionDisposition) && !dispositionDisposition.equalsIgnoreCase("0")) {
                String dispositionNormalStatus = dispositionDisposition;
                if(CRMStringUtil.isNonEmptyStr(dispositionChildDisposition) && !dispositionChildDisposition.equalsIgnoreCase("0"))
                    dispositionNormalStatus += " : "+dispositionChildDisposition;
                // With only a disposition chosen, a prefix match is also accepted. For example,
                // "Hot" matches a bean status of "Hot : Callback".
                isvalid = sBean.getClient_Type1().equalsIgnoreCase(dispositionClientTypeOne.equalsIgnoreCase("client")?"Company":"lead") &&
                        sBean.getClient_Type().equalsIgnoreCase(dispositionClientType) &&
                        CRMStringUtil.isNonEmptyStr(sBean.getDispositionStatus()) &&
                        (sBean.getDispositionStatus().equalsIgnoreCase(dispositionNormalStatus) || sBean.getDispositionStatus().startsWith(dispositionNormalStatus));
            }
            else if(CRMStringUtil.isNonEmptyStr(stageStage) && !stageStage.equalsIgnoreCase("0")){
                String stageNormalStatus = stageStage;
                if(CRMStringUtil.isNonEmptyStr(stageChildStage))
                    stageNormalStatus += " : "+stageChildStage;

                isvalid = sBean.getClient_Type1().equalsIgnoreCase(stageClientTypeOne.equalsIgnoreCase("client")?"Company":"lead") &&
                        sBean.getClient_Type().equalsIgnoreCase(stageClientType) &&
                        CRMStringUtil.isNonEmptyStr(sBean.getDispositionStageStatus()) &&
                        (sBean.getDispositionStageStatus().equalsIgnoreCase(stageNormalStatus) || sBean.getDispositionStageStatus().startsWith(stageNormalStatus));
            }
            return isvalid;
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.client_inflate_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(itemView);
            return myViewHolder;
        }


        @Override
        public Object[] getSections() {
            List<String> sections = new ArrayList<String>();
            // This is rebuilt on every call and kept parallel to the returned sections.
            mSectionPositions = new ArrayList<Integer>();
            for (int i = 0, size = mydataBeanList.size(); i < size; i++) {
                String section = mydataBeanList.get(i).getClient_Name().replaceAll("\\s+", "");
                if (CRMStringUtil.isNonEmptyStr(section)) {
                    section = String.valueOf(section.charAt(0)).toUpperCase();
                    if (!sections.contains(section)) {
                        sections.add(section);
                        mSectionPositions.add(i);
                    }
                }
            }
            return sections.toArray(new String[0]);
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            return mSectionPositions.get(sectionIndex);
        }
    }
}
