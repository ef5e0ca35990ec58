package weldatra.apt.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

/**
 * Bar graph: each bar in its colour, side by side, with a height in proportion to its value
 * against the largest one, its name below and its value text, followed by the unit, above.
 */
public class BarGraph extends View {

	private ArrayList<Bar> bars = new ArrayList<Bar>();
	// Money by default; the victories graph sets a blank unit.
	private String unit = " \u20ac";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BarGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics()));
	}

	public void setUnit(String _unit) {
		unit = _unit;
		invalidate();
	}

	public void setBars(ArrayList<Bar> _bars) {
		bars = _bars;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float max = 0;
		for (Bar bar : bars) {
			max = Math.max(max, bar.getValue());
		}
		// A line of text is kept free above the bars for the values and below them for the names.
		float line = paint.getTextSize() * 1.5f;
		float bottom = getHeight() - line;
		float width = getWidth() / (float) Math.max(bars.size(), 1);

		for (int i = 0; i < bars.size(); i++) {
			Bar bar = bars.get(i);
			float height = max > 0 ? (bottom - line) * bar.getValue() / max : 0;
			float centre = width * i + width / 2;

			paint.setColor(bar.getColor());
			canvas.drawRect(width * i + width / 8, bottom - height, width * (i + 1) - width / 8, bottom, paint);

			paint.setColor(Color.DKGRAY);
			canvas.drawText(bar.getSValue() + unit, centre, bottom - height - line / 3, paint);
			canvas.drawText(String.valueOf(bar.getName()), centre, getHeight() - line / 3, paint);
		}
	}
}
