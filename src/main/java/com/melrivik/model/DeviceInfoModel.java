/*
 * Holds only a status string, null until set from outside.
 */
package com.melrivik.model;

public class DeviceInfoModel {
    String status;

    public String getStatus() {
        return status;
    }
}
