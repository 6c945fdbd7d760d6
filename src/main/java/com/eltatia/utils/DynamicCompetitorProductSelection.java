/*
 * Builds a chain of up to five dependent spinners inside a caller-supplied LinearLayout. Levels
 * two to four read their options through GeneralDao using the uid chosen one level up. Each
 * selection callback calls the next private level method with id + 1, so levels appear in a fixed
 * order and getTag(id) gives each its hint. The chosen key and the presets still to apply travel
 * down as parameters, and fields hold only the activity, layout, DAO and required flag. A level
 * with an empty list is skipped by calling the next level directly, except the first and last
 * levels, which stop.
 */
package com.eltatia.utils;

import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements CRMResponseListener only to report failures with a toast; onResponse does nothing.
 */
public class DynamicCompetitorProductSelection implements CRMResponseListener {

    private final AppCompatActivity appCompatActivity;
    /**
     * Resolved once in the constructor and queried directly, on the calling thread, by every level
     * method.
     */
    private final GeneralDao generalDao;
    /**
     * Receives every spinner; when null, each level method returns without doing anything.
     */
    private final LinearLayout dynamicSpinnerLayout;
    /**
     * Passed unchanged to every spinner created, at all five levels.
     */
    private final boolean isRequired;

    /**
     * Resolves the DAO from the activity's database instance up front, so construction needs a
     * usable Room database.
     */
    public DynamicCompetitorProductSelection(AppCompatActivity appCompatActivity, LinearLayout dynamicSpinnerLayout, boolean isRequired) {
        this.dynamicSpinnerLayout = dynamicSpinnerLayout;
        this.appCompatActivity = appCompatActivity;
        this.isRequired = isRequired;
        this.generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
    }

    /**
     * Starts the chain at level id with all five presets empty; with id 0 the hints run from
     * Please Select Brand to Please Select Variant.
     */
    public void setCompetitorProduct(int id) {
        setNoOfCompetitorProduct(id, "", "", "", "", "");
    }

    /**
     * First level: lists the Competitors_Products_Category entries and, on each pick, hands that
     * entry's uid to the next level along with the remaining presets. Here no_ofProductsSells is a
     * name to preselect, while at later levels the same parameter carries the chosen uid.
     */
    public void setNoOfCompetitorProduct(int id, String no_ofProductsSells, String listOfBrandsSells,
                                         String presentationSkills, String bNPBRange, String resionToChange) {
        if (dynamicSpinnerLayout != null) {
            String hint = getTag(id);
            List<GeneralDataEntity> typeOfVehicleList = generalDao.getGeneralData("Competitors_Products_Category");
            // Drops any view tagged with this level's hint before building, so a rebuilt level
            // does not leave an earlier copy behind; because removal comes before the empty check,
            // an empty list still clears the old spinner.
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(hint));
            // With no categories the chain stops here and no later level is shown.
            if (typeOfVehicleList != null && typeOfVehicleList.size() != 0) {
                Spinner spinner = CRMDynamicView.autoSpinnerLayoutGeneralData(appCompatActivity, dynamicSpinnerLayout, typeOfVehicleList
                        , hint, isRequired, (adapterView, i) -> {
                            // Unlike later levels, position 0 gets no special case: whatever entry
                            // sits at index i, its uid becomes the key for the next query.
                            setListOfCompetitor(id + 1, String.valueOf(typeOfVehicleList.get(i).getUid()),
                                    listOfBrandsSells, presentationSkills, bNPBRange, resionToChange);

                        });
                // Fixed per-level tag, separate from the hint that the removal step looks up.
                spinner.setTag("NoOfProductsSells");
                // A preset is matched by name: a probe entity carrying only that name goes to
                // BinarySearchPerform, and the returned index becomes the selection.
                if (CRMStringUtil.isNonEmptyStr(no_ofProductsSells)) {
                    GeneralDataEntity generalDataEntity = new GeneralDataEntity();
                    generalDataEntity.setName(no_ofProductsSells);
                    int cityIndex = BinarySearchPerform.searchGeneralDataEntityByDistance(typeOfVehicleList, generalDataEntity);
                    spinner.setSelection(cityIndex);
                }
            }
        }
    }


    /**
     * Second level, listing getGeneralData keyed by the uid picked at level one. Position 0
     * forwards the preset listOfBrandsSells instead of an entry uid, so a caller preset can still
     * drive the next level.
     */
    private void setListOfCompetitor(int id, String no_ofProductsSells, String listOfBrandsSells,
                                     String presentationSkills, String bNPBRange, String resionToChange) {
        if (dynamicSpinnerLayout != null) {
            String hint = getTag(id);
            List<GeneralDataEntity> listOfBrandsSellsList = generalDao.getGeneralData(no_ofProductsSells);
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(hint));
            // When this list is null or empty, the else branch skips straight to the next level
            // with the same key and presets, so the chain continues past a level without data.
            if (listOfBrandsSellsList != null && listOfBrandsSellsList.size() != 0) {
                Spinner spinner = CRMDynamicView.autoSpinnerLayoutGeneralData(appCompatActivity, dynamicSpinnerLayout,
                        listOfBrandsSellsList, hint, isRequired, (adapterView, i) -> {
                            try {
                                if (i == 0)
                                    setCompetitorPresentationSkills(id + 1, no_ofProductsSells, listOfBrandsSells,
                                            presentationSkills, bNPBRange, resionToChange);
                                else {
                                    setCompetitorPresentationSkills(id + 1, no_ofProductsSells,
                                            String.valueOf(listOfBrandsSellsList.get(i).getUid()), presentationSkills, bNPBRange, resionToChange);
                                }
                            } catch (Exception e) {
                                // An exception while building deeper levels is printed and
                                // swallowed, leaving the spinners already shown in place.
                                e.printStackTrace();
                            }

                        });
                spinner.setTag("ListOfBrandsSells");
                if (CRMStringUtil.isNonEmptyStr(listOfBrandsSells)) {
                    GeneralDataEntity generalDataEntity = new GeneralDataEntity();
                    generalDataEntity.setName(listOfBrandsSells);
                    int cityIndex = BinarySearchPerform.searchGeneralDataEntityByDistance(listOfBrandsSellsList, generalDataEntity);
                    spinner.setSelection(cityIndex);
                }
            } else
                setCompetitorPresentationSkills(id + 1, no_ofProductsSells, listOfBrandsSells,
                        presentationSkills, bNPBRange, resionToChange);

        }
    }

    /**
     * Third level, keyed by listOfBrandsSells, which is either the preset or the uid chosen at
     * level two; it uses the same position-0 rule and empty-list skip as the level above.
     */
    private void setCompetitorPresentationSkills(int id, String no_ofProductsSells, String listOfBrandsSells,
                                                 String presentationSkills, String bNPBRange, String resionToChange) {
        if (dynamicSpinnerLayout != null) {
            String hint = getTag(id);
            List<GeneralDataEntity> typePresentationSkillsList = generalDao.getGeneralData(listOfBrandsSells);
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(hint));
            if (typePresentationSkillsList != null && typePresentationSkillsList.size() != 0) {
                Spinner spinner = CRMDynamicView.autoSpinnerLayoutGeneralData(appCompatActivity, dynamicSpinnerLayout,
                        typePresentationSkillsList, hint, isRequired, (adapterView, i) -> {
                            try {
                                // Position 0 keeps the incoming presentationSkills; any other
                                // position replaces it with that entry's uid.
                                if (i == 0)
                                    setCompetitorBNPBRange(id + 1, no_ofProductsSells, listOfBrandsSells,
                                            presentationSkills, bNPBRange, resionToChange);
                                else
                                    setCompetitorBNPBRange(id + 1, no_ofProductsSells, listOfBrandsSells,
                                            String.valueOf(typePresentationSkillsList.get(i).getUid()), bNPBRange, resionToChange);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });
                spinner.setTag("PresentationSkills");
                if (CRMStringUtil.isNonEmptyStr(presentationSkills)) {
                    GeneralDataEntity generalDataEntity = new GeneralDataEntity();
                    generalDataEntity.setName(presentationSkills);
                    int cityIndex = BinarySearchPerform.searchGeneralDataEntityByDistance(typePresentationSkillsList, generalDataEntity);
                    spinner.setSelection(cityIndex);
                }
            } else
                setCompetitorBNPBRange(id + 1, no_ofProductsSells, listOfBrandsSells,
                        presentationSkills, bNPBRange, resionToChange);
        }
    }


    /**
     * Fourth level, keyed by presentationSkills; its pick sets bNPBRange, the last value the final
     * level needs.
     */
    private void setCompetitorBNPBRange(int id, String no_ofProductsSells, String listOfBrandsSells,
                                        String presentationSkills, String bNPBRange, String resionToChange) {
        if (dynamicSpinnerLayout != null) {
            String hint = getTag(id);
            // Example: picking position 2 at level three makes this query use the uid of the third
            // entry in that list.
            List<GeneralDataEntity> bnpbRangeList = generalDao.getGeneralData(presentationSkills);
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(hint));
            if (bnpbRangeList != null && bnpbRangeList.size() != 0) {
                Spinner spinner = CRMDynamicView.autoSpinnerLayoutGeneralData(appCompatActivity, dynamicSpinnerLayout,
                        bnpbRangeList, hint, isRequired, (adapterView, i) -> {
                            try {
                                if (i == 0)
                                    setCompetitorResionToChange(id + 1, no_ofProductsSells, listOfBrandsSells,
                                            presentationSkills, bNPBRange, resionToChange);
                                else
                                    setCompetitorResionToChange(id + 1, no_ofProductsSells, listOfBrandsSells,
                                            presentationSkills, String.valueOf(bnpbRangeList.get(i).getUid()), resionToChange);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });
                spinner.setTag("BNPBRange");
                if (CRMStringUtil.isNonEmptyStr(bNPBRange)) {
                    GeneralDataEntity generalDataEntity = new GeneralDataEntity();
                    generalDataEntity.setName(bNPBRange);
                    int cityIndex = BinarySearchPerform.searchGeneralDataEntityByDistance(bnpbRangeList, generalDataEntity);
                    spinner.setSelection(cityIndex);
                }
            } else
                setCompetitorResionToChange(id + 1, no_ofProductsSells, listOfBrandsSells,
                        presentationSkills, bNPBRange, resionToChange);
        }
    }

    /**
     * Final level: a plain string spinner with no selection callback, so the chain ends here. When
     * the first-level key equals NT, ignoring case, and bNPBRange is non-empty, the only option is
     * the current year. Otherwise the list comes from getVariantNameList with all four collected
     * values.
     */
    private void setCompetitorResionToChange(int id, String no_ofProductsSells, String listOfBrandsSells,
                                             String presentationSkills, String bNPBRange, String resionToChange) {
        if (dynamicSpinnerLayout != null) {
            String hint = getTag(id);
            List<String> resionToChangeList;
            ArrayList<String> list_VehicleManufacturingYear = new ArrayList<>();
            // Date.getYear() counts from 1900
            list_VehicleManufacturingYear.add(String.valueOf(Calendar.getInstance().getTime().getYear() + 1900));


            // "NT" with a fourth-level value offers only the current year
            if (no_ofProductsSells.equalsIgnoreCase("NT") && CRMStringUtil.isNonEmptyStr(bNPBRange))
                resionToChangeList = new ArrayList<>(list_VehicleManufacturingYear);
            else
                resionToChangeList = generalDao.getVariantNameList(no_ofProductsSells, listOfBrandsSells, presentationSkills, bNPBRange);
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(hint));
            if (resionToChangeList != null && resionToChangeList.size() != 0) {
                Spinner spinner = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout,
                        resionToChangeList, hint, isRequired, null);
                // The preset is matched by exact string through indexOf, not through
                // BinarySearchPerform as at the earlier levels.
                spinner.setTag("ResionToChange");
                if (CRMStringUtil.isNonEmptyStr(resionToChange))
                    spinner.setSelection(resionToChangeList.indexOf(resionToChange));
            }
        }
    }

    /**
     * Shows the data-loading failure toast whatever the response text or service id.
     */
    @Override
    public void onFail(String failResponse, int serviceID) {
        CRMAppUtil.showToast(appCompatActivity, R.string.data_loading_fail);
    }

    @Override
    public void onResponse(Object response, int serviceID) {

    }

    /**
     * Maps a level index to the hint text, which removal also looks up as a view tag. Indexes 0 to
     * 4 have texts and any other index gives an empty string.
     */
    private String getTag(int id) {
        String tag;
        switch (id) {
            case 0:
                tag = "Please Select Brand";
                break;
            case 1:
                tag = "Please Select Sub Brand";
                break;
            case 2:
                tag = "Please Select Sub Sub Brand";
                break;
            case 3:
                tag = "Please Select Product Name";
                break;
            case 4:
                tag = "Please Select Variant";
                break;
            // Example: setCompetitorProduct(2) makes the levels use ids 2 to 6, so ids 5 and 6
            // share this empty hint.
            default:
                tag = "";
                break;
        }
        return tag;
    }


}
