// Stand-in of the API server: an order's standard photo slots (vehicle/jsx/*), uploads into them, the uploaded files
// and the seeded photos (stubs/data).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.StandInServer.ApiError;

import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Photos {
    private Photos() {}

    static void register(StandInServer s) {
        // "orderId/photoId" -> bytes of the last upload into that slot
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        JsonObject data = s.state().data.getAsJsonObject("standardPhotos");
        JsonObject saved = data.getAsJsonObject("orders");
        // Seeded photos name files of stubs/data ("files/<name>"): served here, at absolute addresses.
        for (String order : saved.keySet())
            for (JsonElement e : saved.getAsJsonArray(order)) {
                JsonElement url = e.getAsJsonObject().get("photoUrl");
                if (url.isJsonNull() || !url.getAsString().startsWith("files/")) continue;
                s.file(url.getAsString(), "image/png", java.nio.file.Path.of("stubs/data", url.getAsString().substring(6)));
                e.getAsJsonObject().addProperty("photoUrl", s.baseUrl() + url.getAsString());
            }
        s.post("vehicle/jsx/getDetectionPhoto", r -> {
            order(s.state(), r);
            return data.getAsJsonArray("template");
        });
        s.post("vehicle/jsx/getStandardPhotoDetail", r -> {
            JsonArray slots = saved.getAsJsonArray(order(s.state(), r));
            return slots == null ? new JsonArray() : slots;
        });
        s.post("vehicle/jsx/uploadAndSaveStandardPhoto", r -> {
            String orderId = order(s.state(), r), photoId = r.query.getOrDefault("photoId", "");
            String ct = r.header("Content-Type");
            byte[] file = (byte[]) BasicInfo.filePart(ct == null ? "" : ct, r.raw)[1];
            if (!saved.has(orderId)) {
                // The first upload of an order lays out its slots from the template.
                JsonArray slots = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("template")) {
                    JsonObject slot = new JsonObject();
                    slot.add("photoId", t.getAsJsonObject().get("positionPhotoId"));
                    slot.add("photoName", t.getAsJsonObject().get("positionPhotoName"));
                    slot.add("photoUrl", null);
                    slots.add(slot);
                }
                saved.add(orderId, slots);
            }
            for (JsonElement e : saved.getAsJsonArray(orderId)) {
                JsonObject slot = e.getAsJsonObject();
                if (!slot.get("photoId").getAsString().equals(photoId)) continue;
                files.put(orderId + "/" + photoId, file);
                String url = s.baseUrl() + "vehicle/jsx/photo/" + orderId + "/" + photoId + "?t=" + System.nanoTime();
                slot.addProperty("photoUrl", url);
                return url;
            }
            throw new ApiError(1005000002, "拍照位置不存在");
        });
        s.raw("vehicle/jsx/photo/", ex -> {
            String key = ex.getRequestURI().getPath().substring((StandInServer.PREFIX + "vehicle/jsx/photo/").length());
            byte[] body = files.get(key);
            if (body != null) ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) { if (body != null) os.write(body); }
        });
    }

    /** The orderId of the query, as the id of an existing order, or ApiError. */
    private static String order(State st, StandInServer.Req r) {
        String id = r.query.getOrDefault("orderId", "");
        for (JsonElement e : st.orders())
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return id;
        throw new ApiError(1005000001, "工单不存在");
    }
}
