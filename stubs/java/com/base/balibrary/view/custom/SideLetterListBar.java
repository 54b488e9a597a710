// Stand-in for the com.base.balibrary library (not served by any registry): a vertical bar listing
// "#" and "A".."Z" (CityActivity's index). Touching or sliding over it reports each newly touched
// letter to the OnLetterChangedListener and shows it in the dialog TextView set by setDialog; the
// dialog hides again when the finger lifts.
package com.base.balibrary.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideLetterListBar extends View {

	public static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnLetterChangedListener listener;
	private TextView dialog;
	private int chosen = -1;

	public SideLetterListBar(Context context) {
		super(context);
		init();
	}

	public SideLetterListBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SideLetterListBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	/** The TextView that shows the touched letter (shown while touching, hidden afterwards). */
	public void setDialog(TextView dialog) {
		this.dialog = dialog;
	}

	public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		if (height == 0) {
			return;
		}
		float cell = height / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? 0xFF3399FF : 0xFF666666);
			paint.setFakeBoldText(i == chosen);
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int height = getHeight();
		int index = height > 0 ? (int) (event.getY() / height * LETTERS.length) : -1;
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				setBackgroundColor(0x22000000);
				if (index >= 0 && index < LETTERS.length && index != chosen) {
					chosen = index;
					if (listener != null) {
						listener.onLetterChanged(LETTERS[index]);
					}
					if (dialog != null) {
						dialog.setText(LETTERS[index]);
						dialog.setVisibility(View.VISIBLE);
					}
					invalidate();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setBackgroundColor(0x00000000);
				chosen = -1;
				if (dialog != null) {
					dialog.setVisibility(View.INVISIBLE);
				}
				invalidate();
				return true;
			default:
				return true;
		}
	}
}
