package com.ixnetor.structures;

import java.io.Serializable;

/**
 * One gallery image, named by its file under upload/photogallery/&lt;school id&gt;/.
 */
public class GalleryStructures implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
