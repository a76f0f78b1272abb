package app.camera

/**
 * Describes a digit-count parse error: [tag] 4 reports the minimum number of digits,
 * any other tag the maximum. [n] is also written as an out value by [Exporter.getProgress].
 */
class DigitCountMessage : parsing.ParseErrorMessage {
  @JvmField val tag: Int
  @JvmField var n: Int = 0

  /**
   * Tag 0 with n at 0, for use as an out value.
   */
  constructor() {
    tag = 0
  }

  constructor(n: Int, tag: Int) {
    this.tag = tag
    this.n = n
  }

  /**
   * This form always uses tag 1, giving the "at most" message.
   */
  constructor(n: Int, completionBehavior: common.CompletionBehavior) {
    tag = 1
    this.n = n
  }

  override fun describe(): String {
    return when (tag) {
      4 -> "expected at least $n digits"
      else -> "expected at most $n digits"
    }
  }
}
