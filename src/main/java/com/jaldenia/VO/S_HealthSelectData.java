package com.jaldenia.VO;

/**
 * 健康包-医疗机构-体检项目
 */
public class S_HealthSelectData extends BaseModel {
    /**
     * 标题
     */
    public String select;
    /**
     * 体检项目
     */
    public int  id;

}
