/*
 * Returns the one shared ReleaseLogger to every caller and ignores the class passed in.
 */
package com.fenrelia.log;

public class LoggerFactory {
    public static Logger get(Class<?> clazz) {
    	return ReleaseLogger.I;
    }

    private LoggerFactory() {
    }
    
    static final Logger LOG = get(LoggerFactory.class);
}
