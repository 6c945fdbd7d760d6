package com.eltatia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Team member (Employee/GetMyTeam).
 */
@Entity
public class TagsBean implements Parcelable {
    /**
     * Room treats a uid of 0 as unset and assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String Id;
    @Expose
    private String Name;
    @Expose
    private String Designation;
    @Expose
    private String Phone;
    @Expose
    private String Image;
    @Expose
    private String Department;
    @Expose
    private String Division;
    @Expose
    private String TeamLeader;
    @Expose
    private String Team_Leader_Id;
    /**
     * Nested team members: not a table column, but part of the parcel and of the Gson output.
     */
    @Ignore
    @Expose
    private List<TagsBean> TeamList;
    @Ignore
    private boolean isSelected;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        this.Designation = designation;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        this.Department = department;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        this.Division = division;
    }

    public String getTeamLeader() {
        return TeamLeader;
    }

    public void setTeamLeader(String teamLeader) {
        this.TeamLeader = teamLeader;
    }

    public String getTeam_Leader_Id() {
        return Team_Leader_Id;
    }

    public void setTeam_Leader_Id(String team_Leader_Id) {
        this.Team_Leader_Id = team_Leader_Id;
    }

    public List<TagsBean> getTeamList() {
        return TeamList;
    }

    public void setTeamList(List<TagsBean> teamList) {
        this.TeamList = teamList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public TagsBean() {
    }

    @Ignore
    protected TagsBean(Parcel in) {
        uid = in.readInt();
        Id = in.readString();
        Name = in.readString();
        Designation = in.readString();
        Phone = in.readString();
        Image = in.readString();
        Department = in.readString();
        Division = in.readString();
        TeamLeader = in.readString();
        Team_Leader_Id = in.readString();
        // Reads back the list that writeTypedList wrote, each item through CREATOR; a null list
        // comes back as null.
        TeamList = in.createTypedArrayList(CREATOR);
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeString(Designation);
        dest.writeString(Phone);
        dest.writeString(Image);
        dest.writeString(Department);
        dest.writeString(Division);
        dest.writeString(TeamLeader);
        dest.writeString(Team_Leader_Id);
        dest.writeTypedList(TeamList);
        // isSelected travels as one byte, 1 or 0, which the constructor reads back with != 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
        @Override
        public TagsBean createFromParcel(Parcel in) {
            return new TagsBean(in);
        }

        @Override
        public TagsBean[] newArray(int size) {
            return new TagsBean[size];
        }
    };
}
