// Stand-in of the API server: the work-order endpoints vehicle/order/* (lists, filters, counts and the order actions).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.StandInServer.ApiError;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Orders {
    private Orders() {}

    static final String MANAGER = "detection_manager";

    static void register(StandInServer s) {
        State st = s.state();
        // Extra orders of this area's own seed key join the order list, so the lists have more than one page.
        JsonArray more = st.data.getAsJsonArray("moreOrders");
        if (more != null) st.orders().addAll(more);

        s.post("vehicle/order/page", r -> {
            if (!isManager(s.currentUser(r))) throw new ApiError(403, "没有该操作权限");
            return page(st, r, null);
        });
        s.post("vehicle/order/workPage", r -> page(st, r, s.currentUser(r)));
        s.post("vehicle/order/cityList", r -> { s.currentUser(r); return st.cities(); });
        s.post("vehicle/order/filterOptions", r -> {
            s.currentUser(r);
            JsonArray stores = new JsonArray(), inspectors = new JsonArray();
            for (JsonElement e : st.stores()) {
                JsonObject o = new JsonObject();
                o.add("storeId", e.getAsJsonObject().get("id"));
                o.add("storeName", e.getAsJsonObject().get("storeName"));
                stores.add(o);
            }
            Map<Long, String> seen = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : st.storeInspectors().entrySet())
                for (JsonElement a : e.getValue().getAsJsonArray())
                    seen.putIfAbsent(a.getAsJsonObject().get("auditorId").getAsLong(), a.getAsJsonObject().get("auditorName").getAsString());
            seen.forEach((id, name) -> {
                JsonObject o = new JsonObject();
                o.addProperty("inspectorId", id);
                o.addProperty("inspectorName", name);
                inspectors.add(o);
            });
            JsonObject o = new JsonObject();
            o.add("storeList", stores);
            o.add("inspectorList", inspectors);
            return o;
        });
        s.post("vehicle/order/storeAuditorList", r -> {
            s.currentUser(r);
            JsonElement list = st.storeInspectors().get(r.query.getOrDefault("storeId", ""));
            return list == null ? new JsonArray() : list;
        });

        // Manager actions on pending orders.
        s.post("vehicle/order/assign", r -> {
            JsonObject o = order(st, r, Set.of(10));
            requireManager(s, r);
            if (o.get("assignStatus").getAsInt() != 0) throw new ApiError(1003, "工单已派单");
            setInspector(st, o, r.body.get("inspectorId").getAsLong());
            return true;
        });
        s.post("vehicle/order/reassign", r -> {
            JsonObject o = order(st, r, Set.of(10));
            requireManager(s, r);
            if (o.get("assignStatus").getAsInt() != 10) throw new ApiError(1003, "工单尚未派单");
            reason(r, "reason");
            setInspector(st, o, r.body.get("inspectorId").getAsLong());
            return true;
        });
        s.post("vehicle/order/selfAccept", r -> {
            JsonObject o = order(st, r, Set.of(10));
            JsonObject u = requireManager(s, r);
            accept(o, u);
            o.addProperty("selfAcceptFlag", 1);
            return true;
        });
        s.post("vehicle/order/acceptWorkOrder", r -> {
            JsonObject o = order(st, r, Set.of(10));
            JsonObject u = s.currentUser(r);
            if (!isManager(u) && !visibleTo(st, o, u.get("id").getAsLong())) throw new ApiError(403, "没有该操作权限");
            accept(o, u);
            return true;
        });
        s.post("vehicle/order/cancelWorkOrder", r -> {
            JsonObject o = order(st, r, Set.of(20, 30, 35, 40, 55));
            requireManager(s, r);
            String start = str(o, "startTime");
            if (!start.isEmpty() && Duration.between(LocalDateTime.parse(start, StandInServer.TIME), LocalDateTime.now()).toMinutes() >= 20)
                throw new ApiError(1004, "接单已超过20分钟，不能取消");
            o.addProperty("cancelReason", reason(r, "cancelReason"));
            o.addProperty("workStatus", 100);
            o.addProperty("orderStatus", 40);
            o.addProperty("finishTime", LocalDateTime.now().format(StandInServer.TIME));
            return true;
        });

        // The inspector's steps, each from one state to the next.
        step(s, "vehicle/order/depart", Set.of(20), 30);
        step(s, "vehicle/order/arrive", Set.of(30), 35);
        step(s, "vehicle/order/receiveCar", Set.of(35), 40);
        step(s, "vehicle/order/startDetection", Set.of(40), 50);
        s.post("vehicle/order/suspendOrder", r -> {
            JsonObject o = actOn(s, r, Set.of(20, 30, 35, 40, 50));
            o.addProperty("suspendReason", reason(r, "suspendReason"));
            o.add("suspendedFrom", o.get("workStatus"));
            o.addProperty("workStatus", 55);
            return true;
        });
        s.post("vehicle/order/resumeOrder", r -> {
            JsonObject o = actOn(s, r, Set.of(55));
            JsonElement from = o.remove("suspendedFrom");
            o.addProperty("workStatus", from == null || from.isJsonNull() ? 20 : from.getAsInt());
            return true;
        });
        s.post("vehicle/order/closeOrder", r -> {
            JsonObject o = actOn(s, r, Set.of(50));
            o.addProperty("closeReason", reason(r, "closeReason"));
            o.addProperty("workStatus", 90);
            o.addProperty("finishTime", LocalDateTime.now().format(StandInServer.TIME));
            return true;
        });
        s.post("detection/order/chat/conversation/open", r -> {
            JsonObject u = s.currentUser(r), o = order(st, r, Set.of(60, 70));
            if (!isManager(u) && o.get("inspectorId").getAsLong() != u.get("id").getAsLong()) throw new ApiError(403, "没有该操作权限");
            JsonObject c = new JsonObject();
            c.add("id", o.get("id"));
            c.add("orderId", o.get("id"));
            c.add("orderNo", o.get("orderNo"));
            c.add("conversationType", r.body.get("conversationType"));
            c.addProperty("conversationStatus", 1);
            c.add("reviewerName", o.get("reviewerName"));
            c.add("orderStatus", o.get("orderStatus"));
            c.add("workStatus", o.get("workStatus"));
            c.addProperty("unreadCount", 0);
            return c;
        });
    }

    /** One page of the orders the user may see (all for user null), filtered, with the counts per work status. */
    private static JsonObject page(State st, StandInServer.Req r, JsonObject user) {
        String city = r.str("serviceCity"), kw = r.str("keyword"), from = r.str("finishTimeStart"), to = r.str("finishTimeEnd");
        String store = r.str("storeId"), inspector = r.str("inspectorId"), status = r.str("workStatus"), orderStatus = r.str("orderStatus");
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement e : st.orders()) {
            JsonObject o = e.getAsJsonObject();
            if (user != null && !visibleTo(st, o, user.get("id").getAsLong())) continue;
            if (!city.isEmpty() && !city.equals(str(o, "serviceCity"))) continue;
            if (!store.isEmpty() && !store.equals(str(o, "storeId"))) continue;
            if (!inspector.isEmpty() && !inspector.equals(str(o, "inspectorId"))) continue;
            if (!orderStatus.isEmpty() && !orderStatus.equals(str(o, "orderStatus"))) continue;
            String finish = str(o, "finishTime");
            if ((!from.isEmpty() || !to.isEmpty()) && finish.isEmpty()) continue;
            if (!from.isEmpty() && finish.compareTo(from) < 0 || !to.isEmpty() && finish.compareTo(to) > 0) continue;
            if (!kw.isEmpty() && !(str(o, "orderNo") + "\n" + str(o, "vehicleCode") + "\n" + str(o, "contactName") + "\n"
                    + str(o, "contactPhone") + "\n" + str(o, "brandModel")).contains(kw)) continue;
            matched.add(o);
        }
        // Counts per work status over every filter but the status itself.
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject o : matched) counts.merge(o.get("workStatus").getAsInt(), 1, Integer::sum);
        JsonArray countList = new JsonArray();
        for (JsonElement e : st.statusDict().getAsJsonArray("workStatusList")) {
            JsonObject d = e.getAsJsonObject(), c = new JsonObject();
            int code = d.get("code").getAsInt();
            c.addProperty("workStatus", code);
            c.add("workStatusName", d.get("name"));
            c.addProperty("count", code == 0 ? matched.size() : counts.getOrDefault(code, 0));
            countList.add(c);
        }
        if (!status.isEmpty()) matched.removeIf(o -> !status.equals(str(o, "workStatus")));
        matched.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).thenComparing(o -> o.get("id").getAsLong()).reversed());
        int num = Math.max(1, r.body.has("pageNum") ? r.body.get("pageNum").getAsInt() : 1);
        int size = Math.max(1, r.body.has("pageSize") ? r.body.get("pageSize").getAsInt() : 10);
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(matched.size(), num * size); i++) list.add(matched.get(i));
        JsonObject pr = new JsonObject();
        pr.add("list", list);
        pr.addProperty("total", matched.size());
        pr.addProperty("pages", (matched.size() + size - 1) / size);
        pr.addProperty("pageNum", num);
        pr.addProperty("pageSize", size);
        JsonObject out = new JsonObject();
        out.add("pageResult", pr);
        out.add("workStatusCountList", countList);
        return out;
    }

    /** An inspector sees the orders given to him and the unassigned pending ones of his stores. */
    private static boolean visibleTo(State st, JsonObject o, long userId) {
        if (str(o, "inspectorId").equals(String.valueOf(userId))) return true;
        if (o.get("assignStatus").getAsInt() != 0 || o.get("workStatus").getAsInt() != 10) return false;
        JsonElement list = st.storeInspectors().get(str(o, "storeId"));
        if (list != null) for (JsonElement a : list.getAsJsonArray())
            if (a.getAsJsonObject().get("auditorId").getAsLong() == userId) return true;
        return false;
    }

    private static void step(StandInServer s, String path, Set<Integer> from, int to) {
        s.post(path, r -> {
            actOn(s, r, from).addProperty("workStatus", to);
            return true;
        });
    }

    /** The order of the request, in one of the given states, that the signed-in user works on (or any, for a manager). */
    private static JsonObject actOn(StandInServer s, StandInServer.Req r, Set<Integer> states) {
        JsonObject o = order(s.state(), r, states), u = s.currentUser(r);
        if (!isManager(u) && !str(o, "inspectorId").equals(u.get("id").getAsString())) throw new ApiError(403, "没有该操作权限");
        return o;
    }

    private static JsonObject order(State st, StandInServer.Req r, Set<Integer> states) {
        if (!r.body.has("orderId")) throw new ApiError(400, "工单ID不能为空");
        long id = r.body.get("orderId").getAsLong();
        for (JsonElement e : st.orders()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsLong() != id) continue;
            if (!states.contains(o.get("workStatus").getAsInt())) throw new ApiError(1002, "工单状态已变更，请刷新后重试");
            return o;
        }
        throw new ApiError(1001, "工单不存在");
    }

    private static void accept(JsonObject o, JsonObject u) {
        o.addProperty("assignStatus", 10);
        o.add("inspectorId", u.get("id"));
        o.add("inspectorName", u.get("nickname"));
        o.addProperty("workStatus", 20);
        o.addProperty("orderStatus", 20);
        o.addProperty("startTime", LocalDateTime.now().format(StandInServer.TIME));
    }

    private static void setInspector(State st, JsonObject o, long inspectorId) {
        JsonElement list = st.storeInspectors().get(str(o, "storeId"));
        if (list != null) for (JsonElement a : list.getAsJsonArray()) {
            JsonObject au = a.getAsJsonObject();
            if (au.get("auditorId").getAsLong() != inspectorId) continue;
            o.addProperty("assignStatus", 10);
            o.addProperty("inspectorId", inspectorId);
            o.add("inspectorName", au.get("auditorName"));
            return;
        }
        throw new ApiError(1005, "检测师不属于该门店");
    }

    private static String reason(StandInServer.Req r, String key) {
        String v = r.str(key);
        if (v.isEmpty()) throw new ApiError(400, "原因不能为空");
        return v;
    }

    private static JsonObject requireManager(StandInServer s, StandInServer.Req r) {
        JsonObject u = s.currentUser(r);
        if (!isManager(u)) throw new ApiError(403, "没有该操作权限");
        return u;
    }

    static boolean isManager(JsonObject u) {
        for (JsonElement e : u.getAsJsonArray("roles"))
            if (MANAGER.equals(e.getAsJsonObject().get("code").getAsString())) return true;
        return false;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
