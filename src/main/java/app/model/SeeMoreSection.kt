/*
 * A single shared SectionBase instance whose type is RowType.SEEMORE.
 */
package app.model

object SeeMoreSection : SectionBase(type = RowType.SEEMORE)
