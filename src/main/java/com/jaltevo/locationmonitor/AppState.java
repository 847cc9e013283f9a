/*
 * Shared static references; listeners skip service calls while monitorService is null.
 */
package com.jaltevo.locationmonitor;

public class AppState {
	public static LocationTracker monitorService = null;
	public static MonitorActivity monitorActivity = null;
	public static int pendingCount = 0;
}
