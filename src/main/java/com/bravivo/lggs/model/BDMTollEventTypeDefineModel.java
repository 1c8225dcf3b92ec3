/*
 * JSON-mapped definition of one toll event type: its number, its name and the content templates
 * that belong to it.
 */
package com.bravivo.lggs.model;

import java.util.List;

/**
 * 收费站事件类型定义
 * <p>
 * Cached as a JSON list (BaseDataUtil.putStationEventListJson) and parsed back by the toll event
 * screens, so the keys must survive a fastjson round trip.
 */
public class BDMTollEventTypeDefineModel {

    /**
     * 事件类型编号
     */
    private int TollEventType;

    /**
     * 事件类型名称
     */
    private String TollEventName;

    /**
     * 该类型的内容模板
     */
    private List<BDMTollEventTypeTemplateDefineModel> TemplateList;

    /**
     * The fields are private, so fastjson reads and writes them through these bean-style
     * accessors.
     */
    public int getTollEventType() {
        return TollEventType;
    }

    public void setTollEventType(int tollEventType) {
        TollEventType = tollEventType;
    }

    public String getTollEventName() {
        return TollEventName;
    }

    public void setTollEventName(String tollEventName) {
        TollEventName = tollEventName;
    }

    /**
     * Returns the stored list without copying; null when the JSON had no template list.
     */
    public List<BDMTollEventTypeTemplateDefineModel> getTemplateList() {
        return TemplateList;
    }

    public void setTemplateList(List<BDMTollEventTypeTemplateDefineModel> templateList) {
        TemplateList = templateList;
    }
}
