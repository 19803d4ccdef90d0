/*
 * Builds each postal view model the framework asks for by matching its class and giving it its use
 * cases; any other class throws IllegalArgumentException. Each create call makes a new Transakcija
 * and account use case, shared only by the use cases of that one view model.
 */
package rs.posta.app.features.posta.core

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import domain.GetCurrentLocalizationUseCase
import domain.MyAccountDataUseCase
import domain.MyAccountUseCases
import klijent.KlijentBuilder
import klijent.Transakcija
import postoffices.GetPostDetailsUseCase
import postoffices.GetPostLocationsUseCase
import rs.posta.app.features.posta.home.presentation.MyComposeViewModel
import rs.posta.app.features.posta.my_account.presentation.MyAccountViewModel
import rs.posta.app.features.posta.my_packages.package_details.presentation.PackageDetailsViewModel
import rs.posta.app.features.posta.my_packages.presentation.AboutUsViewModel
import rs.posta.app.features.posta.my_packages.presentation.ContactUsViewModel
import rs.posta.app.features.posta.my_packages.presentation.MyPackagesViewModel
import rs.posta.app.features.posta.post_offices_map.presentation.PostOfficesMapViewModel
import rs.posta.app.features.posta.track_packages.presentation.TrackPackagesViewModel
import tracking.TrackPackageUseCase
import usecases.AboutUsUseCase
import usecases.GetPozivniceUseCase
import usecases.SendContactMessageUseCase

/**
 * Makes the postal screens' view models with their use cases, on the application context and the
 * postal service's SOAP Transakcija.
 */
class PostaViewModelFactory(context: Context) : ViewModelProvider.Factory {
    /**
     * The application context is kept, so view models that outlive a screen hold no activity.
     */
    private val context = context.applicationContext

    /**
     * The cast is unchecked because when yields a ViewModel; each branch builds exactly the class
     * it matched, so the cast to T holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new instance per create call; two view models from one factory do not share it.
        val transakcija = Transakcija(context)
        val account = MyAccountDataUseCase(context)
        // Class objects are compared by equality, so only the exact classes listed match, not
        // subclasses.
        return when (modelClass) {
            MyComposeViewModel::class.java -> MyComposeViewModel(account, GetCurrentLocalizationUseCase(context))
            MyAccountViewModel::class.java -> MyAccountViewModel(MyAccountUseCases(transakcija, account))
            MyPackagesViewModel::class.java ->
                MyPackagesViewModel(GetPozivniceUseCase(transakcija, account), context, GetCurrentLocalizationUseCase(context))
            // PackageDetailsViewModel needs no dependencies.
            PackageDetailsViewModel::class.java -> PackageDetailsViewModel()
            AboutUsViewModel::class.java -> AboutUsViewModel(AboutUsUseCase(transakcija), context)
            ContactUsViewModel::class.java ->
                ContactUsViewModel(SendContactMessageUseCase(transakcija), account, KlijentBuilder(context), context)
            PostOfficesMapViewModel::class.java ->
                PostOfficesMapViewModel(GetPostLocationsUseCase(transakcija), GetPostDetailsUseCase(transakcija))
            // The tracking use case is the only one here that takes the context besides
            // Transakcija.
            TrackPackagesViewModel::class.java -> TrackPackagesViewModel(TrackPackageUseCase(transakcija, context), context)
            else -> throw IllegalArgumentException("Not a postal view model: ${modelClass.name}")
        } as T
    }
}
