package app.editor

/** The image editor's tools, in toolbar order. */
enum class EditTool { Crop, Blur, Text, Pen, Arrow, Rect, Plate }
