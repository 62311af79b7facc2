/*
 * Decodes an image file on a background thread at reduced size and puts a fixed-size copy in
 * BitmapCache. It shows the result in an ImageView only if that view still carries the tag it had
 * when the task was created. The tag check discards results for list rows that were recycled or
 * retagged in the meantime.
 */
package mmmd.mmar.dncplay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

//Load and resize only.


class BitmapLoadTask extends AsyncTask<String, Void, Bitmap>
{
    private ImageView target;

    private String expectedPath;

    public BitmapLoadTask(ImageView target)
    {
        this.target = target;
        // The target's tag must already be set, so callers tag the view before constructing the
        // task.
        this.expectedPath = this.target.getTag().toString();
    }

    //calculate sample size
    public static int computeSampleSize(BitmapFactory.Options option,int targetW,int targetH)
    {
        final int h = option.outHeight;
        final int w = option.outWidth;

        int inSampleSize = 1;
        // Sampling goes by the shorter side: a 1000x500 image with a 128x128 target gives
        // round(500/128) = 4, and 300x600 gives round(300/128) = 2. Images within both limits stay
        // at 1.
        if(h > targetH || w > targetW)
        {
            if(w > h)
            {
                inSampleSize = Math.round((float)h / (float)targetH);
            }
            else
            {
                inSampleSize = Math.round((float)w / (float)targetW);
            }
        }
        return inSampleSize;

    }
    //R E S I Z E
    public static Bitmap decodeSampled(String filename,int width,int height)
    {
        Bitmap bitmap;
        final BitmapFactory.Options option = new BitmapFactory.Options(); //Rescaling the bitmap file
        // The first pass only reads the image size into option, so the second pass can decode with
        // the computed sample size.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, option);
        option.inSampleSize = computeSampleSize(option, width, height);
        option.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filename, option);
        return bitmap;
    }

    //Load and cache
    protected Bitmap loadAndCache(String ...params) {
        Bitmap bmp = null; //return value
        bmp = BitmapCache.getCached(params[0]); //for first image
        if(bmp == null) {
            bmp = decodeSampled(params[0], 128, 128);
            if(bmp != null) {
                //Scaling; the scaled copy is cached, the decoded one is returned
                Bitmap scaled = Bitmap.createScaledBitmap(bmp, 128, 128, false);
                BitmapCache.putCached(params[0], scaled);
            }
        }
        return bmp;
    }

    //show bitmap
    protected void showBitmap(Bitmap result){
        if(result != null && expectedPath.equals(target.getTag())){
            target.setImageBitmap(result);
        }
    }

    @Override
    protected Bitmap doInBackground(String ... params) {
        return loadAndCache(params);
    }
    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }
}
