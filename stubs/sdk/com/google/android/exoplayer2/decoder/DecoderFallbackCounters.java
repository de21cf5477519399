// Stand-in for a vendor ExoPlayer fork's DecoderFallbackCounters (not in the served ExoPlayer 2.19):
// how often a renderer fell back to another decoder, and the decoder it used last.
package com.google.android.exoplayer2.decoder;


import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

public final class DecoderFallbackCounters {
    public final MediaCodecInfo lastCodecInfo;
    public final int totalVideoDecoderFallbackCount;
    public final int videoSecureDecoderFallbackCount;
    public final int videoNonSecureDecoderFallbackCount;
    public final int decoderCandidatesSize;
    public final int configVersion;

    public DecoderFallbackCounters(MediaCodecInfo lastCodecInfo, int totalVideoDecoderFallbackCount,
            int videoSecureDecoderFallbackCount, int videoNonSecureDecoderFallbackCount,
            int decoderCandidatesSize, int configVersion) {
        this.lastCodecInfo = lastCodecInfo;
        this.totalVideoDecoderFallbackCount = totalVideoDecoderFallbackCount;
        this.videoSecureDecoderFallbackCount = videoSecureDecoderFallbackCount;
        this.videoNonSecureDecoderFallbackCount = videoNonSecureDecoderFallbackCount;
        this.decoderCandidatesSize = decoderCandidatesSize;
        this.configVersion = configVersion;
    }
}
