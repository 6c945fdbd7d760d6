/*
 * Holds stock figures for one product variant across five counters, together with unit-type
 * choices and fractional order quantities. The counters are public fields and also have accessors;
 * the in-hand total is not stored but summed from them on each call to getInHand. The unit-type
 * maps are created as LinkedHashMap, so until one is replaced through a setter it iterates in
 * insertion order.
 */
package com.eltatia.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class InventoryProductVariantBean {
    public int c1;
    public int c2;
    public int c3;
    public int c4;
    public int c5;
    public int InHand;

    private String unitTypeSelection, unitTypeSelectionDefault;
    /**
     * Starts at 1, while every other numeric field starts at 0.
     */
    private int unitTypeValueMultipleCation = 1;
    private ArrayList<String> unitTypeList = new ArrayList<>();
    /**
     * Declared as HashMap but built as LinkedHashMap, so keys come back in the order they were
     * put; this holds for both maps, and a map passed to either setter replaces it together with
     * whatever ordering that map has.
     */
    private HashMap<String, Integer> unitTypeHashMap = new LinkedHashMap<>();

    private HashMap<String, Integer> unitTypeValueHashMap = new LinkedHashMap<>();

    private double orderQuantityPartUnityValue;
    private double orderQuantityPartUnityValueOldQuantity;

    public InventoryProductVariantBean() {

    }

    /**
     * Sets only c1; c2 to c5 stay 0, so getInHand equals c1 right after this constructor.
     */
    public InventoryProductVariantBean(int c1) {
        this.c1 = c1;
    }

    /**
     * Adds the five counters afresh on each call, e.g. 4, 0, 2, 1 and 3 give 10; the sum uses int
     * arithmetic, so totals beyond Integer.MAX_VALUE wrap to negative values.
     */
    public int getInHand() {
        return c1 + c2 + c3 + c4 + c5;
    }

    public int getC1() {
        return c1;
    }

    public void setC1(int c1) {
        this.c1 = c1;
    }

    public int getC2() {
        return c2;
    }

    public void setC2(int c2) {
        this.c2 = c2;
    }

    public int getC3() {
        return c3;
    }

    public void setC3(int c3) {
        this.c3 = c3;
    }

    public int getC4() {
        return c4;
    }

    public void setC4(int c4) {
        this.c4 = c4;
    }

    public int getC5() {
        return c5;
    }

    public void setC5(int c5) {
        this.c5 = c5;
    }

    public void setInHand(int inHand) {
        InHand = inHand;
    }

    public String getUnitTypeSelection() {
        return unitTypeSelection;
    }

    public void setUnitTypeSelection(String unitTypeSelection) {
        this.unitTypeSelection = unitTypeSelection;
    }

    public String getUnitTypeSelectionDefault() {
        return unitTypeSelectionDefault;
    }

    public void setUnitTypeSelectionDefault(String unitTypeSelectionDefault) {
        this.unitTypeSelectionDefault = unitTypeSelectionDefault;
    }

    public int getUnitTypeValueMultipleCation() {
        return unitTypeValueMultipleCation;
    }

    public void setUnitTypeValueMultipleCation(int unitTypeValueMultipleCation) {
        this.unitTypeValueMultipleCation = unitTypeValueMultipleCation;
    }

    /**
     * Returns the list the bean holds, so changes a caller makes through it are seen by the bean.
     */
    public ArrayList<String> getUnitTypeList() {
        return unitTypeList;
    }

    public void setUnitTypeList(ArrayList<String> unitTypeList) {
        this.unitTypeList = unitTypeList;
    }

    public HashMap<String, Integer> getUnitTypeHashMap() {
        return unitTypeHashMap;
    }

    public void setUnitTypeHashMap(HashMap<String, Integer> unitTypeHashMap) {
        this.unitTypeHashMap = unitTypeHashMap;
    }

    public HashMap<String, Integer> getUnitTypeValueHashMap() {
        return unitTypeValueHashMap;
    }

    public void setUnitTypeValueHashMap(HashMap<String, Integer> unitTypeValueHashMap) {
        this.unitTypeValueHashMap = unitTypeValueHashMap;
    }

    public double getOrderQuantityPartUnityValue() {
        return orderQuantityPartUnityValue;
    }

    public void setOrderQuantityPartUnityValue(double orderQuantityPartUnityValue) {
        this.orderQuantityPartUnityValue = orderQuantityPartUnityValue;
    }

    public double getOrderQuantityPartUnityValueOldQuantity() {
        return orderQuantityPartUnityValueOldQuantity;
    }

    public void setOrderQuantityPartUnityValueOldQuantity(double orderQuantityPartUnityValueOldQuantity) {
        this.orderQuantityPartUnityValueOldQuantity = orderQuantityPartUnityValueOldQuantity;
    }
}
