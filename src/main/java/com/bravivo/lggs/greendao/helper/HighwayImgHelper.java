/*
 * Stores and looks up highway road image URLs through the greenDAO session held by the application
 * context, fetching the DAO afresh on each call and matching rows by road UID.
 */
package com.bravivo.lggs.greendao.helper;

import android.text.TextUtils;

import com.bravivo.lggs.AppContext;
import com.bravivo.lggs.greendao.entity.HighwayImgUrl;
import com.bravivo.lggs.greendao.gen.HighwayImgUrlDao;

public class HighwayImgHelper {

    public static HighwayImgUrlDao getHighwayImgUrlDao(){
        return AppContext.getAppContext().getDaoSession().getHighwayImgUrlDao();
    }

    /**
     * 插入路段图片
     * @param imgUrl
     */
    public static void insertHighwayImgUrl(HighwayImgUrl imgUrl){
        if(null != imgUrl) {
            // Null input is ignored; otherwise a row with the same key is overwritten instead of
            // raising a conflict.
            getHighwayImgUrlDao().insertOrReplace(imgUrl);
        }
    }

    /**
     * 通过UID获取路段图片url
     * @param roadUID
     * @return
     */
    public static String getHighwayImgUrlByUID(String roadUID){
        String imgUrl = null;
        if(!TextUtils.isEmpty(roadUID)) {
            // unique() gives null when no row matches, so the method returns null, and it throws
            // if several rows share the UID.
            HighwayImgUrl highwayImgUrl = getHighwayImgUrlDao().queryBuilder().where(HighwayImgUrlDao.Properties.RoadUID.eq(roadUID)).unique();

            if(null != highwayImgUrl){
                imgUrl = highwayImgUrl.getImgUrl();
            }

        }

        return imgUrl;
    }
}
