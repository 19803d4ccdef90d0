/*
 * Pairs a string with an integer tag; toString shows only the string.
 */
package rs.posta.app.core.models

class StringWithTag(val string: String, val tag: Int) {

    override fun toString(): String {
        return string
    }
}
