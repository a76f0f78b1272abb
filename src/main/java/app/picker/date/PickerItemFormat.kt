/*
 * Holds an item text formatter and an optional description formatter.
 */
package app.picker.date

data class PickerItemFormat(
    val itemText: (Any?) -> Any?,
    val itemContentDescription: ((Any?) -> Any?)?,
)
