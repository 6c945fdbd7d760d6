/*
 * Represents one home-menu entry with its display text, grouping, navigation target, icon
 * resource, ordering and client type, and can be passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel holds values by position only. Identity rests on the trimmed Menu text: equals and
 * hashCode both go through getMenu, so entries with the same menu label collapse into one in sets
 * and as map keys.
 */
package com.eltatia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.List;
import java.util.Objects;

public class HomeMenuBean implements Parcelable {
    private String ID, Company_Id, Menu, IsVisible, GroupName, NavigateURL, Description, DisplayName, DisplayOrder,
            SubGroup, clientType;

    private int icon;
    private int Position;

    private String Function;

    private List<RequiredFieldChildListData> list;

    /**
     * Reads back in the exact sequence writeToParcel wrote: Company_Id, Menu, IsVisible,
     * GroupName, NavigateURL, Description, icon, DisplayName, DisplayOrder, SubGroup, ID,
     * clientType, Position, Function; moving or inserting a read here without the matching write
     * shifts every later value into the wrong field.
     */
    protected HomeMenuBean(Parcel in) {
        Company_Id = in.readString();
        Menu = in.readString();
        IsVisible = in.readString();
        GroupName = in.readString();
        NavigateURL = in.readString();
        Description = in.readString();
        icon = in.readInt();
        DisplayName = in.readString();
        DisplayOrder = in.readString();
        SubGroup = in.readString();
        ID = in.readString();
        clientType = in.readString();
        Position=in.readInt();
        Function=in.readString();
    }

    public String getFunction() {
        return Function;
    }

    public void setFunction(String function) {
        Function = function;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * hands the Parcel to the protected constructor, and newArray only allocates an array of the
     * requested size filled with null.
     */
    public static final Creator<HomeMenuBean> CREATOR = new Creator<HomeMenuBean>() {
        @Override
        public HomeMenuBean createFromParcel(Parcel in) {
            return new HomeMenuBean(in);
        }

        @Override
        public HomeMenuBean[] newArray(int size) {
            return new HomeMenuBean[size];
        }
    };

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public HomeMenuBean() {

    }

    public List<RequiredFieldChildListData> getList() {
        return list;
    }

    public void setList(List<RequiredFieldChildListData> list) {
        this.list = list;
    }

    public String getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        DisplayOrder = displayOrder;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getCompany_Id() {
        return Company_Id;
    }

    public void setCompany_Id(String company_Id) {
        Company_Id = company_Id;
    }

    /**
     * Trims the stored text, so " Home " reads as "Home"; when CRMStringUtil.isNonEmptyStr rejects
     * the stored value, the empty string is returned instead.
     */
    public String getMenu() {
        return CRMStringUtil.isNonEmptyStr(Menu) ? Menu.trim() : "";
    }

    public void setMenu(String menu) {
        Menu = menu;
    }

    public String getIsVisible() {
        return IsVisible;
    }

    public void setIsVisible(String isVisible) {
        IsVisible = isVisible;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getNavigateURL() {
        return NavigateURL;
    }

    public void setNavigateURL(String navigateURL) {
        NavigateURL = navigateURL;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSubGroup() {
        return SubGroup;
    }

    public void setSubGroup(String subGroup) {
        SubGroup = subGroup;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * Returns GroupName, which is null until set, so anything that shows the bean through toString
     * displays its group rather than its menu text.
     */
    @Override
    public String toString() {
        return getGroupName();
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    /**
     * Compares trimmed menu text only, so "Home " and "Home" count as equal whatever their other
     * fields hold; a null or non-HomeMenuBean argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HomeMenuBean)) return false;
        return ((HomeMenuBean) obj).getMenu().equals(getMenu());
    }

    @Override
    public int hashCode() {
        return getMenu().hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Company_Id);
        parcel.writeString(Menu);
        parcel.writeString(IsVisible);
        parcel.writeString(GroupName);
        parcel.writeString(NavigateURL);
        parcel.writeString(Description);
        parcel.writeInt(icon);
        parcel.writeString(DisplayName);
        parcel.writeString(DisplayOrder);
        parcel.writeString(SubGroup);
        parcel.writeString(ID);
        parcel.writeString(clientType);
        parcel.writeInt(Position);
        parcel.writeString(Function);
    }

    /**
     * Zero means the written Parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
