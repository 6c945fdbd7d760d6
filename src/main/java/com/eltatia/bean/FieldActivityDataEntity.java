package com.eltatia.bean;

import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.dbGoogleRoom.entities.FieldActivityChildEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of import/GetFieldActivityEventData, filled by Gson: the field activity events and
 * their child rows, which are stored in DynamicFormEvent and FieldActivityChildEntity.
 */
public class FieldActivityDataEntity {

    @SerializedName("EventData")
    @Expose
    private List<DynamicFormEvent> EventData;
    @SerializedName("ChildData")
    @Expose
    private List<FieldActivityChildEntity> ChildData;

    public List<DynamicFormEvent> getEventData() {
        return EventData;
    }

    public List<FieldActivityChildEntity> getChildData() {
        return ChildData;
    }
}
