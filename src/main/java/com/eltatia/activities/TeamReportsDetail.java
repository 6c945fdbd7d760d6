package com.eltatia.activities;

/**
 * One report of a team member (extras reportId, empId, reportType, date, status): the same
 * summaries as MyReportsDetail, asked for that employee, and remarks sent for it while it is open.
 */
public class TeamReportsDetail extends MyReportsDetail {
}
