/*
 * Builds a five-level dependent spinner chain with plain string lists from GeneralDao, so options
 * and presets are names rather than uids. The first level lists Product_Category names. Each later
 * query filters by every name chosen so far: manufacturer by type, model by type and manufacturer,
 * and product name by all three. The last level uses getVariantNameList or the current-year rule.
 * Selection callbacks call the next level with id + 1, passing the chosen names and the remaining
 * presets as parameters, and no selection state is kept in fields.
 */
package com.eltatia.utils;

import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.eltatia.R;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DynamicVehicleSelectionDynamic implements CRMResponseListener {

    private final AppCompatActivity appCompatActivity;
    /**
     * When null, each level method returns without doing anything.
     */
    private final LinearLayout dynamicSpinnerLayout;
    /**
     * Resolved once in the constructor; each level queries it directly on the calling thread.
     */
    private final GeneralDao generalDao;
    private final boolean isRequired;

    public DynamicVehicleSelectionDynamic(AppCompatActivity appCompatActivity, LinearLayout dynamicSpinnerLayout, boolean isRequired) {
        this.dynamicSpinnerLayout = dynamicSpinnerLayout;
        this.appCompatActivity = appCompatActivity;
        this.isRequired = isRequired;
        this.generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
    }

    /**
     * Starts at level id with all presets empty; with id 0 the hints run from Please Select Type
     * Of Vehicle to Please Select Vehicle Manufacturing Year.
     */
    public void setVehicleModel(int id) {
        setNoOfProductsSells(id, "", "", "", "", "");
    }

    /**
     * First level. Every pick, position 0 included, passes that entry's name on, so the
     * manufacturer query always gets a list entry as its key.
     */
    public void setNoOfProductsSells(int id, String no_ofProductsSells, String listOfBrandsSells,
                                     String presentationSkills, String bNPBRange, String resionToChange) {
        if (dynamicSpinnerLayout != null) {
            String hint = getTag(id);
            List<String> typeOfVehicleList = generalDao.getGeneralDataName("Product_Category");
            // Removal precedes the empty check, so an empty category list still clears a spinner
            // left from an earlier call.
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(hint));
            if (typeOfVehicleList != null && typeOfVehicleList.size() != 0) {
                Spinner spinner = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout, typeOfVehicleList, hint, isRequired, (adapterView, i) -> setListOfBrandsSells(id + 1, typeOfVehicleList.get(i),
                        listOfBrandsSells, presentationSkills, bNPBRange, resionToChange));
                spinner.setTag("NoOfProductsSells");
                // Presets are matched by exact name through indexOf.
                if (CRMStringUtil.isNonEmptyStr(no_ofProductsSells))
                    spinner.setSelection(typeOfVehicleList.indexOf(no_ofProductsSells));
            }
        }
    }

    /**
     * Second level, listing manufacturers for the chosen type. Position 0 forwards the preset
     * listOfBrandsSells rather than the first entry, so a caller preset stays in use until another
     * position is picked.
     */
    private void setListOfBrandsSells(int id, String no_ofProductsSells, String listOfBrandsSells,
                                      String presentationSkills, String bNPBRange, String resionToChange) {
        if (dynamicSpinnerLayout != null) {
            String hint = getTag(id);
            List<String> listOfBrandsSellsList = generalDao.getManufacturer(no_ofProductsSells);
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(hint));
            // A null or empty manufacturer list falls through to the model level with the incoming
            // values unchanged.
            if (listOfBrandsSellsList != null && listOfBrandsSellsList.size() != 0) {
                Spinner spinner = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout, listOfBrandsSellsList, hint, isRequired, (adapterView, i) -> {
                    try {
                        if (i == 0)
                            setPresentationSkills(id + 1, no_ofProductsSells, listOfBrandsSells,
                                    presentationSkills, bNPBRange, resionToChange);
                        else
                            setPresentationSkills(id + 1, no_ofProductsSells, listOfBrandsSellsList.get(i),
                                    presentationSkills, bNPBRange, resionToChange);
                    } catch (Exception e) {
                        // Exceptions from deeper levels are printed and swallowed here, leaving
                        // the spinners already shown in place.
                        e.printStackTrace();
                    }
                });
                spinner.setTag("ListOfBrandsSells");
                if (CRMStringUtil.isNonEmptyStr(listOfBrandsSells))
                    spinner.setSelection(listOfBrandsSellsList.indexOf(listOfBrandsSells));
            } else
                setPresentationSkills(id + 1, no_ofProductsSells, listOfBrandsSells,
                        presentationSkills, bNPBRange, resionToChange);
        }
    }

    /**
     * Third level, listing models filtered by type and manufacturer. Position 0 keeps the incoming
     * presentationSkills, and other positions use the chosen name.
     */
    private void setPresentationSkills(int id, String no_ofProductsSells, String listOfBrandsSells,
                                       String presentationSkills, String bNPBRange, String resionToChange) {
        if (dynamicSpinnerLayout != null) {
            String hint = getTag(id);
            List<String> typePresentationSkillsList = generalDao.getModel(no_ofProductsSells, listOfBrandsSells);
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(hint));
            if (typePresentationSkillsList != null && typePresentationSkillsList.size() != 0) {
                Spinner spinner = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout,
                        typePresentationSkillsList, hint, isRequired, (adapterView, i) -> {
                            try {
                                if (i == 0)
                                    setBNPBRange(id + 1, no_ofProductsSells, listOfBrandsSells,
                                            presentationSkills, bNPBRange, resionToChange);
                                else
                                    setBNPBRange(id + 1, no_ofProductsSells, listOfBrandsSells,
                                            typePresentationSkillsList.get(i), bNPBRange, resionToChange);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                spinner.setTag("PresentationSkills");
                if (CRMStringUtil.isNonEmptyStr(presentationSkills))
                    spinner.setSelection(typePresentationSkillsList.indexOf(presentationSkills));
            } else
                setBNPBRange(id + 1, no_ofProductsSells, listOfBrandsSells,
                        presentationSkills, bNPBRange, resionToChange);
        }
    }

    /**
     * Fourth level, listing product names filtered by type, manufacturer and model; the pick
     * becomes bNPBRange for the final query.
     */
    private void setBNPBRange(int id, String no_ofProductsSells, String listOfBrandsSells, String presentationSkills, String bNPBRange,
                              String resionToChange) {
        if (dynamicSpinnerLayout != null) {
            String hint = getTag(id);
            // Example: after picks at positions 2, 1 and 3, this query receives the names at those
            // positions in the three earlier lists.
            List<String> bnpbRangeList = generalDao.getProductName(no_ofProductsSells, listOfBrandsSells, presentationSkills);
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(hint));
            if (bnpbRangeList != null && bnpbRangeList.size() != 0) {
                Spinner spinner = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout,
                        bnpbRangeList, hint, isRequired, (adapterView, i) -> {
                            try {
                                if (i == 0)
                                    setResionToChange(id + 1, no_ofProductsSells, listOfBrandsSells,
                                            presentationSkills, bNPBRange, resionToChange);
                                else
                                    setResionToChange(id + 1, no_ofProductsSells, listOfBrandsSells,
                                            presentationSkills, bnpbRangeList.get(i), resionToChange);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                spinner.setTag("BNPBRange");
                if (CRMStringUtil.isNonEmptyStr(bNPBRange))
                    spinner.setSelection(bnpbRangeList.indexOf(bNPBRange));
            } else
                setResionToChange(id + 1, no_ofProductsSells, listOfBrandsSells,
                        presentationSkills, bNPBRange, resionToChange);
        }
    }

    /**
     * Final level with no selection callback, which ends the chain. When the type name equals NT,
     * ignoring case, and a product name is set, the only option is the current year; otherwise
     * getVariantNameList filters by all four names.
     */
    private void setResionToChange(int id, String no_ofProductsSells, String listOfBrandsSells,
                                   String presentationSkills, String bNPBRange, String resionToChange) {
        if (dynamicSpinnerLayout != null) {
            String hint = getTag(id);
            List<String> resionToChangeList;
            ArrayList<String> list_VehicleManufacturingYear = new ArrayList<>();
            // Date.getYear() counts from 1900
            list_VehicleManufacturingYear.add(String.valueOf(Calendar.getInstance().getTime().getYear() + 1900));


            // "NT" with a product name selected offers only the current year
            if (no_ofProductsSells.equalsIgnoreCase("NT") && CRMStringUtil.isNonEmptyStr(bNPBRange))
                resionToChangeList = new ArrayList<>(list_VehicleManufacturingYear);
            else
                resionToChangeList = generalDao.getVariantNameList(no_ofProductsSells, listOfBrandsSells, presentationSkills, bNPBRange);
            // As at the other levels, the old view is removed before building, so an empty final
            // list leaves this slot cleared.
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(hint));
            if (resionToChangeList != null && resionToChangeList.size() != 0) {
                Spinner spinner = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout,
                        resionToChangeList, hint, isRequired, null);
                // Fixed per-level tag, distinct from the hint used to find the view for removal.
                spinner.setTag("ResionToChange");
                if (CRMStringUtil.isNonEmptyStr(resionToChange))
                    spinner.setSelection(resionToChangeList.indexOf(resionToChange));
            }
        }
    }

    /**
     * Shows the data-loading failure toast regardless of its arguments.
     */
    @Override
    public void onFail(String failResponse, int serviceID) {
        CRMAppUtil.showToast(appCompatActivity, R.string.data_loading_fail);
    }

    @Override
    public void onResponse(Object response, int serviceID) {

    }

    /**
     * Maps a level index to the hint text, which removal also uses as the view tag; ids outside 0
     * to 4 give an empty string.
     */
    private String getTag(int id) {
        String tag;
        switch (id) {
            case 0:
                tag = "Please Select Type Of Vehicle";
                break;
            case 1:
                tag = "Please Select Company Manufacturer Name";
                break;
            case 2:
                tag = "Please Select Model";
                break;
            case 3:
                tag = "Please Select Vehicle Model Name";
                break;
            case 4:
                tag = "Please Select Vehicle Manufacturing Year";
                break;
            // Starting the chain at id 1 or higher pushes the last levels into this default, so
            // they share one empty hint.
            default:
                tag = "";
                break;
        }
        return tag;
    }


}
