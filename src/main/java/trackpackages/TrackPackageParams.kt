package trackpackages

/** What to track: the kind (VrstaUsluge 1–4) and the number. */
data class TrackPackageParams(val typeId: Int, val searchQuery: String)
