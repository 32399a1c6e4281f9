package com.xinhua.easypay;

import com.xh.basic.Config;
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Tests only: makes the easypay stand-in's payments go through, as a user paying in the Alipay or
 * WeChat app would. Each payment first sends the backend the payment notice the pay service sends
 * the app's server (Alipay: out_trade_no, total_amount, trade_status; WeChat Pay: out_trade_no,
 * result_code), then answers success to the app. {@link #reset()} restores the stand-in's unpaid answer.
 */
public final class PaidPayments {

    private PaidPayments() {
    }

    public static void install() {
        EasyOwnPay.answer = PaidPayments::pay;
    }

    public static void reset() {
        EasyOwnPay.answer = EasyOwnPay.UNPAID;
    }

    private static void pay(Object payInfo, IPayCallback callback) {
        String notice;
        String tradeNo;
        if (payInfo instanceof AlipayOwnInfoImpli) {
            // the order string the backend signed: app_id=..&out_trade_no=..&total_amount=..&subject=..
            String sign = ((AlipayOwnInfoImpli) payInfo).getSign();
            tradeNo = field(sign, "out_trade_no");
            notice = "/alipay/notify?out_trade_no=" + tradeNo + "&total_amount=" + field(sign, "total_amount")
                    + "&trade_status=TRADE_SUCCESS";
        } else {
            tradeNo = ((WXPayInfoImpli) payInfo).getWXSign().getTrxorderId();
            notice = "/wx/notify?out_trade_no=" + tradeNo + "&result_code=SUCCESS";
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Config.APP_MAIN_HOST + notice).openConnection();
            try (InputStream in = c.getInputStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!"success".equals(answer)) {
                    throw new IllegalStateException("payment notice refused: " + answer);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        callback.success(tradeNo);
    }

    private static String field(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        throw new IllegalStateException("no " + name + " in " + query);
    }
}
