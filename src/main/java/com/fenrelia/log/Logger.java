/*
 * Logging contract with three message levels and throwable reporting, also serving as an
 * uncaught-exception handler.
 */
package com.fenrelia.log;

public interface Logger extends Thread.UncaughtExceptionHandler {
    void d(String msg);

    void i(String msg);

    void w(String msg);

    void e(Throwable e);
}
