/*
 * Holds the values of one record submission: a river type index and value, a title and detail
 * text, nine int flags, an array of files, a token and several index values. Every field is
 * private and is reached only through its own getter and setter. No accessor validates or derives
 * anything, so a later read returns exactly what a caller set. Four fields start with preset
 * values instead of Java's zero or null, so a caller who never sets them still reads those
 * presets.
 */
package com.raltetix.news.hzdeputies.param;

import java.io.File;

public class AddRecordParam {
    /**
     * Both river type fields are strings, not numbers, and stay null until their setters are
     * called.
     */
    private String RiverTypeIndex;
    private String RiverTypeValue;
    private String Title;
    private String Detail;
    /**
     * The nine int flags from here down all start at 0 because Java zero-initialises int fields.
     * Nothing limits them to 0 or 1, so any int a caller sets is kept.
     */
    private int IsGarbage;
    private int IsBarrier;
    private int IsBankFull;
    private int IsOutlet;
    private int IsBuildingViolations;
    private int IsTrashAccumulation;
    private int IsPollutionTreatmentFacilities;
    private int IsAnimalFarmFacilities;
    private int IsRuralSewageFacilities;

    /**
     * Starts null, and no check is made on the array's length or on null elements.
     */
    private File[] ZipFile;
    /**
     * Preset to 25, so getTypeValue returns 25 unless setTypeValue is called.
     */
    private int TypeValue=25;
    /**
     * Idx and TypeIndex are written as 0, which matches the Java default, so only their setters
     * can give them another value.
     */
    private int Idx=0;
    private String Token;
    /**
     * Preset to the string "8333" and kept as a String, unlike the int TypeValue and TypeIndex
     * around it.
     */
    private String NewsPaperGroupIdx = "8333";
    private int TypeIndex=0;

    public File[] getZipFile() {
        return ZipFile;
    }

    public void setZipFile(File[] zipFile) {
        // The caller's array reference is stored directly, so later changes to that array's
        // elements show through getZipFile.
        ZipFile = zipFile;
    }

    public int getTypeValue() {
        return TypeValue;
    }

    public void setTypeValue(int typeValue) {
        TypeValue = typeValue;
    }

    public int getIdx() {
        return Idx;
    }

    public void setIdx(int idx) {
        Idx = idx;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getNewsPaperGroupIdx() {
        return NewsPaperGroupIdx;
    }

    public void setNewsPaperGroupIdx(String newsPaperGroupIdx) {
        NewsPaperGroupIdx = newsPaperGroupIdx;
    }

    public int getTypeIndex() {
        return TypeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        TypeIndex = typeIndex;
    }

    public String getRiverTypeIndex() {
        return RiverTypeIndex;
    }

    public void setRiverTypeIndex(String riverTypeIndex) {
        RiverTypeIndex = riverTypeIndex;
    }

    public String getRiverTypeValue() {
        return RiverTypeValue;
    }

    public void setRiverTypeValue(String riverTypeValue) {
        RiverTypeValue = riverTypeValue;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public int getIsGarbage() {
        return IsGarbage;
    }

    public void setIsGarbage(int isGarbage) {
        IsGarbage = isGarbage;
    }

    public int getIsBarrier() {
        return IsBarrier;
    }

    public void setIsBarrier(int isBarrier) {
        IsBarrier = isBarrier;
    }

    public int getIsBankFull() {
        return IsBankFull;
    }

    public void setIsBankFull(int isBankFull) {
        IsBankFull = isBankFull;
    }

    public int getIsOutlet() {
        return IsOutlet;
    }

    public void setIsOutlet(int isOutlet) {
        IsOutlet = isOutlet;
    }

    public int getIsBuildingViolations() {
        return IsBuildingViolations;
    }

    public void setIsBuildingViolations(int isBuildingViolations) {
        IsBuildingViolations = isBuildingViolations;
    }

    public int getIsTrashAccumulation() {
        return IsTrashAccumulation;
    }

    public void setIsTrashAccumulation(int isTrashAccumulation) {
        IsTrashAccumulation = isTrashAccumulation;
    }

    public int getIsPollutionTreatmentFacilities() {
        return IsPollutionTreatmentFacilities;
    }

    public void setIsPollutionTreatmentFacilities(int isPollutionTreatmentFacilities) {
        IsPollutionTreatmentFacilities = isPollutionTreatmentFacilities;
    }

    public int getIsAnimalFarmFacilities() {
        return IsAnimalFarmFacilities;
    }

    public void setIsAnimalFarmFacilities(int isAnimalFarmFacilities) {
        IsAnimalFarmFacilities = isAnimalFarmFacilities;
    }

    public int getIsRuralSewageFacilities() {
        return IsRuralSewageFacilities;
    }

    public void setIsRuralSewageFacilities(int isRuralSewageFacilities) {
        IsRuralSewageFacilities = isRuralSewageFacilities;
    }
}
