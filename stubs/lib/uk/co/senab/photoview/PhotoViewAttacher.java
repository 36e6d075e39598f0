// Stand-in for PhotoView's photo-tap listener, PhotoViewAttacher.OnPhotoTapListener
// (uk.co.senab.photoview; not served by Maven Central here): told where on the photo a tap landed,
// as fractions of the photo's width and height.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
