/*
 * Describes one vehicle as a plain bean: system UID and code, plate number, usage state, vehicle
 * type, and default driver name and phone. Fields are private with getters and setters, and
 * nothing is validated.
 */
package com.bravivo.lggs.model;

public class IntVclBaseInfo  {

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

	private byte useState;//使用状态0是在用 1是停用

	/**
	 * useState and vehicleType are bytes. Comparing them with int literals such as 0 or 1 works
	 * through numeric promotion, but setting them from an int needs a cast.
	 */
	public byte getUseState()
	{
		return useState;
	}

	public void setUseState(byte useState)
	{
		this.useState = useState;
	}

	private byte vehicleType;//车辆类型

	public byte getVehicleType()
	{
		return vehicleType;
	}

	public void setVehicleType(byte vehicleType)
	{
		this.vehicleType = vehicleType;
	}

	private String defaultDriverName;//默认司机姓名

	public String getDefaultDriverName()
	{
		return defaultDriverName;
	}

	public void setDefaultDriverName(String defaultDriverName)
	{
		this.defaultDriverName = defaultDriverName;
	}

	private String defaultDriverTel;//默认司机电话

	public String getDefaultDriverTel()
	{
		return defaultDriverTel;
	}

	public void setDefaultDriverTel(String defaultDriverTel)
	{
		this.defaultDriverTel = defaultDriverTel;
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
	
	
}
