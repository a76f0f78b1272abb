package app.editor

import androidx.compose.runtime.Composer

/** Restarts [LoadingHud.showLoading] with the arguments it was composed with; both kinds do the same. */
internal class FlagRecomposeWrapper(
    private val text: String,
    private val changed: Int,
    private val kind: Int,
    private val loading: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = LoadingHud.showLoading(text, loading, composer, changed or 1)
}
