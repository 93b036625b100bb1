package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;

class EmptyItemViewHolder extends RecyclerView.ViewHolder {
    final CollectionListAdapter adapter;
    /** 사연 안내 (아이템이 없는 경우) Layout 컨테이너 */
    LinearLayout layout;
    /** 사연 안내 (아이템이 없는 경우) 텍스트 */
    TextView guideText;

    /**
     * 수집함 아이템이 없는 경우 노출되는 사연 안내 문구를 구성합니다.
     *
     * @param adapter 수집함 리스트 Adapter
     * @param view 아이템 Layout View
     */
    public EmptyItemViewHolder(CollectionListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        layout = (LinearLayout) view.findViewById(R.id.layout_empty);
        // The top padding pushes the empty-list guide down to the vertical centre of the space
        // left below the list.
        layout.setPadding(0, adapter.emptyPadding, 0, 0);
        guideText = (TextView) view.findViewById(R.id.empty_guide);
        guideText.setText(R.string.list_empty_collection_item_text);
    }
}
