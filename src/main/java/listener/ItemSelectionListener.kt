/*
 * Tells the implementing screen which value, as text, was chosen.
 */
package listener

interface ItemSelectionListener {

    fun onItemSelected(value: String)
}
