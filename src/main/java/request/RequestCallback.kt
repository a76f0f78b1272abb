package request

import android.widget.Toast
import com.normedor.jcs.NormedorApp

/** A request's result handler; [kind] 8 shows the result message as a toast. */
class RequestCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            8 -> Toast.makeText(NormedorApp.instance, result as String, Toast.LENGTH_SHORT).show()
        }
    }
}
