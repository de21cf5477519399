/*
 * Job entry point that reads crash report details from the job's extras. When a path is present,
 * it sends the report on a new thread and then marks the job finished without rescheduling.
 */
package com.telvilia.mobile.infra.amp.crashhandler.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.text.TextUtils;

import app.crash.report.CrashReportSender2;

public class CrashReportJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        final String path = jobParameters.getExtras().getString("path");
        final String pageName = jobParameters.getExtras().getString("pageName");
        final String intentAction = jobParameters.getExtras().getString("intentAction");
        final String intentData = jobParameters.getExtras().getString("intentData");
        // A missing uptime reads as 0; missing strings read as null.
        final long uptime = jobParameters.getExtras().getLong("uptime");
        final String memoryInfo = jobParameters.getExtras().getString("memoryInfo");

        if (!TextUtils.isEmpty(path)) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    CrashReportSender2.sendCrashReport(getApplicationContext(), path, pageName, intentAction, intentData, uptime, memoryInfo);
                    jobFinished(jobParameters, false);
                }
            });
            thread.start();
        }

        // True tells the scheduler that the work continues on the other thread.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // True asks the scheduler to reschedule the job if it is stopped before finishing.
        return true;
    }
}
