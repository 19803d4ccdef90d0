package rs.posta.app.features.posta.core.utils

import qualifier.Qualifier

/**
 * Runtime retention keeps this qualifier readable through reflection while the program runs.
 */
@Retention(AnnotationRetention.RUNTIME) @Qualifier annotation class AsString
