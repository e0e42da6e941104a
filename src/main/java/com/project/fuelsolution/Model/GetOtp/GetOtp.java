package com.project.fuelsolution.Model.GetOtp;

/**
 * Answer of getMobileOtp; the OTP itself goes to the phone by SMS, not in this body.
 */
public class GetOtp {
    private String message;
}
