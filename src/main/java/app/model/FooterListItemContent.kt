/*
 * A single shared list entry tagged RowType.FOOTER that carries no data.
 */
package app.model

object FooterListItemContent: TypedEntry(RowType.FOOTER)
