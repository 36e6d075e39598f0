/*
 * Shows a list of articles in an Android list view, one title per row, reading from the list it is
 * given. getView reuses a recycled row when it carries a TitleHolder tag, so each inflated row
 * looks up its title view only once.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.Article;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter  extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, which the adapter then
     * reads directly.
     */
    private List<Article> articles =  new ArrayList<Article>();
    private Context context;

    public ArticleListAdapter(Context context,  List<Article> articles){
        this.context = context;
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the position and not the article.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleHolder holder;
        // A row with no tag is inflated fresh, because the tag is the holder that caches the title
        // view.
        if(convertView==null||convertView.getTag()==null){
            holder = new TitleHolder();
            convertView = View.inflate(context, R.layout.item_simple_text, null);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else{
            holder = (TitleHolder) convertView.getTag();
        }

        holder.title.setText(articles.get(position).getTitle());

        return convertView;
    }

    private class TitleHolder {
        TextView title;
    }
}
