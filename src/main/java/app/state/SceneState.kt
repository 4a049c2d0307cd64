/*
 * Four singleton scene states, forming a closed set of AppState subtypes.
 */
package app.state

sealed class SceneState : AppState() {
    object FirstState : SceneState()
    object SecondState : SceneState()
    object ThirdState : SceneState()
    object FourthState : SceneState()
}
