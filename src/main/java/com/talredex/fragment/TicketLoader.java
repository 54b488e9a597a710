package com.talredex.fragment;

import com.talredex.dao.TicketDao;

class TicketLoader implements Runnable {
	final TicketFragment fragment;

	TicketLoader(TicketFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// An exception is swallowed and leaves response null, which the handler reports as a
		// failure. The message is sent only after the field is written.
		fragment.response = null;
		try {
			fragment.response = TicketDao.getGoods(fragment.params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (fragment.isMore) {
			fragment.handler.sendEmptyMessage(1);
		} else {
			fragment.handler.sendEmptyMessage(0);
		}
	}
}
