package app.network3

import android.content.Context
import app.config.NetConfigStore
import com.telvilia.mobile.video.commons.helpers.LenientTypeAdapterFactory
import com.google.gson.GsonBuilder
import java.io.File
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 지연 초기화되는 서비스 프로바이더
 */
class LazyServiceProvider<T>(
    private val modelClass: Class<T>,
    private val context: Context,
    private val baseUrl: String,
    private val interceptor: Interceptor,
    private val authenticator: Authenticator? = null,
    private val converterFactory: Converter.Factory = GsonFactory.defaultConverterFactory(),
    private val networkManager: NetConfigStore
) : Provider<T> {

    /**
     * 지연 초기화된 서비스 참조
     */
    private var service: T? = null

    /**
     * OkHttp 클라이언트 생성
     */
    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            addInterceptor(interceptor)

            // 응답 리라이트 인터셉터
            addInterceptor(ResponseRewriteInterceptor())

            // 선택적 인증 설정
            authenticator?.let { authenticator(it) }

            // 캐싱 설정
            context.cacheDir?.let {
                // Disk cache under the app cache directory, capped at 20L * 1024 * 1024 =
                // 20,971,520 bytes (20 MiB).
                cache(sharedHttpCache(it))
            }

            // 앱별 특수 설정 적용
            NetworkConfigurator.configureClient(context, this)

            // 로깅 설정
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                // Level NONE makes this interceptor record nothing.
                level = HttpLoggingInterceptor.Level.NONE
            }
            addInterceptor(loggingInterceptor)

            // SSL 설정
            if (networkManager.certificatePins.isNotEmpty()) {
                // Pinning is applied only when pins exist; each hostname gets every one of its
                // pins.
                val certPinnerBuilder = CertificatePinner.Builder()
                networkManager.certificatePins.forEach { certificatePin ->
                    certificatePin.pins.forEach { pin ->
                        certPinnerBuilder.add(certificatePin.hostname, pin)
                    }
                }
                certificatePinner(certPinnerBuilder.build())
                // Runs only when pins were applied; without pins the pin version is left
                // alone.
                networkManager.updateSslCertificatePinVersion()
            }
        }.build()
    }

    private fun createRetrofit(
        okHttpClient: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(converterFactory)
        .build()

    /**
     * 서비스 반환
     */
    override fun get(): T {
        // 서비스 생성이 필요하거나 SSL 인증서 핀 정보가 오래된 경우 새로 생성
        if (service == null || networkManager.isSslCertificatePinOutdated()) {
            // While isSslCertificatePinOutdated is true, every call builds a new client and
            // Retrofit instance.
            service = createRetrofit(createClient()).create(modelClass)
        }
        // service is assigned above whenever it was null, so it is non-null here.
        return service!!
    }

    /**
     * GsonFactory 객체
     * JSON 직렬화/역직렬화 설정을 위한 팩토리를 제공합니다.
     */
    companion object GsonFactory {
        private var httpCache: Cache? = null

        @Synchronized
        private fun sharedHttpCache(cacheDir: File): Cache =
            httpCache ?: Cache(File(cacheDir, "http"), 20L * 1024 * 1024).also { httpCache = it }

        /**
         * 기본 Gson 빌더 생성
         */
        fun defaultGsonBuilder(): GsonBuilder = createGsonBuilder(2.0)

        /**
         * 기본 Gson 팩토리 생성
         */
        fun defaultConverterFactory(): GsonConverterFactory = GsonConverterFactory.create(createGsonBuilder(2.0).create())

        /**
         * 기본 Gson 생성
         *
         * JSON과 Java 객체 간의 변환(serialization/deserialization)을 담당합니다.
         * Gson 버전과 Lenient 타입 어댑터를 설정합니다.
         *
         * @param version Gson 버전
         * @return Gson 빌더
         */
        fun createGsonBuilder(version: Double): GsonBuilder {
            // setVersion excludes fields whose @Since value is above the given version; both
            // default factories pass 2.0.
            return GsonBuilder()
                .setVersion(version)
                .registerTypeAdapterFactory(LenientTypeAdapterFactory())
        }
    }
}
