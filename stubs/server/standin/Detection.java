// Stand-in of the API server: detection positions, majors, items, defects, item status, trace photos and the must-see notes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import standin.StandInServer.ApiError;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Detection {
    private Detection() {}

    static void register(StandInServer s) {
        State st = s.state();
        s.post("vehicle/detection/getDetectionPosition", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("detectionPositions"))
                if (e.getAsJsonObject().get("isEnable").getAsInt() == 1) out.add(e.getAsJsonObject());
            out.sort(Comparator.comparingInt(p -> p.get("sort").getAsInt()));
            return out;
        });
        s.post("vehicle/detection/getReportMajor", r -> {
            order(st, r.body.get("orderId"));
            return st.data.getAsJsonArray("reportMajors");
        });
        s.post("vehicle/detection/getItemOrderMajor", r -> {
            order(st, r.body.get("orderId"));
            JsonArray out = new JsonArray();
            JsonArray ids = item(st, r.body.get("itemId")).getAsJsonArray("majorIds");
            for (JsonElement m : st.data.getAsJsonArray("reportMajors"))
                if (ids.contains(m.getAsJsonObject().get("majorId"))) out.add(m);
            return out;
        });
        s.post("vehicle/detection/getPositionMajorDetection", r -> {
            JsonObject results = order(st, r.body.get("orderId"));
            String position = r.str("positionName");
            JsonElement major = r.body.get("majorId");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("detectionItems")) {
                JsonObject it = e.getAsJsonObject();
                if (!it.get("positionName").getAsString().equals(position)) continue;
                if (major != null && !major.isJsonNull() && !it.getAsJsonArray("majorIds").contains(major)) continue;
                JsonObject res = result(results, it.get("itemId").getAsString()), o = new JsonObject();
                for (String k : new String[]{"itemId", "itemName", "positionName", "traceRequired"}) o.add(k, it.get(k));
                for (String k : new String[]{"itemResult", "itemStatus", "defectName"}) o.add(k, res.get(k));
                out.add(o);
            }
            return out;
        });
        s.post("vehicle/detection/markItemsNotEquipped", r -> {
            JsonObject results = order(st, new JsonPrimitive(r.query.getOrDefault("orderId", "")));
            for (JsonElement e : st.data.getAsJsonArray("detectionItems")) {
                JsonObject it = e.getAsJsonObject();
                if (!it.has("optional")) continue;
                JsonObject res = result(results, it.get("itemId").getAsString());
                res.addProperty("defectName", "未配备");
                res.addProperty("itemStatus", 1);
            }
            return true;
        });
        s.get("detection/must-see", r -> st.data.getAsJsonObject("mustSee"));
        s.post("vehicle/detection/getItemDefectMsg", r -> {
            JsonObject res = result(order(st, r.body.get("orderId")), item(st, r.body.get("itemId")).get("itemId").getAsString());
            long major = r.body.get("majorItemId").getAsLong();
            JsonArray groups = new JsonArray();
            JsonArray seeded = st.data.getAsJsonObject("defectGroups").getAsJsonArray(String.valueOf(major));
            for (JsonElement g : seeded == null ? new JsonArray() : seeded) {
                JsonObject group = g.getAsJsonObject().deepCopy();
                for (JsonElement d : group.getAsJsonArray("list")) {
                    boolean chosen = false;
                    for (JsonElement c : res.getAsJsonArray("defectList"))
                        chosen |= c.getAsJsonObject().get("majorItemId").getAsLong() == major
                                && c.getAsJsonObject().get("defectId").equals(d.getAsJsonObject().get("id"));
                    d.getAsJsonObject().addProperty("isSelected", chosen);
                }
                JsonArray list = new JsonArray();
                for (JsonElement ev : res.getAsJsonArray("evidenceList")) {
                    JsonObject v = ev.getAsJsonObject();
                    if (v.get("majorItemId").getAsLong() != major || !v.get("defectFlag").getAsString().equals(group.get("defectFlag").getAsString())) continue;
                    JsonObject evidence = new JsonObject();
                    evidence.addProperty("evidenceId", list.size() + 1);
                    for (String k : new String[]{"photoUrl", "remark", "displayOrder"}) evidence.add(k, v.get(k));
                    list.add(evidence);
                }
                group.add("evidenceList", list);
                groups.add(group);
            }
            JsonObject o = new JsonObject();
            o.add("remark", res.get("remark"));
            o.add("defectGroupVOS", groups);
            return o;
        });
        s.post("vehicle/detection/saveDefect", r -> {
            JsonObject res = result(order(st, r.body.get("orderId")), item(st, r.body.get("itemId")).get("itemId").getAsString());
            JsonArray defects = r.body.getAsJsonArray("defectList"), evidence = r.body.getAsJsonArray("evidenceList");
            if (defects == null || evidence == null) throw new ApiError(400, "缺陷列表不能为空");
            List<String> names = new ArrayList<>();
            for (JsonElement d : defects)
                for (JsonElement g : st.data.getAsJsonObject("defectGroups").entrySet().stream()
                        .flatMap(e -> e.getValue().getAsJsonArray().asList().stream()).toList())
                    for (JsonElement x : g.getAsJsonObject().getAsJsonArray("list"))
                        if (x.getAsJsonObject().get("id").equals(d.getAsJsonObject().get("defectId")))
                            names.add(x.getAsJsonObject().get("defectName").getAsString());
            res.add("defectList", defects);
            res.add("evidenceList", evidence);
            res.add("remark", r.body.get("remark"));
            res.addProperty("defectName", String.join("、", names));
            res.addProperty("itemResult", names.isEmpty() ? 1 : 2);
            return true;
        });
        s.post("vehicle/detection/updateItemStatus", r -> {
            JsonObject res = result(order(st, r.body.get("orderId")), item(st, r.body.get("itemId")).get("itemId").getAsString());
            res.addProperty("itemStatus", r.body.get("itemStatus").getAsInt());
            return true;
        });
        s.post("vehicle/detection/getTracePhotos", r -> {
            JsonObject res = result(order(st, r.body.get("orderId")), item(st, r.body.get("itemId")).get("itemId").getAsString());
            JsonObject o = new JsonObject();
            o.add("photoList", res.get("photoList"));
            return o;
        });
        s.post("vehicle/detection/recordTracePhotos", r -> {
            JsonObject res = result(order(st, r.body.get("orderId")), item(st, r.body.get("itemId")).get("itemId").getAsString());
            JsonArray photos = r.body.getAsJsonArray("photoList");
            if (photos == null) throw new ApiError(400, "照片列表不能为空");
            res.add("photoList", photos);
            return true;
        });
    }

    /** The detection results of an order (item id -> result), made on first use; ApiError for an unknown order. */
    private static JsonObject order(State st, JsonElement id) {
        for (JsonElement e : st.orders()) {
            JsonObject o = e.getAsJsonObject();
            if (id != null && !id.isJsonNull() && o.get("id").getAsString().equals(id.getAsString())) {
                if (!st.data.has("detectionResults")) st.data.add("detectionResults", new JsonObject());
                JsonObject all = st.data.getAsJsonObject("detectionResults");
                if (!all.has(id.getAsString())) all.add(id.getAsString(), new JsonObject());
                return all.getAsJsonObject(id.getAsString());
            }
        }
        throw new ApiError(1003000000, "工单不存在");
    }

    private static JsonObject item(State st, JsonElement id) {
        for (JsonElement e : st.data.getAsJsonArray("detectionItems"))
            if (id != null && !id.isJsonNull() && e.getAsJsonObject().get("itemId").getAsString().equals(id.getAsString()))
                return e.getAsJsonObject();
        throw new ApiError(1003000001, "检测项不存在");
    }

    /** The result of one item in an order: status 0 and no defects until something is saved. */
    private static JsonObject result(JsonObject results, String itemId) {
        if (!results.has(itemId)) {
            JsonObject o = new JsonObject();
            o.addProperty("itemResult", 0);
            o.addProperty("itemStatus", 0);
            o.addProperty("defectName", "");
            o.addProperty("remark", "");
            o.add("defectList", new JsonArray());
            o.add("evidenceList", new JsonArray());
            o.add("photoList", new JsonArray());
            results.add(itemId, o);
        }
        return results.getAsJsonObject(itemId);
    }
}
