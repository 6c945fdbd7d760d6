/*
 * Holds the name, id and profile picture reference of one employee who reacted to a post; the
 * class has no field saying whether the reaction was a like or a dislike.
 */
package com.eltatia.bean;

/**
 * An employee who liked or disliked a feed post.
 */
public class LikerData {

    private String empName;
    private String empId;
    private String empProfilePic;

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpProfilePic() {
        return empProfilePic;
    }

    public void setEmpProfilePic(String empProfilePic) {
        this.empProfilePic = empProfilePic;
    }
}
