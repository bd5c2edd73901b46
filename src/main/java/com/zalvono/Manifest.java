/*
 * Keeps the app's C2D_MESSAGE permission name as a constant for code references.
 */
package com.zalvono;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalvono.permission.C2D_MESSAGE";
    }
}
