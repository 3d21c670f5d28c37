/*
 * Exposes the map-receive permission name as a string constant.
 */
package com.map.appgoogle;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.map.appgoogle.permission.MAPS_RECEIVE";
        
    }
}
