/*
 * Groups attribute IDs into one array per view, and each index constant gives an attribute's
 * position in its array.
 */
package cn.ralvitor.eloader;

public final class R$styleable {
    /**
     * The elements match gifSource and isOpaque in R$attr, so GifTextureView_isOpaque is 1.
     */
    public static final int[] GifTextureView = new int[]{2130969053, 2130969115};
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int[] GifView = new int[]{2130969049};
    public static final int GifView_freezesAnimation = 0;

    private R$styleable() {
    }
}
