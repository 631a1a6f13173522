/*
 * Plain holder that IDCardResultParser fills: it sets the side, then either the six front fields
 * or the three back fields. Each field is a Word whose text is read through getWords or toString.
 * The log id and raw JSON live in ResponseResult.
 */
package com.evraria.module_main.idcard;

/**
 * Recognised ID card fields. A result fills only one side's fields; the other side's stay null.
 */
public class IDCardResult extends ResponseResult {
    /**
     * "front", "back", or null when the parser found neither side's keys.
     */
    private String idCardSide;
    /**
     * These are the front-side fields. Any of them may be null even on a front result, when that
     * key was absent from the answer.
     */
    private Word name;
    private Word gender;
    private Word ethnic;
    private Word birthday;
    private Word address;
    private Word idNumber;
    /**
     * These are the back-side fields, and they can be null on the same terms.
     */
    private Word issueAuthority;
    private Word signDate;
    private Word expiryDate;

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public Word getName() {
        return name;
    }

    public void setName(Word name) {
        this.name = name;
    }

    public Word getGender() {
        return gender;
    }

    public void setGender(Word gender) {
        this.gender = gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public void setEthnic(Word ethnic) {
        this.ethnic = ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }

    public void setBirthday(Word birthday) {
        this.birthday = birthday;
    }

    public Word getAddress() {
        return address;
    }

    public void setAddress(Word address) {
        this.address = address;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Word idNumber) {
        this.idNumber = idNumber;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(Word issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public void setSignDate(Word signDate) {
        this.signDate = signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Word expiryDate) {
        this.expiryDate = expiryDate;
    }
}
