package com.minotia.xcmapgoogle.tool;

/**
 * A point in degrees: x is the longitude and y the latitude.
 */
public class XCDPoint {
    public double x;
    public double y;
}
