/*
 * Describes one location entry for a picker, with REACH_ID, NAME, LEVEL and DISTANCE, and
 * getPickerViewText shows NAME.
 */
package com.raltetix.news.hzdeputies.model;

import com.bigkoo.pickerview.model.IPickerViewData;

public class GetLocationResult implements IPickerViewData {
    private String REACH_ID;
    private String NAME;
    private String LEVEL;
    /**
     * DISTANCE is a primitive double, so an unset value reads 0.0. Its unit is not fixed anywhere
     * here.
     */
    private double DISTANCE;

    public double getDISTANCE() {
        return DISTANCE;
    }

    public void setDISTANCE(double DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    public String getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(String LEVEL) {
        this.LEVEL = LEVEL;
    }

    public String getREACH_ID() {
        return REACH_ID;
    }

    public void setREACH_ID(String REACH_ID) {
        this.REACH_ID = REACH_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    @Override
    public String getPickerViewText() {
        return NAME;
    }
}
