package rs.fenlevik.pttandroidapp;

// Interface je vezan za ContactActivity i zatvaranje te aktivnosti.
interface FinishActivityListener {
    /**
     * This is called when the user presses OK on the dialog that reports the send result.
     */
    void onEvent();
}
