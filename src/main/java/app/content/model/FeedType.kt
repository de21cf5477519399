/*
 * Lists three feed kinds as plain constants without fields.
 */
package app.content.model

/**
 * 피드 타입
 */
enum class FeedType {
  FEED_BECAUSE_YOU_WATCHED,

  FEED_POPULAR,

  FEED_TRENDING,
}
