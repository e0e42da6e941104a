package com.project.fuelsolution.Model.OverspeedData;

/**
 * One overspeed record, its time as "yyyy-MM-dd HH:mm:ss".
 */
public class Data {
    private String time;
    private String speed;

    public String getTime() {
        return time;
    }

    public String getSpeed() {
        return speed;
    }
}
