/*
 * Bundles a vehicle trip record with its picture paths, an OD rate and a position, each set
 * through its own setter.
 */
package com.bravivo.lggs.model;

import java.util.List;

public class IntVclDetailInfo  {
	
	private IntVclDrivedRecordInfo DrivedRecordInfo;// 出车信息
	public IntVclDrivedRecordInfo getDrivedRecordInfo() {
		return DrivedRecordInfo;
	}
	public void setDrivedRecordInfo(IntVclDrivedRecordInfo drivedRecordInfo) {
		DrivedRecordInfo = drivedRecordInfo;
	}
	private List<String> PicturePath;// 图片
	
	public List<String> getPicturePath() {
		return PicturePath;
	}
	public void setPicturePath(List<String> picturePath) {
		PicturePath = picturePath;
	}
	private int OD_Rate;// OD比率 1-1000，分母1000
	
	/**
	 * To get the fraction, divide by 1000.0, not 1000: a stored 250 gives 0.25, whereas integer
	 * division gives 0.
	 */
	public int getOD_Rate() {
		return OD_Rate;
	}
	public void setOD_Rate(int oD_Rate) {
		OD_Rate = oD_Rate;
	}
	private double Longitude;// 经度

	public double getLongitude() {
		return Longitude;
	}
	public void setLongitude(double longitude) {
		Longitude = longitude;
	}
	private double Latitude;// 纬度
	public double getLatitude() {
		return Latitude;
	}
	public void setLatitude(double latitude) {
		Latitude = latitude;
	}

	
	
}
