/*
 * Read-only holder of a vehicle's id, number and device IMEI, with getters and no setters.
 */
package com.project.fuelsolution.Model.GetVehicles;

/**
 * One vehicle of getVehicleDetails.
 */
public class GetVehicles {
    private int id;
    private String vehicleNumber;
    private String deviceImei;

    public int getId() {
        return id;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getDeviceImei() {
        return deviceImei;
    }
}
