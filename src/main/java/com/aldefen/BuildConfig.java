package com.aldefen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
