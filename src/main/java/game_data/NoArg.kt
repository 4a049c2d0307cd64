package game_data

/**
 * SOURCE retention means the annotation is dropped at compile time and invisible to reflection.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class NoArg
