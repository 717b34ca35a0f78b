// Stand-in for GPUImage's lookup filter, worked on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageLookupFilter {
    private final int[] table = new int[512 * 512];

    // Sets the 512x512 lookup table: 8x8 tiles of 64x64 cells.
    public void setBitmap(Bitmap lookup) {
        lookup.getPixels(table, 0, 512, 0, 0, 512, 512);
    }

    // Blue picks the tile, red and green the cell in it; alpha is kept.
    void apply(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Takes the nearest tile and cell only, while GPUImage's shader blends the two nearest
            // blue tiles.
            int tile = (c & 0xff) * 63 / 255;
            int x = tile % 8 * 64 + (c >> 16 & 0xff) * 63 / 255;
            int y = tile / 8 * 64 + (c >> 8 & 0xff) * 63 / 255;
            pixels[i] = c & 0xff000000 | table[y * 512 + x] & 0xffffff;
        }
    }
}
