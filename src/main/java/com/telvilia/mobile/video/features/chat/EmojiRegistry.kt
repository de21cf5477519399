/*
 * Fixed set of emoji strings held in a HashSet so membership checks take constant time.
 */
package com.telvilia.mobile.video.features.chat

object EmojiRegistry {
    val emojis = hashSetOf(
        "\uD83D\uDE0D",
        "\uD83D\uDC4D",
        "\u2764\uFE0F",
        "\uD83D\uDE80",
        "\uD83D\uDE4C",
        "\uD83E\uDD18",
        "\uD83D\uDE02",
        "\uD83D\uDE2E",
        "\uD83D\uDE22"
    )
}
