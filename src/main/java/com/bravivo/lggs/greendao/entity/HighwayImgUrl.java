package com.bravivo.lggs.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HighwayImgUrl {

    @Id
    private String roadUID;//路段id
    private String imgUrl;//图片地址

    @Generated(hash = 287234329)
    public HighwayImgUrl(String roadUID, String imgUrl) {
        this.roadUID = roadUID;
        this.imgUrl = imgUrl;
    }

    @Generated(hash = 417357572)
    public HighwayImgUrl() {
    }

    public String getRoadUID() {
        return this.roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
