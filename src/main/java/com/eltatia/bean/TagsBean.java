package com.eltatia.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Team member (Employee/GetMyTeam).
 */
@Entity
public class TagsBean {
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
}
