/*
 * Holds one vehicle's position-and-status report, with the IDs of the record and system it belongs
 * to. The app can pass it between Android components through a Parcel and sort lists of reports by
 * position time. writeToParcel and the protected Parcel constructor work as a pair. They must
 * handle the fields in exactly the same order and with the same primitive widths, or every value
 * after the first mismatch is read from the wrong offset. Both Dates travel as epoch milliseconds,
 * with -1 standing for null. The fields are public, so the getters and setters are only one of two
 * ways to reach them.
 */
package com.bravivo.lggs.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.Date;

/**
 * Instances are mutable and carry no validation, so any field may be null or 0 until a setter, a
 * direct assignment or the Parcel constructor fills it.
 */
public class BusDangerousDynamicData implements Parcelable, Comparable<BusDangerousDynamicData> {
    /**
     * 数据标识，GUID
     */
    public String UID;

    /**
     * 采集记录数据标识GUID
     */
    public String CollectedRecordUID;

    /**
     * 采集阈值
     */
    public int AccessCode;

    /**
     * 传输通道
     */
    public String TransType;

    /**
     * 设备通信ID
     */
    public String MCUID;

    /**
     * 当前车牌号
     */
    public String VehicleNo;

    /**
     * 车牌颜色
     */
    public byte Color;

    /**
     * 当前采集阈值
     */
    public int Cur_AccessCode;

    /**
     * 在线信息
     */
    public int Online_flg;

    /**
     * 报警
     */
    public int Warn_flg;

    /**
     * 状态
     */
    public int Status_flg;

    /**
     * 纬度
     */
    public float Latitude;

    /**
     * 经度
     */
    public float Longitude;

    /**
     * 海拔
     */
    public float Elevation;

    /**
     * 车里程表读数
     */
    public int OD_Rate;

    /**
     * 定位卫星数
     */
    public int Locator_Rate;

    /**
     * 行驶里程
     */
    public int Mileage;

    /**
     * 方向角
     */
    public int Direction;

    /**
     * 本记录定位时间
     */
    public Date Position_Time;

    /**
     * 接收到记录的时间
     */
    public Date RecvTime;

    /**
     * 系统标识
     */
    public String SystemUID;

    /**
     * 系统编码
     */
    public String SystemCode;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getCollectedRecordUID() {
        return CollectedRecordUID;
    }

    public void setCollectedRecordUID(String collectedRecordUID) {
        CollectedRecordUID = collectedRecordUID;
    }

    public int getAccessCode() {
        return AccessCode;
    }

    public void setAccessCode(int accessCode) {
        AccessCode = accessCode;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getMCUID() {
        return MCUID;
    }

    public void setMCUID(String MCUID) {
        this.MCUID = MCUID;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public byte getColor() {
        return Color;
    }

    public void setColor(byte color) {
        Color = color;
    }

    public int getCur_AccessCode() {
        return Cur_AccessCode;
    }

    public void setCur_AccessCode(int cur_AccessCode) {
        Cur_AccessCode = cur_AccessCode;
    }

    public int getOnline_flg() {
        return Online_flg;
    }

    public void setOnline_flg(int online_flg) {
        Online_flg = online_flg;
    }

    public int getWarn_flg() {
        return Warn_flg;
    }

    public void setWarn_flg(int warn_flg) {
        Warn_flg = warn_flg;
    }

    public int getStatus_flg() {
        return Status_flg;
    }

    public void setStatus_flg(int status_flg) {
        Status_flg = status_flg;
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    public float getElevation() {
        return Elevation;
    }

    public void setElevation(float elevation) {
        Elevation = elevation;
    }

    public int getOD_Rate() {
        return OD_Rate;
    }

    public void setOD_Rate(int OD_Rate) {
        this.OD_Rate = OD_Rate;
    }

    public int getLocator_Rate() {
        return Locator_Rate;
    }

    public void setLocator_Rate(int locator_Rate) {
        Locator_Rate = locator_Rate;
    }

    public int getMileage() {
        return Mileage;
    }

    public void setMileage(int mileage) {
        Mileage = mileage;
    }

    public int getDirection() {
        return Direction;
    }

    public void setDirection(int direction) {
        Direction = direction;
    }

    public Date getPosition_Time() {
        return Position_Time;
    }

    public void setPosition_Time(Date position_Time) {
        Position_Time = position_Time;
    }

    public Date getRecvTime() {
        return RecvTime;
    }

    public void setRecvTime(Date recvTime) {
        RecvTime = recvTime;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    /**
     * Returns 0 because the flattened form holds only strings, ints, a byte, floats and longs,
     * with no file descriptors that would need the CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the Parcel layout, and the Parcel constructor reads the same
        // sequence. A field added, removed or moved here must be changed there at the same
        // position.
        dest.writeString(this.UID);
        dest.writeString(this.CollectedRecordUID);
        dest.writeInt(this.AccessCode);
        dest.writeString(this.TransType);
        dest.writeString(this.MCUID);
        dest.writeString(this.VehicleNo);
        // Color goes out as a single byte, so it must be read back with readByte and not readInt,
        // or every later field shifts.
        dest.writeByte(this.Color);
        dest.writeInt(this.Cur_AccessCode);
        dest.writeInt(this.Online_flg);
        dest.writeInt(this.Warn_flg);
        dest.writeInt(this.Status_flg);
        dest.writeFloat(this.Latitude);
        dest.writeFloat(this.Longitude);
        dest.writeFloat(this.Elevation);
        dest.writeInt(this.OD_Rate);
        dest.writeInt(this.Locator_Rate);
        dest.writeInt(this.Mileage);
        dest.writeInt(this.Direction);
        // A Parcel cannot hold a null long, so a missing Position_Time is sent as -1 and turned
        // back into null on read. A set time of 5000 ms travels as 5000 unchanged.
        dest.writeLong(this.Position_Time != null ? this.Position_Time.getTime() : -1);
        dest.writeLong(this.RecvTime != null ? this.RecvTime.getTime() : -1);
        dest.writeString(this.SystemUID);
        dest.writeString(this.SystemCode);
    }

    /**
     * Leaves every String and Date null and every number 0. It is needed because declaring the
     * Parcel constructor removes the implicit default one.
     */
    public BusDangerousDynamicData() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. It is protected, so outside
     * code goes through CREATOR.
     */
    protected BusDangerousDynamicData(Parcel in) {
        this.UID = in.readString();
        this.CollectedRecordUID = in.readString();
        this.AccessCode = in.readInt();
        this.TransType = in.readString();
        this.MCUID = in.readString();
        this.VehicleNo = in.readString();
        this.Color = in.readByte();
        this.Cur_AccessCode = in.readInt();
        this.Online_flg = in.readInt();
        this.Warn_flg = in.readInt();
        this.Status_flg = in.readInt();
        this.Latitude = in.readFloat();
        this.Longitude = in.readFloat();
        this.Elevation = in.readFloat();
        this.OD_Rate = in.readInt();
        this.Locator_Rate = in.readInt();
        this.Mileage = in.readInt();
        this.Direction = in.readInt();
        // Reverses the -1 sentinel from writeToParcel: -1 becomes null, and any other value
        // becomes a Date at that many milliseconds.
        long tmpPosition_Time = in.readLong();
        this.Position_Time = tmpPosition_Time == -1 ? null : new Date(tmpPosition_Time);
        long tmpRecvTime = in.readLong();
        this.RecvTime = tmpRecvTime == -1 ? null : new Date(tmpRecvTime);
        this.SystemUID = in.readString();
        this.SystemCode = in.readString();
    }

    /**
     * The Android Parcelable machinery looks up this static field by name to recreate instances.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<BusDangerousDynamicData> CREATOR = new Creator<BusDangerousDynamicData>() {
        @Override
        public BusDangerousDynamicData createFromParcel(Parcel source) {
            return new BusDangerousDynamicData(source);
        }

        @Override
        public BusDangerousDynamicData[] newArray(int size) {
            return new BusDangerousDynamicData[size];
        }
    };

    /**
     * Orders records by Position_Time ascending. Records with a null Position_Time sort before all
     * records that have one, and count as equal to each other.
     */
    @Override
    public int compareTo(@NonNull BusDangerousDynamicData other) {
        // getPosition_Time() on either side may be null. Such records are ordered first here
        // rather than thrown to the sorter.
        Date myTime = getPosition_Time();
        Date otherTime = other.getPosition_Time();
        // Settles a null time on either side before any getTime call. Null against a set time
        // gives -1, a set time against null gives 1, and two nulls give 0.
        if (myTime == null || otherTime == null) {
            return myTime == null ? (otherTime == null ? 0 : -1) : 1;
        }
        try {
            long position_Time = getPosition_Time().getTime();
            long otherPosition_Time = other.getPosition_Time().getTime();
            // Compares the millisecond longs directly instead of subtracting them, so a large gap
            // cannot overflow an int result. For 1000 against 2000 the result is -1.
            if (position_Time > otherPosition_Time) {
                return 1;
            } else if (position_Time == otherPosition_Time) {
                return 0;
            } else if (position_Time < otherPosition_Time) {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The three branches above cover every ordering of two longs. This return is reached only
        // when the try block throws, and the pair then counts as equal.
        return 0;
    }
}
