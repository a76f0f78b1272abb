// Stand-in of the API server: the area tree, a small two-page PDF (stubs/data/two-pages.pdf) served as a file,
// and the report PDF addresses of finished orders (seed key reportPdfs, made absolute on this server).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

final class Editor {
    private Editor() {}

    static void register(StandInServer s) {
        s.get("system/area/tree", r -> s.state().data.getAsJsonArray("areas"));
        JsonObject reports = s.state().data.getAsJsonObject("reportPdfs");
        for (String list : new String[]{"orders", "moreOrders"})
            for (JsonElement e : s.state().data.getAsJsonArray(list)) {
                JsonObject links = reports.getAsJsonObject(e.getAsJsonObject().get("id").getAsString());
                if (links != null)
                    for (String key : links.keySet()) e.getAsJsonObject().addProperty(key, s.baseUrl() + links.get(key).getAsString());
            }
        s.raw("files/two-pages.pdf", ex -> {
            byte[] b = Files.readAllBytes(Path.of("stubs/data/two-pages.pdf"));
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        });
    }
}
