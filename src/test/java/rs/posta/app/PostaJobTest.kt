/*
 * Drives the postal tab's screens under Robolectric by reading and acting on their Compose
 * semantics trees, with no Compose test rule. Before each test a fresh WrapperServiceServer is
 * started and its endpoint is written into the shared preferences the app reads, so every screen
 * talks to that server. Tests that stop it to provoke failures start a new one before they return.
 * The helpers nodes, tap, type and scrollDown idle the main looper before collecting nodes, so
 * asserts see the state after pending frames. Where a tile hands off to a Java activity, started
 * captures its Intent and the test builds and drives that activity itself.
 */
package rs.posta.app

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.edit
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import rs.fenlevik.pttandroidapp.PriceCalculatorActivity
import rs.fenlevik.pttandroidapp.R
import rs.fenlevik.pttandroidapp.SendPeShipmentActivity
import rs.posta.app.features.main.container.ui.MainActivity
import rs.posta.app.features.main.profile.ui.SettingsFragment
import rs.posta.app.features.posta.home.presentation.HomeScreenFragment
import rs.posta.app.features.posta.my_account.presentation.MyAccountFragment
import rs.posta.app.features.posta.my_packages.package_details.presentation.PackageDetailsFragment
import rs.posta.app.features.posta.my_packages.presentation.AboutUsFragment
import rs.posta.app.features.posta.my_packages.presentation.ContactUsFragment
import rs.posta.app.features.posta.my_packages.presentation.MyPackagesFragment
import rs.posta.app.features.posta.post_offices_map.presentation.PostOfficesFragment
import rs.posta.app.features.posta.price_calculator.presentation.PriceCalculatorFragment
import rs.posta.app.features.posta.send_post_express.presentation.SendPostExpressFragment
import rs.posta.app.features.posta.track_packages.presentation.TrackPackagesFragment
import rs.posta.app.features.posta.web_preview.presentation.WebPreviewFragment
import wrapperservice.WrapperServiceServer

/**
 * The postal tab's jobs through its Compose screens, against the stand-in SOAP server (and the
 * Java app's screens where the tab opens them).
 */
@RunWith(RobolectricTestRunner::class)
class PostaJobTest : WalletJobs() {
    private lateinit var soap: WrapperServiceServer

    @Before
    fun startSoap() {
        soap = WrapperServiceServer.start(0)
        // commit = true writes synchronously, so the endpoint is in place before openContainer
        // brings up any screen that reads it.
        settings().edit(commit = true) { putString("endpoint", soap.endpoint()) }
    }

    @After
    fun stopSoap() {
        soap.stop()
    }

    /**
     * The Java app's settings file, opened with mode 0 (MODE_PRIVATE); both the tab screens and
     * the Java activities are checked against keys in this one file.
     */
    private fun settings() = RuntimeEnvironment.getApplication().getSharedPreferences("PTTMobAppSettings", 0)

    /**
     * My packages and sending refuse to proceed without a saved email, so tests that reach them
     * call this first.
     */
    private fun withEmail() = settings().edit(commit = true) { putString("email", "pera@mail.rs") }

    /** The nodes of the shown screen's Compose content, after the frames due have been drawn (and laid out, for their bounds). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(main: MainActivity, laidOut: Boolean = false): List<SemanticsNode> {
        // 50 ms of idle time lets queued recompositions and frame callbacks run, so the tree
        // reflects the latest taps and typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The fragment's root view holds the Compose host as its first child; the !! fails the
        // test when no screen is shown.
        val view = screen(main)!!.requireView() as ViewGroup
        // Measuring and laying out is only needed when bounds are read, as in seen and scrollDown;
        // plain text lookups skip it.
        val root = (view.getChildAt(0) as ViewRootForTest).apply { if (laidOut) measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode
        // Breadth-first walk: each step replaces a level by all its children, and an empty level
        // turns into null, which ends generateSequence. For a root with children a and b, each
        // with one child, the levels are [root], [a, b], [a1, b1], flattened root first.
        return generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
    }

    /**
     * Text holds a list of AnnotatedString; nodes without it yield an empty list rather than null.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(main: MainActivity) = nodes(main).flatMap { it.texts() }

    /**
     * A substring match, so a node whose text merely contains the query counts.
     */
    private fun shows(main: MainActivity, text: String) = texts(main).any { text in it }

    /** Whether the text is shown whole in the visible part of the screen, not scrolled out of sight. */
    private fun seen(main: MainActivity, text: String) =
        nodes(main, laidOut = true).any { n -> n.texts().any { text in it } && n.size.height > 0 && n.boundsInRoot.height >= n.size.height - 1 }

    /** Scrolls the shown page to its end, as a user does to reach its last button. */
    private fun scrollDown(main: MainActivity) {
        // Takes the first scrollable node in breadth-first order as the page and asks for a 100000
        // px downward scroll, far past any page height, so it ends at the bottom.
        nodes(main, laidOut = true).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 100_000f)
        // A full second lets the scroll and the layout it causes settle before the next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Picks the first node whose text contains the label and that has a click action. When a label
     * is shared, the earliest such node in breadth-first order wins.
     */
    private fun tap(main: MainActivity, text: String) =
        nodes(main).first { n -> n.texts().any { text in it } && SemanticsActions.OnClick in n.config }.config[SemanticsActions.OnClick].action!!()

    /**
     * The label is looked for on the editable node itself or on its parent node; SetText replaces
     * the whole value at once, with no per-key typing.
     */
    private fun type(main: MainActivity, label: String, value: String) =
        nodes(main).first { n -> SemanticsActions.SetText in n.config && label in n.texts() + n.parent?.texts().orEmpty() }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(value))

    /** The Java screen that the shown tab screen started. */
    private fun started(main: MainActivity): Intent {
        // The start can follow asynchronous work, so the test waits until Robolectric has recorded
        // it; nextStartedActivity then consumes that record.
        await("the Java screen") { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Goes through the back dispatcher, so registered back callbacks run as on a real back press.
     */
    private fun back(main: MainActivity) = main.onBackPressedDispatcher.onBackPressed()

    /**
     * Depth-first search of the view tree, the view itself first, for the first view of the type;
     * null when nothing matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    @Test
    fun tilesOpenTheirScreensAndSendingAndMyPackagesNeedASavedEmail() {
        val main = openContainer()
        // Without a saved email this tile stays on the home screen and shows the prompt instead of
        // navigating.
        tap(main, "Moji paketi")
        assertTrue(screen(main) is HomeScreenFragment)
        assertTrue(shows(main, "E-mail adresa nije uneta. Unesite je u delu „Moj nalog“."))

        // From here each tile is tapped and must open its own screen; the three web tiles share
        // WebPreviewFragment.
        withEmail()
        mapOf("Pošalji pošiljku" to SendPostExpressFragment::class, "Moji paketi" to MyPackagesFragment::class,
            "Kalkulator cena" to PriceCalculatorFragment::class, "Praćenje pošiljke" to TrackPackagesFragment::class,
            "Pronađi poštu" to PostOfficesFragment::class, "O nama" to AboutUsFragment::class, "Kontakt" to ContactUsFragment::class,
            "Moj nalog" to MyAccountFragment::class, "Filatelija" to WebPreviewFragment::class,
            "Bezbednost na mreži" to WebPreviewFragment::class, "Pronađite PAK" to WebPreviewFragment::class
        ).forEach { (tile, type) ->
            tap(main, tile)
            // The tile name is the assertion message, so a failure names the tile.
            assertEquals(tile, type, screen(main)!!::class)
            // Returns to home so the next tile is on screen again.
            back(main)
        }
    }

    @Test
    fun aWebTileShowsItsPageInTheLanguageOfTheProgram() {
        val main = openContainer()
        tap(main, "Pronađite PAK")
        assertTrue(shows(main, "Pronađite PAK"))
        val page = find(screen(main)!!.requireView(), WebView::class.java)!!
        // The loaded page carries the path segment of the program's language.
        assertEquals("https://carrier.example/lat/alati/pronadjite-pak.aspx", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun myAccountRefusesWhatIsMissingInOrderThenSavesForTheOtherScreens() {
        val main = openContainer()
        tap(main, "Moj nalog")
        type(main, "Ime i prezime", "Pera Perić")
        type(main, "E-mail adresa", "pera@mail.rs")
        // Each refusal shows where the user who scrolled down to the button sees it
        scrollDown(main)
        tap(main, "Sačuvaj")
        // Name and email are filled, so the first refusal concerns the place; the next ones follow
        // the order street, number, privacy policy.
        assertTrue(seen(main, "Izaberite mesto."))

        type(main, "Mesto", "Beo")
        // Places come from the server after typing; the suggestion shows a radio mark before the
        // name, and tapping by the bare name picks it.
        await("places") { shows(main, "○ Beograd") }
        tap(main, "Beograd")
        tap(main, "Sačuvaj")
        assertTrue(seen(main, "Izaberite ulicu."))

        type(main, "Ulica", "Tak")
        await("streets") { shows(main, "○ Takovska") }
        tap(main, "Takovska")
        tap(main, "Sačuvaj")
        assertTrue(seen(main, "Unesite kućni broj."))

        type(main, "Kućni broj", "2")
        tap(main, "Sačuvaj")
        assertTrue(seen(main, "Prihvatite politiku privatnosti."))

        tap(main, "Prihvatam politiku privatnosti")
        // The document types are awaited only after the policy is accepted, then offered as
        // choices like places and streets.
        await("the document types") { shows(main, "○ Lična karta") }
        tap(main, "Lična karta")
        tap(main, "Sačuvaj")
        // A complete save toasts and returns to the home screen.
        assertEquals("Podaci su sačuvani.", lastToast())
        assertTrue(screen(main) is HomeScreenFragment)
        // Saved under the Java settings' keys, the document type by its name too, as the Java settings and Post Express read it
        assertEquals("Pera Perić|Beograd|1|Takovska|103|2|pera@mail.rs|Lična karta",
            listOf("name", "city", "cityId", "street", "streetId", "number", "email", "personalDocType").joinToString("|") { settings().getString(it, "")!! })

        // The contact form is filled from the settings just saved.
        tap(main, "Kontakt")
        await("the contact form") { !shows(main, "Učitavanje") }
        // Only editable fields carry EditableText, so this lists the form's fields in tree order.
        val form = nodes(main).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        // Name, email, an empty field, the address composed as street and number then place, and
        // an empty message field.
        assertEquals(listOf("Pera Perić", "pera@mail.rs", "", "Takovska 2, Beograd", ""), form)
    }

    @Test
    fun myAccountSavedWhileTheDocumentTypesCannotBeLoadedKeepsTheSavedDocument() {
        // Every account key is saved beforehand, including the document fields the screen would
        // otherwise load from the server.
        settings().edit(commit = true) {
            putString("name", "Pera Perić"); putString("city", "Beograd"); putString("cityId", "1"); putString("street", "Takovska")
            putString("streetId", "103"); putString("number", "2"); putBoolean("termsConditions", true); putString("email", "pera@mail.rs")
            putInt("personalDocTypeId", 1); putString("personalDocType", "Lična karta")
            putString("personalDocNum", "123456789"); putString("personalDocIssuer", "PU Beograd")
        }
        // With the server down, loading the document types fails.
        soap.stop()
        val main = openContainer()
        tap(main, "Moj nalog")
        scrollDown(main)
        tap(main, "Sačuvaj")
        // Saving still succeeds, and the four document keys keep their earlier values.
        assertEquals("Podaci su sačuvani.", lastToast())
        assertEquals("1|Lična karta|123456789|PU Beograd", listOf(settings().getInt("personalDocTypeId", -1).toString())
            .plus(listOf("personalDocType", "personalDocNum", "personalDocIssuer").map { settings().getString(it, "")!! }).joinToString("|"))
        // A new server, so the @After hook has one to stop.
        soap = WrapperServiceServer.start(0)
    }

    @Test
    fun aPostExpressShipmentSentFromTheTabIsFoundInMyPackagesWithItsDetails() {
        withEmail()
        val main = openContainer()
        tap(main, "Pošalji pošiljku")
        // The tab only starts the Java send activity; the test builds it from the captured intent
        // and drives its views.
        val send = Robolectric.buildActivity(SendPeShipmentActivity::class.java, started(main)).setup().get()
        // This local type shadows the Compose helper of the same name and sets a view's text by
        // id.
        fun type(id: Int, text: String) = send.requireViewById<TextView>(id).setText(text)
        type(R.id.txtSenderName, "Pera Perić")
        fun pick(id: Int, name: String) {
            val field = send.requireViewById<AutoCompleteTextView>(id)
            field.setText(name)
            // Waits until the dropdown is showing with exactly one entry equal to the name, the
            // suggestion the server returned.
            await(name) { field.isPopupShowing && field.adapter.count == 1 && field.adapter.getItem(0) == name }
        }
        pick(R.id.txtSenderCity, "Beograd")
        pick(R.id.txtSenderStreet, "Takovska")
        type(R.id.txtSenderNumber, "2")
        type(R.id.txtSenderContact, "0641234567")
        // The receiver is given by a postal code; once it is typed, the receiver street is filled
        // in from the server.
        send.requireViewById<View>(R.id.btnReceiverPak).performClick()
        type(R.id.txtReceiverPak, "340101")
        await("receiver's address") { send.requireViewById<TextView>(R.id.txtReceiverStreet).text.toString() == "KRALJA PETRA I" }
        type(R.id.txtReceiverName, "Mika Mikić")
        type(R.id.txtReceiverNumber, "10")
        type(R.id.txtReceiverContact, "0651234567")
        type(R.id.txtShipmentContent, "Knjige")
        // A decimal comma, as typed; the details later show the mass with a point.
        type(R.id.txtShipmentMass, "2,5")
        send.requireViewById<View>(R.id.btnOrder).performClick()
        await("confirmation") { send.requireViewById<View>(R.id.scvSendPeShipmentConfirmation).isShown }
        send.requireViewById<View>(R.id.btnConfirmationConfirm).performClick()
        // The invitation number arrives in an alert dialog's message.
        await("invitation") { ShadowAlertDialog.getLatestAlertDialog()?.let { "Broj poziva: 1003" in shadowOf(it).message } == true }

        // Leaves the send screen so the home tiles are shown again.
        back(main)
        tap(main, "Moji paketi")
        await("my packages") { shows(main, "Broj poziva: 1003") }
        assertTrue(shows(main, "Primalac: MIKA MIKIĆ"))
        assertTrue(!shows(main, "Broj poziva: 1001"))
        tap(main, "Broj poziva: 1003")
        assertTrue(screen(main) is PackageDetailsFragment)
        // Names and addresses appear in upper case on the details screen.
        assertTrue(texts(main).containsAll(listOf("PERA PERIĆ", "11000 BEOGRAD", "TAKOVSKA 2", "MIKA MIKIĆ", "34000 KRAGUJEVAC",
            "KRALJA PETRA I 10", "Način preuzimanja: Kurir preuzima", "Sadržaj: KNJIGE", "Masa: 2.5 kg")))
        // The pickup address as the Java details show it: place and street, no name
        val details = texts(main)
        // If the heading were absent indexOf would give -1 and the sublist would start at the top,
        // so the comparison below would fail.
        val pickup = details.indexOf("Adresa preuzimanja")
        assertEquals(listOf("11000 BEOGRAD", "TAKOVSKA 2"), details.subList(pickup + 1, pickup + 3))
    }

    @Test
    fun myPackagesWithoutInvitationsSaySo() {
        withEmail()
        val main = openContainer()
        tap(main, "Moji paketi")
        // The empty-list message appears only after the search reply, hence the await.
        await("the search") { shows(main, "Nemate naloga za preuzimanje.") }
    }

    @Test
    fun thePriceCalculatorIsTheJavaOne() {
        val main = openContainer()
        tap(main, "Kalkulator cena")
        // peBoxTip is static on the Java activity; it is cleared so no value left by other code
        // changes this calculation.
        PriceCalculatorActivity.peBoxTip = null
        val calc = Robolectric.buildActivity(PriceCalculatorActivity::class.java, started(main)).setup().get()
        calc.requireViewById<TextView>(R.id.txtMass).text = "50"
        calc.requireViewById<View>(R.id.btnCalculate).performClick()
        // The static progress dialog hides once the price reply is handled.
        await("the price") { !PriceCalculatorActivity.progressDialog.isShowing }
        // Only the first line of the dialog's message is compared.
        assertEquals("Cena usluge: 43,00 Din.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString().substringBefore("\n"))
    }

    @Test
    fun trackingListsTheEventsChecksTheInputAndReportsAFailure() {
        val main = openContainer()
        tap(main, "Praćenje pošiljke")
        // The shipment type is chosen before the number is typed.
        tap(main, "Pošiljka")
        // A lower-case number is accepted.
        type(main, "Broj pošiljke", "pe123456789rs")
        tap(main, "Prikaži")
        await("the events") { shows(main, "03.03.2025 09:15  Beograd: Prijem") }
        assertTrue(shows(main, "Poštanska uputnica UP000000017RS"))

        // After switching the type, showing without entering a new number gives the input refusal.
        tap(main, "Telegram")
        tap(main, "Prikaži")
        assertTrue(shows(main, "Izaberite vrstu i unesite broj pošiljke."))

        // With the server down, the lookup fails and the generic error shows.
        soap.stop()
        type(main, "Broj pošiljke", "TG1")
        tap(main, "Prikaži")
        await("the failure") { shows(main, "Došlo je do greške. Pokušajte ponovo.") }
        // A new server, so the @After hook has one to stop.
        soap = WrapperServiceServer.start(0)
    }

    @Test
    fun aboutAndContactShowTheirTextsInBothTabsAndAContactCommentIsSent() {
        val main = openContainer()
        tap(main, "O nama")
        await("the about text") { shows(main, "Pošta prenosi pisma") }
        back(main)

        tap(main, "Kontakt")
        await("the contact text") { shows(main, "Korisnički servis") }
        // Sending with the form empty is refused.
        tap(main, "Pošalji")
        await("the refusal") { shows(main, "Poruka nije poslata.") }
        type(main, "Pitanja i komentari", "Kada stiže paket?")
        tap(main, "Pošalji")
        await("the comment sent") { lastToast() == "Poruka je poslata." }
        // The earlier refusal text is gone after a successful send.
        assertTrue(!shows(main, "Poruka nije poslata."))

        // The settings tab opens the same about screen, so the same text is expected there.
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.settings_nav
        (screen(main) as SettingsFragment).binding.aboutUs.settingItemIconContainer.performClick()
        await("the about text in settings") { shows(main, "Pošta prenosi pisma") }
    }

    @Test
    fun postOfficesAreMarkersAndATappedOneShowsItsDetails() {
        val main = openContainer()
        tap(main, "Pronađi poštu")
        var map: GoogleMap? = null
        // getMapAsync hands the map back later; the await polls until it is set and holds six
        // markers.
        find(screen(main)!!.requireView(), MapView::class.java)!!.getMapAsync { map = it }
        await("the markers") { map?.markers?.size == 6 }
        // The closed office's marker is the grey one of its kind, as on the Java map
        val grey = BitmapFactory.decodeResource(main.resources, R.drawable.loc_post_gray)
        // sameAs compares pixels with the grey drawable, so only markers drawn with that icon are
        // picked.
        assertEquals(listOf("34101 Kragujevac"), map!!.markers.filter { it.icon?.bitmap?.sameAs(grey) == true }.map { it.title })
        val office = map!!.markers.first { it.title == "11000 Beograd" }
        // The user's view of the map stays through a tap
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(43.32, 21.9), 15f))
        // Calls the registered listener directly, as a tap on the marker would.
        map!!.markerClickListener.onMarkerClick(office)
        await("the details") { shows(main, "Takovska 2, Beograd") }
        // The camera target set above survives the tap.
        assertEquals(LatLng(43.32, 21.9), map!!.cameraTarget)
        assertTrue(shows(main, "011300100"))
        assertTrue(shows(main, "Radnim danima: 07:00-20:00"))
    }
}
