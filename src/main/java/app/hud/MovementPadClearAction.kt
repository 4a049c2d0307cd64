package app.hud

// does nothing on release
internal object MovementPadClearAction: () -> Unit
{
    // Set by clearReleaseAction; releasing the pad then has no effect.
    override fun invoke() {}
}
