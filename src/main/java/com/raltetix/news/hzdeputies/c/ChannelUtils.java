/*
 * Supports a channel editor: one method snapshots any View into a new ImageView for dragging, and
 * the other persists channel selection and order through a ClassifyDao.
 */
package com.raltetix.news.hzdeputies.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.raltetix.news.hzdeputies.db.dao.ClassifyDao;
import com.raltetix.news.hzdeputies.model.ClassifyInfo;

import java.sql.SQLException;
import java.util.ArrayList;

public class ChannelUtils {
    /**
     * 把任意View转换为Bitmap,然后再转换为ImageView
     */
    public static ImageView getMoveImageView(View mView, Context context){
        // Dropping any old cache first makes getDrawingCache render the view's current look.
        mView.destroyDrawingCache();
        mView.setDrawingCacheEnabled(true);
        // 这个是设置允许View能够缓存图片，这个很重要
        Bitmap bmp = Bitmap.createBitmap(mView.getDrawingCache());// 创建一个DrawingCache的拷贝，因为DrawingCache得到的位图在禁用后会被回收
        mView.setDrawingCacheEnabled(false);// 禁用DrawingCahce否则会影响性能
        // 新建一个ImageView来存放我们需要拖动的图片
        ImageView iv = new ImageView(context);
        iv.setImageBitmap(bmp);// 把创建的位图设置进来

        return  iv;
    }


    public static void saveChannels(ClassifyDao dao, ArrayList<ClassifyInfo> selectClassifyList, ArrayList<ClassifyInfo> otherClassifyList) {

        // Selected channels get flag "1" and positions 0..n-1 in list order; e.g. three selected
        // items get positions 0, 1 and 2.
        for(int i=0; i < selectClassifyList.size(); i++) {
            ClassifyInfo classifyInfo = selectClassifyList.get(i);
            classifyInfo.setColumnIsAdd("1");
            classifyInfo.setPosition(i);
            try {
                // A SQLException is printed and the loop goes on, so a failure can leave some rows
                // saved and others not.
                dao.createOrUpdate(classifyInfo);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        for(int i = 0; i < otherClassifyList.size(); ++i) {
            ClassifyInfo classifyInfo = otherClassifyList.get(i);
            classifyInfo.setColumnIsAdd("0");
            // Positions restart at 0 here, so a position only orders channels within the same flag
            // group.
            classifyInfo.setPosition(i);

            try {
                dao.createOrUpdate(classifyInfo);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

}
