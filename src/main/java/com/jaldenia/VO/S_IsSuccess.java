/*
 * Holds a backend result: success flags, returned data, info and error text, plus record and order
 * ids.
 */
package com.jaldenia.VO;

/**
 * 医护到家order
 */
public class S_IsSuccess extends BaseModel {

    /**
     * 判断是否成功
     */
    public boolean Success;

    /**
     * 姓名
     */
    public String Data;

    /**
     * 后台接口返回结果信息
     */
    public String Info;
    public String ErrorMessage;

    /**
     * ID
     */
    public int Id;

    /**
     * 订单ID
     */
    public int OrderId;

    /**
     * 专家推荐（包括图文、语音、医院咨询）
     */
    public boolean Bool;

}
