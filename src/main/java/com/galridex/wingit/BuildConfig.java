package com.galridex.wingit;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
