/*
 * Opens a platform text input session for an attached node unless a provider is already registered
 * for its state under the default handle; otherwise it just suspends until cancelled. Both paths
 * return Nothing, so they end only by exception or cancellation.
 */
package unnamed

val textInputSessionHandle = SessionHandle(SessionKind.DEFAULT)

suspend fun TextInputNode.establishTextInputSession(block: suspend PlatformTextInputSession.() -> Nothing): Nothing {
    // An unattached node fails here with IllegalStateException before any lookup.
    check(coreNode.isAttached) { "establishTextInputSession called from an unattached node" }
    val input = findTextInputModifierNode(this)
    val textInputState = findTextInputState(this).value as PlatformTextInputState

    val sessionProvider = PlatformTextInputProvider.find(textInputState, textInputSessionHandle)

    if (sessionProvider == null) {
        startTextInputSession(input, block)
    } else {
        TextInputSessionCoroutines.suspendUntilCancelled()
    }
}

suspend fun startTextInputSession(
    input: TextInputModifierNode,
    block: suspend PlatformTextInputSession.() -> Nothing
): Nothing = with(input as PlatformTextInput) {
    // block becomes the session body; Nothing means it never returns normally.
    startInput(block)
}
