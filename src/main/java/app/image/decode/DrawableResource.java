/*
 * Wraps a Drawable as a decoded resource whose behaviour depends on mode. Mode 0 treats it as a
 * plain drawable, while the other mode expects an AnimatedDrawable backed by a FrameLoader and a
 * frame decoder. initialize prepares bitmaps for drawing, get returns a separate copy when the
 * drawable supports it, and getSize gives a byte estimate. In the animated mode, recycle hands
 * frames, request targets and decoder buffers back to their pools.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.q_2;

import gif.AnimatedDrawable;
import gif.FrameLoader;
import gif.FrameTarget;

import gifdecoder.FrameDecoder;

import pool.ArrayBufferPool;
import pool.BitmapRecycler;

import registry.DecoderSupport;

import resource.DecodedResource;
import resource.Preparable;

import util.Checks;

public final class DrawableResource implements DecodedResource, Preparable {
    public final Drawable drawable;
    public final int mode;

    public DrawableResource(Drawable drawable, int type) {
        this.mode = type;
        Checks.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void noOp() {}

    @Override
    public void initialize() {
        // Mode 1 casts directly; mode 0 and any other value check the type first, and a drawable
        // that is neither a BitmapDrawable nor an AnimatedDrawable is left alone.
        switch (this.mode) {
            case 1:
                ((FrameLoader) ((AnimatedDrawable) this.drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            default: {
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof AnimatedDrawable) {
                    ((FrameLoader) ((AnimatedDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
                }
                return;
            }
        }
    }

    @Override
    public final void recycle() {
        switch (this.mode) {
            // Mode 0 releases nothing.
            case 0:
                break;
            default: {
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.drawable;
                // The animation is stopped and marked recycled before its frames are released.
                animatedDrawable.stop();
                animatedDrawable.recycled = true;
                FrameLoader frameLoader = (FrameLoader) animatedDrawable.state.frameLoader;
                q_2 requestManager = frameLoader.requestManager;
                frameLoader.callbacks.clear();
                Bitmap bitmap = frameLoader.firstFrame;
                if (bitmap != null) {
                    // The first frame goes back to the bitmap pool and the field is set to null,
                    // so a second recycle skips it.
                    frameLoader.bitmapPool.put(bitmap);
                    frameLoader.firstFrame = null;
                }
                frameLoader.running = false;
                FrameTarget current = frameLoader.current;
                if (current != null) {
                    // Each of the three frame targets that is present is passed to
                    // requestManager.j and then set to null.
                    requestManager.j(current);
                    frameLoader.current = null;
                }
                FrameTarget next = frameLoader.next;
                if (next != null) {
                    requestManager.j(next);
                    frameLoader.next = null;
                }
                FrameTarget pendingTarget = frameLoader.pendingTarget;
                if (pendingTarget != null) {
                    requestManager.j(pendingTarget);
                    frameLoader.pendingTarget = null;
                }
                FrameDecoder decoder = frameLoader.decoder;
                DecoderSupport provider = decoder.bitmapProvider;
                decoder.header = null;
                byte[] pixels = decoder.pixels;
                if (pixels != null) {
                    // When the provider has no array pool, pixels, scratch and block are not
                    // pooled.
                    ArrayBufferPool arrayPool = (ArrayBufferPool) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(pixels);
                    }
                }
                int[] scratch = decoder.scratch;
                if (scratch != null) {
                    ArrayBufferPool arrayPool = (ArrayBufferPool) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(scratch);
                    }
                }
                Bitmap previousImage = decoder.previousImage;
                if (previousImage != null) {
                    ((BitmapRecycler) provider.primary).put(previousImage);
                }
                decoder.previousImage = null;
                decoder.rawData = null;
                decoder.transparencyState = null;
                byte[] block = decoder.block;
                if (block != null) {
                    ArrayBufferPool arrayPool = (ArrayBufferPool) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(block);
                    }
                }
                // cleared is set last, after all frames and buffers have been handed back.
                frameLoader.cleared = true;
                break;
            }
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.mode) {
            case 0:
                // Mode 0 reports the runtime class of the drawable, for example BitmapDrawable,
                // while the other mode always reports AnimatedDrawable.
                return this.drawable.getClass();
            default:
                return AnimatedDrawable.class;
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        // With a constant state, each call returns a new Drawable built from it, so each caller
        // gets its own instance; without one, the wrapped instance itself is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public final int getSize() {
        switch (this.mode) {
            case 0: {
                Drawable drawable = this.drawable;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // The estimate assumes 4 bytes per pixel: a 100 by 50 drawable counts as 20000.
                // When the product is zero or negative, as with an intrinsic size of -1 on one
                // side, the floor of 1 is returned.
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
            }
            default: {
                FrameLoader frameLoader = (FrameLoader) ((AnimatedDrawable) this.drawable).state.frameLoader;
                FrameDecoder decoder = frameLoader.decoder;
                int dataSize = decoder.rawData.limit() + decoder.pixels.length;
                // Adds the raw data up to its limit, the pixel byte array, the int scratch array
                // at 4 bytes per entry and the first frame's size: for example, 1000 + 2000 + 500
                // ints (2000 bytes) + 40000 gives 45000.
                return decoder.scratch.length * 4 + dataSize + frameLoader.firstFrameSize;
            }
        }
    }
}
