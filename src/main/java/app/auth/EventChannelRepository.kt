package app.auth

/**
 * The event channel repository the singleton graph holds and hands to the discover view model in
 * app.deeplink. It takes nothing to build, and no caller asks anything of it yet.
 */
class EventChannelRepository
