package com.project.fuelsolution.Model.PostFuel;

/**
 * Answer of postFuelDetails: the stored record's id.
 */
public class PostFuel {
    private int id;
    private String message;
}
