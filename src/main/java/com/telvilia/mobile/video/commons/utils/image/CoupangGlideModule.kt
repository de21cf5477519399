package com.telvilia.mobile.video.commons.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import n1.a_2
import java.io.InputStream

class CoupangGlideModule : a_2() {

    override fun a(context: Context, glide: Glide, registry: Registry) {
        super.a(context, glide, registry)

        // Pairs e1.g_2 models with InputStream data through OkHttp's loader factory.
        registry.r(
            e1.g_2::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory()
        )
    }

    override fun c(): Boolean {
        return false
    }

    override fun b(context: Context, builder: GlideBuilder) {
        super.b(context, builder)
        // The PREFER_ARGB_8888 decode format asks for 4 bytes per pixel.
        builder
            .c(p1.g_2()
                .k(y0.b.PREFER_ARGB_8888)
                .f(a1.a_2.a)
                .g()
            )
    }
}
