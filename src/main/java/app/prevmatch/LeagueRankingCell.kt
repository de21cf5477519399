package app.prevmatch

/**
 * One cell of a league ranking table column: the column key, the text it shows, and whether its
 * row is among the top three.
 */
interface LeagueRankingCell {
    val key: String
    val value: String
    val isInTop3: Boolean
}
