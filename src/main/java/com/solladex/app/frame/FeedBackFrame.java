package com.solladex.app.frame;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solladex.app.util.Util;
import com.solladex.base.HiManager;
import com.solladex.base.http.CommonMethods;
import com.solladex.base.http.subscribers.LoadingSubscriber;
import com.solladex.base.http.subscribers.SubscriberOnNextListener;
import com.solladex.ui.base.HiToolbarFrame;

public class FeedBackFrame extends HiToolbarFrame {

    EditText contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        contentView = new EditText(this);
        contentView.setHint("请写下您的意见或建议");
        contentView.setMinLines(5);
        layout.addView(contentView);
        Button send = new Button(this);
        send.setText("提交");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });
        layout.addView(send);
        setContentView(layout);
    }

    private void sendFeedback() {
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Util.showToastTip("请输入反馈内容");
            return;
        }
        HiManager.getBean(CommonMethods.class).feedback(new LoadingSubscriber<Object>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                Util.showToastTip("感谢您的反馈");
                finish();
            }
        }), content);
    }

    @Override
    protected String getActionBarCenterTitle() {
        return "意见反馈";
    }
}
