/*
 * Adapts a list of file-detail attachments for a ListView. Each row shows a 1-based "附件N：" label
 * and the attachment title. Row views are reused through a holder stored as the view's tag.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.FileDetailResult;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {
    private Context context;

    private List<FileDetailResult.Model.FileList> files;

    public FileListAdapter(Context context, List<FileDetailResult.Model.FileList> files) {
        this.files = new ArrayList<FileDetailResult.Model.FileList>();
        this.context=context;
        // The empty list created above is replaced here, so the adapter reads the caller's list
        // directly; files must be non-null for getCount to work.
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FileViewHolder holder = null;
        // A recycled view that carries no holder tag is treated as missing and is inflated again.
        if (convertView == null || convertView.getTag() == null) {
            holder = new FileViewHolder();
            convertView = View.inflate(this.context, R.layout.item_files_docx, null);
            holder.numView = (TextView) convertView
                    .findViewById(R.id.item_num);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }
        // The label is 1-based: position 0 shows 附件1：.
        holder.numView.setText("附件"+(position+1)+"：");
        holder.titleView.setText(files.get(position).getFileTitle());
        return convertView;
    }

    private class FileViewHolder {
        TextView numView;
        TextView titleView;
    }
}
