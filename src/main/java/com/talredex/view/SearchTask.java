/*
 * Runs the keyword search off the UI thread. It reads the activity's `category` and `keyword`,
 * calls the ticket, hotel and tour list calls the category asks for, and puts all returned goods
 * into one list. `fill` gives each request the same paging and sort. The list is posted to
 * `activity.handler` as what 0 if any call answered, otherwise as what 1.
 */
package com.talredex.view;

import com.talredex.dao.HotelDao;
import com.talredex.dao.TicketDao;
import com.talredex.dao.TourDao;
import com.talredex.model.CityListRequest;
import com.talredex.model.KeywordSearchRequest;
import com.talredex.model.PagedRequest;
import com.talredex.model.ProductSearchRequest;

import java.util.ArrayList;
import java.util.List;

import static com.talredex.view.SearchActivity.HOTEL;
import static com.talredex.view.SearchActivity.TICKET;
import static com.talredex.view.SearchActivity.TOUR;

/** Runs the list calls off the UI thread; what 0 carries the goods found, what 1 a failure. */
class SearchTask implements Runnable {
	final SearchActivity activity;

	SearchTask(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String category = activity.category;
		String keyword = activity.keyword;
		// True for any label other than the three category names, so all three calls run.
		boolean all = !TICKET.equals(category) && !HOTEL.equals(category)
				&& !TOUR.equals(category);
		List found = new ArrayList();
		// Becomes true as soon as any one call returns a response, even one with no goods.
		boolean answered = false;
		try {
			if (all || TICKET.equals(category)) {
				KeywordSearchRequest request = new KeywordSearchRequest();
				fill(request, keyword);
				// A null response counts as no answer for this kind.
				KeywordSearchRequest response = TicketDao.getGoods(request);
				if (response != null) {
					answered = true;
					if (response.getResults() != null) {
						found.addAll(response.getResults());
					}
				}
			}
			if (all || HOTEL.equals(category)) {
				ProductSearchRequest request = new ProductSearchRequest();
				fill(request, keyword);
				ProductSearchRequest response = HotelDao.getHotelGoods(request);
				if (response != null) {
					answered = true;
					if (response.getItems() != null) {
						found.addAll(response.getItems());
					}
				}
			}
			if (all || TOUR.equals(category)) {
				CityListRequest request = new CityListRequest();
				fill(request, keyword);
				CityListRequest response = TourDao.getGoodsList(request);
				if (response != null) {
					answered = true;
					if (response.getCities() != null) {
						found.addAll(response.getCities());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For example, with all three kinds asked, if tickets returns two goods and hotels throws,
		// the message is what 0 with two items.
		activity.handler.obtainMessage(answered ? 0 : 1, found).sendToTarget();
	}

	/** First page of the keyword's goods in every city, best sellers first. */
	static void fill(PagedRequest request, String keyword) {
		request.setPage(1);
		// 20 goods a kind, so a search across all kinds shows at most 60 rows.
		request.setSize(20);
		request.setProvince("");
		request.setCity("");
		request.setKeyword(keyword);
		request.setSort("hot");
	}
}
