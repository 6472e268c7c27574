// Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper), which no
// registry here serves. The app only names its Guidelines setting.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
