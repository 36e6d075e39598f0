// Stand-in for Banner's click listener (com.youth.banner 1.x; not served by Maven Central here):
// told the index of the tapped page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
