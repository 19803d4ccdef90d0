package usecase

/** The home screen's name for the same use case. */
typealias GetCurrentLocalizationUseCase = domain.GetCurrentLocalizationUseCase
