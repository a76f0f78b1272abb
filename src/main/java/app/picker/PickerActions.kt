package app.picker

import app.editor.DateFieldResetAction
import app.editor.EditorStateReset

// The registration card's date rows (DateFieldResetAction kinds 1 and 2) and region rows
// (EditorStateReset kinds 4 and 5) under the names app.order.ScreenLambda uses.

typealias DatePickerAction = DateFieldResetAction

typealias FieldPickerAction = EditorStateReset
