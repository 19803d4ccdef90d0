package rs.posta.app.features.posta.send_post_express.presentation

import androidx.compose.runtime.Composable
import rs.fenlevik.pttandroidapp.R
import rs.fenlevik.pttandroidapp.SendPeShipmentActivity
import rs.posta.app.features.posta.core.utils.JavaScreen

/** Sending a Post Express shipment is the Java app's. */
@Composable
fun SendPostExpressScreen() = JavaScreen(SendPeShipmentActivity::class.java, R.string.rsBtnSendPeShipment)
