/*
 * Holds one node of a workflow activity tree: the step's identity, the communication details for
 * the current and next contact, and links to a parent node and a list of child nodes. Nodes move
 * between Android components as Parcelables: writeToParcel and the Parcel constructor read and
 * write fields in one shared order and recurse into children through the typed list and CREATOR.
 * The transient parcelingFromParent flag, set on each child while its parent writes the child
 * list, keeps parent and child from writing each other forever, and the constructor re-links
 * children to the node that holds them. getJSOnValue flattens the communication fields into a
 * JSONObject under server key names.
 */
package com.eltatia.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.List;

import org.json.JSONObject;

public class ActivityWorkFlow implements Parcelable {

    /**
     * The fields set to "" start non-null, while iconId, Status, stageFeedback, Comm_Time,
     * Next_Time, ClientType, WorkFlowFor, Searchable and parent_PId start null. Parcel writeString
     * and readString carry null through a round trip unchanged.
     */
    private String ParentId="";
    private String StepName = "";
    private String WorkFlowID = "";
    private String SessionId = "";
    private boolean isExpendable;
    /**
     * Neither written to the parcel nor put in the JSON, so a node rebuilt from a Parcel has this
     * as null.
     */
    private ClientStageBean clientStageBean;
    private String iconId;
    /**
     * Parceled as an int but not sent in getJSOnValue.
     */
    private int ActionId;
    private String Client_Id="";
    private String Child_Id="";
    private String Next_Event="";
    private String Comm_Date="";
    private String Next_Date="";
    private String Remark="";
    private String NextRemark="";
    private String ContactPersonList="";
    private String NextContactPersonList="";
    private String AlongWith="";
    private String InviteOthers="";
    private String ProductList="";
    private String NextProductList="";
    private String empId = "";
    private String Comm_Type= "";
    private String Status;
    private String stageFeedback;
    private String Comm_Time;
    private String Next_Time;
    private String ClientType;
    /**
     * Back-link to the node whose child list holds this one. After unparceling, it is set either
     * by the parent's constructor or by reading a nested parent copy.
     */
    private ActivityWorkFlow parentActivityWorkFlow;
    /**
     * May be null. writeTypedList and createTypedArrayList carry null as null, so a leaf keeps a
     * null list instead of an empty one.
     */
    private List<ActivityWorkFlow> childList;

    private boolean isSelected;
    private String WorkFlowFor;
    private String Searchable ;
    private String parent_PId ;
    /**
     * True only while the parent's writeToParcel is writing its child list, and false at every
     * other time. The flag is never written to the parcel.
     */
    private transient boolean parcelingFromParent;
    public ActivityWorkFlow() {
    }

    /**
     * Reads must match writeToParcel field for field in the same order. Adding a field means
     * inserting both the write and the read at the same position, or every later field is read
     * from the wrong bytes.
     */
    protected ActivityWorkFlow(Parcel in) {
        ParentId = in.readString();
        StepName = in.readString();
        WorkFlowID = in.readString();
        SessionId = in.readString();
        isExpendable = in.readByte() != 0;
        iconId = in.readString();
        ActionId = in.readInt();
        Client_Id = in.readString();
        Child_Id = in.readString();

        Next_Event = in.readString();
        Comm_Date = in.readString();
        Next_Date = in.readString();
        Remark = in.readString();
        NextRemark = in.readString();
        ContactPersonList = in.readString();
        NextContactPersonList = in.readString();
        AlongWith = in.readString();
        InviteOthers = in.readString();
        ProductList = in.readString();
        NextProductList = in.readString();
        empId = in.readString();
        Comm_Type = in.readString();
        Status = in.readString();
        stageFeedback = in.readString();
        Comm_Time = in.readString();
        Next_Time = in.readString();
        ClientType = in.readString();
        // Null when this node was written from its parent's child list. Otherwise the rebuilt
        // parent carries its own child list, and that list holds a separate copy of this node, so
        // the returned object is not an element of its parent's child list.
        parentActivityWorkFlow = in.readParcelable(ActivityWorkFlow.class.getClassLoader());
        isSelected = in.readByte() != 0;
        WorkFlowFor = in.readString();
        Searchable = in.readString();
        parent_PId = in.readString();
        // Each element is built through CREATOR, so each child's constructor reads its own
        // children in turn. Parcel depth therefore follows tree depth.
        childList = in.createTypedArrayList(ActivityWorkFlow.CREATOR);
        // Children were written without their parent, so their back-links are restored here. Null
        // entries kept by the typed list are skipped.
        if (childList != null) {
            for (ActivityWorkFlow child : childList) {
                if (child != null) child.parentActivityWorkFlow = this;
            }
        }
    }

    /**
     * Used both for a top-level node and for each child in createTypedArrayList.
     */
    public static final Creator<ActivityWorkFlow> CREATOR = new Creator<ActivityWorkFlow>() {
        @Override
        public ActivityWorkFlow createFromParcel(Parcel in) {
            return new ActivityWorkFlow(in);
        }

        @Override
        public ActivityWorkFlow[] newArray(int size) {
            return new ActivityWorkFlow[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ParentId);
        dest.writeString(StepName);
        dest.writeString(WorkFlowID);
        dest.writeString(SessionId);
        dest.writeByte((byte) (isExpendable ? 1 : 0));
        dest.writeString(iconId);
        dest.writeInt(ActionId);
        dest.writeString(Client_Id);
        dest.writeString(Child_Id);
        dest.writeString(Next_Event);
        dest.writeString(Comm_Date);
        dest.writeString(Next_Date);
        dest.writeString(Remark);
        dest.writeString(NextRemark);
        dest.writeString(ContactPersonList);
        dest.writeString(NextContactPersonList);
        dest.writeString(AlongWith);
        dest.writeString(InviteOthers);
        dest.writeString(ProductList);
        dest.writeString(NextProductList);
        dest.writeString(empId);
        dest.writeString(Comm_Type);
        dest.writeString(Status);
        dest.writeString(stageFeedback);
        dest.writeString(Comm_Time);
        dest.writeString(Next_Time);
        dest.writeString(ClientType);
        // The parent is written as a full nested copy, and so are its own parent and children.
        // A node written from its parent's child list leaves its parent out, and after
        // unparceling it is linked back to the node that holds it in its child list.
        dest.writeParcelable(parcelingFromParent ? null : parentActivityWorkFlow, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(WorkFlowFor);
        dest.writeString(Searchable);
        dest.writeString(parent_PId);
        // Marks each child before the list is written, so each child writes null for its parent.
        // Without this, a child would write its parent, whose child list holds the child again,
        // and writing would never end.
        if (childList != null) {
            for (ActivityWorkFlow child : childList) {
                if (child != null) child.parcelingFromParent = true;
            }
        }
        // For each non-null child, writeTypedList calls that child's writeToParcel, which repeats
        // this whole sequence one level down.
        dest.writeTypedList(childList);
        // Clears the marks so that parceling a child directly later includes its parent again.
        if (childList != null) {
            for (ActivityWorkFlow child : childList) {
                if (child != null) child.parcelingFromParent = false;
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes by the caller affect what is parceled next.
     */
    public List<ActivityWorkFlow> getChildList() {
        return childList;
    }

    /**
     * Does not set the children's parent links. Only the Parcel constructor does that, so callers
     * building a tree by hand must call setParentActivityWorkFlow themselves.
     */
    public void setChildList(List<ActivityWorkFlow> childList) {
        this.childList = childList;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }
    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }
    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }


    public String getNext_Event() {
        return Next_Event;
    }

    public void setNext_Event(String next_Event) {
        Next_Event = next_Event;
    }

    public String getComm_Date() {
        return Comm_Date;
    }

    public void setComm_Date(String comm_Date) {
        Comm_Date = comm_Date;
    }

    public String getNext_Date() {
        return Next_Date;
    }

    public void setNext_Date(String next_Date) {
        Next_Date = next_Date;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getNextRemark() {
        return NextRemark;
    }

    public void setNextRemark(String nextRemark) {
        NextRemark = nextRemark;
    }

    public String getContactPersonList() {
        return ContactPersonList;
    }

    public void setContactPersonList(String contactPersonList) {
        ContactPersonList = contactPersonList;
    }

    public String getNextContactPersonList() {
        return NextContactPersonList;
    }

    public void setNextContactPersonList(String nextContactPersonList) {
        NextContactPersonList = nextContactPersonList;
    }

    public String getAlongWith() {
        return AlongWith;
    }

    public void setAlongWith(String alongWith) {
        AlongWith = alongWith;
    }

    public String getInviteOthers() {
        return InviteOthers;
    }

    public void setInviteOthers(String inviteOthers) {
        InviteOthers = inviteOthers;
    }

    public String getProductList() {
        return ProductList;
    }

    public void setProductList(String productList) {
        ProductList = productList;
    }

    public String getNextProductList() {
        return NextProductList;
    }

    public void setNextProductList(String nextProductList) {
        NextProductList = nextProductList;
    }

    /**
     * This field is parceled but never sent. The JSON key "ParentId" takes parent_PId instead.
     */
    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getStepName() {
        return StepName;
    }

    public void setStepName(String stepName) {
        StepName = stepName;
    }

    /**
     * Sent in the JSON under the key "Priority", not under a workflow id key.
     */
    public String getWorkFlowID() {
        return WorkFlowID;
    }

    public void setWorkFlowID(String workFlowID) {
        WorkFlowID = workFlowID;
    }

    public boolean isExpendable() {
        return isExpendable;
    }

    public void setExpendable(boolean expendable) {
        isExpendable = expendable;
    }

    public ClientStageBean getClientStageBean() {
        return clientStageBean;
    }

    public void setClientStageBean(ClientStageBean clientStageBean) {
        this.clientStageBean = clientStageBean;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public int getActionId() {
        return ActionId;
    }

    public void setActionId(int actionId) {
        ActionId = actionId;
    }

    public String getComm_Type() {
        return Comm_Type;
    }

    public void setComm_Type(String comm_Type) {
        Comm_Type = comm_Type;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStageFeedback() {
        return stageFeedback;
    }

    public void setStageFeedback(String stageFeedback) {
        this.stageFeedback = stageFeedback;
    }

    public String getComm_Time() {
        return Comm_Time;
    }

    public void setComm_Time(String comm_Time) {
        Comm_Time = comm_Time;
    }

    public String getNext_Time() {
        return Next_Time;
    }

    public void setNext_Time(String next_Time) {
        Next_Time = next_Time;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public ActivityWorkFlow getParentActivityWorkFlow() {
        return parentActivityWorkFlow;
    }

    /**
     * Does not add this node to the parent's child list. The two links are kept in step only by
     * the caller or by unparceling.
     */
    public void setParentActivityWorkFlow(ActivityWorkFlow parentActivityWorkFlow) {
        this.parentActivityWorkFlow = parentActivityWorkFlow;
    }

    /**
     * Parceled as a single byte, 1 for true and 0 for false, and never sent in the JSON.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getWorkFlowFor() {
        return WorkFlowFor;
    }

    public void setWorkFlowFor(String workFlowFor) {
        WorkFlowFor = workFlowFor;
    }
    /**
     * Same as the overload below, but fills a new empty object.
     */
    public JSONObject getJSOnValue(){ return getJSOnValue(new JSONObject()); }

    public String getChild_Id() {
        return Child_Id;
    }

    public void setChild_Id(String child_Id) {
        Child_Id = child_Id;
    }

    public String getSearchable() {
        return Searchable;
    }

    public void setSearchable(String searchable) {
        Searchable = searchable;
    }

    public String getParent_PId() {
        return parent_PId;
    }

    public void setParent_PId(String parent_PId) {
        this.parent_PId = parent_PId;
    }

    /**
     * Writes into the given object, replacing any values already under the same keys, and returns
     * that same instance. Every value that fails CRMStringUtil.isNonEmptyStr is sent as "". For
     * example, a null Status becomes "Status": "". Any exception is caught and printed, and the
     * object is returned with whatever keys were put before the failure. ParentId, iconId,
     * ActionId, ClientType, WorkFlowFor, Searchable, isExpendable, isSelected, clientStageBean and
     * the tree links are not sent.
     */
    public JSONObject getJSOnValue(JSONObject jsonObject) {
        try {
            jsonObject.put("Emp_Id", CRMStringUtil.isNonEmptyStr(getEmpId()) ? getEmpId() : "");
            jsonObject.put("Client_Id", CRMStringUtil.isNonEmptyStr(getClient_Id()) ? getClient_Id() : "");
            jsonObject.put("Contact_Person", CRMStringUtil.isNonEmptyStr(getContactPersonList()) ? getContactPersonList() : "");
            jsonObject.put("Comm_Date", CRMStringUtil.isNonEmptyStr(getComm_Date()) ? getComm_Date() : "");
            jsonObject.put("Comm_Time", CRMStringUtil.isNonEmptyStr(getComm_Time()) ? getComm_Time() : "");
            jsonObject.put("Comm_Type", CRMStringUtil.isNonEmptyStr(getComm_Type()) ? getComm_Type() : "");
            jsonObject.put("Remark", CRMStringUtil.isNonEmptyStr(getRemark()) ? getRemark() : "");
            jsonObject.put("Product_Name", CRMStringUtil.isNonEmptyStr(getProductList()) ? getProductList() : "");
            jsonObject.put("Next_Person", CRMStringUtil.isNonEmptyStr(getNextContactPersonList()) ? getNextContactPersonList() : "");
            jsonObject.put("Next_Date", CRMStringUtil.isNonEmptyStr(getNext_Date()) ? getNext_Date() : "");
            jsonObject.put("Next_Time", CRMStringUtil.isNonEmptyStr(getNext_Time()) ? getNext_Time() : "");
            jsonObject.put("Next_Event", CRMStringUtil.isNonEmptyStr(getNext_Event()) ? getNext_Event() : "");
            jsonObject.put("NextRemark", CRMStringUtil.isNonEmptyStr(getNextRemark()) ? getNextRemark() : "");
            jsonObject.put("alongwith", CRMStringUtil.isNonEmptyStr(getAlongWith()) ? getAlongWith() : "");
            jsonObject.put("invitewith", CRMStringUtil.isNonEmptyStr(getInviteOthers()) ? getInviteOthers() : "");
            jsonObject.put("NextProductList", CRMStringUtil.isNonEmptyStr(getNextProductList()) ? getNextProductList() : "");
            jsonObject.put("Status", CRMStringUtil.isNonEmptyStr(getStatus()) ? getStatus() : "");
            jsonObject.put("stageFeedback", CRMStringUtil.isNonEmptyStr(getStageFeedback()) ? getStageFeedback() : "");
            // A fixed "0" on every call, not taken from any field.
            jsonObject.put("ActiveNode", "0");
            jsonObject.put("Priority", CRMStringUtil.isNonEmptyStr(getWorkFlowID()) ? getWorkFlowID() : "");
            jsonObject.put("StepName", CRMStringUtil.isNonEmptyStr(getStepName()) ? getStepName() : "");
            jsonObject.put("SessionId", CRMStringUtil.isNonEmptyStr(getSessionId()) ? getSessionId() : "");
            // Sends parent_PId, not the ParentId field, under this key.
            jsonObject.put("ParentId",CRMStringUtil.isNonEmptyStr(getParent_PId()) ? getParent_PId() : "");
            jsonObject.put("Child_Id", CRMStringUtil.isNonEmptyStr(getChild_Id()) ? getChild_Id() : "");
            // Logs the whole payload at debug level on every call, including remarks and contact
            // lists.
            Log.d("TAG66", "getJSOnValue: "+jsonObject);

        }catch (Exception e){
            e.printStackTrace();
        }
        // Returned even after a caught exception, so callers cannot tell a complete object from a
        // partly filled one.
        return  jsonObject;
    }
}
