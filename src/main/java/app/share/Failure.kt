/*
 * A failed share outcome carrying the message to show the user.
 */
package app.share

data class Failure(val message: String) : ShareResult
