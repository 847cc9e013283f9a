/*
 * Stand-in for Baidu's location SDK (an Android aar). Only the GPS choice means anything here:
 * the fix comes from the host's location service as it is, so mode, coordinate type, address,
 * notification and process options have nothing to set.
 */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	boolean openGps = false;

	public void setLocationMode(LocationMode mode) {
	}

	/**
	 * Ignored; Baidu converts fixes to this coordinate type.
	 */
	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}
}
