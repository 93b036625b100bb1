/*
 * Supplies seed thumbnails to a grid and tracks at most one selected item. getView binds each row
 * through a SeedViewHolder kept in the view's tag, records it in viewHolders under its position
 * and attaches a fresh SeedItemClickListener. That listener reads and writes selectedPosition and
 * viewHolders to move the check mark, then informs the OnSelectionListener. updateSeeds swaps the
 * list and clears the selection; recycle empties everything.
 */
package com.drabenia.relaypix.relay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.data.Seed;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class SeedAdapter extends BaseAdapter
{

    Context context;

    private List<Seed> seeds;

    private LayoutInflater inflater;

    /**
     * Maps a position to the holders bound to it. Because convert views are reused, one holder can
     * sit under several keys; a holder bound at 2 and later at 14 is stored under both.
     */
    HashMap<Integer, SeedViewHolder> viewHolders;


    /**
     * -1 means nothing is selected. It is set by SeedItemClickListener and reset by updateSeeds
     * and recycle.
     */
    int selectedPosition = -1;

    OnSelectionListener selectionListener;

    public SeedAdapter(Context context, List<Seed> seeds)
    {
        this.context = context;
        this.seeds = seeds;  // 시드 리스트를 받아왔다
        this.inflater = LayoutInflater.from(context); // context 로 부터 inflater 를 받아온다
        this.viewHolders = new HashMap();
    }

    public void setSelectionListener(OnSelectionListener listener)
    {
        this.selectionListener = listener;
    }

    public void updateSeeds(List<Seed> seeds)
    {
        this.seeds = seeds;
        this.notifyDataSetChanged();
        // The selection and holder map are reset, so the new list starts with no check mark and
        // holders re-register as rows are rebound.
        this.selectedPosition = -1;

        if (this.viewHolders == null)
        {
            this.viewHolders = new HashMap();
        }
        else
        {
            this.viewHolders.clear();
        }
    }

    public void recycle()
    {
        if (this.seeds != null)
        {
            // Clears the very list object handed in by the caller, not a copy, before dropping the
            // reference.
            this.seeds.clear();
            this.seeds = null;
        }

        if (this.viewHolders != null)
        {
            this.viewHolders.clear();
            this.viewHolders = null;
        }

        this.selectedPosition = -1;
    }

    @Override
    public int getCount()
    {
        // Null and empty lists both report 0, so after recycle the grid asks for no views.
        return this.seeds != null && this.seeds.size() > 0 ? this.seeds.size() : 0;
    }


    @Override
    public Object getItem(int position)
    {
        return this.seeds.get(position);
    }


    @Override
    public long getItemId(int position)
    {
        return position;
    }


    // 이름 그대로 그리드 뷰에 들어오는 item 을 관리하는 adapter 객체
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SeedViewHolder holder = null;

        // 그리드에 들어오는 뷰가 없으면 새로 만드는 부분
        if (convertView == null)
        {
            // 레이아웃을 내부에 넣기
            convertView = this.inflater.inflate(R.layout.layout_seed_list_item, null);
            holder = new SeedViewHolder(this, convertView);
            convertView.setTag(holder);  // 뷰에 holder 를 태그로 저장한다
        }
        else
        {
            holder = (SeedViewHolder) convertView.getTag(); // 재사용 뷰의 holder 를 가져온다
        }

        Seed seed = this.seeds.get(position);  // 해당 위치의 시드 객체

        // 처음 사진에 대해서만
        if (position == 0 && TutorialManager.isTutorialRead(this.context, Tutorial.PICK_STEP1) == false)  // 첫번째 이미지에 대한 튜토리얼 처리
        {
            TutorialManager.attachPickStep1Listener(context, holder.thumbImage, seed.getThumbnailURL());
        }

        // 썸네일 이미지 로드
        ImageLoader.getInstance().displayImage(seed.getThumbnailURL(), holder.thumbImage);

        // Visibility is set both ways because a reused view may still show the check from the
        // position it held before.
        if (this.selectedPosition == position)
        {
            holder.checkLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.checkLayout.setVisibility(View.GONE);
        }

        this.viewHolders.put(position, holder);   //  holder 객체를 value 로 넣고, 키 값으로는  position 값을 넣는다.
        // A new listener on each bind carries the current position; keeping the old one would
        // select the row the view showed before.
        convertView.setOnClickListener(new SeedItemClickListener(this, holder.checkLayout, position)); // 클릭을 만든다.

        return convertView;
    }

}
