/*
 * Renders a list of grid entries into a LazyGridScope, drawing each GridTitle as small red text
 * and each GridImageItem as a RegistrationImageGridItem. Every image cell receives the same four
 * MutableState flags, context and view model, so those states are shared across all image cells
 * rather than held per item.
 */
package app.basicinfo

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Implementing (LazyGridScope) -> Unit lets an instance be passed wherever a grid content lambda
 * is accepted.
 */
internal class RegistrationGridBuilder(
    private val items: List<GridItem>,
    private val expandedState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val handler: BasicInfoViewModel
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // contentType uses each item's runtime class, so the grid reuses compositions only between
        // items of the same kind; with a null key, positions serve as identities.
        scope.items(
            count = items.size,
            key = null,
            span = null,
            contentType = { index -> items[index]::class }
        ) { index ->
            when (val item = items[index]) {
                is GridTitle -> {
                    Text(
                        text = item.title,
                        fontSize = 12.sp,
                        color = Color.Red
                    )
                }
                is GridImageItem -> {
                    RegistrationImageGridItem(
                        imageField = item.imageField,
                        imageState = item.imageState,
                        label = item.label,
                        expandedState = expandedState,
                        selectedState = selectedState,
                        errorState = errorState,
                        loadingState = loadingState,
                        context = context,
                        handler = handler
                    )
                }
            }
        }
    }
}
