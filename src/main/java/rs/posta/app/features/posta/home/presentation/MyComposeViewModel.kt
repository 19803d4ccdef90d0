/*
 * Keeps the home screen's form state in a MutableStateFlow, exposed read-only as formState, and
 * each update swaps in a copy with changed fields. At creation it sets the language from the
 * current locale, then launches the account data use case in viewModelScope and discards its
 * result. updateDescription sets the message text and the checkbox flag together.
 */
package rs.posta.app.features.posta.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import screens.FormState
import domain.GetCurrentLocalizationUseCase
import domain.MyAccountDataUseCase

internal class MyComposeViewModel
constructor(
    private val userAccountDataUseCase: MyAccountDataUseCase,
    private val currentLocalizationUseCase: GetCurrentLocalizationUseCase,
) : ViewModel() {
    private val mutableFormState = MutableStateFlow(FormState("", false, false, false, "", "lat"))
    val formState = mutableFormState.asStateFlow()

    // Must stay below both state fields, since updateLanguage reads them.
    init {
            updateLanguage()
        viewModelScope.launch {
            userAccountDataUseCase.invoke()
        }
    }

    fun updateLanguage(): String {
        // Serbian locale uses the Latin script, every other locale falls back to English
        val language =  if (currentLocalizationUseCase.invoke() != "sr_RS") "eng" else "lat"
        mutableFormState.value = formState.value.copy(language = language)
return language
    }
    fun updateDescription(description: String, checkbox:Boolean) {
        mutableFormState.value =
            formState.value.copy(
                originalDescription = description,
                checkbox = checkbox
            )
    }


}
