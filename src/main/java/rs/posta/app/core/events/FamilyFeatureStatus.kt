/*
 * Holds a single read-only isActive flag; has no methods.
 */
package rs.posta.app.core.events

class FamilyFeatureStatus(
    val isActive: Boolean,
)
