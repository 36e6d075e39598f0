/*
 * Builds the rows of a swipeable news list from a list of Article objects, choosing one of several
 * row layouts for each article. getItemViewType maps an article's type, media type and image
 * fields to a layout code. getView inflates that layout once, caches its views in a ViewHolder,
 * and on every call fills in the title, summary, relative post time, live status, comment count or
 * parent class name, media icon and images. The theme color read from shared preferences tints the
 * icons, and images load through Glide, with relative paths prefixed by a fixed image host.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.c.ScreenUtils;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.views.listview.BaseSwipListAdapter;
import com.bumptech.glide.Glide;
import com.obdedex.lib.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsArticleListAdapter extends BaseSwipListAdapter {
    private Activity activity;
    private List<Article> articles = new ArrayList();
    /**
     * When true, rows show the article's parent class name in place of the comment count and hide
     * both the tag icon and the media icon.
     */
    private boolean showParentClass;
    private SharedPreferences prefs;
    /**
     * Holds the last timestamp with its "T" separator replaced by a space; getView and
     * formatRelativeDate each write it and read it back at once, so no value carries from one call
     * to the next.
     */
    private String formattedPostTime;
    /**
     * Hex color string read once at construction; every tint passes it to Color.parseColor, so it
     * must be in a format that method accepts.
     */
    private String themeColor;

    public NewsArticleListAdapter(Activity activity, List<Article> articles, boolean showParentClass) {
        // The caller's list is kept by reference, so changes the caller makes to it are seen by
        // the next getCount and getView.
        this.articles = articles;
        this.activity = activity;
        this.showParentClass = showParentClass;
        this.prefs =  activity.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
        // Falls back to the built-in default color when no theme color is stored in the private
        // preferences file.
        this.themeColor = prefs.getString("ThemeColor","#e76414");
    }

    public int getCount() {
        return articles.size();
    }
    /**
     * Positions index the articles list directly, so the item id is just the position and changes
     * if the list is reordered.
     */
    public Object getItem(int position) {
        return getArticle(position);
    }
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns true for every position, so no row is exempted.
     */
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }

    public int getViewTypeCount() {
        return 12;
    }

    @Override
    public int getItemViewType(int position) {
        // Branches are tested in order and the first match wins, so a type 3 article whose imgSrcs
        // holds a comma falls to code 3, not 0. getImgSrcs is read for every article before any
        // other test, so it must never be null. Codes: 0 for type 3 with one image, 3 for a comma
        // list, 4 for type 2 with media type 2, 1 or 5 for media type 6; article types 7, -7, 8,
        // -8, 20 and -24 and typeValue 15 map to 6, -7, 8, 9, 10, 11 and 7; anything else is 1.
        if (getArticle(position).getType() == 3
                && getArticle(position).getImgSrcs().indexOf(",") == -1) {
            return 0;
        } else if (getArticle(position).getImgSrcs().length() > 0
                && (getArticle(position).getImgSrcs().indexOf(",") != -1)) {
            return 3;
        } else if (getArticle(position).getType() == 2
                && getArticle(position).getMediaType() == 2
                && getArticle(position).getType() == 2) {
            // 视频
            return 4;
        } else if (getArticle(position).getMediaType() == 6) {
            // 音频
            if (getArticle(position).getImgSrc().length() != 0) {
                // An audio article with a cover image shares the ordinary row layout; one without
                // a cover image gets the audio layout, code 5.
                return 1;
            } else {
                return 5;
            }
        } else if (getArticle(position).getType() == 7) {
            return 6;
        }else if(getArticle(position).getType() == -7){
            return -7;
        }else if (getArticle(position).getTypeValue() == 15){
            return 7;
        }else if(getArticle(position).getType() == 8) { // 直播
            return 8;
        } else if(getArticle(position).getType() == -8) {
            return 9;
        } else if(getArticle(position).getType() == 20) {
            return 10;
        } else if(getArticle(position).getType() == -24) {
            return 11;
        } else {
            return 1;//普通新闻小图标
        }
    }

    public Article getArticle(int position) {
        return articles.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        int type = getItemViewType(position);

        // A fresh row inflates the layout for its code and looks up only the views that layout
        // has; fields for other layouts stay null, which is why later steps null-check them. A
        // recycled row reuses the holder in its tag, since the list hands back only views of the
        // same type code.
        if (convertView == null) {
            holder = new ViewHolder();
            if (type == 0) {
                convertView = View.inflate(activity, R.layout.pic_news_item, null);
                holder.mediaType = (ImageView)convertView.findViewById(R.id.media_type);
                holder.newsIcon = (ImageView)convertView.findViewById(R.id.news_icon);
                holder.amountText = (TextView) convertView.findViewById(R.id.phto_imamout);
            } else if (type == 3) {
                convertView = View.inflate(activity, R.layout.addnew_item, null);
                holder.firstImage = (ImageView) convertView.findViewById(R.id.suofirst_image);
                holder.secondImage = (ImageView) convertView.findViewById(R.id.susecond_image);
                holder.thirdImage = (ImageView) convertView.findViewById(R.id.thid_newsimg);
                holder.amountText = (TextView) convertView.findViewById(R.id.phto_imamout);
                holder.mediaType = (ImageView)convertView.findViewById(R.id.media_type);
            } else if (type == 4) {
                convertView = View.inflate(activity, R.layout.pic_splayout, null);
                holder.amountText = (TextView)convertView.findViewById(R.id.phto_imamout);
                ImageView shipinIcon = (ImageView)convertView.findViewById(R.id.shipin_icon);
                // The video icon is tinted once at inflation and isn't kept in the holder, because
                // nothing changes it later.
                shipinIcon.setColorFilter(Color.parseColor(themeColor));
            } else if (type == -7){
                convertView = View.inflate(activity, R.layout.item_zt_big, null);
                // This is the same news_title view that the shared lookup below also stores as
                // title, so both fields point at one view.
                holder.specialTitle = (TextView)convertView.findViewById(R.id.news_title);
                holder.specialCommentCount = (TextView)convertView.findViewById(R.id.textcount);
                holder.specialImage = (ImageView)convertView.findViewById(R.id.news_image);
            } else if (type == 5) {
                convertView = View.inflate(activity, R.layout.yinpinitem_layout, null);
                holder.newsImage = (ImageView)convertView.findViewById(R.id.news_image);
                holder.title = (TextView)convertView.findViewById(R.id.news_title);
                holder.description = (TextView)convertView.findViewById(R.id.news_description);
                holder.amountText = (TextView) convertView.findViewById(R.id.text_imamout);
                holder.postTime = (TextView) convertView.findViewById(R.id.post_dtime);
                ImageView mediaIcon = (ImageView)convertView.findViewById(R.id.media);
                mediaIcon.setColorFilter(Color.parseColor(themeColor));
            } else if (type == 6) {
                convertView = View.inflate(activity, R.layout.ztewitem_layout, null);
                holder.description = (TextView)convertView.findViewById(R.id.news_description);
                holder.postTime = (TextView) convertView.findViewById(R.id.post_dtime);
            } else if (type == 7) {
                convertView = View.inflate(activity, R.layout.asd_detil, null);
                holder.detailImage = (ImageView)convertView.findViewById(R.id.news_image);
            } else if (type == 8) {
                convertView = View.inflate(activity, R.layout.zhiboitem_big_layout, null);
                holder.mediaType = (ImageView)convertView.findViewById(R.id.media_type);
                holder.liveTime = (TextView)convertView.findViewById(R.id.zhibo_time);
                holder.title = (TextView)convertView.findViewById(R.id.news_title);
            } else if (type == 9) {
                convertView = View.inflate(activity, R.layout.zhiboitem_small_layout, null);
                holder.description = (TextView)convertView.findViewById(R.id.news_description);
                holder.mediaType = (ImageView)convertView.findViewById(R.id.media_type);
                holder.liveTime = (TextView)convertView.findViewById(R.id.zhibo_time);
            } else if (type == 10) {
                convertView = View.inflate(activity, R.layout.item_news_project, null);
            } else if (type == 11) {//图解人大
                convertView = View.inflate(activity, R.layout.item_hzhzz, null);
            } else {
                convertView = View.inflate(activity, R.layout.newitem_layout, null);
                holder.description = (TextView) convertView.findViewById(R.id.news_description);
                holder.amountText = (TextView) convertView.findViewById(R.id.text_imamout);
                holder.mediaType = (ImageView) convertView.findViewById(R.id.media_type);
                // Hidden at inflation; the media-type step further down decides for each article
                // whether to show it.
                holder.mediaType.setColorFilter(Color.parseColor(themeColor));
                holder.mediaType.setVisibility(View.GONE);
                holder.postTime = (TextView) convertView.findViewById(R.id.post_dtime);
            }
            // These three lookups run for every layout and replace any earlier assignment to the
            // same field. Later code uses title for every row and newsImage for every row except
            // code 3, so those layouts need news_title and news_image.
            holder.newsIcon = (ImageView)convertView.findViewById(R.id.news_icon);
            holder.newsImage = (ImageView)convertView.findViewById(R.id.news_image);
            holder.title = (TextView)convertView.findViewById(R.id.news_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        Article article = getArticle(position);
        String parentClassName = article.getParentClassName();
        // Only the code 7 layout has detailImage; the null check skips other layouts, such as a
        // typeValue 15 article that matched an earlier branch in getItemViewType.
        if (getArticle(position).getTypeValue() == 15) {
            if(holder.detailImage != null) {
                Glide.with(activity).load("http://images.example/" + article.getImgSrc()).into(holder.detailImage);
            }
        }

        int isShowPostDateTime = article.getIsShowPostDateTime();
        // The post time is shown only in rows with codes 1, 5 and 6, and only when the article's
        // isShowPostDateTime is not 0.
        if (type != 6 && type != 1 && type != 5) {
            if (holder.postTime != null) holder.postTime.setVisibility(View.GONE);
        } else {
            if (holder.postTime != null) {
                if (isShowPostDateTime == 0) {
                    holder.postTime.setVisibility(View.GONE);
                } else {
                    holder.postTime.setVisibility(View.VISIBLE);
                    String postDate = article.getPostDateTime();
                    try {
                        // Replacing a "T" between date and time with a space lets the pattern
                        // below parse ISO-style timestamps.
                        if (postDate.contains("T")) {
                            formattedPostTime = postDate.replace("T", " ");
                            postDate = formattedPostTime;
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // Formatting the current time and parsing it back drops the milliseconds,
                        // so both dates are compared to the whole second.
                        String nowDate = sdf.format(new Date(System.currentTimeMillis()));

                        Date date = sdf.parse(nowDate);
                        Date date1 = sdf.parse(postDate);

                        long diff = date.getTime() - date1.getTime();
                        long days = diff / (1000 * 60 * 60 * 24);

                        long diffm = diff / (1000 * 60); // 分钟
                        long diffh = diff / (1000 * 60 * 60); // 小时
                        long diffstr = diff / (1000 * 60);

                        String diff_date_str = null;

                        // Buckets by age. One minute or less, including a future post time that
                        // gives a negative diff, reads "1分钟前". 2 to 29 minutes show the count, 30
                        // to 59 show "半小时前", 1 to 11 hours show the hour count, 12 to 23 hours
                        // show "12小时前", and 1 to 14 days show month and day from characters 5 to
                        // 10. Older posts hide the field. Example: 90 minutes gives diffm 90 and
                        // diffh 1, so "1小时前".
                        if (diffstr < 1 || diffstr == 1) {
                            diff_date_str = "1分钟前";
                        } else if (diffm > 0 && diffm < 30){
                            diff_date_str = diffm + "分钟前";
                        } else if (diffm > 29 && diffm < 60) {
                            diff_date_str = "半小时前";
                        } else if (diffh > 0 && diffh < 12) {
                            diff_date_str = diffh + "小时前";
                        } else if (diffh > 11 && diffh < 24) {
                            diff_date_str = "12小时前";
                        } else if (days > 0 && days < 15) {
                            diff_date_str = postDate.substring(5, 10);
                        } else {
                            holder.postTime.setVisibility(View.GONE);
                        }
                        // In the hidden case diff_date_str is still null, so the text is cleared
                        // as well.
                        holder.postTime.setText(diff_date_str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // With a summary, the title stays on one line and the description appears beneath it; an
        // empty description is hidden and the title gets the two-line style instead. Without a
        // summary, the description is hidden and the title always uses two lines.
        if (article.getIsShowSummary() == 1) {
            holder.title.setSingleLine(true);
            holder.title.setText(article.getTitle());
            if (holder.description != null) {
                if (article.getDescription() == null || article.getDescription().length() == 0) {
                    holder.description.setVisibility(View.GONE);
                    setTextStyleForType(holder.title, type);
                } else {
                    holder.description.setVisibility(View.VISIBLE);
                    holder.description.setText(article.getDescription());
                }
            }
        } else {
            if (holder.description != null) {
                holder.description.setVisibility(View.GONE);
            }
            setTextStyleForType(holder.title, type);
            holder.title.setText(article.getTitle());
        }

        // 直播不同状态显示不同图片
        if ((type == 8 || type == 9) && (article.getMediaType() == 8 || article.getMediaType() == -8)) {
            // Status 1 shows the start time through formatRelativeDate. Statuses 2 and 3 show the
            // participant count with a people icon on its left, each with its own status image.
            // Any other status leaves the image and text as they were.
            switch (article.getLiveStatus()) {
                case 1:
                    holder.mediaType.setImageDrawable(activity.getResources().getDrawable(R.mipmap.zhibo_preview));
                    holder.liveTime.setText(formatRelativeDate(article.getLiveStartTime()));
                    break;
                case 2:
                    holder.mediaType.setImageDrawable(activity.getResources().getDrawable(
                            R.mipmap.zhibo_now));
                    holder.liveTime.setText(article.getParNum() + "");
                    setDrawableLeft(holder.liveTime, R.mipmap.peo_num);
                    break;
                case 3:
                    holder.mediaType.setImageDrawable(activity.getResources().getDrawable(R.mipmap.zhibo_over));
                    holder.liveTime.setText(article.getParNum() + "");
                    setDrawableLeft(holder.liveTime, R.mipmap.peo_num);
                    break;
            }
        }

        if (holder.amountText != null) {
            holder.amountText.setVisibility(View.VISIBLE);
            if (showParentClass) {
                if (parentClassName == null || parentClassName.length() == 0) {
                    holder.amountText.setVisibility(View.GONE);
                } else {
                    holder.amountText.setText(parentClassName);
                    holder.amountText.setVisibility(View.VISIBLE);
                }
            } else {
                // Counts from 1 to 9998 print the count followed by R.string.pi. From 9999 up, the
                // count is divided by 10000 and followed by R.string.wpi, so 25000 shows 2. Zero
                // or less hides the field.
                if (article.getCommentCount() > 0) {
                    if (article.getCommentCount() < 9999) {
                        holder.amountText.setText(
                                article.getCommentCount() + activity.getResources().getString(R.string.pi));
                    } else {
                        int commentCount = article.getCommentCount() / 10000;
                        holder.amountText.setText(commentCount + activity.getResources().getString(R.string.wpi));
                    }
                } else {
                    holder.amountText.setVisibility(View.GONE);
                }
            }
        }

        // Media type 8 is checked first, so it shows the icon even when showParentClass is set.
        // A layout without media_type leaves mediaType null, and every branch skips it then.
        if (article.getMediaType() == 8 && holder.mediaType != null) {
            holder.mediaType.setVisibility(View.VISIBLE);
        } else if (showParentClass && holder.mediaType != null) {
            holder.mediaType.setVisibility(View.GONE);
        }  else if (article.getMediaType() == 1 && holder.mediaType != null) {
            holder.mediaType.setVisibility(View.GONE);
        } else if (article.getMediaType() == 5 && holder.mediaType != null) {
            holder.mediaType.setVisibility(View.VISIBLE);
            holder.mediaType.setImageDrawable(activity.getResources().getDrawable(R.mipmap.type_vistit));
            holder.mediaType.setColorFilter(Color.parseColor(themeColor));
        } else if (article.getMediaType() == 6 && holder.mediaType != null) {
            holder.mediaType.setVisibility(View.VISIBLE);
            holder.mediaType.setImageDrawable(activity.getResources().getDrawable(
                    R.mipmap.media_yinpin_small));
            holder.mediaType.setColorFilter(Color.parseColor(themeColor));
        } else if (holder.mediaType != null) {
            switch (article.getMediaType()) {
                case 2:
                    // 类型为视频就不显示图标
                    if (article.getType() != 2) {
                        holder.mediaType.setVisibility(View.VISIBLE);
                        holder.mediaType.setImageDrawable(activity.getResources().getDrawable(
                                R.mipmap.media_shipin));
                        holder.mediaType.setColorFilter(Color.parseColor(themeColor));
                    }
                    break;
                case 3:
                    holder.mediaType.setVisibility(View.VISIBLE);
                    holder.mediaType.setImageDrawable(activity.getResources().getDrawable(R.mipmap.tj_img));
                    holder.mediaType.setColorFilter(Color.parseColor(themeColor));
                    break;
                default:
                    if (holder.mediaType != null) {
                        holder.mediaType.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        // Type 8 rows keep their layout's own text colors; other rows switch the title and
        // description to the read color once isReaded is 1.
        if (article.getType() != 8) {
            if (article.getIsReaded() == 1) {
                holder.title.setTextColor(activity.getResources().getColor(R.color.read_text));
                if (holder.description != null) {
                    holder.description.setTextColor(activity.getResources().getColor(R.color.read_text));
                }
            } else {
                holder.title.setTextColor(activity.getResources().getColor(R.color.black));
                if (holder.description != null) {
                    holder.description.setTextColor(activity.getResources().getColor(R.color.color_969696));
                }
            }
        }

        // 图集
        if (type == 3 && article.getImgSrcs().indexOf(",") != -1) {
            String[] imgSrcs = article.getImgSrcs().split(",");
            // Only exactly three comma-separated paths fill the gallery; any other count leaves
            // the three images as they were. Each image is the screen width minus 40, split three
            // ways, at 4:3, so a 1080 px screen gives 346 by 259 px.
            if (imgSrcs.length == 3) {
                int imageWidth = (ScreenUtils.getScreenWidth(activity) - 40) / 3;
                int imageHeight = imageWidth * 3 / 4;

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                // The first image gets its own params with no margin; the second and third share
                // one params object with a 10 px left margin.
                param.setMargins(10, 0, 0, 0);

                holder.firstImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
                Glide.with(activity).load("http://images.example/" + imgSrcs[0])
                        .into(holder.firstImage);

                holder.secondImage.setLayoutParams(param);
                Glide.with(activity).load("http://images.example/" + imgSrcs[1])
                        .into(holder.secondImage);

                holder.thirdImage.setLayoutParams(param);
                Glide.with(activity).load("http://images.example/" + imgSrcs[2])
                        .into(holder.thirdImage);
            }
        }

        Logger.debug("NewsArticleListAdapter", article.getTitle() + "Q1>>" + "http://cmsweb.example" + article.getImgSrc());
        // 处理图片
        if (type != 3) {//如果不是图集
            // Rows other than the gallery size the image to the screen width minus 20. Codes 4 and
            // 0 fix the height at half of that, so a 1080 px screen gives 1060 by 530; code 4 uses
            // FrameLayout params and code 0 uses LinearLayout params.
            int imageWidth = ScreenUtils.getScreenWidth(activity) - 20;
            if (type == 4) {
                int imageHeight = imageWidth / 2;
                holder.newsImage.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
            }
            if(type == 0) {
                int imageHeight = imageWidth / 2;
                holder.newsImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
            }

            holder.newsImage.setVisibility(View.VISIBLE);
            // The placeholder is set before the load so a recycled row doesn't keep the previous
            // article's picture. Paths not starting with "http" get the image host prefixed;
            // others load as given.
            holder.newsImage.setImageResource(R.mipmap.default_image);
            if (article.getImgSrc() != null && article.getImgSrc().length() > 0) {
                String imgUrl = null;
                if (!article.getImgSrc().startsWith("http")) {
                    imgUrl = "http://images.example/" + article.getImgSrc();
                } else {
                    imgUrl = article.getImgSrc();
                }

                Glide.with(activity).load(imgUrl).into(holder.newsImage);
            } else {
                // Without an image path, codes 0, 4, 8, 10 and 11 keep the placeholder visible,
                // and all other codes hide the image.
                if (type == 0 || type == 4 || type == 8 || type == 10 || type == 11) {
                    holder.newsImage.setVisibility(View.VISIBLE);
                } else {
                    holder.newsImage.setVisibility(View.GONE);
                }
            }
        }
        // The tag icon is hidden when parent class names are shown, for type 7 articles, or when
        // the tag is empty; otherwise the tag value is loaded as an image path under the image
        // host.
        if (holder.newsIcon != null) {
            if (showParentClass) {
                holder.newsIcon.setVisibility(View.GONE);
            } else {
                if (getArticle(position).getType()==7){
                    holder.newsIcon.setVisibility(View.GONE);
                }else {
                    if (!TextUtils.isEmpty(article.getTag())) {
                        holder.newsIcon.setVisibility(View.VISIBLE);
                        Glide.with(activity).load("http://images.example/" + article.getTag())
                            .into(holder.newsIcon);
                    }else{
                        holder.newsIcon.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Runs after the image step, so the audio layout never shows news_image, whatever that
        // step decided.
        if (type == 5) {
            holder.newsImage.setVisibility(View.GONE);
        }
        // Fills the code -7 layout: the title, a comment count shown only when positive, and an
        // image sized like the video row (screen width minus 20 by half that), with the
        // placeholder when there is no image path.
        if (type == -7) {
            holder.specialTitle.setText(article.getTitle());
            int imageWidth = ScreenUtils.getScreenWidth(this.activity) - 20;
            int imageHeight = imageWidth / 2;
            int commentCount = article.getCommentCount();
            if (commentCount > 0) {
                holder.specialCommentCount.setText(commentCount + "");
                holder.specialCommentCount.setVisibility(View.VISIBLE);
            } else {
                holder.specialCommentCount.setVisibility(View.GONE);
            }

            holder.specialImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
            if (article.getImgSrc() != null && article.getImgSrc().length() > 0) {
                Glide.with(activity).load("http://images.example/" + article.getImgSrc()).into(holder.specialImage);
            } else {
                holder.specialImage.setImageResource(R.mipmap.default_image);
                Logger.info("newsadapter", "我已经进来了");
            }
        }
        return convertView;
    }

    public void setDrawableLeft(TextView tv, int resId) {

        // setCompoundDrawables requires the drawable's bounds to be set already, so they are set
        // here to its minimum size.
        Drawable kindImage = activity.getResources().getDrawable(resId);
        kindImage.setBounds(0, 0, kindImage.getMinimumWidth(), kindImage.getMinimumHeight());// 设置边界
        tv.setCompoundDrawables(kindImage, null, null, null);// 画在左边

    }

    /**
     * Formats a live start time relative to 23:59:59 today. Any time before that, earlier days
     * included, reads "今天" plus HH:mm. A time from then until the end of tomorrow reads "明天" plus
     * HH:mm, and later times show month, day, hour and minute from character 5 on. Returns null if
     * parsing fails.
     */
    private String formatRelativeDate(String timeString) {

        String timeTempString = null;
        try {
            int startTimeLength = timeString.length();
            if (timeString.contains("T")) {
                formattedPostTime = timeString.replace("T", " ");
                timeString = formattedPostTime;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowDate = sdf.format(new Date(System.currentTimeMillis()));
            String tempString = nowDate.substring(0, 10) + " 23:59:59";
            Date todayDate = sdf.parse(tempString);
            Date startDate = sdf.parse(timeString);
            if (todayDate.compareTo(startDate) > 0) {
                // The eight characters before the end, minus the seconds, give "HH:mm" from
                // "yyyy-MM-dd HH:mm:ss"; the length taken before the replace still holds, because
                // the replace keeps the length.
                timeTempString = "今天" + timeString.substring(startTimeLength - 8, startTimeLength - 3);
            } else {
                // 时间差
                long diff = startDate.getTime() - todayDate.getTime();
                // 计算差多少天
                long days = diff / (1000 * 60 * 60 * 24);
                // 计算差多少小时
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                if (days == 0 && hours < 24) {
                    timeTempString = "明天" + timeString.substring(startTimeLength - 8, startTimeLength - 3);
                } else if(days > 0){
                    // 截取月份和几日
                    timeTempString = timeString.substring(5, startTimeLength - 3);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeTempString;
    }

    /**
     * One holder per inflated row, stored in the row's tag; each layout fills only the fields for
     * the views it has, and the rest stay null.
     */
    private class ViewHolder {
        public TextView postTime;
        public ImageView thirdImage;
        public ImageView secondImage;
        public ImageView firstImage;
        public ImageView newsIcon;
        public ImageView newsImage;
        public TextView title;
        public TextView description;
        public ImageView mediaType;
        public TextView liveTime;
        public TextView amountText;
        public ImageView detailImage;
        public TextView specialTitle;
        public TextView specialCommentCount;
        public ImageView specialImage;
    }
    /**
     * Lets the title wrap to two lines; rows other than codes 0, 3, 4, 8 and -7 also get 20 px of
     * top padding.
     */
    private void setTextStyleForType(TextView textView, int type) {
        textView.setSingleLine(false);
        textView.setMaxLines(2);
        if(textView != null && type != 0 && type != 4 && type != 8 && type != 3 && type != -7){
            textView.setPadding(0, 20, 0, 0);
        }
    }
}
