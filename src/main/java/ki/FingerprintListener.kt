/*
 * Callbacks for fingerprint use being enabled or disabled.
 */
package ki

interface FingerprintListener {

    fun onFingerprintEnabled()

    fun onFingerprintDisabled()
}
