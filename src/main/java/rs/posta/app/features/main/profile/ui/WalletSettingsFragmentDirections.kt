/*
 * Builds NavDirections for the wallet settings' two actions: each factory method packs its
 * parameters into a Bundle under the names the destination reads and pairs it with the action id.
 * The private constructor leaves only the companion's methods for callers.
 */
package rs.posta.app.features.main.profile.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import rs.fenlevik.pttandroidapp.R

/**
 * The wallet settings' actions with their arguments (as Safe Args would write them).
 */
class WalletSettingsFragmentDirections private constructor() {

    /**
     * Navigation reads only the action id and the bundle from this object.
     */
    private data class Directions(private val actionId: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId() = actionId

        override fun getArguments() = arguments
    }

    companion object {
        /**
         * email may be null and is then stored as a null entry under "email".
         */
        fun actionWalletSettingsFragmentToWalletSettingsChangePinFragment(email: String?, postalCode: String, city: String): NavDirections =
            Directions(R.id.action_walletSettingsFragment_to_walletSettingsChangePinFragment,
                bundleOf("email" to email, "postalCode" to postalCode, "city" to city))

        /**
         * WalletLogoutFragment shows the "fullName" entry of this bundle.
         */
        fun actionWalletSettingsFragmentToWalletLogoutFragment(
            firstName: String, lastName: String, passportNumber: String, fullName: String, postalCode: String, city: String
        ): NavDirections = Directions(R.id.action_walletSettingsFragment_to_walletLogoutFragment,
            bundleOf("firstName" to firstName, "lastName" to lastName, "passportNumber" to passportNumber,
                "fullName" to fullName, "postalCode" to postalCode, "city" to city))
    }
}
