// Stand-in of the API server: vehicle basic info (read, save), order detail, VIN decoder and VIN photo parser, fuel types, file upload and download.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.StandInServer.ApiError;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BasicInfo {
    private BasicInfo() {}

    static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");
    private static final String YEARS = "ABCDEFGHJKLMNPRSTVWXY123456789";

    static void register(StandInServer s) {
        State st = s.state();
        JsonObject data = st.data.getAsJsonObject("basicInfo");
        JsonObject saved = data.getAsJsonObject("details");
        // Uploaded files by id: content type, bytes, name; kept in memory only.
        Map<Long, Object[]> files = new ConcurrentHashMap<>();
        AtomicLong nextFile = new AtomicLong(1);
        s.post("vehicle/jsx/getBasicInfoDetail", r -> {
            String id = String.valueOf(order(st, r.query.get("orderId")).get("id").getAsLong());
            return saved.get(id);
        });
        s.post("vehicle/jsx/saveOrUpdateBasicInfo", r -> {
            JsonObject o = order(st, r.str("orderId"));
            String id = String.valueOf(o.get("id").getAsLong());
            if (!VIN.matcher(r.str("vin").toUpperCase()).matches()) throw new ApiError(400, "VIN码格式不正确");
            JsonObject form = r.body.deepCopy();
            form.remove("orderId");
            JsonElement old = saved.get(id);
            long formId = old != null ? old.getAsJsonObject().get("id").getAsLong() : data.get("nextId").getAsLong();
            if (old == null) data.addProperty("nextId", formId + 1);
            form.addProperty("id", formId);
            saved.add(id, form);
            return formId;
        });
        s.post("vehicle/order/detail", r -> {
            JsonObject o = order(st, r.str("orderId")), d = new JsonObject();
            d.add("vehicleCode", o.get("vehicleCode"));
            d.add("brandModel", o.get("brandModel"));
            for (String k : new String[]{"brandId", "seriesId", "modelId"}) d.add(k, o.get(k));
            d.add("customerName", o.get("contactName"));
            d.add("customerPhone", o.get("contactPhone"));
            return d;
        });
        s.post("business/external/nanxinwang/vin-decoder/decode", r -> decode(data, r.str("vin").toUpperCase()));
        s.post("business/external/nanxinwang/vehicle/vin-pic-parse-v2", r -> {
            Object[] f = files.get(fileId(r.str("url")));
            if (f == null) throw new ApiError(404, "图片不存在");
            Matcher m = VIN.matcher(new String((byte[]) f[1], StandardCharsets.ISO_8859_1));
            if (!m.find()) throw new ApiError(1004001001, "未识别到VIN码");
            return m.group();
        });
        s.get("business/common/nanxin-fuel-type/page", r -> {
            JsonArray all = data.getAsJsonArray("fuelTypes"), list = new JsonArray();
            int no = Math.max(1, Integer.parseInt(r.query.getOrDefault("pageNum", "1")));
            int size = Math.max(1, Integer.parseInt(r.query.getOrDefault("pageSize", "10")));
            for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) list.add(all.get(i));
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("total", all.size());
            return page;
        });
        s.post("infra/file/upload", r -> {
            String ct = r.header("Content-Type");
            Object[] part = filePart(ct == null ? "" : ct, r.raw);
            long id = nextFile.getAndIncrement();
            files.put(id, part);
            return s.baseUrl() + "infra/file/get/" + id + "/" + part[2];
        });
        s.raw("infra/file/get/", ex -> {
            Object[] f = files.get(fileId(ex.getRequestURI().getPath()));
            byte[] body = f == null ? new byte[0] : (byte[]) f[1];
            if (f != null) ex.getResponseHeaders().set("Content-Type", (String) f[0]);
            ex.sendResponseHeaders(f == null ? 404 : 200, f == null ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        });
    }

    private static JsonObject order(State st, String orderId) {
        for (JsonElement e : st.orders()) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(o.get("id").getAsLong()).equals(orderId)) return o;
        }
        throw new ApiError(1004000001, "工单不存在");
    }

    /** Brand from the maker code (characters 1-3), series from characters 4-8, model year from character 10. */
    static JsonObject decode(JsonObject data, String vin) {
        if (!VIN.matcher(vin).matches()) throw new ApiError(400, "VIN码格式不正确");
        JsonObject table = data.getAsJsonObject("vinDecoder");
        JsonElement brand = table.getAsJsonObject("makers").get(vin.substring(0, 3));
        if (brand == null) throw new ApiError(1004001002, "未查询到车型信息");
        JsonElement series = table.getAsJsonObject("series").get(vin.substring(0, 8));
        int year = YEARS.indexOf(vin.charAt(9));
        JsonObject d = new JsonObject();
        d.add("brandName", brand);
        d.add("seriesName", series);
        d.addProperty("modelName", brand.getAsString() + (series == null ? "" : " " + series.getAsString())
                + (year < 0 ? "" : " " + (2010 + year) + "款"));
        return d;
    }

    /** The id in an address of the form .../infra/file/get/{id}/{name}, or -1. */
    private static long fileId(String address) {
        Matcher m = Pattern.compile("infra/file/get/(\\d+)").matcher(address);
        return m.find() ? Long.parseLong(m.group(1)) : -1;
    }

    /** The part named "file" of a multipart body: content type, bytes, file name. */
    static Object[] filePart(String contentType, byte[] body) {
        int b = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/") || b < 0) throw new ApiError(400, "请上传文件");
        String text = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + contentType.substring(b + 9).replace("\"", "");
        for (String part : text.split(Pattern.quote(delim))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"file\"")) continue;
            String head = part.substring(0, end);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            String content = part.substring(end + 4, part.length() - 2);
            if (content.isEmpty()) break;
            String file = name.find() ? name.group(1).replaceAll("[^A-Za-z0-9._-]", "_") : "file";
            return new Object[]{type.find() ? type.group(1) : "application/octet-stream",
                    content.getBytes(StandardCharsets.ISO_8859_1), file.isEmpty() ? "file" : file};
        }
        throw new ApiError(400, "请上传文件");
    }
}
