/*
 * Adds details to ACRA crash reports through two hooks that share the crashReportData field.
 * shouldSendReport stores the report there and adds memory info. shouldFinishActivity then adds
 * the last activity's class name, the app start time, its intent data and action, and details of
 * the first WebView in its content view. Because the field starts null, shouldFinishActivity adds
 * nothing unless shouldSendReport has already run on this instance.
 */
package com.telvilia.mobile.infra.amp.crashhandler.javacrash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import org.acra.builder.ReportBuilder;

import org.acra.config.CoreConfiguration;

import java.util.Stack;

import org.acra.config.ReportingAdministrator;
import org.acra.data.CrashReportData;

import app.diagnostics.AppDiagnostics;
import org.acra.builder.LastActivityManager;

/**
 * ACRA hook that adds memory info when a report is about to be sent, and the crashing activity's
 * name, start time and intent details when that activity is finished. The hooks without an
 * override in this class pass straight to the ReportingAdministrator and Plugin defaults.
 */
public class ActivityInfoInterceptor implements ReportingAdministrator {

    private static final String TAG = "ActivityInfoInterceptor";

    /**
     * Null until shouldSendReport runs; after that it points at the latest report seen, so the
     * activity keys are written there.
     */
    private CrashReportData crashReportData = null;

    @Override
    public boolean shouldStartCollecting(Context context, CoreConfiguration config, ReportBuilder reportBuilder) {
        return ReportingAdministrator.super.shouldStartCollecting(context, config, reportBuilder);
    }

    @Override
    public boolean shouldSendReport(@NonNull Context context, @NonNull final CoreConfiguration config,
                                    @NonNull CrashReportData report) {
        crashReportData = report;
        // Memory is sampled at the send decision, not at the moment of the crash.
        crashReportData.put("MEMORY_INFO", AppDiagnostics.INSTANCE.collectMemoryInfo());

        // Always true, so this administrator never blocks sending.
        return true;
    }

    @Override
    public boolean shouldKillApplication(Context context, CoreConfiguration config, ReportBuilder reportBuilder, CrashReportData report) {
        return ReportingAdministrator.super.shouldKillApplication(context, config, reportBuilder, report);
    }

    @Override
    public boolean shouldFinishActivity(@NonNull Context context, @NonNull CoreConfiguration config, LastActivityManager lastActivityManager) {
        Activity activity = lastActivityManager.getLastActivity();
        // With no last activity, or before shouldSendReport has stored a report, no activity keys
        // are added and true is still returned.
        if (activity != null && crashReportData != null) {
            crashReportData.put("activity_name", activity.getClass().getName());
            crashReportData.put("start_time", AppDiagnostics.INSTANCE.getStartTimeMillis());
            setIntentDataAndAction(activity.getIntent());
            setWebViewInfo(activity);
        }

        return true;
    }

    @Override
    public boolean enabled(@NonNull CoreConfiguration config) {
        return ReportingAdministrator.super.enabled(config);
    }

    @Override
    public void notifyReportDropped(Context context, CoreConfiguration config) {
        ReportingAdministrator.super.notifyReportDropped(context, config);
    }

    /**
     * Depth-first search with an explicit stack, starting from the content view; children are
     * pushed in index order, so the last child is examined first. Returns null when the window has
     * no decor view yet, no content view or no WebView.
     */
    private WebView findWebview(Activity activity) {
        Stack<View> stack = new Stack<>();
        View view = activity.getWindow().peekDecorView();
        if(view != null) {
            View frame = view.findViewById(android.R.id.content);
            if(frame != null) {
                stack.add(frame);
            }
        }

        while(!stack.isEmpty()) {
            View peek = stack.pop();
            if(peek instanceof WebView) {
                return (WebView)peek;
            } else if (peek instanceof ViewGroup){
                int count = ((ViewGroup)peek).getChildCount();
                for(int index = 0; index < count; index++) {
                    stack.push(((ViewGroup)peek).getChildAt(index));
                }
            }
        }

        return null;
    }

    private void setWebViewInfo(Activity activity) {
        // WebView getters must run on the WebView's own thread, normally the main one; on any
        // other thread, or on a thread with no Looper, no WebView keys are added.
        if (Looper.myLooper() == null
                || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        WebView webView = findWebview(activity);
        if (webView == null) {
            return;
        }

        crashReportData.put("webview_title", webView.getTitle());
        crashReportData.put("webview_url", webView.getUrl());
        crashReportData.put("webview_original_url", webView.getOriginalUrl());
        crashReportData.put("webview_progress", String.valueOf(webView.getProgress()));

        if (webView.getSettings() != null) {
            crashReportData.put("webview_useragent", webView.getSettings().getUserAgentString());
        }
    }

    private void setIntentDataAndAction(Intent intent) {
        // Each key is written only when its value is neither null nor empty; the caller has
        // already checked that crashReportData is not null.
        if (intent != null) {
            String strIntentData = intent.getDataString();
            String strIntentAction = intent.getAction();

            if (!TextUtils.isEmpty(strIntentData)) {
                crashReportData.put("activity_intent_data", strIntentData);
            }

            if (!TextUtils.isEmpty(strIntentAction)) {
                crashReportData.put("activity_intent_action", strIntentAction);
            }
        }
    }
}
