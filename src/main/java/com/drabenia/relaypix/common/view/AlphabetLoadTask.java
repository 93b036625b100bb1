/*
 * Background job that fills the owning manager's pinyin map from a zipped asset, then asks the
 * manager to build its sorted list. Only the first zip entry is read, fully into memory, and
 * parsed line by line.
 */
package com.drabenia.relaypix.common.view;

import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.drabenia.relaypix.common.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class AlphabetLoadTask extends AsyncTask<Void, Void, Void> {
	final ChineseAlphabetManager owner;

	AlphabetLoadTask(ChineseAlphabetManager owner) {
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadAlphabetMap(params);
	}

	@SuppressWarnings("resource")
	protected Void loadAlphabetMap(Void... params) {
		// Loading is skipped when the map already has entries, so a repeat run goes straight to
		// buildSortedData.
		if (owner.alphabetMap == null || owner.alphabetMap.size() <= 0) {
			try {
				AssetManager assetManager = owner.context.getResources().getAssets();
				ZipInputStream zis = new ZipInputStream(assetManager.open("unihan_readings_mandarin.zip"));

				ZipEntry ze = zis.getNextEntry();
				if (ze != null) {
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len;
					while ((len = zis.read(buffer)) != -1) {
						os.write(buffer, 0, len);
					}

					String[] zipData = new String(os.toByteArray()).split(Pattern.quote("\n"));
					for (int i = 0; i < zipData.length; i++) {
						// Each line is split on a literal '|', so a line "K|V" adds the entry K to
						// V; keys must match the "U+XXXX" form that buildSortedData looks up.
						String[] ss = zipData[i].split(Pattern.quote("|"));
						owner.alphabetMap.put(ss[0], ss[1]);
					}
				}
				zis.close();
			} catch (Exception e) {
				LogUtil.infoWithCause("Relaypix", "CountryActivity, onCreate(), ", e);
			}
		}

		// Called even after a failed load; with an empty map, buildSortedData then ends the chain
		// instead of starting another load task.
		owner.buildSortedData();
		return null;
	}
}
