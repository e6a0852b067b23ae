/*
 * An event type with no fields; only its class carries meaning to a receiver.
 */
package unnamed

class StartDoubleEvent
