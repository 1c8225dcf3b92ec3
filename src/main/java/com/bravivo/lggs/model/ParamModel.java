/*
 * A name/value pair with a no-argument constructor and bean accessors, so fastjson can both build
 * it and serialise it.
 */
package com.bravivo.lggs.model;

/**
 * 请求参数 name/value 对
 * <p>
 * A list of these is turned by CommonUtil.getJson into the dataValue form parameter, e.g.
 * [{"name":"EventUID","value":"..."}]. fastjson leaves out a null value, so the element then has
 * only its "name" key.
 */
public class ParamModel {

    /**
     * 参数名
     */
    private String name;

    /**
     * 参数值
     */
    private String value;

    /**
     * Needed for JSON parsing, which creates the object first and then calls the setters.
     */
    public ParamModel() {
    }

    public ParamModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
