package com.evlerel.FruitConnect;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
