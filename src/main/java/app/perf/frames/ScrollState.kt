/*
 * Two scroll states that select where frame data is accumulated.
 */
package app.perf.frames

enum class ScrollState {
    IDLE,
    SCROLL
}
