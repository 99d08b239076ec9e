/*
 * Holds a microblog user's profile image link, follower, following and post counts, and whether
 * the user is already followed. The counts default to 0 and the flag to false.
 */
package com.zenvadex.entity;

/**
 * 微博用户信息实体类
 */
public class UserInfo {

	/** 头像链接 */
	private String profile_image_url;
	/** 粉丝数 */
	private int followers_count;
	/** 关注数 */
	private int friends_count;
	/** 微博数 */
	private int statuses_count;
	/** 是否已关注 */
	private boolean following;

	/**
	 * Unlike the string fields of the other entities, the image link has no empty default and
	 * stays null until this setter is called.
	 */
	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}

	public int getFollowers_count() {
		return followers_count;
	}

	public void setFollowers_count(int followers_count) {
		this.followers_count = followers_count;
	}

	public int getFriends_count() {
		return friends_count;
	}

	public void setFriends_count(int friends_count) {
		this.friends_count = friends_count;
	}

	public int getStatuses_count() {
		return statuses_count;
	}

	public void setStatuses_count(int statuses_count) {
		this.statuses_count = statuses_count;
	}

	public boolean isFollowing() {
		return following;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}
}
