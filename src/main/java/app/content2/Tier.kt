/*
 * Declares three tiers, A, B and C, with no further data.
 */
package app.content2

enum class Tier {
    A,
    B,
    C,
}
