/*
 * Robolectric shadow for libGDX's AndroidGraphics, applied through each Android test's @Config,
 * that answers the GL 2.0 check with true.
 */
package com.obdafen.pionline.android

import com.badlogic.gdx.backends.android.AndroidGraphics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's OpenGL ES 2.0 support in libGDX's AndroidGraphics: its check asks the
 * native EGL driver, which Robolectric does not have (javax.microedition EGL is loaded outside
 * Robolectric's sandbox, so it cannot be shadowed itself). With the check answered, libGDX builds its
 * GL surface view and the activity starts; no surface is ever created under Robolectric, so libGDX's
 * GL thread never renders a frame.
 */
@Implements(AndroidGraphics::class)
class ShadowAndroidGraphics {

    @Implementation
    protected fun checkGL20(): Boolean = true
}
