/*
 * Receives WeChat payment results: onCreate and onNewIntent both hand the intent to the IWXAPI
 * created in onCreate, whose handleIntent calls onResp. Only pay-type responses are acted on. On
 * success, extData decides between the ticket-refresh broadcast and a plain toast, and success,
 * failure and cancel each close the activity.
 */
package com.lanlelia.yingchuang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付界面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;
	private String actId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
    	
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updates getIntent() so it returns the newest payment callback rather than the launching
		// one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        //resp.errCode为0，代表支付成功
		PayResp payResp = (PayResp)resp;
		String extData = payResp.extData;
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			int errCode = resp.errCode;
			switch (errCode) {
				case BaseResp.ErrCode.ERR_OK:
					// An extData of "ticket" marks a ticket purchase and triggers the refresh
					// broadcast.
					if ("ticket".equals(extData)) {
						paySuccess();
					} else {
						ToastUtil.showShortToast("支付成功");
					}
					finish();

					break;
				case BaseResp.ErrCode.ERR_COMM:
					Toast.makeText(this, "支付失败 "+payResp.errCode+" : "+payResp.errStr, Toast.LENGTH_LONG).show();
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					ToastUtil.showShortToast("取消支付");
					finish();
					break;
				default:break;
			}
		}
	}

	/**
	 * 购票支付成功
	 */
	private void paySuccess() {
		ToastUtil.showShortToast("支付成功！请刷新页面查看电子票！");
		// Receivers registered for "payTicketRefresh" reload the e-ticket list.
		Intent intent = new Intent("payTicketRefresh");
		//发送广播通知刷新电子票
		sendBroadcast(intent);
	}
}
