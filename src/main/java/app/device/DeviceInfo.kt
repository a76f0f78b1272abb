/*
 * Immutable pair of manufacturer and model, with data-class equality, hashing and copy.
 */
package app.device

data class DeviceInfo(
    val manufacturer: String,
    val model: String
)
