package com.dorvovan.ecrlibrary;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.dorvovan.ecrlibrary";
    public static final String BUILD_TYPE = "release";
}
