/*
 * Shows one of eight fixed web pages in a WebView, chosen by the integer protocalType intent
 * extra. getTitleText reads the extra into protocolType and returns the matching title.
 * initListeners later uses the same field to pick the page URL, so the title lookup must have run
 * first for the right page to load. Any type outside 1 to 8, including the default 0, gives an
 * empty title and loads an empty URL.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView protocol_webview;
    private  View  view;
    /**
     * Assigned only in getTitleText and 0 until then.
     */
    private int protocolType;
    private static final int TYPE_USER_AGREEMENT = 1;// 用户协议
    private static final int TYPE_ANCHOR_AGREEMENT = 2;// 主播认证协议
    private static final int TYPE_RULES = 3;// 规则
    private static final int TYPE_FAQ = 4;// 常见问题
    private static final int TYPE_FANS_INTRO = 5;// 粉丝团介绍
    private static final int TYPE_JOIN_AGREEMENT = 6;// 加入协议
    private static final int TYPE_WITHDRAW_INFO = 7;// 提现说明
    private static final int TYPE_CHATROOM_FAQ = 8;// 聊天室 常见问题

    @Override
    public String getTitleText() {
        // The extra key is spelled protocalType; the sender must use this exact spelling.
        protocolType = getIntent().getIntExtra("protocalType", 0);
        if (protocolType == TYPE_USER_AGREEMENT) {
            return "用户协议";
        } else if (protocolType == TYPE_ANCHOR_AGREEMENT) {
            return "用户认证协议";
        } else if (protocolType == TYPE_RULES) {
            return "规则";
        }else if (protocolType == TYPE_FAQ) {
            return "常见问题";
        }else if (protocolType == TYPE_FANS_INTRO) {
            return "粉丝团介绍";
        }else if (protocolType == TYPE_JOIN_AGREEMENT) {
            return "加入协议";
        }else if (protocolType == TYPE_WITHDRAW_INFO) {
            return "提现说明";
        }else if (protocolType == TYPE_CHATROOM_FAQ) {
            return "常见问题";
        }
        return "";
    }
    @Override
    public View createContentView() {
        view = View.inflate(activity, R.layout.voicelive_protocol_activity, null);
        return view;
    }
    @Override
    public void initData() {

    }
    @Override
    public void initListeners() {
        // Starts empty, so an unmatched type loads an empty URL.
        String url = "";
        if (protocolType == TYPE_USER_AGREEMENT) {
            url = "http://docs.example/resources/app/protocal.html";
        } else if (protocolType == TYPE_ANCHOR_AGREEMENT) {
            url = "http://docs.example/resources/app/zhubo_protocal.html";
        } else if (protocolType == TYPE_RULES) {
            url = "http://docs.example/resources/app/rules.html";
        }else if (protocolType == TYPE_FAQ) {
            url = "http://docs.example/resources/app/question.html";
        }else if (protocolType == TYPE_FANS_INTRO) {
            url = "http://docs.example/resources/app/fans.html";
        }else if (protocolType == TYPE_JOIN_AGREEMENT) {
            url = "http://docs.example/resources/app/gonghui_protocal.html";
        }else if (protocolType == TYPE_WITHDRAW_INFO) {
            url = "http://docs.example/resources/app/tixian.html";
        }else if (protocolType == TYPE_CHATROOM_FAQ) {
            url = "http://docs.example/resources/app/questionChatRoom.html";
        }
        protocol_webview.loadUrl(url);
        protocol_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                protocol_webview.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Click handling is left entirely to the base class.
        super.onClick(v);
    }

}
