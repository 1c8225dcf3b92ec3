/*
 * Data holder for a toll event type template: its UID, numeric event type, name and content, kept
 * as public fields with matching getters and setters.
 */
package com.bravivo.lggs.model;

public class BDMTollEventTypeTemplateDefineModel {
    public String TemplateUID;
    public int TollEventType;
    public String TemplateName;
    public String templateContent;

    public String getTemplateUID() {
        return TemplateUID;
    }

    public void setTemplateUID(String templateUID) {
        TemplateUID = templateUID;
    }

    public int getTollEventType() {
        return TollEventType;
    }

    public void setTollEventType(int tollEventType) {
        TollEventType = tollEventType;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String templateName) {
        TemplateName = templateName;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        // this is needed here because the parameter has the same name as the field; the other
        // setters' parameters differ in capitalisation and assign directly.
        this.templateContent = templateContent;
    }
}
