package com.raltetix.news.hzdeputies.mian.subjects;

import com.raltetix.news.hzdeputies.adapter.PhotoGridAdapter;

class SubmitVoiceRemoveListener implements PhotoGridAdapter.OnDeleteListener {

    final SubmitVoiceActivity activity;

    SubmitVoiceRemoveListener(SubmitVoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        // position must index photoPaths in the order the grid shows them; notifying afterwards
        // redraws the shortened grid.
        activity.photoPaths.remove(position);
        activity.photoAdapter.notifyDataSetChanged();
    }
}
