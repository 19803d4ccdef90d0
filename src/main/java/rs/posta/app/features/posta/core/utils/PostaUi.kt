package rs.posta.app.features.posta.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import domain.GetCurrentLocalizationUseCase
import klijent.Transakcija
import rs.fenlevik.pttandroidapp.MainActivity
import rs.fenlevik.pttandroidapp.R

/** The parts the postal screens are drawn from (Compose foundation, the app's colours). */

@Composable
fun PostaPage(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxSize().background(colorResource(R.color.white)).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        BasicText(title, style = TextStyle(color = colorResource(R.color.dark), fontSize = 22.sp, fontWeight = FontWeight.Bold))
        content()
    }
}

@Composable
fun PostaText(text: String, modifier: Modifier = Modifier, bold: Boolean = false) {
    BasicText(text, modifier, style = TextStyle(color = colorResource(R.color.dark), fontSize = 16.sp,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal))
}

/** A labelled text field; label and field are one node for accessibility. */
@Composable
fun PostaField(label: String, value: String, onChange: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}) {
        BasicText(label, style = TextStyle(color = colorResource(R.color.dark), fontSize = 13.sp))
        BasicTextField(value, onChange, Modifier.fillMaxWidth().background(colorResource(R.color.gray)).padding(8.dp),
            textStyle = TextStyle(color = colorResource(R.color.dark), fontSize = 16.sp), singleLine = true)
    }
}

@Composable
fun PostaButton(text: String, onClick: () -> Unit) {
    BasicText(text, Modifier.fillMaxWidth().background(colorResource(R.color.yellow)).clickable(onClick = onClick).padding(12.dp),
        style = TextStyle(color = colorResource(R.color.dark), fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center))
}

/** A choice of a list or a check box: a filled mark when chosen. */
@Composable
fun PostaChoice(text: String, chosen: Boolean, box: Boolean = false, onClick: () -> Unit) {
    val mark = if (box) (if (chosen) "☑" else "☐") else (if (chosen) "●" else "○")
    PostaText("$mark $text", Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp))
}

/** A message that stays until OK is tapped. */
@Composable
fun PostaAlert(text: String, onDismiss: () -> Unit) {
    Column(Modifier.fillMaxWidth().background(colorResource(R.color.alert)).padding(12.dp)) {
        BasicText(text, style = TextStyle(color = colorResource(R.color.white), fontSize = 16.sp))
        BasicText("OK", Modifier.clickable(onClick = onDismiss).padding(top = 8.dp),
            style = TextStyle(color = colorResource(R.color.white), fontWeight = FontWeight.Bold))
    }
}

/**
 * One of the Java app's screens where the postal tab has its place: opened once when its tab
 * screen is first shown, and again from its button. The Java screens read their settings and
 * version from the Java home's fields, which set them when it starts; they are set here the same
 * way, with the Kotlin program's language.
 */
@Composable
fun JavaScreen(screen: Class<out Activity>, @StringRes title: Int) {
    val context = LocalContext.current
    var opened by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!opened) openJavaScreen(context, screen)
        opened = true
    }
    PostaPage(stringResource(title)) {
        PostaButton(stringResource(title)) { openJavaScreen(context, screen) }
    }
}

private fun openJavaScreen(context: Context, screen: Class<out Activity>) {
    MainActivity.settings = context.getSharedPreferences(Transakcija.SETTINGS, Context.MODE_PRIVATE)
    MainActivity.editor = MainActivity.settings.edit()
    MainActivity.editor.putString("language", if (GetCurrentLocalizationUseCase(context)() == "sr_RS") "sr" else "en").commit()
    MainActivity.appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    context.startActivity(Intent(context, screen))
}
