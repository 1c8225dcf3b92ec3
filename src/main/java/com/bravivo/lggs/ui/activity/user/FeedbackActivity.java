/*
 * Collects a feedback text and a contact entry, checks both, and posts them as a JSON record
 * through RequestHandler. The back area and the submit button both route to onClick. Submit runs
 * the checks in doSubmitFeedback and, if they pass, sends the request with submitListener. Its
 * callbacks show and hide a loading dialog and close the screen after a non-null reply.
 */
package com.bravivo.lggs.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.SysCommentRecordInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_user_feedback);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                doSubmitFeedback();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing one toast: empty text, then
     * text over 100 characters, then a contact entry whose length is not exactly 11. For example,
     * 101 characters of text is rejected even if the contact is valid, and a 10-character contact
     * is rejected once the text passes.
     */
    private void doSubmitFeedback() {
        String desc = etDesc.getText().toString();
        String contact = etContact.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            showToast("请输入您的意见或反馈");
        } else if (desc.length() > 100) {
            ToastUtil.showShortToast("意见或反馈内容不能超过100个字长度");
        } else if (contact.length() > 11 || contact.length() < 11) {
            ToastUtil.showShortToast("联系方式只能是11个数字电话号码格式");
        } else {
            SysCommentRecordInfo sysCommentRecordInfo = new SysCommentRecordInfo();
            sysCommentRecordInfo.setContent(desc);
            if (!TextUtils.isEmpty(contact)) {
                sysCommentRecordInfo.setContact(contact);
            }
            // The token from SPUtil and the record serialised by fastjson go in one call, and the
            // reply arrives on submitListener.
            RequestHandler.getInstance().saveSysCommentRecordInfo(SPUtil.getToken(mContext), JSON.toJSONString(sysCommentRecordInfo), new submitListener());
        }
    }

    private class submitListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.toast_in_sumint);
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            hideLoadingDialog();
            // A null reply only hides the dialog, so the inputs stay filled and the screen stays
            // open for another try.
            if (result != null) {
                etContact.setText("");
                etDesc.setText("");
                showToast(result.getMessage());
                mContext.finish();
            }
        }

        @Override
        public void onError() {
            super.onError();
            ToastUtil.showShortToast(R.string.toast_sumint_error);
            hideLoadingDialog();
        }
    }
}
