package listener

/**
 * The transactions list's period filter: the period row tells its screen which period was chosen
 * (the text of last_7_days, last_30_days or all).
 */
interface ContactPermissionListener {
    fun onPeriodChanged(period: String)
}
