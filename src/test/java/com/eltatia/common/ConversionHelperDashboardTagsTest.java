package com.eltatia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.eltatia.bean.TagsBean;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversionHelperDashboardTagsTest {

    // Designation is the one required key: the entry that lacks it ends the list, earlier tags stay,
    // unselected, and an empty phone is not stored.
    @Test
    public void entryWithoutDesignationEndsTheList() throws Exception {
        List<TagsBean> tags = ConversionHelper.getDashboardTagsList(new JSONArray("[{Emp_Id:'4',Emp_Name:'Ravi',"
                + "Division:'North',Phone:'',Designation:'ASM',isSelected:true},{Emp_Id:'5',Emp_Name:'Meena'},"
                + "{Emp_Id:'6',Emp_Name:'Anil',Designation:'TSM'}]"));
        assertEquals(1, tags.size());
        TagsBean tag = tags.get(0);
        assertEquals("4 Ravi North ASM null", tag.getId() + " " + tag.getName() + " " + tag.getDivision() + " "
                + tag.getDesignation() + " " + tag.getPhone());
        assertFalse(tag.isSelected());
    }
}
