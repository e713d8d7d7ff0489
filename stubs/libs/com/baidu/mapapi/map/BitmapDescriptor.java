// Plain stand-in of the Baidu Map SDK (a map renderer not rebuilt): a marker icon, which the stand-in map
// does not draw.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
