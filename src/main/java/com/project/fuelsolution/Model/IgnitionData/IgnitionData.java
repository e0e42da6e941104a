package com.project.fuelsolution.Model.IgnitionData;

import java.util.List;

/**
 * Answer of getIgnitionData: one Data per period with the ignition on.
 */
public class IgnitionData {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
