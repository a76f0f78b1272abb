/*
 * Holds a language code and label, and equality compares both.
 */
package app.editor

data class ReportLanguage(val code: String, val label: String)
