package com.raltetix.news.hzdeputies.mian.river;

import android.widget.RadioGroup;

import com.raltetix.news.hzdeputies.R;

/**
 * Turns the checked button of a yes/no radio group into the activity's animalFarmStatus code: yes
 * gives 0 and no gives 1.
 */
class AfRunNormalCheckListener implements RadioGroup.OnCheckedChangeListener{
    final   AddRecordActivity activity;
    AfRunNormalCheckListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
       if(i==R.id.isafRunNormal_yeas){
           activity.animalFarmStatus=0;
       }else   if(i==R.id.isafRunNormal_no){
           activity.animalFarmStatus=1;
       }else{
           // Any other id, such as the -1 a radio group reports when its check is cleared, marks
           // the answer as unset.
           activity.animalFarmStatus=-1;
       }
    }

}
