package com.project.fuelsolution.Model.DataFueled;

/**
 * A device record at or after a refuel.
 */
public class DataFueled {
    private String imei;
    private String dateTime;
    private String latitude;
    private String longitude;
    private Double odometer;
    private Double speed;
    private Boolean ignition;

    public Double getOdometer() {
        return odometer;
    }
}
