package com.jaldenia.VO;

/**
 * 数据基类
 */
public class BaseData extends BaseVO {
}
