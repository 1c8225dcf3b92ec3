/*
 * Represents one entry in a merged road list, carrying a type, a display JSON string, a distance,
 * a name and the device lists for each travel direction. It implements MultiItemEntity from the
 * multi-item RecyclerView adapter library, and getItemType hands back mergeType, so that value
 * picks the item's view type.
 */
package com.bravivo.lggs.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HighwayMergeInfo implements MultiItemEntity{

    /**
     * 拼接json类型
     */
    private int mergeType;

    public int getMergeType() {
        return mergeType;
    }

    public void setMergeType(int mergeType) {
        this.mergeType = mergeType;
    }

    /**
     * 拼接类型显示样式Json
     */
    private String mergeJson;

    public String getMergeJson() {
        return mergeJson;
    }

    public void setMergeJson(String mergeJson) {
        this.mergeJson = mergeJson;
    }

    private int distance;
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    private String mergeName;


    public String getMergeName() {
        return mergeName;
    }

    public void setMergeName(String mergeName) {
        this.mergeName = mergeName;
    }

    /**
     * Returns mergeType unchanged, so calling setMergeType also changes which layout a multi-item
     * adapter chooses for this entry.
     */
    @Override
    public int getItemType() {
        return mergeType;
    }

    /**
     * 上行设备
     */
    private List<DeviceBaseModel> upWayDevices;

    public List<DeviceBaseModel> getUpWayDevices() {
        return upWayDevices;
    }

    public void setUpWayDevices(List<DeviceBaseModel> upWayDevices) {
        this.upWayDevices = upWayDevices;
    }

    /**
     * 下行设备
     */
    private List<DeviceBaseModel> downWayDevices;

    public List<DeviceBaseModel> getDownWayDevices() {
        return downWayDevices;
    }

    public void setDownWayDevices(List<DeviceBaseModel> downWayDevices) {
        this.downWayDevices = downWayDevices;
    }
}
