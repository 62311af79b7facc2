/*
 * Orders Camera.Size objects by width alone, for sorting camera sizes. Equal widths compare as 0
 * whatever the heights, so 640x480 and 640x360 count as equal, and any argument that is not a
 * Camera.Size makes the cast throw.
 */
package mmmd.mmar.dncplay;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Compare camera sizes.
 */

public class CameraSizeComparator implements Comparator{
    final mainactivity activity;

    public CameraSizeComparator(mainactivity activity)
    {
        this.activity = activity;
    }

    public int compareSize(Camera.Size size1,Camera.Size size2)
    {
        if(size1.width > size2.width)
        {
            return 1;
        }
        if(size1.width == size2.width)
        {
            return 0;
        }
        return -1;
    }

    @Override
    public int compare(Object obj1,Object obj2)
    {
        return compareSize((Camera.Size)obj1,(Camera.Size)obj2);
    }
}
