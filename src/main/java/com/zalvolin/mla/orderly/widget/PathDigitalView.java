/*
 * Draws a vertical chain of numbered filled circles, one per entry in a list of row top offsets,
 * joined by stroked line segments. Callers pass the offsets and the row height through
 * setDrawLocations. onDraw sorts the offsets ascending and centers each circle in its row at
 * mid-width. It writes the circle's 1-based index in white inside it and links each circle to the
 * one before. The paints are built on the first draw that has data and then reused.
 */
package com.zalvolin.mla.orderly.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zalvolin.mla.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PathDigitalView extends View {

	/**
	 * Top y of each row in pixels. It is sorted in place during onDraw, so the caller's list is
	 * reordered too.
	 */
	private List<Integer> drawLocations;
	private Paint circlePaint;
	/** 分栏项目高度 */
	private int orderlyItemHeight;
	private TextPaint tPaint;
	private Paint pathPaint;
	private int pathWidth;
	private int textSize;
	private int widthUnit;
	private ComparatorInteger comparator;
	public PathDigitalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		iniMyself(context);
	}

	public PathDigitalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniMyself(context);
	}

	public PathDigitalView(Context context) {
		super(context);
		iniMyself(context);
	}

	private void iniMyself(Context context) {
		comparator = new ComparatorInteger();
		// One dp in pixels, used as the unit for the connector stroke width (3 units).
		widthUnit = (int) getResources().getDimension(R.dimen.size1dp);
	}

	/** 绘制的位置 */
	public List<Integer> getDrawLocations() {
		return drawLocations;
	}

	public void setDrawLocations(List<Integer> drawLocations,int orderlyItemHeight) {
		this.drawLocations = drawLocations;
		this.orderlyItemHeight=orderlyItemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getMeasuredWidth();
		// Radius is 2/7 of the width and text size is 3/2 of the radius. For a 70 px wide view,
		// radius is 20 and text size is 30.
		int radiu = width * 2 / 7;
		textSize= radiu * 3 / 2;
		if (drawLocations == null || drawLocations.size() == 0)
			return;
		Collections.sort(drawLocations, comparator);
		if (circlePaint == null) {
			circlePaint = new Paint();
			circlePaint.setAntiAlias(true);
			circlePaint.setStyle(Paint.Style.FILL);
			circlePaint.setColor(getResources().getColor(R.color.yellow_FF8E2A));
		}
		if (pathPaint == null) {
			pathPaint = new Paint();
			pathPaint.setAntiAlias(true);
			pathPaint.setStyle(Paint.Style.STROKE);
			pathWidth = widthUnit*3;
			pathPaint.setStrokeWidth(pathWidth);
			pathPaint.setColor(getResources().getColor(R.color.yellow_FF8E2A));
		}
		if (tPaint == null) {
			tPaint = new TextPaint();
			tPaint.setAntiAlias(true);
			tPaint.setColor(getResources().getColor(R.color.white));
			tPaint.setTextSize(textSize);
		}
		for (int i = 0; i < drawLocations.size(); i++) {
			// Circle center is the row top plus half the row height. For example, top 100 with
			// height 60 gives y 130.
			int t=drawLocations.get(i)+orderlyItemHeight/2;
			canvas.drawCircle(width / 2,t, radiu, circlePaint);
			int tX = (int) ((width - tPaint.measureText(i+1+"")) / 2f);
			Paint.FontMetrics fm = tPaint.getFontMetrics();
			// Baseline that centers the font box in the row: top + (rowHeight - (bottom - top)) /
			// 2 - top. fm.top is negative, so subtracting it moves the baseline down.
			int tY = (int) (drawLocations.get(i) + (orderlyItemHeight- fm.bottom+ fm.top) /2f- fm.top);
			canvas.drawText((i + 1) + "", tX,tY, tPaint);
			if (i > 0) {
				Path path = new Path();
				int lastT=drawLocations.get(i-1)+orderlyItemHeight/2;
				// The segment runs from the bottom edge of the previous circle to the top edge of
				// this one, so it stays between the two fills.
				path.moveTo(width / 2, lastT+radiu);
				path.lineTo(width / 2, t-radiu);
				canvas.drawPath(path, pathPaint);
			}
		}
	}

	private class ComparatorInteger implements Comparator<Integer> {

		public int compare(Integer lhs, Integer rhs) {
			return lhs - rhs;
		}

	}
}
