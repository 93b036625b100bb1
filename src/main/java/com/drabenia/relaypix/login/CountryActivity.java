/*
 * Builds a sectioned, scrollable list of the ISO countries for the user to pick from, with an
 * alphabet index bar beside it. onCreate collects each country's display name and two-letter code,
 * orders the names (Chinese ordering through ChineseAlphabetManager for zh, a plain sort
 * otherwise), then walks the ordered names and inserts a header item before each run of names that
 * share an index letter. Each run is recorded in sections as {label, first index, last index}, and
 * each header's index is recorded in sectionPositions. The adapter receives these items with the
 * name-to-code map. buildIndexBar turns sections into labels, and scrollToSection maps touchY on
 * that bar to a section and jumps the list there.
 */
package com.drabenia.relaypix.login;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.HangulUtils;
import com.drabenia.relaypix.common.view.ChineseAlphabetManager;
import com.drabenia.relaypix.common.view.KanaIndexer;
import com.drabenia.relaypix.data.ChineseData;
import com.drabenia.relaypix.login.auth.session.StatsFetcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CountryActivity extends ListActivity implements AdapterView.OnItemClickListener {
	Context context = null;
	private ListView listView;
	private CountryListAdapter adapter = new CountryListAdapter();

	private ArrayList<String> countryNames;
	private ArrayList<String> displayNames;
	HashMap<String, String> countryCodes;
	private String language;
	/**
	 * Each entry is {label, first contents index, last contents index}. The label is upper-cased
	 * except for Korean and, inside the loop, Japanese.
	 */
	private List<Object[]> sections = new ArrayList<Object[]>();
	/**
	 * Maps an index letter, in the form it had before upper-casing, to the contents index of its
	 * header item. scrollToSection looks positions up here.
	 */
	private HashMap<String, Integer> sectionPositions = new HashMap<String, Integer>();
	private int sectionCount;
	
	private TextView indexText;
	private GestureDetector gestureDetector;
	private int indexHeight;
	static float indexTouchOffset = 0;
	/**
	 * Static, so one value is shared by every instance. scrollToSection reads touchY as the offset
	 * into the index bar.
	 */
	static float touchY = 0;
	String query = "";
	
	private String fromScreen;
	private boolean useChineseSort = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country);
		context = this;
		Analytics.sendScreen(this, R.string.ga_screen_country);
		
		if (DeviceUtils.isLollipopOrLater()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
		}
		
		String countryCode = null;
		if (getIntent().getExtras() != null) {
			countryCode = getIntent().getExtras().getString("countryCode");
		}
		// fromScreen must be set before setupToolbar runs, because setupToolbar decides the close
		// button from it.
		fromScreen = getIntent().getExtras() != null ? getIntent().getExtras().getString("from") : null;

		setupToolbar();
		
		listView = (ListView)findViewById(android.R.id.list);
		String countryCodeKT = StatsFetcher.getCountryCode(context, true);
		View view;
		// The stats country code is upper-cased first, so "kr" also matches. The header is added
		// as not selectable, and onItemClick subtracts the header count to realign positions.
		if(countryCodeKT != null && "KR".equals(countryCodeKT.toUpperCase())) {
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.layout_country_information, null);
			listView.addHeaderView(view, null, false);
		}
		
		indexText = (TextView) findViewById(R.id.index_text);
		gestureDetector = new GestureDetector(this, new CountryScrollListener(this));
		displayNames = new ArrayList<String>();
		countryNames = new ArrayList<String>();
		countryCodes = new HashMap<String, String>();

		Locale locale = getResources().getConfiguration().locale;
		// If the locale has no language, language stays null and none of the language branches
		// below match.
		if (CommonUtils.isNotEmpty(locale) && CommonUtils.isNotEmpty(locale.getLanguage())) {
			language = locale.getLanguage().toLowerCase();
		}

		String[] isoCountries = Locale.getISOCountries();
		for (String isoCountry : isoCountries) {
			Locale countryLocale = new Locale("", isoCountry);
			String countryCode2 = countryLocale.getCountry();
			String displayCountry = countryLocale.getDisplayCountry();
			// special country code check
			if("SP".equals(countryCode2) || "ZG".equals(countryCode2)) {
				// not use code
			} else {
				countryNames.add(displayCountry);
				// The map is keyed by display name, so a code is found later from the shown text.
				// If two countries had the same display name, only the last code would remain.
				countryCodes.put(displayCountry, countryCode2);
			}
		}

		adapter.setCodeMap(countryCodes);
		
		if (countryCode != null) {
			adapter.setSelectedCountry(countryCode);
		}

		ArrayList<ChineseData> dataList = new ArrayList<ChineseData>();
		
		// For zh, the sorted alphabet list replaces countryNames only when it is non-empty.
		// dataList.get(i).hanja then supplies the shown name at the same i, while countryNames
		// supplies the index letter. Otherwise dataList stays empty and is not read.
		if ("zh".equals(language)) {
			ChineseAlphabetManager.getInstance(this).setHanjaList(countryNames);
			ChineseAlphabetManager.getInstance(this).buildSortedData();
			dataList = ChineseAlphabetManager.getInstance(this).getChineseDataList();
			ArrayList<String> sortedArray = ChineseAlphabetManager.getInstance(this).getAlphabetList();
			if (sortedArray != null && sortedArray.size() > 0) {
				countryNames = sortedArray;
				useChineseSort = true;
			}
		} else {
			Collections.sort(countryNames);
		}

		List<AuthResult> contents = new ArrayList<AuthResult>();
		String headerText = null;

		Pattern p = Pattern.compile("[0-9]");
		int firstPosition = 0;
		for (int i = 0; i < countryNames.size(); i++) {
			String countryName = countryNames.get(i);
			// By default the first character is the index letter. The pattern matches a single
			// digit, so a name starting with 0-9 is grouped under "#".
			String name = countryName.substring(0, 1);

			Matcher m = p.matcher(name);
			if (m.matches()) {
				name = "#";
			} else {
				if ("ko".equals(language)) {
					HangulUtils hangulUtils = new HangulUtils();
					// Korean names are indexed by the first character of their decomposed form,
					// not by the whole first syllable.
					String hangul = hangulUtils.decomposeHangul(countryName);
					name = String.valueOf(hangul.charAt(0));
				} else if ("ja".equals(language)) {
					KanaIndexer indexer = new KanaIndexer();
					char kana = indexer.getKanaRow(countryName);
					// If KanaIndexer returns '\0', the plain first character is kept as the index
					// letter.
					if (kana != '\0') {
						name = String.valueOf(kana);
					}
				}
			}

			// A new letter closes the previous run, which ends at the last item added. Example:
			// Albania, Algeria, Belgium gives header A at 0, names at 1 and 2, and section
			// {A,0,2}. Then firstPosition becomes 3, where header B goes, and Belgium goes at 4.
			if (headerText != null && !name.equals(headerText)) {
				int sectionPosition = contents.size() - 1;
				Object[] sectionItem;
				if ("ko".equals(language) || "ja".equals(language)) {
					sectionItem = new Object[] { headerText, firstPosition, sectionPosition };
				} else {
					// Locale.ENGLISH keeps upper-casing independent of device rules such as the
					// Turkish dotted i.
					sectionItem = new Object[] { headerText.toUpperCase(Locale.ENGLISH), firstPosition, sectionPosition };
				}
				sections.add(sectionItem);

				firstPosition = sectionPosition + 1;
			}

			// A header item is added only once per run, and its contents index is stored under the
			// letter.
			if (!name.equals(headerText)) {
				contents.add(new AuthSuccessResult(name));
				sectionPositions.put(name, firstPosition);
			}

			if(useChineseSort) {
				contents.add(new AuthErrorResult(dataList.get(i).hanja));
			} else {
				contents.add(new AuthErrorResult(countryName));
			}

			// Records the index i within countryNames of the first name whose code matches
			// countryCode, ignoring case. The search stops once initialPosition is no longer -1.
			if (countryCode != null && initialPosition < 0) {
				String code = useChineseSort ? 
						countryCodes.get(dataList.get(i).hanja) : countryCodes.get(countryName);
				int compare = code.compareToIgnoreCase(countryCode);
				if (compare == 0) {
					initialPosition = i;
				}
			}
			headerText = name;
		}

		// The loop closes a run only when a new letter appears, so the last run is closed here.
		// This is skipped when there are no names.
		if (headerText != null) {
			Object[] sectionItem;
			if ("ko".equals(language)) {
				sectionItem = new Object[] { headerText, firstPosition, contents.size() - 1 };
			} else {
				sectionItem = new Object[] { headerText.toUpperCase(Locale.UK), firstPosition, contents.size() - 1 };
			}
			sections.add(sectionItem);
		}
		adapter.setContext(this);
		adapter.setItems(contents);
		adapter.setShowAll(useChineseSort);
		setListAdapter(adapter);
		adapter.setClickListener(itemClickListener);

		// Called only after sections is complete, because the index bar is built from it.
		buildIndexBar();
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		closeActivity();
	}
	
	

	final void closeActivity() {
		// overridePendingTransition right after finish replaces the default exit animation with
		// activity_close_x.
		this.finish();
		overridePendingTransition(0, R.anim.activity_close_x);
	}

	private void setupToolbar() {
		TextView titleView = (TextView) findViewById(R.id.tb_title);
		titleView.setText(R.string.country_select);
		// back button 처리 
		ImageView buttonBack = (ImageView) findViewById(R.id.tb_back);
		buttonBack.setOnClickListener(new CountryDismissListener(this));
		
		ImageView buttonClose = (ImageView) findViewById(R.id.tb_close);
		// Any other fromScreen value leaves the close button as laid out, with no listener
		// attached.
		if("login".equals(fromScreen)) {
			// login 에서 호출 하는 경우에는 close 버튼을 보이지 않도록 
			buttonClose.setVisibility(View.INVISIBLE);
		} else if("setting".equals(fromScreen)) {
			buttonClose.setVisibility(View.VISIBLE);
			buttonClose.setOnClickListener(new CountryConfirmListener(this));
		}
	}
	
	int initialPosition = -1;

	public View.OnClickListener itemClickListener = new CountrySelectListener(this);
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;

		// When the gesture detector consumes the event, the method returns true. Otherwise the
		// index text shows on touch down, hides on touch up, and false is returned.
		if (!gestureDetector.onTouchEvent(event)) {

			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				indexText.setVisibility(View.VISIBLE);
			} else if (action == MotionEvent.ACTION_UP) {
				indexText.setVisibility(View.GONE);
			}
			result = false;
		}

		return result;
	}

	public void scrollToSection() {
		LinearLayout indexView = (LinearLayout) findViewById(R.id.index);
		// The index bar is hidden for Chinese only when the Chinese ordering was unavailable.
		if ("zh".equals(language) && !useChineseSort) {
			indexView.setVisibility(View.GONE);
		} else {
			indexView.setVisibility(View.VISIBLE);
		}

		indexHeight = indexView.getHeight();
		// Each section gets an equal slice of the bar. Example: a height of 520 with 26 sections
		// gives 20 per section, so touchY 250 selects index 12.
		double interval = (double)indexHeight / (double) sectionCount;
		int index = (int)((touchY) / interval);
		// Touches below the last slice select nothing.
		if (index < sections.size()) {
			Object[] section = sections.get(index);
			int position = sectionPositions.get(section[0]);
			String name = (String) section[0];
			indexText.setText(name);
			section = sections.get(index);
			getListView().setSelection(position);
		}
	}

	public void buildIndexBar() {
		LinearLayout indexView = (LinearLayout) findViewById(R.id.index);
		if ("zh".equals(language) && !useChineseSort) {
			indexView.setVisibility(View.GONE);
		} else {
			indexView.setVisibility(View.VISIBLE);
		}
		indexView.removeAllViews();

		sectionCount = sections.size();
		if (sectionCount < 1)
			return;

		int each = 20;
		// Example: a height of 300 allows 15 labels, so 26 sections halve to 13. Integer division
		// gives an interval of 2, and labels are drawn for sections 1, 3, …, 25. With no height
		// yet, as before layout, j halves to 0 and interval stays 1, so every section gets a
		// label.
		int maxSections = (int) Math.floor(indexView.getHeight() / each);

		// halve the number of shown sections until they fit into the index bar
		int j = sectionCount;
		while (j > maxSections) {
			j /= 2;
		}

		double interval = 1;
		if (j > 0) {
			interval = sectionCount / j;
		}
		double num = 1;
		while (num <= sectionCount) {
			int position = (int) num - 1;
			Object[] section = sections.get(position);
			String indexName = section[0].toString();
			TextView tmpTxt = new TextView(this); // create section on the scroll bar
			tmpTxt.setText(indexName);
			tmpTxt.setGravity(android.view.Gravity.CENTER);
			tmpTxt.setTextSize(10);
			tmpTxt.setTextColor(getResources().getColor(R.color.country_index_text_color));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			tmpTxt.setLayoutParams(params);
			indexView.addView(tmpTxt);

			num += interval;
		}

		indexHeight = indexView.getHeight();

		// Touches on the bar are handed to CountryTouchListener, which is constructed with this
		// activity.
		indexView.setOnTouchListener(new CountryTouchListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracting the optional header keeps the position aligned with the adapter's items.
		position -= listView.getHeaderViewsCount();
		int type = adapter.getItemViewType(position);
		if (type == 0) {
			AuthErrorResult countryString = (AuthErrorResult) adapter.getItemAt(position);
			Toast.makeText(this, countryString.message, Toast.LENGTH_SHORT).show();
			return;
		}
	}
}
