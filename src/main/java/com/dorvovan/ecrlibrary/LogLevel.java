package com.dorvovan.ecrlibrary;

/**
 * sys log level
 */
public enum  LogLevel {
    /**
     * Log level disable
     */
    DISABLE,
    /**
     * Log level debug
     */
    DEBUG,
    /**
     * Log level info
     */
    INFO,
    /**
     * Log level warn
     */
    WARN,
    /**
     * Log level error
     */
    ERROR,
    /**
     * Log level all
     */
    ALL,
    /**
     * Log level with cmd
     */
    ALL_WITH_CMD
}
