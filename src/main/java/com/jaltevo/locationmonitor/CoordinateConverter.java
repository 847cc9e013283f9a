/*
 * Shifts a latitude/longitude pair by going to polar form, nudging radius and angle by small sine
 * and cosine terms and adding 0.006 to latitude and 0.0065 to longitude; gcj02Decrypt removes the
 * offsets first and undoes the shift.
 */
package com.jaltevo.locationmonitor;

public class CoordinateConverter {
	public static double PI = 3.14159265358979324;
	public static double SEMI_MAJOR_AXIS = 6378245.0;
	public static double ECCENTRICITY_SQUARED = 0.00669342162296594323;
	
	public static GeoCoord gcj02Encrypt(double latitude, double longitude) {
		// newPointLat starts as the longitude (x) and newPointLng as the latitude (y); for input
		// (0, 0), z is 0 and the result is (0.006, 0.0065).
		double newPointLat = longitude;
		double newPointLng = latitude;
		double z = Math.sqrt(newPointLat * newPointLat + newPointLng * newPointLng) + 0.00002 * Math.sin(newPointLng * PI);
		double theta = Math.atan2(newPointLng, newPointLat) + 0.000003 * Math.cos(newPointLat * PI);
		newPointLng = z * Math.cos(theta) + 0.0065;
		newPointLat = z * Math.sin(theta) + 0.006;

		return new GeoCoord(newPointLat, newPointLng);
	}

	public static GeoCoord gcj02Decrypt(double latitude, double longitude) {
		// Feeding (0.006, 0.0065) back gives x = y = 0, z = 0 and returns (0, 0).
		double newPointLat = longitude - 0.0065;
		double newPointLng = latitude - 0.006;
		double z = Math.sqrt(newPointLat * newPointLat + newPointLng * newPointLng) - 0.00002 * Math.sin(newPointLng * PI);
		double theta = Math.atan2(newPointLng, newPointLat) - 0.000003 * Math.cos(newPointLat * PI);
		newPointLng = z * Math.cos(theta);
		newPointLat = z * Math.sin(theta);
		
		return new GeoCoord(newPointLat, newPointLng);
	}
}
