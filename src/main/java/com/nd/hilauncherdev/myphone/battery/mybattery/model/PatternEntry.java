/*
 * Describes one pattern entry: a name, a description, a visibility flag, a linked SuggestionItem,
 * and selected and deletable flags that start false. equals and hashCode use the name alone and
 * ignore every other field, so entries with the same name collapse in hash collections.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.model;

import com.nd.hilauncherdev.myphone.battery.mybattery.suggestion.SuggestionItem;

public class PatternEntry {

	public String name;
	public String description;
	public boolean visible;
	public SuggestionItem item;

	public boolean selected = false;
	public boolean deletable = false;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PatternEntry other = (PatternEntry) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}
}
