/*
 * Adapts the HTTP result of a gift draw for the dialog. A success casts the response to
 * OpenGiftBoxResultBean and forwards it, while any failure forwards null, which the dialog's
 * callback treats as no prize.
 */
package app.giftbox.service;

import com.ralsadex.dashboard.giftbox.bean.OpenGiftBoxResultBean;

import app.base.http.HttpCallback;
import app.giftbox.ui.GiftBoxDialog;

public class GiftDrawCallback extends HttpCallback {
  public final GiftBoxDialog.DrawResultCallback dialogCallback;

  public GiftDrawCallback(GiftUserInfoLoader accountLoader, Class returnType,
      GiftBoxDialog.DrawResultCallback dialogCallback) {
    super(returnType);
    this.dialogCallback = dialogCallback;
  }

  @Override
  public void onSuccess(int status, Object object){
    OpenGiftBoxResultBean response = (OpenGiftBoxResultBean) object;
    dialogCallback.onDrawResult(response);
  }

  @Override
  public void onFailure(int status, String message){
    dialogCallback.onDrawResult(null);
  }

}
