package com.obdafen.pionline.common

/**
 * Annotation for classes that need a no-args constructor.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class NoArg
