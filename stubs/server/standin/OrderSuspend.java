// Stand-in of the API server: suspending an order (vehicle/order/suspendOrder), for the basic info form.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.StandInServer.ApiError;

final class OrderSuspend {
    private OrderSuspend() {}

    static void register(StandInServer s) {
        State st = s.state();
        s.post("vehicle/order/suspendOrder", r -> {
            s.currentUser(r);
            String id = r.str("orderId"), reason = r.str("suspendReason");
            if (reason.isEmpty()) throw new ApiError(400, "挂起原因不能为空");
            synchronized (st) {
                for (JsonElement e : st.orders()) {
                    JsonObject o = e.getAsJsonObject();
                    if (String.valueOf(o.get("id").getAsLong()).equals(id)) {
                        o.addProperty("workStatus", suspendedCode(st));
                        o.addProperty("suspendReason", reason);
                        return true;
                    }
                }
            }
            throw new ApiError(1004000001, "工单不存在");
        });
    }

    /** The work status named 已挂起 in the status dictionary. */
    static int suspendedCode(State st) {
        for (JsonElement e : st.statusDict().getAsJsonArray("workStatusList")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("name").getAsString().equals("已挂起")) return w.get("code").getAsInt();
        }
        throw new ApiError(500, "状态字典缺少已挂起");
    }
}
