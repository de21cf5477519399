/*
 * Fixed set of three action kinds, with no data attached to any constant.
 */
package actions

enum class ActionType {
    MY_LIST, REMIND_ME, SHARE
}
