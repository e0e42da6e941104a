/*
 * Holds one device record; only latitude, longitude and odometer have getters, and odometer is a
 * Double that may be null.
 */
package com.project.fuelsolution.Model.DeviceDataLatest;

/**
 * The newest record of a vehicle's device.
 */
public class Data {
    private String imei;
    private String dateTime;
    private String latitude;
    private String longitude;
    private Double odometer;
    private Double speed;
    private Boolean ignition;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Double getOdometer() {
        return odometer;
    }
}
