package app.hud

// does nothing on release
internal object MovementPadDefaultAction: () -> Unit
{
    // Initial release action of MovementPad; calling it has no effect.
    override fun invoke() {}
}
