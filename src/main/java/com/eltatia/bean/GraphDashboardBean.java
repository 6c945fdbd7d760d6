/*
 * Carries the settings of one dashboard graph as plain text values, from identifiers and axis
 * parameters to chart type, grouping, team and audit fields, with one getter and setter per field
 * and no other logic. Every field is a String that starts as null, so flags such as isDelete and
 * isTargetType and ids such as TeamID are held as text, and any comparison or number parsing is
 * left to callers.
 */
package com.eltatia.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances pass through Java object streams; with no serial
 * version declared, the runtime derives one from the class shape, so adding, removing or renaming
 * a member makes bytes written under an older shape fail to read back.
 */
public class GraphDashboardBean implements Serializable {

    /**
     * These names are also the names written into a serialized stream. Two of them, isDelete and
     * isTargetType, start in lower case while the rest are capitalized, yet their accessors are
     * still getIsDelete and getIsTargetType.
     */
    private String SessionId, GraphId, Name, YaxisParam, XaxisParam, ChartType, isDelete, TimePeriod, isTargetType, TeamType, TeamID, Details, GroupBy, TargetTypeID, Location,
            Dashboard, TemplateID, AddedData, AddedBy, ModifyDate, ModifyBy;

    public String getSessionId() {
        return SessionId;
    }

    /**
     * SessionId and sessionId differ only by case, which Java treats as distinct names, so a bare
     * assignment reaches the field here and in the other capitalized setters.
     */
    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public String getGraphId() {
        return GraphId;
    }

    public void setGraphId(String graphId) {
        GraphId = graphId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getYaxisParam() {
        return YaxisParam;
    }

    public void setYaxisParam(String yaxisParam) {
        YaxisParam = yaxisParam;
    }

    public String getXaxisParam() {
        return XaxisParam;
    }

    public void setXaxisParam(String xaxisParam) {
        XaxisParam = xaxisParam;
    }

    public String getChartType() {
        return ChartType;
    }

    public void setChartType(String chartType) {
        ChartType = chartType;
    }

    public String getIsDelete() {
        return isDelete;
    }

    /**
     * The parameter has exactly the field's name, so the this prefix is needed; without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getTimePeriod() {
        return TimePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        TimePeriod = timePeriod;
    }

    public String getIsTargetType() {
        return isTargetType;
    }

    /**
     * As in setIsDelete, this selects the field over the same-named parameter.
     */
    public void setIsTargetType(String isTargetType) {
        this.isTargetType = isTargetType;
    }

    public String getTeamType() {
        return TeamType;
    }

    public void setTeamType(String teamType) {
        TeamType = teamType;
    }

    public String getTeamID() {
        return TeamID;
    }

    public void setTeamID(String teamID) {
        TeamID = teamID;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getGroupBy() {
        return GroupBy;
    }

    public void setGroupBy(String groupBy) {
        GroupBy = groupBy;
    }

    public String getTargetTypeID() {
        return TargetTypeID;
    }

    public void setTargetTypeID(String targetTypeID) {
        TargetTypeID = targetTypeID;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getDashboard() {
        return Dashboard;
    }

    public void setDashboard(String dashboard) {
        Dashboard = dashboard;
    }

    public String getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(String templateID) {
        TemplateID = templateID;
    }

    public String getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(String addedBy) {
        AddedBy = addedBy;
    }

    public String getAddedData() {
        return AddedData;
    }

    public void setAddedData(String addedData) {
        AddedData = addedData;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public void setModifyBy(String modifyBy) {
        ModifyBy = modifyBy;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }
}
