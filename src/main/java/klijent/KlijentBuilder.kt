package klijent

import android.content.Context
import android.os.Build
import domain.GetCurrentLocalizationUseCase
import domain.MyAccountDataUseCase
import rs.posta.app.features.posta.core.models.Klijent
import rs.posta.app.features.posta.core.models.TipUredjaja

/**
 * The Klijent of a SOAP Transakcija, as MyAsyncTask builds it: the language (LAT for Serbian, else
 * ENG), the device, the app's version and the account's e-mail (or the guest name when none is
 * saved).
 */
class KlijentBuilder(private val context: Context) {

    operator fun invoke(): Klijent = Klijent(
        Username = MyAccountDataUseCase(context)().email.ifEmpty { "guest@service.example" },
        Password = "",
        Jezik = if (GetCurrentLocalizationUseCase(context)() == "sr_RS") "LAT" else "ENG",
        IdTipUredjaja = TipUredjaja.Telefon.value,
        NazivUredjaja = Build.DEVICE ?: "",
        ModelUredjaja = Build.MODEL ?: "",
        VerzijaOS = Build.VERSION.RELEASE ?: "",
        VerzijaAplikacije = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
        IPAdresa = "",
        Geolokacija = "",
        Referenca = ""
    )
}
