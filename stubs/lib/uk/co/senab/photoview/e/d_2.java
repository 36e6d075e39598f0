// Stand-in for PhotoView's photo-tap listener (uk.co.senab.photoview, kept under the obfuscated
// name the app calls; not served by Maven Central here): told where on the photo a tap landed,
// as fractions of the photo's width and height.
package uk.co.senab.photoview.e;

import android.view.View;

public interface d_2 {
    void a(View view, float x, float y);
}
