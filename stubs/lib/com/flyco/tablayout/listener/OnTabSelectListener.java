// Stand-in for FlycoTabLayout's tab listener (com.flyco.tablayout; not served by Maven Central
// here): told which tab was tapped.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
