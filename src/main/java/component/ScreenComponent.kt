package component

/**
 * Marks an activity that hosts the program's screens.
 */
interface ScreenComponent
