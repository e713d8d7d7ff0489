/*
 * Holds one permission name string as a compile-time constant, nothing else.
 */
package com.renrotro.fsm;

public final class Manifest {
    public static final class permission {
        public static final String XGPUSH_RECEIVE = "com.renrotro.fsm.permission.XGPUSH_RECEIVE";
    }
}
