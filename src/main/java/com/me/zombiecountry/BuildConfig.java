package com.me.zombiecountry;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
