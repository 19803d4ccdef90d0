/*
 * Shows the price-calculator Compose screen inside a fragment, on a grey background. onCreateView
 * creates a bare ComposeView and stores it in a lateinit field. onViewCreated sets its content, so
 * it relies on onCreateView having run first. onDestroyView adds nothing beyond the base class.
 */
package rs.posta.app.features.posta.price_calculator.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource

import common.BaseComposeFragment

import rs.fenlevik.pttandroidapp.R

class PriceCalculatorFragment: BaseComposeFragment(7) {

    private lateinit var composeView: ComposeView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        composeView = ComposeView(requireContext())



        return composeView


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.setContent {
            // Padding comes before background in the modifier chain, so the grey is drawn only
            // inside the safe-drawing insets and the area behind the system bars stays uncoloured.
            Box(
                modifier = Modifier.padding(WindowInsets.safeDrawing.asPaddingValues()).background(
                    colorResource(R.color.colorGrey)
                )) {
                PriceCalculatorScreen()
            }
        }




    }

}
