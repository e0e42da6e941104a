package com.project.fuelsolution.Model.OverspeedData;

import java.util.List;

/**
 * Answer of getOverSpeedingData: one Data per record over the speed limit.
 */
public class OverspeedData {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
