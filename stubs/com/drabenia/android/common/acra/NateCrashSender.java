/*
 * Stand-in for the maker's ACRA wrapper library, which can't be had here. init turns ACRA crash
 * reporting on, tagged with the given key; remove turns it off. Reports go to the backend server
 * stand-in's "crash" path, which keeps them.
 */
package com.drabenia.android.common.acra;

import android.app.Application;
import android.content.Context;

import org.acra.ACRA;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class NateCrashSender {
    /** Where reports are posted: the server stand-in on this machine. */
    public static String endpoint = "http://localhost:18080/crash";

    private static boolean initialized = false;

    private NateCrashSender() {
    }

    public static synchronized void init(Application app, final String key) {
        if (!initialized) {
            ACRA.init(app);
            initialized = true;
        }
        ACRA.getErrorReporter().putCustomData("key", key);
        ACRA.getErrorReporter().setReportSender(new ReportSender() {
            @Override
            public void send(Context context, CrashReportData report) throws ReportSenderException {
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(endpoint).openConnection();
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    String body = "key=" + URLEncoder.encode(key, "UTF-8") + "&report=" + URLEncoder.encode(report.toJSON().toString(), "UTF-8");
                    try (OutputStream out = con.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                    con.getResponseCode();
                    con.disconnect();
                } catch (Exception e) {
                    throw new ReportSenderException("crash report not sent", e);
                }
            }
        });
        ACRA.getErrorReporter().setEnabled(true);
    }

    public static synchronized void remove(Application app) {
        if (initialized) {
            ACRA.getErrorReporter().setEnabled(false);
        }
    }
}
