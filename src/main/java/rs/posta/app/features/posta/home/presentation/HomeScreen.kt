/*
 * Draws the postal home as a grid of coloured tiles, two per row. Eight fixed tiles open app
 * destinations; three more, built from LINKS on each composition, open the web preview with the
 * address for the current language and the tile's name as its title. A tap only hands the
 * destination, the e-mail flag and any arguments to open, so the caller decides what follows. The
 * view model's form state picks the link language and whether an alert shows above the tiles.
 */
package rs.posta.app.features.posta.home.presentation

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.utils.PostaAlert
import rs.posta.app.features.posta.core.utils.PostaPage

/** A home tile: its name and colour, the destination it opens, and whether that needs a saved e-mail. */
private class Tile(@StringRes val name: Int, @ColorRes val color: Int, @IdRes val destination: Int, val needsEmail: Boolean = false,
                   val url: String? = null)

/** The Java home's links, in Serbian and in English. */
private class Link(@StringRes val name: Int, @ColorRes val color: Int, val sr: String, val en: String)

/**
 * Each link keeps one address per language; their order here is the order of the last three tiles.
 */
private val LINKS = listOf(
    Link(R.string.rsBtnFilatelija, R.color.tileFilatelija,
        "https://stamps.carrier.example/wordpress/shop/?utm_source=app&utm_medium=notification&utm_campaign=nova_izdanja_2022",
        "https://stamps.carrier.example/wordpress/en/shop/?utm_source=site&utm_medium=mobilna+app&utm_campaign=e_filatalija_en_shop"),
    Link(R.string.rsBtnSecurity, R.color.tileSecurity, "https://carrier.example/cir/online-bezbednost/tipicne-onlajn-prevare.aspx",
        "https://carrier.example/eng/online-bezbednost/tipicne-onlajn-prevare.aspx"),
    Link(R.string.rsBtnFindPak, R.color.tileFindPak, "https://carrier.example/lat/alati/pronadjite-pak.aspx",
        "https://carrier.example/eng/alati/pronadjite-pak.aspx")
)

/**
 * The postal services' tiles, two a row; a tile that needs a saved e-mail and finds none shows
 * the alert instead.
 */
@Composable
internal fun HomeScreen(viewModel: MyComposeViewModel, open: (destination: Int, needsEmail: Boolean, args: Bundle?) -> Unit) {
    /**
     * Collecting the state recomposes the screen when formState emits, so a language change
     * updates the link addresses and a set checkbox flag shows the alert.
     */
    val state by viewModel.formState.collectAsState()
    /**
     * Only the language value "lat" picks the Serbian address; any other value picks the English
     * one.
     */
    val links = LINKS.map { Tile(it.name, it.color, R.id.webPreviewFragment, url = if (state.language == "lat") it.sr else it.en) }
    /**
     * Eight fixed tiles plus three links give eleven tiles, so chunked(2) below makes five full
     * rows and a last row with one tile.
     */
    val tiles = listOf(
        Tile(R.string.rsBtnSendPeShipment, R.color.tileSendPeShipment, R.id.sendPostExpressFragment, needsEmail = true),
        Tile(R.string.post_my_packages, R.color.tileMyPackages, R.id.myPackagesFragment, needsEmail = true),
        Tile(R.string.rsBtnPriceCalculator, R.color.tilePriceCalculator, R.id.priceCalculatorFragment),
        Tile(R.string.rsBtnTrackShipment, R.color.tileTrackShipment, R.id.trackPackagesFragment),
        Tile(R.string.rsBtnFindPost, R.color.tileFindPost, R.id.postOfficesFragment),
        Tile(R.string.rsBtnAbout, R.color.tileAbout, R.id.aboutUsFragment),
        Tile(R.string.rsBtnContact, R.color.tileContact, R.id.contactUsFragment),
        Tile(R.string.post_my_account, R.color.tileMyAccount, R.id.myAccountFragment)
    ) + links
    PostaPage(stringResource(R.string.post_menu_title)) {
        // Dismissing passes an empty description and false to updateDescription.
        if (state.checkbox) PostaAlert(state.originalDescription) { viewModel.updateDescription("", false) }
        // A row with a single tile gives it the whole width, as weight(1f) is then the only weight
        // in the row.
        tiles.chunked(2).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { tile ->
                    val name = stringResource(tile.name)
                    val color = colorResource(tile.color)
                    // Only link tiles have a url; the others call open with null arguments.
                    Box(Modifier.weight(1f).height(88.dp).background(color)
                        .clickable { open(tile.destination, tile.needsEmail, tile.url?.let { bundleOf("url" to it, "title" to name) }) }
                        .padding(8.dp), contentAlignment = Alignment.Center) {
                        // Text colour follows the tile colour's luminance: white (1.0) is above
                        // 0.5 and gets dark text, black (0.0) gets white text.
                        BasicText(name, style = TextStyle(color = colorResource(if (color.luminance() > 0.5f) R.color.dark else R.color.white),
                            fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center))
                    }
                }
            }
        }
    }
}

