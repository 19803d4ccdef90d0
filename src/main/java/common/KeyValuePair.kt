package common

/**
 * One argument of a navigation bundle.
 */
typealias KeyValuePair = Pair<String, Any?>
