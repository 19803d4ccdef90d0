/*
 * An Exception subclass with no message, cause or extra fields.
 */
package rs.posta.app.core.exceptions

class NumberOfFragmentsNotMatchException : Exception()
