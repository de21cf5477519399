/*
 * Configures Glide for the whole app. Network loads for GlideUrl models go through OkHttp, Glide's
 * scan of the manifest for older modules is switched off, and each request starts from a shared
 * set of default options. Glide reads this module once when it builds its singleton, so changes
 * here apply to every image load.
 */
package com.telvilia.mobile.video.commons.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.DecodeFormat
class CoupangGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        // Pairs GlideUrl models with InputStream data through OkHttp's loader factory.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory()
        )
    }

    /**
     * Returning false stops Glide from searching the manifest for extra modules, so only this
     * module's registrations and options apply.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // The defaults decode at full ARGB_8888 quality, cache both the source data and the
        // transformed result on disk, and show images without a fade. Any request can override
        // each of these.
        builder
            .setDefaultRequestOptions(RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
            )
    }
}
