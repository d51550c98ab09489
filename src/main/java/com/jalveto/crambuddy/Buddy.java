/*
 * Holds an id with selected and selectable flags; setSelected is ignored while the buddy is not
 * selectable, so setSelectable(false) freezes the current selection.
 */
package com.jalveto.crambuddy;

public class Buddy {
	private int id;
	private boolean selected;
	private boolean selectable;
	public Buddy(int id ){
					this.id = id;
					this.selected = false;
					this.selectable = true;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public void setSelected(boolean selected) {
		if(isSelectable())
			this.selected = selected;
	}
	public int getId() {
		return id;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	public boolean isSelectable() {
		return selectable;
	}

	
}
