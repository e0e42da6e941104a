package com.project.fuelsolution.Model.DataFueled;

import com.project.fuelsolution.Model.DeviceDataLatest.Data;

/**
 * A device record at or after a refuel: the same fields as the latest device record.
 */
public class DataFueled extends Data {
}
