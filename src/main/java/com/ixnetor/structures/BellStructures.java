package com.ixnetor.structures;

/**
 * One bell entry, as the gallery list sends it.
 */
public class BellStructures {
    private String image_id, name;

    public String getImage_id() {
        return image_id;
    }

    public String getName() {
        return name;
    }
}
