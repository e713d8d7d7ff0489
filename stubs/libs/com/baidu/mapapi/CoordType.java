// Plain stand-in of the Baidu Map SDK (a map renderer not rebuilt): only the members this app calls,
// written from its callers.
package com.baidu.mapapi;

public enum CoordType {BD09LL}
