// Stand-in of the API server: the area tree and a small two-page PDF (stubs/data/two-pages.pdf) served as a file.
package standin;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

final class Editor {
    private Editor() {}

    static void register(StandInServer s) {
        s.get("system/area/tree", r -> s.state().data.getAsJsonArray("areas"));
        s.raw("files/two-pages.pdf", ex -> {
            byte[] b = Files.readAllBytes(Path.of("stubs/data/two-pages.pdf"));
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        });
    }
}
