package app.mainevents

/**
 * Stateless singleton for callers needing a Boolean callback that does nothing.
 */
internal object NoopBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // No operation needed
    }
}
