/*
 * Tests the search screen in one pass. After logging in, it searches by keyword with the default
 * category, chooses the hotel category through the dialog, opens a result's detail screen, runs a
 * search with no matches and goes back. Results arrive in the background and replace the list's
 * rows, so every check waits for a content condition rather than just a count.
 */
package com.talredex.browse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.TestSupport;
import com.talredex.model.ItemDetail;
import com.talredex.model.Attraction;
import com.talredex.view.HotelIntroduceActivity;
import com.talredex.view.MainActivity;
import com.talredex.view.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: the category through CategoryDialog, the keyword, the goods found, a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void categoryKeywordResultsAndDetail() throws Exception {
		TestSupport.login("merchant", "123456");
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		TextView category = (TextView) search.findViewById(R.id.txt_category);
		ListView results = (ListView) search.findViewById(R.id.search_listview);

		// 全部品类: tickets and hotels of every city whose text holds the keyword
		((EditText) search.findViewById(R.id.edit_keyword)).setText("青岛");
		search.findViewById(R.id.btn_search).performClick();
		// An adapter count above zero marks the reply's arrival, with the keyword set and the
		// category left at its initial value.
		TestSupport.waitFor(() -> results.getAdapter().getCount() > 0);
		boolean ticket = false, hotel = false;
		for (int i = 0; i < results.getAdapter().getCount(); i++) {
			Object item = results.getAdapter().getItem(i);
			ticket |= item instanceof Attraction;
			hotel |= item instanceof ItemDetail;
			// Building each row's view checks that the adapter can bind both Attraction and
			// ItemDetail rows without throwing.
			results.getAdapter().getView(i, null, results);
		}
		assertTrue(ticket && hotel);

		// 酒店 through the category dialog
		category.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView categories = (ListView) dialog.findViewById(R.id.cus_dia_category_listview);
		assertEquals(4, categories.getAdapter().getCount());
		// The dialog lists four categories, and position 2 is the hotel entry, which sets the
		// label and closes the dialog.
		categories.performItemClick(categories.getAdapter().getView(2, null, categories), 2, 2);
		assertEquals("酒店", category.getText().toString());
		assertTrue(!dialog.isShowing());
		search.findViewById(R.id.btn_search).performClick();
		// The earlier mixed results stay until the new reply replaces them. Checking that both the
		// first and last rows are ItemDetail shows the hotel-only list has arrived.
		TestSupport.waitFor(() -> results.getAdapter().getCount() > 0
				&& results.getAdapter().getItem(0) instanceof ItemDetail
				&& results.getAdapter().getItem(results.getAdapter().getCount() - 1) instanceof ItemDetail);
		ItemDetail first = (ItemDetail) results.getAdapter().getItem(0);
		assertTrue(first.getName().contains("青岛"));
		// A hotel row opens HotelIntroduceActivity with the row's id as the "id" extra.
		results.performItemClick(null, 0, 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(HotelIntroduceActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(first.getId(), detail.getStringExtra("id"));

		// 门票 with a keyword nothing matches
		category.setText("门票");
		((EditText) search.findViewById(R.id.edit_keyword)).setText("没有这个景点");
		search.findViewById(R.id.btn_search).performClick();
		// An empty result empties the list and shows the no-data toast.
		TestSupport.waitFor(() -> results.getAdapter().getCount() == 0);
		assertEquals("对不起，暂无数据", ShadowToast.getTextOfLatestToast());

		// back returns to the main tabs (home finished itself on the way here)
		search.findViewById(R.id.btn_back).performClick();
		// Back starts MainActivity directly, because the home screen has already finished itself.
		assertEquals(MainActivity.class.getName(),
				shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}
}
