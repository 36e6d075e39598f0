/*
 * Turns a three-level city, county and town picker selection into names and ids on
 * EventSubmitActivity. Town and county lists are looked up by the selected positions, and any
 * level with no entries is blanked. The city is then taken from areas and all three names are
 * joined for the area view.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.view.View;

import com.raltetix.news.hzdeputies.model.GetAreaResult;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

class RegionPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final EventSubmitActivity activity;

    RegionPickerListener(EventSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        List<List<GetAreaResult.Child.GrandChild>> townLists = activity.areaGrandChildren.get(options1);
        // A city with no town lists yields null here instead of indexing an empty list.
        List<GetAreaResult.Child.GrandChild> towns = townLists.size() != 0 ? townLists.get(option2) : null;
        // Town and county are taken only when their lists are non-empty (a city without counties
        // has no town list either). Otherwise they are cleared, so no earlier pick is shown or sent.
        if (towns != null && towns.size() != 0) {
            // Worked example: positions 1, 0, 2 with non-empty lists take the third town of the
            // first county of the second city.
            activity.townName = towns.get(options3).getMC();
            activity.townId = towns.get(options3).getDM();
        } else {
            activity.townName = "";
            activity.townId = null;
        }

        // areaChildren holds the county list for each city, indexed by options1.
        List<GetAreaResult.Child> counties = activity.areaChildren.get(options1);
        if (counties != null && counties.size() != 0) {
            activity.countyName = counties.get(option2).getMC();
            activity.countyId = counties.get(option2).getDM();
        } else {
            activity.countyName = "";
            activity.countyId = null;
        }

        // The city is set in every case, so areas must have an entry at options1.
        activity.cityName = activity.areas.get(options1).getMC();
        activity.cityId = activity.areas.get(options1).getDM();

        // Blank levels add empty strings, so a city with no counties shows only the city name.
        activity.eventAreaView.setText(activity.cityName + activity.countyName + activity.townName);
    }
}
