package com.DradeDor;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
