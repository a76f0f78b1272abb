/*
 * Chosen filter values, Serializable, so every field type must stay serializable.
 */
package com.normedor.jcs.model

import java.io.Serializable

data class OrderFilterSelection(
    val storeId: Long?,
    val inspectorId: Long?,
    val finishTimeStart: String?,
    val finishTimeEnd: String?
) : Serializable
