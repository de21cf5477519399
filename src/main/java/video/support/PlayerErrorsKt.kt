/*
 * Turns a player error event into an ErrorInfo holding a short code, the event's message text and
 * a throwable. The event's "error" property picks the branch: the ExoPlaybackException type
 * chooses between timeout, renderer, source and generic codes, and any other or missing exception
 * gives AN-BCP-INT. Renderer errors are classified by classifyCause from substrings of the event's
 * message text, while source errors are matched on the source exception's own message.
 */
package video.support

import com.brightcove.player.event.Event
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import logging.Logger
import java.util.Locale

/**
 * Маппинг ошибки плеера на наш [ErrorInfo].
 *
 * Анализ текста ошибки рендерера вынесен в [classifyCause].
 */
fun Event.toErrorInfo(): ErrorInfo {
    val playbackException = properties["error"] as? Exception
    val cause = properties["errorMessage"] as? String

    // Each branch below assigns code and throwable exactly once, and the compiler's
    // definite-assignment check fails if a new branch leaves one unset.
    val code: String
    val throwable: Throwable?

    when (playbackException) {
        is ExoPlaybackException -> {
            throwable = when (playbackException.type) {
                ExoPlaybackException.TYPE_UNEXPECTED -> {
                    val cause = playbackException.cause
                    // Only a timeout cause is reported as the throwable itself; any other
                    // unexpected failure keeps the whole playback exception.
                    if (cause is ExoTimeoutException) {
                        code = "AN-BCP-UXP"
                        cause
                    } else {
                        code = "AN-BCP-INT"
                        playbackException
                    }
                }

                ExoPlaybackException.TYPE_RENDERER -> {
                    val rendererException: Exception = playbackException.rendererException
                    code = classifyCause(this, cause)
                    playbackException
                }

                ExoPlaybackException.TYPE_SOURCE -> {
                    val mostSevereException = playbackException.sourceException
                    // Checks run in order and the first match wins. A null message fails every
                    // contains check and lands on AN-NET-OFF, so a source exception without text
                    // is reported as offline. A stuck playlist and a message naming a socket
                    // timeout share AN-BCP-RTO.
                    when {
                        mostSevereException is HlsPlaylistTracker.PlaylistStuckException -> {
                            Logger.log("Empty buffer/ Stream blackout")
                            code = "AN-BCP-RTO"
                        }

                        mostSevereException.message?.contains("Unable to connect to") == true -> {
                            code = "AN-BCP-CHK"
                        }

                        mostSevereException.message?.contains("Response code:") == true -> {
                            code = "AN-BCP-R45"
                        }

                        mostSevereException.message?.contains("java.net.SocketTimeoutException") == true -> {
                            code = "AN-BCP-RTO"
                        }

                        else -> {
                            code = "AN-NET-OFF"
                        }
                    }
                    playbackException
                }

                else -> {
                    code = "AN-BCP-INT"
                    playbackException
                }
            }
        }

        else -> {
            // Also reached when the event has no "error" property or it is not an Exception, which
            // leaves throwable null.
            code = "AN-BCP-INT"
            throwable = playbackException
        }
    }
    // The event's message text goes out as the error message in every branch.
    return ErrorInfo(code = code, errorMessage = cause, cause = throwable)
}

/**
 * Классификация ошибки рендерера (декодер/DRM) по текстовой причине.
 */
private fun classifyCause(event: Event, cause: String?): String {
    // Lowercasing with Locale.ROOT makes matching case-insensitive whatever the device language,
    // and a null message becomes empty and falls to AN-BCP-OMX.
    val lowercase = cause?.lowercase(Locale.ROOT) ?: ""
    val code: String
    when {
        lowercase.contains("media requires a drmsessionmanager") -> {
            code = "AN-BCP-NODRM"
        }

        lowercase.contains("operation not supported in this configuration") -> {
            code = "AN-BCP-DRMPOL"
        }

        // This check must stay above the shorter "failed to get key request" check. "Failed to get
        // key request: General DRM error" lowercases to a text that matches both, and this order
        // gives AN-BCP-DRM101 rather than AN-BCP-DRM102.
        lowercase.contains("failed to get key request: general drm error") -> {
            code = "AN-BCP-DRM101"
        }

        lowercase.contains("failed to open session: general drm error") -> {
            code = "AN-BCP-DRM201"
        }

        lowercase.contains("failed to restore keys") -> {
            code = "AN-BCP-DRM103"
        }

        lowercase.contains("crypto key not available") -> {
            code = "AN-BCP-NOCRYPT"
        }

        lowercase.contains("invalidresponsecodeexception") -> {
            code = "AN-BCP-L45"
        }

        lowercase.contains("failed to get key request") -> {
            code = "AN-BCP-DRM102"
        }

        // ошибка инициализации декодера остаётся общей ошибкой декодера
        lowercase.contains("decoder init failed") -> {
            code = "AN-BCP-OMX"
        }

        lowercase.contains("unable to connect to") -> {
            code = "AN-BCP-CHK"
        }

        else -> {
            code = "AN-BCP-OMX"
        }
    }

    return code
}
