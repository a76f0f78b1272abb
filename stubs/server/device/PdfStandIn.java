// Stand-in of the device's PDF renderer under Robolectric, which has no pdfium: PdfRenderer reads the
// PDF file, counts its pages and their MediaBox sizes, and renders each page as a plain white bitmap.
// Installed by src/test/resources/robolectric.properties.
package device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class PdfStandIn {
    private PdfStandIn() {}

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    @Implements(PdfRenderer.class)
    public static class ShadowRenderer {
        @RealObject PdfRenderer real;
        /** Width and height in points of each page, in file order. */
        final List<int[]> sizes = new ArrayList<>();

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // The descriptor stays open: its owner closes it after the renderer.
            String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) throw new IOException("file not in PDF format or corrupted");
            Matcher fallback = BOX.matcher(text);
            int[] inherited = fallback.find() ? size(fallback) : new int[]{612, 792};
            Matcher page = PAGE.matcher(text);
            while (page.find()) {
                // The page's own MediaBox lies in its object, before the next endobj.
                int end = text.indexOf("endobj", page.end());
                int start = text.lastIndexOf(" obj", page.start());
                Matcher box = BOX.matcher(text.substring(Math.max(start, 0), end < 0 ? text.length() : end));
                sizes.add(box.find() ? size(box) : inherited);
            }
        }

        private static int[] size(Matcher m) {
            return new int[]{
                    Math.round(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1))),
                    Math.round(Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)))};
        }

        @Implementation
        protected int getPageCount() { return sizes.size(); }

        /**
         * Several pages may be open at once here, while Android's PdfRenderer throws
         * IllegalStateException if a page is opened before the previous one is closed.
         */
        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            if (index < 0 || index >= sizes.size()) throw new IllegalArgumentException("Invalid page index");
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
        }

        /**
         * Android's PdfRenderer owns the descriptor and closes it on close(); this close leaves it
         * open.
         */
        @Implementation
        protected void close() {}
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private int index;
        private int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.index = index;
            ShadowRenderer owner = org.robolectric.shadow.api.Shadow.extract(renderer);
            this.size = owner.sizes.get(index);
        }

        @Implementation
        protected int getIndex() { return index; }

        @Implementation
        protected int getWidth() { return size[0]; }

        @Implementation
        protected int getHeight() { return size[1]; }

        /**
         * The clip, transform and render mode are ignored and the whole bitmap turns white, while
         * the real renderer draws the page's content.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {}
    }
}
