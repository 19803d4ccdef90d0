/*
 * An empty class with no fields; instances differ only by type.
 */
package rs.posta.app.core.events

class ScrollBottomReachedEvent
