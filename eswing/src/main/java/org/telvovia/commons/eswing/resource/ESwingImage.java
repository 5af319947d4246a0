/*
 * Loads the file chooser toolbar icons once, when the class initializes, by resolving each file
 * name under a fixed classpath folder through the default AWT toolkit.
 */
package org.telvovia.commons.eswing.resource;

import java.awt.Image;
import java.awt.Toolkit;

/**
 * ESwing image resources
 */
public final class ESwingImage {

    /**
     * As a compile-time constant, it is already set before the image fields below initialize.
     */
    public static final String IMAGE_RESOURCE_PATH
            = "/org/telvovia/commons/eswing/resource/image/";

    /* filechooser toolbar */
    public static final Image FILECHOOSER_DETAILS_VIEW_ICON = ESwingImage
            .getResourceImage("FilechooserDetailsViewIcon.png");
    public static final Image FILECHOOSER_LIST_VIEW_ICON = ESwingImage
            .getResourceImage("FilechooserListViewIcon.png");
    public static final Image FILECHOOSER_NEW_FOLDER_ICON = ESwingImage
            .getResourceImage("FilechooserNewFolderIcon.png");
    public static final Image FILECHOOSER_UP_FOLDER_ICON = ESwingImage
            .getResourceImage("FilechooserUpFolderIcon.png");


    /*
     * Block instantiation of utility class
     */
    private ESwingImage() {
    }

    /*
     * Get image resource from `this` class' classloader
     */
    private static final Image getResourceImage(String fileName) {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        // The leading slash resolves the path from the classpath root, not from this class's
        // package.
        return toolkit.getImage(ESwingImage.class.getResource(
                IMAGE_RESOURCE_PATH + fileName));
    }

}
