package rs.posta.app.features.posta.price_calculator.presentation

import androidx.compose.runtime.Composable
import rs.fenlevik.pttandroidapp.PriceCalculatorActivity
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.utils.JavaScreen

/** The price calculator is the Java app's. */
@Composable
fun PriceCalculatorScreen() = JavaScreen(PriceCalculatorActivity::class.java, R.string.rsBtnPriceCalculator)
