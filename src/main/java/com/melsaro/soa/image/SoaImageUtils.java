package com.melsaro.soa.image;

import com.fenteren.image.bean.RenderingImageBean;
import com.fenteren.image.helper.GetWidthAndHeightHelper;
import com.fenteren.image.helper.RenderingByMaxWidthHelper;
import com.fenteren.image.helper.RenderingByRatioImageHelper;
import com.fenteren.image.helper.RenderingByWidthAndHeightHelper;

/**
 * Thin static wrappers. Each packs its arguments into a new RenderingImageBean and hands it to the
 * matching rendering helper.
 */
public class SoaImageUtils {

    /**
     * Get byte array from an image, using parameters to scaling
     * 
     * @param image
     *            original image
     * @param canDistort
     *            if TRUE it will NOT keep the proportion, if FALSE it will
     *            adjust the image to fit on the final width and height
     * @param width
     *            final image width
     * @param height
     *            final image height
     * @param type
     *            type of the final image (jpg, png, gif, etc...)
     * @return
     * @throws Exception
     */
    public static byte[] scaleImageByWidthAndHeight(byte[] image, Long width, Long height, String type,
            boolean canDistort) throws Exception {
        RenderingImageBean b = new RenderingImageBean();
        b.setImage(image);
        // Both Longs are unboxed here, so a null width or height throws NullPointerException
        // before the helper runs. intValue also truncates values outside the int range.
        b.setWidth(width.intValue());
        b.setHeight(height.intValue());
        b.setType(type);
        b.setCanDistort(canDistort);
        return RenderingByWidthAndHeightHelper.execute(b);
    }

    /**
     * Get byte array from an image, using parameters to scaling
     * 
     * @param image
     *            original image
     * @param maxWidth
     *            to ensure the resultant width be lower or equal than maxWidth
     * @param type
     *            type of the final image (jpg, png, gif, etc...)
     * @return
     * @throws Exception
     */
    public static byte[] scaleImagerByMaxWidth(byte[] image, Long maxWidth, String type) throws Exception {
        RenderingImageBean b = new RenderingImageBean();
        b.setImage(image);
        // Same unboxing rule: a null maxWidth throws NullPointerException here.
        b.setMaxWidth(maxWidth.intValue());
        b.setType(type);
        return RenderingByMaxWidthHelper.execute(b);
    }

    /**
     * Get byte array from an image, using parameters to scaling
     * 
     * @param image
     *            original image
     * @param ratio
     *            change the image size (decimal to scale down( '< 1' ) or
     *            upscale( '> 1' ))
     * @param type
     *            type of the final image (jpg, png, gif, etc...)
     * @return
     * @throws Exception
     */
    @SuppressWarnings("deprecation")
    public static byte[] scaleImageByRatio(byte[] image, String ratio, String type) throws Exception {
        RenderingImageBean b = new RenderingImageBean();
        b.setImage(image);
        // The ratio arrives as text. Float.parseFloat throws NumberFormatException on non-numeric
        // input and NullPointerException on null; "0.5" becomes 0.5f.
        b.setRatio(Float.parseFloat(ratio));
        b.setType(type);
        return RenderingByRatioImageHelper.execute(b);
    }

    /**
     * Get an array with the width and the height of the given image
     * 
     * @param image
     * @return An array with the image width (index 0) and image height (index
     *         1)
     * @throws Exception
     */
    public static int[] getWidthHeight(byte[] image) throws Exception {
        RenderingImageBean b = new RenderingImageBean();
        b.setImage(image);
        return GetWidthAndHeightHelper.execute(b);
    }
}
