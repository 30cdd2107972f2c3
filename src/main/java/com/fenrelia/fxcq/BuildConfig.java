package com.fenrelia.fxcq;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
