/*
 * Start and end positions of a cue, both mutable Ints.
 */
package app.metadata

data class CueRange(var startPosition: Int, var endPosition: Int)
