// Stand-in for GPUImage: applies the filter on the CPU instead of through OpenGL.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private Bitmap image;
    private GPUImageLookupFilter filter;

    /**
     * The context is ignored, while GPUImage checks for OpenGL ES 2.0 support here and throws
     * without it.
     */
    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageLookupFilter filter) {
        this.filter = filter;
    }

    // There is no surface to draw on; the filter is applied in getBitmapWithFilterApplied.
    public void requestRender() {
    }

    // A new ARGB_8888 bitmap holding the image's filtered pixels.
    public Bitmap getBitmapWithFilterApplied() {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        filter.apply(pixels);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
