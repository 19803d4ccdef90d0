/*
 * Runtime-retained Moshi qualifier, so adapters can select values annotated with it.
 */
package rs.posta.app.features.posta.core.utils

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME) @JsonQualifier annotation class AsString
