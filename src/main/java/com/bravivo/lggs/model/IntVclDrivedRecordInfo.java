/*
 * Holds one vehicle trip: its UID, vehicle and driver contacts, creator and editor with their
 * names, origin and destination, planned times, state and attached users. All times are Strings.
 * Only compareTo turns one into a Date, parsing planDepartureTime to order records by planned
 * departure, latest first.
 */
package com.bravivo.lggs.model;

import com.bravivo.lggs.utils.DateFormatUtil;

import java.util.Date;
import java.util.List;

public class IntVclDrivedRecordInfo implements Comparable<IntVclDrivedRecordInfo> {
	
	private String recordUID;//出车记录UID

	public String getRecordUID()
	{
		return recordUID;
	}

	public void setRecordUID(String recordUID)
	{
		this.recordUID = recordUID;
	}

	private String systemUID;

	public String getSystemUID()
	{
		return systemUID;
	}

	public void setSystemUID(String systemUID)
	{
		this.systemUID = systemUID;
	}

	private String vehicleNo;//车牌号码

	public String getVehicleNo()
	{
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo)
	{
		this.vehicleNo = vehicleNo;
	}

	private String driver;//司机姓名

	public String getDriver()
	{
		return driver;
	}

	public void setDriver(String driver)
	{
		this.driver = driver;
	}

	private String driverTel;//司机电话

	public String getDriverTel()
	{
		return driverTel;
	}

	public void setDriverTel(String driverTel)
	{
		this.driverTel = driverTel;
	}

	private String vehicleTel;//车辆电话

	public String getVehicleTel()
	{
		return vehicleTel;
	}

	public void setVehicleTel(String vehicleTel)
	{
		this.vehicleTel = vehicleTel;
	}

	private String recordCreator;//记录创建人

	public String getRecordCreator()
	{
		return recordCreator;
	}

	public void setRecordCreator(String recordCreator)
	{
		this.recordCreator = recordCreator;
	}

	private String recordEditor;//记录修改人

	public String getRecordEditor()
	{
		return recordEditor;
	}

	public void setRecordEditor(String recordEditor)
	{
		this.recordEditor = recordEditor;
	}

	private String lastUpdateTime;//最后更新时间

	public String getLastUpdateTime()
	{
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime)
	{
		this.lastUpdateTime = lastUpdateTime;
	}

	private String origin;//出发地

	public String getOrigin()
	{
		return origin;
	}

	public void setOrigin(String origin)
	{
		this.origin = origin;
	}

	private String destination;//目的地

	public String getDestination()
	{
		return destination;
	}

	public void setDestination(String destination)
	{
		this.destination = destination;
	}

	/**
	 * This is the only field compareTo reads, so its text must be in a form parseStringToSecondS
	 * accepts for ordering to work.
	 */
	private String planDepartureTime;//计划出发时间

	public String getPlanDepartureTime()
	{
		return planDepartureTime;
	}

	public void setPlanDepartureTime(String planDepartureTime)
	{
		this.planDepartureTime = planDepartureTime;
	}

	private String planArrivalTime;//计划到达时间

	public String getPlanArrivalTime()
	{
		return planArrivalTime;
	}

	public void setPlanArrivalTime(String planArrivalTime)
	{
		this.planArrivalTime = planArrivalTime;
	}

	private String planReturnTime;//计划返回时间

	public String getPlanReturnTime()
	{
		return planReturnTime;
	}

	public void setPlanReturnTime(String planReturnTime)
	{
		this.planReturnTime = planReturnTime;
	}

	private String remark;//备注

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	/**
	 * A byte with no range check, so any value from -128 to 127 is stored; an unset record reads
	 * 0.
	 */
	private byte recordState;//出车状态 0 正常 1 结束 2 暂停

	public byte getRecordState()
	{
		return recordState;
	}

	public void setRecordState(byte recordState)
	{
		this.recordState = recordState;
	}

	private String creationTime;//记录创建时间

	public String getCreationTime()
	{
		return creationTime;
	}

	public void setCreationTime(String creationTime)
	{
		this.creationTime = creationTime;
	}
	private String systemCode;

	public String getSystemCode()
	{
		return systemCode;
	}

	public void setSystemCode(String systemCode)
	{
		this.systemCode = systemCode;
	}

	private String  recordCreatorName;
	public String getRecordCreatorName() {
		return recordCreatorName;
	}
	public void setRecordCreatorName(String recordCreatorName) {
		this.recordCreatorName = recordCreatorName;
	}

	private String  recordEditorName;
	public String getRecordEditorName(){

		return recordEditorName;
	}
	public void setRecordEditorName(String recordEditorName) {
		this.recordEditorName=recordEditorName;
	}

	/**
	 * The list reference itself is stored and returned, so callers share it; it stays null until
	 * set.
	 */
	private List<IntVclUserInfo> intVclUserInfoList;

	public List<IntVclUserInfo> getIntVclUserInfoList() {
		return intVclUserInfoList;
	}

	public void setIntVclUserInfoList(List<IntVclUserInfo> intVclUserInfoList) {
		this.intVclUserInfoList = intVclUserInfoList;
	}

	/**
	 * Orders by planned departure, descending. If this record departs at 10:00 and the other at
	 * 09:00, iTimes > jTimes gives -1, so this record sorts first.
	 */
	@Override
	public int compareTo(IntVclDrivedRecordInfo intVclDrivedRecordInfo) {
		// Starts at 0, so if parsing fails the catch leaves it unchanged and the two records
		// compare as equal.
		int result=0;
		try {
			// If either parse throws, or returns null so that getTime throws a
			// NullPointerException, control jumps to the catch with result still 0.
			Date iBegin =  DateFormatUtil.parseStringToSecondS(getPlanDepartureTime());
			long iTimes = iBegin.getTime();
			Date iBegin2 = DateFormatUtil.parseStringToSecondS(intVclDrivedRecordInfo.getPlanDepartureTime());

			long jTimes = iBegin2.getTime();
			if (iTimes > jTimes) {
				result = -1;
			} else if (iTimes<jTimes) {
				result = 1;
			} else {
				result = 0;
			}
		} catch (Exception e) {

			// The exception is only printed and never reaches the caller, so a record whose time
			// cannot be parsed compares as equal to the other one.
			e.printStackTrace();
		}
		return result;
	}
}
