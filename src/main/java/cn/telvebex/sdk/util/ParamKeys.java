/*
 * Holds the string keys that name HTTP request parameters. Each value is used exactly as written,
 * so spelling and case matter. Several keys exist in two spellings, such as ACHIEVEMENT_ID_CAMEL
 * beside ACHIEVEMENT_ID, kept as separate constants.
 */
package cn.telvebex.sdk.util;

/**
 * http参数键值key
 * 
 */
public class ParamKeys {
	public static final String CITY = "city";
	public static final String NAME = "name";
	public static final String TITLE = "topical_title";
	public static final String TEL = "tel";
	public static final String PROVINCE = "province";
	public static final String SEX = "sex";
	public static final String COMMENT_ID = "commentId";
	public static final String USER_NAME = "user_name";// 调用平台用户名 【可选】
	public static final String USER_PWD = "user_pwd";// 用户密码 【可选】
	public static final String OLD_PWD = "oldpwd"; // 旧密码 【可选】
	public static final String NEW_PWD = "newpwd"; // 新密码 【可选】
	public static final String ACHIEVEMENT_ID_CAMEL = "achievementId";
	public static final String ACHIEVEMENT_ID = "achievement_id";
	public static final String CONTENT = "content"; // 内容信息 【必填】
	public static final String MSG_ID = "msgid"; // 信息id 【必填】
	/**
	 * Differs from MSG_FROM_ID below both in case and in the extra u, so the two are not
	 * interchangeable.
	 */
	public static final String MSG_FROM_UID = "msgFromUid"; // 我方用户id
															// 【必填】
	public static final String MESSAGE = "message"; // 信息内容 【必填】
	public static final String ALL_FLAG = "all_flag"; // 标示 【选填】
	public static final String DATA_SPAN = "data_span"; // 标示 【选填】
	/**
	 * Holds the same string as LEADERBOARD_ID further down, so either constant produces an
	 * identical parameter name.
	 */
	public static final String LEADERBOARD_ID_KEY = "leaderboard_id";
	public static final String LEADERBOARD_TYPE = "leaderboard_type"; // 排行榜类型
																		// 【必填】
	public static final String FRIENDS_LEADERBOARD = "friends_leaderboard"; // 好友排行榜标识
																			// 【选填】
	public static final String MSISDN = "msisdn";
	public static final String PRODUCT_ID = "product_id"; // product_id
															// 【选填】
	public static final String GLOBAL_LEADERBOARD_ID = "g_leaderboard_id"; // 全局排行榜ID
																			// 【选填】
	public static final String FRIEND_FLAG = "friend_flag";
	public static final String TOPICAL_ID = "topical_id"; // 一级话题ID标示 【选填】
	public static final String REPLY_TOPICAL_ID = "reply_topical_id"; // 二级话题ID标示
																		// 【选填】

	public static final String MSG_FROM_ID = "msgfromid";
	public static final String FRIEND_ID = "friendId"; // 好友id
	/**
	 * These two keys are camelCase, unlike most keys here, which use underscores.
	 */
	public static final String PAGE_NO = "pageNo";
	public static final String PAGE_SIZE = "pageSize";
	/**
	 * camelCase spelling of the key paired with BY_CHALLENGER_UID on the next line.
	 */
	public static final String BY_CHALLENGER_UID_CAMEL = "byChallengerUid";
	public static final String BY_CHALLENGER_UID = "by_challenger_uid";
	public static final String EXPERIMENT_NUM = "experiment_num";

	public static final String TIME_LONG = "time_long"; // 耗时，毫秒
	/**
	 * Snake-case form; CHALLENGER_ID_CAMEL on the next line carries the camelCase form.
	 */
	public static final String CHALLENGER_ID = "challenger_id"; // 挑战者id
	public static final String CHALLENGER_ID_CAMEL = "challengerId"; // 挑战者id
	public static final String CHALLENGER_TYPE = "challenger_type"; // 挑战类型
	public static final String PEOPLE_NUM = "people_num"; // 人数【房间号赛】
	public static final String HONOR_USE = "honor_use"; // 荣誉值使用情况
	public static final String CHALLENGE_SCORE = "challenge_score"; // 挑战分数
	public static final String LEADERBOARD_ID = "leaderboard_id"; // 排行榜ID
	public static final String SCORE = "score"; // 分数

	public static final String UID = "uid";
	public static final String NICK_NAME = "nickName";
	public static final String BY_SHARER_UID = "by_sharer_uid";
	public static final String CAUSE = "cause"; // 情况说明
	public static final String CONFIG_ID = "config_id";
	public static final String CONFIG_VALUE = "config_value";
	public static final String SYS_ACHIEVEMENT_ID = "sys_achievement_id";
	public static final String IMSI = "imsi";

	public static final String RAND_NUM = "randNum";
	public static final String TOKEN = "token";
	/**
	 * Also camelCase, like RAND_NUM and TOKEN above it, rather than the snake_case that most keys
	 * use.
	 */
	public static final String U_ACCOUNT = "uAccount";

	/**
	 * 标记加密方式的key
	 */
	public static final String VERI_CODE = "VERICODE";
	/**
	 * 解密需要的key
	 */
	public static final String PI_KEY = "Pi";

}
