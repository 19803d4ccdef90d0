package usecase

/** The home screen's name for the saved account data. */
typealias GetUserAccountDataUseCase = domain.MyAccountDataUseCase
