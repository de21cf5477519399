package com.telvilia.mobile.video.features.download;

import zl.b;
import zl.d;

public final class DownloadViewModelKeyProvider implements b<String> {
    public static String getKey() {
        // The key depends on the class name string, so it changes whenever that string changes.
        return d.d(DownloadViewModelClassName.getClassName());
    }
}
