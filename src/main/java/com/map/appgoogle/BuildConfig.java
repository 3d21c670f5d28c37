package com.map.appgoogle;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
