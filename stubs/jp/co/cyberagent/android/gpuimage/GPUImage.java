// Stand-in for GPUImage: applies the filter on the CPU instead of through OpenGL.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private Bitmap image;
    private f filter;

    public GPUImage(Context context) {
    }

    public void a(Bitmap bitmap) {
        image = bitmap;
    }

    public void a(f filter) {
        this.filter = filter;
    }

    // Replaces the image with a new ARGB_8888 bitmap holding the filtered pixels.
    public void a() {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        filter.apply(pixels);
        image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        image.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    public Bitmap b() {
        return image;
    }
}
