/*
 * A guide page's title and image address; it is Serializable so it can travel in a fragment's
 * arguments bundle.
 */
package cn.com.cynerex.main.obj;

import java.io.Serializable;

/**
 * A page of the guide: a hot story's title and image.
 */
public class GuideWelcomeEntity implements Serializable {
    private String title;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
