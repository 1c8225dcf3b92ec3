/*
 * One handling step of an event: when it happened, who did it, what was done and the pictures
 * taken, mapped to and from JSON through the accessors.
 */
package com.bravivo.lggs.model;

import java.util.Date;
import java.util.List;

/**
 * 事件处置记录
 * <p>
 * One handling record of an event (an item of eventDealList in the accident and construction
 * details). Read from the server's JSON and also sent inside ConstructionEventDetailInfo when a
 * construction is reported, where only dealDetail is filled.
 */
public class EventDeal {

    /**
     * 处置时间
     */
    private Date dealTime;

    /**
     * 处置人
     */
    private String updateUserName;

    /**
     * 处置描述
     */
    private String dealDetail;

    /**
     * Full download urls of the deal's pictures.
     */
    private List<String> picturePath;

    /**
     * A Date object rather than text; null when the JSON has no dealTime.
     */
    public Date getDealTime() {
        return dealTime;
    }

    public void setDealTime(Date dealTime) {
        this.dealTime = dealTime;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public String getDealDetail() {
        return dealDetail;
    }

    public void setDealDetail(String dealDetail) {
        this.dealDetail = dealDetail;
    }

    /**
     * Returns the stored list, not a copy; null when the record has no pictures.
     */
    public List<String> getPicturePath() {
        return picturePath;
    }

    /**
     * Stores the given list without copying, so the caller's later changes show here.
     */
    public void setPicturePath(List<String> picturePath) {
        this.picturePath = picturePath;
    }
}
