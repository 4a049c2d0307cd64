/*
 * Reports changes in the window's visible display frame size. The size is recorded at
 * construction, and a global layout listener on the content view measures again on each layout
 * pass. The listener is called with the new width and height only when either differs from the
 * stored pair, so passes at an unchanged size and the initial size are never reported.
 */
package app.viewport

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Detects viewport size change.
 */
class ViewportWatcher(
    activity: Activity,
    private val listener: ResizeListener
) {

    private var width: Int
    private var height: Int

    init {
        val viewport: View = activity.window.decorView.rootView
        val visibleFrame: Rect = Rect()
        val r: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!

        viewport.getWindowVisibleDisplayFrame(visibleFrame)
        width = visibleFrame.width()
        height = visibleFrame.height()

        r.viewTreeObserver.addOnGlobalLayoutListener {
            r.getWindowVisibleDisplayFrame(visibleFrame)

            if (width != visibleFrame.width() ||
                height != visibleFrame.height()
            ) {

                width = visibleFrame.width()
                height = visibleFrame.height()

                listener.onResize(
                    width,
                    height
                )
            }
        }
    }
}
