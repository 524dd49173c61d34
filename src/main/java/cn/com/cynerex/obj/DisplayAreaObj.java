/*
 * Carries one readable value; only 0 permits showing the story in the region.
 */
package cn.com.cynerex.obj;

public class DisplayAreaObj {
    // 0: the story may be shown in this region
    private int readable;

    public int getReadable() {
        return readable;
    }
}
