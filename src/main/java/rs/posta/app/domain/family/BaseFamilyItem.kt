/*
 * Empty open base type for family items; it declares no members.
 */
package rs.posta.app.domain.family

open class BaseFamilyItem
