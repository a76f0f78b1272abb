package app.webview

/** What the page's file chooser accepts. */
enum class ChooserMode { Image, Video, ImageAndVideo, Other }
