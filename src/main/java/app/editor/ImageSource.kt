package app.editor

/** What the photo picker offers; the pickers map it by ordinal (image, video, both). */
enum class ImageSource { Image, Video, ImageAndVideo }
