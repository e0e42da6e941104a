/*
 * Holds the login answer; only the user data is exposed.
 */
package com.project.fuelsolution.Model.Login;

/**
 * Answer of loginMobileWithOtp.
 */
public class LoginModel {
    private String message;
    private Datam data;

    public Datam getData() {
        return data;
    }
}
