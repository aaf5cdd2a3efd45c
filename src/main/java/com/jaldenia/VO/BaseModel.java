package com.jaldenia.VO;

/**
 * 数据模型基类
 */
public class BaseModel extends BaseVO {
}
