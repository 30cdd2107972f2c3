/*
 * Keeps the most recent log lines in memory and turns any reported or uncaught throwable into a
 * crash routine. Errors are handled on the UI looper thread, where the trace is logged, the buffer
 * is written to a file, a crash flag is committed to preferences, the stored context's activity is
 * restarted and the process exits. setContext must run before any error, because the crash routine
 * builds its intent from that context.
 */
package com.fenrelia.log;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenrelia.data.PrefMgr;
import com.fenrelia.data.res.SdcardLoader;
import com.fenrelia.util.FileUtils;
import com.fenrelia.util.UiUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedList;

public class ReleaseLogger implements Logger {
    /**
     * This is the single shared instance, and it appends the caller's location to d, i and w
     * messages.
     */
    public static final ReleaseLogger I = new ReleaseLogger(true);
    
    ReleaseLogger(boolean showLineNumber) {
        _showLineNumber = showLineNumber;
        _logs = new LinkedList<String>();
    }

    public ReleaseLogger setContext(Context ctx) {
        _ctx = ctx;
        return this;
    }

    @Override
    public void d(String msg) {
        log(PREFIX_D, _showLineNumber ? appendLocation(msg) : msg);
    }

    @Override
    public void i(String msg) {
        log(PREFIX_I, _showLineNumber ? appendLocation(msg) : msg);
    }

    @Override
    public void w(String msg) {
        log(PREFIX_W, _showLineNumber ? appendLocation(msg) : msg);
    }

    @Override
    public void e(Throwable e) {
        handleError(Thread.currentThread(), e);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        handleError(thread,e);
    }

    /**
     * The trace is rendered to text before any thread hop, so the posted runnable carries only a
     * string.
     */
    void handleError(Thread thread,final Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        final String trace = "at (.java:)> " + sw.toString().trim();
        // 如果是在主线程发生的异常，马上处理，否则等待handler再处理
        if (thread == UiUtils.UI_HANDLER.getLooper().getThread()) {
            handleError(trace);
        } else {
            UiUtils.UI_HANDLER.post(new Runnable() {

                @Override
                public void run() {
                    handleError(trace);
                }
            });
        }
    }

    /**
     * The order matters, because the buffer is saved and the flag is committed synchronously
     * before System.exit ends the process. A null context fails when the intent is built.
     */
    void handleError(String trace) {
        log(PREFIX_E, trace);
        saveLog();
        Context ctx = _ctx;
        PrefMgr.edit().putBoolean("login.crash", true).commit();
        Intent intent = new Intent(ctx, ctx.getClass());
        ctx.startActivity(intent);
        System.exit(1);
    }

    /**
     * This is synchronized because lines can arrive from any thread. Past 500 lines the oldest is
     * dropped, so the 501st line evicts the first.
     */
    synchronized void log(String prefix, String msg) {
        _logs.addLast(prefix + msg);
        while (_logs.size() > MAX_LOG_LINE) {
            _logs.removeFirst();
        }
    }

    /**
     * Each save overwrites the previous file: the sdcard copy is deleted first, and the
     * private-storage file opens with mode 0, Context.MODE_PRIVATE, which truncates it.
     */
    synchronized void saveLog() {
        try {
            BufferedWriter out;
            if (FileUtils.isSdcardAvailable()) {
                File file = new File(SdcardLoader.GAME_DIR_PATH, LOG_FILE);
                if (file.exists()) {
                    file.delete();
                } else {
                    file.getParentFile().mkdirs();
                }
                out = new BufferedWriter(new FileWriter(file));
            } else {
                out = new BufferedWriter(new OutputStreamWriter(
                        _ctx.openFileOutput(LOG_FILE, 0)));
            }
            for (String l : _logs) {
                out.write(l);
                out.newLine();
            }
            out.close();
        } catch (IOException ioe) {
            // Write failures are only reported to the system log, tagged with the thread name,
            // like [main].
            Log.e(makeTag(), ioe.getMessage(), ioe);
        }
    }

    private static String makeTag() {
        return '[' + Thread.currentThread().getName() + ']';
    }

    private static String appendLocation(String msg) {
        // Frame 4 is counted from the top of the stack, so the location is right only when this is
        // reached directly from d, i or w. An extra wrapper layer shifts it to another frame.
        StackTraceElement elem = Thread.currentThread().getStackTrace()[4];
        return "at (" + elem.getFileName() + ":" + elem.getLineNumber() + ")> "
                + msg;
    }

    private boolean _showLineNumber;
    private Context _ctx;
    private LinkedList<String> _logs;

    private static final String LOG_FILE = "log";
    private static final int MAX_LOG_LINE = 500;

    private static final String PREFIX_D = "D/";
    private static final String PREFIX_I = "I/";
    private static final String PREFIX_W = "W/";
    private static final String PREFIX_E = "E/";

}
