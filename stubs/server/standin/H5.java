// Stand-in of the API server: the chat conversation that the H5 chat page (联系复核) opens.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.StandInServer.ApiError;

final class H5 {
    private H5() {}

    static void register(StandInServer s) {
        State st = s.state();
        // One conversation per order and type: opened once, found again on later calls.
        s.post("detection/order/chat/conversation/open", r -> {
            s.currentUser(r);
            String orderId = r.str("orderId"), type = r.str("conversationType");
            if (orderId.isEmpty() || type.isEmpty()) throw new ApiError(400, "工单和会话类型不能为空");
            synchronized (st) {
                JsonObject order = null;
                for (JsonElement e : st.orders())
                    if (e.getAsJsonObject().get("id").getAsString().equals(orderId)) order = e.getAsJsonObject();
                if (order == null) throw new ApiError(404, "工单不存在");
                if (!st.data.has("chatConversations")) st.data.add("chatConversations", new JsonArray());
                JsonArray all = st.data.getAsJsonArray("chatConversations");
                for (JsonElement e : all) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("orderId").getAsString().equals(orderId) && c.get("conversationType").getAsString().equals(type)) return c;
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", all.size() + 1);
                c.add("orderId", order.get("id"));
                c.add("orderNo", order.get("orderNo"));
                c.addProperty("conversationType", Integer.parseInt(type));
                c.addProperty("conversationStatus", 0);
                c.add("reviewerName", order.get("reviewerName"));
                c.add("orderStatus", order.get("orderStatus"));
                c.add("workStatus", order.get("workStatus"));
                c.addProperty("unreadCount", 0);
                all.add(c);
                return c;
            }
        });
    }
}
