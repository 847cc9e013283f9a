/*
 * Hands each Baidu fix to the owning LocationHelper's callback, first clearing its running flag
 * and stopping the client so a later start() can ask again.
 */
package com.jaltevo.locationmonitor;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class BaiduLocationAdapter implements BDLocationListener {

	final LocationHelper owner;
	
	public BaiduLocationAdapter(LocationHelper argOwner) {
		owner = argOwner;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		owner.running = false;

		owner.client.stop();
		
		if (owner.listener != null) {
			owner.listener.onLocationReceived(location);
        }
    }
}
