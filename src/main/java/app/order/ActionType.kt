package app.order

/**
 * The order action a dialog of the work-order list is open for; None while no dialog shows.
 * Suspend, ReceiveCar and Resume are the same actions as HangUp, PickUp and Restore.
 */
enum class ActionType {
    None, Cancel, HangUp, Accept, Depart, Arrive, PickUp, Restore, Reason, Close;

    companion object {
        val Suspend = HangUp
        val ReceiveCar = PickUp
        val Resume = Restore
        /** 改派: the reason dialog of a reassignment. */
        val Reassign = Reason
    }
}

typealias OrderAction = ActionType
