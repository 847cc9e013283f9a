/*
 * Callback that receives a location as a BDLocation.
 */
package com.jaltevo.locationmonitor;

import com.baidu.location.BDLocation;

public interface LocationCallback {
	public void onLocationReceived(BDLocation location);
}
