package com.drareria.jumpegg3;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
