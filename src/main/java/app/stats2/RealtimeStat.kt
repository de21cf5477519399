/*
 * Stats that pass only a type, so the timestamp defaults to construction time.
 */
package app.stats2

sealed class RealtimeStat(type: StatType) : Stat(type)
