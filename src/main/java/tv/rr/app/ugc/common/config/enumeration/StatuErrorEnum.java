/*
 * Defines the status codes and display messages the app returns for results, from success (0)
 * through like, report, comment-rate, mute, login, favorite, binding and request-check failures.
 * Each constant pairs an int code with a text that getCode and getCodeName read. toString returns
 * only the text, so joining a constant into a string shows its message rather than its constant
 * name.
 */
package tv.rr.app.ugc.common.config.enumeration;

/**
 * 错误状态码枚举
 *
 */
public enum StatuErrorEnum {
	/******************************* 基础状态码  ***********************************/
	SUCCESS(0, "成功"),

	/******************************* 点赞  ***********************************/
	LIKE_DOUBLE(1101, "已经点过赞"),

	/******************************* 举报  ***********************************/
	REPORT_DOUBLE(1124, "您已举报过"),
	REPORT_ME(1125, "不能举报自己"),

	/******************************* 评论速度  ***********************************/
	COMMENT_MAX(3001, "30s评论时间限制"),
	/**
	 * The 30-second and 30-minute windows appear only in the message texts; nothing in this enum
	 * measures or enforces them.
	 */
	COMMENT_DOUBLE(3002, "30分钟不能重复评论"),

	/******************************* 全局禁言  ***********************************/
	//评论
	SHUTUP(1201, "被禁言"),


	/******************************* 用户状态码  ***********************************/
	/** 用户没有登陆 */
	USER_NO_LOGIN(2000, "用户未登录"),

	/** 账号没有登陆 */
	ACCOUNT_NOT_LOGIN(1024, "账号未登录"),

	/**
	 * 用户未登陆 token 为空
	 */
	USER_NO_TOKEN(1025, "token为空"),

	/**
	 * 账号已经退出
	 */
	ACCOUNT_LOGOUT(1026, "账号已登出"),

	/**
	 * token过期
	 */
	TOKEN_EXPIRED(4003, "token过期"),

	/**
	 * 账户已锁定
	 */
	USER_LOCK(5555, "账号被锁定"),

	/** 已经收藏帖子 */
	USER_ADDED_FAVORITE_ARTICLE(1110, "已收藏帖子"),

	/** 已经收藏该季 */
	USER_ADDED_FAVORITE(1112, "已收藏该季"),

	/** 未收藏该季 */
	USER_NO_FAVORITE(1113, "未收藏该季"),

	/** 未绑定手机号 */
	USER_NO_BIND_MOBILE(1023, "手机号未绑定"),

	/** 不能解绑 */
	USER_BIND_ENABLED(1030, "不能解绑，必须保证一种可登录方式"),

	/** 已下架 */
	SERIESGRADE_NO(4003, "该美剧已下架"),
	/******************************* 安全码  ***********************************/
	/**
	 * 安全验证 - 非法的时间戳
	 */
	SECRET_PARAM_TIMESTAMP_UNUSUAL(9001,"Timestamp参数异常"),

	/**
	 * 安全验证 - Ticket超时
	 */
	SECRET_PARAM_TICKET_TIME_OUNTer(9002,"Ticket超时"),

	//-------------------安全验证 end--------------------------//
	;

	/** 异常编码 */
	private int nCode;

	/** 异常名称描述 */
	private String sCodeName;

	/**
	 * Enum constructors are implicitly private, so the constants listed above are the only
	 * instances, and each one stores its own code and text.
	 */
	StatuErrorEnum(int nCode, String sCodeName) {
		this.nCode = nCode;
		this.sCodeName = sCodeName;
	}

	/**
	 * Getter method for property nCode.
	 *
	 * @return Property nCode.
	 */
	public int getCode() {
		return this.nCode;
	}


	/**
	 * Getter method for property sCodeName.
	 *
	 * @return Property sCodeName.
	 */
	public String getCodeName() {
		return this.sCodeName;
	}

	/**
	 * Setter method for property <tt>nCode</tt>.
	 *
	 * @param nCode value to be assigned to property nCode
	 */
	public void setCode(int nCode) {
		// Every enum constant is one shared instance, so changing its code or text here changes it
		// for every later reader of that constant in the process.
		this.nCode = nCode;
	}

	/**
	 * Setter method for property <tt>sCodeName</tt>.
	 *
	 * @param sCodeName value to be assigned to property sCodeName
	 */
	public void setCodeName(String sCodeName) {
		this.sCodeName = sCodeName;
	}

	@Override
	public String toString() {
		// Code that needs the constant's identifier must call name(), since this returns the
		// message text.
		return this.sCodeName;
	}

}
