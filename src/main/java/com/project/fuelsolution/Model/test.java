/*
 * Declares an empty class with no fields or methods.
 */
package com.project.fuelsolution.Model;

public class test
{}
