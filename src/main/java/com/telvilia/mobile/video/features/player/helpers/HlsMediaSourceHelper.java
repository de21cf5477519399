/*
 * Builds an ExoPlayer HLS media source for a manifest address string, reading data through the
 * supplied data source factory.
 */
package com.telvilia.mobile.video.features.player.helpers;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public class HlsMediaSourceHelper {
  public static HlsMediaSource createHlsMediaSource(
      DataSource.Factory dataSourceFactory, String manifestUri) {
    // Chunkless preparation lets the source prepare from the playlist's declared formats instead
    // of loading initial segments first; the string is parsed with Uri.parse as given.
    return new HlsMediaSource.Factory(dataSourceFactory)
        .setAllowChunklessPreparation(true)
        .createMediaSource(MediaItem.fromUri(Uri.parse(manifestUri)));
  }
}
