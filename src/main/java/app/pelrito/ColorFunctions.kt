package app.pelrito

// The call form colorFromRgba(value) of Int.colorFromRgba(); a separate file, as both take one
// int on the JVM.

fun colorFromRgba(value: Int) = value.colorFromRgba()
