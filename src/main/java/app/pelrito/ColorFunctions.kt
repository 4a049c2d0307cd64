package app.pelrito

// The call form colorFromArgb(value) of Int.colorFromArgb(); a separate file, as both take one
// int on the JVM.

fun colorFromArgb(value: Int) = value.colorFromArgb()
