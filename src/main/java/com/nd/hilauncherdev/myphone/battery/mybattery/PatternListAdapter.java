/*
 * Feeds AppType patterns to a list, with custom ones first under one header and preset ones after
 * under another. setPatterns splits the given list into two private lists, and getCount and
 * getPattern treat those lists as one sequence. getView binds a recycled row, shows the row's
 * estimated duration and attaches three click listeners that call back into the adapter. The
 * delete listener goes through confirmDelete, while the radio listener reloads patterns from the
 * store and then calls notifyDataSetChanged.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.myphone.battery.model.AppType;
import com.nd.hilauncherdev.myphone.battery.estimate.UsageCalculator;
import com.nd.hilauncherdev.myphone.battery.estimate.UsageSource;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatternListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Filled only by setPatterns and read only through getPattern and getCount, so the row order
	 * is always custom patterns then preset ones.
	 */
	private List customPatterns;
	private List presetPatterns;
	/**
	 * Package-visible so the row listeners can start activities and show dialogs with it.
	 */
	Context context;

	/**
	 * Built once per adapter over the same context and called on every bind to get the row's
	 * duration.
	 */
	private UsageCalculator estimator;

	public PatternListAdapter(Context context) {
		this.customPatterns = new ArrayList();
		this.presetPatterns = new ArrayList();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		estimator = new UsageCalculator(new UsageSource(context));
	}

	// custom patterns are listed first, followed by the preset ones
	private AppType getPattern(int position) {
		// Example: with 2 custom and 3 preset patterns, position 3 maps to preset index 1. A
		// position at or past getCount throws from the preset list's get.
		if (position < customPatterns.size()) {
			return (AppType) customPatterns.get(position);
		} else {
			return (AppType) presetPatterns
					.get(position - customPatterns.size());
		}
	}

	/**
	 * The message is the pattern_delete format string filled with the pattern name; the dialog's
	 * DeleteConfirmListener gets this adapter and the pattern.
	 */
	final void confirmDelete(final PatternViewHolder holder,
			final AppType pattern) {
		String message = String.format(
				context.getString(R.string.pattern_delete), pattern.name);
		DialogFactory.createConfirmDialog(context,
				context.getString(R.string.pattern_tip), message,
				new DeleteConfirmListener(this, pattern)).show();
	}

	/**
	 * Keeps each group's incoming order and does not notify the view, so callers follow it with
	 * notifyDataSetChanged. An empty list leaves zero rows; a null list throws.
	 */
	public void setPatterns(List patterns) {
		customPatterns.clear();
		presetPatterns.clear();
		Iterator iterator = patterns.iterator();

		while (iterator.hasNext()) {
			AppType pattern = (AppType) iterator.next();
			if (pattern.custom) {
				customPatterns.add(pattern);
			} else {
				presetPatterns.add(pattern);
			}
		}
	}

	@Override
	public int getCount() {
		return this.customPatterns.size() + this.presetPatterns.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PatternViewHolder holder;
		// Only a fresh row is inflated and gets its subviews cached in a holder stored as the tag;
		// a recycled row reuses that holder.
		if (convertView == null) {
			holder = new PatternViewHolder(
					this);
			convertView = this.inflater.inflate(
					R.layout.mb_pattern_list_item2, null);
			holder.header = (TextView) convertView.findViewById(R.id.label);
			holder.radio = (RadioButton) convertView.findViewById(R.id.cbx);
			holder.title = (TextView) convertView
					.findViewById(R.id.packageName);
			holder.description = (TextView) convertView
					.findViewById(R.id.description);
			holder.dragView = (ImageView) convertView
					.findViewById(R.id.dargview);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.arrow);
			holder.infoWrapper = (View) convertView.findViewById(R.id.pinfowrapper);
			holder.deleteView = (View) convertView
					.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (PatternViewHolder) convertView.getTag();
		}

		AppType pattern = this.getPattern(position);
		// Position 0 gets the custom header when custom patterns exist, and index
		// customPatterns.size() starts the presets. With no custom patterns, position 0 passes the
		// second test and shows the preset header. Every other row hides the header, which must be
		// reset because rows are recycled.
		if (position == 0 && customPatterns.size() > 0) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText(R.string.mb_custom_profile);
		} else if (position == customPatterns.size()) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText(R.string.mb_perdefined_profile);
		} else {
			holder.header.setVisibility(View.GONE);
		}
		// Both branches set a drawable, since a recycled row may still show the other state.
		if(pattern.selected){
			holder.radio.setButtonDrawable(R.drawable.ic_rdb_selected);
		}else{
			holder.radio.setButtonDrawable(R.drawable.ic_rdb_unselected);
		}
		
		// estimation
		double estimation = this.estimator.estimate(pattern);
		// The empty strings force string concatenation, so the digits are joined instead of added.
		// Example: hm = {1,2,0,5} gives "12", the mb_days text, "05", then the mb_decimal text.
		// This needs at least four elements.
		int[] hm = BatteryHelper.splitDigits(estimation);
		String time = hm[0] + "" + hm[1]
				+ context.getString(R.string.mb_days) + hm[2] + ""
				+ hm[3] + context.getString(R.string.mb_decimal);

		holder.title.setText(pattern.name + "(" + time + ")");
		holder.description.setText(pattern.description);

		// New listeners are attached on every bind so that a recycled row never acts on the
		// pattern it showed before.
		holder.infoWrapper.setOnClickListener(new PatternOpenListener(this,pattern));
		holder.deleteView.setOnClickListener(new PatternDeleteClickListener(this,holder,pattern));
		holder.radio.setOnClickListener(new RadioClickListener(this,holder,pattern));
		
		
		return convertView;
	}
}
