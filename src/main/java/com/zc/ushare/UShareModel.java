/*
 * Wraps the Umeng social SDK to show a share board that sends web links or images to WeChat,
 * WeChat Moments, QQ and QZone, and to run third-party login through Sina, WeChat or QQ. A caller
 * builds it with an Activity and calls initShare with a UShare before openShare, because openShare
 * opens the ShareAction that initShare creates. The UShare's type number picks which link, title
 * and thumbnail are sent. For login, initLogin registers the ULoginListener that the authListener
 * field forwards results to, and initAuth creates the listener that the deleteOauth methods pass.
 * The host activity forwards its activity results through setShareActivityResult and calls release
 * when done.
 */
package com.zc.ushare;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.xh.basic.Config;
import com.zc.R;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 分享、登录
 */
public class UShareModel {
	private Activity mActivity;
	private UShare mUShare;
	private ULoginListener mULoginListener;
	private ShareAction mShareAction;
	/**
	 * A drawable resource id, not a URL string; it is passed to the UMImage(Context, int)
	 * constructor as the default thumbnail for types that have no image of their own.
	 */
	private static int IMAGE_URL = R.drawable.img_share;
	private UMShareListener mShareListener;
	private UMAuthListener uAuthListener;
	private ClipboardManager mCManager;

	public UShareModel(Activity context) {
		this.mActivity = context;
	}

	/**
	 * Stores the share data and builds the board, and must run before openShare or shareFoodCard.
	 * Type 10 gets a board that only shares the bitmap. Every other type gets the same four
	 * platforms plus a copy-link button, and its click callback dispatches on the type.
	 */
	public void initShare(final UShare mShare) {
		this.mUShare = mShare;
		mCManager=(ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		mShareListener = new CustomShareListener(mActivity);
		if (mUShare.getType() != 10) {
			mShareAction = new ShareAction(mActivity)
					.setDisplayList(SHARE_MEDIA.WEIXIN, 
							SHARE_MEDIA.WEIXIN_CIRCLE,
							SHARE_MEDIA.QQ, 
							SHARE_MEDIA.QZONE)
							.addButton("umeng_sharebutton_copyurl", "umeng_sharebutton_copyurl",
									"umeng_socialize_copyurl", "umeng_socialize_copyurl")
					.setShareboardclickCallback(new ShareBoardlistener() {
						@Override
						public void onclick(SnsPlatform snsPlatform,
								SHARE_MEDIA share_media) {
							// The copy button is recognised by the same key string that addButton
							// registered above, so renaming one requires renaming the other.
							if(snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")){
								// Each link uses the same Config format and arguments as the
								// matching share method below, so the copied text equals the link
								// the board would send. For example, type 11 fills
								// SHARE_SHORT_VIDEO with the media id and then the share sn, as
								// shareVideo does. A type not listed leaves str null.
								String str = null;
								int type = mUShare.getType();
								//课程
								if (type == 1) {
									str = String.format(Config.SHARE_APP_COURSE, mShare.getUserId());
								}
								//公开直播
								if (type == 6) {
									str = String.format(Config.SHARE_APP_LIVE, mUShare.getUserId());
								}
								//公开回放
								if (type == 7) {
									str = String.format(Config.SHARE_APP_LIVE_REVIEW, mUShare.getUserId());
								}
								//平台（邀请好友）
								if (type == 3) {
									str = String.format(Config.SHARE_APP, mUShare.getUserId());
								}
								//创作
								if (type == 5) {
									str = String.format(Config.SHARE_APP_CREATION, mUShare.getTopicid());
								}
								//有赞
								if (type == 8) {
									str=mUShare.getLink();
								}
								//视频
								if (type == 11) {
									str = String.format(Config.SHARE_SHORT_VIDEO, mUShare.getMediaId(),mShare.getShareSn());
								}
								//投票
								if (type == 12) {
									str=mShare.getLink();
								}	
								
								
								mCManager.setPrimaryClip(ClipData.newPlainText("share",str));//将字符串设置成剪切板中的内容
								Toast.makeText(mActivity, "复制成功", Toast.LENGTH_LONG).show();
								// Returning here keeps a copy click from also reaching the share
								// dispatch below.
								return;
							}
							
							// The ifs are independent, but type holds one value, so at most one
							// share runs. A type not listed, such as 4, shares nothing.
							int type = mUShare.getType();
							// 课程
							if (type == 1) {
								shareCourse(share_media, mShareListener);
							}
							// 公开直播
							if (type == 6) {
								shareLiveing(share_media, mShareListener);
							}
							// 公开回放
							if (type == 7) {
								shareLiveReview(share_media, mShareListener);
							}
							// 平台（邀请好友）
							if (type == 3) {
								shareApp(share_media, mShareListener);
							}
							// 创作
							if (type == 5) {
								shareCreation(share_media, mShareListener);
							}
							// 有赞
							if (type == 8) {
								shareYouZan(share_media, mShareListener);
							}
							// 视频
							if (type == 11) {
								shareVideo(share_media, mShareListener);
							}
							// 投票
							if (type == 12) {
								shareVote(share_media, mShareListener);
							}
						}
					});
		} else {
			// 朋友圈图
			mShareAction = new ShareAction(mActivity)
					.setDisplayList(SHARE_MEDIA.WEIXIN, 
							SHARE_MEDIA.WEIXIN_CIRCLE,
							SHARE_MEDIA.QQ, 
							SHARE_MEDIA.QZONE)
					.setShareboardclickCallback(new ShareBoardlistener() {
						@Override
						public void onclick(SnsPlatform snsPlatform,
								SHARE_MEDIA share_media) {
							// On this board every platform click sends the UShare's bitmap.
							shareImageBitmap(share_media, mShareListener);
						}
					});
		}
	}

	/** 有赞 */
	private void shareYouZan(SHARE_MEDIA media, UMShareListener listener) {
		// The UShare's link is used exactly as given, with the app drawable as the thumbnail.
		UMWeb web = new UMWeb(mUShare.getLink());
		web.setTitle(mUShare.getTitle());
		web.setDescription(mUShare.getDesc());
		web.setThumb(new UMImage(mActivity, IMAGE_URL));
		new ShareAction(mActivity).withMedia(web).setPlatform(media).setCallback(listener).share();
	}

	/** 登录 */
	public void initLogin(ULoginListener uLoginListener) {
		this.mULoginListener = uLoginListener;
	}

	/**
	 * CustomUMAuthListener ignores every callback, so the deleteOauth methods report no result to
	 * the caller.
	 */
	public void initAuth() {
		uAuthListener = new CustomUMAuthListener(mActivity);
	}

	// 微博
	public void login2Sina() {
		// Turns on authorization before the user-info fetch, then requests the Sina profile. The
		// result reaches authListener, which hands it to the ULoginListener set by initLogin.
		UMShareConfig config = new UMShareConfig();
		config.isNeedAuthOnGetUserInfo(true);
		UMShareAPI.get(mActivity).setShareConfig(config);

		UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.SINA,
				authListener);
	}
	
	public void deleteOauth2Sina() {
		UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.SINA,
				uAuthListener);
	}

	// 微信
	public void login2Weixin() {
		// Same flow as login2Sina, for WeChat.
		UMShareConfig config = new UMShareConfig();
		config.isNeedAuthOnGetUserInfo(true);
		UMShareAPI.get(mActivity).setShareConfig(config);

		UMShareAPI.get(mActivity).getPlatformInfo(mActivity,
				SHARE_MEDIA.WEIXIN, authListener);
	}

	public void deleteOauth2Weixin() {
		UMShareAPI.get(mActivity).deleteOauth(mActivity,
				SHARE_MEDIA.WEIXIN, uAuthListener);
	}
	
	/**
	 * Asks the SDK whether the WeChat client is installed on the device.
	 */
	public boolean isInstall2Weixin(){
		return UMShareAPI.get(mActivity).isInstall(mActivity,
				SHARE_MEDIA.WEIXIN);
	}

	// QQ
	public void login2QQ() {
		// Same flow as login2Sina, for QQ.
		UMShareConfig config = new UMShareConfig();
		config.isNeedAuthOnGetUserInfo(true);
		UMShareAPI.get(mActivity).setShareConfig(config);

		UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.QQ,
				authListener);
	}
	
	public void deleteOauth2QQ() {
		UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.QQ,
				uAuthListener);
	}

	/**
	 * Shows the board built in initShare, centred and with round icons. mShareAction is null until
	 * initShare runs, so calling this first throws a NullPointerException.
	 */
	public void openShare() {
		ShareBoardConfig config = new ShareBoardConfig();
		config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
		config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
		mShareAction.open(config);
	}

	public void setShareActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Hands the host activity's result to the SDK, through which the login and share flows
		// return.
		UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode,
				data);
	}

	/** 结束 */
	public void release() {
		UMShareAPI.get(mActivity).release();
	}

	/** 朋友圈图 */
	private void shareImageBitmap(SHARE_MEDIA media, UMShareListener listener) {
		// Sends the caller-supplied bitmap as the image, with the app drawable as its thumbnail
		// and the app name as its text.
		Bitmap bitmap = mUShare.getImageBitmap();
		UMImage image = new UMImage(mActivity, bitmap);
		image.setThumb(new UMImage(mActivity, IMAGE_URL));

		new ShareAction(mActivity)
				.withText(
						mActivity.getResources()
								.getString(R.string.app_name))
				.withMedia(image).setPlatform(media).setCallback(listener)
				.share();
	}

	/**
	 * 营养卡
	 */
	public void shareFoodCard(SHARE_MEDIA media, Bitmap bitmap) {
		// Skips the board and shares the bitmap straight to the given platform. It reports through
		// mShareListener, which initShare creates, so without initShare the callback is null.
		UMImage image = new UMImage(mActivity, bitmap);
		new ShareAction(mActivity)
				.withMedia(image).setPlatform(media).setCallback(mShareListener)
				.share();
	}

	/**
	 * 公开直播
	 */
	private void shareLiveing(SHARE_MEDIA media, UMShareListener listener) {
		UMWeb web = new UMWeb(String.format(Config.SHARE_APP_LIVE, mUShare.getUserId()));
		web.setTitle(mUShare.getCoursename());
		web.setDescription(mUShare.getCoursedes());
		String logo=mUShare.getCourselogo();
		// A logo path without "http" gets APP_IMG_HEAD prepended; for example "a.png" becomes
		// APP_IMG_HEAD + "a.png". Unlike formatImageURL, this does not check for an empty value.
		logo=!logo.contains("http")?Config.APP_IMG_HEAD+logo:logo;
		web.setThumb(new UMImage(mActivity, logo));
		new ShareAction(mActivity).withMedia(web).setPlatform(media).setCallback(listener).share();
	}

	/** 公开回放 */
	private void shareLiveReview(SHARE_MEDIA media, UMShareListener listener) {
		UMWeb web = new UMWeb(String.format(Config.SHARE_APP_LIVE_REVIEW, mUShare.getUserId()));
		web.setTitle(mUShare.getCoursename());
		web.setDescription(mUShare.getCoursedes());
		String logo=mUShare.getCourselogo();
		// Uses the same logo rule as shareLiveing, with the review link format.
		logo=!logo.contains("http")?Config.APP_IMG_HEAD+logo:logo;
		web.setThumb(new UMImage(mActivity, logo));
		new ShareAction(mActivity).withMedia(web).setPlatform(media).setCallback(listener).share();
	}

	/** 课程 */
	private void shareCourse(SHARE_MEDIA media, UMShareListener listener) {
		UMWeb web = new UMWeb(String.format(Config.SHARE_APP_COURSE, mUShare.getUserId()));
		web.setTitle(mUShare.getCoursename());
		web.setDescription(mUShare.getCoursedes());
		String cLogo=mUShare.getCourselogo();
		// formatImageURL prefixes relative logo paths and passes empty ones through unchanged.
		web.setThumb(new UMImage(mActivity, formatImageURL(cLogo)));
		new ShareAction(mActivity).withMedia(web).setPlatform(media).setCallback(listener).share();
	}

	/** 邀请好友 */
	private void shareApp(SHARE_MEDIA media, UMShareListener listener) {
		UMWeb web = new UMWeb(String.format(Config.SHARE_APP, mUShare.getUserId()));
		// Builds the title and description from the app name; the description puts the invite link
		// after a newline.
		web.setTitle(mActivity.getResources().getString(R.string.app_name) + "---来自" + mActivity.getResources().getString(R.string.app_name) + "客户端");
		web.setDescription(mActivity.getResources().getString(R.string.app_name) + "软件\n" + String.format(Config.SHARE_APP, mUShare.getUserId()));
		web.setThumb(new UMImage(mActivity, IMAGE_URL));
		new ShareAction(mActivity).withMedia(web).setPlatform(media).setCallback(listener).share();
	}

	/** 创作 */
	private void shareCreation(SHARE_MEDIA media, UMShareListener listener) {
		// Builds the link from the topic id, and uses the topic name as both the title and the
		// description.
		UMWeb web = new UMWeb(String.format(Config.SHARE_APP_CREATION, mUShare.getTopicid()));
		web.setTitle(mUShare.getTopicname());
		web.setDescription(mUShare.getTopicname());
		web.setThumb(new UMImage(mActivity, IMAGE_URL));
		new ShareAction(mActivity).withMedia(web).setPlatform(media).setCallback(listener).share();
	}

	/** 视频 */
	private void shareVideo(SHARE_MEDIA media, UMShareListener listener) {
		// Uses the same two-argument link as the type 11 copy branch. The thumbnail comes from the
		// course logo via formatImageURL.
		UMWeb web = new UMWeb(String.format(Config.SHARE_SHORT_VIDEO, mUShare.getMediaId(), mUShare.getShareSn()));
		web.setTitle(mUShare.getTitle());
		web.setDescription(mUShare.getDesc());
		String cLogo=mUShare.getCourselogo();
		web.setThumb(new UMImage(mActivity, formatImageURL(cLogo)));
		new ShareAction(mActivity).withMedia(web).setPlatform(media).setCallback(listener).share();
	}

	/** 投票 */
	private void shareVote(SHARE_MEDIA media, UMShareListener listener) {
		UMWeb web = new UMWeb(mUShare.getLink());
		web.setTitle(mUShare.getTitle());
		web.setDescription(mUShare.getDesc());
		// The topic image is used as the thumbnail without the formatImageURL prefixing.
		web.setThumb(new UMImage(mActivity, mUShare.getTopicImg()));
		new ShareAction(mActivity).withMedia(web).setPlatform(media).setCallback(listener).share();
	}

    /**
     * One shared login callback serves all three platforms. Each method checks mULoginListener for
     * null, so a login without initLogin still runs but reports nothing.
     */
    UMAuthListener authListener=new UMAuthListener() {

		@Override
		public void onStart(SHARE_MEDIA platform) {
			if (mULoginListener != null) {
				mULoginListener.onULStart();
			}
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action,
				Map<String, String> data) {
			// only the keys are logged, the values hold tokens and user data
			String s = "";
			for (String key : data.keySet()) {
				s += key + "\n";
			}
			Log.e("zc", s);
			
			if (mULoginListener != null) {
				try {
					// unionid is read only for QQ and openid only for WeChat, so a Sina login
					// passes both as null. An exception while building ULogin or inside
					// onULComplete is swallowed, and the caller then gets no completion callback.
					String unionid=null;
					if(platform==SHARE_MEDIA.QQ){
						unionid=data.get("unionid");
					}
					String openid=null;
					if(platform==SHARE_MEDIA.WEIXIN){
						openid=data.get("openid");
					}
					ULogin login = new ULogin(data.get("uid"),unionid,openid, data.get("name"), data.get("iconurl"));
					mULoginListener.onULComplete(login);
				} catch (Exception e) {
				}
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			if (mULoginListener != null) {
				mULoginListener.onULError(t);
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			if (mULoginListener != null) {
				mULoginListener.onULCancel();
			}
		}
    };

	/**
	 * Holds the activity weakly and does nothing on any auth event.
	 */
	private static class CustomUMAuthListener implements UMAuthListener {
		private WeakReference<Activity> mWeakContext;

		private CustomUMAuthListener(Activity context) {
			mWeakContext = new WeakReference<Activity>(context);
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action,
				Map<String, String> data) {
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
		}
	}

	/**
	 * Maps the five board platforms to Chinese names for the toasts; any other platform returns
	 * null.
	 */
	private static String getPlatformStr(SHARE_MEDIA platform) {
		if (platform == SHARE_MEDIA.SINA) {
			return "新浪";
		} else if (platform == SHARE_MEDIA.WEIXIN) {
			return "微信";
		} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
			return "朋友圈";
		} else if (platform == SHARE_MEDIA.QQ) {
			return "QQ";
		} else if (platform == SHARE_MEDIA.QZONE) {
			return "QQ空间";
		}
		return null;
	}

	/** 格式化图片地址 */
	public static String formatImageURL(String imagePath) {
		// Only a non-empty path without "http" is prefixed; for example "x.jpg" becomes
		// APP_IMG_HEAD + "x.jpg". Null, empty and absolute URLs are returned unchanged.
		if (!TextUtils.isEmpty(imagePath) && !imagePath.contains("http")) {
			imagePath = Config.APP_IMG_HEAD + imagePath;
		}
		return imagePath;
	}
	
	/**
	 * Non-static so that onResult can read mUShare's type. The activity is held weakly and used
	 * only as the toast and analytics context.
	 */
	private class CustomShareListener implements UMShareListener {
		private WeakReference<Activity> mWeakContext;

		private CustomShareListener(Activity context) {
			mWeakContext = new WeakReference<Activity>(context);
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			// WeChat favourites are matched by enum name and get their own toast, with no
			// analytics event.
			if (platform.name().equals("WEIXIN_FAVORITE")) {
				Toast.makeText(mWeakContext.get(),
						platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
			} else {
				// A success on any of these listed platforms produces no event and no toast.
				if (platform != SHARE_MEDIA.MORE
						&& platform != SHARE_MEDIA.SMS
						&& platform != SHARE_MEDIA.EMAIL
						&& platform != SHARE_MEDIA.FLICKR
						&& platform != SHARE_MEDIA.FOURSQUARE
						&& platform != SHARE_MEDIA.TUMBLR
						&& platform != SHARE_MEDIA.POCKET
						&& platform != SHARE_MEDIA.PINTEREST
						&& platform != SHARE_MEDIA.INSTAGRAM
						&& platform != SHARE_MEDIA.GOOGLEPLUS
						&& platform != SHARE_MEDIA.YNOTE
						&& platform != SHARE_MEDIA.EVERNOTE) {
					// An analytics event is recorded for types 1, 3 and 4; the other types only
					// show the success toast.
					int type = mUShare.getType();
					if (type == 1) {
						//课程
						UM.monitor()
								.onEvent(mWeakContext.get(), UAppConfig.U_EVENT17);
					}
					
					if (type == 3) {
						//邀请好友
						UM.monitor()
								.onEvent(mWeakContext.get(), UAppConfig.U_EVENT16);
					}
					
					if (type == 4) {
						UM.monitor()
								.onEvent(mWeakContext.get(), UAppConfig.U_EVENT19);
					}

					Toast.makeText(mWeakContext.get(),
							getPlatformStr(platform) + " 分享成功啦", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// The failure toast uses the same platform exclusions as onResult, and the throwable's
			// message is logged at debug level.
			if (platform != SHARE_MEDIA.MORE
					&& platform != SHARE_MEDIA.SMS
					&& platform != SHARE_MEDIA.EMAIL
					&& platform != SHARE_MEDIA.FLICKR
					&& platform != SHARE_MEDIA.FOURSQUARE
					&& platform != SHARE_MEDIA.TUMBLR
					&& platform != SHARE_MEDIA.POCKET
					&& platform != SHARE_MEDIA.PINTEREST
					&& platform != SHARE_MEDIA.INSTAGRAM
					&& platform != SHARE_MEDIA.GOOGLEPLUS
					&& platform != SHARE_MEDIA.YNOTE
					&& platform != SHARE_MEDIA.EVERNOTE) {
				Toast.makeText(mWeakContext.get(),
						getPlatformStr(platform) + " 分享失败啦", Toast.LENGTH_SHORT)
						.show();
				if (t != null) {
					Log.d("throw", "throw:" + t.getMessage());
				}
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {
			
		}
	}

}
