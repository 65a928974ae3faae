package com.belvinia;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
