/*
 * Screen side of the top-up slip: payer, slip instruction, messages and loading.
 */
package bj

import rs.posta.app.domain.User
import rs.posta.app.domain.wallet.Instruction

interface TopUpCardPaymentSlipView {
    fun showMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun setUser(user: User)

    fun setInstruction(instruction: Instruction)
}
