package com.project.fuelsolution.Model.Login;

/**
 * The logged-in user; role is DRIVER, OWNER or ADMIN.
 */
public class Datam {
    private String mobile;
    private String name;
    private String role;

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }
}
