package com.nd.hilauncherdev.kitset.crop;

/**
 * The picture a picker returned, to be cropped.
 */
public class CropResult {

    /** Path of the picture file. */
    public String imagePath;

    public CropResult(String imagePath) {
        this.imagePath = imagePath;
    }
}
