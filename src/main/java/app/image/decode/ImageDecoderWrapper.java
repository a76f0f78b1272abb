/*
 * The mode fixes the input type for both methods, so an instance must always receive the type its
 * mode expects, or the cast throws. handles gets the header type from f_2 using the registry's
 * primary list, and the array pool as well for streams, then compares it. decode builds an
 * ImageDecoder source and calls DecoderSupport.decodeAnimated with the requested size and options.
 */
package app.image.decode;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import decoding.DecodeOptions;
import decoding.SourceDecoder;

import pool.ArrayBufferPool;

import registry.DecoderSupport;

import resource.DecodedResource;

import util.StreamBuffers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

// Decodes animated WebP (and animated AVIF on API 31+) from a ByteBuffer (mode 0) or an InputStream.
public final class ImageDecoderWrapper implements SourceDecoder {
    public final int mode;
    public final DecoderSupport registry;

    public ImageDecoderWrapper(DecoderSupport registry, int mode) {
        this.mode = mode;
        this.registry = registry;
    }

    @Override
    public final DecodedResource decode(Object obj, int width, int height, DecodeOptions options) throws IOException {
        switch (this.mode) {
            case 0:
                return DecoderSupport.decodeAnimated(ImageDecoder.createSource((ByteBuffer) obj), width, height, options);
            default:
                // StreamBuffers.fromStream first turns the stream into a buffer, and ImageDecoder
                // reads that buffer rather than the stream.
                return DecoderSupport.decodeAnimated(ImageDecoder.createSource(StreamBuffers.fromStream((InputStream) obj)), width, height, options);
        }
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        switch (this.mode) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                ImageHeaderParser$ImageType type = f_2.F((ArrayList) this.registry.primary, byteBuffer);
                // AVIF is accepted only on SDK 31 or higher; on lower versions an animated AVIF
                // returns false.
                return type == ImageHeaderParser$ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser$ImageType.ANIMATED_AVIF);
            }
            default: {
                InputStream inputStream = (InputStream) obj;
                DecoderSupport registry = this.registry;
                // Only the stream variant passes the registry's array pool along with the primary
                // list.
                ImageHeaderParser$ImageType type = f_2.E((ArrayList) registry.primary, inputStream, (ArrayBufferPool) registry.arrayPool);
                return type == ImageHeaderParser$ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser$ImageType.ANIMATED_AVIF);
            }
        }
    }
}
