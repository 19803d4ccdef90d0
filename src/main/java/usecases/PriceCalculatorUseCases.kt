package usecases

/** The price calculator's use cases; the screens that hold one call none of them yet. */
class PriceCalculatorUseCases
