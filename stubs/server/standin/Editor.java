// Stand-in of the API server: the area tree and a small two-page PDF (stubs/data/two-pages.pdf) served as a file.
package standin;

import java.nio.file.Path;

final class Editor {
    private Editor() {}

    static void register(StandInServer s) {
        s.get("system/area/tree", r -> s.state().data.getAsJsonArray("areas"));
        s.file("files/two-pages.pdf", "application/pdf", Path.of("stubs/data/two-pages.pdf"));
    }
}
