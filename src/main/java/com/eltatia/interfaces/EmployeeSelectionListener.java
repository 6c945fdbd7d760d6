package com.eltatia.interfaces;

import com.eltatia.bean.TagsBean;

/**
 * Reports the employee picked or unpicked in an employee list.
 */
public interface EmployeeSelectionListener {
    void EmployeeSelection(TagsBean tagsBean);
}
