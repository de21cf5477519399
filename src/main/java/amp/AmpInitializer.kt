package amp

/**
 * One Amp module; Amp.start runs each once with the shared context.
 */
interface AmpInitializer {
    fun initialize(context: AmpContext)
}
