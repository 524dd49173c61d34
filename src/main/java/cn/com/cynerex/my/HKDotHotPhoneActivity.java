/*
 * Shows hotline contact details. Tapping the phone row dials the number in phoneNumberEt once the
 * CALL_PHONE permission is granted. Tapping the email row opens a mail app addressed to the text
 * in emailEt.
 */
package cn.com.cynerex.my;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityDocHotPhoneBinding;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 热线电话
 */
public class HKDotHotPhoneActivity extends SimpleActivity<ActivityDocHotPhoneBinding> implements View.OnClickListener {

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.title.setText(R.string.my_hot_line);
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);
        mBinding.editContainer1.setOnClickListener(this);
        mBinding.editContainer2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.topBarInclude.rlTitleBack) {
            finish();
        } else if (view == mBinding.editContainer1) {
            callPhone(mBinding.phoneNumberEt.getText().toString());
        }else if(view == mBinding.editContainer2){
            sendEmail(mBinding.emailEt.getText().toString());
        }
    }

    public void callPhone(String phone) {
        // The permission is requested through RxPermissions on every tap; if it is denied, nothing
        // happens and no message is shown.
        new RxPermissions(mContext)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {
                        //用intent启动拨打电话
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:+" + phone)));
                    }
                });
    }

    public void sendEmail(String email){
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, and the recipient
        // goes in EXTRA_EMAIL as a one-element array.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        Uri data = Uri.parse("mailto:");
        intent.setData(data);
        intent.putExtra(Intent.EXTRA_EMAIL,new String[]{email});
        startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_doc_hot_phone;
    }
}
