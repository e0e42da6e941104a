package com.project.fuelsolution.Model.IgnitionData;

/**
 * One ignition period, its times as "yyyy-MM-dd HH:mm:ss".
 */
public class Data {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
