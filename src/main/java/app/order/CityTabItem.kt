/*
 * Renders one city entry in a tab row built by a lazy list. It shows the name at the given index
 * and reports that index on click. When the index matches the selection, the name is larger and
 * heavier and has a short bar beneath it.
 */
package app.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The city list and selection are fixed at construction, so a new selection needs a new instance.
 */
private class CityTabItem(
    private val cities: List<String>,
    private val selectedIndex: Int,
    private val onCitySelected: (Int) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Selection is by position, and an index outside cities makes the name lookup throw.
        val selected = index == selectedIndex
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = cities[index],
                modifier = Modifier.clickable { onCitySelected(index) },
                color = Color(0xFF1E2128),
                fontSize = if (selected) 16.sp else 15.sp,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            )
            // Underline indicator under the selected city
            if (selected) {
                // Unselected items omit both the 6dp gap and the 3dp bar, so they are 9dp shorter.
                Spacer(Modifier.height(6.dp))
                Box(Modifier.width(22.dp).height(3.dp).background(Color.Black))
            }
        }
    }
}
