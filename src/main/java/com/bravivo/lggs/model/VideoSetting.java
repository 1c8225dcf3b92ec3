/*
 * Describes one video source by number and name, together with a list of picture strings. The
 * fields are public with capitalised names, and the setters assign them directly.
 */
package com.bravivo.lggs.model;

import java.util.List;

public class VideoSetting {
    public String VideoNo;
    public String VideoName;
    public List<String> VideoPictures;

    public String getVideoNo() {
        return VideoNo;
    }

    public void setVideoNo(String videoNo) {
        VideoNo = videoNo;
    }

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public List<String> getVideoPictures() {
        return VideoPictures;
    }

    public void setVideoPictures(List<String> videoPictures) {
        VideoPictures = videoPictures;
    }
}
