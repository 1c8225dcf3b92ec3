/*
 * Describes one field device: its identifiers, road and region, position, type and display name.
 * It can be sorted by distance and passed between Android components in a Parcel. compareTo orders
 * by the distance field alone, which callers set before sorting. The Parcel pair, writeToParcel
 * and the protected constructor, must keep the same field order. All fields are private except
 * devicePositionType, which is public and also has accessors.
 */
package com.bravivo.lggs.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 外场设备基础信息
 */

public class DeviceBaseModel implements Comparable<DeviceBaseModel>, Parcelable{

    /**
     * Every field starts as null or 0 and is filled only through setters or the Parcel
     * constructor, and none is validated.
     */
    private String deviceUID;
    private String systemUID;
    private String roadUID;
    private int deviceType;
    private String serialNumber;
    private String regionUID;
    private int direction;
    private String pileNo;
    private int pileDistance;
    private String deviceMode;
    private float longitude;
    private float latitude;
    private String deviceData;
    private String systemCode;
    private String regionName;
    private int distance;
    private String directionName;
    /**
     * This field is public, unlike the others, so code may change it without the setter. The 0 and
     * 1 in its comment are not enforced, and any int is stored.
     */
    public int devicePositionType; // 0代表共建，1代表自建
    private String deviceName;

    public String getDirectionName() {
        return directionName;
    }

    /**
     * Stores the argument as given; the name is not derived from direction.
     */
    public void setDirectionName(String directionNames) {
        this.directionName = directionNames;
    }

    public String getDeviceUID() {
        return deviceUID;
    }

    public void setDeviceUID(String deviceUID) {
        this.deviceUID = deviceUID;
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

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getRegionUID() {
        return regionUID;
    }

    public void setRegionUID(String regionUID) {
        this.regionUID = regionUID;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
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

    public String getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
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

    public String getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(String deviceData) {
        this.deviceData = deviceData;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * This is the sort key for compareTo, and nothing in this class computes it from longitude or
     * latitude.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDevicePositionType() {
        return devicePositionType;
    }

    public void setDevicePositionType(int positionType) {
        this.devicePositionType = positionType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Orders ascending by distance, so sorting puts the smallest value first. With this at 120 and
     * the argument at 300 the result is -1, and equal distances give 0. The argument must be
     * non-null, because getDistance is called on it directly.
     */
    @Override
    public int compareTo(DeviceBaseModel deviceBaseModel) {
        int odDistance = deviceBaseModel.getDistance();
        int distance = getDistance();
        if (distance > odDistance) {
            return 1;
        } else if (distance == odDistance) {
            return 0;
        } else if (distance < odDistance) {
            return -1;
        }
        // Unreachable, since the three comparisons above cover every pair of ints.
        return 0;
    }

    /**
     * Returns 0 because only strings, ints and floats are flattened, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout and must match the reads in the Parcel
        // constructor one for one. Inserting a field in only one place would shift every later
        // value.
        dest.writeString(this.deviceUID);
        dest.writeString(this.systemUID);
        dest.writeString(this.roadUID);
        dest.writeInt(this.deviceType);
        dest.writeString(this.serialNumber);
        dest.writeString(this.regionUID);
        dest.writeInt(this.direction);
        dest.writeString(this.pileNo);
        dest.writeInt(this.pileDistance);
        dest.writeString(this.deviceMode);
        dest.writeFloat(this.longitude);
        dest.writeFloat(this.latitude);
        dest.writeString(this.deviceData);
        dest.writeString(this.systemCode);
        dest.writeString(this.regionName);
        dest.writeInt(this.distance);
        dest.writeString(this.directionName);
        dest.writeInt(this.devicePositionType);
        dest.writeString(this.deviceName);
    }

    /**
     * Leaves every field null or 0. It is needed because declaring the Parcel constructor removes
     * the implicit default one.
     */
    public DeviceBaseModel() {
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them, and a String written as null
     * comes back as null.
     */
    protected DeviceBaseModel(Parcel in) {
        this.deviceUID = in.readString();
        this.systemUID = in.readString();
        this.roadUID = in.readString();
        this.deviceType = in.readInt();
        this.serialNumber = in.readString();
        this.regionUID = in.readString();
        this.direction = in.readInt();
        this.pileNo = in.readString();
        this.pileDistance = in.readInt();
        this.deviceMode = in.readString();
        this.longitude = in.readFloat();
        this.latitude = in.readFloat();
        this.deviceData = in.readString();
        this.systemCode = in.readString();
        this.regionName = in.readString();
        this.distance = in.readInt();
        this.directionName = in.readString();
        this.devicePositionType = in.readInt();
        this.deviceName = in.readString();
    }

    /**
     * The Parcelable machinery looks up this field by name. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<DeviceBaseModel> CREATOR = new Creator<DeviceBaseModel>() {
        @Override
        public DeviceBaseModel createFromParcel(Parcel source) {
            return new DeviceBaseModel(source);
        }

        @Override
        public DeviceBaseModel[] newArray(int size) {
            return new DeviceBaseModel[size];
        }
    };
}
