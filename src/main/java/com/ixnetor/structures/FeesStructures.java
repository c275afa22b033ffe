/*
 * Holds one fee record as plain String fields, each with a getter and setter that store and return
 * the value unchanged, with no check or conversion. Because it is Serializable, a record can be
 * written into an Intent extra or a Bundle and read back as a whole. Amounts, flags and dates are
 * all text, so any sum, comparison or date handling must parse them first and deal with null or
 * non-numeric values.
 */
package com.ixnetor.structures;

import java.io.Serializable;

public class FeesStructures implements Serializable {
    /**
     * Every field is null until its setter runs, and the getters return null in that case.
     */
    private String fees_id, admissionnumber, academicyear, roll_number, class_id, class_name, section_id, section, subtotal, dateofpay,
            feesofmonth, fee_type, fineapplicable, finedetail, fineamount, amounttopay, discount, pendingbalance
            , paymode, amountpaid, nettotal, schoolfee, admissionfee, remark, create_date, modify_date;

    /**
     * The id is text, so two records match only when their strings are equal.
     */
    public String getFees_id() {
        return fees_id;
    }

    public void setFees_id(String fees_id) {
        this.fees_id = fees_id;
    }

    public String getAdmissionnumber() {
        return admissionnumber;
    }

    public void setAdmissionnumber(String admissionnumber) {
        this.admissionnumber = admissionnumber;
    }

    public String getAcademicyear() {
        return academicyear;
    }

    public void setAcademicyear(String academicyear) {
        this.academicyear = academicyear;
    }

    public String getRoll_number() {
        return roll_number;
    }

    public void setRoll_number(String roll_number) {
        this.roll_number = roll_number;
    }

    /**
     * Class and section are each kept as both an id and a display name, which are set on their own
     * and never checked against each other.
     */
    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    /**
     * Subtotal is a String: a value such as "1500" has to be parsed before any arithmetic.
     */
    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * The date of payment is kept in whatever text form it was given; nothing here parses or
     * formats it.
     */
    public String getDateofpay() {
        return dateofpay;
    }

    public void setDateofpay(String dateofpay) {
        this.dateofpay = dateofpay;
    }

    public String getFeesofmonth() {
        return feesofmonth;
    }

    public void setFeesofmonth(String feesofmonth) {
        this.feesofmonth = feesofmonth;
    }

    public String getFee_type() {
        return fee_type;
    }

    public void setFee_type(String fee_type) {
        this.fee_type = fee_type;
    }

    /**
     * This flag is a String, not a boolean, so callers must compare its text.
     */
    public String getFineapplicable() {
        return fineapplicable;
    }

    public void setFineapplicable(String fineapplicable) {
        this.fineapplicable = fineapplicable;
    }

    public String getFinedetail() {
        return finedetail;
    }

    public void setFinedetail(String finedetail) {
        this.finedetail = finedetail;
    }

    /**
     * None of the amount fields is derived from the others; each holds only what its setter last
     * received.
     */
    public String getFineamount() {
        return fineamount;
    }

    public void setFineamount(String fineamount) {
        this.fineamount = fineamount;
    }

    public String getAmounttopay() {
        return amounttopay;
    }

    public void setAmounttopay(String amounttopay) {
        this.amounttopay = amounttopay;
    }

    /**
     * Discount is not applied to any other field here.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * The pending balance is stored as given and is never recomputed from the amounts paid or to
     * pay.
     */
    public String getPendingbalance() {
        return pendingbalance;
    }

    public void setPendingbalance(String pendingbalance) {
        this.pendingbalance = pendingbalance;
    }

    public String getPaymode() {
        return paymode;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    public String getAmountpaid() {
        return amountpaid;
    }

    public void setAmountpaid(String amountpaid) {
        this.amountpaid = amountpaid;
    }

    /**
     * The net total is set directly and is not checked against subtotal, discount or fine.
     */
    public String getNettotal() {
        return nettotal;
    }

    public void setNettotal(String nettotal) {
        this.nettotal = nettotal;
    }

    public String getSchoolfee() {
        return schoolfee;
    }

    public void setSchoolfee(String schoolfee) {
        this.schoolfee = schoolfee;
    }

    public String getAdmissionfee() {
        return admissionfee;
    }

    public void setAdmissionfee(String admissionfee) {
        this.admissionfee = admissionfee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Both timestamps are plain text and are never set automatically when the record changes.
     */
    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getModify_date() {
        return modify_date;
    }

    public void setModify_date(String modify_date) {
        this.modify_date = modify_date;
    }
}
