/*
 * Holds one help page's name, id and summary, with the list of its Files.
 */
package com.eltatia.help;

import java.util.ArrayList;

/**
 * One help page with its files.
 */
public class HelpVideoBean {

    private String pageName;
    private String id;
    private String summary;
    private ArrayList<Files> filesArrayList;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns the same list that was set, or null when none was set.
     */
    public ArrayList<Files> getFilesArrayList() {
        return filesArrayList;
    }

    public void setFilesArrayList(ArrayList<Files> filesArrayList) {
        this.filesArrayList = filesArrayList;
    }
}
