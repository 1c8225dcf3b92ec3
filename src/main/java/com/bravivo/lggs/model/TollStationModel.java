/*
 * Describes one toll station: its identifiers, road, stake position, coordinates, lane and ETC
 * lane counts, video setting, and a device list for each travel direction. It implements
 * Parcelable so a station, including both device lists, can be passed between Android components
 * in a Bundle or Intent. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. It also implements Comparable on the distance field, so sorting a list of
 * stations puts the smallest distance first.
 */
package com.bravivo.lggs.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收费站详情
 */

public class TollStationModel implements Comparable<TollStationModel>,Parcelable {
    private String tollStationUID;
    private String systemUID;
    private String roadUID;
    private String tollStationName;
    private String pileNo;
    private int pileDistance;// 桩号距离
    private boolean isTwoWayPay;// 是否是双向收费
    private float longitude;
    private float latitude;
    private int entranceLaneCount;
    private int exitLaneCount;
    private int eTCEntranceCount;
    private int eTCExitCount;
    private String videoSetting;
    private String systemCode;

    /**
     * Separate from pileDistance. This is the value compareTo sorts on, and nothing in this class
     * computes it, so callers must set it before sorting.
     */
    private int distance;

    /**
     * Device lists for each direction. Either may be null, and the getters return the stored list
     * itself, so changes a caller makes to it change this station.
     */
    private List<DeviceBaseModel> upWayDevices;
    private List<DeviceBaseModel> downWayDevices;

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public String getPileNo() {
        return pileNo;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public int getPileDistance() {
        return pileDistance;
    }

    public void setPileDistance(int pileDistance) {
        this.pileDistance = pileDistance;
    }

    public boolean isTwoWayPay() {
        return isTwoWayPay;
    }

    public void setTwoWayPay(boolean twoWayPay) {
        isTwoWayPay = twoWayPay;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public int getEntranceLaneCount() {
        return entranceLaneCount;
    }

    public void setEntranceLaneCount(int entranceLaneCount) {
        this.entranceLaneCount = entranceLaneCount;
    }

    public int getExitLaneCount() {
        return exitLaneCount;
    }

    public void setExitLaneCount(int exitLaneCount) {
        this.exitLaneCount = exitLaneCount;
    }

    /**
     * Accessor names follow the field spelling eTCEntranceCount exactly, so callers must use
     * geteTCEntranceCount rather than getETCEntranceCount.
     */
    public int geteTCEntranceCount() {
        return eTCEntranceCount;
    }

    public void seteTCEntranceCount(int eTCEntranceCount) {
        this.eTCEntranceCount = eTCEntranceCount;
    }

    public int geteTCExitCount() {
        return eTCExitCount;
    }

    public void seteTCExitCount(int eTCExitCount) {
        this.eTCExitCount = eTCExitCount;
    }

    public String getVideoSetting() {
        return videoSetting;
    }

    public void setVideoSetting(String videoSetting) {
        this.videoSetting = videoSetting;
    }

    public List<DeviceBaseModel> getUpWayDevices() {
        return upWayDevices;
    }

    public void setUpWayDevices(List<DeviceBaseModel> upWayDevices) {
        this.upWayDevices = upWayDevices;
    }

    public List<DeviceBaseModel> getDownWayDevices() {
        return downWayDevices;
    }

    public void setDownWayDevices(List<DeviceBaseModel> downWayDevices) {
        this.downWayDevices = downWayDevices;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Ascending by distance: a station with distance 3 compared against one with 7 returns -1 and
     * sorts first; equal distances return 0. The three branches cover every pair of ints, so the
     * starting value 1 is never returned.
     */
    @Override
    public int compareTo(TollStationModel o) {
        int result = 1;
        int anotherPile = o.distance;
        int thisPile = distance;
        if (thisPile > anotherPile)
            result = 1;
        else if (thisPile == anotherPile)
            result = 0;
        else if (thisPile < anotherPile)
            result = -1;
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The order of writes here is the parcel layout. The Parcel constructor below reads in exactly
     * this order, so adding, removing or reordering a field must be done in both places, or later
     * values will be read from the wrong positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tollStationUID);
        dest.writeString(this.systemUID);
        dest.writeString(this.roadUID);
        dest.writeString(this.tollStationName);
        dest.writeString(this.pileNo);
        dest.writeInt(this.pileDistance);
        // The flag is written as a byte, 1 for true and 0 for false; the constructor maps any
        // non-zero byte back to true.
        dest.writeByte(this.isTwoWayPay ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.longitude);
        dest.writeFloat(this.latitude);
        dest.writeInt(this.entranceLaneCount);
        dest.writeInt(this.exitLaneCount);
        dest.writeInt(this.eTCEntranceCount);
        dest.writeInt(this.eTCExitCount);
        dest.writeString(this.videoSetting);
        dest.writeString(this.systemCode);
        dest.writeInt(this.distance);
        // Writes each DeviceBaseModel through its own Parcelable write. A null list is written as
        // a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.upWayDevices);
        dest.writeTypedList(this.downWayDevices);
    }

    public TollStationModel() {
    }

    protected TollStationModel(Parcel in) {
        this.tollStationUID = in.readString();
        this.systemUID = in.readString();
        this.roadUID = in.readString();
        this.tollStationName = in.readString();
        this.pileNo = in.readString();
        this.pileDistance = in.readInt();
        this.isTwoWayPay = in.readByte() != 0;
        this.longitude = in.readFloat();
        this.latitude = in.readFloat();
        this.entranceLaneCount = in.readInt();
        this.exitLaneCount = in.readInt();
        this.eTCEntranceCount = in.readInt();
        this.eTCExitCount = in.readInt();
        this.videoSetting = in.readString();
        this.systemCode = in.readString();
        this.distance = in.readInt();
        // DeviceBaseModel.CREATOR rebuilds each element, producing new ArrayList instances rather
        // than the lists that were written.
        this.upWayDevices = in.createTypedArrayList(DeviceBaseModel.CREATOR);
        this.downWayDevices = in.createTypedArrayList(DeviceBaseModel.CREATOR);
    }

    /**
     * Required by Parcelable. The framework calls createFromParcel to rebuild a station through
     * the protected constructor, and calls newArray when it needs a typed array of them.
     */
    public static final Parcelable.Creator<TollStationModel> CREATOR = new Parcelable.Creator<TollStationModel>() {
        @Override
        public TollStationModel createFromParcel(Parcel source) {
            return new TollStationModel(source);
        }

        @Override
        public TollStationModel[] newArray(int size) {
            return new TollStationModel[size];
        }
    };
}
