package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Constants;

class LoginItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final CollectionListAdapter adapter;
    /** 사연 안내 (로그인이 필요한 경우) Layout 컨테이너 */
    LinearLayout layout;
    /** 사연 안내 (로그인이 필요한 경우) 텍스트 */
    TextView guideText;
    /** 로그인 버튼 */
    TextView loginButton;

    /**
     * 로그인이 필요한 경우 노출되는 사연 안내 문구를 구성합니다.
     *
     * @param adapter 수집함 리스트 Adapter
     * @param view 아이템 Layout View
     */
    public LoginItemViewHolder(CollectionListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        layout = (LinearLayout) view.findViewById(R.id.layout_logout);
        // The top padding centres the login guide in the space left below the list.
        layout.setPadding(0, adapter.loginPadding, 0, 0);
        guideText = (TextView) view.findViewById(R.id.login_guide);
        guideText.setText(R.string.list_login_collection_item_text);
        loginButton = (TextView) view.findViewById(R.id.login_btn);
        loginButton.setOnClickListener(this);
    }

    /**
     * 로그인 버튼 클릭 이벤트를 처리합니다.
     *
     * @param v 클릭된 View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn: {
                // The rapid-click check runs only for the login button, so quick repeat taps
                // cannot open the login screen twice.
                if (Constants.isRapidClick())
                    return;

                // 로그인 버튼 클릭 -> 로그인 화면 열기
                ActivityNavigator.openLogin(adapter.context);
                break;
            }
        }
    }
}
