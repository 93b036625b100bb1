/*
 * Shows a list of countries grouped under section headers. Each entry in items is either an
 * AuthSuccessResult, drawn as a header that shows its token, or is cast to AuthErrorResult and
 * drawn as a country row. A row's message is the country name shown, and codeMap turns that name
 * into the country code. That code drives the check mark, the click tag and the flag drawable
 * lookup. The owner must call setItems and setContext before the list is drawn, because getCount,
 * the flag lookup and the header locale check read them. One shared click listener gets clicks
 * from both the checkbox and the row layout.
 */
package com.drabenia.relaypix.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.view.ChineseAlphabetManager;

import java.util.HashMap;
import java.util.List;

public class CountryListAdapter extends BaseAdapter {
    
    Context context;
    
    private List<AuthResult> items;
    
    /**
     * Keyed by the row's display name (AuthErrorResult.message) and valued by country code;
     * setCodeMap replaces the whole map.
     */
    HashMap codeMap = new HashMap();

    private View.OnClickListener clickListener = null; 

    int selectedPosition = 0;
    
    private boolean showAll = false;
    
    /**
     * Compared case-insensitively with each row's code to decide which single row is checked;
     * while it is null, every row is unchecked.
     */
    String selectedCountry = null;
    
    
    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public void setSelectedCountry(String code) {
        selectedCountry = code;
    }
    
    public void setItems(List<AuthResult> items) {
        this.items = items;
    }


    public void setContext(Context mContext) {
        this.context = mContext;
    }


    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }


    public void setCodeMap(HashMap<String, String> codeMap) {
        this.codeMap = codeMap;
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    @Override
    public int getCount() {
        return items.size();
      }

      public AuthResult getItemAt(int position) {
        return items.get(position);
      }

      @Override
      public long getItemId(int position) {
        return position;
      }

      @Override
      public int getViewTypeCount() {
        // Two layouts are declared so the ListView recycles header views only into header
        // positions and country views only into country positions.
        return 2;
      }

      @Override
      public int getItemViewType(int position) {
        // Returns 1 for section headers and 0 for country rows; getView uses this value both to
        // pick the layout and to choose the cast.
        return getItemAt(position) instanceof AuthSuccessResult ? 1 : 0;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        int rowType = getItemViewType(position);
        
        if(rowType == 0) {
          // item view
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) parent
                                .getContext().getSystemService(
                                                Context.LAYOUT_INFLATER_SERVICE);
                convertView = (LinearLayout) inflater.inflate(R.layout.listcell_country_item,
                                parent, false);
            }
            // Every item that is not an AuthSuccessResult must be an AuthErrorResult, or this cast
            // throws ClassCastException.
            AuthErrorResult item = (AuthErrorResult) getItemAt(position);
          
            TextView name = (TextView)convertView.findViewById(R.id.textview_name);
            ImageView countryImage = (ImageView) convertView.findViewById(R.id.imageview_country);
            CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.imagebutton_check);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.linearlayout_main);
            String countryName = item.message;
            String countryCode = (String)codeMap.get(countryName);


            // 선택된 국가만 체크 표시
            if(selectedCountry != null &&  selectedCountry.compareToIgnoreCase(countryCode)==0) {
                // Both branches set the state explicitly, because a recycled convertView still
                // carries the check state of the row it showed before.
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            name.setText(countryName);

            checkBox.setOnClickListener(clickListener);
            // The checkbox and the layout both carry the country code as their tag, so the shared
            // listener can tell which country was tapped whichever part was hit.
            checkBox.setTag(countryCode);

            layout.setOnClickListener(clickListener);
            layout.setTag(countryCode);

            // The flag is resolved by name: code "KR" becomes "@drawable/kr". getIdentifier
            // returns 0 when no drawable has that name, and the row then shows _unknown.
            String url = String.format("@drawable/%s",countryCode.toLowerCase());
            int imageId = context.getResources().getIdentifier(url , "drawable", context.getPackageName());

            if( imageId == 0) {
                countryImage.setImageResource(R.drawable._unknown);
            } else {
                countryImage.setImageResource(imageId);
            }
        } else {
            // section view
          if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent
                .getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = (LinearLayout) inflater.inflate(
                R.layout.listcell_country_row_section, parent, false);
          }
            
            AuthSuccessResult item = (AuthSuccessResult) getItemAt(position);

            TextView headerText = (TextView)convertView.findViewById(R.id.textView1);
            headerText.setText(item.token);
            // Headers keep their list position, but their text is hidden when
            // ChineseAlphabetManager reports a Chinese locale, unless showAll is set; otherwise
            // the visibility is restored for recycled views.
            if(ChineseAlphabetManager.getInstance(context).isChineseLocale() && !showAll) {
                headerText.setVisibility(View.GONE);
            } else {
                headerText.setVisibility(View.VISIBLE);
            }
            
            
        }
        return convertView;
      }

}
