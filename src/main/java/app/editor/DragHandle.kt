package app.editor

/** What a touch on the plate grabs. Corner i of the quad is entry i + 2, so the order is fixed. */
enum class DragHandle { None, Move, TopLeft, TopRight, BottomRight, BottomLeft }
