package app.share

/** Outcome of a WeChat share: [ShareSuccess] or [Failure] with the reason shown to the user. */
sealed interface ShareResult

object ShareSuccess : ShareResult
