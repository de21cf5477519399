package app.network3

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Both hooks leave their arguments unchanged; createClient calls configureClient before adding
 * logging and pinning.
 */
object NetworkConfigurator {
    fun configureClient(context: Context, httpClientBuilder: OkHttpClient.Builder) {
        // 추가 클라이언트 설정 없음
    }

    fun configureLogging(context: Context, loggingEnabled: Boolean) {
        // 추가 로깅 설정 없음
    }
}
