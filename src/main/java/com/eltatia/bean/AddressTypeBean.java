package com.eltatia.bean;

import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;

/**
 * One name of a type list (address types, designations, departments, expense types) with the
 * group it belongs to. Filled by ConversionHelper or copied from a GeneralDataEntity row.
 */
public class AddressTypeBean {

    private String name;
    private String groupName;

    public AddressTypeBean() {
    }

    public AddressTypeBean(GeneralDataEntity generalDataEntity) {
        name = generalDataEntity.getName();
        groupName = generalDataEntity.getGroupName();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
