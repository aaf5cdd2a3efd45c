package com.jaldenia.VO;

import com.jaldenia.utility.FieldMarker;

/**
 * 类：登录用户类
 */
public class S_UserData extends BaseModel {
	/**
	 * @desctiption 这里需要加注释器来标识到底是哪个字段进行合并更新操作哪个字段相当于主键
	 */
	@FieldMarker
	public int uid;
	/**
	 * 用户名
	 */
	public String username;

	/**
	 * 真实用户名
	 */
	public String realname;

	/**
	 * 昵称
	 */
	public String nickname;

	/**
	 * 头像路径
	 */
	public String imgurl;
	/**
	 * 偏好
	 */
	public String Attribute;
	/**
	 * 联系号码
	 */
	public String contactphone;

	/**
	 * 手机号码
	 */
	public String mobile;

	/**
	 * 身份证
	 */
	public String idcard;

	/**
	 * 经常就诊的医生编号
	 */
	public int doctorid;

	/**
	 * 城市编号
	 */
	public int cityid;

	/**
	 * 省编号
	 */
	public int provinceid;

	/**
	 * 区域编号
	 */
	public int regionid;

	/**
	 * 创建时间
	 */
	public String createtime;

	/**
	 * 修改时间
	 */
	public String modifytime;

	/**
	 * 用户状态 0:正常
	 */
	public int status;

	/**
	 * 角色类型
	 */
	public int roletype;

	/**
	 * 用户注册类型：1系统，2微信，3腾讯qq，4新浪微博，5微信公众平台
	 */
	public int regtype;

	/**
	 * 性别 0 男 1女
	 */
	public int sex;

	/**
	 * 邮箱
	 */
	public String email;

	/**
	 * 生日
	 */
	public String birthday;

	/**
	 * 地址
	 */
	public String address;
	/**
	 * 登陆
	 */
	public S_LoginStatus[] Login;
	
	
}
