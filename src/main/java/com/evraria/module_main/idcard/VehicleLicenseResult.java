/*
 * Holds the fields read from one side of a vehicle licence as a plain mutable bean that extends
 * ResponseResult. vehicleLicenseSide records which side the parser detected. Normally only the
 * Word fields for that side are filled, and the rest stay null. Every field has a getter and
 * setter without checks, and toString prints them all.
 */
package com.evraria.module_main.idcard;

public class VehicleLicenseResult extends ResponseResult {
    /**
     * Set to "front" or "back" by VehicleLicenseParse, or left null when neither side is detected;
     * compare it with equals, not ==.
     */
    private String vehicleLicenseSide;
    /**
     * Front-side fields run from here through registrationDate; each is null when the response
     * lacked that entry.
     */
    private Word vehicleIdentificationNumber;
    private Word address;
    private Word dateIssue;
    private Word issueUnit;
    private Word brandModel;
    private Word vehicleType;
    private Word owner;
    private Word function;
    private Word engineNumber;
    /**
     * Filled only from the front side; a back-side plate goes to secondPlateNumber.
     */
    private Word plateNumber;
    private Word registrationDate;
    /**
     * Back-side fields run from here through coreNumber and are filled only when the side is back.
     */
    private Word inspectionRecord;
    private Word ratifiedLoadCapacity;
    private Word curbWeight;
    private Word gabarite;
    private Word approvedPassengersCapacity;
    private Word totalMass;
    private Word fuelType;
    private Word tractionMass;
    private Word descr;
    private Word fileNumber;
    /**
     * Plate number as read from the back, kept apart from plateNumber so the field shows which
     * side it came from.
     */
    private Word secondPlateNumber;
    private Word coreNumber;

    /**
     * Leaves every field null; the inherited logId and raw JSON are set separately through the
     * ResponseResult setters, as the parser does.
     */
    public VehicleLicenseResult() {
    }

    public String getVehicleLicenseSide() {
        return this.vehicleLicenseSide;
    }

    /**
     * Accepts any string without checking it against front or back.
     */
    public void setVehicleLicenseSide(String vehicleLicenseSide) {
        this.vehicleLicenseSide = vehicleLicenseSide;
    }

    /**
     * Word getters return the stored reference itself, so changes made to a returned Word show up
     * in this result too.
     */
    public Word getVehicleIdentificationNumber() {
        return this.vehicleIdentificationNumber;
    }

    /**
     * Setters accept null, which the parser passes for entries missing from words_result.
     */
    public void setVehicleIdentificationNumber(Word vehicleIdentificationNumber) {
        this.vehicleIdentificationNumber = vehicleIdentificationNumber;
    }

    public Word getAddress() {
        return this.address;
    }

    public void setAddress(Word address) {
        this.address = address;
    }

    public Word getDateIssue() {
        return this.dateIssue;
    }

    public void setDateIssue(Word dateIssue) {
        this.dateIssue = dateIssue;
    }

    public Word getIssueUnit() {
        return this.issueUnit;
    }

    public void setIssueUnit(Word issueUnit) {
        this.issueUnit = issueUnit;
    }

    public Word getBrandModel() {
        return this.brandModel;
    }

    public void setBrandModel(Word brandModel) {
        this.brandModel = brandModel;
    }

    public Word getVehicleType() {
        return this.vehicleType;
    }

    public void setVehicleType(Word vehicleType) {
        this.vehicleType = vehicleType;
    }

    public Word getOwner() {
        return this.owner;
    }

    public void setOwner(Word owner) {
        this.owner = owner;
    }

    public Word getFunction() {
        return this.function;
    }

    public void setFunction(Word function) {
        this.function = function;
    }

    public Word getEngineNumber() {
        return this.engineNumber;
    }

    public void setEngineNumber(Word engineNumber) {
        this.engineNumber = engineNumber;
    }

    /**
     * Null on a back-side result; read getSecondPlateNumber for that side.
     */
    public Word getPlateNumber() {
        return this.plateNumber;
    }

    public void setPlateNumber(Word plateNumber) {
        this.plateNumber = plateNumber;
    }

    public Word getRegistrationDate() {
        return this.registrationDate;
    }

    public void setRegistrationDate(Word registrationDate) {
        this.registrationDate = registrationDate;
    }

    public Word getInspectionRecord() {
        return this.inspectionRecord;
    }

    public void setInspectionRecord(Word inspectionRecord) {
        this.inspectionRecord = inspectionRecord;
    }

    public Word getRatifiedLoadCapacity() {
        return this.ratifiedLoadCapacity;
    }

    public void setRatifiedLoadCapacity(Word ratifiedLoadCapacity) {
        this.ratifiedLoadCapacity = ratifiedLoadCapacity;
    }

    public Word getCurbWeight() {
        return this.curbWeight;
    }

    public void setCurbWeight(Word curbWeight) {
        this.curbWeight = curbWeight;
    }

    public Word getGabarite() {
        return this.gabarite;
    }

    public void setGabarite(Word gabarite) {
        this.gabarite = gabarite;
    }

    public Word getApprovedPassengersCapacity() {
        return this.approvedPassengersCapacity;
    }

    public void setApprovedPassengersCapacity(Word approvedPassengersCapacity) {
        this.approvedPassengersCapacity = approvedPassengersCapacity;
    }

    public Word getTotalMass() {
        return this.totalMass;
    }

    public void setTotalMass(Word totalMass) {
        this.totalMass = totalMass;
    }

    public Word getFuelType() {
        return this.fuelType;
    }

    public void setFuelType(Word fuelType) {
        this.fuelType = fuelType;
    }

    public Word getTractionMass() {
        return this.tractionMass;
    }

    public void setTractionMass(Word tractionMass) {
        this.tractionMass = tractionMass;
    }

    public Word getDescr() {
        return this.descr;
    }

    public void setDescr(Word descr) {
        this.descr = descr;
    }

    public Word getFileNumber() {
        return this.fileNumber;
    }

    public void setFileNumber(Word fileNumber) {
        this.fileNumber = fileNumber;
    }

    /**
     * Null on a front-side result, since only the back branch of the parser sets it.
     */
    public Word getSecondPlateNumber() {
        return this.secondPlateNumber;
    }

    public void setSecondPlateNumber(Word secondPlateNumber) {
        this.secondPlateNumber = secondPlateNumber;
    }

    public Word getCoreNumber() {
        return this.coreNumber;
    }

    public void setCoreNumber(Word coreNumber) {
        this.coreNumber = coreNumber;
    }

    /**
     * Only the side is quoted; Word fields go through string concatenation, so missing entries
     * print as null, and the inherited logId and raw JSON are left out.
     */
    public String toString() {
        return "VehicleLicenseResult{vehicleLicenseSide='" + this.vehicleLicenseSide + '\'' + ", vehicleIdentificationNumber=" + this.vehicleIdentificationNumber + ", address=" + this.address + ", dateIssue=" + this.dateIssue + ", issueUnit=" + this.issueUnit + ", brandModel=" + this.brandModel + ", vehicleType=" + this.vehicleType + ", owner=" + this.owner + ", function=" + this.function + ", engineNumber=" + this.engineNumber + ", plateNumber=" + this.plateNumber + ", registrationDate=" + this.registrationDate + ", inspectionRecord=" + this.inspectionRecord + ", ratifiedLoadCapacity=" + this.ratifiedLoadCapacity + ", curbWeight=" + this.curbWeight + ", gabarite=" + this.gabarite + ", approvedPassengersCapacity=" + this.approvedPassengersCapacity + ", totalMass=" + this.totalMass + ", fuelType=" + this.fuelType + ", tractionMass=" + this.tractionMass + ", descr=" + this.descr + ", fileNumber=" + this.fileNumber + ", secondPlateNumber=" + this.secondPlateNumber + ", coreNumber=" + this.coreNumber + '}';
    }
}
