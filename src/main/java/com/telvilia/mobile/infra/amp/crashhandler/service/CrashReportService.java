/*
 * Started service that takes the same crash report extras from its Intent and sends the report on
 * a new thread when a path is present. Binding is refused by returning null.
 */
package com.telvilia.mobile.infra.amp.crashhandler.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.crash.report.CrashReportSender2;

public class CrashReportService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system may receive a null intent; in that case nothing
        // is sent.
        if(intent != null) {
            final String path = intent.getStringExtra("path");
            final String pageName = intent.getStringExtra("pageName");
            final String intentAction = intent.getStringExtra("intentAction");
            final String intentData = intent.getStringExtra("intentData");
            final long uptime = intent.getLongExtra("uptime", 0);
            final String memoryInfo = intent.getStringExtra("memoryInfo");

            if (!TextUtils.isEmpty(path)) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CrashReportSender2.sendCrashReport(getApplicationContext(), path, pageName, intentAction, intentData, uptime, memoryInfo);
                    }
                });
                thread.start();
            }
        }

        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }
}
