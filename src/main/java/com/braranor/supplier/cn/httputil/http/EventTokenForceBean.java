/*
 * An empty public class that declares no fields, constructors or methods of its own.
 */
package com.braranor.supplier.cn.httputil.http;

public class EventTokenForceBean {
}
