/*
 * Packs one of several no-argument callbacks into a single function object. The constructors store
 * a kind code and two untyped slots, and invoke casts the slots back according to that kind. Kinds
 * 0 to 2 pass a stored value to a stored callback or state. Any other kind appends a photo URL to
 * a view model's form.
 */
package app.order

import androidx.compose.runtime.MutableState
import app.basicinfo.BasicInfoViewModel
import app.basicinfo.CarBasicInfoForm
import com.normedor.jcs.model.AreaNode
import com.normedor.jcs.model.StoreAuditor

class ActionLambda : () -> Unit {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(
        kind: Int,
        first: Any?,
        second: Any?
    ) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Always builds kind 1, so invoke calls second with first. The parameters come in the reverse
     * of slot order.
     */
    constructor(
        second: (Int?) -> Unit,
        first: Int?
    ) {
        this.kind = 1
        this.second = second
        this.first = first
    }

    override fun invoke() {
        when (this.kind) {
            0 -> {
                val auditorId = (this.first as StoreAuditor).auditorId
                // A null auditor id skips the callback entirely instead of passing some default
                // value.
                if (auditorId != null) {
                    ((this.second as (Long) -> Unit).invoke(
                        auditorId.toLong()
                    ))
                }
            }

            1 -> {
                (this.second as (Int?) -> Unit).invoke(this.first as Int?)
            }

            2 -> {
                (this.second as MutableState<AreaNode?>).value = this.first as AreaNode?
            }

            else -> {
                val basicInfoViewModel: BasicInfoViewModel = this.first as BasicInfoViewModel
                val string: String = this.second as String
                val copy: CarBasicInfoForm = basicInfoViewModel.currentForm()
                val mutableList = basicInfoViewModel.currentForm().otherPhotoUrl

                // Kotlin's plus returns a new list, so the form is replaced through copy and
                // updateForm and then flagged as modified.
                val mutableList2 = mutableList + string

                basicInfoViewModel.updateForm(copy.copy(otherPhotoUrl = mutableList2))
                basicInfoViewModel.modified = true
            }
        }
    }
}
