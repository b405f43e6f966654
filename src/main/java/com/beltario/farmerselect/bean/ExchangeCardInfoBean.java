/*
 * Serializable exchange-code record with private fields behind getters and setters: ID, code, a
 * validity window as text, grade, status and a use flag.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;

public class ExchangeCardInfoBean implements Serializable {

    /**
     * Id : 12
     * ExchangeCardCode : EX1204134719738
     * ValidityStartTime : 2020-12-01 00:00:00
     * ValidityEndTime : 2021-11-30 23:59:59
     * ExchangeCardGrade : 1
     * ExchangeCardStatus : 1
     * UseFlag : 2
     */

    private String Id;//兑换码Id
    private String ExchangeCardCode;//兑换码
    private String ValidityStartTime;//兑换码开始时间
    /**
     * Validity bounds are text in the sample's fixed-width year-month-day hour:minute:second form;
     * comparing them as strings orders them correctly only while both keep that form.
     */
    private String ValidityEndTime;//兑换码结束时间
    private int ExchangeCardGrade;// 兑换码等级：1金铜2白银3黄金4铂金
    /**
     * Status and UseFlag are separate ints with their own codes, so callers must check each one.
     */
    private int ExchangeCardStatus;//兑换码状态1 使用2 禁用
    private int UseFlag;// 1 启用 2禁用

    public String getId() {
        return Id;
    }

    /**
     * The parameter is lower-case, so the bare field name assigns the field; every setter in this
     * class works the same way.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getExchangeCardCode() {
        return ExchangeCardCode;
    }

    public void setExchangeCardCode(String exchangeCardCode) {
        ExchangeCardCode = exchangeCardCode;
    }

    public String getValidityStartTime() {
        return ValidityStartTime;
    }

    public void setValidityStartTime(String validityStartTime) {
        ValidityStartTime = validityStartTime;
    }

    public String getValidityEndTime() {
        return ValidityEndTime;
    }

    public void setValidityEndTime(String validityEndTime) {
        ValidityEndTime = validityEndTime;
    }

    public int getExchangeCardGrade() {
        return ExchangeCardGrade;
    }

    public void setExchangeCardGrade(int exchangeCardGrade) {
        ExchangeCardGrade = exchangeCardGrade;
    }

    public int getExchangeCardStatus() {
        return ExchangeCardStatus;
    }

    public void setExchangeCardStatus(int exchangeCardStatus) {
        ExchangeCardStatus = exchangeCardStatus;
    }

    public int getUseFlag() {
        return UseFlag;
    }

    public void setUseFlag(int useFlag) {
        UseFlag = useFlag;
    }
}
