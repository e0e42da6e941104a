package com.project.fuelsolution.Model.LastFuel;

/**
 * A vehicle's newest refuel record, with the server's date ("yyyy-MM-dd") and time ("HH:mm:ss").
 */
public class LastFuel {
    private int id;
    private int vehicleId;
    private String vehicleNumber;
    private Double quantity;
    private Double odometer;
    private String location;
    private String updatedBy;
    private String date;
    private String time;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
