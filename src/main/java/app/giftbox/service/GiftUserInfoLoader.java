/*
 * Implements the gift dialog's host calls: reporting a button status and checking whether a user
 * is signed in. fetchAccountInfo gets the account JSON in one of two ways. It either replays
 * UserAuthManager's cached token on the main looper, or asks the auth provider to fetch one. Both
 * paths end in the same onAuth handler. A complete account copies its user id into the
 * GiftService, and its id, email, nickname and avatar into GiftBoxConfigManager, then reports
 * true. Otherwise an event goes to the user-center service, if one is bound, and false is
 * reported.
 */
package app.giftbox.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ralsadex.dashboard.giftbox.service.GiftService;

import com.ralsadex.tv.dashboard_iot.bean.UserCenterBean;
import app.device.util.DataReporter;
import gift.config.GiftBoxConfigManager;
import app.giftbox.ui.GiftBoxDialog;
import app.usercenter.aidl.UserCenterService;
import app.usercenter.sdk.client.UserCenterClient;
import app.usercenter.sdk.client.auth.UserAuthCallback;
import app.usercenter.sdk.client.auth.UserAuthManager;
import app.util2.JsonHelper;

public class GiftUserInfoLoader implements GiftBoxDialog.GiftServiceHost {
  public final GiftService giftService;

  public GiftUserInfoLoader(GiftService giftService) {
    this.giftService = giftService;
  }

  @Override
  public void trackStatus(String status, boolean positive) {
    // The two branches differ only in the third report argument: "1" when positive is true, "0"
    // otherwise.
    if(positive) {
      DataReporter.reportBottom(giftService.getApplicationContext(),
          "huodongye",
          "1",
          status);
    } else {
      DataReporter.reportBottom(giftService.getApplicationContext(),
          "huodongye",
          "0",
          status);
    }
  }

  @Override
  public void fetchAccountInfo(GiftBoxDialog.ResultCallback callback) {
    UserAuthManager userAuthManager = UserAuthManager.getInstance();
    final Context context = giftService.getApplicationContext();
      UserAuthManager.AuthCallback<GiftBoxDialog.ResultCallback> authCallback = new UserAuthManager.AuthCallback<GiftBoxDialog.ResultCallback>() {
        @Override
        public void onAuth(String jsonString, GiftBoxDialog.ResultCallback callback) {
          // Empty account JSON means no signed-in user, so the callback gets false and the rest is
          // skipped.
          if (TextUtils.isEmpty(jsonString)) {
            UserCenterService userCenterService = UserCenterClient.getInstance().service;
            if (userCenterService != null) {
              try {
                userCenterService.sendEvent("dashboard_18");
              } catch (RemoteException e) {
                e.printStackTrace();
              }
            }
            callback.onResult(false);
            return;
          }
          UserCenterBean account = JsonHelper.fromJson(jsonString, UserCenterBean.class);
          // Both a user id and an access token are required; an account missing either one is
          // handled the same as no account.
          if (account != null && !TextUtils.isEmpty(account.getUserId()) && !TextUtils
              .isEmpty(account.getAccessToken())) {
            // 登录 && token,获取用户信息
            giftService.userId = account.getUserId();
            // Copied from the service field so the service and the config manager hold the same
            // id; the draw request later reads it from the service.
            GiftBoxConfigManager.getInstance().userId = giftService.userId;
            GiftBoxConfigManager.getInstance().userEmail = account.getEmail();//邮箱
            GiftBoxConfigManager.getInstance().userNickName = account.getNickName();//昵称
            GiftBoxConfigManager.getInstance().avatarUrl = account.getAvatar();//图片地址
            callback.onResult(true);
          } else {
            UserCenterService userCenterService = UserCenterClient.getInstance().service;
            if (userCenterService != null) {
              try {
                userCenterService.sendEvent("dashboard_18");
              } catch (RemoteException e) {
                e.printStackTrace();
              }
            }
            callback.onResult(false);
          }
        }
      };
      if (TextUtils.isEmpty(userAuthManager.cachedToken)) {
        userAuthManager.provider.fetchToken(context, new UserAuthCallback<>(userAuthManager, authCallback, callback));
      } else {
        String jsonString = userAuthManager.cachedToken;
        // Posting to the main looper makes the cached path asynchronous too and runs onAuth on the
        // main thread, whichever thread called fetchAccountInfo.
        new Handler(Looper.getMainLooper())
            .post(() -> {
              authCallback.onAuth(jsonString, callback);
            });
      }
    }

}
